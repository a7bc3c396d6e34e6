package com.ixtavia.view.childview;

import android.app.Dialog;
import android.view.View;

class DialogCancelListener implements View.OnClickListener
{
	final GetCashDetailView outer;
	private final Dialog dialog;

	DialogCancelListener(GetCashDetailView outer, Dialog dialog)
	{
		super();
		this.outer = outer;
		this.dialog = dialog;
	}

	public void onClick(View view)
	{
		dialog.dismiss();
	}
}
