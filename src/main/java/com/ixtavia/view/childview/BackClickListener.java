/*
 * Returns from the logistics list to the previous page on a back click, passing the owning view's
 * activity and animator to the page switch.
 */
package com.ixtavia.view.childview;

import android.view.View;

import com.ixtavia.callback.AppUtils;

class BackClickListener implements View.OnClickListener {
	final LogisticsListView owner;

	BackClickListener(LogisticsListView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		AppUtils.showPreviousPage(this.owner.activity, this.owner.animator);
	}
}
