/*
 * Receives keyword search results and, for code 1, opens an OrderSearchView page through the
 * OrderFragment singleton. Null replies and other codes are dropped with no message.
 */
package com.ixtavia.view.order;

import com.ixtavia.api.Callback;
import com.ixtavia.model.OrderListInfo;
import com.ixtavia.view.fragment.OrderFragment;

class SearchResultCallback implements Callback {

	final SearchEditorActionListener searchListener;

	SearchResultCallback(SearchEditorActionListener searchListener) {
		this.searchListener = searchListener;
	}

	@Override
	public void onResult(Object result) {
		OrderListInfo info = (OrderListInfo)result;
		if(info!=null){
			if(info.getCode()==1){
				 // The keyword is read from the search box again when the reply arrives, so it
				 // includes any edits made while waiting.
				 OrderFragment.getInstance().showPage(new OrderSearchView(searchListener.orderListView.activity, searchListener.orderListView.viewAnimator, info,
								searchListener.orderListView.searchEditText.getText().toString()).getRootView());
			}
		}
	}

}
