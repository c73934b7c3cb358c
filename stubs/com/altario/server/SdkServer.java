package com.altario.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * A stand-in for the channel SDK's server, which can't be had. State is kept in memory only.
 * <p>
 * The SDK's URLs stay as written: start() listens on a free port of 127.0.0.1, and the JVM
 * properties http.proxyHost=127.0.0.1 / http.proxyPort=port() send every request here; the
 * https ones (activation, init) come through https.proxyPort=tunnelPort(), which answers CONNECT
 * and hands the TLS bytes on to this server, under a certificate that only tls() trusts. Each
 * request is a form POST routed by its "protocol" parameter; each answer is
 * {"code":200,"msg":"ok","data":{...}} or {"code":error,"msg":"..."}.
 * A test reads the SMS code it would have sent with lastCode(phone), pays an order with
 * markPaid(orderNum), gives an account a voucher with addVoucher(username, cents), configures init data with setInit, serves a file with addFile; requests lists what came.
 */
public class SdkServer {

    private static final int OK = 200;
    private static final int UNKNOWN_ACCOUNT = 1001;
    private static final int WRONG_PASSWORD = 1002;
    private static final int BAD_SESSION = 1003;
    private static final int TAKEN = 1004;
    private static final int WRONG_CODE = 1005;
    private static final int BAD_PARAM = 1006;
    private static final int UNKNOWN_ORDER = 1007;
    private static final int WRONG_PAY_PASSWORD = 1029;
    private static final String URL = "http://sdk.example/";

    private static class Account {
        long id;
        String username, password, phone = "", token = "", payPassword = "", birthday = "";
        boolean tourist, auth;
        final Set<String> readNotices = new HashSet<>();
    }

    private static class Order {
        String num;
        long userId;
        int amount, paid;
    }

    private static class Voucher {
        String id;
        long userId;
        int amount, balance;
    }

    private final String appId;
    private final String appKey;
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<String, Voucher> vouchers = new LinkedHashMap<>();
    private final List<String> notices = new ArrayList<>();
    /** Every request's form as it came, with its URL under "url". */
    public final List<Map<String, String>> requests = new ArrayList<>();
    private final Map<String, Object> initConfig = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Random random = new Random();
    private long seq = 10000;
    private HttpServer http;
    private HttpsServer https;
    private ServerSocket tunnel;
    private static SSLContext tls;

    /** The one game it serves: activation and init must be signed md5(appId|appKey). */
    public SdkServer(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }

    public int start() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
        http.start();
        https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls()));
        https.createContext("/", this::serve);
        https.start();
        tunnel = new ServerSocket(0, 0, InetAddress.getByName("127.0.0.1"));
        ServerSocket listener = tunnel;
        daemon(() -> {
            while (!listener.isClosed()) {
                try {
                    connect(listener.accept());
                } catch (IOException closed) {
                    // stopped
                }
            }
        });
        return port();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The port for https.proxyPort. */
    public int tunnelPort() {
        return tunnel.getLocalPort();
    }

    public void stop() {
        http.stop(0);
        https.stop(0);
        try {
            tunnel.close();
        } catch (IOException ignored) {
            // already closed
        }
    }

    /** The stand-in's certificate (for the https hosts it serves), made once a run: its key for the server, its trust for the client. */
    public static synchronized SSLContext tls() throws IOException {
        if (tls == null) {
            File store = new File(System.getProperty("java.io.tmpdir"), "sdk-server-" + ProcessHandle.current().pid() + ".p12");
            store.delete();
            store.deleteOnExit();
            char[] password = "stand-in".toCharArray();
            try {
                new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-keystore", store.getPath(),
                        "-storetype", "PKCS12", "-storepass", "stand-in", "-alias", "sdk", "-keyalg", "RSA", "-validity", "2",
                        "-dname", "CN=sdk.example", "-ext", "SAN=dns:active.example,dns:init.example")
                        .redirectErrorStream(true).start().waitFor();
                KeyStore keys = KeyStore.getInstance("PKCS12");
                try (InputStream in = new FileInputStream(store)) {
                    keys.load(in, password);
                }
                KeyStore trust = KeyStore.getInstance("PKCS12");
                trust.load(null, null);
                trust.setCertificateEntry("sdk", keys.getCertificate("sdk"));
                KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                kmf.init(keys, password);
                TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                tmf.init(trust);
                SSLContext context = SSLContext.getInstance("TLS");
                context.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
                tls = context;
            } catch (Exception e) {
                throw new IOException("no certificate for the stand-in", e);
            }
        }
        return tls;
    }

    /** Answers a CONNECT and passes the bytes both ways between the client and the https server. */
    private void connect(Socket client) throws IOException {
        InputStream in = client.getInputStream();
        int c;
        for (int breaks = 0; breaks < 4 && (c = in.read()) >= 0; ) {
            breaks = c == '\r' || c == '\n' ? breaks + 1 : 0;
        }
        client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
        Socket server = new Socket("127.0.0.1", https.getAddress().getPort());
        daemon(() -> pipe(client, server));
        daemon(() -> pipe(server, client));
    }

    private static void pipe(Socket from, Socket to) {
        try (Socket a = from; Socket b = to) {
            a.getInputStream().transferTo(b.getOutputStream());
        } catch (IOException e) {
            // one side closed: both go
        }
    }

    private static void daemon(Runnable work) {
        Thread thread = new Thread(work, "sdk-server");
        thread.setDaemon(true);
        thread.start();
    }

    /** The last SMS code sent to the phone, or null. */
    public synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    /** Sets a field of the init data that the game's operator would configure, e.g. autoregister=1, registertype=1. */
    public synchronized void setInit(String key, Object value) {
        initConfig.put(key, value);
    }

    /** Pays the rest of the order, as the pay channel's notice would. */
    public synchronized void markPaid(String orderNum) {
        orders.get(orderNum).paid = orders.get(orderNum).amount;
    }

    /** Gives the account a voucher worth cents; returns its id. */
    public synchronized String addVoucher(String username, int cents) {
        Voucher v = new Voucher();
        v.id = "V" + (++seq);
        v.userId = accounts.get(username).id;
        v.amount = v.balance = cents;
        vouchers.put(v.id, v);
        return v.id;
    }

    /** The parameters of the last request of that protocol, or null. */
    public synchronized Map<String, String> lastRequest(int protocol) {
        for (int i = requests.size() - 1; i >= 0; i--) {
            if (String.valueOf(protocol).equals(requests.get(i).get("protocol"))) {
                return requests.get(i);
            }
        }
        return null;
    }

    /** Takes the fields added by setInit away again. */
    public synchronized void clearInit() {
        initConfig.clear();
    }

    /** Serves content to a GET of URL + name (a file to download); returns that URL. */
    public synchronized String addFile(String name, String content) {
        files.put("/" + name, content.getBytes(StandardCharsets.UTF_8));
        return URL + name;
    }

    /** Publishes an announcement to every account; returns its id. */
    public synchronized String addNotice(String url) {
        notices.add(url);
        return String.valueOf(notices.size());
    }

    private void serve(HttpExchange exchange) throws IOException {
        byte[] file;
        synchronized (this) {
            file = files.get(exchange.getRequestURI().getPath());
        }
        if ("GET".equals(exchange.getRequestMethod())) {
            exchange.sendResponseHeaders(file == null ? 404 : 200, file == null ? -1 : file.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(file == null ? new byte[0] : file);
            }
            return;
        }
        Map<String, String> p = new HashMap<>();
        String form = read(exchange.getRequestBody());
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                p.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        String answer;
        synchronized (this) {
            answer = answer(p);
            p.put("url", (exchange instanceof HttpsExchange ? "https://" + exchange.getRequestHeaders().getFirst("Host") : "")
                    + exchange.getRequestURI());
            requests.add(p);
        }
        byte[] body = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private String answer(Map<String, String> p) {
        String phone = p.getOrDefault("phone", "");
        int protocol = number(p.get("protocol"));
        switch (protocol) {
            case 100001:
            case 400008:
                if (!appId.equals(p.get("appid")) || !md5(appId + "|" + appKey).equals(p.get("sign"))) {
                    return fail(BAD_PARAM, "签名错误");
                }
                Map<String, Object> init = initData();
                return protocol == 100001 ? ok(map("linkid", md5(p.get("devicecode")).substring(0, 16))) : ok(init);
            case 400009:
                return ok(map("paylist", List.of(map("id", 1, "name", "支付宝"), map("id", 2, "name", "微信支付"),
                        map("id", 3, "name", "支付宝网页"), map("id", 4, "name", "财付通"), map("id", 5, "name", "银联"))));
            case 100002:
                return accounts.containsKey(p.get("username")) ? fail(TAKEN, "账号已存在")
                        : loggedIn(create(p.get("username"), p.get("password"), false));
            case 100005:
                Account tourist = accounts.get(p.get("username"));
                return tourist == null ? loggedIn(create(p.get("username"), p.get("password"), true))
                        : login(tourist, p.get("password"));
            case 100003:
                return login(find(p.get("username")), p.get("password"));
            case 420002:
                Account byId = byId(p.get("userid"));
                String name = p.getOrDefault("username", "");
                if (byId != null && byId.password.isEmpty() && !accounts.containsKey(name)) {
                    // setting the first password may also set the account name
                    accounts.remove(byId.username);
                    byId.username = name;
                    accounts.put(name, byId);
                }
                if (byId == null || !byId.username.equals(p.get("username"))) {
                    return fail(UNKNOWN_ACCOUNT, "账号不存在");
                }
                if (byId.password.isEmpty()) {
                    byId.password = p.get("password");
                }
                return login(byId, p.get("password"));
            case 420003:
                return !codeOk(p) ? fail(WRONG_CODE, "验证码错误")
                        : find(phone) == null ? fail(UNKNOWN_ACCOUNT, "该手机号未注册") : loggedIn(find(phone));
            case 420004:
                Account byToken = find(phone);
                return byToken == null || byToken.token.isEmpty() || !byToken.token.equals(p.get("logintoken"))
                        ? fail(BAD_SESSION, "登录已失效,请重新登录") : ok(user(byToken));
            case 420001:
                if (!codeOk(p)) {
                    return fail(WRONG_CODE, "验证码错误");
                }
                if (find(phone) != null) {
                    return fail(TAKEN, "该手机号已注册");
                }
                Account created = create("m" + phone, "", false);
                created.phone = phone;
                return ok(map("userid", created.id, "username", created.username));
            case 100015:
                int type = number(p.get("type"));
                boolean bound = find(phone) != null && !find(phone).phone.isEmpty();
                if (!phone.matches("1\\d{10}")) {
                    return fail(BAD_PARAM, "手机号格式错误");
                } else if ((type == 1 || type == 5) && bound) {
                    return fail(TAKEN, "该手机号已绑定账号");
                } else if ((type == 0 || type == 2 || type == 6) && !bound) {
                    return fail(UNKNOWN_ACCOUNT, "该手机号未绑定账号");
                }
                return sendCode(phone);
            case 400002:
            case 400003:
            case 400006:
                return ok(map());
            case 100018:
                return codeOk(p) ? ok(map()) : fail(WRONG_CODE, "验证码错误");
            case 100019:
                if (!codeOk(p)) {
                    return fail(WRONG_CODE, "验证码错误");
                } else if (find(phone) == null) {
                    return fail(UNKNOWN_ACCOUNT, "该手机号未绑定账号");
                }
                find(phone).password = p.get("newpassword");
                return ok(map());
            default:
                Account u = byId(p.get("userid"));
                if (u == null || u.token.isEmpty() || !u.token.equals(p.get("sessionid"))) {
                    return fail(BAD_SESSION, "登录已失效,请重新登录");
                }
                return answer(protocol, u, p, phone);
        }
    }

    /** The protocols of a logged-in account. */
    private String answer(int protocol, Account u, Map<String, String> p, String phone) {
        boolean codeOk = codeOk(p);
        boolean ownPhone = !u.phone.isEmpty() && u.phone.equals(phone);
        switch (protocol) {
            case 100013:
                u.token = "";
                return ok(map());
            case 100014:
                if (!u.password.equals(p.get("oldpassword"))) {
                    return fail(WRONG_PASSWORD, "原密码错误");
                }
                u.password = p.get("newpassword");
                return ok(map());
            case 100016:
                if (!codeOk) {
                    return fail(WRONG_CODE, "验证码错误");
                } else if ("0".equals(p.get("type"))) {
                    if (!ownPhone) {
                        return fail(BAD_PARAM, "不是绑定的手机号");
                    }
                    u.phone = "";
                } else if (find(phone) != null && find(phone) != u) {
                    return fail(TAKEN, "该手机号已绑定账号");
                } else {
                    u.phone = phone;
                }
                return ok(map());
            case 100020:
                if ("1".equals(p.get("type")) ? u.phone.isEmpty() : !u.auth) {
                    return fail(BAD_PARAM, "未满足领奖条件");
                }
                return ok(map());
            case 300001:
            case 300003:
                if (!codeOk || !ownPhone) {
                    return fail(WRONG_CODE, "验证码错误");
                }
                u.payPassword = p.get("password");
                return ok(map());
            case 300002:
                if (!u.payPassword.equals(p.get("oldpwd"))) {
                    return fail(WRONG_PAY_PASSWORD, "支付密码错误");
                }
                u.payPassword = p.get("newpwd");
                return ok(map());
            case 330001:
                return !u.payPassword.isEmpty() && u.payPassword.equals(p.get("password")) ? ok(map())
                        : fail(WRONG_PAY_PASSWORD, "支付密码错误");
            case 300004:
            case 320006:
                Order order = orders.get(p.get("ordernum"));
                if (order == null || order.userId != u.id) {
                    return fail(UNKNOWN_ORDER, "订单不存在");
                } else if (protocol == 300004 && (u.payPassword.isEmpty() || !u.payPassword.equals(p.get("password")))) {
                    return fail(WRONG_PAY_PASSWORD, "支付密码错误");
                }
                for (String id : p.getOrDefault("cids", "").split(",")) {
                    Voucher v = vouchers.get(id.trim());
                    if (v != null && v.userId == u.id) {
                        int use = Math.min(v.balance, order.amount - order.paid);
                        v.balance -= use;
                        order.paid += use;
                    }
                }
                return protocol == 300004 ? ok(order(order)) : ok(voucherBalance(u));
            case 300006:
                Order last = null;
                for (Order o : orders.values()) {
                    last = o.userId == u.id ? o : last;
                }
                return ok(last == null ? map() : order(last));
            case 320003:
                return ok(voucherBalance(u));
            case 320004:
                List<Object> available = new ArrayList<>(), used = new ArrayList<>();
                for (Voucher v : vouchers.values()) {
                    if (v.userId == u.id) {
                        (v.balance > 0 ? available : used).add(map("id", v.id, "amount", v.amount, "balance", v.balance));
                    }
                }
                return ok(map("available", available, "unavailable", used));
            case 320005:
                int bill = number(p.get("bill")), deduct = 0;
                StringBuilder cids = new StringBuilder();
                for (Voucher v : vouchers.values()) {
                    if (v.userId == u.id && v.balance > 0 && deduct < bill) {
                        deduct = Math.min(bill, deduct + v.balance);
                        cids.append(cids.length() > 0 ? "," : "").append(v.id);
                    }
                }
                return ok(map("cids", cids.toString(), "deduct", deduct));
            case 400004:
                for (int i = 0; i < notices.size(); i++) {
                    if (!u.readNotices.contains(String.valueOf(i + 1))) {
                        return ok(map("noticeid", String.valueOf(i + 1), "type", "1", "url", notices.get(i)));
                    }
                }
                return ok(map());
            case 400005:
                u.readNotices.add(p.get("msgid"));
                return ok(map());
            case 400007:
                int unread = 0;
                for (int i = 1; i <= notices.size(); i++) {
                    unread += u.readNotices.contains(String.valueOf(i)) ? 0 : 1;
                }
                return ok(map("count", unread));
            case 400010:
                String idCard = p.getOrDefault("idcard", "");
                if (p.getOrDefault("realname", "").isEmpty() || !idCard.matches("\\d{17}[\\dXx]")) {
                    return fail(BAD_PARAM, "身份信息有误");
                }
                u.auth = true;
                u.birthday = idCard.substring(6, 14);
                return ok(map("birthday", u.birthday));
            case 500001:
                Order o = new Order();
                o.num = "O" + (++seq);
                o.userId = u.id;
                o.amount = number(p.get("paybill"));
                if (o.amount <= 0) {
                    return fail(BAD_PARAM, "金额错误");
                }
                orders.put(o.num, o);
                return ok(map("ordernum", o.num, "url", URL + "pay?ordernum=" + o.num, "method", p.get("payflag"), "returnurl", URL + "payresult",
                        "paydata", "ordernum=" + o.num + "&amount=" + o.amount + "&subject=" + p.get("subject")));
            case 500002:
                List<Object> records = new ArrayList<>();
                for (Order each : orders.values()) {
                    if (each.userId == u.id) {
                        records.add(map("ordernum", each.num, "money", each.amount, "status", each.paid >= each.amount ? 1 : 0));
                    }
                }
                return ok(map("records", records));
            case 700003:
                return u.phone.isEmpty() ? fail(BAD_PARAM, "未绑定手机号") : sendCode(u.phone);
            case 510001:
                return ok(map("title", "", "content", "", "url", ""));
            case 700002:
                return ok(map("time", String.valueOf(System.currentTimeMillis())));
            case 120029:
            case 800001:
                return ok(map());
            default:
                return fail(BAD_PARAM, "未知协议");
        }
    }

    private Map<String, Object> initData() {
        Map<String, Object> init = map("accounturl", URL + "account", "commonurl", URL + "user", "tokenurl", URL + "token",
                "reporturl", URL + "report", "payurl", URL + "pay", "encryptkey", md5(appKey).substring(0, 16),
                "exitconfirm", 1, "reportmode", 1, "voucher", 1, "agreementchecked", 1,
                "helpurl", URL + "help", "msgurl", URL + "msg", "syncurl", URL + "sync", "weburl", URL + "center",
                "agreementurl", URL + "agreement", "findpswurl", URL + "findpsw",
                "registertitle", "注册账号", "accountregistertext", "账号注册", "quickregistertext", "一键注册",
                "verifyidtip", "根据国家规定, 游戏用户需要进行实名认证");
        init.putAll(initConfig);
        return init;
    }

    private Account create(String username, String password, boolean tourist) {
        Account a = new Account();
        a.id = ++seq;
        a.username = username;
        a.password = password;
        a.tourist = tourist;
        accounts.put(username, a);
        return a;
    }

    /** An account by its username or its bound phone. */
    private Account find(String name) {
        for (Account a : accounts.values()) {
            if (a.username.equals(name) || !a.phone.isEmpty() && a.phone.equals(name)) {
                return a;
            }
        }
        return null;
    }

    private Account byId(String userId) {
        for (Account a : accounts.values()) {
            if (String.valueOf(a.id).equals(userId)) {
                return a;
            }
        }
        return null;
    }

    private String login(Account a, String password) {
        if (a == null) {
            return fail(UNKNOWN_ACCOUNT, "账号不存在");
        }
        return a.password.isEmpty() || !a.password.equals(password) ? fail(WRONG_PASSWORD, "密码错误") : loggedIn(a);
    }

    private String loggedIn(Account a) {
        a.token = md5(a.id + "|" + System.nanoTime());
        return ok(user(a));
    }

    private Map<String, Object> user(Account a) {
        return map("userid", a.id, "username", a.username, "token", a.token, "openid", md5("open|" + a.id),
                "nickname", a.username, "phone", a.phone, "auth", a.auth ? 1 : 0, "birthday", a.birthday,
                "tourist", a.tourist ? 1 : 0, "signkey", md5(appKey + "|" + a.id));
    }

    private Map<String, Object> order(Order o) {
        return map("ordernum", o.num, "status", o.paid >= o.amount ? 1 : 0, "unpaid", o.amount - o.paid);
    }

    private Map<String, Object> voucherBalance(Account u) {
        int sum = 0, count = 0;
        for (Voucher v : vouchers.values()) {
            if (v.userId == u.id && v.balance > 0) {
                sum += v.balance;
                count++;
            }
        }
        return map("balance", String.format("%.2f", sum / 100.0), "count", count);
    }

    private String sendCode(String phone) {
        codes.put(phone, String.format("%06d", random.nextInt(1000000)));
        return ok(map());
    }

    private boolean codeOk(Map<String, String> p) {
        String code = codes.get(p.get("phone"));
        return code != null && code.equals(p.get("validatecode"));
    }

    private static String ok(Map<String, Object> data) {
        return json(map("code", OK, "msg", "ok", "data", data));
    }

    private static String fail(int code, String msg) {
        return json(map("code", code, "msg", msg));
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static String json(Object value) {
        StringBuilder sb = new StringBuilder();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                sb.append(sb.length() == 0 ? "{" : ",").append(json(e.getKey())).append(':').append(json(e.getValue()));
            }
            return sb.length() == 0 ? "{}" : sb.append('}').toString();
        } else if (value instanceof List) {
            for (Object item : (List<?>) value) {
                sb.append(sb.length() == 0 ? "[" : ",").append(json(item));
            }
            return sb.length() == 0 ? "[]" : sb.append(']').toString();
        } else if (value instanceof Number) {
            return value.toString();
        } else if (value == null) {
            return "null";
        }
        for (char c : value.toString().toCharArray()) {
            sb.append(c == '"' || c == '\\' ? "\\" + c : c < ' ' ? String.format("\\u%04x", (int) c) : String.valueOf(c));
        }
        return "\"" + sb + "\"";
    }

    private static int number(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(String.valueOf(text).getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int len; (len = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, len);
        }
        return out.toString("UTF-8");
    }
}
