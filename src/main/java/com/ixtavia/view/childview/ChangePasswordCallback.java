/*
 * Handles the change-password reply. Code 1 shows a success toast and pops the page through
 * MoreFragment, any other non-null reply shows the server's message, and a null reply does
 * nothing.
 */
package com.ixtavia.view.childview;

import com.ixtavia.api.Callback;
import com.ixtavia.callback.AppUtils;
import com.ixtavia.model.Response;
import com.ixtavia.view.fragment.MoreFragment;

class ChangePasswordCallback implements Callback
{
	final ChangePasswordView outer;

	ChangePasswordCallback(ChangePasswordView outer)
	{
		super();
		this.outer = outer;
	}

	public void onResult(Object obj)
	{
		Response resp = (Response)obj;
		if(resp != null && resp.getCode() == 1)
		{
			AppUtils.showToast("密码修改成功", false);
			MoreFragment.getInstance().back();
		}
		else if(resp != null)
			AppUtils.showToast(resp.getMsg(), false);
	}
}
