/*
 * Reloads the owning GetCashView's account list whatever the result value is.
 */
package com.ixtavia.view.childview;

import com.ixtavia.api.ResultCallback;

class AccountRefreshCallback implements ResultCallback
{
	final GetCashView owner;

	AccountRefreshCallback(GetCashView owner)
	{
		this.owner = owner;
	}

	@Override
	public void onResult(Object result)
	{
		owner.loadAccounts();
	}
}
