/*
 * Exit-button handler: finishes the activity and then calls System.exit(0), which ends the whole
 * process, not just this screen.
 */
package com.ixtavia.callback;

import android.app.Activity;
import android.view.View;

class ExitAppListener implements View.OnClickListener {

	private final Activity activity;

	ExitAppListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		System.exit(0);
	}

}
