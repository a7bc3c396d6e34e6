/*
 * A Runnable that calls clearPassword on the LocusPassWordView it holds.
 */
package com.ixtavia.view.lockview;

class ClearPatternTask implements Runnable {
	final LocusPassWordView view;

	ClearPatternTask(LocusPassWordView view) {
		this.view = view;
	}

	@Override
	public void run() {
		view.clearPassword();
	}
}
