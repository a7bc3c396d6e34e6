/*
 * Back-button listener built with a GetCashView; a click pops the current page through
 * MainFragment without using that view.
 */
package com.ixtavia.view.childview;

import android.view.View;

import com.ixtavia.view.fragment.MainFragment;

class WithdrawBackListener implements View.OnClickListener
{
	final GetCashView withdrawView;

	WithdrawBackListener(GetCashView getCashView)
	{
		super();
		this.withdrawView = getCashView;
	}

	public void onClick(View view)
	{
		MainFragment.getInstance().back();
	}
}
