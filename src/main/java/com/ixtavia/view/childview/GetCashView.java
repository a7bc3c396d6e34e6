/*
 * Builds the withdrawal page: an amount field, a list of saved accounts and an add button.
 * loadAccounts fills cashInfos and the adapter in parallel from GetCashDao, so a list position
 * indexes the matching account. Tapping an account checks the amount and opens GetCashDetailView;
 * the add button shows a bind page whose inputs go into accountEt and userNameEt, and
 * refreshCallback reloads the list afterwards.
 */
package com.ixtavia.view.childview;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixtavia.R;
import com.ixtavia.api.ResultCallback;
import com.ixtavia.callback.AppUtils;
import com.ixtavia.db.GetCashDao;
import com.ixtavia.model.GetCashInfo;
import com.ixtavia.view.fragment.MainFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 提现页面：提现账号列表、提现金额，添加支付宝账号
 * 
 *
 */
public class GetCashView implements View.OnClickListener, AdapterView.OnItemClickListener
{
	private View rootView;
	private EditText moneyEt;
	private ArrayAdapter<String> adapter;
	private List<GetCashInfo> cashInfos = new ArrayList<GetCashInfo>();
	private Activity activity;
	private ResultCallback callback;
	/**
	 * Reassigned each time the bind page is built, so they always refer to the latest bind page's
	 * fields.
	 */
	EditText accountEt;
	EditText userNameEt;
	GetCashDao cashInfoStore = new GetCashDao();
	// 保存账号后刷新账号列表
	ResultCallback refreshCallback = new AccountRefreshCallback(this);
	
	public GetCashView(Activity activity, ResultCallback callback)
	{
		this.activity = activity;
		this.callback = callback;
		initViews();
	}
	
	private void initViews()
	{
		rootView = View.inflate(activity, R.layout.getcash_layout, null);
		View backIv = rootView.findViewById(R.id.getcash_layout_iv_back);
		moneyEt = (EditText)rootView.findViewById(R.id.getcash_layout_et_money);
		ListView accountLv = (ListView)rootView.findViewById(R.id.getcash_layout_lv);
		TextView emptyTv = (TextView)rootView.findViewById(R.id.getcash_layout_empty_tv);
		View addBtn = rootView.findViewById(R.id.getcash_layout_btn_add);
		adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, new ArrayList<String>());
		accountLv.setAdapter(adapter);
		accountLv.setEmptyView(emptyTv);
		accountLv.setOnItemClickListener(this);
		backIv.setOnClickListener(new WithdrawBackListener(this));
		addBtn.setOnClickListener(this);
		loadAccounts();
	}
	
	/**
	 * 读取已保存的提现账号
	 */
	void loadAccounts()
	{
		// Both collections are cleared and refilled in the same order; keeping them aligned lets
		// onItemClick map a position straight to cashInfos.
		cashInfos.clear();
		adapter.clear();
		List<GetCashInfo> infos = cashInfoStore.getAllCashInfos();
		if(infos != null)
		{
			for(GetCashInfo info : infos)
			{
				cashInfos.add(info);
				// Every entry is labelled as Alipay whatever its stored type.
				adapter.add("支付宝  " + info.getCardNum() + "  " + info.getUserName());
			}
		}
	}
	
	boolean isEmail(String email)
	{
		return Pattern.matches("^[\\w\\-\\.]+@[\\w\\-]+(\\.[\\w\\-]+)+$", email);
	}
	
	boolean isMobileNumber(String mobile)
	{
		// Eleven digits starting with 1 then 3-9: "13812345678" matches, "12812345678" does not.
		return Pattern.matches("^1[3-9]\\d{9}$", mobile);
	}
	
	public View getView()
	{
		return rootView;
	}

	@Override
	public void onClick(View v)
	{
		switch(v.getId())
		{
		case R.id.getcash_layout_btn_add:
			// 添加支付宝账号页面
			View bindView = View.inflate(activity, R.layout.getcash_bind_layout, null);
			accountEt = (EditText)bindView.findViewById(R.id.getcash_bind_layout_et_account);
			userNameEt = (EditText)bindView.findViewById(R.id.getcash_bind_layout_et_username);
			bindView.findViewById(R.id.getcash_bind_layout_iv_back).setOnClickListener(new WithdrawBackListener(this));
			bindView.findViewById(R.id.getcash_bind_layout_btn_save).setOnClickListener(new AlipaySaveListener(this));
			MainFragment.getInstance().showView(bindView);
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		String money = moneyEt.getText().toString().trim();
		try
		{
			// Rejects empty and non-positive amounts: "0" fails here, "12.5" passes.
			if(!(money.length() > 0 && Float.valueOf(money) > 0))
			{
				AppUtils.showToast("请输入正确的金额", false);
				return;
			}
		}
		catch(Exception e)
		{
			// Text that Float.valueOf cannot parse, such as "abc", lands here with the same
			// message.
			AppUtils.showToast("请输入正确的金额", false);
			return;
		}
		// The trimmed amount is passed on as text; the selected position picks the account from
		// cashInfos.
		MainFragment.getInstance().showView(new GetCashDetailView(activity, cashInfos.get(position), money, MainFragment.getInstance().getAnimator(), callback).getView());
	}
}
