package backend;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the app's backend (api.service.example:8000, service.example:8000,
 * api.carwash.example:8000 and update.service.example), which can't be had here. It listens on
 * 127.0.0.1, ports 8000 and 80 (stubs/hosts points those names here), starts from the data file
 * backend.json and keeps its state in memory: washers, users, orders and ratings. It serves the
 * washers' head images and the update files from its data folder. The SMS gateway is a stand-in
 * too: a login code is written to its log (target/backend-sms.log) instead of being sent.
 */
public class BackendServer implements HttpHandler {
	private static final double NEAR_METRES = 20000;
	private static final int APPRAISE_PAGE = 10;
	private static final File SMS_LOG = new File("target/backend-sms.log");

	private final List<JSONObject> workers = new ArrayList<JSONObject>();
	private final Map<String, JSONObject> users = new HashMap<String, JSONObject>();
	private final List<JSONObject> orders = new ArrayList<JSONObject>();
	private final List<JSONObject> appraises = new ArrayList<JSONObject>();
	private final Map<String, String> codes = new HashMap<String, String>();
	private final Random random = new Random();
	private int nextSerial;

	/** Starts the server once per JVM (a test JVM may load this class in more than one class loader). */
	public static synchronized void start() throws IOException, JSONException {
		if (System.getProperty("backend.running") != null) {
			return;
		}
		Files.write(SMS_LOG.toPath(), new byte[0]);
		BackendServer server = new BackendServer(new JSONObject(new String(read("backend.json"), StandardCharsets.UTF_8)));
		for (int port : new int[] { 8000, 80 }) {
			HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
			http.createContext("/", server);
			http.start();
		}
		System.setProperty("backend.running", "true");
	}

	/** The last code that the SMS gateway's log holds for that phone. */
	public static String sentCode(String tel) throws IOException {
		String code = null;
		for (String line : Files.readAllLines(SMS_LOG.toPath(), StandardCharsets.UTF_8)) {
			if (line.startsWith(tel + " ")) {
				code = line.substring(tel.length() + 1);
			}
		}
		return code;
	}

	private BackendServer(JSONObject data) throws JSONException {
		addAll(workers, data.getJSONArray("workers"));
		addAll(orders, data.getJSONArray("orders"));
		addAll(appraises, data.getJSONArray("appraises"));
		JSONArray userList = data.getJSONArray("users");
		for (int i = 0; i < userList.length(); i++) {
			users.put(userList.getJSONObject(i).getString("tel"), userList.getJSONObject(i));
		}
		for (JSONObject order : orders) {
			nextSerial = Math.max(nextSerial, order.getInt("serial") + 1);
		}
	}

	private static void addAll(List<JSONObject> list, JSONArray array) throws JSONException {
		for (int i = 0; i < array.length(); i++) {
			list.add(array.getJSONObject(i));
		}
	}

	private static byte[] read(String name) throws IOException {
		try (InputStream in = BackendServer.class.getResourceAsStream("/backend/" + name)) {
			return in == null ? null : in.readAllBytes();
		}
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Map<String, String> q = query(exchange.getRequestURI().getRawQuery());
		try {
			if (path.startsWith("/loadimage/")) {
				send(exchange, read("images/" + q.get("path")), "image/png");
			} else if (path.startsWith("/update_user/")) {
				send(exchange, read(path.substring(1)), "application/octet-stream");
			} else {
				JSONObject answer;
				synchronized (this) {
					answer = answer(path.replace("/", ""), q);
				}
				send(exchange, answer == null ? null : answer.toString().getBytes(StandardCharsets.UTF_8),
						"application/json; charset=utf-8");
			}
		} catch (Exception e) {
			e.printStackTrace();
			send(exchange, null, null);
		}
	}

	private static void send(HttpExchange exchange, byte[] body, String type) throws IOException {
		if (body == null) {
			exchange.sendResponseHeaders(404, -1);
		} else {
			exchange.getResponseHeaders().set("Content-Type", type);
			exchange.sendResponseHeaders(200, body.length);
			OutputStream out = exchange.getResponseBody();
			out.write(body);
		}
		exchange.close();
	}

	private static Map<String, String> query(String raw) throws IOException {
		Map<String, String> q = new HashMap<String, String>();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "utf-8"));
				}
			}
		}
		return q;
	}

	private JSONObject answer(String action, Map<String, String> q) throws JSONException, IOException {
		String tel = q.get("tel");
		JSONObject user = tel == null ? null : users.get(tel);
		switch (action) {
		case "getworkers":
			return reply("获取洗车员成功", records(near(Double.parseDouble(q.get("y")), Double.parseDouble(q.get("x"))), "id"));
		case "getcheckcode":
			String code = String.format("%04d", random.nextInt(10000));
			codes.put(tel, code);
			try (FileWriter log = new FileWriter(SMS_LOG, StandardCharsets.UTF_8, true)) {
				log.write(tel + " " + code + "\n");
			}
			return reply("发送验证码成功", "发送验证码成功");
		case "userlogin":
			if (codes.get(tel) == null || !codes.get(tel).equals(q.get("code"))) {
				return reply("登录失败", "验证码错误");
			}
			codes.remove(tel);
			if (user == null) {
				user = new JSONObject().put("tel", tel).put("name", tel).put("address", "").put("car", "");
				users.put(tel, user);
			}
			return reply("登录成功", records(Collections.singletonList(user), "tel"));
		case "setuserinfo":
			if (user == null) {
				return reply("修改失败", "用户不存在");
			}
			user.put("name", q.get("name")).put("address", q.get("address")).put("car", q.get("car"));
			return reply("修改成功", "修改成功");
		case "addordersystem":
		case "addorder":
		case "addpreordersystem":
			return addOrder(action, user, q);
		case "userqueryorder":
			return reply("查询订单成功", records(ordersOf(tel, false), "serial"));
		case "delconfirmorder":
			JSONObject open = orderOf(tel, q.get("serial"), false);
			if (open == null) {
				return reply("删除订单失败", "订单不存在");
			}
			orders.remove(open);
			return reply("删除订单成功", "删除订单成功");
		case "getcompleteorders":
			return reply("查询历史订单成功", records(ordersOf(tel, true), "serial"));
		case "addworkerappraise":
			return addAppraise(user, q);
		case "getserialappraise":
			List<JSONObject> rated = new ArrayList<JSONObject>();
			for (JSONObject appraise : appraises) {
				if (String.valueOf(appraise.getInt("serial")).equals(q.get("serial"))) {
					rated.add(appraise);
				}
			}
			return reply("订单评价", records(rated, "serial"));
		case "getworkerappraise":
			return reply("用户评价", records(appraisePage(tel, Integer.parseInt(q.get("page"))), "serial"));
		default:
			return null;
		}
	}

	private static JSONObject reply(String id, Object data) throws JSONException {
		return new JSONObject().put("ID", id).put("data", data);
	}

	private static JSONArray records(List<JSONObject> list, String pk) throws JSONException {
		JSONArray array = new JSONArray();
		for (JSONObject fields : list) {
			array.put(new JSONObject().put("pk", fields.get(pk)).put("fields", fields));
		}
		return array;
	}

	private List<JSONObject> near(double lat, double lng) throws JSONException {
		List<JSONObject> near = new ArrayList<JSONObject>();
		for (JSONObject worker : workers) {
			if (distance(lat, lng, worker) <= NEAR_METRES) {
				near.add(worker);
			}
		}
		return near;
	}

	/** Metres between a point and a washer (x is its latitude, y its longitude). */
	private static double distance(double lat, double lng, JSONObject worker) throws JSONException {
		return DistanceUtil.getDistance(new LatLng(lat, lng), new LatLng(worker.getDouble("x"), worker.getDouble("y")));
	}

	private JSONObject addOrder(String action, JSONObject user, Map<String, String> q) throws JSONException {
		if (user == null) {
			return reply("下单失败", "用户不存在");
		}
		double lat = Double.parseDouble(q.get("x"));
		double lng = Double.parseDouble(q.get("y"));
		JSONObject worker = null;
		for (JSONObject w : workers) {
			if (action.equals("addorder") ? w.getString("tel").equals(q.get("worker"))
					: worker == null || distance(lat, lng, w) < distance(lat, lng, worker)) {
				worker = w;
			}
		}
		if (worker == null) {
			return reply("下单失败", "没有洗车员");
		}
		String now = now();
		JSONObject order = new JSONObject().put("serial", nextSerial++)
				.put("worker", worker.getString("tel")).put("worker_name", worker.getString("name"))
				.put("worker_level", worker.getInt("level"))
				.put("user", user.getString("tel")).put("tel", user.getString("tel")).put("user_name", user.getString("name"))
				.put("address", q.get("address")).put("x", lat).put("y", lng)
				.put("post_time", now).put("order_time", q.containsKey("time") ? q.get("time") : now)
				.put("work_time", "").put("end_time", "").put("pay_time", "").put("money", 14.8)
				.put("level", 0).put("appraise", false).put("type", action.equals("addpreordersystem") ? 2 : 1)
				.put("status", "待服务").put("work_item", 1);
		orders.add(order);
		return reply("下单成功", order.getInt("serial"));
	}

	private List<JSONObject> ordersOf(String tel, boolean finished) throws JSONException {
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (JSONObject order : orders) {
			if (order.getString("user").equals(tel) && order.getString("status").equals("已完成") == finished) {
				list.add(order);
			}
		}
		return list;
	}

	private JSONObject orderOf(String tel, String serial, Boolean finished) throws JSONException {
		for (JSONObject order : orders) {
			if (order.getString("user").equals(tel) && String.valueOf(order.getInt("serial")).equals(serial)
					&& (finished == null || order.getString("status").equals("已完成") == finished)) {
				return order;
			}
		}
		return null;
	}

	private JSONObject addAppraise(JSONObject user, Map<String, String> q) throws JSONException {
		JSONObject order = user == null ? null : orderOf(user.getString("tel"), q.get("serial"), null);
		if (order == null) {
			return reply("添加评价失败", "添加评价失败");
		}
		int level = Integer.parseInt(q.get("level"));
		order.put("appraise", true).put("level", level);
		for (JSONObject appraise : new ArrayList<JSONObject>(appraises)) {
			if (appraise.getInt("serial") == order.getInt("serial")) {
				appraises.remove(appraise);
			}
		}
		appraises.add(new JSONObject().put("serial", order.getInt("serial")).put("worker", order.getString("worker"))
				.put("level", level).put("post_time", now()).put("appraise", q.get("msg")));
		return reply("添加评价成功", "添加评价成功");
	}

	private List<JSONObject> appraisePage(String workerTel, int page) throws JSONException {
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (JSONObject appraise : appraises) {
			if (appraise.getString("worker").equals(workerTel)) {
				list.add(appraise);
			}
		}
		Collections.sort(list, new Comparator<JSONObject>() {
			@Override
			public int compare(JSONObject a, JSONObject b) {
				return b.optString("post_time").compareTo(a.optString("post_time"));
			}
		});
		int from = Math.min(list.size(), (page - 1) * APPRAISE_PAGE);
		return list.subList(from, Math.min(list.size(), from + APPRAISE_PAGE));
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}
}
