package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the app's own backend at ApiConfig.BASE_URL (app.network.ApiService), a small HTTP
 * server on loopback. Replies are {"code":..,"message":..,"data":..}; code 0 means OK.
 * As a licence server it answers every device "not VIP"; as a billing server it leaves every order
 * unpaid. Only a test's own call to markPaid marks one paid.
 * Run: java stubs/standin/BackendServer.java PORT, then give the app the printed address as -Dapi.base.url.
 */
public class BackendServer {

    /** Price plans: id, plan_name, price. */
    private static final Object[][] PLANS = {
            {1, "月度会员", 19.9},
            {2, "年度会员", 49.9},
            {3, "终身会员", 89.0},
    };

    /** device id -> token */
    private static final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** order id -> order */
    private static final Map<String, Order> orders = new ConcurrentHashMap<>();
    private static final AtomicLong orderSeq = new AtomicLong(100000);

    private static class Order {
        String deviceId;
        int planIndex;
        volatile boolean paid;
    }

    private final HttpServer server;

    private BackendServer(HttpServer server) {
        this.server = server;
    }

    /** Starts the server on the loopback address; port 0 picks a free port. */
    public static BackendServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", BackendServer::handle);
        server.start();
        return new BackendServer(server);
    }

    /** http://host:port of the running server, the value for api.base.url. */
    public String getBaseUrl() {
        InetSocketAddress address = server.getAddress();
        return "http://" + address.getAddress().getHostAddress() + ":" + address.getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** For tests only: marks an order paid. Nothing in the app calls this. */
    public static void markPaid(String orderId) {
        Order order = orders.get(orderId);
        if (order != null) {
            order.paid = true;
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
        if ("POST".equals(exchange.getRequestMethod())) {
            params.putAll(parse(readBody(exchange.getRequestBody())));
        }
        String token = exchange.getRequestHeaders().getFirst("Authorization");
        switch (exchange.getRequestURI().getPath()) {
            case "/api/login_device": {
                String deviceId = params.get("device_id");
                if (isEmpty(deviceId)) {
                    json(exchange, 1, "缺少设备号", "null");
                    return;
                }
                String issued = tokens.computeIfAbsent(deviceId, k -> UUID.randomUUID().toString().replace("-", ""));
                json(exchange, 0, "ok", "{\"token\":" + str(issued) + "}");
                return;
            }
            case "/api/license":
                if (!tokens.containsValue(token == null ? "" : token)) {
                    json(exchange, 403, "登录已失效", "null");
                    return;
                }
                // A licence stand-in never grants VIP.
                json(exchange, 0, "ok", "{\"is_vip\":false,\"is_forever\":false,\"expiry\":null}");
                return;
            case "/api/price_plan": {
                StringBuilder list = new StringBuilder("[");
                for (int i = 0; i < PLANS.length; i++) {
                    list.append(i > 0 ? "," : "").append(plan(i));
                }
                json(exchange, 0, "ok", list.append("]").toString());
                return;
            }
            case "/api/report/event":
                System.out.println("event " + params.get("event_id") + " from " + params.get("device_id"));
                json(exchange, 0, "ok", "null");
                return;
            case "/api/order": {
                String orderToken = params.get("token");
                if (!tokens.containsValue(orderToken == null ? "" : orderToken)) {
                    json(exchange, 403, "登录已失效", "null");
                    return;
                }
                int planIndex = findPlan(params.get("goods_id"));
                if (planIndex < 0) {
                    json(exchange, 1, "套餐不存在", "null");
                    return;
                }
                Order order = new Order();
                order.deviceId = params.get("device_id");
                order.planIndex = planIndex;
                String orderId = String.valueOf(orderSeq.incrementAndGet());
                orders.put(orderId, order);
                json(exchange, 0, "ok", "{\"id\":" + str(orderId) + "}");
                return;
            }
            case "/pay/pay.html": {
                Order order = orders.get(String.valueOf(params.get("order_id")));
                if (order == null) {
                    reply(exchange, 404, "text/html", page("订单不存在"));
                    return;
                }
                Object[] plan = PLANS[order.planIndex];
                reply(exchange, 200, "text/html", page("订单 " + params.get("order_id") + "<br>" + plan[1]
                        + " ￥" + plan[2] + "<br>设备 " + order.deviceId + "<br>" + (order.paid ? "已支付" : "未支付")));
                return;
            }
            default:
                reply(exchange, 404, "text/plain", "not found");
        }
    }

    private static String plan(int index) {
        Object[] plan = PLANS[index];
        return "{\"id\":" + plan[0] + ",\"plan_name\":" + str((String) plan[1]) + ",\"price\":" + plan[2] + "}";
    }

    private static int findPlan(String goodsId) {
        for (int i = 0; i < PLANS.length; i++) {
            if (String.valueOf(PLANS[i][0]).equals(goodsId)) {
                return i;
            }
        }
        return -1;
    }

    private static String page(String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>订单支付</title></head><body><p>"
                + body + "</p></body></html>";
    }

    private static void json(HttpExchange exchange, int code, String message, String data) throws IOException {
        reply(exchange, 200, "application/json", "{\"code\":" + code + ",\"message\":" + str(message) + ",\"data\":" + data + "}");
    }

    private static void reply(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static Map<String, String> parse(String raw) throws IOException {
        Map<String, String> map = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return map;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    private static String str(String s) {
        StringBuilder sb = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') {
                sb.append('\\').append(c);
            } else if (c < 0x20) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.append('"').toString();
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = start(Integer.parseInt(args[0]));
        System.out.println("backend stand-in on " + server.getBaseUrl());
    }
}
