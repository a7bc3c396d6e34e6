/*
 * Each public method builds one task object from its own arguments and starts it with execute()
 * straight away, returning nothing. Results are not returned but handed to the Callback passed in.
 * Tasks get this ApiRequests as their owner, and most also get the ShopApiClient held in api, so
 * all requests from one instance share that client. Most calls pass true, true, false for the
 * three flags after the loading text.
 */
package com.ixtavia.api;

import android.app.Activity;

public class ApiRequests {
	/**
	 * This single client is shared by every task this instance starts. Tasks reach it through
	 * owner.api as well as through the constructor argument passed here.
	 */
	ShopApiClient api = new ShopApiClient();

	/**
	 * Each call creates a new task, so calling twice runs two independent requests, and nothing
	 * here stops calls from overlapping.
	 */
	public void fetchHomeInfo(Activity context,Callback callback){
		new FetchHomeInfoTask(this, context, api, "登录中，请稍等...", true, true, false, callback).execute();
	}

	/**
	 * This task uses a shorter constructor than the others: it gets no client, no loading text,
	 * and a single false flag before the target id.
	 */
	public void setChatList(Activity context, String toId, Callback callback) {
		new SetChatListTask(this, context, false, toId, callback).execute();
	}

	public void login(Activity context, String phone, String pwd, Callback callback) {
		new LoginTask(this, context, api, "登录中，请稍等...", true, true, false, phone, pwd, callback).execute();
	}

	public void fetchOrderList(Activity context, String sid, String status, String type, int paging, Callback callback) {
		new FetchOrderListTask(this, context, api, "处理中，请稍等...", true, true, false, sid, status, type, paging, callback).execute();
	}

	public void fetchChatHistory(Activity context, String aid, String toId, String cursor, Callback callback) {
		new FetchChatHistoryTask(this, context, api, "处理中，请稍等...", true, true, false, aid, toId, cursor, callback).execute();
	}

	public void charge(Activity context, String aid, String money, String numName, String payType, String num, String payPassword, Callback callback) {
		new ChargeTask(this, context, api, "处理中...", true, true, false, aid, money, payType, numName, num, payPassword, callback).execute();
	}

	/**
	 * No Activity and no Callback are passed, so the caller gets no result from the device
	 * registration. Only the owner and the device fields reach the task.
	 */
	public void registerDevice(String aid, String name, String systemName, String systemVersion, String model, String deviceToken) {
		new DeviceRegisterTask(this, aid, name, systemName, systemVersion, model, deviceToken).execute();
	}

	public void registerIm(Activity context, Callback callback) {
		new RegisterImTask(this, context, false, callback).execute();
	}

	public void fetchOrderManage(Activity context, String sid, Callback callback) {
		new FetchOrderManageTask(this, context, api, "处理中，请稍等...", true, true, false, sid, callback).execute();
	}

	public void changePassword(Activity context, String oldPwd, String newPwd, Callback callback) {
		new ChangePasswordTask(this, context, api, "登录中，请稍等...", true, true, false, oldPwd, newPwd, callback).execute();
	}

	/**
	 * The task constructor takes sendName and sendNum before id, the reverse of this method's
	 * order, and the arguments are passed to match it.
	 */
	public void shipOrder(Activity context, String id, String sendName, String sendNum, Callback callback) {
		new ShipmentTask(this, context, api, "处理中，请稍等...", true, true, false, sendName, sendNum, id, callback).execute();
	}

	public void fetchContactList(Activity context, Callback callback) {
		new FetchContactListTask(this, context, api, "处理中，请稍等...", true, true, false, callback).execute();
	}

	public void fetchAppealDetail(Activity context, String id, Callback callback) {
		new AppealDetailTask(this, context, api, "处理中，请稍等...", true, true, false, id, callback).execute();
	}

	public void fetchAppealList(Activity context, String sid, String paging, Callback callback) {
		new AppealListTask(this, context, api, "处理中，请稍等...", true, true, false, sid, paging, callback).execute();
	}

	public void changePrice(Activity context, String id, String type, String price, Callback callback) {
		new PriceTask(this, context, api, "处理中，请稍等...", true, true, false, id, type, price, callback).execute();
	}

	/**
	 * This passes false where most calls pass true for the flag after the loading text, as
	 * deleteChatList and fetchUnreadCount also do.
	 */
	public void fetchLogistics(Activity context, Callback callback) {
		new FetchLogisticsTask(this, context, api, "加载中...", false, true, false, callback).execute();
	}

	/**
	 * UpdateTask sends versionName to the server as the currentVersion parameter.
	 */
	public void checkUpdate(Activity context, String versionName, Callback callback) {
		new UpdateTask(this, context, api, "处理中，请稍等...", true, true, false, versionName, callback).execute();
	}

	public void handleReturn(Activity context, String id, String type, Callback callback) {
		new HandleReturnTask(this, context, api, "处理中，请稍等...", true, true, false, id, type, callback).execute();
	}

	/**
	 * Searches orders by keyword. Here paging is passed as a String, while fetchOrderList takes an
	 * int.
	 */
	public void fetchOrderListByKeyword(Activity context, String sid, String keyword, String paging, Callback callback) {
		new SearchOrderTask(this, context, api, "处理中，请稍等...", true, true, false, sid, keyword, paging, callback).execute();
	}

	public void fetchOrderDetail(Activity context, String id, Callback callback) {
		new OrderDetailTask(this, context, api, "处理中，请稍等...", true, true, false, id, callback).execute();
	}

	/**
	 * UpdateTask is not involved here; AcceptOrderTask sends id and type unchanged as the
	 * request's id and type parameters.
	 */
	public void acceptOrder(Activity context, String id, String type, Callback callback) {
		new AcceptOrderTask(this, context, api, "处理中，请稍等...", true, true, false, id, type, callback).execute();
	}

	public void fetchPayList(Activity context, String sid, String type, String paging, Callback callback) {
		new PayListTask(this, context, api, "处理中，请稍等...", true, true, false, sid, type, paging, callback).execute();
	}

	public void cancelOrder(Activity context, String id, Callback callback) {
		new CancelOrderTask(this, context, api, "处理中，请稍等...", true, true, false, id, callback).execute();
	}

	public void fetchMessageCenter(Activity context, String aid, String paging, Callback callback) {
		new MessageCenterTask(this, context, api, "加载中...", true, true, false, aid, paging, callback).execute();
	}

	public void fetchCommentList(Activity context, String sid, String type, String paging, Callback callback) {
		new CommentListTask(this, context, api, "处理中，请稍等...", true, true, false, sid, type, paging, callback).execute();
	}

	/**
	 * Unlike registerDevice, unregistering takes an Activity and a Callback and uses the standard
	 * task constructor.
	 */
	public void unregisterDevice(Activity context, String aid, Callback callback) {
		new UnregisterDeviceTask(this, context, api, "处理中...", true, true, false, aid, callback).execute();
	}

	public void deleteChatList(Activity context, String aid, String toId, Callback callback) {
		new DeleteChatListTask(this, context, api, "处理中...", false, true, false, aid, toId, callback).execute();
	}

	/**
	 * userId is handed to BalanceTask, which decides how it is named in the request.
	 */
	public void fetchBalance(Activity context, String userId, Callback callback) {
		new BalanceTask(this, context, api, "加载中...", true, true, false, userId, callback).execute();
	}

	public void setPayPassword(Activity context, String payPassword, Callback callback) {
		new SetPayPasswordTask(this, context, api, "处理中...", true, true, false, payPassword, callback).execute();
	}

	public void markMessageSeen(Activity context, String id, Callback callback) {
		new MarkMessageSeenTask(this, context, api, "加载中...", true, true, false, id, callback).execute();
	}

	public void deleteMessage(Activity context, String id, Callback callback) {
		new DeleteMessageTask(this, context, api, "加载中...", true, true, false, id, callback).execute();
	}

	public void fetchUnreadCount(Activity context, String aid, Callback callback) {
		new FetchUnreadCountTask(this, context, api, "加载中...", false, true, false, aid, callback).execute();
	}
}
