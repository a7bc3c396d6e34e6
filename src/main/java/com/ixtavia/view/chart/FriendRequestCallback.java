/*
 * Records a successful friend request on ChatActivity by setting friendAdded; any other result,
 * null included, is only logged.
 */
package com.ixtavia.view.chart;

import android.util.Log;

import com.ixtavia.api.Callback;
import com.ixtavia.model.Response;

class FriendRequestCallback implements Callback {

	final ChatActivity activity;

	FriendRequestCallback(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Object result) {
		Response response = (Response) result;
		if (response != null && response.getCode() == 1) {
			activity.friendAdded = true;
		} else {
			Log.e("Chat", "加入聊天列表失败");
		}
	}
}
