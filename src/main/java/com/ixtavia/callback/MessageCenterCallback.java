/*
 * Opens the message center screen from a MessageCenterInfo result by pushing a MessageCenterPanel
 * through OrderPageLoader.
 */
package com.ixtavia.callback;

import android.app.Activity;

import com.ixtavia.api.Callback;
import com.ixtavia.model.MessageCenterInfo;
import com.ixtavia.view.childview.MessageCenterPanel;
import com.ixtavia.view.control.CustomViewAnimator;

class MessageCenterCallback implements Callback {
	private final Activity activity;
	private final CustomViewAnimator animator;
	MessageCenterCallback(Activity activity, CustomViewAnimator animator){
		this.activity = activity;
		this.animator = animator;
	}
	@Override
	public void onResult(Object object) {
		MessageCenterInfo result = (MessageCenterInfo) object;
		// A null result ends the call with no view and no message to the user, unlike the order
		// callbacks, which show a toast.
		if(result!=null){
			OrderPageLoader.pushViewNext(activity, animator, new MessageCenterPanel(activity, result).getView());
		}
	}
}
