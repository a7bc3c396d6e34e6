/*
 * A text watcher that shows OrderListView's clearSearchButton while the watched text is non-empty
 * and hides it when the text is empty. The before and after callbacks do nothing.
 */
package com.ixtavia.view.order;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {

	final OrderListView orderListView;

	SearchTextWatcher(OrderListView orderListView) {
		this.orderListView = orderListView;
	}

	@Override
	public void afterTextChanged(Editable editable) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// 有输入时显示清除按钮
		if (s.length() > 0) {
			orderListView.clearSearchButton.setVisibility(View.VISIBLE);
		} else {
			orderListView.clearSearchButton.setVisibility(View.GONE);
		}
	}

}
