/*
 * Shows the clear button while the search box has text. When the box becomes empty, it rebinds the
 * full list and hides the button.
 */
package com.ixtavia.view.childview;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.ixtavia.callback.AppUtils;

class SearchTextWatcher implements TextWatcher {
	final LogisticsListView owner;

	SearchTextWatcher(LogisticsListView owner) {
		this.owner = owner;
	}

	@Override
	public void afterTextChanged(Editable editable) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Runs on every edit, including the setText in ClearClickListener, so pressing clear binds
		// the full list here and again there.
		if (s.length() > 0) {
			this.owner.clearButton.setVisibility(View.VISIBLE);
		} else {
			// Search text cleared: show the full list again
			if ((this.owner.info != null) && (this.owner.info.getCode() == 1))
				this.owner.listView.setAdapter(new LogisticsListAdapter(this.owner,
						this.owner.info.getList()));
			else if (this.owner.info != null)
				AppUtils.showToast(this.owner.info.getMsg(), false);
			// Hidden after the list update in every empty case, including a null info.
			this.owner.clearButton.setVisibility(View.GONE);
		}
	}

}
