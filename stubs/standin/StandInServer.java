/*
 * Stand-in for the servers the app talks to, which can't be had here:
 *  - the app's HTTP API (UrlTools.URL_v2, URL_v3, URL_sss, and the pages under
 *    ServerManager.getMainServer(): /getNewsContent, /help/gcm/index.html, /html/...);
 *  - the trader server behind com.tradergem.open.sdk (under /trader/);
 *  - the TCP quote server that datamanager.socket.TCPDataService talks to (one JSON line per call).
 * Every reply is computed from the request and the data file stubs/standin/data.json (system
 * property standin.data overrides the path); uploads are stored under target/standin-uploads.
 * Ports come from the app's settings file (api.main for HTTP, quote.port for TCP), on 127.0.0.1.
 * Start from the repo root: java -cp <classes>:<class path> standin.StandInServer
 * SMS codes are printed to standard output instead of being sent.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

/**
 * Answers the app's HTTP calls and its TCP quote calls from one JSON data tree loaded at start.
 * Each HTTP exchange is parsed into a Req, routed while holding LOCK, and written as a Reply. Each
 * quote connection gets one JSON line back for each JSON line it sends, also under LOCK, so
 * handlers can edit the shared tree without interleaving. Tokens and SMS codes sit in maps with
 * expiry times. Token, news, help, version, /html/ and ID-photo paths are routed before the bearer
 * check, and every other /v2/ and /v3/ path needs a live token.
 */
public class StandInServer {

    static final Gson G = new GsonBuilder().disableHtmlEscaping().create();
    static final long TOKEN_LIFE = 2 * 3600 * 1000L, CODE_LIFE = 5 * 60 * 1000L;
    static final SecureRandom RND = new SecureRandom();
    static final AtomicInteger GUESTS = new AtomicInteger(), RECORDS = new AtomicInteger(1);
    static final Object LOCK = new Object();

    public static JsonObject data;
    static String base; // the api.main address, for the links the replies carry
    static Path uploads = Paths.get("target", "standin-uploads");
    public static final Map<String, Long> tokens = new ConcurrentHashMap<>(); // token -> expiry
    public static final Map<String, String[]> smsCodes = new ConcurrentHashMap<>(); // phone -> {code, expiry}
    static final Set<String> codeSignIns = ConcurrentHashMap.newKeySet(); // phones signed in by SMS code, whose app keeps no password

    private static HttpServer http;
    private static ServerSocket quote;

    public static void main(String[] args) throws Exception {
        start();
        Thread.currentThread().join();
    }

    /** Starts both servers once per JVM (a system property also covers other class loaders); later calls do nothing. */
    public static synchronized void start() throws IOException {
        if (http != null || Boolean.getBoolean("standin.running")) return;
        System.setProperty("java.awt.headless", "true");
        Properties p = settings();
        base = p.getProperty("api.main");
        String file = System.getProperty("standin.data", "stubs/standin/data.json");
        // Handlers such as cancelOrder, evaluate and profile edit this tree in place, so their
        // changes last only while the process runs.
        data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8)).getAsJsonObject();
        Files.createDirectories(uploads);
        // These are daemon threads, so the pool never keeps the JVM alive; main stays up by
        // joining its own thread.
        ExecutorService pool = Executors.newFixedThreadPool(6, r -> {
            Thread t = new Thread(r, "standin");
            t.setDaemon(true);
            return t;
        });
        InetAddress local = InetAddress.getByName("127.0.0.1");
        http = HttpServer.create(new InetSocketAddress(local, URI.create(base).getPort()), 0);
        http.createContext("/", StandInServer::exchange);
        http.setExecutor(pool);
        http.start();
        quote = new ServerSocket(Integer.parseInt(p.getProperty("quote.port")), 50, local);
        Thread acceptor = new Thread(() -> {
            while (true) {
                try {
                    Socket s = quote.accept();
                    pool.execute(() -> quoteSession(s));
                } catch (IOException e) {
                    System.out.println("[standin] quote accept: " + e);
                    return;
                }
            }
        }, "standin-quote");
        acceptor.setDaemon(true);
        acceptor.start();
        System.setProperty("standin.running", "true");
        System.out.println("[standin] HTTP on " + base + ", quotes on 127.0.0.1:" + quote.getLocalPort() + ", data " + file);
    }

    static Properties settings() throws IOException {
        Properties p = new Properties();
        InputStream in = StandInServer.class.getResourceAsStream("/com/quavovex/ncm/servers.properties");
        if (in == null) in = new FileInputStream("src/main/resources/com/quavovex/ncm/servers.properties");
        try (InputStream i = in) {
            p.load(i);
        }
        return p;
    }

    // ---------------------------------------------------------------- HTTP plumbing

    /** One request: path, query, headers and the body's fields (JSON, form or multipart). */
    static class Req {
        String method, path;
        Map<String, String> q = new HashMap<>(), f = new HashMap<>();
        Map<String, byte[]> files = new HashMap<>();
        JsonObject json = new JsonObject();
        HttpExchange ex;

        String p(String k) {
            return f.containsKey(k) ? f.get(k) : q.getOrDefault(k, "");
        }

        String h(String k) {
            String v = ex.getRequestHeaders().getFirst(k);
            return v == null ? "" : v.trim();
        }
    }

    static class Reply {
        int status;
        String type;
        byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    static void exchange(HttpExchange ex) {
        Reply r;
        try {
            Req req = read(ex);
            // A single lock for all routes makes each read-then-modify of the data tree atomic.
            synchronized (LOCK) {
                r = route(req);
            }
        } catch (Exception e) {
            e.printStackTrace();
            r = text(500, "服务器错误: " + e);
        }
        System.out.println("[standin] " + ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + r.status);
        try (OutputStream out = ex.getResponseBody()) {
            ex.getResponseHeaders().set("Content-Type", r.type);
            // A length of -1 tells HttpServer there is no body, so an empty reply is sent without
            // one.
            ex.sendResponseHeaders(r.status, r.body.length == 0 ? -1 : r.body.length);
            out.write(r.body);
        } catch (IOException e) {
            System.out.println("[standin] reply failed: " + e);
        }
    }

    static Req read(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.ex = ex;
        r.method = ex.getRequestMethod();
        r.path = ex.getRequestURI().getPath();
        form(ex.getRequestURI().getRawQuery(), r.q);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = r.h("Content-Type");
        // Primitive JSON members are also copied into f as text, so p() reads JSON, form and
        // multipart fields alike; nested members stay only in json.
        if (type.startsWith("application/json") && body.length > 0) {
            JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (e.isJsonObject()) r.json = e.getAsJsonObject();
            for (Map.Entry<String, JsonElement> en : r.json.entrySet())
                if (en.getValue().isJsonPrimitive()) r.f.put(en.getKey(), en.getValue().getAsString());
        } else if (type.startsWith("multipart/form-data")) {
            // For example, a Content-Type of multipart/form-data; boundary="xyz" gives xyz.
            multipart(body, type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"), r);
        } else if (body.length > 0) {
            form(new String(body, StandardCharsets.UTF_8), r.f);
        }
        return r;
    }

    static void form(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) into.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8),
                    URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\""), FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    static void multipart(byte[] body, String boundary, Req r) {
        // Splitting is done on this one-char-per-byte text, and file parts are turned back into
        // bytes the same way, so binary uploads come through unchanged.
        String all = new String(body, StandardCharsets.ISO_8859_1); // one char per byte
        for (String part : all.split(Pattern.quote("--" + boundary))) {
            int head = part.indexOf("\r\n\r\n");
            // This skips the preamble, which has no blank header line, and the closing part after
            // the last boundary, which begins with "--".
            if (head < 0 || part.startsWith("--")) continue;
            String headers = part.substring(0, head);
            String value = part.substring(head + 4);
            // The CRLF before the next boundary belongs to the delimiter, not to the value.
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            Matcher n = NAME.matcher(headers);
            if (!n.find()) continue;
            byte[] bytes = value.getBytes(StandardCharsets.ISO_8859_1);
            if (FILENAME.matcher(headers).find()) r.files.put(n.group(1), bytes);
            else r.f.put(n.group(1), new String(bytes, StandardCharsets.UTF_8));
        }
    }

    static Reply json(int status, Object o) {
        return new Reply(status, "application/json; charset=utf-8", G.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    static Reply text(int status, String s) {
        return new Reply(status, "text/plain; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
    }

    static Reply html(String title, String body) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + esc(title) + "</title></head><body><h2>" + esc(title) + "</h2>" + body + "</body></html>";
        return new Reply(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    /** The API envelope the app reads: code "200" and the result. */
    static Reply ok(Object result) {
        // The HTTP status is always 200, so the app has to read the code member; fail and refuse
        // also answer 200.
        return json(200, obj("code", "200", "message", "成功", "timestamp", String.valueOf(System.currentTimeMillis()), "result", result));
    }

    static Reply fail(String code, String errors) {
        return json(200, obj("code", code, "message", errors, "errors", errors, "timestamp", String.valueOf(System.currentTimeMillis())));
    }

    /** A refused photo upload: as fail, with the empty result the ID screen reads before the code. */
    static Reply refuse(String code, String errors) {
        return json(200, obj("code", code, "message", errors, "errors", errors, "result", new JsonObject()));
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        // Arguments alternate key and value: obj("a", 1, "b", "x") gives {"a":1,"b":"x"}.
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], G.toJsonTree(kv[i + 1]));
        return o;
    }

    // ---------------------------------------------------------------- routing

    static Reply route(Req r) throws Exception {
        String p = r.path;
        if (p.startsWith("/trader/")) return trader(r, p.substring(8));
        switch (p) {
            case "/v3/Cpapi/Token": return cpapiToken(r);
            case "/v2/oauth/token": return oauthToken(r);
            case "/sss/getNewsPlain": return newsPlain(r);
            case "/getNewsContent": return newsPage(r);
            case "/help/gcm/index.html": return helpPage();
            case "/app/version": return ok(data.get("version")); // VersionManager's check
            default:
        }
        if (p.startsWith("/html/")) return htmlFile(p.substring(6));
        if (p.startsWith("/v2/Idcard/")) return idPhoto(p.substring(11));
        if (!authorized(r)) return text(401, "未授权");
        if (p.startsWith("/v3/")) {
            String s = p.substring(4);
            if (s.equals("Article/getAdvertise")) return advert(r);
            if (s.equals("Article/getAppFunConfig")) return funConfig();
            if (s.startsWith("SmsMessage/getVerify/")) return smsCode(tail(s));
            if (s.equals("User/login")) return login(r);
            if (s.startsWith("Article/GetColumn/")) return columns(tail(s));
            if (s.equals("Article/page")) return articles(r);
            if (s.equals("Article/XinWen/page")) return news(r);
            if (s.equals("Article/stockpool")) return stockPool(r);
        } else if (p.startsWith("/v2/")) {
            String s = p.substring(4);
            if (s.equals("Agent/Extend")) return ok(data.get("agent"));
            if (s.startsWith("Cust/Info/")) return userInfo(jiemi(tail(s)));
            if (s.startsWith("Cust/orderlist/")) return orders(tail(s), r);
            if (s.startsWith("Cust/CancelOrder/")) return cancelOrder(tail(s));
            if (s.startsWith("Contract/")) return contract(tail(s));
            if (s.startsWith("Agent/RefundApply/")) return refundApply(tail(s));
            if (s.equals("Agent/Questionnaire")) return questionnaire();
            if (s.startsWith("Cust/Evaluate/")) return evaluate(tail(s), r);
            if (s.equals("Photo/recognize")) return recognize(r);
            if (s.startsWith("Profile/ex/")) return profile(tail(s), r);
        }
        return text(404, "没有这个接口: " + p);
    }

    static String tail(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** A valid token in Authorization ("Bearer x" or "bearer x", any header case). */
    static boolean authorized(Req r) {
        String[] a = r.h("Authorization").split("\\s+");
        // "Bearer abc" splits into two words. A missing header, a different scheme, or any other
        // word count is refused.
        if (a.length != 2 || !a[0].equalsIgnoreCase("bearer")) return false;
        Long expiry = tokens.get(a[1]);
        return expiry != null && expiry > System.currentTimeMillis();
    }

    static String issueToken(String id, String secret) {
        for (JsonElement c : arr("clients")) {
            if (s(c, "id").equals(id) && s(c, "secret").equals(secret)) {
                String t = new BigInteger(160, RND).toString(32);
                tokens.put(t, System.currentTimeMillis() + TOKEN_LIFE);
                return t;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- tokens, advert, config, sign-in

    static Reply cpapiToken(Req r) {
        String t = issueToken(r.p("userName"), r.p("password"));
        return t == null ? fail("401", "客户端凭据错误") : ok(obj("token", t, "expires_in", TOKEN_LIFE / 1000));
    }

    static Reply oauthToken(Req r) {
        if (!r.p("grant_type").equals("client_credentials")) return json(400, obj("error", "unsupported_grant_type"));
        String t = issueToken(r.p("client_id"), r.p("client_secret"));
        return t == null ? json(401, obj("error", "invalid_client"))
                : json(200, obj("access_token", t, "token_type", "bearer", "expires_in", TOKEN_LIFE / 1000));
    }

    static Reply advert(Req r) {
        for (JsonElement a : arr("adverts")) {
            if (!s(a, "place").equals(r.p("AdvPlace"))) continue;
            // Version parts are compared as numbers, so app 2.3 against minVersion 2.10 compares 3
            // with 10, gives -1, and sets renew to "true".
            boolean renew = compareVersions(r.p("Version"), s(a, "minVersion")) < 0;
            return ok(obj("advertise", obj("advimg", base + s(a, "advimg"), "showTime", s(a, "showTime"), "renew", String.valueOf(renew))));
        }
        return ok(new JsonObject());
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            // A missing part counts as 0, so "1.0" equals "1". A part that is not a number also
            // counts as 0.
            int d = Integer.compare(i < x.length ? num(x[i]) : 0, i < y.length ? num(y[i]) : 0);
            if (d != 0) return d;
        }
        return 0;
    }

    /** Each function with the products that include it. */
    static Reply funConfig() {
        Map<String, List<String>> byFun = new LinkedHashMap<>();
        for (JsonElement p : arr("products"))
            for (JsonElement f : p.getAsJsonObject().getAsJsonArray("funIds"))
                byFun.computeIfAbsent(f.getAsString(), k -> new ArrayList<>()).add(s(p, "prdId"));
        JsonArray out = new JsonArray();
        byFun.forEach((fun, prds) -> out.add(obj("funId", fun, "prdIds", String.join(",", prds))));
        return ok(out);
    }

    static Reply smsCode(String encodedPhone) {
        String phone = jiemi(encodedPhone);
        if (!phone.matches("1\\d{10}")) return fail("400", "手机号格式不正确");
        // Always six digits: a draw of 42 gives "000042".
        String code = String.format("%06d", RND.nextInt(1000000));
        smsCodes.put(phone, new String[]{code, String.valueOf(System.currentTimeMillis() + CODE_LIFE)});
        System.out.println("[standin] SMS code for " + phone + ": " + code);
        return ok(obj("phone", encodedPhone, "expires_in", CODE_LIFE / 1000));
    }

    static Reply login(Req r) {
        JsonObject u = user("phone", jiemi(r.p("loginId")));
        if (u == null) return fail("404", "账号未注册");
        String phone = s(u, "phone");
        if (r.p("Logintype").equals("0")) {
            // The client sends the MD5 hex of the password, and it is compared with the stored
            // hash ignoring case.
            if (!r.p("password").equalsIgnoreCase(s(u, "pwdMd5"))) return fail("400", "密码错误，请重新输入");
        } else if (r.p("Logintype").equals("1")) {
            String[] c = smsCodes.get(phone);
            // A code is valid once and only before its expiry. On success it is removed, and the
            // phone is recorded so that quoteLogin later accepts an empty password.
            if (c == null || Long.parseLong(c[1]) < System.currentTimeMillis() || !c[0].equals(r.p("code")))
                return fail("400", "验证码错误或已过期");
            smsCodes.remove(phone);
            codeSignIns.add(phone);
        } else {
            return fail("400", "不支持的登录方式");
        }
        if (u.get("closed").getAsBoolean()) return fail("403", "该账号已被注销");
        JsonArray prds = new JsonArray();
        for (JsonElement p : u.getAsJsonArray("products")) prds.add(product(u, p.getAsJsonObject()));
        return ok(obj("userId", s(u, "userId"), "tel", jiami(phone), "nickName", jiami(s(u, "nickName")),
                "usergender", s(u, "gender"), "signature", s(u, "signature"), "thirdId", s(u, "thirdId"), "userProductOuts", prds));
    }

    /** A user's product as the login reply carries it; status "1" only while not expired. */
    static JsonObject product(JsonObject u, JsonObject p) {
        // Dates are compared as yyyy-MM-dd strings, which sort like dates; a product whose endTime
        // is today still counts as valid.
        boolean valid = s(p, "status").equals("1") && s(p, "endTime").compareTo(today("yyyy-MM-dd")) >= 0;
        return obj("userId", num(s(u, "userId")), "prdId", s(p, "prdId"), "prdName", s(find("products", "prdId", s(p, "prdId")), "prdName"),
                "status", valid ? "1" : "0", "startTime", s(p, "startTime"), "endTime", s(p, "endTime"));
    }

    // ---------------------------------------------------------------- opinion columns, articles, news, stock pool

    static Reply columns(String level) {
        JsonArray out = new JsonArray();
        for (JsonElement c : arr("columns"))
            if (has(c, "levels", level)) out.add(obj("id", s(c, "id"), "title", s(c, "title")));
        return ok(out);
    }

    static Reply articles(Req r) {
        JsonObject col = find("columns", "id", r.p("cid"));
        if (col == null) return fail("404", "栏目不存在");
        if (!has(col, "levels", r.p("pid"))) return fail("403", "当前版本无权查看该栏目");
        String author = r.p("authorId");
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement a : arr("articles")) {
            JsonObject o = a.getAsJsonObject();
            // An authorId of "" or "0" lists articles by every author in the column.
            if (!s(o, "cid").equals(r.p("cid")) || !(author.isEmpty() || author.equals("0") || author.equals(s(o, "authorId")))) continue;
            JsonObject who = find("counselors", "authorId", s(o, "authorId"));
            list.add(obj("id", s(o, "id"), "title", s(o, "title"), "createTime", s(o, "createTime"), "tags", s(o, "tags"),
                    "likeNum", s(o, "likeNum"), "commentNum", s(o, "commentNum"), "authorId", s(o, "authorId"),
                    "htmlUrl", base + "/html/article/" + s(o, "id"), "htmlUrl2", base + "/html/img/avatar-" + s(o, "authorId") + ".png",
                    "counselors", obj("nickName", s(who, "nickName"), "follows", s(who, "follows"))));
        }
        Comparator<JsonObject> byTime = Comparator.comparing(o -> s(o, "createTime"));
        list.sort(r.p("order").equalsIgnoreCase("asc") ? byTime : byTime.reversed());
        return ok(page(list, num(r.p("page")), num(r.p("pageSize")), true));
    }

    /** One page of a list: {items, total, page, pageSize}; past the last page there is no items. */
    static JsonObject page(List<JsonObject> all, int page, int size, boolean alwaysItems) {
        page = Math.max(page, 1);
        size = size <= 0 ? 10 : size;
        JsonObject o = obj("total", all.size(), "page", page, "pageSize", size);
        int from = (page - 1) * size;
        // For example, 25 items with page 4 and size 10 give from 30: news replies without items,
        // while articles and the stock pool return an empty items list.
        if (from >= all.size() && page > 1 && !alwaysItems) return o;
        o.add("items", G.toJsonTree(all.subList(Math.min(from, all.size()), Math.min(from + size, all.size()))));
        return o;
    }

    static Reply news(Req r) {
        String col = r.p("id");
        if (find("newsColumns", "id", col) == null) return fail("404", "新闻栏目不存在");
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement n : arr("news")) {
            if (!s(n, "column").equals(col)) continue;
            String url = base + "/getNewsContent?newsId=" + s(n, "id") + "&apiversion=1.0&terminaltype=android";
            list.add(obj("id", s(n, "id"), "title", s(n, "title"), "summary", s(n, "summary"), "source", s(n, "source"),
                    "createTime", s(n, "createTime"), "img", base + "/html/img/news-" + col + ".png", "htmlUrl", url, "htmlUrl2", url));
        }
        list.sort(Comparator.comparing((JsonObject o) -> s(o, "createTime")).reversed());
        return ok(page(list, num(r.p("page")), num(r.p("pageSize")), false));
    }

    static Reply stockPool(Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : arr("stockPool")) {
            JsonObject o = e.getAsJsonObject();
            if (!s(o, "status").equals(r.p("status")) || !has(o, "levels", r.p("pid"))) continue;
            JsonObject st = stock(s(o, "code"));
            double buy = o.get("buyPrice").getAsDouble();
            // A sold entry measures profit at its sell price and a held one at today's price;
            // buying at 10 and measuring at 11 gives a profit of 10.0.
            double last = o.has("sellPrice") ? o.get("sellPrice").getAsDouble() : st.get("now").getAsDouble();
            JsonObject item = obj("id", s(o, "id"), "code", s(o, "code"), "name", s(st, "name"), "status", s(o, "status"),
                    "inprice", buy, "date", s(o, "buyDate"), "nowprice", st.get("now"), "profit", round((last - buy) / buy * 100), "reason", s(o, "reason"));
            if (o.has("sellPrice")) {
                item.addProperty("outprice", last);
                item.addProperty("outdate", s(o, "sellDate"));
            }
            list.add(item);
        }
        // Newest first, by sell date for sold entries and by buy date otherwise.
        list.sort(Comparator.comparing((JsonObject o) -> s(o, o.has("outdate") ? "outdate" : "date")).reversed());
        return ok(page(list, num(r.p("page")), num(r.p("pageSize")), true));
    }

    static Reply newsPlain(Req r) {
        JsonObject n = find("news", "id", r.p("newsId"));
        if (n == null) return json(200, obj("result", "0", "msg", "新闻不存在"));
        return json(200, obj("result", "1", "data", obj("nid", s(n, "id"), "title", s(n, "title"), "source", s(n, "source"),
                "time", s(n, "createTime"), "content", s(n, "content"))));
    }

    static Reply newsPage(Req r) {
        JsonObject n = find("news", "id", r.p("newsId"));
        if (n == null) return text(404, "新闻不存在");
        return html(s(n, "title"), "<p>" + esc(s(n, "source")) + " " + esc(s(n, "createTime")) + "</p><p>" + esc(s(n, "content")) + "</p>");
    }

    static Reply helpPage() {
        StringBuilder b = new StringBuilder();
        for (JsonElement h : arr("help")) {
            JsonArray qa = h.getAsJsonArray();
            b.append("<h4>").append(esc(qa.get(0).getAsString())).append("</h4><p>").append(esc(qa.get(1).getAsString())).append("</p>");
        }
        JsonObject a = data.getAsJsonObject("agent");
        b.append("<p>").append(esc(s(a, "servicenum"))).append("；投诉电话 ").append(esc(s(a, "complaintsnum").replace(";", "、"))).append("</p>");
        return html("帮助中心", b.toString());
    }

    /** Pages and images under /html/: article/{id}, contract/{orderid}, img/{name}.png (drawn here). */
    static Reply htmlFile(String p) throws IOException {
        if (p.startsWith("article/")) {
            JsonObject a = find("articles", "id", tail(p));
            if (a == null) return text(404, "文章不存在");
            JsonObject who = find("counselors", "authorId", s(a, "authorId"));
            return html(s(a, "title"), "<p>" + esc(s(who, "nickName")) + " " + esc(s(a, "createTime")) + "</p><p>" + esc(s(a, "content")) + "</p>");
        }
        if (p.startsWith("contract/")) {
            JsonObject o = find("orders", "orderid", tail(p));
            if (o == null) return text(404, "订单不存在");
            JsonObject u = user("userId", s(o, "userid"));
            String who = u.get("profile").isJsonObject() ? s(u.getAsJsonObject("profile"), "name") : s(u, "nickName");
            return html("证券投资顾问业务服务协议", "<p>合同编号：" + esc(s(o, "contractid").isEmpty() ? "待签署" : s(o, "contractid"))
                    + "</p><p>甲方：" + esc(who) + "</p><p>服务产品：" + esc(s(find("products", "prdId", s(o, "prdId")), "prdName"))
                    + "，服务费 " + esc(s(o, "saleprice")) + " 元/" + esc(s(o, "period")) + "，服务期 " + esc(s(o, "usemonths")) + " 个月。</p>");
        }
        Matcher m = Pattern.compile("img/([a-z0-9-]+)\\.png").matcher(p);
        if (!m.matches()) return text(404, "没有这个页面");
        boolean wide = m.group(1).startsWith("advert");
        BufferedImage img = new BufferedImage(wide ? 360 : 96, wide ? 640 : 96, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        // The colour comes from the low 24 bits of the name's hash, so the same name always draws
        // the same colour.
        g.setColor(new Color(m.group(1).hashCode() & 0xFFFFFF));
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        g.setColor(Color.WHITE);
        g.fillOval(img.getWidth() / 4, img.getHeight() / 4, img.getWidth() / 2, img.getWidth() / 2);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return new Reply(200, "image/png", out.toByteArray());
    }

    // ---------------------------------------------------------------- customer: info, orders, contract

    static Reply userInfo(String phone) {
        JsonObject u = user("phone", phone);
        if (u == null) return fail("404", "用户不存在");
        JsonObject sub = u.has("submitted") ? u.getAsJsonObject("submitted") : new JsonObject();
        JsonObject ev = u.has("evaluation") ? u.getAsJsonObject("evaluation") : new JsonObject();
        return ok(obj("userid", s(u, "userId"), "tel", jiami(phone), "nickname", jiami(s(u, "nickName")),
                "name", s(sub, "name"), "idnum", jiami(s(sub, "idnum")), "address", s(sub, "address"), "idexpires", s(sub, "idexpires"),
                "frontphotoid", s(sub, "frontphotoid"), "backphotoid", s(sub, "backphotoid"), "handheldphotoid", s(sub, "handheldphotoid"),
                "recid", s(ev, "recid"), "score", s(ev, "score"), "evaluate", s(ev, "evaluate"), "questionnaredate", s(ev, "questionnaredate")));
    }

    static Reply orders(String userId, Req r) {
        if (user("userId", userId) == null) return fail("404", "用户不存在");
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : arr("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (!s(o, "userid").equals(userId)) continue;
            JsonObject rec = o.deepCopy();
            rec.addProperty("prdname", s(find("products", "prdId", s(o, "prdId")), "prdName"));
            list.add(rec);
        }
        list.sort(Comparator.comparing((JsonObject o) -> s(o, "createon")).reversed());
        // The page count rounds up: 21 records at size 10 give 3 pages.
        int pageNo = Math.max(num(r.p("pageNo")), 1), size = num(r.p("pageSize")) <= 0 ? 10 : num(r.p("pageSize"));
        int from = Math.min((pageNo - 1) * size, list.size());
        return ok(obj("records", list.subList(from, Math.min(from + size, list.size())), "total", list.size(),
                "pageNo", pageNo, "pageSize", size, "pages", (list.size() + size - 1) / size));
    }

    /** Orders not yet paid ("1" new, "2" checked, "3" awaiting payment) can be cancelled. */
    static Reply cancelOrder(String orderId) {
        JsonObject o = find("orders", "orderid", orderId);
        if (o == null) return json(404, obj("code", "404", "errors", "订单不存在"));
        if (!List.of("1", "2", "3").contains(s(o, "status"))) return json(400, obj("code", "400", "errors", "该订单当前状态不能取消"));
        o.addProperty("status", "0");
        return ok(obj("orderid", orderId, "status", "0"));
    }

    static Reply contract(String orderId) {
        JsonObject o = find("orders", "orderid", orderId);
        if (o == null) return fail("404", "订单不存在");
        return ok(obj("orderid", orderId, "contractid", s(o, "contractid"), "serviceagreement", base + "/html/contract/" + orderId));
    }

    /** Paid or opened orders may apply for a refund; an order already refunding is under review. */
    static Reply refundApply(String orderId) {
        JsonObject o = find("orders", "orderid", orderId);
        if (o == null) return fail("404", "订单不存在");
        String st = s(o, "status");
        if (!st.equals("4") && !st.equals("5") && !st.equals("6")) return fail("400", "该订单不能申请退款");
        JsonArray out = new JsonArray();
        out.add(obj("aplid", "TK" + orderId, "auditstatus", st.equals("6") ? "1" : "0",
                "serviceterminationagreement", base + "/html/contract/" + orderId));
        return ok(out);
    }

    // ---------------------------------------------------------------- questionnaire, ID photos, profile

    static Reply questionnaire() {
        JsonArray list = new JsonArray();
        for (JsonElement e : arr("questionnaire")) {
            JsonObject q = e.getAsJsonObject();
            JsonArray opts = new JsonArray();
            JsonArray src = q.getAsJsonArray("options");
            for (int i = 0; i < src.size(); i++)
                opts.add(obj("answerid", answerId(q, i), "content", src.get(i).getAsJsonArray().get(0).getAsString(),
                        "optionscore", src.get(i).getAsJsonArray().get(1).getAsInt()));
            list.add(obj("questionid", s(q, "questionid"), "title", s(q, "title"),
                    "multiselect", q.has("multiselect") && q.get("multiselect").getAsBoolean(), "options", opts));
        }
        return json(200, obj("code", "200", "questionList", list));
    }

    static String answerId(JsonObject q, int i) {
        // For question 3, the option at index 1 gets the id 302; evaluate reverses this with 302 -
        // 300 - 1 = 1.
        return String.valueOf(num(s(q, "questionid")) * 100 + i + 1);
    }

    /** Scores the submitted option ids: every question answered, single-choice ones once. */
    static Reply evaluate(String userId, Req r) {
        JsonObject u = user("userId", userId);
        if (u == null) return fail("404", "用户不存在");
        if (!r.p("confirmed").equals("1")) return fail("400", "请确认评测声明");
        int score = 0;
        for (JsonElement e : arr("questionnaire")) {
            JsonObject q = e.getAsJsonObject();
            String[] picked = r.p(s(q, "questionid")).split(",");
            boolean multi = q.has("multiselect") && q.get("multiselect").getAsBoolean();
            if (picked[0].isEmpty() || (!multi && picked.length > 1)) return fail("400", "第" + s(q, "questionid") + "题未正确作答");
            JsonArray opts = q.getAsJsonArray("options");
            for (String a : picked) {
                int i = num(a.trim()) - num(s(q, "questionid")) * 100 - 1;
                if (i < 0 || i >= opts.size()) return fail("400", "第" + s(q, "questionid") + "题的选项无效");
                score += opts.get(i).getAsJsonArray().get(1).getAsInt();
            }
        }
        JsonObject level = null;
        for (JsonElement e : arr("evaluations")) {
            // The first band whose max is at or above the score wins. If no band fits, level stays
            // null and s() turns its fields into "".
            if (score <= e.getAsJsonObject().get("max").getAsInt()) {
                level = e.getAsJsonObject();
                break;
            }
        }
        JsonObject result = obj("recid", "E" + userId + "-" + RECORDS.getAndIncrement(), "score", String.valueOf(score),
                "evaluate", s(level, "evaluate"), "comments", s(level, "comments"), "questionnaredate", today("yyyy-MM-dd"));
        u.add("evaluation", result);
        return ok(result);
    }

    /** Stores the photo and "recognises" it from the user's stored profile. */
    static Reply recognize(Req r) throws IOException {
        JsonObject u = user("userId", r.p("userid"));
        byte[] file = r.files.get("file");
        if (u == null) return refuse("404", "用户不存在");
        if (file == null || file.length == 0) return refuse("400", "请上传证件照片");
        String type = r.p("recognizetype");
        if (!List.of("front", "back", "hold").contains(type)) return refuse("400", "识别类型无效");
        if (!u.get("profile").isJsonObject()) return refuse("400", "证件识别失败");
        JsonObject pf = u.getAsJsonObject("profile");
        // The "u{userId}p{hex}" form lets idPhoto check the shape of the id, and lets profile
        // check that a photo belongs to this user.
        String id = "u" + s(u, "userId") + "p" + new BigInteger(64, RND).toString(16); // the owner is part of the id
        Files.write(uploads.resolve(id), file);
        JsonObject ocr = obj("idtype", "身份证");
        if (type.equals("front")) {
            for (String k : new String[]{"name", "address", "birthDate", "sex", "idexpires"}) ocr.addProperty(k, s(pf, k));
            ocr.addProperty("idNumber", s(pf, "idNumber"));
            ocr.addProperty("idNum", s(pf, "idNumber"));
        } else if (type.equals("back")) {
            ocr.addProperty("idexpires", s(pf, "idexpires"));
            ocr.addProperty("issuedBy", s(pf, "issuedBy"));
        }
        return ok(obj("photoid", id, "recognizetype", type, "ocrresult", ocr));
    }

    static Reply idPhoto(String id) throws IOException {
        if (!id.matches("u\\d+p[0-9a-f]+") || !Files.exists(uploads.resolve(id))) return text(404, "没有这张照片");
        byte[] b = Files.readAllBytes(uploads.resolve(id));
        // PNG files start with byte 0x89 followed by 'P', and JPEG files with FF D8; anything else
        // is sent as octet-stream.
        String type = b.length > 3 && (b[0] & 0xFF) == 0x89 && b[1] == 'P' ? "image/png"
                : b.length > 2 && (b[0] & 0xFF) == 0xFF && (b[1] & 0xFF) == 0xD8 ? "image/jpeg" : "application/octet-stream";
        return new Reply(200, type, b);
    }

    static Reply profile(String userId, Req r) throws IOException {
        JsonObject u = user("userId", userId);
        if (u == null) return fail("404", "用户不存在");
        if (!r.p("confirmed").equals("1")) return fail("400", "请确认身份信息");
        for (String k : new String[]{"frontphotoid", "backphotoid", "handheldphotoid"})
            if (!r.p(k).startsWith("u" + userId + "p") || !Files.exists(uploads.resolve(r.p(k)))) return fail("400", "证件照片未上传: " + k);
        JsonObject sub = new JsonObject();
        // Every submitted field is kept as sent, then idnum and mobilephone are replaced with
        // their decoded text.
        r.f.forEach(sub::addProperty);
        sub.addProperty("idnum", jiemi(r.p("idnum")));
        sub.addProperty("mobilephone", jiemi(r.p("mobilephone")));
        u.add("submitted", sub);
        Files.write(uploads.resolve("profile-" + userId + ".json"), G.toJson(sub).getBytes(StandardCharsets.UTF_8));
        return ok(obj("userid", userId, "name", s(sub, "name")));
    }

    // ---------------------------------------------------------------- trader server

    static Reply trader(Req r, String call) {
        JsonObject t = data.getAsJsonObject("trader");
        if (!r.h("X-App-Id").equals(s(t, "appId")) || !r.h("X-Security").equals(s(t, "security")) || !r.h("X-Token").equals(s(t, "token")))
            return json(401, obj("result", new JsonObject(), "error", obj("code", 401, "message", "invalid app credentials")));
        Object result;
        switch (call) {
            case "getRankAI": {
                List<JsonObject> list = new ArrayList<>();
                for (JsonElement e : arr("signals")) {
                    if (e.getAsJsonObject().get("type").getAsInt() != num(r.p("type"))) continue;
                    JsonObject st = stock(code(s(e, "symbol")));
                    list.add(obj("symbol", s(e, "symbol"), "stockName", s(st, "name"), "nominal", st.get("now"),
                            "prvClose", st.get("preClose"), "date", millis(s(e, "date")), "type", num(r.p("type"))));
                }
                list.sort(Comparator.comparing((JsonObject o) -> o.get("date").getAsLong()).reversed());
                int page = Math.max(num(r.p("page")), 1), size = num(r.p("size")) <= 0 ? 10 : num(r.p("size"));
                int from = Math.min((page - 1) * size, list.size());
                result = obj("data", obj("data", list.subList(from, Math.min(from + size, list.size())), "total", list.size(), "page", page));
                break;
            }
            case "getRobotList": {
                JsonArray list = new JsonArray();
                for (JsonElement e : arr("robots")) list.add(robot(e.getAsJsonObject(), false));
                result = obj("data", list);
                break;
            }
            case "getRobotInfo": {
                JsonObject bot = null;
                for (JsonElement e : arr("robots")) if (s(e, "robotId").equals(r.p("robotId"))) bot = e.getAsJsonObject();
                if (bot == null) return json(200, obj("result", new JsonObject(), "error", obj("code", 404, "message", "robot not found")));
                result = obj("data", robot(bot, true));
                break;
            }
            case "getSymbolList": {
                JsonArray list = new JsonArray();
                for (JsonElement e : arr("stocks")) {
                    String code = s(e, "code"), symbol = symbol(code), name = s(e, "name");
                    // Codes starting with 1A or 399 count as indexes, and c=1 leaves them out. A
                    // non-empty a keeps only that market suffix, and b matches a code prefix or
                    // part of the name, so an empty b matches every stock.
                    boolean index = code.startsWith("1A") || code.startsWith("399");
                    if ((!r.p("a").isEmpty() && !symbol.endsWith("." + r.p("a"))) || !(code.startsWith(r.p("b")) || name.contains(r.p("b")))
                            || (r.p("c").equals("1") && index)) continue;
                    list.add(obj("symbol", symbol, "code", code, "stockName", name, "market", symbol.substring(symbol.length() - 2)));
                }
                result = obj("data", list);
                break;
            }
            default:
                return json(404, obj("result", new JsonObject(), "error", obj("code", 404, "message", "unknown call " + call)));
        }
        return json(200, obj("result", result, "error", obj("code", 0, "message", "OK")));
    }

    /** A robot with its figures worked out from its trades and today's prices. */
    static JsonObject robot(JsonObject b, boolean withLogs) {
        // Cash goes down by each buy and up by each sell. For example, a start of 100000 with 1000
        // shares bought at 10 leaves 90000 in cash. At a price of 11 after a close of 10.5, the
        // market value is 101000, totalRate is 1.0, todayGains is 500, and todayTotalRate is
        // 500/100500*100, which rounds to 0.5.
        double start = b.get("startFunds").getAsDouble(), cash = start, value = 0, today = 0;
        Map<String, Integer> held = new LinkedHashMap<>();
        JsonArray logs = new JsonArray();
        for (JsonElement e : b.getAsJsonArray("logs")) {
            JsonObject l = e.getAsJsonObject();
            int vol = l.get("volume").getAsInt() * (s(l, "type").equals("buy") ? 1 : -1);
            double price = l.get("price").getAsDouble();
            cash -= vol * price;
            held.merge(s(l, "symbol"), vol, Integer::sum);
            logs.add(obj("symbol", s(l, "symbol"), "stockName", s(stock(code(s(l, "symbol"))), "name"), "action", s(l, "type"),
                    "price", price, "volume", Math.abs(vol), "amount", round(Math.abs(vol) * price), "date", millis(s(l, "time"))));
        }
        for (Map.Entry<String, Integer> h : held.entrySet()) {
            JsonObject st = stock(code(h.getKey()));
            value += h.getValue() * st.get("now").getAsDouble();
            today += h.getValue() * (st.get("now").getAsDouble() - st.get("preClose").getAsDouble());
        }
        double market = cash + value;
        JsonObject o = obj("robotId", b.get("robotId").getAsInt(), "name", s(b, "name"), "description", s(b, "description"),
                "avatar", base + "/html/img/robot-" + s(b, "robotId") + ".png", "created", millis(s(b, "created")),
                "startFunds", start, "marketValue", round(market), "totalGains", round(market - start),
                "totalRate", round((market - start) / start * 100), "todayGains", round(today),
                "todayTotalRate", round(today / (market - today) * 100));
        if (withLogs) o.add("logs", logs);
        return o;
    }

    // ---------------------------------------------------------------- TCP quote server

    static void quoteSession(Socket s) {
        try (Socket sock = s;
             BufferedReader in = new BufferedReader(new InputStreamReader(sock.getInputStream(), StandardCharsets.UTF_8));
             PrintWriter out = new PrintWriter(new java.io.OutputStreamWriter(sock.getOutputStream(), StandardCharsets.UTF_8), true)) {
            String line;
            while ((line = in.readLine()) != null) {
                JsonObject req;
                try {
                    req = JsonParser.parseString(line).getAsJsonObject();
                } catch (RuntimeException notJson) {
                    continue; // e.g. the GBK orders SocketService writes
                }
                JsonObject reply;
                synchronized (LOCK) {
                    reply = quoteCall(req);
                }
                System.out.println("[standin] quote " + s(req, "cmd") + " -> " + reply.get("result"));
                out.println(G.toJson(reply));
            }
        } catch (IOException e) {
            System.out.println("[standin] quote session: " + e.getMessage());
        }
    }

    static JsonObject quoteCall(JsonObject req) {
        switch (s(req, "cmd")) {
            case "login":
                return quoteLogin(s(req, "name"), s(req, "pwd"));
            case "names": {
                JsonArray list = new JsonArray();
                for (JsonElement c : req.getAsJsonArray("codes")) {
                    // A leading A or B is removed only before six more characters, so "B600000"
                    // becomes "600000" and a plain six-digit code is left as it is.
                    JsonObject st = stock(c.getAsString().replaceFirst("^[AB](?=\\w{6}$)", ""));
                    if (st != null) list.add(obj("itemCode", itemCode(s(st, "code")), "itemName", s(st, "name")));
                }
                return obj("result", 0, "list", list);
            }
            case "quotes": {
                JsonObject map = new JsonObject();
                for (JsonElement c : req.getAsJsonArray("codes")) {
                    JsonObject st = stock(c.getAsString().replaceFirst("^[AB](?=\\w{6}$)", ""));
                    if (st == null) continue;
                    String item = itemCode(s(st, "code"));
                    map.add(item, obj("code", item, "name", s(st, "name"), "now", st.get("now"), "preClose", st.get("preClose"),
                            "open", st.get("open"), "high", st.get("high"), "low", st.get("low"), "volume", st.get("volume").getAsLong()));
                }
                return obj("result", 0, "msg", "ok", "map", map);
            }
            default:
                return obj("result", -1, "msg", "unknown cmd");
        }
    }

    /** Guest for an empty name; otherwise the phone (DES-encrypted when 11 digits) and md5 of the password. */
    static JsonObject quoteLogin(String name, String pwd) {
        String now = today("yyyyMMdd");
        if (name.isEmpty())
            return obj("result", 0, "userVersion", 1, "userName", "guest" + GUESTS.incrementAndGet(), "thirdId", "0",
                    "levelVersion", "300", "userAgent", "90", "endDate", now, "nowDate", now, "userType", "1", "accessKey", "", "apisecretKey", "");
        JsonObject u = user("phone", desDecrypt(name));
        if (u == null) u = user("phone", name);
        if (u == null) return obj("result", -2);
        // An empty password is accepted only for a phone that has already signed in by SMS code
        // through login.
        boolean byCode = pwd.isEmpty() && codeSignIns.contains(s(u, "phone"));
        if (!byCode && !md5(pwd).equalsIgnoreCase(s(u, "pwdMd5"))) return obj("result", -3);
        if (u.get("closed").getAsBoolean()) return obj("result", -8);
        JsonObject best = null; // the first valid paid product, else the first valid one, else the first product
        for (JsonElement e : u.getAsJsonArray("products")) {
            JsonObject p = product(u, e.getAsJsonObject());
            if (best == null || !s(best, "status").equals("1") && s(p, "status").equals("1")) best = p;
            if (s(p, "status").equals("1") && !s(p, "prdId").equals("300")) {
                best = p;
                break;
            }
        }
        return obj("result", 0, "userVersion", 2, "userName", s(u, "nickName"), "thirdId", s(u, "thirdId"),
                "levelVersion", s(best, "prdId"), "userAgent", "90", "endDate", s(best, "endTime").replace("-", ""), "nowDate", now,
                "userType", "3", "accessKey", jiami(s(u, "accessKey")), "apisecretKey", jiami(s(u, "apisecretKey")));
    }

    /** DesUtil.encrypt's inverse (key "CHANGEME", gb2312); a name that isn't such a text comes back as is. */
    static String desDecrypt(String s) {
        try {
            Charset gb = Charset.forName("gb2312");
            Cipher c = Cipher.getInstance("DES/ECB/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(java.util.Arrays.copyOf("CHANGEME".getBytes(gb), 8), "DES"));
            return new String(c.doFinal(Base64.getDecoder().decode(s)), gb);
        } catch (Exception e) {
            return s;
        }
    }

    // ---------------------------------------------------------------- data helpers

    static JsonArray arr(String key) {
        return data.getAsJsonArray(key);
    }

    /** A member as text; "" when the object or member is missing or null. */
    static String s(JsonElement o, String k) {
        if (o == null || !o.isJsonObject()) return "";
        JsonElement v = o.getAsJsonObject().get(k);
        // Non-primitive members come back as their JSON text.
        return v == null || v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString();
    }

    static JsonObject find(String list, String k, String v) {
        for (JsonElement e : arr(list)) if (s(e, k).equals(v)) return e.getAsJsonObject();
        return null;
    }

    static JsonObject user(String k, String v) {
        return find("users", k, v);
    }

    static boolean has(JsonElement o, String listKey, String v) {
        for (JsonElement e : o.getAsJsonObject().getAsJsonArray(listKey)) if (e.getAsString().equals(v)) return true;
        return false;
    }

    static JsonObject stock(String code) {
        return find("stocks", "code", code);
    }

    /** "600000.SH" -> "600000". */
    static String code(String symbol) {
        return symbol.replaceFirst("\\.(SH|SZ)$", "");
    }

    static boolean shanghai(String code) {
        return code.startsWith("6") || code.startsWith("9") || code.startsWith("1A");
    }

    static String symbol(String code) {
        return code + (shanghai(code) ? ".SH" : ".SZ");
    }

    /** The quote service's code: "B" + code for Shanghai, "A" + code for Shenzhen. */
    static String itemCode(String code) {
        return (shanghai(code) ? "B" : "A") + code;
    }

    static String jiami(String s) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(s.getBytes(StandardCharsets.UTF_8));
    }

    static String jiemi(String s) {
        try {
            return new String(Base64.getUrlDecoder().decode(s), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    static String md5(String s) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static int num(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static double round(double d) {
        // Rounds to two decimals, for example 12.3456 to 12.35.
        return Math.round(d * 100) / 100.0;
    }

    static SimpleDateFormat fmt(String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern);
        // A fixed zone keeps today() and millis() independent of the host's time zone.
        f.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return f;
    }

    static String today(String pattern) {
        return fmt(pattern).format(new Date());
    }

    static long millis(String time) {
        try {
            return fmt("yyyy-MM-dd HH:mm").parse(time).getTime();
        } catch (ParseException e) {
            // Text that cannot be parsed gives 0, the epoch.
            return 0;
        }
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
