/*
 * Starts list and detail requests for the order area: each load method creates a fresh ApiRequests
 * and hands it a callback object holding the activity and the CustomViewAnimator page stack, plus
 * a ResultCallback for logistics and order detail. pushViewNext appends a page as the last child
 * and slides to it, the layout that AppUtils.showPreviousPage relies on when it removes the last
 * child going back. The order, comment, appeal and message-center requests read the login info
 * from UserSession.INSTANCE, so a user must be logged in first.
 */
package com.ixtavia.callback;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.ixtavia.R;
import com.ixtavia.api.ResultCallback;
import com.ixtavia.api.ApiRequests;
import com.ixtavia.common.UserSession;
import com.ixtavia.view.control.CustomViewAnimator;

public class OrderPageLoader {

	public static void loadOrdersByStatusCode(FragmentActivity activity,
			CustomViewAnimator contentAnimator, int statusCode) {
		ApiRequests taskRunner = new ApiRequests();
		// statusCode is sent as its decimal string and also kept by OrderListCallback; the
		// remaining arguments are fixed values.
		taskRunner.fetchOrderList(activity, UserSession.INSTANCE.getLoginInfo().getSid(),
				statusCode + "", "0", 1, new OrderListCallback(activity,
						contentAnimator, statusCode));
	}

	public static void loadCommentList(FragmentActivity activity,
			CustomViewAnimator contentAnimator) {
		ApiRequests taskRunner = new ApiRequests();
		taskRunner.fetchCommentList(activity, UserSession.INSTANCE.getLoginInfo().getSid(), "1", "1",
				new CommentListCallback(activity, contentAnimator));
	}

	public static void loadAppealList(FragmentActivity activity,
			CustomViewAnimator contentAnimator) {
		ApiRequests taskRunner = new ApiRequests();
		taskRunner.fetchAppealList(activity, UserSession.INSTANCE.getLoginInfo().getSid(), "1",
				new AppealListCallback(activity, contentAnimator));
	}

	static void pushViewNext(Activity activity,
			CustomViewAnimator contentAnimator, View childView) {
		// Animations are set before addView and showNext so the new page slides in with
		// push_right_in while the current one leaves with push_right_out.
		contentAnimator.setInAnimation(activity, R.anim.push_right_in);
		contentAnimator.setOutAnimation(activity, R.anim.push_right_out);
		contentAnimator.addView(childView);
		contentAnimator.showNext();
	}

	public static void loadContactList(Activity activity,
			CustomViewAnimator contentAnimator) {
		ApiRequests taskRunner = new ApiRequests();
		taskRunner.fetchContactList(activity, new ContactListCallback(activity,
				contentAnimator));
	}

	public static void loadLogisticsList(Activity activity,
			CustomViewAnimator contentAnimator, ResultCallback callback) {
		ApiRequests taskRunner = new ApiRequests();
		taskRunner.fetchLogistics(activity, new WuliuCallback(activity, contentAnimator,
				callback));
	}

	public static void loadOrderDetail(Activity activity,
			CustomViewAnimator contentAnimator, String orderId, ResultCallback callback) {
		ApiRequests taskRunner = new ApiRequests();
		taskRunner.fetchOrderDetail(activity, orderId, new OrderDetailCallback(activity,
				contentAnimator, orderId, callback));
	}

	public static void loadMessageCenter(Activity activity,
			CustomViewAnimator contentAnimator) {
		ApiRequests taskRunner = new ApiRequests();
		
		// Unlike the other session-based loads, this sends the account's aid rather than its sid.
		taskRunner.fetchMessageCenter(activity, UserSession.INSTANCE.getLoginInfo().getAid(), "1",
				new MessageCenterCallback(activity, contentAnimator));

	}

}
