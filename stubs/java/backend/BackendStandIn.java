// Stand-in for the app's backend (login-service.example), which can't be had here: a small HTTP
// server on 127.0.0.1 that does the backend's work from its own state. Users are made by
// registration; parameters come from the query and from a POST's form body; each request's method
// and URL are logged (tag BackendStandIn) as a server's access log is, and a code that SendOTP makes
// is logged there as the text message the phone would get; the task list comes from
// stubs/tasks.json (setting backend.tasks); the app version that the splash compares comes from the
// setting backend.apk_version. The app's URLs stay as written: runs and tests point the JVM's
// http.proxyHost/http.proxyPort at this server.
package backend;

import android.util.Log;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

public final class BackendStandIn {
    static final class User {
        String id, phone, password, pubgId, referralCode, videoDay;
        int guc, videosToday;
    }

    private final HttpServer server;
    private final Map<String, User> usersByPhone = new HashMap<>();
    private final Map<String, User> usersById = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    private BackendStandIn(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the server on the port (0 for a free one) and points the app's HTTP at it. */
    public static BackendStandIn start(int port) throws IOException {
        BackendStandIn backend = new BackendStandIn(port);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(backend.port()));
        return backend;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String reply;
        try {
            Log.i("BackendStandIn", exchange.getRequestMethod() + " " + exchange.getRequestURI());
            Map<String, String> q = query(exchange.getRequestURI().getRawQuery());
            q.putAll(query(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            reply = answer(exchange.getRequestURI().getPath(), q);
        } catch (Exception e) {
            reply = reply(500, "Server error: " + e.getMessage(), "");
        }
        byte[] body = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private synchronized String answer(String path, Map<String, String> q) throws Exception {
        switch (path) {
            case "/User/GetAppVersion":
                return reply(200, "App version", info(new JSONObject().put("apk_version",
                        System.getProperty("backend.apk_version", "1.0"))).toString());
            case "/User/GetTaskList":
                return new String(Files.readAllBytes(Paths.get(System.getProperty("backend.tasks", "stubs/tasks.json"))),
                        StandardCharsets.UTF_8);
            case "/User/SendOTP": {
                String code = String.format("%06d", random.nextInt(1000000));
                Log.i("BackendStandIn", "SMS to " + q.get("phone") + ": " + code + " is your verification code.");
                return reply(200, "OTP sent", new JSONObject().put("OTP", code).toString());
            }
            case "/User/Registration":
                return register(q);
            case "/User/LoginUser": {
                User user = usersByPhone.get(q.get("phone"));
                if (user == null) {
                    return reply(500, "This phone number is not registered", "");
                }
                if (!user.password.equals(q.get("password"))) {
                    return reply(500, "Invalid password", "");
                }
                return reply(200, "Login successfully", userData(user));
            }
            default:
                break;
        }
        User user = usersById.get(q.get("user_id"));
        if (user == null) {
            return reply(500, "Unknown user", "");
        }
        switch (path) {
            case "/User/GetUserGUC":
                return reply(200, "GUC balance", info(new JSONObject().put("GUC", String.valueOf(user.guc))).toString());
            case "/User/WatchVideo": {
                String today = LocalDate.now().toString();
                if (!today.equals(user.videoDay)) {
                    user.videoDay = today;
                    user.videosToday = 0;
                }
                if (user.videosToday >= Integer.getInteger("backend.daily_videos", 5)) {
                    return reply(200, "Daily video limit reached, come back tomorrow", "NO");
                }
                user.videosToday++;
                user.guc++;
                return reply(200, "You earned 1 GUC", "YES");
            }
            case "/User/RedeemGUC": {
                if (user.guc <= 0) {
                    return reply(500, "You have no GUC to redeem", "");
                }
                String message = "Redeem request of " + user.guc + " GUC by " + q.get("type") + " sent for " + q.get("pubg_id");
                user.guc = 0;
                return reply(200, message, "");
            }
            case "/User/ChangePubgId":
                user.pubgId = q.get("pubg_id");
                return reply(200, "GPUBG Id changed to " + user.pubgId, "");
            case "/User/ChangePassword":
                if (!user.password.equals(q.get("old_password"))) {
                    return reply(500, "Wrong old password", "");
                }
                user.password = q.get("password");
                return reply(200, "Password changed", "");
            default:
                return reply(404, "Unknown endpoint " + path, "");
        }
    }

    private String register(Map<String, String> q) throws Exception {
        String phone = q.get("phone");
        if (phone == null || phone.isEmpty() || q.get("password") == null || q.get("password").isEmpty()) {
            return reply(500, "Phone and password are required", "");
        }
        if (usersByPhone.containsKey(phone)) {
            return reply(500, "This phone number is already registered", "");
        }
        User user = new User();
        user.id = String.valueOf(usersById.size() + 1);
        user.phone = phone;
        user.password = q.get("password");
        user.pubgId = q.getOrDefault("pubg_id", "");
        user.referralCode = "GP" + String.format("%06d", random.nextInt(1000000));
        usersByPhone.put(phone, user);
        usersById.put(user.id, user);
        return reply(200, "Registered successfully", userData(user));
    }

    private static String userData(User user) throws Exception {
        return info(new JSONObject().put("user_id", user.id).put("user_phone", user.phone)
                .put("user_pubg_id", user.pubgId).put("user_reffral_code", user.referralCode))
                .put("UserID", user.id).toString();
    }

    /** The backend's Info shape: an array that holds one JSON string. */
    private static JSONObject info(JSONObject row) throws Exception {
        return new JSONObject().put("Info", new JSONArray().put(row.toString()));
    }

    private static String reply(int status, String message, String data) {
        try {
            return new JSONObject().put("StatusCode", status).put("Message", message).put("Data", data).toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> query(String raw) throws Exception {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return q;
    }
}
