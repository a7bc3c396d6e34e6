/*
 * Shows the withdrawal confirmation page for a chosen account and amount, then drives the confirm
 * flow. Pressing confirm requests the balance. BalanceCheckCallback reads the reply and either
 * opens the password dialog here, opens PayPasswordDialog or shows the server message. The
 * dialog's confirm button is handled by PasswordConfirmListener, which gets this view, the
 * password field and the dialog. The package-private activity and balanceCode are used by
 * BalanceCheckCallback and PasswordCallback.
 */
package com.ixtavia.view.childview;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtavia.R;
import com.ixtavia.api.ResultCallback;
import com.ixtavia.api.ApiRequests;
import com.ixtavia.callback.AppUtils;
import com.ixtavia.common.UserSession;
import com.ixtavia.model.GetCashInfo;
import com.ixtavia.view.control.CustomViewAnimator;
import com.ixtavia.view.fragment.MainFragment;

/**
 * 提现确认页面
 * 
 *
 */
public class GetCashDetailView implements View.OnClickListener
{
	private View rootView;
	private ImageButton backBtn;
	private TextView usernameTv;
	private TextView cardNumTv;
	private TextView moneyTv;
	private Button sureBtn;
	Activity activity;
	CustomViewAnimator viewAnimator;
	GetCashInfo cashInfo;
	String money;
	ResultCallback callback;
	/**
	 * Last balance reply code; it starts at 1. BalanceCheckCallback and PasswordCallback overwrite
	 * it, and PasswordCallback sets it to 210 on a null result.
	 */
	int balanceCode = 1;
	
	public GetCashDetailView(Activity activity, GetCashInfo info, String money, CustomViewAnimator viewAnimator, ResultCallback callback)
	{
		this.activity = activity;
		this.cashInfo = info;
		this.money = money;
		this.viewAnimator = viewAnimator;
		this.callback = callback;
		initViews();
	}
	
	private void initViews()
	{
		rootView = View.inflate(activity, R.layout.getcash_detail_layout, null);
		backBtn = (ImageButton)rootView.findViewById(R.id.getcash_detail_layout_iv_back);
		sureBtn = (Button)rootView.findViewById(R.id.getcash_detail_sure_btn);
		usernameTv = (TextView)rootView.findViewById(R.id.getcash_detail_username_tv);
		cardNumTv = (TextView)rootView.findViewById(R.id.getcash_detail_cardnum_tv);
		moneyTv = (TextView)rootView.findViewById(R.id.getcash_detail_money_tv);
		backBtn.setOnClickListener(this);
		sureBtn.setOnClickListener(this);
		// The labels are filled once from the constructor arguments; money is shown exactly as the
		// caller's string.
		usernameTv.setText(cashInfo.getUserName());
		cardNumTv.setText(cashInfo.getCardNum());
		moneyTv.setText(money);
	}
	
	/*##################### Begin 提现代码 BEGIN ########################################*/
	/**
	 * 检查是否已设置支付密码
	 */
	private void checkBalance()
	{
		ApiRequests balanceRunner = new ApiRequests();
		// The request uses the session's aid rather than the sid used by the list pages; the reply
		// goes to BalanceCheckCallback.
		balanceRunner.fetchBalance(activity, UserSession.INSTANCE.getLoginInfo().getAid(), new BalanceCheckCallback(this));
	}
	
	/**
	 * 显示确认密码的dialog
	 */
	final void showPasswordDialog()
	{
		// Called from BalanceCheckCallback on code 1 and from PasswordCallback on result 1, so
		// every confirm click that reaches code 1 opens a new dialog.
		View layout = View.inflate(activity, R.layout.pop_pw_layout, null);
		final Dialog dialog = new Dialog(activity);
		final EditText passwordEt = (EditText)layout.findViewById(R.id.pop_pw_layout_et);
		Button sureBtn = (Button)layout.findViewById(R.id.pop_pw_layout_btn);
		Button cancelBtn = (Button)layout.findViewById(R.id.pop_pw_layout_btn_cancel);
		// The content is 256dp wide, converted to pixels, with wrap_content height; the window's
		// default background is replaced by the blank drawable.
		dialog.setContentView(layout, new LinearLayout.LayoutParams(AppUtils.dp2px(256.0F), LinearLayout.LayoutParams.WRAP_CONTENT));
		dialog.getWindow().setBackgroundDrawableResource(R.drawable.blank);
		dialog.show();
		cancelBtn.setOnClickListener(new DialogCancelListener(dialog));
		sureBtn.setOnClickListener(new PasswordConfirmListener(this, passwordEt, dialog));
	}
	
	/*##################### End 提现代码  END ########################################*/
	
	public View getView()
	{
		return rootView;
	}

	@Override
	public void onClick(View v)
	{
		switch(v.getId())
		{
		case R.id.getcash_detail_layout_iv_back:
			// Back pops through MainFragment, not through the CustomViewAnimator passed in.
			MainFragment.getInstance().back();
			break;
		case R.id.getcash_detail_sure_btn:
			checkBalance();
			break;
		}		
	}
}
