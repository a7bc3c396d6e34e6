/*
 * Builds a page that lists logistics choices from a WuliuInfo result, with back, clear and search
 * controls. initView inflates the layout and wires four listeners: BackClickListener,
 * ClearClickListener, SearchTextWatcher and SearchEditorActionListener. These read and replace
 * this object's package-private fields. The list binds only when info has code 1. A search swaps
 * in a filtered adapter, and emptying the box restores the full one. A chosen entry goes to
 * listener before the page returns.
 */
package com.ixtavia.view.childview;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.ixtavia.R;
import com.ixtavia.api.ResultCallback;
import com.ixtavia.callback.AppUtils;
import com.ixtavia.model.WuliuInfo;
import com.ixtavia.view.control.CustomViewAnimator;

public class LogisticsListView {
	Activity activity;
	private View contentView;
	CustomViewAnimator animator;
	private ImageButton backButton;
	ImageButton clearButton;
	EditText searchEdit;
	ListView listView;
	/**
	 * Shared by every listener. When it is null, no list is bound and no message is shown.
	 */
	WuliuInfo info;
	private TextView emptyView;
	ResultCallback listener;

	public LogisticsListView(Activity activity, WuliuInfo info,
			CustomViewAnimator animator, ResultCallback listener) {
		this.activity = activity;
		this.listener = listener;
		this.info = info;
		this.animator = animator;

		initView();
	}

	@SuppressWarnings("deprecation")
	private void initView() {
		this.contentView = View.inflate(this.activity, R.layout.wuliu_list_layout, null);

		this.backButton = (ImageButton) this.contentView
				.findViewById(R.id.wuliu_list_back_button);
		this.backButton.setOnClickListener(new BackClickListener(this));

		this.clearButton = ((ImageButton) this.contentView
				.findViewById(R.id.wuliu_clear));
		this.clearButton.setOnClickListener(new ClearClickListener(this));

		this.searchEdit = ((EditText) this.contentView
				.findViewById(R.id.wuliu_search_et));
		this.searchEdit.addTextChangedListener(new SearchTextWatcher(this));
		this.searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));

		this.listView = ((ListView) this.contentView.findViewById(R.id.wuliu_lv));
		this.emptyView = ((TextView) this.contentView
				.findViewById(R.id.wuliu_list_empty_tv));
		// ListView shows the empty view while no adapter is set or the adapter has no rows, for
		// example when info is null or its code is not 1.
		this.listView.setEmptyView(this.emptyView);

		loadList();
	}

	private void loadList() {
		if ((this.info != null) && (this.info.getCode() == 1))
			this.listView.setAdapter(new LogisticsListAdapter(this, this.info.getList()));
		else if (this.info != null)
			AppUtils.showToast(this.info.getMsg(), false);
	}

	public View getContentView() {
		return this.contentView;
	}
}
