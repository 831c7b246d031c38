/*
 * Stand-in for the app's backend (api.shop.example) and the two Taobao services it calls
 * (suggest.taobao.com search suggestions, h5api.m.taobao.com item descriptions), none of which can
 * be had here. It serves all three on loopback ports 80 and 443 (the host names reach it through
 * stubs/hosts), checks each request's sign, answers from stubs/server/data.json and keeps users,
 * SMS codes, collects, footprints, sign-ins and Taobao authorizations in memory.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * All mutable state lives in this one instance. Because handle is synchronized, requests from
 * every connection thread run one at a time, so the plain HashMaps below need no further locking.
 */
public class StubServer {

    /**
     * Only requests whose Host header, with any port stripped, equals this name reach the app API,
     * pictures, short links and the auth page. The same name is written into every picture,
     * short-link and auth URL the server hands out.
     */
    static final String API_HOST = "api.shop.example";
    /**
     * Page p covers list indices (p-1)*10 up to p*10-1; for example, page 3 is items 20 to 29.
     */
    static final int PAGE_SIZE = 10;
    /**
     * Coupon start and end days are written with a four-digit year, then month and day, separated
     * by dots.
     */
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy.MM.dd");

    /** What the app's GoodsInfo reads; the other keys of an item only serve sorting. */
    static final String[] GOODS_FIELDS = {"num_iid", "title", "pic_url", "price", "after_price", "quan_price",
            "quan_url", "share_money", "volume", "shop_type", "ems", "has_coupon", "click_url", "cate_id",
            "coupon_start_time", "coupon_end_time", "nick", "auth_status", "auth_url"};
    /**
     * Only these keys of a user go back to the app through publicUser; mobile, password, invite
     * code and the money fields stay on the server.
     */
    static final String[] USER_FIELDS = {"nickname", "avatar", "is_agent", "role", "pid"};

    /**
     * Set only after both sockets listen, so if listen throws, a later start() tries again from
     * scratch.
     */
    private static StubServer running;

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    /**
     * Backs SMS codes, login tokens, invite codes and short-link codes.
     */
    private final SecureRandom random = new SecureRandom();
    /**
     * The parsed data file. Users are deep-copied out of it; goods entries are shared with it but
     * never changed, since item() builds new objects.
     */
    private final JsonObject data;
    private final String appKey;
    private final String appSecret;
    /**
     * Keyed by num_iid in data-file order. That order is what lists keep when no usable sort is
     * given.
     */
    private final Map<String, JsonObject> goods = new LinkedHashMap<>();
    /**
     * Keyed by uid as a decimal string. newUser takes the largest parsed key plus one, and
     * completeUser parses the uid, so every key must be an integer.
     */
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    /**
     * Maps token to uid. Each login adds a token and none is ever removed, so a user's older
     * tokens keep working.
     */
    private final Map<String, String> tokens = new HashMap<>();
    /**
     * Maps "type|openid" to the uid bound by oauth.
     */
    private final Map<String, String> oauthBindings = new HashMap<>();
    /**
     * Maps "mobile|type" to a six-digit code. A new send for the same pair overwrites the old
     * code, and a successful use removes it.
     */
    private final Map<String, String> smsCodes = new HashMap<>();
    /**
     * Maps uid to (num_iid to the item JSON the app sent), in insertion order; footprints below
     * has the same shape.
     */
    private final Map<String, Map<String, JsonObject>> collects = new HashMap<>();
    private final Map<String, Map<String, JsonObject>> footprints = new HashMap<>();
    /**
     * Holds each uid's last sign-in day; see sign for how a repeat on the same day is caught.
     */
    private final Map<String, LocalDate> signs = new HashMap<>();
    /**
     * Holds uids that called /taobao/auth; these get auth_status 0 in goods and user answers.
     */
    private final Set<String> taobaoAuthorized = new HashSet<>();
    /**
     * Counts search words; only first-page searches that found something are counted, as
     * searchList decides.
     */
    private final Map<String, Integer> searchCounts = new HashMap<>();
    /**
     * Maps an eight-hex-character code to the full link it redirects to under /s/.
     */
    private final Map<String, String> shortLinks = new HashMap<>();

    /** Starts the server once per JVM; later calls do nothing. */
    public static synchronized void start() throws Exception {
        // Together with synchronized, the null check means concurrent or repeated callers start at
        // most one server per JVM.
        if (running == null) {
            // Relative paths, so they resolve against the JVM's working directory.
            StubServer server = new StubServer("stubs/server/data.json", "src/main/assets/config.properties");
            // The TLS identity is loaded from the same PKCS12 file the JVM is told to trust, so
            // HTTPS clients in the test JVM accept the server's certificate. The defaults apply
            // when the properties are unset.
            server.listen(System.getProperty("javax.net.ssl.trustStore", "target/stub-server.p12"),
                    System.getProperty("javax.net.ssl.trustStorePassword", "stubpass"));
            running = server;
        }
    }

    /**
     * Throws if either file is missing, or if the data lacks the "goods" or "users" arrays.
     */
    StubServer(String dataFile, String configFile) throws IOException {
        try (Reader r = new InputStreamReader(new FileInputStream(dataFile), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(r).getAsJsonObject();
        }
        Properties config = new Properties();
        try (Reader r = new InputStreamReader(new FileInputStream(configFile), StandardCharsets.UTF_8)) {
            config.load(r);
        }
        // Read from the app's own asset file, so requests signed with the app's secret verify in
        // api.
        appKey = config.getProperty("app_key");
        appSecret = config.getProperty("app_secret");
        for (JsonElement e : data.getAsJsonArray("goods")) {
            goods.put(str(e.getAsJsonObject(), "num_iid"), e.getAsJsonObject());
        }
        for (JsonElement e : data.getAsJsonArray("users")) {
            // The deep copy keeps completeUser and later avatar or password changes off the data
            // file's user array.
            JsonObject u = e.getAsJsonObject().deepCopy();
            completeUser(u);
            users.put(str(u, "uid"), u);
        }
    }

    private void listen(String keyStore, String password) throws Exception {
        // Binds to loopback only. On many systems, ports 80 and 443 need elevated rights to bind.
        InetAddress loopback = InetAddress.getLoopbackAddress();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStore)) {
            ks.load(in, password.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, password.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        // Null trust managers and random source select the defaults; no client certificate is
        // requested.
        ssl.init(kmf.getKeyManagers(), null, null);
        serve(new ServerSocket(80, 50, loopback));
        serve(ssl.getServerSocketFactory().createServerSocket(443, 50, loopback));
    }

    /**
     * Plain HTTP/1.1 over sockets rather than com.sun.net.httpserver, which refuses the
     * unencoded {'...'} that the description request carries in its query.
     */
    private void serve(ServerSocket socket) {
        // One accept thread per socket and one thread per connection, all daemons, so they never
        // keep the JVM alive after the tests end. A failed accept is logged and the loop goes on
        // while the socket is open.
        daemon(() -> {
            while (!socket.isClosed()) {
                try {
                    Socket s = socket.accept();
                    daemon(() -> connection(s));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private static void daemon(Runnable r) {
        Thread t = new Thread(r, "stub-server");
        t.setDaemon(true);
        t.start();
    }

    /**
     * Keep-alive loop: read a request line and headers, skip any body, answer, then wait for the
     * next request. It ends when the stream ends, the client sends "Connection: close", or an I/O
     * error occurs.
     */
    private void connection(Socket socket) {
        try (Socket s = socket) {
            InputStream in = new BufferedInputStream(s.getInputStream());
            OutputStream out = new BufferedOutputStream(s.getOutputStream());
            for (String line = readLine(in); line != null; line = readLine(in)) {
                // Blank lines between requests are ignored.
                if (line.isEmpty()) {
                    continue;
                }
                Map<String, String> headers = new HashMap<>();
                for (String h = readLine(in); h != null && !h.isEmpty(); h = readLine(in)) {
                    int i = h.indexOf(':');
                    // Names are lower-cased so "host", "content-length" and "connection" match in
                    // any case. A line without ':' gives i = -1, so it is stored under the empty
                    // name with the whole line as value.
                    headers.put(h.substring(0, Math.max(i, 0)).trim().toLowerCase(Locale.ROOT), h.substring(i + 1).trim());
                }
                // The body is skipped unread, because every parameter comes from the query string.
                // A missing or non-numeric length counts as 0.
                in.skip((long) number(headers.get("content-length")));
                // The target is the second space-separated token; a request line without one is
                // treated as "/".
                String target = line.split(" ").length > 1 ? line.split(" ")[1] : "/";
                int qm = target.indexOf('?');
                // The port is stripped from Host, so "api.shop.example:443" matches API_HOST. A
                // missing Host becomes "" and gets the unknown-host 404.
                Response r = handle(headers.getOrDefault("host", "").replaceFirst(":\\d+$", ""),
                        qm < 0 ? target : target.substring(0, qm), query(qm < 0 ? null : target.substring(qm + 1)));
                // The reason text is OK for 200, Found for 302 and Error otherwise. Content-Length
                // is the byte count, so multi-byte UTF-8 bodies are measured correctly.
                out.write(("HTTP/1.1 " + r.status + (r.status == 200 ? " OK" : r.status == 302 ? " Found" : " Error")
                        + "\r\nContent-Type: " + r.type + "\r\nContent-Length: " + r.body.length
                        + (r.location == null ? "" : "\r\nLocation: " + r.location) + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                out.write(r.body);
                out.flush();
                if ("close".equalsIgnoreCase(headers.get("connection"))) {
                    return;
                }
            }
        } catch (IOException e) {
            // the client went away
        }
    }

    /**
     * Collects bytes up to '\n', decodes them as UTF-8 and drops one trailing '\r'. At end of
     * stream it gives null if nothing was read, otherwise the partial line as it stands.
     */
    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int b = in.read(); b != '\n'; b = in.read()) {
            if (b < 0) {
                return line.size() == 0 ? null : line.toString("UTF-8");
            }
            line.write(b);
        }
        return line.toString("UTF-8").replaceFirst("\r$", "");
    }

    static class Response {
        final int status;
        final String type;
        final byte[] body;
        /**
         * Set only for the 302 short-link redirect.
         */
        String location;

        Response(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        /**
         * Appends "; charset=utf-8" to the type and encodes the text as UTF-8. The byte[]
         * constructor, used for PNGs, leaves the type untouched.
         */
        Response(int status, String type, String body) {
            this(status, type + "; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A refused call: its code and message go back in place of data. */
    static class Fail extends RuntimeException {
        /**
         * Goes into the envelope's "code"; for example, "4001" tells the app that its login is no
         * longer valid.
         */
        final String code;

        Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /**
     * Checks run in order: the two Taobao hosts first, then any other host except API_HOST gets a
     * 404, then the paths. An exception other than Fail, which answer catches, becomes a 500
     * carrying the exception's text.
     */
    private synchronized Response handle(String host, String path, Map<String, String> q) {
        try {
            if (host.equals("suggest.taobao.com") && path.equals("/sug")) {
                return new Response(200, "application/json", gson.toJson(suggest(q.getOrDefault("q", ""))));
            } else if (host.equals("h5api.m.taobao.com") && path.startsWith("/h5/mtop.taobao.detail.getdesc/")) {
                return new Response(200, "application/json", gson.toJson(describe(q.getOrDefault("data", "{}"))));
            } else if (!host.equals(API_HOST)) {
                return new Response(404, "text/plain", "unknown host " + host);
            } else if (path.startsWith("/pic/")) {
                return new Response(200, "image/png", picture(path));
            } else if (path.startsWith("/s/") && shortLinks.containsKey(path.substring(3))) {
                Response r = new Response(302, "text/plain", "");
                r.location = shortLinks.get(path.substring(3));
                return r;
            } else if (path.equals("/taobao/auth")) {
                // Goes through answer but not api, so no app_key or sign check applies; only
                // loggedIn's uid and token are checked.
                return new Response(200, "application/json", answer(() -> authorize(q)));
            } else if (path.equals("/")) {
                // Only the root path carries the app API; the "method" parameter picks the call.
                return new Response(200, "application/json", answer(() -> api(q)));
            }
            return new Response(404, "text/plain", "not found");
        } catch (RuntimeException | IOException e) {
            e.printStackTrace();
            return new Response(500, "text/plain", String.valueOf(e));
        }
    }

    /**
     * Lets answer run a handler and turn a thrown Fail into an error envelope.
     */
    interface Call {
        Object run();
    }

    /** Wraps a call's result as {"code","msg","data"}; data may carry its own "msg". */
    private String answer(Call call) {
        try {
            // A "msg" property in a data object is copied into the envelope's msg; otherwise the
            // fixed success text is used. For example, smsSend's {"msg":...} shows up both as the
            // envelope msg and inside data. The code is the string "200".
            JsonElement d = gson.toJsonTree(call.run());
            return gson.toJson(obj("code", "200", "msg", d.isJsonObject() && d.getAsJsonObject().has("msg")
                    ? str(d.getAsJsonObject(), "msg") : "成功", "data", d));
        } catch (Fail f) {
            // On failure, data is an empty object rather than null.
            return gson.toJson(obj("code", f.code, "msg", f.getMessage(), "data", new JsonObject()));
        }
    }

    /**
     * Splits on '&' and at the first '='. A key without '=' maps to "", empty pairs are skipped, a
     * repeated key keeps its last value, and a null query gives an empty map.
     */
    static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int i = pair.indexOf('=');
                if (!pair.isEmpty()) {
                    q.put(decode(i < 0 ? pair : pair.substring(0, i)), i < 0 ? "" : decode(pair.substring(i + 1)));
                }
            }
        }
        return q;
    }

    /**
     * URLDecoder turns '+' into a space. A malformed % escape makes it throw, and then the raw
     * text is kept.
     */
    static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    /**
     * Each digest byte becomes two uppercase hex digits, giving 32 characters, which is the form
     * the sign parameter is compared in.
     */
    static String md5Upper(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- the app API ----

    private Object api(Map<String, String> q) {
        // If the config has no app_key, every API call is refused.
        if (appKey == null || !appKey.equals(q.get("app_key"))) {
            throw new Fail("4003", "app_key 无效");
        }
        // The expected sign is the MD5 of: secret, then every parameter except sign as key
        // followed by value in TreeMap key order, then secret. For example, app_key=k and method=m
        // with secret s give md5("s" + "app_keyk" + "methodm" + "s"). The values are the decoded
        // ones.
        StringBuilder sb = new StringBuilder(appSecret);
        new TreeMap<>(q).forEach((k, v) -> {
            if (!k.equals("sign")) {
                sb.append(k).append(v);
            }
        });
        if (!md5Upper(sb.append(appSecret).toString()).equals(q.get("sign"))) {
            throw new Fail("4003", "签名错误");
        }
        String method = q.getOrDefault("method", "");
        switch (method) {
            // The data file's launch object goes back unchanged.
            case "itaoke.app.launch": return data.get("launch");
            case "itaoke.app.cate.all": return categories();
            case "itaoke.app.search.tag": return hotWords();
            case "itaoke.app.goods.list": return goodsList(q);
            case "itaoke.app.search.list": return searchList(q);
            case "itaoke.app.goods.detail": return detail(q);
            case "itaoke.app.goods.similar": return similar(q);
            case "itaoke.app.check.invitecode": return inviter(q.get("invitecode"));
            case "itaoke.app.sms.send": return smsSend(q);
            case "itaoke.app.user.register": return register(q);
            case "itaoke.app.user.login": return login(q);
            case "itaoke.app.user.oauth": return oauth(q);
            case "itaoke.app.user.reset": return reset(q);
            case "itaoke.app.user.info": return publicUser(loggedIn(q));
            case "itaoke.app.user.drawinfo": return drawInfo(loggedIn(q));
            case "itaoke.app.user.statement": return statement(loggedIn(q));
            case "itaoke.app.user.sign": return sign(loggedIn(q));
            case "itaoke.app.foot.add": return keep(footprints, loggedIn(q), q.get("data"), false);
            case "itaoke.app.collect.add": return keep(collects, loggedIn(q), q.get("data"), true);
            case "itaoke.app.share.money": return shareMoney(q);
            case "itaoke.app.tranform": return tranform(q);
            case "itaoke.app.convert": return convert(q);
            default: throw new Fail("4040", "未知接口 " + method);
        }
    }

    /**
     * Copies only name and sub, with sub entries as they are, and adds a generated picture URL
     * from the category id.
     */
    private JsonArray categories() {
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("categories")) {
            JsonObject c = pick(e.getAsJsonObject(), "name", "sub");
            c.addProperty("pic_url", pic("cate_" + str(e.getAsJsonObject(), "id")));
            out.add(c);
        }
        return out;
    }

    /** The data file's hot words and the searches made, most searched first. */
    private List<String> hotWords() {
        // The data file's words come first, then searched words not already listed, in
        // alphabetical order. The stable sort by count then keeps that order among equal counts.
        // For example, hot words [a, b] and counts {c:2, b:1} give a, b, c, which sorts to c, b,
        // a; at most ten are returned.
        List<String> words = new ArrayList<>();
        data.getAsJsonArray("hot_words").forEach(w -> words.add(w.getAsString()));
        searchCounts.keySet().stream().filter(w -> !words.contains(w)).sorted().forEach(words::add);
        words.sort(Comparator.comparingInt((String w) -> searchCounts.getOrDefault(w, 0)).reversed());
        return words.subList(0, Math.min(10, words.size()));
    }

    private List<JsonObject> goodsList(Map<String, String> q) {
        String cat = q.getOrDefault("cat_id", "");
        // An empty cat_id keeps every item. Otherwise an item matches when its own cate_id or its
        // parent category equals cat_id, so a top-level id selects the goods of all its
        // subcategories.
        List<JsonObject> list = goods.values().stream()
                .filter(g -> cat.isEmpty() || str(g, "cate_id").equals(cat) || parentCate(str(g, "cate_id")).equals(cat))
                .map(g -> item(g, q.get("uid"))).collect(Collectors.toList());
        // Sorting happens before paging, so the order runs across all pages.
        return page(sort(list, q.get("sort")), q.get("p"));
    }

    private List<JsonObject> searchList(Map<String, String> q) {
        String words = q.getOrDefault("q", "").trim();
        // A missing or unparseable bound counts as 0, which means no bound. Bounds are inclusive
        // and compare after_price, the price less the coupon.
        double min = number(q.get("min_price"));
        double max = number(q.get("max_price"));
        List<JsonObject> list = goods.values().stream()
                .map(g -> item(g, q.get("uid")))
                .filter(g -> matches(str(g, "title"), words))
                .filter(g -> min <= 0 || number(str(g, "after_price")) >= min)
                .filter(g -> max <= 0 || number(str(g, "after_price")) <= max)
                .filter(g -> !"1".equals(q.get("type")) || g.get("has_coupon").getAsInt() == 1)
                .filter(g -> !"1".equals(q.get("shop_type")) || str(g, "shop_type").equals("1"))
                .filter(g -> !"1".equals(q.get("ems")) || str(g, "ems").equals("1"))
                .collect(Collectors.toList());
        // Counted only for non-blank words, on the first page (p missing or "1"), and with at
        // least one hit, so paging through the results counts a search once.
        if (!words.isEmpty() && "1".equals(q.getOrDefault("p", "1")) && !list.isEmpty()) {
            searchCounts.merge(words, 1, Integer::sum);
        }
        return page(sort(list, q.get("sort")), q.get("p"));
    }

    /**
     * Every whitespace-separated word must occur in the title, ignoring case. An empty query
     * splits to [""], which every title contains, so it matches all goods.
     */
    static boolean matches(String title, String words) {
        for (String w : words.toLowerCase(Locale.ROOT).split("\\s+")) {
            if (!title.toLowerCase(Locale.ROOT).contains(w)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Sorts by "field desc", "field_asc" and the like; an empty or unknown field keeps the data
     * file's order. Prices sort by the price after the coupon.
     */
    private static List<JsonObject> sort(List<JsonObject> list, String sort) {
        String s = sort == null ? "" : sort.trim();
        // Cuts at the last space or underscore: "volume desc" gives field volume, direction desc;
        // "after_price_asc" gives after_price, asc. "after_price" alone gives field "after", which
        // no item has, so the list stays as it is.
        int cut = Math.max(s.lastIndexOf(' '), s.lastIndexOf('_'));
        if (cut < 0) {
            return list;
        }
        String field = s.substring(0, cut);
        field = field.equals("price") || field.equals("coupon_price") ? "after_price" : field;
        // Only the first item is checked for the field. An empty list or unknown field keeps
        // data-file order.
        if (list.isEmpty() || !list.get(0).has(field)) {
            return list;
        }
        String f = field;
        // Values are compared as numbers, with non-numeric ones counting as 0. Only a direction of
        // exactly "desc" reverses; anything else sorts ascending.
        Comparator<JsonObject> c = Comparator.comparingDouble(g -> number(str(g, f)));
        list.sort(s.substring(cut + 1).equals("desc") ? c.reversed() : c);
        return list;
    }

    private List<JsonObject> page(List<JsonObject> list, String p) {
        // A page below 1 or unparseable means page 1, and "2.7" means page 2. A page past the end
        // gives an empty list. Items are cut to GOODS_FIELDS, which drops tui, tk_total_sales and
        // tk_rate, keys that only serve sorting.
        int from = (Math.max(1, (int) number(p)) - 1) * PAGE_SIZE;
        return list.subList(Math.min(from, list.size()), Math.min(from + PAGE_SIZE, list.size())).stream()
                .map(g -> pick(g, GOODS_FIELDS)).collect(Collectors.toList());
    }

    /**
     * Returns the id of the top-level category whose sub list holds this id. A top-level or
     * unknown id gives "".
     */
    private String parentCate(String id) {
        for (JsonElement e : data.getAsJsonArray("categories")) {
            for (JsonElement s : e.getAsJsonObject().getAsJsonArray("sub")) {
                if (str(s.getAsJsonObject(), "id").equals(id)) {
                    return str(e.getAsJsonObject(), "id");
                }
            }
        }
        return "";
    }

    /** One goods entry as the app sees it, with prices, links and coupon dates worked out. */
    private JsonObject item(JsonObject g, String uid) {
        String numIid = str(g, "num_iid");
        double price = number(str(g, "price"));
        // quan must be an integer in the data. It is subtracted from the price and decides
        // has_coupon, quan_url and the coupon dates.
        int quan = g.get("quan").getAsInt();
        double after = price - quan;
        LocalDate today = LocalDate.now();
        String shopType = str(g, "shop_type");
        // For example, price 59.9, quan 10 and rate 20 give after_price "49.90" and share_money
        // "9.98" (49.9 × 20 / 100). The coupon runs from today to today plus coupon_days, blank
        // without a coupon, and coupon_days is only read when quan > 0.
        return obj("id", str(g, "id"), "num_iid", numIid, "title", str(g, "title"), "pic_url", pic(numIid + "_1"),
                "price", money(price), "after_price", money(after), "quan_price", String.valueOf(quan),
                "quan_url", quan > 0 ? "https://uland.taobao.com/coupon/edetail?itemId=" + numIid : "",
                "share_money", money(after * number(str(g, "rate")) / 100), "volume", str(g, "volume"),
                "shop_type", shopType, "ems", str(g, "ems"), "has_coupon", quan > 0 ? 1 : 0,
                "click_url", itemUrl(numIid, shopType), "cate_id", str(g, "cate_id"),
                "coupon_start_time", quan > 0 ? today.format(DAY) : "",
                "coupon_end_time", quan > 0 ? today.plusDays(data.get("coupon_days").getAsInt()).format(DAY) : "",
                "nick", str(g, "nick"), "auth_status", authStatus(uid), "auth_url", "http://" + API_HOST + "/taobao/auth",
                "tui", str(g, "tui"), "tk_total_sales", str(g, "sales"), "tk_rate", str(g, "rate"));
    }

    /**
     * shop_type "1" gets the detail.tmall.com page; anything else gets the item.taobao.com page.
     */
    static String itemUrl(String numIid, String shopType) {
        return ("1".equals(shopType) ? "https://detail.tmall.com/item.htm?id=" : "https://item.taobao.com/item.htm?id=") + numIid;
    }

    /**
     * 0 means authorized; 1 covers everyone else, including a null uid.
     */
    private int authStatus(String uid) {
        return uid != null && taobaoAuthorized.contains(uid) ? 0 : 1;
    }

    private JsonObject findGoods(String id, String numIid) {
        for (JsonObject g : goods.values()) {
            // A non-empty id is matched against the "id" field; otherwise num_iid is used. No
            // match gives Fail 4000.
            if (id != null && !id.isEmpty() ? str(g, "id").equals(id) : str(g, "num_iid").equals(numIid)) {
                return g;
            }
        }
        throw new Fail("4000", "商品已下架");
    }

    private JsonObject detail(Map<String, String> q) {
        JsonObject g = findGoods(q.get("id"), q.get("num_iid"));
        String uid = q.get("uid");
        JsonObject item = item(g, uid);
        JsonObject d = pick(item, "num_iid", "price", "after_price", "quan_price", "quan_url", "share_money",
                "click_url", "auth_status", "auth_url");
        // Uses the uid parameter without a token check. An unknown or missing uid has no collects
        // and gives 0.
        d.addProperty("is_collect", collects.getOrDefault(uid, new HashMap<>()).containsKey(str(g, "num_iid")) ? 1 : 0);
        d.add("json_data", pick(item, GOODS_FIELDS));
        // desc stays empty, so the app fetches the description pages from h5api.m.taobao.com.
        d.add("details", obj("images", gson.toJsonTree(pictures(g)), "desc", new JsonArray(), "seller", seller(str(g, "nick"))));
        // Carries the buyer, footprint and collect notices for the item.
        d.add("dummy", notices(str(g, "num_iid")));
        return d;
    }

    private JsonObject seller(String nick) {
        JsonArray evaluates = new JsonArray();
        // shops[nick] must list three scores in the order of titles; a shop missing from the data
        // gets no evaluates.
        JsonArray scores = data.getAsJsonObject("shops").getAsJsonArray(nick);
        String[] titles = {"宝贝描述", "卖家服务", "物流服务"};
        for (int i = 0; i < titles.length && scores != null; i++) {
            double score = scores.get(i).getAsDouble();
            // A score of 4.7 or more gets the first level text with white on orange; 4.5 up to 4.7
            // gets the second; lower gets the third, both with dark text on grey. For example, 4.6
            // gets the second level.
            boolean high = score >= 4.7;
            evaluates.add(obj("title", titles[i], "score", String.valueOf(score), "levelText", high ? "高" : score >= 4.5 ? "平" : "低",
                    "levelTextColor", high ? "#FFFFFF" : "#333333", "levelBackgroundColor", high ? "#FF5000" : "#DDDDDD"));
        }
        return obj("shopName", nick, "shopIcon", pic("shop_" + nick), "evaluates", evaluates);
    }

    /** Notices about an item: who bought it (the data file's orders), viewed or collected it. */
    private JsonArray notices(String numIid) {
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            // Orders whose buyer is not a known user are skipped. days_ago 0 uses the same-day
            // wording; otherwise it reads as that many days ago.
            if (str(o, "num_iid").equals(numIid) && users.containsKey(str(o, "buyer"))) {
                int days = o.get("days_ago").getAsInt();
                out.add(notice(users.get(str(o, "buyer")), (days == 0 ? "今天" : days + "天前") + "领券购买了这件商品"));
            }
        }
        // Footprints and collects of every user follow the orders, in HashMap iteration order,
        // which is unspecified.
        footprints.forEach((uid, items) -> {
            if (items.containsKey(numIid)) {
                out.add(notice(users.get(uid), "刚刚看过这件商品"));
            }
        });
        collects.forEach((uid, items) -> {
            if (items.containsKey(numIid)) {
                out.add(notice(users.get(uid), "收藏了这件商品"));
            }
        });
        return out;
    }

    private JsonObject notice(JsonObject user, String what) {
        return obj("avatar", str(user, "avatar"), "desc", str(user, "nickname") + " " + what);
    }

    private JsonObject similar(Map<String, String> q) {
        String numIid = q.getOrDefault("num_iid", "");
        String cat = q.getOrDefault("cat_id", "");
        // Without cat_id, the item's own category is used.
        if (cat.isEmpty() && goods.containsKey(numIid)) {
            cat = str(goods.get(numIid), "cate_id");
        }
        String parent = parentCate(cat);
        // Keeps goods other than the item whose parent category equals cat's parent. When cat is
        // not a subcategory, the parent is "", so only goods whose category also has no parent
        // qualify.
        List<JsonObject> tui = goods.values().stream()
                .filter(g -> !str(g, "num_iid").equals(numIid) && parentCate(str(g, "cate_id")).equals(parent))
                .map(g -> item(g, null)).collect(Collectors.toList());
        // The goods details keep list slots 0 to 3 for their fixed rows (head, divider, description,
        // divider) and show goods from slot 4 on.
        List<JsonObject> rows = new ArrayList<>(Collections.nCopies(4, new JsonObject()));
        // Ranked by tui descending; at most six from the first page follow the four placeholder
        // rows.
        rows.addAll(page(sort(tui, "tui desc"), "1").subList(0, Math.min(6, tui.size())));
        return obj("tui", gson.toJsonTree(rows), "dummy", notices(numIid));
    }

    // ---- accounts ----

    private void completeUser(JsonObject u) {
        // A seed user without avatar gets a generated one. pid is always rebuilt from uid: uid "7"
        // gives "mm_1_7_100007". A non-integer uid throws NumberFormatException.
        String uid = str(u, "uid");
        if (!u.has("avatar")) {
            u.addProperty("avatar", pic("avatar_" + uid));
        }
        u.addProperty("pid", "mm_1_" + uid + "_" + (100000 + Integer.parseInt(uid)));
    }

    private JsonObject publicUser(JsonObject u) {
        // Only USER_FIELDS present on the user are copied; auth_status is worked out on each call.
        JsonObject out = pick(u, USER_FIELDS);
        out.addProperty("auth_status", authStatus(str(u, "uid")));
        return out;
    }

    private JsonObject userByMobile(String mobile) {
        return users.values().stream().filter(u -> str(u, "mobile").equals(mobile)).findFirst().orElse(null);
    }

    private JsonObject userByInviteCode(String code) {
        // The code is trimmed and compared ignoring case; null is treated as "".
        return users.values().stream().filter(u -> str(u, "invite_code").equalsIgnoreCase(code == null ? "" : code.trim()))
                .findFirst().orElse(null);
    }

    private JsonObject loggedIn(Map<String, String> q) {
        String uid = q.get("uid");
        // uid must be given, the token must map to that same uid, and the user must exist.
        // Otherwise the call fails with 4001.
        if (uid == null || !uid.equals(tokens.get(q.get("token"))) || !users.containsKey(uid)) {
            throw new Fail("4001", "登录已失效，请重新登录");
        }
        return users.get(uid);
    }

    private JsonObject userToken(JsonObject u) {
        // 16 random bytes give a 32-character lowercase hex token.
        String token = hex(16);
        tokens.put(token, str(u, "uid"));
        return obj("uid", str(u, "uid"), "token", token);
    }

    private JsonObject userInfo(JsonObject u) {
        return obj("user", publicUser(u), "user_token", userToken(u));
    }

    private JsonObject newUser(String mobile, String nickname, String avatar, String inviteCode) {
        // An invite code is optional, but a non-empty unknown one fails with 4004 before any user
        // is created.
        JsonObject inviter = inviteCode == null || inviteCode.isEmpty() ? null : userByInviteCode(inviteCode);
        if (inviter == null && inviteCode != null && !inviteCode.isEmpty()) {
            throw new Fail("4004", "邀请码不存在");
        }
        // The next uid is the largest numeric uid plus one, or "1" when there are no users.
        String uid = String.valueOf(users.keySet().stream().mapToInt(Integer::parseInt).max().orElse(0) + 1);
        // The default nickname ends with the mobile's last four digits; a mobile ending in 1234
        // gets the suffix "1234". The invite code is 3 random bytes as six uppercase hex
        // characters, and balances start at 0.00.
        JsonObject u = obj("uid", uid, "mobile", mobile,
                "nickname", nickname == null || nickname.isEmpty() ? "用户" + mobile.substring(mobile.length() - 4) : nickname,
                "is_agent", "0", "role", "0", "invite_code", hex(3).toUpperCase(Locale.ROOT),
                "inviter", inviter == null ? "" : str(inviter, "uid"), "drawing", "0.00", "drawn", "0.00", "draw_time", "");
        // Only oauth passes an avatar; otherwise completeUser supplies a generated one.
        if (avatar != null && !avatar.isEmpty()) {
            u.addProperty("avatar", avatar);
        }
        completeUser(u);
        users.put(uid, u);
        return u;
    }

    private JsonObject inviter(String code) {
        JsonObject u = userByInviteCode(code);
        if (u == null) {
            throw new Fail("4004", "邀请码不存在");
        }
        return pick(u, "nickname", "avatar");
    }

    private JsonObject smsSend(Map<String, String> q) {
        String mobile = q.getOrDefault("mobile", "");
        String type = q.getOrDefault("type", "");
        // The mobile must be 11 digits starting with 1.
        if (!mobile.matches("1\\d{10}")) {
            throw new Fail("4006", "手机号码格式不正确");
        }
        // A register code needs an unknown mobile, and reset or login codes need a known one.
        // Other types, such as oauth, are not checked against the users.
        if (type.equals("register") && userByMobile(mobile) != null) {
            throw new Fail("4007", "该手机号已注册");
        }
        if ((type.equals("reset") || type.equals("login")) && userByMobile(mobile) == null) {
            throw new Fail("4008", "该手机号未注册");
        }
        // A six-digit code from 100000 to 999999. It is stored but never returned in the answer.
        String code = String.valueOf(100000 + random.nextInt(900000));
        smsCodes.put(mobile + "|" + type, code);
        return obj("msg", "验证码已发送");
    }

    /** Refuses unless captcha is the code last sent to mobile for type. */
    private void checkCode(String mobile, String type, String captcha) {
        String code = smsCodes.get(mobile + "|" + type);
        // A missing code or a null or different captcha fails with 4012.
        if (code == null || !code.equals(captcha)) {
            throw new Fail("4012", "验证码不正确或已经失效");
        }
    }

    private JsonObject register(Map<String, String> q) {
        String mobile = q.getOrDefault("mobile", "");
        String password = q.getOrDefault("password", "");
        if (!mobile.matches("1\\d{10}")) {
            throw new Fail("4006", "手机号码格式不正确");
        }
        if (userByMobile(mobile) != null) {
            throw new Fail("4007", "该手机号已注册");
        }
        if (password.isEmpty() || !password.equals(q.get("password2"))) {
            throw new Fail("4009", "两次密码输入不一致");
        }
        // The code is checked only after format, uniqueness and password checks. It is removed
        // only after newUser succeeds, so a bad invite code leaves the code usable for a retry.
        checkCode(mobile, "register", q.get("captcha"));
        JsonObject u = newUser(mobile, q.get("nickname"), null, q.get("invitecode"));
        smsCodes.remove(mobile + "|register");
        u.addProperty("password", password);
        // Registration answers with a token but no user object.
        return obj("msg", "注册成功", "user_token", userToken(u));
    }

    private JsonObject login(Map<String, String> q) {
        // The username is the mobile number.
        String mobile = q.getOrDefault("username", "");
        JsonObject u = userByMobile(mobile);
        if ("sms".equals(q.get("type"))) {
            // quick login: the password is the code sent for type "login", which only a registered mobile gets
            checkCode(mobile, "login", q.get("password"));
            smsCodes.remove(mobile + "|login");
            return userInfo(u);
        }
        // A seed user without a password can only log in by SMS.
        if (u == null || !u.has("password") || !str(u, "password").equals(q.get("password"))) {
            throw new Fail("4010", "账号或密码错误");
        }
        return userInfo(u);
    }

    private JsonObject oauth(Map<String, String> q) {
        // unionid takes precedence over openid when both are given.
        String openid = q.getOrDefault("unionid", "").isEmpty() ? q.getOrDefault("openid", "") : q.get("unionid");
        if (openid.isEmpty()) {
            throw new Fail("4011", "授权信息不完整");
        }
        String key = q.getOrDefault("type", "") + "|" + openid;
        String mobile = q.getOrDefault("mobile", "");
        JsonObject u = users.get(oauthBindings.get(key));
        // The first call for an unbound id without a mobile asks the app to bind one (oauth_status
        // "1"). A second call with a mobile and a code sent for type "oauth" binds the id to the
        // user with that mobile, or to a new user.
        if (u == null && mobile.isEmpty()) {
            return obj("oauth_status", "1", "oauth_msg", "请绑定手机号");
        }
        if (u == null) {
            checkCode(mobile, "oauth", q.get("captcha"));
            u = userByMobile(mobile);
            if (u == null) {
                String icon = q.getOrDefault("icon_url", "");
                try {
                    // icon_url is decoded when it is valid Base64.
                    icon = new String(Base64.getDecoder().decode(icon), StandardCharsets.UTF_8);
                } catch (IllegalArgumentException e) {
                    // not Base64: kept as sent
                }
                u = newUser(mobile, q.get("name"), icon, q.get("invitecode"));
            }
            oauthBindings.put(key, str(u, "uid"));
            smsCodes.remove(mobile + "|oauth");
        }
        // Each successful call issues a new token.
        return obj("oauth_status", "0", "oauth_msg", "登录成功", "user", publicUser(u), "user_token", userToken(u));
    }

    private JsonObject reset(Map<String, String> q) {
        String mobile = q.getOrDefault("mobile", "");
        JsonObject u = userByMobile(mobile);
        if (u == null) {
            throw new Fail("4008", "该手机号未注册");
        }
        // Checked in this order: user exists, then code, then the two passwords. The code is
        // removed only after the password is set.
        checkCode(mobile, "reset", q.get("captcha"));
        String password = q.getOrDefault("password", "");
        if (password.isEmpty() || !password.equals(q.get("password2"))) {
            throw new Fail("4009", "两次密码输入不一致");
        }
        u.addProperty("password", password);
        smsCodes.remove(mobile + "|reset");
        return obj("msg", "密码重置成功");
    }

    /** Taobao authorization of a user, through the auth_url of goods details. */
    private JsonObject authorize(Map<String, String> q) {
        // Requires a valid uid and token, but no app signature.
        taobaoAuthorized.add(str(loggedIn(q), "uid"));
        return obj("msg", "授权成功", "auth_status", "0");
    }

    private JsonObject sign(JsonObject u) {
        // put returns the previous day, so the first sign-in (null) succeeds and a second one on
        // the same day fails. The record is today in both cases.
        if (LocalDate.now().equals(signs.put(str(u, "uid"), LocalDate.now()))) {
            throw new Fail("4013", "今天已经签到过了");
        }
        return obj("msg", "签到成功");
    }

    /** Footprints (kept, newest last) or collects (a toggle: res "1" added, "0" removed). */
    private JsonObject keep(Map<String, Map<String, JsonObject>> store, JsonObject u, String base64, boolean toggle) {
        JsonObject item;
        try {
            // data must be Base64 of a JSON object; anything else, including a missing value,
            // fails with 4014.
            item = JsonParser.parseString(new String(Base64.getDecoder().decode(base64 == null ? "" : base64),
                    StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Fail("4014", "商品数据有误");
        }
        Map<String, JsonObject> items = store.computeIfAbsent(str(u, "uid"), k -> new LinkedHashMap<>());
        String numIid = str(item, "num_iid");
        // Removing first and then putting moves a repeated footprint to the end, so the newest
        // stays last. For a collect, a present item is only removed (res "0"), an absent one is
        // added (res "1"), and a footprint always answers "1".
        boolean had = items.remove(numIid) != null;
        if (!toggle || !had) {
            items.put(numIid, item);
        }
        return obj("res", toggle && had ? "0" : "1");
    }

    // ---- earnings ----

    /** Commission of each of the user's orders (from the data file), by day. */
    private List<double[]> orders(JsonObject u) {
        List<double[]> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            JsonObject g = goods.get(str(o, "num_iid"));
            if (str(o, "uid").equals(str(u, "uid")) && g != null) {
                // Each entry is {days_ago, commission = pay × rate / 100, 1 if settled else 0, 1
                // if the buyer is someone else, a fan order, else 0}. For example, pay 100 at rate
                // 15 gives 15.0. Orders for goods not in the data are skipped.
                out.add(new double[]{o.get("days_ago").getAsInt(), number(str(o, "pay")) * number(str(g, "rate")) / 100,
                        o.get("settled").getAsBoolean() ? 1 : 0, str(o, "buyer").equals(str(u, "uid")) ? 0 : 1});
            }
        }
        return out;
    }

    private double settled(JsonObject u) {
        return orders(u).stream().filter(o -> o[2] == 1).mapToDouble(o -> o[1]).sum();
    }

    /** What the user can draw: the settled commission less what is drawn or being drawn. */
    private double balance(JsonObject u) {
        // For example, settled 30 with drawn "10.00" and drawing "5.00" leaves 15.
        return settled(u) - number(str(u, "drawn")) - number(str(u, "drawing"));
    }

    private JsonObject drawInfo(JsonObject u) {
        double proportion = number(str(data.getAsJsonObject("draw"), "jifenbao_duiproportion"));
        double minRmb = number(str(data.getAsJsonObject("draw"), "min_rmb"));
        double money = balance(u);
        double waiting = orders(u).stream().filter(o -> o[2] == 0).mapToDouble(o -> o[1]).sum();
        double drawing = number(str(u, "drawing"));
        // Each jifenbao figure is the money amount times the proportion, rounded; 15.00 at
        // proportion 100 gives "1500". Waiting is unsettled commission. The proportion and min_rmb
        // themselves are printed truncated to whole numbers.
        return obj("money", money(money), "jifenbao", String.valueOf(Math.round(money * proportion)),
                "ing_rmb", money(drawing), "ing_jifenbao", String.valueOf(Math.round(drawing * proportion)),
                "dai_rmb", money(waiting), "dai_jifenbao", String.valueOf(Math.round(waiting * proportion)),
                "jifenbao_duiproportion", String.valueOf((long) proportion), "min_rmb", String.valueOf((long) minRmb),
                "min_jifenbao", String.valueOf(Math.round(minRmb * proportion)), "time", str(u, "draw_time"));
    }

    private JsonObject statement(JsonObject u) {
        LocalDate today = LocalDate.now();
        YearMonth month = YearMonth.from(today);
        // The slots are: 0 to 2, today's own count, fan count and commission; 3 to 5, the same for
        // yesterday; 6 and 7, this month's own count and commission; 8 and 9, this month's fan
        // count and commission; 10, last month's commission; 11, last month's settled commission.
        double[] t = new double[12];
        for (double[] o : orders(u)) {
            LocalDate day = today.minusDays((long) o[0]);
            int fans = (int) o[3];
            if (o[0] == 0 || o[0] == 1) {
                int base = o[0] == 0 ? 0 : 3;
                t[base + fans]++;
                t[base + 2] += o[1];
            }
            // Months are calendar months, so on the first of a month an order from one day ago
            // counts as yesterday and also as last month.
            if (YearMonth.from(day).equals(month)) {
                t[6 + fans * 2]++;
                t[7 + fans * 2] += o[1];
            } else if (YearMonth.from(day).equals(month.minusMonths(1))) {
                t[10] += o[1];
                t[11] += o[2] == 1 ? o[1] : 0;
            }
        }
        return obj("user_money", money(balance(u)),
                "user_income", money(settled(u)),
                "today_pay_money", String.valueOf((int) t[0]), "today_fans_count", String.valueOf((int) t[1]),
                "today_ycount", money(t[2]),
                "yesterday_pay_money", String.valueOf((int) t[3]), "yesterday_fans_count", String.valueOf((int) t[4]),
                "yesterday_ycount", money(t[5]),
                "self_payment_count", String.valueOf((int) t[6]), "self_yamout", money(t[7]),
                "fans_payment_count", String.valueOf((int) t[8]), "fans_yamout", money(t[9]),
                "this_month_yamout", money(t[7] + t[9]), "last_month_yamout", money(t[10]), "last_month_amout", money(t[11]));
    }

    // ---- links ----

    private JsonObject shareMoney(Map<String, String> q) {
        // The url is decoded a second time after query's decoding, so a doubly encoded link
        // arrives plain.
        String url = withPid(decode(q.getOrDefault("url", "")), q.get("pid"));
        String code = hex(4);
        shortLinks.put(code, url);
        // The code is 4 random bytes as 8 hex characters; the token is that code in upper case
        // between two ￥ signs.
        return obj("short_url", "http://" + API_HOST + "/s/" + code, "taotoken", "￥" + code.toUpperCase(Locale.ROOT) + "￥");
    }

    /** A Taobao conversion (shop_type 0 or 1) takes Taobao and Tmall links only; any other link is refused. */
    private JsonObject tranform(Map<String, String> q) {
        // shop_type 0 or 1, where 0 is the default, needs a URL whose host ends in one of the two
        // domains in the pattern. Any other shop_type accepts any URL.
        if (q.getOrDefault("shop_type", "0").matches("[01]") && !q.getOrDefault("url", "").matches("https?://[^/?]*(taobao|tmall)\\.com([/?].*)?")) {
            throw new Fail("4015", "链接无法转换");
        }
        String url = withPid(q.getOrDefault("url", ""), q.get("pid"));
        return obj("click_url", url, "app_click_url", url);
    }

    private JsonObject convert(Map<String, String> q) {
        String numIid = q.getOrDefault("num_iid", "");
        JsonObject g = goods.get(numIid);
        String quan = q.getOrDefault("quan_url", "");
        // A quan_url starting with "http" is used as is; otherwise the item page is built, with
        // shop_type "0" for unknown goods. An unknown uid gives an empty pid, so the link is left
        // unchanged.
        String url = quan.startsWith("http") ? quan : itemUrl(numIid, g == null ? "0" : str(g, "shop_type"));
        JsonObject u = users.get(q.getOrDefault("uid", ""));
        return obj("click_url", withPid(url, u == null ? "" : str(u, "pid")));
    }

    /** The link with its pid parameter set to the given one (left as it is for an empty pid). */
    static String withPid(String url, String pid) {
        if (pid == null || pid.isEmpty()) {
            return url;
        }
        // Removes every pid parameter, then a trailing ? or &. "a?pid=1&b=2" becomes "a?b=2" and
        // then gets "&pid=..." appended; "a?pid=1" becomes "a" and then gets "?pid=...".
        String stripped = url.replaceAll("([?&])pid=[^&]*&?", "$1").replaceAll("[?&]$", "");
        try {
            return stripped + (stripped.contains("?") ? "&" : "?") + "pid=" + URLEncoder.encode(pid, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- the two Taobao services ----

    /** Suggestions in Taobao's form {"result":[["text","count"],...]}, from the matching titles. */
    private JsonObject suggest(String q) {
        Map<String, Integer> found = new LinkedHashMap<>();
        String key = q.trim().toLowerCase(Locale.ROOT);
        for (JsonObject g : goods.values()) {
            String[] words = str(g, "title").split(" ");
            // Titles are split on single spaces. Only the first word containing the key counts,
            // adding 1 both to that word joined with the next one and to the word alone; for a
            // last word both add to the same entry, giving +2. An empty key finds nothing.
            for (int i = 0; i < words.length && !key.isEmpty(); i++) {
                if (words[i].toLowerCase(Locale.ROOT).contains(key)) {
                    found.merge(i + 1 < words.length ? words[i] + " " + words[i + 1] : words[i], 1, Integer::sum);
                    found.merge(words[i], 1, Integer::sum);
                    break;
                }
            }
        }
        JsonArray result = new JsonArray();
        // Highest counts first, with ties in order of discovery because sorted is stable here.
        // Counts are sent as strings.
        found.entrySet().stream().sorted(Map.Entry.<String, Integer>comparingByValue().reversed()).limit(10)
                .forEach(e -> {
                    JsonArray pair = new JsonArray();
                    pair.add(e.getKey());
                    pair.add(String.valueOf(e.getValue()));
                    result.add(pair);
                });
        return obj("result", result);
    }

    /** The item's pictures as description pages, in the form of Taobao's description service. */
    private JsonObject describe(String dataParam) {
        JsonObject d = new JsonObject();
        JsonObject g;
        try {
            // The data parameter is JSON whose "id" is a num_iid. A parse failure or unknown id
            // leaves data as an empty object.
            g = goods.get(str(JsonParser.parseString(dataParam).getAsJsonObject(), "id"));
        } catch (RuntimeException e) {
            g = null;
        }
        if (g != null) {
            JsonArray pages = new JsonArray();
            // Cutting "http:" leaves protocol-relative "//host/pic/..." addresses inside <img>
            // tags.
            pictures(g).forEach(p -> pages.add("<img>" + p.substring("http:".length()) + "</img>"));
            d.add("wdescContent", obj("pages", pages));
        }
        return obj("data", d);
    }

    // ---- pictures: one solid colour per name ----

    static String pic(String name) {
        try {
            // The name is URL-encoded, so a space becomes '+'; for example, "cate_3" gives
            // /pic/cate_3.png under API_HOST.
            return "http://" + API_HOST + "/pic/" + URLEncoder.encode(name, "UTF-8") + ".png";
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The item's pictures: as many as its "pics". */
    static List<String> pictures(JsonObject g) {
        List<String> out = new ArrayList<>();
        // pics must be an integer; 0 gives no pictures.
        for (int k = 1; k <= g.get("pics").getAsInt(); k++) {
            out.add(pic(str(g, "num_iid") + "_" + k));
        }
        return out;
    }

    private static byte[] picture(String path) throws IOException {
        BufferedImage img = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        // The hue comes from the low 16 bits of the path's hashCode, so a given path always gets
        // the same colour. Any /pic/ path is answered, even a name never handed out.
        g.setColor(Color.getHSBColor((path.hashCode() & 0xffff) / 65536f, 0.45f, 0.9f));
        g.fillRect(0, 0, 240, 240);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    // ---- small helpers ----

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        // A null object, a missing key or a JSON null gives ""; numbers give their text.
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static double number(String s) {
        try {
            // null or unparseable text gives 0, since parseDouble's NullPointerException is caught
            // too.
            return Double.parseDouble(s);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static String money(double v) {
        // Locale.US keeps '.' as the decimal point in whatever locale the JVM runs.
        return String.format(Locale.US, "%.2f", v);
    }

    /** A JSON object of the given keys and values. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            // Keys and values alternate. JsonElements are added as they are and Numbers as JSON
            // numbers; anything else, Booleans and null included, becomes its String.valueOf text,
            // such as "true" or "null". A repeated key keeps the last value.
            o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : v instanceof Number ? new JsonPrimitive((Number) v)
                    : new JsonPrimitive(String.valueOf(v)));
        }
        return o;
    }

    static JsonObject pick(JsonObject o, String... keys) {
        JsonObject out = new JsonObject();
        for (String k : keys) {
            if (o.has(k)) {
                // Keys the object lacks are skipped. The elements are shared with the source, not
                // copied.
                out.add(k, o.get(k));
            }
        }
        return out;
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            // Gives two lowercase hex digits per byte, 2 × bytes characters in all.
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }
}
