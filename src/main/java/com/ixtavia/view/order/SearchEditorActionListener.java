/*
 * Starts an order keyword search from the list view's search box when the keyboard's search action
 * or an Enter key press arrives. SearchResultCallback receives the results.
 */
package com.ixtavia.view.order;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.ixtavia.api.ApiRequests;
import com.ixtavia.common.UserSession;

class SearchEditorActionListener implements TextView.OnEditorActionListener {

	final OrderListView orderListView;

	SearchEditorActionListener(OrderListView orderListView) {
		this.orderListView = orderListView;
	}

	@Override
	public boolean onEditorAction(TextView view, int action, KeyEvent keyEvent) {
	      // && binds tighter than ||, so the Enter branch needs a non-null event and fires only on
	      // key down, not again on key up.
	      if (action == EditorInfo.IME_ACTION_SEARCH  
	                || keyEvent != null && keyEvent.getKeyCode()==KeyEvent.KEYCODE_ENTER  
	                && keyEvent.getAction()==KeyEvent.ACTION_DOWN) { 
	    	  // Blank text sends no request, but the action is still consumed by returning true;
	    	  // the keyword request always asks for page "1".
	    	  if(!orderListView.searchEditText.getText().toString().equals("")){
	    		  new ApiRequests().fetchOrderListByKeyword(orderListView.activity,
	  					UserSession.INSTANCE.getLoginInfo().getSid(),
	  					orderListView.searchEditText.getText().toString(), "1", new SearchResultCallback(this));
	    	  }
	    	  return true;
	      }  
	      return false;  
	}

}
