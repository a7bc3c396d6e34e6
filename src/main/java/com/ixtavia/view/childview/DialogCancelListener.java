/*
 * Closes the given dialog on click.
 */
package com.ixtavia.view.childview;

import android.app.Dialog;
import android.view.View;

class DialogCancelListener implements View.OnClickListener
{
	private final Dialog dialog;

	DialogCancelListener(Dialog dialog)
	{
		super();
		this.dialog = dialog;
	}

	public void onClick(View view)
	{
		dialog.dismiss();
	}
}
