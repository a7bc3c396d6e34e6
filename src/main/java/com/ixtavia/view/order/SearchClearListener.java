/*
 * Clear button for the order search box: it hides the soft keyboard when it may be showing, then
 * empties the search text.
 */
package com.ixtavia.view.order;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

class SearchClearListener implements View.OnClickListener {

	final OrderListView orderListView;

	SearchClearListener(OrderListView orderListView) {
		this.orderListView = orderListView;
	}

	@Override
	public void onClick(View v) {
		InputMethodManager imm = (InputMethodManager) orderListView.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The keyboard is dismissed only when the window's soft input mode is not the hidden state
		// and some view holds focus, because the window token comes from that view.
		if(orderListView.activity.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN){
			if(orderListView.activity.getCurrentFocus() != null){
				imm.hideSoftInputFromWindow(orderListView.activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
		orderListView.searchEditText.getText().clear();
	}

}
