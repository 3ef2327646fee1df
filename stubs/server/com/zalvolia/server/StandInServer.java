// Stands in for the app's backend server, which can't be had here. It speaks the app's protocol
// (a POST of {"head": {faceCode, token, userId}, "body": {...}} answered by {"head": {respCode,
// respMsg, serverTime}, "body": ...}) over the state loaded from a seed file, and serves images
// at img/<name>. It is a test and run helper, not part of the app.
package com.zalvolia.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * 物业后台的替身：从种子文件加载用户、报修、广告、回收和收件数据，按faceCode处理请求。
 */
public class StandInServer {

	private final HttpServer server;
	private final List<JSONObject> users;
	private final List<JSONObject> repairs;
	private final List<JSONObject> adverts;
	private final List<JSONObject> wastes;
	private final List<JSONObject> collectings;
	/** token -> 登录的用户 */
	private final Map<String, JSONObject> tokens = new HashMap<String, JSONObject>();
	/** 图片名 -> 内容，含种子图片和上传的图片 */
	private final Map<String, byte[]> images = new HashMap<String, byte[]>();
	private int uploads = 0;

	/** 业务失败，respCode非0 */
	private static class Fail extends RuntimeException {
		final int code;

		Fail(int code, String msg) {
			super(msg);
			this.code = code;
		}
	}

	/**
	 * All state lives in memory, read once from the seed; logins, password changes, records and
	 * uploads are lost when the process ends, and each start begins again from the seed file.
	 */
	private StandInServer(String seedPath, int port) throws IOException {
		Path seed = Paths.get(seedPath).toAbsolutePath();
		JSONObject data = JSON.parseObject(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8));
		users = data.getJSONArray("users").toJavaList(JSONObject.class);
		repairs = data.getJSONArray("repairs").toJavaList(JSONObject.class);
		adverts = data.getJSONArray("adverts").toJavaList(JSONObject.class);
		wastes = data.getJSONArray("wastes").toJavaList(JSONObject.class);
		collectings = data.getJSONArray("collectings").toJavaList(JSONObject.class);
		File[] files = seed.getParent().resolve("images").toFile().listFiles();
		if (files != null) {
			for (File f : files) {
				images.put(f.getName(), Files.readAllBytes(f.toPath()));
			}
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	/** Starts a server on 127.0.0.1:port (0 = any free port) with the state of the seed file. */
	public static StandInServer start(String seedPath, int port) throws IOException {
		return new StandInServer(seedPath, port);
	}

	/** "http://127.0.0.1:PORT/" */
	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	public void stop() {
		server.stop(0);
	}

	/** args[0] 种子文件，args[1] 端口（默认8765） */
	public static void main(String[] args) throws IOException {
		StandInServer s = start(args[0], args.length > 1 ? Integer.parseInt(args[1]) : 8765);
		System.out.println("Stand-in server at " + s.url());
	}

	private synchronized void handle(HttpExchange ex) throws IOException {
		if (ex.getRequestMethod().equals("GET")) {
			// 图片：/img/<name>，'@'之后的缩放参数忽略
			String path = ex.getRequestURI().getPath();
			String name = path.startsWith("/img/") ? path.substring(5) : "";
			if (name.indexOf('@') >= 0) {
				name = name.substring(0, name.indexOf('@'));
			}
			byte[] bytes = images.get(name);
			if (bytes == null) {
				ex.sendResponseHeaders(404, -1);
				ex.close();
				return;
			}
			boolean png = bytes.length > 4 && bytes[1] == 'P' && bytes[2] == 'N' && bytes[3] == 'G';
			ex.getResponseHeaders().set("Content-Type", png ? "image/png" : "image/jpeg");
			send(ex, bytes);
			return;
		}
		JSONObject request = JSON.parseObject(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
		JSONObject head = new JSONObject();
		JSONObject answer = new JSONObject();
		try {
			Object body = answer(request.getJSONObject("head"), request.getJSONObject("body"));
			head.put("respCode", 0);
			head.put("respMsg", "成功");
			answer.put("body", body);
		} catch (Fail f) {
			head.put("respCode", f.code);
			head.put("respMsg", f.getMessage());
			answer.put("body", new JSONObject());
		}
		head.put("serverTime", now());
		answer.put("head", head);
		ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
		send(ex, answer.toJSONString().getBytes(StandardCharsets.UTF_8));
	}

	private void send(HttpExchange ex, byte[] bytes) throws IOException {
		ex.sendResponseHeaders(200, bytes.length);
		OutputStream out = ex.getResponseBody();
		out.write(bytes);
		out.close();
	}

	private Object answer(JSONObject head, JSONObject body) {
		int faceCode = head.getIntValue("faceCode");
		if (faceCode == 2000) {
			return login(body.getString("userName"), body.getString("userPwd"));
		}
		JSONObject user = tokens.get(head.getString("token"));
		if (user == null) {
			throw new Fail(2, "登录已失效，请重新登录");
		}
		int communityId = body.getIntValue("communityId");
		switch (faceCode) {
		case 2002:
			if (!user.getString("userPwd").equals(body.getString("oldPwd"))) {
				throw new Fail(5, "原密码错误");
			}
			user.put("userPwd", body.getString("newPwd"));
			return new JSONObject();
		case 7:
			return upload(body.getString("name"), body.getString("data"));
		case 2100:
			return adverts(communityId);
		case 2101:
			return repairList(r -> r.getIntValue("communityId") == communityId && r.getIntValue("state") == 0,
					body.getIntValue("page"));
		case 2102:
			return repairList(r -> r.getIntValue("communityId") == communityId
					&& user.getString("userName").equals(r.getString("handler")), body.getIntValue("page"));
		case 2103:
			return taskDetails(repair(body.getIntValue("rid")));
		case 2109:
			return addRecord(user, repair(body.getIntValue("rid")), body.getJSONObject("content"), 1);
		case 2104:
			return addRecord(user, repair(body.getIntValue("rid")), body.getJSONObject("content"), 2);
		case 2300:
			return collect(user, body.getString("mobile"), body.getString("image"), communityId);
		case 2301:
			return collectingList(communityId, body.getIntValue("page"), body.getIntValue("limit"));
		case 2500:
			return wasteList(communityId, body.getIntValue("typeId"), body.getIntValue("page"),
					body.getIntValue("limit"));
		default:
			throw new Fail(9, "未知接口");
		}
	}

	// 2000 登录
	private JSONObject login(String userName, String userPwd) {
		for (JSONObject u : users) {
			if (u.getString("userName").equals(userName) && u.getString("userPwd").equals(userPwd)) {
				String token = UUID.randomUUID().toString().replace("-", "");
				tokens.put(token, u);
				JSONObject bean = new JSONObject();
				bean.put("name", u.getString("name"));
				bean.put("token", token);
				bean.put("icon", img(u.getString("icon")));
				bean.put("communityId", u.getIntValue("communityId"));
				bean.put("propertyUserid", u.getIntValue("propertyUserid"));
				JSONArray menus = new JSONArray();
				for (JSONObject m : u.getJSONArray("menus").toJavaList(JSONObject.class)) {
					JSONObject menu = new JSONObject();
					menu.put("icon", img(m.getString("icon")));
					menu.put("order", m.getIntValue("order"));
					menu.put("router", m.getIntValue("router"));
					menu.put("link", m.getString("link"));
					menu.put("name", m.getString("name"));
					menus.add(menu);
				}
				bean.put("menus", menus);
				return bean;
			}
		}
		throw new Fail(1, "账号或密码错误");
	}

	// 7 上传图片
	private JSONObject upload(String name, String data) {
		String ext = name.lastIndexOf('.') >= 0 ? name.substring(name.lastIndexOf('.')) : "";
		String stored = "upload" + (++uploads) + ext;
		images.put(stored, Base64.getDecoder().decode(data));
		JSONObject body = new JSONObject();
		body.put("name", stored);
		return body;
	}

	// 2100 广告，图片字段是图片名，答成URL
	private JSONArray adverts(int communityId) {
		JSONArray list = new JSONArray();
		for (JSONObject a : adverts) {
			if (a.getIntValue("communityId") == communityId) {
				JSONObject advert = a.clone();
				for (String key : new String[] { "filePath", "filePathDetail", "funcPath" }) {
					advert.put(key, img(a.getString(key)));
				}
				list.add(advert);
			}
		}
		return list;
	}

	// 2101/2102 报修列表，每页10条，按时间倒序
	private JSONObject repairList(Predicate<JSONObject> filter, int page) {
		JSONArray rds = new JSONArray();
		for (JSONObject r : page(newestFirst(repairs, filter), page, 10)) {
			JSONObject repair = new JSONObject();
			repair.put("rid", r.getIntValue("rid"));
			repair.put("communityName", r.getString("communityName"));
			repair.put("ctime", r.getLongValue("ctime"));
			repair.put("type", r.getIntValue("type"));
			repair.put("state", r.getIntValue("state"));
			rds.add(repair);
		}
		JSONObject body = new JSONObject();
		body.put("rds", rds);
		return body;
	}

	private JSONObject repair(int rid) {
		for (JSONObject r : repairs) {
			if (r.getIntValue("rid") == rid) {
				return r;
			}
		}
		throw new Fail(4, "任务不存在");
	}

	// 2103 任务详情
	private JSONObject taskDetails(JSONObject r) {
		JSONObject details = new JSONObject();
		details.put("houseAddress", r.getString("houseAddress"));
		details.put("ctime", r.getLongValue("ctime"));
		details.put("mobile", r.getString("mobile"));
		details.put("content", content(r.getJSONObject("content")));
		JSONArray rprs = new JSONArray();
		for (JSONObject record : r.getJSONArray("records").toJavaList(JSONObject.class)) {
			JSONObject rpr = new JSONObject();
			rpr.put("ctime", record.getLongValue("ctime"));
			rpr.put("result", content(record.getJSONObject("result")));
			rprs.add(rpr);
		}
		details.put("rprs", rprs);
		return details;
	}

	// 2109 保存记录（处理中）/ 2104 提交（待评价）
	private JSONObject addRecord(JSONObject user, JSONObject r, JSONObject content, int state) {
		JSONObject result = new JSONObject();
		result.put("text", content.getString("text"));
		result.put("imgs", content.getJSONArray("imgs"));
		JSONObject record = new JSONObject();
		record.put("ctime", now());
		record.put("result", result);
		r.getJSONArray("records").add(record);
		r.put("handler", user.getString("userName"));
		r.put("state", state);
		return new JSONObject();
	}

	// 2300 收件
	private JSONObject collect(JSONObject user, String mobile, String image, int communityId) {
		JSONObject propertyUser = new JSONObject();
		propertyUser.put("name", user.getString("name"));
		JSONObject c = new JSONObject();
		c.put("communityId", communityId);
		c.put("mobile", mobile);
		c.put("ctime", now());
		c.put("state", 0);
		c.put("image", image == null ? "" : image);
		c.put("propertyUser", propertyUser);
		collectings.add(c);
		return new JSONObject();
	}

	// 2301 收件记录
	private JSONArray collectingList(int communityId, int page, int limit) {
		JSONArray list = new JSONArray();
		for (JSONObject c : page(newestFirst(collectings, c -> c.getIntValue("communityId") == communityId), page, limit)) {
			JSONObject record = new JSONObject();
			record.put("mobile", c.getString("mobile"));
			record.put("ctime", c.getLongValue("ctime"));
			record.put("state", c.getIntValue("state"));
			record.put("image", img(c.getString("image")));
			record.put("propertyUser", c.getJSONObject("propertyUser"));
			list.add(record);
		}
		return list;
	}

	// 2500 物管回收
	private JSONArray wasteList(int communityId, int typeId, int page, int limit) {
		JSONArray list = new JSONArray();
		for (JSONObject w : page(newestFirst(wastes,
				w -> w.getIntValue("communityId") == communityId && w.getIntValue("typeId") == typeId), page, limit)) {
			JSONObject item = new JSONObject();
			for (String key : new String[] { "typeName", "liveServiceId", "utime", "state", "junkType", "ctime",
					"user", "junkId", "recoveryTime" }) {
				item.put(key, w.get(key));
			}
			item.put("content", content(w.getJSONObject("content")));
			list.add(item);
		}
		return list;
	}

	private List<JSONObject> newestFirst(List<JSONObject> rows, Predicate<JSONObject> filter) {
		List<JSONObject> list = rows.stream().filter(filter).collect(Collectors.toList());
		// 同一秒的，后加的在前
		Collections.reverse(list);
		list.sort(Comparator.comparingLong((JSONObject r) -> r.getLongValue("ctime")).reversed());
		return list;
	}

	/** 第page页（从1开始），没有数据时失败 */
	private List<JSONObject> page(List<JSONObject> rows, int page, int limit) {
		int from = (page - 1) * limit;
		if (page < 1 || from >= rows.size()) {
			throw new Fail(3, "暂无更多数据");
		}
		return rows.subList(from, Math.min(rows.size(), from + limit));
	}

	/** {text, imgs}，图片名换成URL */
	private JSONObject content(JSONObject c) {
		JSONArray imgs = new JSONArray();
		for (String name : c.getJSONArray("imgs").toJavaList(String.class)) {
			imgs.add(img(name));
		}
		JSONObject content = new JSONObject();
		content.put("text", c.getString("text"));
		content.put("imgs", imgs);
		return content;
	}

	/** 图片名 -> URL，空名答空串 */
	private String img(String name) {
		return name == null || name.isEmpty() ? "" : url() + "img/" + name;
	}

	private static long now() {
		return System.currentTimeMillis() / 1000;
	}
}
