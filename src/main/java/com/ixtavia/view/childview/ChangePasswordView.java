/*
 * Builds the change-login-password page and validates its three fields before sending the change
 * request. One click handler serves both the back icon and the submit button. The reply goes to
 * ChangePasswordCallback, which navigates back on success.
 */
package com.ixtavia.view.childview;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.ixtavia.R;
import com.ixtavia.api.ApiRequests;
import com.ixtavia.callback.AppUtils;
import com.ixtavia.view.fragment.MoreFragment;

/**
 * 修改登录密码页面
 * 
 *
 */
public class ChangePasswordView implements View.OnClickListener
{
	private View rootView;
	private EditText oldPwEt;
	private EditText newPwEt;
	private EditText confirmPwEt;
	private Activity activity;
	
	public ChangePasswordView(Activity activity)
	{
		this.activity = activity;
		initViews();
	}
	
	private void initViews()
	{
		rootView = View.inflate(activity, R.layout.change_loginpw_layout, null);
		ImageView backIv = (ImageView)rootView.findViewById(R.id.change_loginpw_layout_iv_back);
		oldPwEt = (EditText)rootView.findViewById(R.id.change_loginpw_layout_et_oldpw);
		newPwEt = (EditText)rootView.findViewById(R.id.change_loginpw_layout_et_newpw);
		confirmPwEt = (EditText)rootView.findViewById(R.id.change_loginpw_layout_et_confirmpw);
		Button submitBtn = (Button)rootView.findViewById(R.id.change_loginpw_layout_btn);
		backIv.setOnClickListener(this);
		submitBtn.setOnClickListener(this);
	}
	
	public View getView()
	{
		return rootView;
	}

	@Override
	public void onClick(View v)
	{
		String oldPw;
		String newPw;
		String confirmPw;
		switch(v.getId())
		{
		case R.id.change_loginpw_layout_iv_back:
			MoreFragment.getInstance().back();
			break;
		case R.id.change_loginpw_layout_btn:
			// Text is read without trimming, so a password of only spaces passes the emptiness
			// checks below.
			oldPw = oldPwEt.getText().toString();
			newPw = newPwEt.getText().toString();
			confirmPw = confirmPwEt.getText().toString();
			// Checks run in field order and stop at the first failure, so each click shows one
			// toast at most. For example, empty old and new passwords report only the old one.
			if(oldPw == null || oldPw.length() <= 0)
			{
				AppUtils.showToast("请输入原密码", false);
			}
			else if(newPw == null || newPw.length() <= 0)
			{
				AppUtils.showToast("请输入新密码", false);
			}
			else if(confirmPw == null || confirmPw.length() <= 0)
			{
				AppUtils.showToast("请重复输入新密码", false);
			}
			else if(!newPw.equals(confirmPw))
			{
				AppUtils.showToast("两次输入的密码不同，请仔细检查", false);
			}
			else
			{
				ApiRequests pwRunner = new ApiRequests();
				// Only the old and new passwords go into the request; the confirmation is used
				// only for the local match.
				pwRunner.changePassword(activity, oldPw, newPw, new ChangePasswordCallback(this));
			}
			break;
		}
	}
}
