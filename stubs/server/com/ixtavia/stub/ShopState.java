/*
 * 商城服务器 (http://api.shop.example/) 的替身 ShopServer 的内存状态: 真实服务器无法获得.
 * 由 seed.json 读入 (ago 为几天前, agoMin 为几分钟前, 读入时换算成时间), 之后只在内存中修改.
 */
package com.ixtavia.stub;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopState {

	public static class Version { public String versionName, apk; }

	public static class Express { public String send_name, send_value; }

	public static class Customer { public String aid, nickname, name, phone, address, photo; }

	public static class Goods { public String goodsId, goodsName, goodsAttr, goodsPrice, goodsCount, goodsLogo; }

	public static class Refund { public int returnType; public double returnPrice; public String returnRes, prev; public List<String> pic = new ArrayList<String>(); }

	public static class Order {
		public String orderId, status, buyer, ps, expressPrice, comment, send_name, send_num;
		public int kingd;
		public double ago, total;
		public long time;
		public List<Goods> goods = new ArrayList<Goods>();
		public Refund refund;
	}

	public static class Message { public String id, content, pic, state; public double ago; public long time; }

	public static class Appeal {
		public String id, orderId, buyer, status, reason, isReturn, price, explain;
		public double ago;
		public Double replyAgo;
		public long time, replyTime;
		public List<String> files = new ArrayList<String>();
	}

	public static class Comment { public String orderId, buyer, content; public int star; public double ago; public long time; }

	public static class Payment { public String orderId, buyer, price, status; public double ago; public long time; }

	public static class Contact { public String aid, message; public double agoMin; public long time; }

	public static class Chat { public String from, msg; public double agoMin; public long time; }

	public static class Shop {
		public String aid, sid, phone, password, shopName, photo, payPassword;
		public int type;
		/** null: 还没有账户, account 回空 */
		public Double balance;
		public boolean imRegistered;
		public List<Order> orders = new ArrayList<Order>();
		public List<Message> messages = new ArrayList<Message>();
		public List<Appeal> appeals = new ArrayList<Appeal>();
		public List<Comment> comments = new ArrayList<Comment>();
		public List<Payment> payments = new ArrayList<Payment>();
		public List<Contact> contacts = new ArrayList<Contact>();
		public Map<String, List<Chat>> history = new HashMap<String, List<Chat>>();
		/** user/add_logo 登记的设备 (键为请求参数名), del_logo 后为 null */
		public Map<String, String> device;
		/** money/outcharge 成功的提现记录 (请求参数) */
		public List<Map<String, String>> withdrawals = new ArrayList<Map<String, String>>();
	}

	public Version version;
	public List<Express> express = new ArrayList<Express>();
	public List<Customer> customers = new ArrayList<Customer>();
	public List<Shop> shops = new ArrayList<Shop>();

	/** 读入种子 stubs/server/seed.json */
	public static ShopState load() throws Exception {
		return load(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), StandardCharsets.UTF_8));
	}

	public static ShopState load(String json) {
		ShopState state = new Gson().fromJson(json, ShopState.class);
		long now = System.currentTimeMillis();
		for (Shop shop : state.shops) {
			for (Order o : shop.orders) {
				o.time = daysAgo(now, o.ago);
				double sum = Double.parseDouble(o.expressPrice);
				for (Goods g : o.goods) {
					sum += Double.parseDouble(g.goodsPrice) * Integer.parseInt(g.goodsCount);
				}
				o.total = Math.round(sum * 100) / 100.0;
			}
			for (Message m : shop.messages) m.time = daysAgo(now, m.ago);
			for (Appeal a : shop.appeals) {
				a.time = daysAgo(now, a.ago);
				if (a.replyAgo != null) a.replyTime = daysAgo(now, a.replyAgo);
			}
			for (Comment c : shop.comments) c.time = daysAgo(now, c.ago);
			for (Payment p : shop.payments) p.time = daysAgo(now, p.ago);
			for (Contact c : shop.contacts) c.time = now - (long) (c.agoMin * 60000);
			for (List<Chat> chats : shop.history.values()) {
				for (Chat c : chats) {
					c.time = now - (long) (c.agoMin * 60000);
				}
			}
		}
		return state;
	}

	private static long daysAgo(long now, double days) {
		return now - (long) (days * 86400000L);
	}

	public Shop shopByAid(String aid) {
		for (Shop s : shops) if (s.aid.equals(aid)) return s;
		return null;
	}

	public Shop shopBySid(String sid) {
		for (Shop s : shops) if (s.sid.equals(sid)) return s;
		return null;
	}

	public Shop shopByPhone(String phone) {
		for (Shop s : shops) if (s.phone.equals(phone)) return s;
		return null;
	}

	public Customer customer(String aid) {
		for (Customer c : customers) if (c.aid.equals(aid)) return c;
		return null;
	}

	/** 订单所属的店铺 */
	public Shop shopOfOrder(String orderId) {
		for (Shop s : shops) for (Order o : s.orders) if (o.orderId.equals(orderId)) return s;
		return null;
	}

	public Order order(String orderId) {
		Shop s = shopOfOrder(orderId);
		if (s == null) return null;
		for (Order o : s.orders) if (o.orderId.equals(orderId)) return o;
		return null;
	}

	public Express express(String sendName) {
		for (Express e : express) if (e.send_name.equals(sendName)) return e;
		return null;
	}
}
