/*
 * Shows the contact list when its data returns, casting the result to EMContactListInfo and
 * pushing a ContactListView built on it; a plain Activity is enough here, not a FragmentActivity.
 */
package com.ixtavia.callback;

import android.app.Activity;

import com.ixtavia.api.Callback;
import com.ixtavia.model.EMContactListInfo;
import com.ixtavia.view.childview.ContactListView;
import com.ixtavia.view.control.CustomViewAnimator;

class ContactListCallback implements Callback{
	private final Activity activity;
    private final CustomViewAnimator animator;
    ContactListCallback(Activity activity, CustomViewAnimator animator){
    	this.activity = activity;
    	this.animator = animator;
    }
	@Override
	public void onResult(Object object) {
		EMContactListInfo result = (EMContactListInfo) object;
        OrderPageLoader.pushViewNext(activity, animator, new ContactListView(activity, result).getView());
	}
	
}
