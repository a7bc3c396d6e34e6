package com.ixtavia.api;

import android.app.Activity;

public class TaskRunner2 {
	ShopApiClient api = new ShopApiClient();

	public void fetchHomeInfo(Activity context,Callback callback){
		System.out.println("111111111111111111111111");
		FetchHomeInfoTask homeInfoTaskTest = new FetchHomeInfoTask(this, context, api, "登录中，请稍等...", true, true, false, callback);
		homeInfoTaskTest.execute2();
	}

	public void setChatList(Activity context, String userId, Callback callback) {
		new SetChatListTask(this, context, false, userId, callback).execute2();
	}

	public void login(Activity context, String phone, String pwd, Callback callback) {
		new LoginTask(this, context, api, "登录中，请稍等...", true, true, false, phone, pwd, callback).execute2();
	}

	public void fetchOrderList(Activity context, String page, String status, String keyword, int id, Callback callback) {
		new FetchOrderListTask(this, context, api, "处理中，请稍等...", true, true, false, page, status, keyword, id, callback).execute2();
	}

	public void fetchChatHistory(Activity context, String page, String status, String keyword, Callback callback) {
		new FetchChatHistoryTask(this, context, api, "处理中，请稍等...", true, true, false, page, status, keyword, callback).execute2();
	}

	public void charge(Activity context, String phone, String money, String carrier, String compositeId, String itemKey, String cleartext, Callback callback) {
		new ChargeTask(this, context, api, "处理中...", true, true, false, phone, money, compositeId, carrier, itemKey, cleartext, callback).execute2();
	}

	public void registerDevice(String userId, String SystemName, String SystemVersion, String DeviceModel, String Location, String DeviceToken) {
		new DeviceRegisterTask(this, userId, SystemName, SystemVersion, DeviceModel, Location, DeviceToken).execute2();
	}

	public void registerIm(Activity context, Callback callback) {
		new RegisterImTask(this, context, false, callback).execute2();
	}

	public void fetchOrderManage(Activity context, String id, Callback callback) {
		new FetchOrderManageTask(this, context, api, "处理中，请稍等...", true, true, false, id, callback).execute2();
	}

	public void changePassword(Activity context, String oldPwd, String newPwd, Callback callback) {
		new ChangePasswordTask(this, context, api, "登录中，请稍等...", true, true, false, oldPwd, newPwd, callback).execute2();
	}

	public void shipOrder(Activity context, String id, String type, String name, Callback callback) {
		new ShipmentTask(this, context, api, "处理中，请稍等...", true, true, false, type, name, id, callback).execute2();
	}

	public void fetchContactList(Activity context, Callback callback) {
		new FetchContactListTask(this, context, api, "处理中，请稍等...", true, true, false, callback).execute2();
	}

	public void fetchAppealDetail(Activity context, String type, Callback callback) {
		new AppealDetailTask(this, context, api, "处理中，请稍等...", true, true, false, type, callback).execute2();
	}

	public void fetchAppealList(Activity context, String name, String menu_id, Callback callback) {
		new AppealListTask(this, context, api, "处理中，请稍等...", true, true, false, name, menu_id, callback).execute2();
	}

	public void changePrice(Activity context, String id, String price, String profit, Callback callback) {
		new PriceTask(this, context, api, "处理中，请稍等...", true, true, false, id, price, profit, callback).execute2();
	}

	public void fetchLogistics(Activity context, Callback callback) {
		new FetchLogisticsTask(this, context, api, "加载中...", false, true, false, callback).execute2();
	}

	public void checkUpdate(Activity context, String versionName, Callback callback) {
		new UpdateTask(this, context, api, "处理中，请稍等...", true, true, false, versionName, callback).execute2();
	}

	public void handleReturn(Activity context, String order_no, String item_type, Callback callback) {
		new HandleReturnTask(this, context, api, "处理中，请稍等...", true, true, false, order_no, item_type, callback).execute2();
	}

	public void fetchOrderListByKeyword(Activity context, String name, String menu_id, String word, Callback callback) {
		new SearchOrderTask(this, context, api, "处理中，请稍等...", true, true, false, name, menu_id, word, callback).execute2();
	}

	public void fetchOrderDetail(Activity context, String task_id, Callback callback) {
		new OrderDetailTask(this, context, api, "处理中，请稍等...", true, true, false, task_id, callback).execute2();
	}

	public void acceptOrder(Activity context, String type, String item_id, Callback callback) {
		new AcceptOrderTask(this, context, api, "处理中，请稍等...", true, true, false, type, item_id, callback).execute2();
	}

	public void fetchPayList(Activity context, String keyword, String time, String id, Callback callback) {
		new PayListTask(this, context, api, "处理中，请稍等...", true, true, false, keyword, time, id, callback).execute2();
	}

	public void cancelOrder(Activity context, String id, Callback callback) {
		new CancelOrderTask(this, context, api, "处理中，请稍等...", true, true, false, id, callback).execute2();
	}

	public void fetchMessageCenter(Activity context, String name, String page, Callback callback) {
		new MessageCenterTask(this, context, api, "加载中...", true, true, false, name, page, callback).execute2();
	}

	public void fetchCommentList(Activity context, String time, String page, String keyword, Callback callback) {
		new CommentListTask(this, context, api, "处理中，请稍等...", true, true, false, time, page, keyword, callback).execute2();
	}

	public void unregisterDevice(Activity context, String friendId, Callback callback) {
		new UnregisterDeviceTask(this, context, api, "处理中...", true, true, false, friendId, callback).execute2();
	}

	public void deleteChatList(Activity context, String friendName, String remarkName, Callback callback) {
		new DeleteChatListTask(this, context, api, "处理中...", false, true, false, friendName, remarkName, callback).execute2();
	}

	public void fetchBalance(Activity context, String name, Callback callback) {
		new BalanceTask(this, context, api, "加载中...", true, true, false, name, callback).execute2();
	}

	public void setPayPassword(Activity context, String pay_password, Callback callback) {
		new SetPayPasswordTask(this, context, api, "处理中...", true, true, false, pay_password, callback).execute2();
	}

	public void markMessageSeen(Activity context, String task_id, Callback callback) {
		new MarkMessageSeenTask(this, context, api, "加载中...", true, true, false, task_id, callback).execute2();
	}

	public void deleteMessage(Activity context, String task_id, Callback callback) {
		new DeleteMessageTask(this, context, api, "加载中...", true, true, false, task_id, callback).execute2();
	}

	public void fetchUnreadCount(Activity context, String name, Callback callback) {
		new FetchUnreadCountTask(this, context, api, "加载中...", false, true, false, name, callback).execute2();
	}
}
