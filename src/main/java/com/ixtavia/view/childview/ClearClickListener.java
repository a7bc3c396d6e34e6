package com.ixtavia.view.childview;

import android.view.View;

import com.ixtavia.callback.AppUtils;

class ClearClickListener implements View.OnClickListener {
	final LogisticsListView owner;

	ClearClickListener(LogisticsListView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		this.owner.searchEdit.setText("");
		// A code of 1 binds the full list from info. Any other code, when info is present, shows
		// the server message instead. A null info does nothing beyond clearing the text.
		if ((this.owner.info != null) && (this.owner.info.getCode() == 1))
			this.owner.listView.setAdapter(new LogisticsListAdapter(this.owner,
					this.owner.info.getList()));
		else if (this.owner.info != null)
			AppUtils.showToast(this.owner.info.getMsg(), false);
	}

}
