/*
 * Sends signed form POST requests to a shop server and maps the JSON replies onto model classes
 * with Gson. Every public endpoint method takes the same path: buildJsonParams turns the caller's
 * map into a JSON object string, and an MD5 sign is taken over the endpoint path, that string and
 * SIGN_KEY. Both values go out as the form fields "params" and "sign" through the one HttpHelper
 * held by the instance, and the reply text is parsed into the method's return type. Errors thrown
 * by the helper reach the caller as they are, while any failure inside Gson parsing is rethrown
 * wrapped in ResponseParseException.
 */
package com.ixtavia.api;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ixtavia.callback.AppUtils;
import com.ixtavia.exception.ResponseParseException;
import com.ixtavia.model.AppealDetailInfo;
import com.ixtavia.model.AppealListInfo;
import com.ixtavia.model.BalanceInfo;
import com.ixtavia.model.ChargeInfo;
import com.ixtavia.model.CommentListInfo;
import com.ixtavia.model.EMChatHistoryListInfo;
import com.ixtavia.model.EMContactListInfo;
import com.ixtavia.model.HomeInfo;
import com.ixtavia.model.LoginInfo;
import com.ixtavia.model.MessageCenterInfo;
import com.ixtavia.model.MessageUnreadCountInfo;
import com.ixtavia.model.OrderDetailInfo;
import com.ixtavia.model.OrderListInfo;
import com.ixtavia.model.OrderManageInfo;
import com.ixtavia.model.PayListInfo;
import com.ixtavia.model.Response;
import com.ixtavia.model.UpdateInfo;
import com.ixtavia.model.WuliuInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * The only instance field is the HttpHelper, so every request made through one client, and its
 * reset, share that helper.
 */
public class ShopApiClient {

	/**
	 * Read once when the class is loaded, so the "shop.base.url" system property only has an
	 * effect if it is set before then. Endpoint paths such as "user/setpaypw" are appended with no
	 * separator, so an override must end with "/", as the default does, or the joined URL loses
	 * the slash.
	 */
	private static final String BASE_URL = System.getProperty("shop.base.url", "http://api.shop.example/");

	// sign = 接口路径 + 参数 JSON + 签名密钥
	private static final String SIGN_KEY = "YOUR_SIGN_KEY";

	/**
	 * Public and not final, so callers may replace it; a replacement is then used by all later
	 * requests and by reset.
	 */
	public HttpHelper httpClient;

	public ShopApiClient() {
		// Created once per client instance rather than per request, which is what lets reset reach
		// requests started by any endpoint method.
		this.httpClient = new HttpHelper();
	}
	
	/**
	 * Posts to "user/setpaypw" and parses the generic Response. Worked example: for params {id=7},
	 * paramsStr is {"id":"7"}, the sign input is user/setpaypw{"id":"7"} followed by SIGN_KEY, and
	 * the request carries params={"id":"7"} and sign set to the MD5 of that input.
	 */
	public Response setPayPassword(Map<String, String> params) throws Exception {
		String paramsStr = buildJsonParams(params);
		// The sign is computed over the same paramsStr object that is sent below; the string is
		// built once so the signed text and the sent text cannot differ.
		String keyStr = "user/setpaypw" + paramsStr + SIGN_KEY;
		// Capacity 2 matches the two form fields added next.
		List<NameValuePair> list = new ArrayList<NameValuePair>(2);
		list.add(new BasicNameValuePair("params", paramsStr));
		list.add(new BasicNameValuePair("sign", AppUtils.md5(keyStr)));
		// The post call sits outside the try block, so its exceptions reach the caller unwrapped;
		// only parsing failures become ResponseParseException.
		String json = httpClient.post(BASE_URL + "user/setpaypw", list);
		Log.e("user/setpaypw", json);
		try {
			Gson gson = new Gson();
			// Gson returns null for a null or empty body instead of throwing, so callers of every
			// endpoint method may receive null. Fields the model lacks are ignored, and fields the
			// reply lacks keep their default values.
			Response bean = gson.fromJson(json, Response.class);
			return bean;
		} catch (Exception e) {
			 // Keeps the Gson failure as the cause, so callers can still inspect the original
			 // syntax error.
			 throw new ResponseParseException(e);
		}
	}
	
	/**
	 * Posts to "message/shopMessage" and parses MessageCenterInfo; the params string is logged
	 * before the request and the reply after it, under the same tag.
	 */
	public MessageCenterInfo getShopMessage(Map<String, String> params) throws Exception {
		String paramsStr = buildJsonParams(params);
		Log.e("message/shopMessage", paramsStr);
		String keyStr = "message/shopMessage" + paramsStr + SIGN_KEY;
		List<NameValuePair> list = new ArrayList<NameValuePair>(2);
		list.add(new BasicNameValuePair("params", paramsStr));
		list.add(new BasicNameValuePair("sign", AppUtils.md5(keyStr)));
		String json = httpClient.post(BASE_URL + "message/shopMessage", list);
		Log.e("message/shopMessage", json);
		try {
			Gson gson = new Gson();
			MessageCenterInfo bean = gson.fromJson(json, MessageCenterInfo.class);
			return bean;
		} catch (Exception e) {
			 throw new ResponseParseException(e);
		}
	}
	
	/**
	 * Posts to "message/isSee"; only the generic Response is parsed, so any extra fields the reply
	 * holds are dropped.
	 */
	public Response markMessageSeen(Map<String, String> params) throws Exception {
		String paramsStr = buildJsonParams(params);
		Log.e("message/isSee", paramsStr);
		String keyStr = "message/isSee" + paramsStr + SIGN_KEY;
		List<NameValuePair> list = new ArrayList<NameValuePair>(2);
		list.add(new BasicNameValuePair("params", paramsStr));
		list.add(new BasicNameValuePair("sign", AppUtils.md5(keyStr)));
		String json = httpClient.post(BASE_URL + "message/isSee", list);
		Log.e("message/isSee", json);
		try {
			Gson gson = new Gson();
			Response bean = gson.fromJson(json, Response.class);
			return bean;
		} catch (Exception e) {
			 throw new ResponseParseException(e);
		}
	}
	
	/**
	 * Posts to "message/del" with the same sign-then-post sequence and returns the generic
	 * Response.
	 */
	public Response deleteMessage(Map<String, String> params) throws Exception {
		String paramsStr = buildJsonParams(params);
		Log.e("message/del", paramsStr);
		String keyStr = "message/del" + paramsStr + SIGN_KEY;
		List<NameValuePair> list = new ArrayList<NameValuePair>(2);
		list.add(new BasicNameValuePair("params", paramsStr));
		list.add(new BasicNameValuePair("sign", AppUtils.md5(keyStr)));
		String json = httpClient.post(BASE_URL + "message/del", list);
		Log.e("message/del", json);
		try {
			Gson gson = new Gson();
			Response bean = gson.fromJson(json, Response.class);
			return bean;
		} catch (Exception e) {
			 throw new ResponseParseException(e);
		}
	}
	
	/**
	 * Posts to "message/shopNoSee" and parses the reply into MessageUnreadCountInfo.
	 */
	public MessageUnreadCountInfo getUnreadMessageCount(Map<String, String> params) throws Exception {
		String paramsStr = buildJsonParams(params);
		Log.e("message/shopNoSee", paramsStr);
		String keyStr = "message/shopNoSee" + paramsStr + SIGN_KEY;
		List<NameValuePair> list = new ArrayList<NameValuePair>(2);
		list.add(new BasicNameValuePair("params", paramsStr));
		list.add(new BasicNameValuePair("sign", AppUtils.md5(keyStr)));
		String json = httpClient.post(BASE_URL + "message/shopNoSee", list);
		Log.e("message/shopNoSee", json);
		try {
			Gson gson = new Gson();
			MessageUnreadCountInfo bean = gson.fromJson(json, MessageUnreadCountInfo.class);
			return bean;
		} catch (Exception e) {
			 throw new ResponseParseException(e);
		}
	}
	
	/**
	 * Posts to "shoporder/expressList" and parses WuliuInfo. As in every endpoint method, the path
	 * is written once in the sign input and once in the URL, so renaming an endpoint means editing
	 * both strings identically.
	 */
	public WuliuInfo getExpressList(Map<String, String> params) throws Exception {
		String paramsStr = buildJsonParams(params);
		Log.e("shoporder/expressList", paramsStr);
		String keyStr = "shoporder/expressList" + paramsStr
				+ SIGN_KEY;
		List<NameValuePair> list = new ArrayList<NameValuePair>(2);
		list.add(new BasicNameValuePair("params", paramsStr));
		list.add(new BasicNameValuePair("sign", AppUtils.md5(keyStr)));
		String json = httpClient.post(BASE_URL + "shoporder/expressList",
				list);
		Log.e("throws Exception", json);
		try {
			Gson gson = new Gson();
			WuliuInfo bean = gson.fromJson(json, WuliuInfo.class);
			return bean;
		} catch (Exception e) {
			 throw new ResponseParseException(e);
		}
	}
	
	/**
	 * Posts to "shopuser/login" and parses LoginInfo; the reply is logged with a "json=" prefix,
	 * so a null body prints as the text json=null.
	 */
	public LoginInfo login(Map<String, String> params) throws Exception {
		String paramsStr = buildJsonParams(params);
		String keyStr = "shopuser/login" + paramsStr + SIGN_KEY;
		List<NameValuePair> list = new ArrayList<NameValuePair>(2);
		list.add(new BasicNameValuePair("params", paramsStr));
		list.add(new BasicNameValuePair("sign", AppUtils.md5(keyStr)));
		String json = httpClient.post(BASE_URL + "shopuser/login",
				list);
		Log.e("shopuser/login", "json="+json);
		try {
			Gson gson = new Gson();
			LoginInfo bean = gson.fromJson(json, LoginInfo.class);
			return bean;
		} catch (Exception e) {
			 throw new ResponseParseException(e);
		}
	}

	/**
	 * 取消当前已发起的连接。
	 */
	public void reset() {
		httpClient.cancel();
	}

	/**
	 * Builds a flat JSON object whose values are all strings, producing the exact text that is
	 * both signed and sent. A null map throws NullPointerException at the keySet call, and an
	 * empty map skips the loop and yields {}.
	 */
	private String buildJsonParams(Map<String, String> params) {
		StringBuffer sb = new StringBuffer();
		sb.setLength(0);
		sb.append("{");
		// Keys are copied once into an array, and entry order follows the map's own iteration
		// order; any order works because the result is signed and sent as the same string.
		Object[] keys = params.keySet().toArray();
		// Disabling HTML escaping keeps characters such as <, > and & literal in the output
		// instead of replacing them with Unicode escape sequences, so the signed text keeps those
		// characters as the caller passed them.
		Gson gson = new GsonBuilder().disableHtmlEscaping().create();
		// Walks the keys by index so the last entry can be told apart and written without a
		// trailing comma; for {a=1, b=2} the result is {"a":"1","b":"2"}.
		for (int i = 0; i < params.size(); i++) {
			// 由 Gson 转义值中的反斜杠、双引号和控制字符（去掉它加的引号），保证生成合法的 JSON
			String value = gson.toJson(String.valueOf(params.get(keys[i])));
			// Example: for the value a"b, Gson returns the six characters "a\"b", and cutting the
			// first and last character leaves a\"b, which is wrapped in fresh quotes below.
			value = value.substring(1, value.length() - 1);
			// Keys are written as given with no escaping, so they must not contain quotes,
			// backslashes or control characters for the result to stay valid JSON.
			if (i != params.size() - 1) {
				sb.append("\"" + keys[i] + "\"" + ":" + "\""
						+ value + "\"" + ",");
			} else {
				sb.append("\"" + keys[i] + "\"" + ":" + "\""
						+ value + "\"");
			}
		}
		// Closes the object; with one entry {k=v} the output is {"k":"v"}.
		return sb.append("}").toString();
	}

	/**
	 * Posts to "shopuser/change_pwd" and parses the generic Response; like login, it logs only the
	 * reply, with a "json=" prefix.
	 */
	public Response changePassword(Map<String, String> params) throws Exception {
		String paramsStr = buildJsonParams(params);
		String keyStr = "shopuser/change_pwd" + paramsStr + SIGN_KEY;
		List<NameValuePair> list = new ArrayList<NameValuePair>(2);
		list.add(new BasicNameValuePair("params", paramsStr));
		list.add(new BasicNameValuePair("sign", AppUtils.md5(keyStr)));
		String json = httpClient.post(BASE_URL + "shopuser/change_pwd",
				list);
		Log.e("shopuser/change_pwd", "json="+json);
		try {
			Gson gson = new Gson();
			Response bean = gson.fromJson(json, Response.class);
			return bean;
		} catch (Exception e) {
			 throw new ResponseParseException(e);
		}
	}
	
	/**
	 * Posts to "shopuser/init_home" and parses HomeInfo; the reply and the params are logged on
	 * one line, so each reply can be matched to the request that produced it.
	 */
	public HomeInfo getHomeInfo(Map<String, String> params) throws Exception {
		String paramsStr = buildJsonParams(params);
		String keyStr = "shopuser/init_home" + paramsStr + SIGN_KEY;
		List<NameValuePair> list = new ArrayList<NameValuePair>(2);
		list.add(new BasicNameValuePair("params", paramsStr));
		list.add(new BasicNameValuePair("sign", AppUtils.md5(keyStr)));
		String json = httpClient.post(BASE_URL + "shopuser/init_home",
				list);
		Log.e("shopuser/init_home", "json="+json+"    "+"params="+paramsStr);
		try {
			Gson gson = new Gson();
			HomeInfo bean = gson.fromJson(json, HomeInfo.class);
			return bean;
		} catch (Exception e) {
			 throw new ResponseParseException(e);
		}
	}
	
	/**
	 * Posts to "im/register" and parses the generic Response, logging the params before sending.
	 */
	public Response registerIm(Map<String, String> params) throws Exception {
		String paramsStr = buildJsonParams(params);
		Log.e("im/register", paramsStr);
		String keyStr = "im/register" + paramsStr + SIGN_KEY;
		List<NameValuePair> list = new ArrayList<NameValuePair>(2);
		list.add(new BasicNameValuePair("params", paramsStr));
		list.add(new BasicNameValuePair("sign", AppUtils.md5(keyStr)));
		String json = httpClient.post(BASE_URL + "im/register", list);
		Log.e("im/register", json);
		try {
			Gson gson = new Gson();
			Response bean = gson.fromJson(json, Response.class);
			return bean;
		} catch (Exception e) {
			 throw new ResponseParseException(e);
		}
	}
	
	/**
	 * Posts to "im/set_chatlist" and returns the generic Response.
	 */
	public Response setChatList(Map<String, String> params) throws Exception {
		String paramsStr = buildJsonParams(params);
		Log.e("im/set_chatlist", paramsStr);
		String keyStr = "im/set_chatlist" + paramsStr + SIGN_KEY;
		List<NameValuePair> list = new ArrayList<NameValuePair>(2);
		list.add(new BasicNameValuePair("params", paramsStr));
		list.add(new BasicNameValuePair("sign", AppUtils.md5(keyStr)));
		String json = httpClient.post(BASE_URL + "im/set_chatlist", list);
		Log.e("im/set_chatlist", json);
		try {
			Gson gson = new Gson();
			Response bean = gson.fromJson(json, Response.class);
			return bean;
		} catch (Exception e) {
			 throw new ResponseParseException(e);
		}
	}
	
	/**
	 * Posts to "im/get_chatlist" and parses the reply into EMContactListInfo.
	 */
	public EMContactListInfo getChatList(Map<String, String> params) throws Exception {
		String paramsStr = buildJsonParams(params);
		Log.e("im/get_chatlist", paramsStr);
		String keyStr = "im/get_chatlist" + paramsStr + SIGN_KEY;
		List<NameValuePair> list = new ArrayList<NameValuePair>(2);
		list.add(new BasicNameValuePair("params", paramsStr));
		list.add(new BasicNameValuePair("sign", AppUtils.md5(keyStr)));
		String json = httpClient.post(BASE_URL + "im/get_chatlist", list);
		Log.e("im/get_chatlist", json);
		try {
			Gson gson = new Gson();
			EMContactListInfo bean = gson.fromJson(json, EMContactListInfo.class);
			return bean;
		} catch (Exception e) {
			 throw new ResponseParseException(e);
		}
	}
	
	/**
	 * Posts to "im/get_history" and parses the reply into EMChatHistoryListInfo.
	 */
	public EMChatHistoryListInfo getChatHistory(Map<String, String> params) throws Exception {
		String paramsStr = buildJsonParams(params);
		Log.e("im/get_history", paramsStr);
		String keyStr = "im/get_history" + paramsStr + SIGN_KEY;
		List<NameValuePair> list = new ArrayList<NameValuePair>(2);
		list.add(new BasicNameValuePair("params", paramsStr));
		list.add(new BasicNameValuePair("sign", AppUtils.md5(keyStr)));
		String json = httpClient.post(BASE_URL + "im/get_history", list);
		Log.e("im/get_history", json);
		try {
			Gson gson = new Gson();
			EMChatHistoryListInfo bean = gson.fromJson(json, EMChatHistoryListInfo.class);
			return bean;
		} catch (Exception e) {
			 throw new ResponseParseException(e);
		}
	}
	
	/**
	 * Posts to "im/del_chatlist" and returns the generic Response.
	 */
	public Response deleteChatList(Map<String, String> params) throws Exception {
		String paramsStr = buildJsonParams(params);
		Log.e("im/del_chatlist", paramsStr);
		String keyStr = "im/del_chatlist" + paramsStr + SIGN_KEY;
		List<NameValuePair> list = new ArrayList<NameValuePair>(2);
		list.add(new BasicNameValuePair("params", paramsStr));
		list.add(new BasicNameValuePair("sign", AppUtils.md5(keyStr)));
		String json = httpClient.post(BASE_URL + "im/del_chatlist", list);
		Log.e("im/del_chatlist", json);
		try {
			Gson gson = new Gson();
			Response bean = gson.fromJson(json, Response.class);
			return bean;
		} catch (Exception e) {
			 throw new ResponseParseException(e);
		}
	}
	
	/**
	 * Posts to "shoporder/get_order_manage" and parses OrderManageInfo, logging the reply and the
	 * params together as getHomeInfo does.
	 */
	public OrderManageInfo getOrderManage(Map<String, String> params) throws Exception {
		String paramsStr = buildJsonParams(params);
		String keyStr = "shoporder/get_order_manage" + paramsStr + SIGN_KEY;
		List<NameValuePair> list = new ArrayList<NameValuePair>(2);
		list.add(new BasicNameValuePair("params", paramsStr));
		list.add(new BasicNameValuePair("sign", AppUtils.md5(keyStr)));
		String json = httpClient.post(BASE_URL + "shoporder/get_order_manage",
				list);
		Log.e("shoporder/get_order_manage", "json="+json+"    "+"params="+paramsStr);
		try {
			Gson gson = new Gson();
			OrderManageInfo bean = gson.fromJson(json, OrderManageInfo.class);
			return bean;
		} catch (Exception e) {
			 throw new ResponseParseException(e);
		}
	}
	
	/**
	 * Posts to "shoporder/get_order_list" and parses OrderListInfo; searchOrder parses into the
	 * same type.
	 */
	public OrderListInfo getOrderList(Map<String, String> params) throws Exception {
		String paramsStr = buildJsonParams(params);
		Log.e("shoporder/get_order_list", paramsStr);
		String keyStr = "shoporder/get_order_list" + paramsStr + SIGN_KEY;
		List<NameValuePair> list = new ArrayList<NameValuePair>(2);
		list.add(new BasicNameValuePair("params", paramsStr));
		list.add(new BasicNameValuePair("sign", AppUtils.md5(keyStr)));
		String json = httpClient.post(BASE_URL + "shoporder/get_order_list", list);
		Log.e("shoporder/get_order_list", json);
		try {
			Gson gson = new Gson();
			OrderListInfo bean = gson.fromJson(json, OrderListInfo.class);
			return bean;
		} catch (Exception e) {
			 throw new ResponseParseException(e);
		}
	}
	
	/**
	 * Posts to "shopappeal/get_appeal_list" and parses AppealListInfo; the params are not logged
	 * before the request, only the reply after it.
	 */
	public AppealListInfo getAppealList(Map<String, String> params) throws Exception {
		String paramsStr = buildJsonParams(params);
		String keyStr = "shopappeal/get_appeal_list" + paramsStr + SIGN_KEY;
		List<NameValuePair> list = new ArrayList<NameValuePair>(2);
		list.add(new BasicNameValuePair("params", paramsStr));
		list.add(new BasicNameValuePair("sign", AppUtils.md5(keyStr)));
		String json = httpClient.post(BASE_URL + "shopappeal/get_appeal_list",list);
		Log.e("shopappeal/get_appeal_list", json);
		try {
			Gson gson = new Gson();
			AppealListInfo bean = gson.fromJson(json, AppealListInfo.class);
			return bean;
		} catch (Exception e) {
			 throw new ResponseParseException(e);
		}
	}
	
	/**
	 * Posts to "shopappeal/get_detail" and parses the reply into AppealDetailInfo.
	 */
	public AppealDetailInfo getAppealDetail(Map<String, String> params) throws Exception {
		String paramsStr = buildJsonParams(params);
		String keyStr = "shopappeal/get_detail" + paramsStr + SIGN_KEY;
		List<NameValuePair> list = new ArrayList<NameValuePair>(2);
		list.add(new BasicNameValuePair("params", paramsStr));
		list.add(new BasicNameValuePair("sign", AppUtils.md5(keyStr)));
		String json = httpClient.post(BASE_URL + "shopappeal/get_detail",list);
		Log.e("shopappeal/get_detail", json);
		try {
			Gson gson = new Gson();
			AppealDetailInfo bean = gson.fromJson(json, AppealDetailInfo.class);
			return bean;
		} catch (Exception e) {
			 throw new ResponseParseException(e);
		}
	}
	
	/**
	 * Posts to "shopversion/check_version" and parses the reply into UpdateInfo.
	 */
	public UpdateInfo checkVersion(Map<String, String> params) throws Exception {
		String paramsStr = buildJsonParams(params);
		Log.e("shopversion/check_version", paramsStr);
		String keyStr = "shopversion/check_version" + paramsStr + SIGN_KEY;
		List<NameValuePair> list = new ArrayList<NameValuePair>(2);
		list.add(new BasicNameValuePair("params", paramsStr));
		list.add(new BasicNameValuePair("sign", AppUtils.md5(keyStr)));
		String json = httpClient.post(BASE_URL + "shopversion/check_version", list);
		Log.e("shopversion/check_version", json);
		try {
			Gson gson = new Gson();
			UpdateInfo bean = gson.fromJson(json, UpdateInfo.class);
			return bean;
		} catch (Exception e) {
			 throw new ResponseParseException(e);
		}
	}
	
	/**
	 * Posts to "shoporder/get_order_detail" and parses the reply into OrderDetailInfo.
	 */
	public OrderDetailInfo getOrderDetail(Map<String, String> params) throws Exception {
		String paramsStr = buildJsonParams(params);
		Log.e("shoporder/get_order_detail", paramsStr);
		String keyStr = "shoporder/get_order_detail" + paramsStr + SIGN_KEY;
		List<NameValuePair> list = new ArrayList<NameValuePair>(2);
		list.add(new BasicNameValuePair("params", paramsStr));
		list.add(new BasicNameValuePair("sign", AppUtils.md5(keyStr)));
		String json = httpClient.post(BASE_URL + "shoporder/get_order_detail", list);
		Log.e("shoporder/get_order_detail", json);
		try {
			Gson gson = new Gson();
			OrderDetailInfo bean = gson.fromJson(json, OrderDetailInfo.class);
			return bean;
		} catch (Exception e) {
			 throw new ResponseParseException(e);
		}
	}
	
	/**
	 * Posts to "shoporder/handle_return"; the result is only the generic Response, so callers read
	 * the outcome from its fields alone.
	 */
	public Response handleReturn(Map<String, String> params) throws Exception {
		String paramsStr = buildJsonParams(params);
		Log.e("shoporder/handle_return", paramsStr);
		String keyStr = "shoporder/handle_return" + paramsStr + SIGN_KEY;
		List<NameValuePair> list = new ArrayList<NameValuePair>(2);
		list.add(new BasicNameValuePair("params", paramsStr));
		list.add(new BasicNameValuePair("sign", AppUtils.md5(keyStr)));
		String json = httpClient.post(BASE_URL + "shoporder/handle_return", list);
		Log.e("shoporder/handle_return", json);
		try {
			Gson gson = new Gson();
			Response bean = gson.fromJson(json, Response.class);
			return bean;
		} catch (Exception e) {
			 throw new ResponseParseException(e);
		}
	}
	
	/**
	 * Posts to "shoporder/dispatch_goods" and returns the generic Response.
	 */
	public Response dispatchGoods(Map<String, String> params) throws Exception {
		String paramsStr = buildJsonParams(params);
		Log.e("shoporder/dispatch_goods", paramsStr);
		String keyStr = "shoporder/dispatch_goods" + paramsStr + SIGN_KEY;
		List<NameValuePair> list = new ArrayList<NameValuePair>(2);
		list.add(new BasicNameValuePair("params", paramsStr));
		list.add(new BasicNameValuePair("sign", AppUtils.md5(keyStr)));
		String json = httpClient.post(BASE_URL + "shoporder/dispatch_goods", list);
		Log.e("shoporder/dispatch_goods", json);
		try {
			Gson gson = new Gson();
			Response bean = gson.fromJson(json, Response.class);
			return bean;
		} catch (Exception e) {
			 throw new ResponseParseException(e);
		}
	}
	
	/**
	 * Posts to "shoporder/change_price" and returns the generic Response.
	 */
	public Response changePrice(Map<String, String> params) throws Exception {
		String paramsStr = buildJsonParams(params);
		Log.e("shoporder/change_price", paramsStr);
		String keyStr = "shoporder/change_price" + paramsStr + SIGN_KEY;
		List<NameValuePair> list = new ArrayList<NameValuePair>(2);
		list.add(new BasicNameValuePair("params", paramsStr));
		list.add(new BasicNameValuePair("sign", AppUtils.md5(keyStr)));
		String json = httpClient.post(BASE_URL + "shoporder/change_price", list);
		Log.e("shoporder/change_price", json);
		try {
			Gson gson = new Gson();
			Response bean = gson.fromJson(json, Response.class);
			return bean;
		} catch (Exception e) {
			 throw new ResponseParseException(e);
		}
	}
	
	/**
	 * Posts to "shoporder/cancel_order" and returns the generic Response.
	 */
	public Response cancelOrder(Map<String, String> params) throws Exception {
		String paramsStr = buildJsonParams(params);
		Log.e("shoporder/cancel_order", paramsStr);
		String keyStr = "shoporder/cancel_order" + paramsStr + SIGN_KEY;
		List<NameValuePair> list = new ArrayList<NameValuePair>(2);
		list.add(new BasicNameValuePair("params", paramsStr));
		list.add(new BasicNameValuePair("sign", AppUtils.md5(keyStr)));
		String json = httpClient.post(BASE_URL + "shoporder/cancel_order", list);
		Log.e("shoporder/cancel_order", json);
		try {
			Gson gson = new Gson();
			Response bean = gson.fromJson(json, Response.class);
			return bean;
		} catch (Exception e) {
			 throw new ResponseParseException(e);
		}
	}
	
	/**
	 * Posts to "shoporder/accept_order" and returns the generic Response.
	 */
	public Response acceptOrder(Map<String, String> params) throws Exception {
		String paramsStr = buildJsonParams(params);
		Log.e("shoporder/accept_order", paramsStr);
		String keyStr = "shoporder/accept_order" + paramsStr + SIGN_KEY;
		List<NameValuePair> list = new ArrayList<NameValuePair>(2);
		list.add(new BasicNameValuePair("params", paramsStr));
		list.add(new BasicNameValuePair("sign", AppUtils.md5(keyStr)));
		String json = httpClient.post(BASE_URL + "shoporder/accept_order", list);
		Log.e("shoporder/accept_order", json);
		try {
			Gson gson = new Gson();
			Response bean = gson.fromJson(json, Response.class);
			return bean;
		} catch (Exception e) {
			 throw new ResponseParseException(e);
		}
	}
	
	/**
	 * Posts to "shoporder/search_order" but parses into OrderListInfo, the same type as
	 * getOrderList, so both replies are read with one shape.
	 */
	public OrderListInfo searchOrder(Map<String, String> params) throws Exception {
		String paramsStr = buildJsonParams(params);
		Log.e("shoporder/search_order", paramsStr);
		String keyStr = "shoporder/search_order" + paramsStr + SIGN_KEY;
		List<NameValuePair> list = new ArrayList<NameValuePair>(2);
		list.add(new BasicNameValuePair("params", paramsStr));
		list.add(new BasicNameValuePair("sign", AppUtils.md5(keyStr)));
		String json = httpClient.post(BASE_URL + "shoporder/search_order", list);
		Log.e("shoporder/search_order", json);
		try {
			Gson gson = new Gson();
			OrderListInfo bean = gson.fromJson(json, OrderListInfo.class);
			return bean;
		} catch (Exception e) {
			 throw new ResponseParseException(e);
		}
	}
	
	/**
	 * Posts to "shoporder/get_pay_list" and parses the reply into PayListInfo.
	 */
	public PayListInfo getPayList(Map<String, String> params) throws Exception {
		String paramsStr = buildJsonParams(params);
		Log.e("shoporder/get_pay_list", paramsStr);
		String keyStr = "shoporder/get_pay_list" + paramsStr + SIGN_KEY;
		List<NameValuePair> list = new ArrayList<NameValuePair>(2);
		list.add(new BasicNameValuePair("params", paramsStr));
		list.add(new BasicNameValuePair("sign", AppUtils.md5(keyStr)));
		String json = httpClient.post(BASE_URL + "shoporder/get_pay_list", list);
		Log.e("shoporder/get_pay_list", json);
		try {
			Gson gson = new Gson();
			PayListInfo bean = gson.fromJson(json, PayListInfo.class);
			return bean;
		} catch (Exception e) {
			 throw new ResponseParseException(e);
		}
	}
	
	/**
	 * Posts to "shopcommen/get_comment_list" and parses CommentListInfo; the path must match
	 * character for character in the sign input and the URL.
	 */
	public CommentListInfo getCommentList(Map<String,String> params) throws Exception {
		String paramsStr = buildJsonParams(params);
		Log.e("shopcommen/get_comment_list", paramsStr);
		String keyStr = "shopcommen/get_comment_list" + paramsStr + SIGN_KEY;
		List<NameValuePair> list = new ArrayList<NameValuePair>(2);
		list.add(new BasicNameValuePair("params", paramsStr));
		list.add(new BasicNameValuePair("sign", AppUtils.md5(keyStr)));
		String json = httpClient.post(BASE_URL + "shopcommen/get_comment_list", list);
		Log.e("shopcommen/get_comment_list", json);
		try {
			Gson gson = new Gson();
			CommentListInfo bean = gson.fromJson(json, CommentListInfo.class);
			return bean;
		} catch (Exception e) {
			 throw new ResponseParseException(e);
		}
	}
	
	/**
	 * Posts to "user/add_logo" and returns the generic Response.
	 */
	public Response addLogo(Map<String, String> params) throws Exception {
		String paramsStr = buildJsonParams(params);
		Log.e("user/add_logo", paramsStr);
		String keyStr = "user/add_logo" + paramsStr + SIGN_KEY;
		List<NameValuePair> list = new ArrayList<NameValuePair>(2);
		list.add(new BasicNameValuePair("params", paramsStr));
		list.add(new BasicNameValuePair("sign", AppUtils.md5(keyStr)));
		String json = httpClient.post(BASE_URL + "user/add_logo", list);
		Log.e("user/add_logo", json);
		try {
			Gson gson = new Gson();
			Response bean = gson.fromJson(json, Response.class);
			return bean;
		} catch (Exception e) {
			 throw new ResponseParseException(e);
		}
	}
	
	/**
	 * Posts to "user/del_logo" and returns the generic Response.
	 */
	public Response deleteLogo(Map<String, String> params) throws Exception {
		String paramsStr = buildJsonParams(params);
		Log.e("user/del_logo", paramsStr);
		String keyStr = "user/del_logo" + paramsStr + SIGN_KEY;
		List<NameValuePair> list = new ArrayList<NameValuePair>(2);
		list.add(new BasicNameValuePair("params", paramsStr));
		list.add(new BasicNameValuePair("sign", AppUtils.md5(keyStr)));
		String json = httpClient.post(BASE_URL + "user/del_logo", list);
		Log.e("user/del_logo", json);
		try {
			Gson gson = new Gson();
			Response bean = gson.fromJson(json, Response.class);
			return bean;
		} catch (Exception e) {
			 throw new ResponseParseException(e);
		}
	}
	
	/**
	 * Posts to "cart/balance" and parses the reply into BalanceInfo.
	 */
	public BalanceInfo getBalance(Map<String, String> params) throws Exception {
		String paramsStr = buildJsonParams(params);
		Log.e("cart/balance", paramsStr);
		String keyStr = "cart/balance" + paramsStr + SIGN_KEY;
		List<NameValuePair> list = new ArrayList<NameValuePair>(2);
		list.add(new BasicNameValuePair("params", paramsStr));
		list.add(new BasicNameValuePair("sign", AppUtils.md5(keyStr)));
		String json = httpClient.post(BASE_URL + "cart/balance", list);
		Log.e("cart/balance", json);
		try {
			Gson gson = new Gson();
			BalanceInfo bean = gson.fromJson(json, BalanceInfo.class);
			return bean;
		} catch (Exception e) {
			 throw new ResponseParseException(e);
		}
	}
	
	/**
	 * Posts to "money/outcharge" and parses the reply into ChargeInfo, with the same logging
	 * before and after the request as most endpoint methods.
	 */
	public ChargeInfo getOutcharge(Map<String, String> params) throws Exception {
		String paramsStr = buildJsonParams(params);
		Log.e("money/outcharge", paramsStr);
		String keyStr = "money/outcharge" + paramsStr + SIGN_KEY;
		List<NameValuePair> list = new ArrayList<NameValuePair>(2);
		list.add(new BasicNameValuePair("params", paramsStr));
		list.add(new BasicNameValuePair("sign", AppUtils.md5(keyStr)));
		String json = httpClient.post(BASE_URL + "money/outcharge", list);
		Log.e("money/outcharge", json);
		try {
			Gson gson = new Gson();
			ChargeInfo bean = gson.fromJson(json, ChargeInfo.class);
			return bean;
		} catch (Exception e) {
			 throw new ResponseParseException(e);
		}
	}
}
