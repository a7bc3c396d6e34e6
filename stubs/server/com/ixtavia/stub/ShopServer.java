/*
 * 商城服务器 (http://api.shop.example/) 的替身: 真实服务器无法获得.
 * 在 127.0.0.1 上应答 ShopApiClient 的全部 32 个接口: POST 表单 params (JSON) + sign = md5(接口路径 + params + 签名密钥),
 * 签名不对回 {"code":0,"msg":"签名错误"}. 状态在内存中 (ShopState, 由 seed.json 读入), 每个应答都由请求和状态算出;
 * 应答的键是应用 model 类的字段名. 它下发的图片 (/files/*.png)、APK (/files/*.apk) 和物流页 (/wuliu?id=) 也由它自己提供,
 * 地址取自请求的 Host. 测试中: new ShopServer().start() / baseUrl() / stop(); 单独运行: java com.ixtavia.stub.ShopServer [端口].
 */
package com.ixtavia.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixtavia.stub.ShopState.Appeal;
import com.ixtavia.stub.ShopState.Chat;
import com.ixtavia.stub.ShopState.Comment;
import com.ixtavia.stub.ShopState.Contact;
import com.ixtavia.stub.ShopState.Customer;
import com.ixtavia.stub.ShopState.Express;
import com.ixtavia.stub.ShopState.Goods;
import com.ixtavia.stub.ShopState.Message;
import com.ixtavia.stub.ShopState.Order;
import com.ixtavia.stub.ShopState.Payment;
import com.ixtavia.stub.ShopState.Shop;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public class ShopServer {

	/** 与 ShopApiClient.SIGN_KEY 相同 */
	public static final String SIGN_KEY = "YOUR_SIGN_KEY";

	/** 每页条数 */
	public static final int PAGE_SIZE = 10;

	private final HttpServer server;
	private final ExecutorService executor = Executors.newCachedThreadPool();
	private ShopState state;
	private final Gson gson = new Gson();

	public ShopServer() throws Exception {
		this(0);
	}

	public ShopServer(int port) throws Exception {
		this(port, ShopState.load());
	}

	public ShopServer(int port, ShopState state) throws IOException {
		this.state = state;
		// The server listens on the loopback address only, so unlike a public shop server it
		// answers only clients on this machine.
		server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
		server.createContext("/", this::handle);
		server.setExecutor(executor);
	}

	public void start() {
		server.start();
	}

	public void stop() {
		server.stop(0);
		executor.shutdownNow();
	}

	/** 例如 "http://127.0.0.1:PORT/" */
	public String baseUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	public ShopState state() {
		return state;
	}

	/** 重新从种子数据载入状态 */
	public void reset() throws Exception {
		state = ShopState.load();
	}

	public static void main(String[] args) throws Exception {
		ShopServer s = new ShopServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
		s.start();
		System.out.println(s.baseUrl());
	}

	// ---------------------------------------------------------------- HTTP

	private void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath().substring(1);
			String host = ex.getRequestHeaders().getFirst("Host");
			String base = host != null ? "http://" + host + "/" : baseUrl();
			if (path.startsWith("files/")) {
				serveFile(ex, path.substring(6));
			} else if (path.equals("wuliu")) {
				String query = ex.getRequestURI().getQuery();
				send(ex, 200, "text/html; charset=utf-8", wuliuPage(query == null ? "" : query.replace("id=", "")));
			} else if (ex.getRequestMethod().equals("POST")) {
				Map<String, String> form = parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
				String params = form.getOrDefault("params", "");
				JsonObject reply;
				if (!md5(path + params + SIGN_KEY).equals(form.get("sign"))) {
					reply = fail("签名错误");
				} else {
					Map<String, String> p = new HashMap<String, String>();
					for (Map.Entry<String, JsonElement> e : gson.fromJson(strict(params), JsonObject.class).entrySet()) {
						p.put(e.getKey(), e.getValue().isJsonNull() ? "" : e.getValue().getAsString());
					}
					synchronized (state) {
						reply = answer(path, p, base);
					}
				}
				send(ex, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
			} else {
				send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
			}
		} catch (Exception e) {
			e.printStackTrace();
			send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	/** 与真实服务器的 JSON 解析一样, 字符串中未转义的控制字符 (换行、制表符等) 不合法; Gson 的宽松解析会放过它们 */
	private static String strict(String json) {
		boolean inString = false;
		for (int i = 0; i < json.length(); i++) {
			char c = json.charAt(i);
			if (c == '"') inString = !inString;
			else if (c == '\\') i++;
			else if (inString && c < 0x20) throw new IllegalArgumentException("JSON 字符串中有未转义的控制字符");
		}
		return json;
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	private static Map<String, String> parseForm(String body) throws Exception {
		Map<String, String> form = new HashMap<String, String>();
		for (String pair : body.split("&")) {
			int i = pair.indexOf('=');
			if (i > 0) {
				form.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
			}
		}
		return form;
	}

	/** /files/名字.png 为按名字着色的小图, /files/名字.apk 为一段字节 */
	private void serveFile(HttpExchange ex, String name) throws IOException {
		if (name.endsWith(".png")) {
			BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
			int color = name.hashCode() & 0xffffff;
			for (int x = 0; x < 64; x++) {
				for (int y = 0; y < 64; y++) {
					img.setRGB(x, y, (x < 4 || y < 4 || x > 59 || y > 59) ? 0xffffff : color);
				}
			}
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ImageIO.write(img, "png", out);
			send(ex, 200, "image/png", out.toByteArray());
		} else if (name.endsWith(".apk")) {
			byte[] apk = new byte[256 * 1024];
			for (int i = 0; i < apk.length; i++) {
				// These bytes never form a ZIP archive, which an Android package must be, so this
				// download cannot be installed.
				apk[i] = (byte) (i * 31 + name.length());
			}
			send(ex, 200, "application/vnd.android.package-archive", apk);
		} else {
			send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
		}
	}

	private byte[] wuliuPage(String orderId) {
		StringBuilder sb = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>物流信息</title></head><body>");
		synchronized (state) {
			Order o = state.order(orderId);
			if (o == null || o.send_name == null || o.send_name.isEmpty()) {
				sb.append("<p>没有物流信息</p>");
			} else {
				sb.append("<h3>").append(expressName(o)).append("</h3><p>").append(wuliuContent(o)).append("</p>");
			}
		}
		return sb.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8);
	}

	// ---------------------------------------------------------------- 接口

	private JsonObject answer(String path, Map<String, String> p, String base) {
		switch (path) {
		case "shopuser/login": {
			Shop s = state.shopByPhone(p.getOrDefault("phone", ""));
			if (s == null) return fail("该手机号未注册");
			if (!s.password.equals(p.get("password"))) return fail("密码错误");
			return obj("code", 1, "msg", "登录成功", "aid", s.aid, "sid", s.sid, "shopName", s.shopName, "type", s.type,
					"photo", base + "files/" + s.photo, "account", money(s.balance));
		}
		case "shopuser/change_pwd": {
			Shop s = state.shopByAid(p.get("aid"));
			if (s == null) return fail("用户不存在");
			if (!s.password.equals(p.get("password"))) return fail("原密码错误");
			s.password = p.get("newPassword");
			return ok("修改成功");
		}
		case "shopuser/init_home": {
			Shop s = state.shopBySid(p.get("sid"));
			if (s == null) return fail("用户不存在");
			double income = 0;
			for (Order o : s.orders) if (o.status.equals("5")) income += o.total;
			for (Payment pay : s.payments) if (pay.status.equals("5")) income += Double.parseDouble(pay.price);
			return obj("code", 1, "msg", "", "total", money(income), "account", money(s.balance),
					"expressCount", count(s, "1"), "returnCount", count(s, "8"), "acceptCount", count(s, "2"),
					"unUseCount", count(s, "3"));
		}
		case "shoporder/get_order_manage": {
			Shop s = state.shopBySid(p.get("sid"));
			if (s == null) return fail("用户不存在");
			return obj("code", 1, "msg", "", "payCount", count(s, "0"), "dispatchCount", count(s, "1"),
					"refundCount", count(s, "8"), "total", s.orders.size() + "");
		}
		case "shoporder/get_order_list":
		case "shoporder/search_order": {
			Shop s = state.shopBySid(p.get("sid"));
			if (s == null) return fail("用户不存在");
			String status = p.getOrDefault("status", "-1"), keyword = p.getOrDefault("keyword", "").trim();
			List<Order> found = new ArrayList<Order>();
			for (Order o : s.orders) {
				if (path.endsWith("get_order_list") ? (status.equals("-1") || status.equals(o.status))
						&& inRange(o.time, p.get("type")) : matches(o, keyword)) {
					found.add(o);
				}
			}
			found.sort((a, b) -> Long.compare(b.time, a.time));
			double total = 0;
			for (Order o : found) total += o.total;
			JsonArray list = new JsonArray();
			for (Order o : page(found, p.get("paging"))) {
				list.add(obj("orderId", o.orderId, "ordertotal", money(o.total), "goodsList", goods(o, base)));
			}
			return obj("code", 1, "msg", "", "cnt", found.size() + "", "total", money(total), "orderList", list);
		}
		case "shoporder/get_order_detail": {
			Order o = state.order(p.get("id"));
			if (o == null) return fail("订单不存在");
			Shop s = state.shopOfOrder(o.orderId);
			Customer c = buyer(o.buyer);
			JsonObject info = obj("kingd", o.kingd, "price", (float) o.total, "returnType", 0, "returnPrice", 0f,
					"returnRes", "", "pic", new JsonArray());
			if (o.refund != null) {
				JsonArray pics = new JsonArray();
				for (String pic : o.refund.pic) pics.add(base + "files/" + pic);
				info = obj("kingd", o.kingd, "price", (float) o.total, "returnType", o.refund.returnType,
						"returnPrice", (float) o.refund.returnPrice, "returnRes", o.refund.returnRes, "pic", pics);
			}
			boolean wuliu = o.send_name != null && !o.send_name.isEmpty();
			return obj("code", 1, "msg", "", "userName", c.name, "userPhone", c.phone, "userAddress", c.address,
					"status", o.status, "comment", o.comment == null ? "" : o.comment, "date", date(o.time),
					"shopName", s.shopName, "info", info, "wl_content", wuliuContent(o), "expressPrice", o.expressPrice,
					"goodsList", goods(o, base), "aid", c.aid, "nickName", c.nickname, "logo", base + "files/" + c.photo,
					"total", money(o.total), "ps", o.ps, "turn_url", wuliu ? base + "wuliu?id=" + o.orderId : "");
		}
		case "shoporder/change_price": {
			Order o = state.order(p.get("id"));
			if (o == null) return fail("订单不存在");
			if (!o.status.equals("0")) return fail("只有待付款的订单可以改价");
			double d;
			try {
				d = Double.parseDouble(p.get("price"));
			} catch (Exception e) {
				return fail("请输入正确的金额");
			}
			double total = "1".equals(p.get("type")) ? o.total + d : o.total - d;
			if (d <= 0 || total <= 0) return fail("请输入正确的金额");
			o.total = Math.round(total * 100) / 100.0;
			return ok("改价成功");
		}
		case "shoporder/cancel_order": {
			Order o = state.order(p.get("id"));
			if (o == null) return fail("订单不存在");
			if (!o.status.equals("0") && !o.status.equals("1")) return fail("该订单不能关闭");
			o.status = "6";
			return ok("订单已关闭");
		}
		case "shoporder/accept_order": {
			Order o = state.order(p.get("id"));
			if (o == null) return fail("订单不存在");
			if (!o.status.equals("2")) return fail("该订单不是待接单状态");
			o.status = "1".equals(p.get("type")) ? "3" : "6";
			return ok("1".equals(p.get("type")) ? "已接单" : "已拒绝接单");
		}
		case "shoporder/dispatch_goods": {
			Order o = state.order(p.get("id"));
			if (o == null) return fail("订单不存在");
			if (!o.status.equals("1")) return fail("该订单不是待发货状态");
			String name = p.getOrDefault("send_name", ""), num = p.getOrDefault("send_num", "");
			if (!o.ps.equals("0") && (state.express(name) == null || num.isEmpty())) return fail("请选择快递并填写运单号");
			o.send_name = name;
			o.send_num = num;
			o.status = "4";
			return ok("发货成功");
		}
		case "shoporder/handle_return": {
			Order o = state.order(p.get("id"));
			if (o == null) return fail("订单不存在");
			if (!o.status.equals("8") || o.refund == null) return fail("该订单没有退款申请");
			boolean agree = "1".equals(p.get("type"));
			o.status = agree ? "6" : o.refund.prev;
			o.refund = null;
			return ok(agree ? "已同意退款" : "已拒绝退款");
		}
		case "shoporder/expressList": {
			JsonArray list = new JsonArray();
			for (Express e : state.express) list.add(obj("send_name", e.send_name, "send_value", e.send_value));
			return obj("code", 1, "msg", "", "list", list);
		}
		case "shoporder/get_pay_list": {
			Shop s = state.shopBySid(p.get("sid"));
			if (s == null) return fail("用户不存在");
			List<Payment> found = new ArrayList<Payment>();
			for (Payment pay : s.payments) if (inRange(pay.time, p.get("type"))) found.add(pay);
			found.sort((a, b) -> Long.compare(b.time, a.time));
			double total = 0;
			for (Payment pay : found) if (pay.status.equals("5")) total += Double.parseDouble(pay.price);
			JsonArray list = new JsonArray();
			for (Payment pay : page(found, p.get("paging"))) {
				list.add(obj("nickname", buyer(pay.buyer).nickname, "status", pay.status, "date", date(pay.time),
						"orderId", pay.orderId, "price", pay.price));
			}
			return obj("code", 1, "msg", "", "cnt", found.size() + "", "total", money(total), "list", list);
		}
		case "shopcommen/get_comment_list": {
			Shop s = state.shopBySid(p.get("sid"));
			if (s == null) return fail("用户不存在");
			int good = 0, mid = 0, bad = 0;
			List<Comment> found = new ArrayList<Comment>();
			for (Comment c : s.comments) {
				int level = c.star >= 4 ? 1 : c.star == 3 ? 0 : -1; // 类型: 1 好评, 0 中评, -1 差评
				if (level == 1) good++; else if (level == 0) mid++; else bad++;
				if (String.valueOf(level).equals(p.get("type"))) found.add(c);
			}
			found.sort((a, b) -> Long.compare(b.time, a.time));
			JsonArray list = new JsonArray();
			for (Comment c : page(found, p.get("paging"))) {
				Order o = state.order(c.orderId);
				list.add(obj("aid", c.buyer, "orderId", c.orderId, "price", o == null ? "" : money(o.total),
						"status", o == null ? 5 : Integer.parseInt(o.status), "userName", buyer(c.buyer).nickname,
						"date", date(c.time), "content", c.content, "star", c.star + ""));
			}
			return obj("code", 1, "msg", "", "cnt", found.size() + "", "goodCount", good + "", "midCount", mid + "",
					"badCount", bad + "", "commentList", list);
		}
		case "shopappeal/get_appeal_list": {
			Shop s = state.shopBySid(p.get("sid"));
			if (s == null) return fail("用户不存在");
			List<Appeal> found = new ArrayList<Appeal>(s.appeals);
			found.sort((a, b) -> Long.compare(b.time, a.time));
			JsonArray list = new JsonArray();
			for (Appeal a : page(found, p.get("paging"))) {
				list.add(obj("appealDate", date(a.time), "id", a.id, "logo", base + "files/" + buyer(a.buyer).photo,
						"reason", a.reason, "responseDate", a.replyTime == 0 ? null : date(a.replyTime), "status", a.status));
			}
			return obj("code", 1, "msg", "", "cnt", found.size(), "appealList", list);
		}
		case "shopappeal/get_detail": {
			for (Shop s : state.shops) {
				for (Appeal a : s.appeals) {
					if (!a.id.equals(p.get("id"))) continue;
					String[] files = new String[3];
					for (int i = 0; i < 3; i++) files[i] = i < a.files.size() ? base + "files/" + a.files.get(i) : "";
					return obj("code", 1, "msg", "", "appealName", buyer(a.buyer).nickname, "beAppealName", s.shopName,
							"date", date(a.time), "orderId", a.orderId, "status", a.status, "comment", a.reason,
							"file1", files[0], "file2", files[1], "file3", files[2], "isReturn", a.isReturn,
							"price", a.price, "explain", a.explain);
				}
			}
			return fail("申诉不存在");
		}
		case "message/shopMessage": {
			Shop s = state.shopByAid(p.get("aid"));
			if (s == null) return fail("用户不存在");
			List<Message> found = new ArrayList<Message>(s.messages);
			found.sort((a, b) -> Long.compare(b.time, a.time));
			JsonArray list = new JsonArray();
			for (Message m : page(found, p.get("paging"))) {
				list.add(obj("aid", s.aid, "content", m.content, "creatDate", date(m.time), "id", m.id,
						"pic", base + "files/" + m.pic, "state", m.state));
			}
			return obj("code", 1, "msg", "", "cnt", found.size(), "info", list);
		}
		case "message/isSee":
		case "message/del": {
			for (Shop s : state.shops) {
				for (Iterator<Message> it = s.messages.iterator(); it.hasNext();) {
					Message m = it.next();
					if (!m.id.equals(p.get("id"))) continue;
					if (path.equals("message/del")) {
						it.remove();
						return ok("删除成功");
					}
					m.state = "1"; // -1 未读, 1 已读
					return ok("");
				}
			}
			return fail("消息不存在");
		}
		case "message/shopNoSee": {
			Shop s = state.shopByAid(p.get("aid"));
			if (s == null) return fail("用户不存在");
			int n = 0;
			for (Message m : s.messages) if (m.state.equals("-1")) n++;
			return obj("code", 1, "msg", "", "cnt", n);
		}
		case "im/register": {
			Shop s = state.shopByAid(p.get("aid"));
			if (s == null) return fail("用户不存在");
			s.imRegistered = true;
			return ok("");
		}
		case "im/set_chatlist": {
			Shop s = state.shopByAid(p.get("from_id"));
			if (s == null) return fail("用户不存在");
			for (Contact c : s.contacts) if (c.aid.equals(p.get("to_id"))) return ok("");
			Contact c = new Contact();
			c.aid = p.get("to_id");
			c.message = "";
			c.time = System.currentTimeMillis();
			s.contacts.add(c);
			return ok("");
		}
		case "im/get_chatlist": {
			Shop s = state.shopByAid(p.get("aid"));
			if (s == null) return fail("用户不存在");
			List<Contact> found = new ArrayList<Contact>(s.contacts);
			found.sort((a, b) -> Long.compare(b.time, a.time));
			JsonArray list = new JsonArray();
			for (Contact c : found) {
				Customer cu = buyer(c.aid);
				list.add(obj("aid", c.aid, "nickname", cu.nickname, "photoUrl", base + "files/" + cu.photo,
						"time", c.time + "", "message", c.message));
			}
			return obj("code", 1, "msg", "", "list", list);
		}
		case "im/del_chatlist": {
			Shop s = state.shopByAid(p.get("aid"));
			if (s == null) return fail("用户不存在");
			for (Iterator<Contact> it = s.contacts.iterator(); it.hasNext();) {
				if (it.next().aid.equals(p.get("to_id"))) {
					it.remove();
					return ok("删除成功");
				}
			}
			return fail("会话不存在");
		}
		case "im/get_history": {
			// cursor 为毫秒时间: 空或 0 取最新的一页, 否则取早于它的一页; 应答的 cursor 为本页最早一条的时间, 取完时 list 为空
			Shop s = state.shopByAid(p.get("aid"));
			if (s == null) return fail("用户不存在");
			String cursor = p.getOrDefault("cursor", "");
			long before = cursor.isEmpty() || cursor.equals("0") ? Long.MAX_VALUE : Long.parseLong(cursor);
			List<Chat> found = new ArrayList<Chat>();
			for (Chat c : s.history.getOrDefault(p.get("to_id"), new ArrayList<Chat>())) if (c.time < before) found.add(c);
			found.sort((a, b) -> Long.compare(a.time, b.time));
			found = found.subList(Math.max(0, found.size() - 20), found.size());
			JsonArray list = new JsonArray();
			for (Chat c : found) list.add(obj("from", c.from, "msg", c.msg, "time", c.time));
			String next = found.isEmpty() ? cursor : found.get(0).time + "";
			return obj("code", 1, "msg", "", "info", obj("cursor", next, "list", list));
		}
		case "shopversion/check_version": {
			if (compareVersion(state.version.versionName, p.getOrDefault("currentVersion", "0")) > 0) {
				return obj("code", 1, "msg", "发现新版本 " + state.version.versionName, "url", base + "files/" + state.version.apk);
			}
			return obj("code", 1, "msg", "已是最新版本", "url", "");
		}
		case "user/add_logo": {
			Shop s = state.shopByAid(p.get("aid"));
			if (s == null) return fail("用户不存在");
			s.device = new LinkedHashMap<String, String>(p);
			return ok("");
		}
		case "user/del_logo": {
			Shop s = state.shopByAid(p.get("aid"));
			if (s == null) return fail("用户不存在");
			s.device = null;
			return ok("");
		}
		case "user/setpaypw": {
			Shop s = state.shopByAid(p.get("aid"));
			if (s == null) return fail("用户不存在");
			if (p.getOrDefault("pw", "").isEmpty()) return fail("请输入交易密码");
			s.payPassword = p.get("pw");
			return ok("设置成功");
		}
		case "cart/balance": {
			Shop s = state.shopByAid(p.get("userId"));
			if (s == null) return fail("用户不存在");
			if (s.payPassword == null || s.payPassword.isEmpty()) return obj("code", 210, "msg", "请先设置交易密码");
			return obj("code", 1, "msg", "余额" + money(s.balance) + "元");
		}
		case "money/outcharge": {
			Shop s = state.shopByAid(p.get("aid"));
			if (s == null) return fail("用户不存在");
			if (s.payPassword == null || s.payPassword.isEmpty()) return obj("code", 210, "msg", "请先设置交易密码");
			String pw = p.getOrDefault("payPassWorld", "");
			if (!pw.equals(s.payPassword) && !pw.equals(md5(s.payPassword))) return fail("交易密码错误");
			double m;
			try {
				m = Double.parseDouble(p.get("money"));
			} catch (Exception e) {
				return fail("请输入正确的金额");
			}
			if (m <= 0) return fail("请输入正确的金额");
			if (m > s.balance + 1e-9) return fail("余额不足");
			s.balance = Math.round((s.balance - m) * 100) / 100.0;
			s.withdrawals.add(new LinkedHashMap<String, String>(p));
			return ok("提现申请已提交");
		}
		default:
			return fail("接口不存在");
		}
	}

	// ---------------------------------------------------------------- 工具

	private JsonArray goods(Order o, String base) {
		JsonArray list = new JsonArray();
		for (Goods g : o.goods) {
			list.add(obj("goodsAttr", g.goodsAttr, "goodsCount", g.goodsCount, "goodsId", g.goodsId,
					"goodsLogo", base + "files/" + g.goodsLogo, "goodsName", g.goodsName, "goodsPrice", g.goodsPrice));
		}
		return list;
	}

	private boolean matches(Order o, String keyword) {
		if (keyword.isEmpty()) return false;
		Customer c = buyer(o.buyer);
		if (o.orderId.contains(keyword) || c.name.contains(keyword) || c.nickname.contains(keyword)
				|| c.phone.contains(keyword)) return true;
		for (Goods g : o.goods) if (g.goodsName.contains(keyword)) return true;
		return false;
	}

	private String expressName(Order o) {
		Express e = state.express(o.send_name);
		return e == null ? o.send_name : e.send_value;
	}

	private String wuliuContent(Order o) {
		if (o.send_name == null || o.send_name.isEmpty()) return "";
		return "【" + expressName(o) + (o.send_name.equals("zixing") ? "】联系电话 " : "】运单号 ") + o.send_num + (o.status.equals("5") ? "，已签收" : "，已发货，运输中");
	}

	/** 买家 (种子里没有的 id 当作只有 id 的用户) */
	private Customer buyer(String aid) {
		Customer c = state.customer(aid);
		if (c == null) {
			c = new Customer();
			c.aid = c.nickname = c.name = aid;
			c.phone = c.address = "";
			c.photo = "user.png";
		}
		return c;
	}

	private static String count(Shop s, String status) {
		int n = 0;
		for (Order o : s.orders) if (o.status.equals(status)) n++;
		return n + "";
	}

	/** 日期范围: 0 全部, 1 一周内, 2 一个月内, 3 三个月内 */
	private static boolean inRange(long time, String type) {
		int days = "1".equals(type) ? 7 : "2".equals(type) ? 30 : "3".equals(type) ? 90 : 0;
		return days == 0 || time >= System.currentTimeMillis() - days * 86400000L;
	}

	/** paging 从 "1" 开始, 每页 PAGE_SIZE 条; 超出时为空 */
	private static <T> List<T> page(List<T> all, String paging) {
		int page;
		try {
			page = Math.max(1, Integer.parseInt(paging));
		} catch (Exception e) {
			page = 1;
		}
		int from = Math.min(all.size(), (page - 1) * PAGE_SIZE);
		return all.subList(from, Math.min(all.size(), from + PAGE_SIZE));
	}

	private static int compareVersion(String a, String b) {
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int u = i < x.length ? parseInt(x[i]) : 0, v = i < y.length ? parseInt(y[i]) : 0;
			if (u != v) return Integer.compare(u, v);
		}
		return 0;
	}

	private static int parseInt(String s) {
		try {
			return Integer.parseInt(s.replaceAll("\\D", ""));
		} catch (Exception e) {
			return 0;
		}
	}

	private static String money(Double d) {
		return d == null ? "" : String.format(Locale.US, "%.2f", d);
	}

	private static String date(long time) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(time));
	}

	/** 与 AppUtils.md5 相同: UTF-8, 小写十六进制 */
	static String md5(String s) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static JsonObject ok(String msg) {
		return obj("code", 1, "msg", msg);
	}

	private static JsonObject fail(String msg) {
		return obj("code", 0, "msg", msg);
	}

	private static JsonObject obj(Object... kv) {
		JsonObject o = new JsonObject();
		for (int i = 0; i < kv.length; i += 2) {
			String k = (String) kv[i];
			Object v = kv[i + 1];
			if (v instanceof JsonElement) o.add(k, (JsonElement) v);
			else if (v instanceof Number) o.addProperty(k, (Number) v);
			else o.addProperty(k, (String) v);
		}
		return o;
	}
}
