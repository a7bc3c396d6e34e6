/*
 * Receives PayPasswordDialog's result for BalanceCheckCallback. An Integer result becomes the
 * view's balanceCode, and 1 opens the password dialog; null sets 210.
 */
package com.ixtavia.view.childview;

import com.ixtavia.api.ResultCallback;

class PasswordCallback implements ResultCallback
{
	final BalanceCheckCallback outer;

	PasswordCallback(BalanceCheckCallback outer)
	{
		super();
		this.outer = outer;
	}

	@Override
	public void onResult(Object response)
	{
		if(response != null)
		{
			outer.outer.balanceCode = (Integer)response;
			if(outer.outer.balanceCode == 1)
			{
				outer.outer.showPasswordDialog();
			}
		}
		else
		{
			outer.outer.balanceCode = 210;
		}
	}
}
