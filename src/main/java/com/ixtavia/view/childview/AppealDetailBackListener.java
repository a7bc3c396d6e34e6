/*
 * Click listener for the appeal detail page's back icon; a click pops the page through
 * MainFragment.
 */
package com.ixtavia.view.childview;

import android.view.View;

import com.ixtavia.view.fragment.MainFragment;

class AppealDetailBackListener implements View.OnClickListener
{
	final AppealDetailView detailView;

	AppealDetailBackListener(AppealDetailView detailview)
	{
		super();
		this.detailView = detailview;
	}

	public void onClick(View view)
	{
		MainFragment.getInstance().back();
	}
}
