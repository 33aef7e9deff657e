// Stands in for the app's backend (which can't be had): a small in-memory server, written from the app's
// callers (shared/endpoints.md), that answers every path the app calls with the app's envelope
// {"code","message","data"} ("00000" = success) and does the real work: SMS codes checked at login,
// tokens, balances, trades, moments, follows, messages, uploads served back. Plain JDK HttpServer + Gson.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * Replacement backend. Tests: {@code new BackendServer(0).start()}, then {@link #port()},
 * {@link #lastCode(String)}, {@link #seedUser(String)}, {@link #stop()}. Alone: {@code main [port] [host]}.
 * Every call but the public ones ({@link #OPEN}) needs the header {@value #TOKEN_HEADER} from /user/login.
 */
public class BackendServer {

    public static final String TOKEN_HEADER = "token";
    public static final String OK = "00000";
    public static final String NEED_LOGIN = "40001";
    public static final String WRONG_TRADE_PASSWORD = "22222";
    /** Refused: invalid input, wrong SMS code, action not allowed in the current state. */
    public static final String REFUSED = "10001";
    /** The thing asked for (invite code, moment, record, order) does not exist. */
    public static final String NOT_FOUND = "10002";
    /** Balance (gold/silver beans, contribution value, money) too low. */
    public static final String NOT_ENOUGH = "10003";
    public static final String SERVER_ERROR = "50000";

    /** Paths that work without a token: what the app calls before login. */
    static final Set<String> OPEN = Set.of("/sms/send", "/user/login", "/user/getIpAddress", "/user/getAppData",
            "/app/getVersionReview", "/app/getVersionUpdate", "/api/setting/version/upgrade");

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final BigDecimal HUNDRED = BigDecimal.valueOf(100);
    private static final long DAY_MS = 24L * 3600 * 1000;
    private static volatile BackendServer running;

    private final int requestedPort;
    private final String host;
    private HttpServer http;
    private ExecutorService executor;
    private final SecureRandom random = new SecureRandom();
    private final JsonObject seed = SeedData.load();
    private final Map<String, Handler> routes = new HashMap<>();

    // ---- state (guarded by this) ----
    private long nextId = 1000;
    private final Map<Long, User> users = new LinkedHashMap<>();
    private final Map<String, Long> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, String> lastCodes = new HashMap<>();
    private final List<Rec> recs = new ArrayList<>();
    private final List<Moment> moments = new ArrayList<>();
    private final List<Moment> comments = new ArrayList<>();
    private final Set<String> likes = new HashSet<>();
    private final Set<String> follows = new LinkedHashSet<>();
    private final List<Card> cards = new ArrayList<>();
    private final List<Order> orders = new ArrayList<>();
    private final List<Message> messages = new ArrayList<>();
    private final List<Map<String, Object>> complaints = new ArrayList<>();
    private final Map<String, Upload> uploads = new HashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private final Set<String> faceRefused = new HashSet<>();

    public BackendServer(int port) {
        this(port, "127.0.0.1");
    }

    public BackendServer(int port, String host) {
        this.requestedPort = port;
        this.host = host;
        registerRoutes();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8088;
        BackendServer server = new BackendServer(port, args.length > 1 ? args[1] : "127.0.0.1").start();
        System.out.println("Replacement backend running at " + server.url()
                + "  (run the app with -Dapi.base.url=" + server.url() + ")");
    }

    // ------------------------------------------------------------------ test-facing API

    public BackendServer start() throws IOException {
        http = HttpServer.create(new InetSocketAddress(host, requestedPort), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-backend");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::serve);
        http.start();
        running = this;
        return this;
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
            executor.shutdownNow();
        }
        if (running == this) {
            running = null;
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** Base address for the app's {@code api.base.url} setting, e.g. http://127.0.0.1:43210 */
    public String url() {
        return "http://" + host + ":" + port();
    }

    /** The server started last in this JVM (null when stopped). */
    public static BackendServer running() {
        return running;
    }

    /** The last code /sms/send "sent" to this phone (SMS itself is a device), or null. */
    public synchronized String lastCode(String phone) {
        return lastCodes.get(phone);
    }

    /**
     * Creates (or finds) a user that already sits in the invite tree (inviteCodeStatus 1), so others
     * can bind its invite code. Returns that invite code. The first user ever created is such a user too.
     */
    public synchronized String seedUser(String phone) {
        User u = userByPhone(phone);
        if (u == null) {
            u = createUser(phone, url());
        }
        u.inviteCodeStatus = 1;
        return u.inviteCode;
    }

    /** Invite code of the user with this phone, or null. */
    public synchronized String inviteCode(String phone) {
        User u = userByPhone(phone);
        return u == null ? null : u.inviteCode;
    }

    /** What the server holds for this user: its UserInfo fields plus its UserAccountBean fields, or null. */
    public synchronized JsonObject user(String phone) {
        User u = userByPhone(phone);
        if (u == null) {
            return null;
        }
        refreshLevel(u);
        JsonObject o = GSON.toJsonTree(u).getAsJsonObject();
        GSON.toJsonTree(account(u)).getAsJsonObject().entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
        return o;
    }

    /** Adds to a user's balances (negative amounts take away), as the real backend's admin side would. */
    public synchronized void credit(String phone, String goldenBean, String silverBean, String contributionValue) {
        User u = userByPhone(phone);
        u.goldenBean = u.goldenBean.add(dec(goldenBean));
        u.silverBean = u.silverBean.add(dec(silverBean));
        u.contribution = u.contribution.add(dec(contributionValue));
    }

    /**
     * Marks a gift-bag order paid, which is what WeChat Pay's server notification does on the real
     * backend. The app itself can never pay here (no WeChat app), so only a test calls this.
     */
    public synchronized void wechatPaid(long orderNo) {
        Order o = orders.stream().filter(x -> x.orderNo == orderNo).findFirst().orElse(null);
        if (o != null && !o.paid) {
            payOrder(o);
        }
    }

    /** Turns the Android review flag (/app/getVersionReview, /user/getAppData) on or off, as the real backend's admin side would. */
    public synchronized void androidReview(boolean on) {
        seed.getAsJsonObject("versionReview").addProperty("androidVersionReviewStatus", on);
        seed.getAsJsonObject("appData").addProperty("androidVersionReviewStatus", on);
    }

    /**
     * Makes the face service (Aliyun) refuse this user's face checks from now on, as it does for a
     * face that is not the ID card holder's. The app itself cannot show a face here.
     */
    public synchronized void refuseFace(String phone) {
        faceRefused.add(phone);
    }

    /** The receiving QR code URLs this user saved, comma-joined as the app sent them, or null. */
    public synchronized String paymentCodes(String phone) {
        return userByPhone(phone).paymentCodes;
    }

    /** Feedback and complaints saved through /userComplaint/save, oldest first. */
    public synchronized List<Map<String, Object>> complaints() {
        return new ArrayList<>(complaints);
    }

    /** Publishes a new app version, as the real backend's admin side would. */
    public synchronized void version(int newVersionCode, String details, boolean forced) {
        JsonObject v = seed.getAsJsonObject("version");
        v.addProperty("newVersionCode", newVersionCode);
        v.addProperty("details", details);
        v.addProperty("forciblyUpdate", forced);
    }

    /**
     * The user with this phone (created if new) posts a moment, as /friendMoments/insert would, with
     * pictures served here under /static/&lt;name&gt;; its id.
     */
    public synchronized long post(String phone, String content, String... pictures) {
        User u = userByPhone(phone);
        if (u == null) {
            u = createUser(phone, url());
        }
        Moment m = new Moment();
        m.id = nextId++;
        m.htUserId = u.id;
        m.content = content;
        m.image = Arrays.stream(pictures).map(p -> url() + "/static/" + p).collect(Collectors.joining(","));
        m.width = m.height = 500;
        m.createTime = time(now());
        moments.add(m);
        return m.id;
    }

    /** Its author deletes the moment, as /friendMoments/delete would. */
    public synchronized void unpost(long id) {
        moments.removeIf(m -> m.id == id);
        comments.removeIf(x -> x.momentId == id);
    }

    /** The moment as /friendMoments/details shows it to the user with this phone, or null once deleted. */
    public synchronized JsonObject moment(long id, String viewerPhone) {
        Moment m = moments.stream().filter(x -> x.id == id).findFirst().orElse(null);
        return m == null ? null : GSON.toJsonTree(dyn(m, userByPhone(viewerPhone))).getAsJsonObject();
    }

    /** The user with phone `from` follows the one with phone `to`, as /friendMomentsCare/care would. */
    public synchronized void follow(String from, String to) {
        follows.add(userByPhone(from).id + ">" + userByPhone(to).id);
    }

    /** Whether the user with phone `from` follows the one with phone `to`. */
    public synchronized boolean follows(String from, String to) {
        return follows(userByPhone(from), userByPhone(to));
    }

    // ------------------------------------------------------------------ HTTP plumbing

    interface Handler {
        Object handle(Call c) throws Exception;
    }

    /** A refused call: answered with this code and message, HTTP 200. */
    static final class Refusal extends RuntimeException {
        final String code;

        Refusal(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    static Refusal refuse(String message) {
        return new Refusal(REFUSED, message);
    }

    /** One request: its JSON body (or multipart bytes), its user and the server's own address. */
    final class Call {
        final JsonObject body;
        final byte[] raw;
        final String contentType;
        final String base;
        final String remote;
        User user;

        Call(JsonObject body, byte[] raw, String contentType, String base, String remote) {
            this.body = body;
            this.raw = raw;
            this.contentType = contentType;
            this.base = base;
            this.remote = remote;
        }

        String s(String key) {
            JsonElement e = body.get(key);
            return e == null || e.isJsonNull() ? null : e.getAsString().trim();
        }

        String need(String key, String message) {
            String v = s(key);
            if (v == null || v.isEmpty()) {
                throw refuse(message);
            }
            return v;
        }

        int i(String key, int def) {
            String v = s(key);
            try {
                return v == null || v.isEmpty() ? def : new BigDecimal(v).intValue();
            } catch (NumberFormatException e) {
                throw refuse("参数格式错误：" + key);
            }
        }

        long id(String key) {
            String v = s(key);
            try {
                return Long.parseLong(v);
            } catch (NumberFormatException | NullPointerException e) {
                throw refuse("参数错误：" + key);
            }
        }

        /** A positive amount. */
        BigDecimal amount(String key, String message) {
            String v = need(key, message);
            try {
                BigDecimal d = new BigDecimal(v);
                if (d.signum() <= 0) {
                    throw refuse(message);
                }
                return d;
            } catch (NumberFormatException e) {
                throw refuse(message);
            }
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String base = "http://" + (ex.getRequestHeaders().getFirst("Host") != null
                    ? ex.getRequestHeaders().getFirst("Host") : host + ":" + port());
            Handler h = routes.get(path.endsWith("/") && path.length() > 1 ? path.substring(0, path.length() - 1) : path);
            if (h == null) {
                serveGet(ex, path);
                return;
            }
            byte[] raw = ex.getRequestBody().readAllBytes();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            Map<String, Object> env = new LinkedHashMap<>();
            synchronized (this) {
                try {
                    JsonObject body = new JsonObject();
                    if (type == null || !type.startsWith("multipart/")) {
                        String text = new String(raw, StandardCharsets.UTF_8).trim();
                        if (text.startsWith("{")) {
                            body = JsonParser.parseString(text).getAsJsonObject();
                        }
                    }
                    Call c = new Call(body, raw, type, base, ex.getRemoteAddress().getAddress().getHostAddress());
                    String token = ex.getRequestHeaders().getFirst(TOKEN_HEADER);
                    Long uid = token == null ? null : tokens.get(token);
                    c.user = uid == null ? null : users.get(uid);
                    if (c.user == null && !OPEN.contains(path)) {
                        throw new Refusal(NEED_LOGIN, "请先登录");
                    }
                    Object data = h.handle(c);
                    env.put("code", OK);
                    env.put("message", "成功");
                    env.put("data", data);
                } catch (Refusal r) {
                    env.put("code", r.code);
                    env.put("message", r.getMessage());
                } catch (RuntimeException e) {
                    env.put("code", SERVER_ERROR);
                    env.put("message", "服务器错误：" + e);
                }
            }
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(env).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** GET: uploaded files, generated images and the plain pages the app data points at. */
    private void serveGet(HttpExchange ex, String path) throws IOException {
        byte[] bytes = null;
        String type = "text/html; charset=utf-8";
        synchronized (this) {
            if (path.startsWith("/upload/")) {
                Upload up = uploads.get(path.substring("/upload/".length()));
                if (up != null) {
                    bytes = up.bytes;
                    type = up.contentType;
                }
            } else if (path.startsWith("/static/") && path.endsWith(".png")) {
                bytes = images.computeIfAbsent(path, BackendServer::png);
                type = "image/png";
            } else if (path.startsWith("/static/") && path.endsWith(".apk")) {
                bytes = ("placeholder package " + path).getBytes(StandardCharsets.UTF_8);
                type = "application/vnd.android.package-archive";
            } else if (path.startsWith("/page/") && seed.getAsJsonObject("pages").has(path.substring(6))) {
                String title = seed.getAsJsonObject("pages").get(path.substring(6)).getAsString();
                String query = ex.getRequestURI().getQuery();
                bytes = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                        + title + "</h1><p>华淘生活 · " + title + (query == null ? "" : "（" + query + "）")
                        + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
            }
        }
        if (bytes == null) {
            send(ex, 404, "text/plain; charset=utf-8", ("no such path: " + path).getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, type, bytes);
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            ex.getResponseBody().write(bytes);
        }
        ex.close();
    }

    /** A small plain image for the seeded picture paths, coloured by its name. */
    private static byte[] png(String path) {
        boolean wide = path.contains("banner") || path.contains("certificate");
        BufferedImage img = new BufferedImage(wide ? 750 : 400, wide ? 300 : 400, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xEF7E1A ^ (path.hashCode() & 0x3F3F3F)));
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    // ------------------------------------------------------------------ routes

    private void registerRoutes() {
        // session, user, app
        routes.put("/sms/send", this::sendSms);
        routes.put("/user/login", this::login);
        routes.put("/user/bindInviteCode", this::bindInviteCode);
        routes.put("/user/getUserInfo", c -> refreshLevel(c.user));
        routes.put("/user/getAccountInfo", c -> account(c.user));
        routes.put("/user/updateInfo", this::updateInfo);
        routes.put("/user/logout", this::cancelAccount);
        routes.put("/user/loginExit", c -> {
            tokens.values().remove(c.user.id);
            c.user.token = null;
            return null;
        });
        routes.put("/user/getAppData", this::appData);
        routes.put("/user/getIpAddress", c -> map("ipAddress", c.remote));
        routes.put("/app/getVersionReview", c -> seed.get("versionReview"));
        routes.put("/app/getVersionUpdate", c -> absolute(seed.get("version"), c.base));
        routes.put("/api/setting/version/upgrade", c -> absolute(seed.get("version"), c.base));
        routes.put("/user/realNameAuth", this::realName);
        routes.put("/aliYunAuth/initFaceVerify", this::initFaceVerify);
        routes.put("/aliYunAuth/describeFaceVerify", this::describeFaceVerify);
        routes.put("/user/setTradePassword", this::setTradePassword);
        routes.put("/user/bindAccount", c -> {
            c.user.wxOpenId = c.need("wxOpenId", "微信授权失败");
            c.user.wechatBindStatus = 1;
            return null;
        });
        routes.put("/user/upload", this::upload);
        // content, tasks, ads
        routes.put("/poster/list", c -> absolute(filter(seed.getAsJsonArray("plates"), "type", c.i("type", 0)), c.base));
        routes.put("/poster/getTextList", c -> seed.get("posterTitles"));
        routes.put("/task/list", this::taskList);
        routes.put("/userTask/doUserTask", this::doUserTask);
        routes.put("/userVideoRecord/getNumber", c -> map("number", videosToday(c.user)));
        routes.put("/userVideoRecord/save", c -> {
            String today = day(now());
            c.user.videoCount = today.equals(c.user.videoDay) ? c.user.videoCount + 1 : 1;
            c.user.videoDay = today;
            return map("number", c.user.videoCount);
        });
        // home, team, messages, medals, records
        routes.put("/giftPackStatistics/selectList", this::leaderboard);
        routes.put("/giftPackCommission/selectList", c -> page(c, since(records(c.user, "commission"), c.i("type", 0))));
        routes.put("/team/myTeam", c -> teamInfo(c.user));
        routes.put("/team/promotionRules", c -> teamRule(c.user));
        routes.put("/teamRelation/getDirectPushList", c -> page(c, children(c.user).stream().map(this::teamUser)
                .collect(Collectors.toList())));
        routes.put("/message/selectType", this::messageTypes);
        routes.put("/message/selectListByType", c -> page(c, messages.stream()
                .filter(m -> m.owner == c.user.id && m.type == c.i("type", 0))
                .sorted(Comparator.comparingLong((Message m) -> m.id).reversed()).collect(Collectors.toList())));
        routes.put("/message/updateRead", c -> {
            messages.stream().filter(m -> m.owner == c.user.id && m.type == c.i("type", 0)).forEach(m -> m.read = true);
            return null;
        });
        routes.put("/medal/getList", this::medals);
        routes.put("/userCertificate/select", c -> map("imageUrl", c.base + "/static/certificate.png",
                "inviteCode", c.user.inviteCode, "issuingAuthority", seed.get("certificateAuthority").getAsString(),
                "name", c.user.realName != null ? c.user.realName : c.user.nickname,
                "createTimeString", c.user.createTime.substring(0, 10)));
        routes.put("/userActivity/getList", c -> page(c, records(c.user, "activity")));
        routes.put("/userContribution/getList", c -> page(c, byDirection(records(c.user, "contribution"), c.i("type", 1))));
        routes.put("/user/getBillRecordList", c -> page(c, records(c.user, "bill")));
        // wallet
        routes.put("/api/user/account/withdrawal", this::withdraw);
        routes.put("/api/user/account/aliPayBinding", this::bindAliPay);
        routes.put("/api/user/address/getList", c -> c.user.address == null ? new LinkedHashMap<>() : c.user.address);
        // partner centre, gift bags
        routes.put("/giftPackGoods/getList", c -> absolute(seed.get("giftBags"), c.base));
        routes.put("/giftPackGoods/buy", this::createGiftOrder);
        routes.put("/giftPackOrder/select", this::giftOrderResult);
        // gold bean market
        routes.put("/goldenBeanPrice/getData", c -> marketInfo());
        routes.put("/goldenBeanPrice/getList", this::priceList);
        routes.put("/goldenBeanPrice/getTradePrice", c -> {
            Map<String, Object> info = marketInfo();
            return map("minTradePrice", info.get("minTradePrice"), "maxTradePrice", info.get("maxTradePrice"));
        });
        routes.put("/userGoldenBean/buy", this::buyGold);
        routes.put("/userGoldenBean/sale", this::sellGold);
        routes.put("/userPaymentCode/selectList", c -> c.user.paymentCodes == null ? new ArrayList<>()
                : Arrays.stream(c.user.paymentCodes.split(",")).map(String::trim).filter(s -> !s.isEmpty())
                        .map(s -> map("paymentImageUrl", s)).collect(Collectors.toList()));
        routes.put("/userPaymentCode/insertOrUpdate", c -> {
            c.user.paymentCodes = c.s("paymentImageUrl");
            return null;
        });
        routes.put("/userGoldenBean/uploadPaymentImage", this::uploadVoucher);
        routes.put("/userGoldenBean/confirm", this::confirmTrade);
        routes.put("/userGoldenBean/exchange", this::exchangeToGold);
        routes.put("/userGoldenBean/exchangeSilverBean", this::exchangeToSilver);
        routes.put("/userGoldenBeanRecord/getList", c -> {
            int type = c.i("type", 0);
            return page(c, type == 0 ? records(c.user, "gold")
                    : records(c.user, "trade").stream().filter(r -> r.type == type).collect(Collectors.toList()));
        });
        routes.put("/userGoldenBeanRecord/getBuyList", c -> page(c, records(c.user, "trade").stream()
                .filter(r -> r.type == 2).collect(Collectors.toList())));
        routes.put("/userSilverBeanRecord/getList", c -> page(c, byDirection(records(c.user, "silver"), c.i("type", 1))));
        // card packages
        routes.put("/cardPackage/getList", c -> seed.get("cardKinds"));
        routes.put("/userCardPackage/buy", this::exchangeCard);
        routes.put("/userCardPackage/getList", c -> {
            int tab = c.i("type", 0);   // the tabs send -1 all, 1 in effect (status 0), 0 expired
            return page(c, cardsOf(c.user, card -> tab < 0 || (card.status == 0) == (tab == 1)));
        });
        routes.put("/userCardPackage/getReleasedNumber", this::cardNumbers);
        routes.put("/userCardPackage/getReleasedList", c -> {
            int type = c.i("cardPackageType", 0);
            return page(c, cardsOf(c.user, card -> card.cardPackageType == type));
        });
        routes.put("/userSilverBeanReleaseRecord/getList", c -> {
            long id = c.id("userCardPackageId");
            Card card = cards.stream().filter(x -> x.id == id && x.htUserId == c.user.id).findFirst()
                    .orElseThrow(() -> new Refusal(NOT_FOUND, "卡包不存在"));
            List<Map<String, Object>> list = new ArrayList<>(card.releases);
            Collections.reverse(list);
            return page(c, list);
        });
        // moments, follows, comments, complaints
        routes.put("/friendMoments/list", this::momentList);
        routes.put("/friendMoments/insert", this::publishMoment);
        routes.put("/friendMoments/delete", c -> {
            Moment m = moment(c.id("friendMomentsId"));
            if (m.htUserId != c.user.id) {
                throw refuse("只能删除自己的动态");
            }
            moments.remove(m);
            comments.removeIf(x -> x.momentId == m.id);
            return null;
        });
        routes.put("/friendMoments/details", c -> dyn(moment(c.id("friendMomentsId")), c.user));
        routes.put("/friendMoments/getUserInfo", c -> fansInfo(other(c.s("userId")), c.user));
        routes.put("/friendMoments/myList", c -> {
            User who = other(c.s("userId"));
            return page(c, moments.stream().filter(m -> m.htUserId == who.id).sorted(NEWEST)
                    .map(m -> dyn(m, c.user)).collect(Collectors.toList()));
        });
        routes.put("/friendMoments/doLike", c -> {
            Moment m = moment(c.id("friendMomentsId"));
            if (c.i("type", 0) == 0) {
                likes.add(m.id + ":" + c.user.id);
            } else {
                likes.remove(m.id + ":" + c.user.id);
            }
            return null;
        });
        routes.put("/friendMomentsCare/care", this::follow);
        routes.put("/friendMomentsCare/careList", c -> page(c, users.values().stream()
                .filter(u -> !u.deleted && follows(c.user, u)).map(u -> fansInfo(u, c.user)).collect(Collectors.toList())));
        routes.put("/friendMomentsCare/fansList", c -> page(c, users.values().stream()
                .filter(u -> !u.deleted && follows(u, c.user)).map(u -> fansInfo(u, c.user)).collect(Collectors.toList())));
        routes.put("/friendMomentsComment/insert", this::comment);
        routes.put("/friendMomentsComment/list", c -> {
            Moment m = moment(c.id("htFriendMomentsId"));
            return page(c, comments.stream().filter(x -> x.momentId == m.id).sorted(NEWEST)
                    .map(x -> dyn(x, c.user)).collect(Collectors.toList()));
        });
        routes.put("/userComplaint/selectType", c -> seed.get("complaintTypes"));
        routes.put("/userComplaint/save", c -> {
            complaints.add(map("id", nextId++, "htUserId", c.user.id, "type", c.need("type", "请选择投诉类型"),
                    "content", c.s("content"), "image", c.s("image"), "businessId", c.s("businessId"),
                    "businessType", c.s("businessType"), "toHtUserId", c.s("toHtUserId"), "createTime", time(now())));
            return null;
        });
        // chat contacts and groups
        routes.put("/friendContacts/list", c -> page(c, contacts(c.user).stream().map(this::friend)
                .collect(Collectors.toList())));
        routes.put("/friendContacts/userInfo", c -> friend(other(c.s("userId"))));
        // no path creates chat groups, so the list is always empty
        routes.put("/chatGroup/selectList", c -> page(c, new ArrayList<>()));
    }

    // ------------------------------------------------------------------ session and user

    private Object sendSms(Call c) {
        String phone = c.need("phone", "请输入手机号");
        if (!phone.matches("1\\d{10}")) {
            throw refuse("请输入正确的手机号");
        }
        // The code is kept only in smsCodes and lastCodes and nothing reaches the phone, unlike an
        // SMS service, so a client can learn it only through lastCode.
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(phone, code);
        lastCodes.put(phone, code);
        return map("phone", phone);
    }

    /** Checks and uses up the SMS code sent to this phone. */
    private void checkSmsCode(String phone, String code) {
        String sent = smsCodes.get(phone);
        if (sent == null) {
            throw refuse("请先获取验证码");
        }
        if (code == null || !sent.equals(code.trim())) {
            throw refuse("验证码错误");
        }
        smsCodes.remove(phone);
    }

    private Object login(Call c) {
        String phone = c.need("phone", "请输入手机号");
        checkSmsCode(phone, c.s("verificationCode"));
        User u = userByPhone(phone);
        if (u == null) {
            u = createUser(phone, c.base);
        }
        if (u.token != null) {
            tokens.remove(u.token);
        }
        u.token = hex(16);
        u.imToken = "im-" + hex(8);
        tokens.put(u.token, u.id);
        u.loginTime = time(now());
        return refreshLevel(u);
    }

    private User createUser(String phone, String base) {
        User u = new User();
        u.id = nextId++;
        u.phone = phone;
        u.headImage = base + "/static/avatar_" + u.id + ".png";
        u.nickname = "华淘用户" + phone.substring(Math.max(0, phone.length() - 4));
        u.createdAt = now();
        u.createTime = time(u.createdAt);
        u.loginTime = u.createTime;
        String code;
        do {
            code = randomCode();
        } while (userByInviteCode(code) != null);
        u.inviteCode = code;
        // the very first user is the root of the invite tree, so there is someone to invite
        u.inviteCodeStatus = users.values().stream().anyMatch(x -> !x.deleted) ? 0 : 1;
        users.put(u.id, u);
        message(u, 2, "系统消息", "欢迎加入华淘生活！完成新手任务即可领取银豆。");
        return u;
    }

    private Object bindInviteCode(Call c) {
        User u = c.user;
        if (u.inviteCodeStatus == 1) {
            throw refuse("您已绑定过邀请码");
        }
        String code = c.need("inviteCode", "请输入邀请码");
        User parent = userByInviteCode(code.toUpperCase());
        if (parent == null || parent.id.equals(u.id)) {
            throw new Refusal(NOT_FOUND, "邀请码不存在");
        }
        u.parentHtUserId = parent.id;
        u.topParentHtUserId = parent.topParentHtUserId != null ? parent.topParentHtUserId : parent.id;
        u.parentInviteCode = parent.inviteCode;
        u.inviteCodeStatus = 1;
        message(parent, 0, "邀请消息", u.nickname + " 已通过您的邀请码加入华淘生活");
        return null;
    }

    private Object updateInfo(Call c) {
        User u = c.user;
        if (c.s("nickname") != null) {
            if (c.s("nickname").isEmpty()) {
                throw refuse("昵称不能为空");
            }
            u.nickname = c.s("nickname");
        }
        if (c.s("headImage") != null) {
            u.headImage = c.s("headImage");
        }
        if (c.s("personalSignature") != null) {
            u.personalSignature = c.s("personalSignature");
        }
        if (c.s("area") != null) {
            u.area = c.s("area");
        }
        if (c.s("sex") != null) {
            u.sex = c.i("sex", 0);
        }
        return null;
    }

    /** Account cancellation: checks the SMS code sent to the user's phone, then removes the account. */
    private Object cancelAccount(Call c) {
        checkSmsCode(c.user.phone, c.s("verificationCode"));
        c.user.deleted = true;
        tokens.values().remove(c.user.id);
        c.user.token = null;
        return null;
    }

    private Object realName(Call c) {
        String name = c.need("realName", "请输入真实姓名");
        String number = c.need("identityNumber", "请输入身份证号").toUpperCase();
        if (!number.matches("\\d{17}[\\dX]|\\d{15}")) {
            throw refuse("身份证号格式不正确");
        }
        if (users.values().stream().anyMatch(u -> !u.deleted && u != c.user && number.equals(u.identityNumber))) {
            throw refuse("该身份证号已被认证");
        }
        c.user.realName = name;
        c.user.identityNumber = number;
        c.user.identityStatus = 1;
        return null;
    }

    private Object initFaceVerify(Call c) {
        if (c.user.identityStatus == 0) {
            throw refuse("请先完成实名认证");
        }
        c.user.certifyId = hex(16);
        return map("certifyId", c.user.certifyId);
    }

    private Object describeFaceVerify(Call c) {
        String id = c.need("certifyId", "认证信息无效");
        if (!id.equals(c.user.certifyId)) {
            throw refuse("认证信息无效");
        }
        if (c.user.realName == null || faceRefused.contains(c.user.phone)) {
            throw refuse("刷脸失败");
        }
        // Passes on the matching certifyId and a stored real name alone, with no face captured,
        // whereas Aliyun's check reports T only after comparing a live face.
        c.user.verified = 1;
        c.user.certifyId = null;
        return map("certifyId", id, "passed", "T");
    }

    private Object setTradePassword(Call c) {
        String pwd = c.need("tradePassword", "请输入交易密码");
        if (!pwd.matches("\\d{6}")) {
            throw refuse("交易密码须为6位数字");
        }
        String old = c.s("oldTradePassword");
        if (c.user.tradePassword != null && old != null && !old.isEmpty() && !old.equals(c.user.tradePassword)) {
            throw new Refusal(WRONG_TRADE_PASSWORD, "原交易密码错误");
        }
        c.user.tradePassword = pwd;
        c.user.tradePasswordStatus = 1;
        return null;
    }

    private void checkTradePassword(User u, String pwd) {
        if (u.tradePassword == null) {
            throw refuse("请先设置交易密码");
        }
        if (!u.tradePassword.equals(pwd)) {
            throw new Refusal(WRONG_TRADE_PASSWORD, "交易密码错误");
        }
    }

    private Object appData(Call c) {
        JsonObject data = seed.getAsJsonObject("appData").deepCopy();
        for (String key : seed.getAsJsonObject("pages").keySet()) {
            data.addProperty(key, "/page/" + key);
        }
        if (c.user != null) {
            data.addProperty("registerUrl", "/page/registerUrl?inviteCode=" + c.user.inviteCode);
        }
        return absolute(data, c.base);
    }

    // ------------------------------------------------------------------ uploads

    private Object upload(Call c) {
        if (c.contentType == null || !c.contentType.contains("boundary=")) {
            throw refuse("请选择要上传的文件");
        }
        String boundary = c.contentType.substring(c.contentType.indexOf("boundary=") + 9).replace("\"", "").trim();
        List<String> urls = new ArrayList<>();
        for (Object[] part : multipart(c.raw, boundary)) {
            String headers = (String) part[0];
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            Matcher name = Pattern.compile("(?<![A-Za-z])name=\"([^\"]*)\"").matcher(headers);
            boolean isFile = file.find();
            if (!isFile && !(name.find() && name.group(1).startsWith("file"))) {
                continue;   // a text part such as uploadType
            }
            String fileName = isFile ? file.group(1) : "file";
            Matcher ct = Pattern.compile("(?i)content-type:\\s*([^\\r\\n]+)").matcher(headers);
            String ext = fileName.contains(".") ? fileName.substring(fileName.lastIndexOf('.')).toLowerCase() : "";
            Upload up = new Upload();
            up.bytes = (byte[]) part[1];
            up.contentType = ct.find() && !ct.group(1).contains("*") ? ct.group(1).trim() : guessType(ext);
            String key = (nextId++) + (ext.matches("\\.[a-z0-9]{1,5}") ? ext : "");
            uploads.put(key, up);
            urls.add(c.base + "/upload/" + key);
        }
        if (urls.isEmpty()) {
            throw refuse("请选择要上传的文件");
        }
        return urls;
    }

    private static String guessType(String ext) {
        switch (ext) {
            case ".png": return "image/png";
            case ".jpg": case ".jpeg": return "image/jpeg";
            case ".gif": return "image/gif";
            case ".webp": return "image/webp";
            case ".mp4": return "video/mp4";
            default: return "application/octet-stream";
        }
    }

    /** Parts of a multipart body as {headers, bytes}. */
    private static List<Object[]> multipart(byte[] body, String boundary) {
        List<Object[]> parts = new ArrayList<>();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 >= body.length || (body[start] == '-' && body[start + 1] == '-')) {
                break;
            }
            start += 2;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, headerEnd + 4);
            if (headerEnd < 0 || next < 0) {
                break;
            }
            parts.add(new Object[]{new String(body, start, headerEnd - start, StandardCharsets.UTF_8),
                    Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, next - 2))});
            pos = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (data[i + j] != what[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ------------------------------------------------------------------ tasks and ads

    private int videosToday(User u) {
        return day(now()).equals(u.videoDay) ? u.videoCount : 0;
    }

    private Object taskList(Call c) {
        String today = day(now());
        return List.of(map("type", 0, "name", "新手任务", "isFinish", c.user.newbieDone ? 1 : 0),
                map("type", 1, "name", "观看5个视频", "isFinish", today.equals(c.user.task1Day) ? 1 : 0),
                map("type", 2, "name", "观看7个视频", "isFinish", today.equals(c.user.task2Day) ? 1 : 0));
    }

    /** Type 0 newbie share, 1 after the 5th video, 2 after the 7th video (releases the day's card beans). */
    private Object doUserTask(Call c) {
        User u = c.user;
        int type = c.i("type", -1);
        String today = day(now());
        if (type == 0) {
            if (!u.newbieDone) {
                u.newbieDone = true;
                BigDecimal reward = dec(seed.get("newbieTaskSilverBean").getAsString());
                u.silverBean = u.silverBean.add(reward);
                u.giveSilverBean = u.giveSilverBean.add(reward);
                rec(u, "silver", "新手任务奖励", 0).silverBean = s2(reward);
            }
        } else if (type == 1) {
            if (videosToday(u) < 5) {
                throw refuse("请先观看5个视频");
            }
            u.task1Day = today;
        } else if (type == 2) {
            if (videosToday(u) < 7) {
                throw refuse("请先观看7个视频");
            }
            if (!today.equals(u.task2Day)) {
                u.task2Day = today;
                releaseCards(u);
                int points = seed.get("dailyTaskActivity").getAsInt();
                activity(u, u, "完成每日任务", points);
                User parent = u.parentHtUserId == null ? null : users.get(u.parentHtUserId);
                if (parent != null) {
                    activity(parent, u, "直推好友完成每日任务", points);
                }
            }
        } else {
            throw refuse("任务类型错误");
        }
        return map("type", type, "isFinish", 1);
    }

    private void activity(User owner, User doer, String title, int points) {
        Rec r = rec(owner, "activity", title, 0);
        r.title = title;
        r.activity = points;
        r.amount = String.valueOf(points);
        r.headImage = doer.headImage;
        r.nickname = doer.nickname;
        r.memberLevel = doer.memberLevel;
        r.htUserId = doer.id;
    }

    /** One day's release of every effective card package of the user. */
    private void releaseCards(User u) {
        for (Card card : cardsOf(u, x -> x.status == 0)) {
            BigDecimal total = dec(card.totalSilverBean);
            BigDecimal daily = total.divide(BigDecimal.valueOf(card.periodDay), 2, RoundingMode.DOWN);
            card.day++;
            if (card.day >= card.periodDay) {
                daily = total.subtract(dec(card.effectiveSilverBean));
                card.status = 1;
            }
            BigDecimal pvShare = dec(card.pvSilverBean).divide(BigDecimal.valueOf(card.periodDay), 2, RoundingMode.DOWN);
            card.effectiveSilverBean = s2(dec(card.effectiveSilverBean).add(daily));
            card.waitReleaseSilverBean = s2(total.subtract(dec(card.effectiveSilverBean)));
            card.updateTime = time(now());
            u.silverBean = u.silverBean.add(daily);
            card.releases.add(map("id", nextId++, "userCardPackageId", card.id, "cardName", card.cardName,
                    "cardPackageType", card.cardPackageType, "silverBean", s2(daily.subtract(pvShare).max(BigDecimal.ZERO)),
                    "pvSilverBean", s2(pvShare.min(daily)), "totalSilverBean", s2(daily), "day", card.day,
                    "status", 1, "createTime", time(now())));
            Rec r = rec(u, "silver", card.cardName + "释放", 0);
            r.silverBean = s2(daily);
            r.userCardPackageId = card.id;
        }
    }

    // ------------------------------------------------------------------ team, levels, medals

    private List<User> children(User u) {
        return users.values().stream().filter(x -> !x.deleted && u.id.equals(x.parentHtUserId))
                .sorted(Comparator.comparingLong((User x) -> x.createdAt).reversed()).collect(Collectors.toList());
    }

    /** Everyone below u in the invite tree, with their depth (1 = direct). */
    private Map<User, Integer> team(User u) {
        Map<User, Integer> all = new LinkedHashMap<>();
        List<User> level = children(u);
        for (int depth = 1; !level.isEmpty(); depth++) {
            List<User> next = new ArrayList<>();
            for (User x : level) {
                if (all.putIfAbsent(x, depth) == null) {
                    next.addAll(children(x));
                }
            }
            level = next;
        }
        return all;
    }

    /** Card silver volume of a user and everyone below. */
    private BigDecimal volume(User u) {
        BigDecimal v = cardsOf(u, x -> true).stream().map(x -> dec(x.totalSilverBean)).reduce(BigDecimal.ZERO, BigDecimal::add);
        for (User x : team(u).keySet()) {
            v = v.add(cardsOf(x, y -> true).stream().map(y -> dec(y.totalSilverBean)).reduce(BigDecimal.ZERO, BigDecimal::add));
        }
        return v;
    }

    /** {apvSilverBean, bpvSilverBean, apvNumber, bpvNumber}: the biggest direct line and the rest. */
    private Object[] areas(User u) {
        BigDecimal a = BigDecimal.ZERO, b = BigDecimal.ZERO;
        int an = 0, bn = 0;
        User best = null;
        for (User c : children(u)) {
            if (best == null || volume(c).compareTo(volume(best)) > 0) {
                best = c;
            }
        }
        for (User c : children(u)) {
            int n = team(c).size() + 1;
            if (c == best) {
                a = volume(c);
                an = n;
            } else {
                b = b.add(volume(c));
                bn += n;
            }
        }
        return new Object[]{a, b, an, bn};
    }

    private int totalActivity(User u) {
        return records(u, "activity").stream().mapToInt(r -> r.activity).sum();
    }

    private int todayActivity(User u) {
        String today = day(now());
        return records(u, "activity").stream().filter(r -> r.createTime.startsWith(today)).mapToInt(r -> r.activity).sum();
    }

    /** memberLevel = the gift bag bought or the highest promotion rule met, whichever is higher. */
    private User refreshLevel(User u) {
        JsonArray levels = seed.getAsJsonArray("levels");
        Object[] areas = areas(u);
        int level = u.giftLevel;
        for (JsonElement e : levels) {
            JsonObject l = e.getAsJsonObject();
            int type = l.get("cardPackageType").getAsInt();
            if (((BigDecimal) areas[0]).compareTo(dec(l.get("apvSilverBean").getAsString())) >= 0
                    && ((BigDecimal) areas[1]).compareTo(dec(l.get("bpvSilverBean").getAsString())) >= 0
                    && totalActivity(u) >= l.get("activity").getAsInt()
                    && (type == 0 || !cardsOf(u, x -> x.cardPackageType == type).isEmpty())) {
                level = Math.max(level, l.get("memberLevel").getAsInt());
            }
        }
        for (int i = u.memberLevel + 1; i <= level; i++) {
            u.levelTimes.put(i, time(now()));
        }
        u.memberLevel = Math.max(u.memberLevel, level);
        u.memberLevelName = levels.get(u.memberLevel).getAsJsonObject().get("memberLevelName").getAsString();
        return u;
    }

    private Map<String, Object> teamInfo(User u) {
        Map<User, Integer> team = team(u);
        long dayStart = startOf(LocalDate.now()), monthStart = startOf(LocalDate.now().withDayOfMonth(1));
        Predicate<Map.Entry<User, Integer>> direct = e -> e.getValue() == 1, indirect = e -> e.getValue() > 1;
        return map("todayDirectPushNumber", count(team, direct, dayStart),
                "todayIndirectPushNumber", count(team, indirect, dayStart),
                "monthDirectPushNumber", count(team, direct, monthStart),
                "monthIndirectPushNumber", count(team, indirect, monthStart),
                "totalDirectPushNumber", count(team, direct, 0),
                "totalIndirectPushNumber", count(team, indirect, 0),
                "totalTeamNumber", team.size(),
                "registerNumber", team.size(),
                "verifiedNumber", (int) team.keySet().stream().filter(x -> x.verified == 1).count());
    }

    private static int count(Map<User, Integer> team, Predicate<Map.Entry<User, Integer>> which, long since) {
        return (int) team.entrySet().stream().filter(which).filter(e -> e.getKey().createdAt >= since).count();
    }

    private Map<String, Object> teamUser(User x) {
        refreshLevel(x);
        Map<String, Object> info = teamInfo(x);
        Object[] areas = areas(x);
        long weekStart = startOf(LocalDate.now().with(DayOfWeek.MONDAY)), lastWeekStart = weekStart - 7 * DAY_MS;
        int lastWeek = (int) children(x).stream().filter(y -> y.createdAt >= lastWeekStart && y.createdAt < weekStart).count();
        return map("htUserId", x.id, "nickname", x.nickname, "realName", x.realName, "headImage", x.headImage,
                "phone", x.phone, "inviteCode", x.inviteCode, "memberLevel", x.memberLevel,
                "memberLevelName", x.memberLevelName, "verified", x.verified,
                "taskStatus", day(now()).equals(x.task2Day) ? 1 : 0,
                "registerNumber", info.get("registerNumber"), "verifiedNumber", info.get("verifiedNumber"),
                "todayDirectPushNumber", info.get("todayDirectPushNumber"), "lastWeekDirectPushNumber", lastWeek,
                "totalDirectPushNumber", info.get("totalDirectPushNumber"),
                "totalIndirectPushNumber", info.get("totalIndirectPushNumber"),
                "totalTeamNumber", info.get("totalTeamNumber"),
                "apvNumber", areas[2], "bpvNumber", areas[3],
                "apvSilverBean", s2((BigDecimal) areas[0]), "bpvSilverBean", s2((BigDecimal) areas[1]),
                "createTime", x.createTime, "loginTime", x.loginTime);
    }

    private Map<String, Object> teamRule(User u) {
        refreshLevel(u);
        JsonArray levels = seed.getAsJsonArray("levels");
        JsonObject cur = levels.get(u.memberLevel).getAsJsonObject();
        int nextLevel = u.memberLevel + 1;
        JsonObject next = levels.get(Math.min(nextLevel, levels.size() - 1)).getAsJsonObject();
        Object[] areas = areas(u);
        return map("memberLevel", u.memberLevel, "memberLevelName", u.memberLevelName,
                "nextMemberLevel", nextLevel,
                "nextMemberLevelName", nextLevel < levels.size() ? next.get("memberLevelName").getAsString() : "",
                "apvSilverBean", s2((BigDecimal) areas[0]), "nextApvSilverBean", next.get("apvSilverBean").getAsString(),
                "bpvSilverBean", s2((BigDecimal) areas[1]), "nextBpvSilverBean", next.get("bpvSilverBean").getAsString(),
                "apvNumber", areas[2], "bpvNumber", areas[3], "nextApvNumber", 1, "nextBpvNumber", 1,
                "cardPackageName", cardKind(cur.get("cardPackageType").getAsInt()).get("cardName").getAsString(),
                "nextCardPackageName", cardKind(next.get("cardPackageType").getAsInt()).get("cardName").getAsString(),
                "cardPackageNumber", cardsOf(u, x -> x.cardPackageType == cur.get("cardPackageType").getAsInt()).size(),
                "nextCardPackageNumber", 1,
                "activity", totalActivity(u), "nextActivity", next.get("activity").getAsInt());
    }

    private Object medals(Call c) {
        User u = refreshLevel(c.user);
        List<Map<String, Object>> list = new ArrayList<>();
        for (int type = 0; type < seed.getAsJsonArray("levels").size(); type++) {
            boolean earned = u.memberLevel >= type;
            list.add(map("type", type, "status", earned ? 1 : 0,
                    "gainTime", earned ? u.levelTimes.getOrDefault(type, u.createTime) : null));
        }
        return list;
    }

    // ------------------------------------------------------------------ messages

    private void message(User owner, int type, String title, String content) {
        Message m = new Message();
        m.id = nextId++;
        m.owner = owner.id;
        m.type = type;
        m.title = title;
        m.content = content;
        m.createTime = time(now());
        messages.add(m);
    }

    private Object messageTypes(Call c) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int type = 0; type <= 2; type++) {
            final int t = type;
            List<Message> mine = messages.stream().filter(m -> m.owner == c.user.id && m.type == t).collect(Collectors.toList());
            Message last = mine.isEmpty() ? null : mine.get(mine.size() - 1);
            list.add(map("type", type, "messageContent", last == null ? "暂无消息" : last.content,
                    "messageNumber", (int) mine.stream().filter(m -> !m.read).count(),
                    "createTime", last == null ? "" : last.createTime));
        }
        return list;
    }

    // ------------------------------------------------------------------ account, wallet

    private Map<String, Object> account(User u) {
        String today = day(now()), month = today.substring(0, 7);
        List<Rec> commissions = records(u, "commission");
        BigDecimal waiting = cardsOf(u, x -> x.status == 0).stream().map(x -> dec(x.waitReleaseSilverBean))
                .reduce(BigDecimal.ZERO, BigDecimal::add);
        return map("htUserId", u.id,
                "giftPackTotalAmount", s2(sum(commissions, r -> true)),
                "giftPackMonthAmount", s2(sum(commissions, r -> r.createTime.startsWith(month))),
                "giftPackTodayAmount", s2(sum(commissions, r -> r.createTime.startsWith(today))),
                "totalSilverBean", s2(u.silverBean.add(waiting)),
                "canExchangeSilverBean", s2(u.silverBean),
                "giveSilverBean", s2(u.giveSilverBean),
                "goldenBean", s2(u.goldenBean),
                "goldBeanExchangeRate", market("exchangeGoldenBean"),
                "contributionValue", s2(u.contribution),
                "effectiveCardPackageNumber", String.valueOf(cardsOf(u, x -> x.status == 0).size()),
                "activity", todayActivity(u),
                "totalAmount", s2(u.balance));
    }

    private static BigDecimal sum(List<Rec> list, Predicate<Rec> which) {
        return list.stream().filter(which).map(r -> dec(r.amount)).reduce(BigDecimal.ZERO, BigDecimal::add);
    }

    private Object withdraw(Call c) {
        BigDecimal amount = c.amount("amount", "请输入提现金额");
        if (amount.compareTo(c.user.balance) > 0) {
            throw new Refusal(NOT_ENOUGH, "可提现余额不足");
        }
        c.user.balance = c.user.balance.subtract(amount);
        Rec r = rec(c.user, "bill", "提现", 1);
        r.totalAmount = s2(amount);
        r.amount = s2(amount);
        return null;
    }

    private Object bindAliPay(Call c) {
        String account = c.need("aliPayAccount", "请输入支付宝账号");
        String name = c.need("aliPayName", "请输入支付宝姓名");
        checkSmsCode(c.user.phone, c.s("code"));
        c.user.aliPayAccount = account;
        c.user.aliPayName = name;
        c.user.alipayBindStatus = 1;
        return account(c.user);
    }

    // ------------------------------------------------------------------ gift bags

    private Object createGiftOrder(Call c) {
        long id = c.id("id");
        JsonObject bag = null;
        for (JsonElement e : seed.getAsJsonArray("giftBags")) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) {
                bag = e.getAsJsonObject();
            }
        }
        if (bag == null) {
            throw new Refusal(NOT_FOUND, "礼包不存在");
        }
        Order o = new Order();
        o.orderNo = System.currentTimeMillis() * 1000 + (nextId++ % 1000);
        o.owner = c.user.id;
        o.giftId = id;
        o.type = bag.get("type").getAsInt();
        o.price = dec(bag.get("price").getAsString());
        o.goodsName = bag.getAsJsonArray("giftPackGoodsVOList").get(0).getAsJsonObject().get("name").getAsString();
        o.goodsImage = c.base + bag.getAsJsonArray("giftPackGoodsVOList").get(0).getAsJsonObject()
                .getAsJsonArray("imageList").get(0).getAsString();
        o.createdAt = now();
        c.user.address = map("name", c.need("name", "请填写收货人"), "phone", c.need("phone", "请填写联系电话"),
                "detailAddress", c.need("detailAddress", "请填写收货地址"));
        orders.add(o);
        JsonObject pay = seed.getAsJsonObject("wechatPay");
        // prepayId, nonceStr and sign are random hex, not values issued and signed through WeChat
        // Pay, which checks the sign against the payment fields.
        return map("id", o.orderNo, "orderNo", o.orderNo, "htUserId", o.owner, "giftPackGoodsId", o.giftId,
                "giftPackGoodsName", o.goodsName, "giftPackGoodsImage", o.goodsImage,
                "giftPackGoodsPrice", o.price.doubleValue(), "buyNumber", 1, "totalPrice", o.price.doubleValue(),
                "status", 0, "payTradeState", 0, "payType", 1, "payOrderNo", String.valueOf(o.orderNo),
                "appid", pay.get("appid").getAsString(), "partnerId", pay.get("partnerId").getAsString(),
                "prepayId", "wx" + hex(14), "packageVal", "Sign=WXPay", "nonceStr", hex(16),
                "timestamp", String.valueOf(o.createdAt / 1000), "sign", hex(16).toUpperCase(),
                "createTime", o.createdAt, "updateTime", o.createdAt);
    }

    private Object giftOrderResult(Call c) {
        long no = c.id("orderNo");
        Order o = orders.stream().filter(x -> x.orderNo == no && x.owner == c.user.id).findFirst()
                .orElseThrow(() -> new Refusal(NOT_FOUND, "订单不存在"));
        if (!o.paid) {
            throw refuse("订单未支付");
        }
        return map("orderNo", o.orderNo, "status", 1, "payTradeState", 1, "payTime", o.payTime);
    }

    private void payOrder(Order o) {
        o.paid = true;
        o.payTime = now();
        User buyer = users.get(o.owner);
        buyer.giftLevel = Math.max(buyer.giftLevel, o.type);   // bag types 1-3: bronze, silver, gold
        refreshLevel(buyer);
        message(buyer, 2, "系统消息", "礼包订单已支付，您已成为" + buyer.memberLevelName);
        User parent = buyer.parentHtUserId == null ? null : users.get(buyer.parentHtUserId);
        if (parent != null) {
            BigDecimal c = o.price.multiply(seed.get("giftCommissionPercent").getAsBigDecimal()).divide(HUNDRED, 2, RoundingMode.DOWN);
            parent.balance = parent.balance.add(c);
            Rec r = rec(parent, "commission", buyer.nickname, 0);
            r.title = "直推礼包奖励";
            r.amount = s2(c);
            r.headImage = buyer.headImage;
            r.nickname = buyer.nickname;
            r.memberLevel = buyer.memberLevel;
            r.htUserId = buyer.id;
            r.activity = 0;
            Rec bill = rec(parent, "bill", "礼包奖励", 0);
            bill.totalAmount = s2(c);
            bill.amount = s2(c);
            message(parent, 1, "收益消息", buyer.nickname + " 购买了礼包，您获得奖励" + s2(c) + "元");
        }
    }

    private Object leaderboard(Call c) {
        long since = c.i("type", 0) == 0 ? startOf(LocalDate.now().with(DayOfWeek.MONDAY))
                : startOf(LocalDate.now().withDayOfMonth(1));
        long today = startOf(LocalDate.now());
        List<Map<String, Object>> list = new ArrayList<>();
        for (User u : users.values()) {
            if (u.deleted) {
                continue;
            }
            Set<Long> kids = children(u).stream().map(x -> x.id).collect(Collectors.toSet());
            List<Order> sold = orders.stream().filter(o -> o.paid && o.payTime >= since && kids.contains(o.owner))
                    .collect(Collectors.toList());
            if (sold.isEmpty()) {
                continue;
            }
            BigDecimal total = sold.stream().map(o -> o.price).reduce(BigDecimal.ZERO, BigDecimal::add);
            BigDecimal todayTotal = sold.stream().filter(o -> o.payTime >= today).map(o -> o.price)
                    .reduce(BigDecimal.ZERO, BigDecimal::add);
            list.add(map("htUserId", u.id, "headImage", u.headImage, "nickname", u.nickname,
                    "memberLevel", refreshLevel(u).memberLevel, "buyNumber", sold.size(), "directPushNumber", kids.size(),
                    "totalUserNumber", team(u).size(), "totalAmount", s2(total), "todayAmount", s2(todayTotal)));
        }
        list.sort(Comparator.comparing((Map<String, Object> m) -> dec((String) m.get("totalAmount"))).reversed());
        return page(c, list);
    }

    // ------------------------------------------------------------------ gold bean market

    private String market(String key) {
        return seed.getAsJsonObject("market").get(key).getAsString();
    }

    private BigDecimal priceOn(int daysAgo) {
        int days = seed.getAsJsonObject("market").get("historyDays").getAsInt();
        return dec(market("basePrice")).add(dec(market("dailyStep")).multiply(BigDecimal.valueOf(days - daysAgo)));
    }

    private Map<String, Object> marketInfo() {
        BigDecimal open = priceOn(0);
        String today = day(now());
        BigDecimal traded = recs.stream().filter(r -> "trade".equals(r.kind) && r.type == 2 && r.tradeStatus == 1
                && r.tradeTime != null && r.tradeTime.startsWith(today)).map(r -> dec(r.goldenBean)).reduce(BigDecimal.ZERO, BigDecimal::add);
        return map("openPrice", s2(open), "yesterdayPrice", s2(priceOn(1)), "tradeGoldenBean", s2(traded),
                "minTradePrice", s2(open.multiply(dec(market("minTradeFactor")))),
                "maxTradePrice", s2(open.multiply(dec(market("maxTradeFactor")))),
                "contributionRate", market("contributionRate"), "saleContributionRate", market("saleContributionRate"),
                "exchangeGoldenBean", market("exchangeGoldenBean"), "exchangeSilverBean", market("exchangeSilverBean"));
    }

    /** GoldBeanPriceResponse: the last pageSize days (7 or 30, whatever the dayType tab) of daily prices, oldest first. */
    private Object priceList(Call c) {
        int size = Math.max(1, c.i("pageSize", 7));
        int days = Math.min(size, seed.getAsJsonObject("market").get("historyDays").getAsInt());
        List<Map<String, Object>> list = new ArrayList<>();
        for (int ago = days - 1; ago >= 0; ago--) {
            String date = LocalDate.now().minusDays(ago).toString();
            list.add(map("date", date, "price", s2(priceOn(ago))));
        }
        return map("list", list, "total", list.size());
    }

    private Object buyGold(Call c) {
        BigDecimal n = c.amount("goldenBean", "请输入购入金豆的数量");
        BigDecimal price = c.amount("tradePrice", "请输入单价");
        checkTradePassword(c.user, c.s("tradePassword"));
        Map<String, Object> info = marketInfo();
        if (price.compareTo(dec((String) info.get("minTradePrice"))) < 0 || price.compareTo(dec((String) info.get("maxTradePrice"))) > 0) {
            throw refuse("单价区间:" + info.get("minTradePrice") + " - " + info.get("maxTradePrice"));
        }
        Rec r = rec(c.user, "trade", "买入金豆", 0);
        r.type = 2;
        r.goldenBean = s2(n);
        r.tradePrice = s2(price);
        r.totalTradePrice = s2(n.multiply(price));
        match(r);
        return null;
    }

    private Object sellGold(Call c) {
        User u = c.user;
        BigDecimal n = c.amount("goldenBean", "请输入售出金豆的数量");
        String qr = c.need("paymentImageUrl", "请上传收款码");
        checkTradePassword(u, c.s("tradePassword"));
        BigDecimal cost = n.multiply(dec(market("saleContributionRate"))).divide(HUNDRED, 2, RoundingMode.UP);
        if (n.compareTo(u.goldenBean) > 0) {
            throw new Refusal(NOT_ENOUGH, "金豆不足");
        }
        if (cost.compareTo(u.contribution) > 0) {
            throw new Refusal(NOT_ENOUGH, "贡献值不足");
        }
        u.goldenBean = u.goldenBean.subtract(n);
        u.contribution = u.contribution.subtract(cost);
        Rec sold = rec(u, "gold", "卖出金豆", 1);
        sold.goldenBean = s2(n);
        sold.rate = market("saleContributionRate");
        rec(u, "contribution", "卖出金豆消耗", 1).contributionValue = s2(cost);
        BigDecimal price = priceOn(0);
        Rec r = rec(u, "trade", "卖出金豆", 1);
        r.type = 1;
        r.goldenBean = s2(n);
        r.tradePrice = s2(price);
        r.totalTradePrice = s2(n.multiply(price));
        r.paymentImageUrl = qr;
        match(r);
        return null;
    }

    /** Pairs a new order with the oldest open opposite order of the same amount from another user. */
    private void match(Rec order) {
        for (Rec other : recs) {
            if ("trade".equals(other.kind) && !other.type.equals(order.type) && other.tradeStatus == 0 && other.owner != order.owner
                    && dec(other.goldenBean).compareTo(dec(order.goldenBean)) == 0) {
                Rec buy = order.type == 2 ? order : other, sale = order.type == 1 ? order : other;
                sale.tradePrice = buy.tradePrice;
                sale.totalTradePrice = buy.totalTradePrice;
                buy.paymentImageUrl = sale.paymentImageUrl;
                buy.pairId = sale.id;
                sale.pairId = buy.id;
                buy.tradeStatus = sale.tradeStatus = 3;
                buy.matchTime = sale.matchTime = time(now());
                message(users.get(buy.owner), 2, "交易消息", "您买入的" + buy.goldenBean + "金豆已匹配成功，请付款并上传凭证");
                message(users.get(sale.owner), 2, "交易消息", "您卖出的" + sale.goldenBean + "金豆已匹配成功，请等待买家付款");
                return;
            }
        }
    }

    private Rec trade(Call c) {
        long id = c.id("id");
        return recs.stream().filter(r -> r.id == id && "trade".equals(r.kind)).findFirst()
                .orElseThrow(() -> new Refusal(NOT_FOUND, "交易记录不存在"));
    }

    private Rec pair(Rec r) {
        return recs.stream().filter(x -> r.pairId != null && x.id == r.pairId).findFirst().orElse(null);
    }

    /** The buyer sends the picture of the payment made to the seller's QR code. */
    private Object uploadVoucher(Call c) {
        Rec buy = trade(c);
        String image = c.need("tradeImageUrl", "请上传付款凭证");
        if (buy.owner != c.user.id || buy.type != 2) {
            throw refuse("只能为自己的买单上传凭证");
        }
        if (buy.tradeStatus != 3 && buy.tradeStatus != 4) {
            throw refuse(buy.tradeStatus == 0 ? "订单尚未匹配" : "订单已结束");
        }
        Rec sale = pair(buy);
        buy.tradeImageUrl = sale.tradeImageUrl = image;
        buy.tradeStatus = sale.tradeStatus = 4;
        message(users.get(sale.owner), 2, "交易消息", "买家已上传付款凭证，请核验后确认收款");
        return null;
    }

    /** The seller confirms the money arrived: the trade completes and the buyer gets the beans. */
    private Object confirmTrade(Call c) {
        Rec r = trade(c);
        Rec sale = r.type == 1 ? r : pair(r);
        if (sale == null || sale.owner != c.user.id) {
            throw refuse("只有卖家可以确认收款");
        }
        if (sale.tradeStatus != 4) {
            throw refuse(sale.tradeStatus == 1 ? "交易已完成" : "买家尚未上传付款凭证");
        }
        Rec buy = pair(sale);
        sale.tradeStatus = buy.tradeStatus = 1;
        sale.tradeTime = buy.tradeTime = time(now());
        User buyer = users.get(buy.owner);
        BigDecimal n = dec(buy.goldenBean);
        BigDecimal gain = n.multiply(dec(market("contributionRate"))).divide(HUNDRED, 2, RoundingMode.DOWN);
        buyer.goldenBean = buyer.goldenBean.add(n);
        buyer.contribution = buyer.contribution.add(gain);
        Rec bought = rec(buyer, "gold", "买入金豆", 0);
        bought.goldenBean = s2(n);
        bought.rate = market("contributionRate");
        rec(buyer, "contribution", "买入金豆奖励", 0).contributionValue = s2(gain);
        message(buyer, 2, "交易消息", "卖家已确认收款，" + buy.goldenBean + "金豆已到账");
        return null;
    }

    /** Silver to gold: goldenBean wanted, costing goldenBean / (1 - fee%) silver. */
    private Object exchangeToGold(Call c) {
        User u = c.user;
        BigDecimal n = c.amount("goldenBean", "请输入兑换金豆的数量");
        checkTradePassword(u, c.s("tradePassword"));
        BigDecimal rate = dec(market("exchangeGoldenBean"));
        BigDecimal cost = n.divide(BigDecimal.ONE.subtract(rate.divide(HUNDRED)), 2, RoundingMode.HALF_UP);
        if (cost.compareTo(u.silverBean) > 0) {
            throw new Refusal(NOT_ENOUGH, "银豆不足");
        }
        u.silverBean = u.silverBean.subtract(cost);
        u.goldenBean = u.goldenBean.add(n);
        rec(u, "silver", "兑换金豆", 1).silverBean = s2(cost);
        Rec r = rec(u, "gold", "银豆兑换金豆", 0);
        r.goldenBean = s2(n);
        r.rate = rate.toPlainString();
        return null;
    }

    /** Gold to silver: silverBean wanted, costing silverBean / (1 - fee%) gold. */
    private Object exchangeToSilver(Call c) {
        User u = c.user;
        BigDecimal n = c.amount("silverBean", "请输入兑换银豆的数量");
        checkTradePassword(u, c.s("tradePassword"));
        BigDecimal rate = dec(market("exchangeSilverBean"));
        BigDecimal cost = n.divide(BigDecimal.ONE.subtract(rate.divide(HUNDRED)), 2, RoundingMode.HALF_UP);
        if (cost.compareTo(u.goldenBean) > 0) {
            throw new Refusal(NOT_ENOUGH, "金豆不足");
        }
        u.goldenBean = u.goldenBean.subtract(cost);
        u.silverBean = u.silverBean.add(n);
        Rec r = rec(u, "gold", "兑换银豆", 1);
        r.goldenBean = s2(cost);
        r.rate = rate.toPlainString();
        rec(u, "silver", "金豆兑换银豆", 0).silverBean = s2(n);
        return null;
    }

    // ------------------------------------------------------------------ card packages

    private JsonObject cardKind(int type) {
        for (JsonElement e : seed.getAsJsonArray("cardKinds")) {
            if (e.getAsJsonObject().get("cardPackageType").getAsInt() == type) {
                return e.getAsJsonObject();
            }
        }
        throw new Refusal(NOT_FOUND, "卡包不存在");
    }

    private List<Card> cardsOf(User u, Predicate<Card> which) {
        List<Card> list = cards.stream().filter(x -> x.htUserId == u.id).filter(which).collect(Collectors.toList());
        Collections.reverse(list);
        return list;
    }

    private Object exchangeCard(Call c) {
        User u = c.user;
        int type = c.i("cardPackageType", -1);
        JsonObject kind = cardKind(type);
        if (type >= seed.get("openCardTypes").getAsInt()) {
            throw refuse("该卡包暂未开放");
        }
        if (cardsOf(u, x -> x.cardPackageType == type && x.status == 0).size() >= kind.get("maxNum").getAsInt()) {
            throw refuse("该卡包最多同时持有" + kind.get("maxNum").getAsInt() + "个");
        }
        if (type == 0 && !cardsOf(u, x -> x.cardPackageType == 0).isEmpty()) {
            throw refuse("新手卡包只能兑换一次");
        }
        BigDecimal cost = dec(kind.get("silverBean").getAsString());
        if (cost.compareTo(u.silverBean) > 0) {
            throw new Refusal(NOT_ENOUGH, "银豆不足，无法兑换");
        }
        u.silverBean = u.silverBean.subtract(cost);
        BigDecimal contribution = dec(kind.get("contributionValue").getAsString());
        u.contribution = u.contribution.add(contribution);
        Card card = new Card();
        card.id = nextId++;
        card.userCardPackageId = (int) card.id;
        card.htCardPackageId = kind.get("id").getAsInt();
        card.htUserId = u.id;
        card.cardName = kind.get("cardName").getAsString();
        card.cardPackageType = card.type = type;
        card.periodDay = kind.get("minPeriodDay").getAsInt();
        card.baseSilverBean = card.silverBean = s2(cost);
        card.pvSilverBean = s2(dec(kind.get("pv").getAsString()));
        card.totalSilverBean = s2(dec(kind.get("totalSilverBean").getAsString()));
        card.waitReleaseSilverBean = card.totalSilverBean;
        card.contributionValue = s2(contribution);
        card.beginEfficacyTime = card.createTime = card.updateTime = time(now());
        card.endEfficacyTime = time(now() + card.periodDay * DAY_MS);
        cards.add(card);
        if (cost.signum() > 0) {
            rec(u, "silver", "兑换" + card.cardName, 1).silverBean = s2(cost);
        }
        if (contribution.signum() > 0) {
            rec(u, "contribution", "兑换" + card.cardName, 0).contributionValue = s2(contribution);
        }
        return null;
    }

    private Object cardNumbers(Call c) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("cardKinds")) {
            int type = e.getAsJsonObject().get("cardPackageType").getAsInt();
            int n = cardsOf(c.user, x -> x.cardPackageType == type).size();
            if (n > 0) {
                list.add(map("cardName", e.getAsJsonObject().get("cardName").getAsString(), "cardPackageNumber", n,
                        "cardPackageType", type));
            }
        }
        return list;
    }

    // ------------------------------------------------------------------ moments, follows, contacts

    private static final Comparator<Moment> NEWEST = Comparator.comparingLong((Moment m) -> m.id).reversed();

    private Moment moment(long id) {
        return moments.stream().filter(m -> m.id == id).findFirst().orElseThrow(() -> new Refusal(NOT_FOUND, "动态不存在"));
    }

    private User other(String id) {
        User u = null;
        try {
            u = users.get(Long.parseLong(id));
        } catch (NumberFormatException | NullPointerException e) {
            // falls through to the refusal
        }
        if (u == null || u.deleted) {
            throw new Refusal(NOT_FOUND, "用户不存在");
        }
        return u;
    }

    private boolean follows(User from, User to) {
        return follows.contains(from.id + ">" + to.id);
    }

    private Map<String, Object> dyn(Moment m, User viewer) {
        User a = users.get(m.htUserId);
        return map("id", m.id, "htUserId", m.htUserId, "nickname", a.nickname, "headImage", a.headImage,
                "memberLevel", a.memberLevel, "content", m.content, "image", m.image, "width", m.width, "height", m.height,
                "isLike", likes.contains(m.id + ":" + viewer.id) ? 1 : 0,
                "likesNumber", (int) likes.stream().filter(k -> k.startsWith(m.id + ":")).count(),
                "commentNumber", (int) comments.stream().filter(x -> x.momentId == m.id).count(),
                "status", follows(viewer, a) ? 1 : 0, "parentId", m.parentId, "visible", 1,
                "createTime", m.createTime, "updateTime", m.createTime);
    }

    private Object momentList(Call c) {
        boolean following = c.i("type", 0) == 1;
        return page(c, moments.stream().filter(m -> !users.get(m.htUserId).deleted)
                .filter(m -> !following || follows(c.user, users.get(m.htUserId))).sorted(NEWEST)
                .map(m -> dyn(m, c.user)).collect(Collectors.toList()));
    }

    private Object publishMoment(Call c) {
        String content = c.s("content") == null ? "" : c.s("content");
        String image = c.s("image") == null ? "" : c.s("image");
        if (content.isEmpty() && image.isEmpty()) {
            throw refuse("请输入内容或选择图片");
        }
        Moment m = new Moment();
        m.id = nextId++;
        m.htUserId = c.user.id;
        m.content = content;
        m.image = image;
        m.width = 500;
        m.height = 500;
        String first = image.split(",")[0].trim();
        Upload up = first.contains("/upload/") ? uploads.get(first.substring(first.indexOf("/upload/") + 8)) : null;
        if (up != null) {
            try {
                BufferedImage img = javax.imageio.ImageIO.read(new ByteArrayInputStream(up.bytes));
                if (img != null) {
                    m.width = img.getWidth();
                    m.height = img.getHeight();
                }
            } catch (IOException e) {
                // not a picture the JDK reads: keep the default size
            }
        }
        m.createTime = time(now());
        moments.add(m);
        return null;
    }

    private Object comment(Call c) {
        Moment m = moment(c.id("htFriendMomentsId"));
        Moment x = new Moment();
        x.id = nextId++;
        x.momentId = m.id;
        x.htUserId = c.user.id;
        x.content = c.need("content", "请输入评论内容");
        x.parentId = c.s("parentId") == null ? null : c.id("parentId");
        x.createTime = time(now());
        comments.add(x);
        return null;
    }

    private Object follow(Call c) {
        User to = other(c.s("careHtUserId"));
        if (to.id.equals(c.user.id)) {
            throw refuse("不能关注自己");
        }
        if (c.i("type", 0) == 0) {
            follows.add(c.user.id + ">" + to.id);
        } else {
            follows.remove(c.user.id + ">" + to.id);
        }
        return null;
    }

    /** status as the viewer sees u: 0 not followed, 1 following, 2 following each other. */
    private Map<String, Object> fansInfo(User u, User viewer) {
        int status = follows(viewer, u) ? (follows(u, viewer) ? 2 : 1) : 0;
        return map("userId", u.id, "nickname", u.nickname, "headImage", u.headImage, "memberLevel", u.memberLevel,
                "status", status,
                "fansNumber", (int) users.values().stream().filter(x -> !x.deleted && follows(x, u)).count(),
                "careNumber", (int) users.values().stream().filter(x -> !x.deleted && follows(u, x)).count());
    }

    /** Chat contacts: the inviter, the direct invitees and everyone followed both ways. */
    private List<User> contacts(User u) {
        Set<User> set = new LinkedHashSet<>();
        if (u.parentHtUserId != null && !users.get(u.parentHtUserId).deleted) {
            set.add(users.get(u.parentHtUserId));
        }
        set.addAll(children(u));
        users.values().stream().filter(x -> !x.deleted && x != u && follows(u, x) && follows(x, u)).forEach(set::add);
        return new ArrayList<>(set);
    }

    private Map<String, Object> friend(User x) {
        return map("id", x.id, "contactsHtUserId", String.valueOf(x.id), "nickname", x.nickname, "headImage", x.headImage,
                "remarks", "", "memberLevel", x.memberLevel, "status", 1, "contactsCustomerServiceType", 0);
    }

    // ------------------------------------------------------------------ records and helpers

    private Rec rec(User owner, String kind, String name, int operate) {
        Rec r = new Rec();
        r.id = nextId++;
        r.owner = owner.id;
        r.kind = kind;
        r.name = name;
        r.title = name;
        r.operate = operate;
        r.htUserId = owner.id;
        r.createTime = r.updateTime = time(now());
        r.status = 1;
        r.rate = "gold".equals(kind) ? "0" : null;
        recs.add(r);
        return r;
    }

    /** The user's records of one kind, newest first. */
    private List<Rec> records(User u, String kind) {
        List<Rec> list = recs.stream().filter(r -> r.owner == u.id && kind.equals(r.kind)).collect(Collectors.toList());
        Collections.reverse(list);
        return list;
    }

    /** List tab types: 1 all, 2 income (operate 0), 3 spending (operate 1). */
    private static List<Rec> byDirection(List<Rec> list, int type) {
        return type == 2 || type == 3 ? list.stream().filter(r -> r.operate == type - 2).collect(Collectors.toList()) : list;
    }

    /** Earnings tabs: 0 all, 1 today, 2 this month. */
    private static List<Rec> since(List<Rec> list, int type) {
        String today = day(now());
        String prefix = type == 1 ? today : type == 2 ? today.substring(0, 7) : "";
        return list.stream().filter(r -> r.createTime.startsWith(prefix)).collect(Collectors.toList());
    }

    /** {list, total} for pageNum (from 1) and pageSize (default 10). */
    private static Map<String, Object> page(Call c, List<?> all) {
        int num = Math.max(1, c.i("pageNum", 1));
        int size = c.i("pageSize", 10) > 0 ? c.i("pageSize", 10) : 10;
        int from = (int) Math.min(all.size(), (long) (num - 1) * size);
        return map("list", new ArrayList<>(all.subList(from, Math.min(all.size(), from + size))), "total", all.size());
    }

    private static JsonArray filter(JsonArray array, String key, int value) {
        JsonArray out = new JsonArray();
        array.forEach(e -> {
            if (e.getAsJsonObject().get(key).getAsInt() == value) {
                out.add(e);
            }
        });
        return out;
    }

    /** A copy with every "/static/…" or "/page/…" string made absolute on this server. */
    private static JsonElement absolute(JsonElement e, String base) {
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()
                && (e.getAsString().startsWith("/static/") || e.getAsString().startsWith("/page/"))) {
            return new JsonPrimitive(base + e.getAsString());
        }
        if (e.isJsonArray()) {
            JsonArray out = new JsonArray();
            e.getAsJsonArray().forEach(x -> out.add(absolute(x, base)));
            return out;
        }
        if (e.isJsonObject()) {
            JsonObject out = new JsonObject();
            e.getAsJsonObject().entrySet().forEach(x -> out.add(x.getKey(), absolute(x.getValue(), base)));
            return out;
        }
        return e;
    }

    private User userByPhone(String phone) {
        return users.values().stream().filter(u -> !u.deleted && u.phone.equals(phone)).findFirst().orElse(null);
    }

    private User userByInviteCode(String code) {
        return users.values().stream().filter(u -> !u.deleted && u.inviteCode.equals(code)).findFirst().orElse(null);
    }

    private String randomCode() {
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            sb.append(chars.charAt(random.nextInt(chars.length())));
        }
        return sb.toString();
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    static BigDecimal dec(String s) {
        return s == null || s.trim().isEmpty() ? BigDecimal.ZERO : new BigDecimal(s.trim());
    }

    static String s2(BigDecimal d) {
        return d.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static long now() {
        return System.currentTimeMillis();
    }

    static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }

    static String day(long ms) {
        return time(ms).substring(0, 10);
    }

    static long startOf(LocalDate date) {
        return date.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    // ------------------------------------------------------------------ stored things
    // Non-transient fields carry the app's POJO field names, so Gson writes them as the app reads them.

    /** A user; serialized as the app's UserInfo. */
    static final class User {
        Long id;
        String phone, nickname, headImage;
        Integer level, sex;
        String area, personalSignature, realName, identityNumber, identityCardPhotoFront, identityCardPhotoReverse;
        String inviteCode;
        Integer tradePasswordStatus = 0, identityStatus = 0, verified = 0;
        String token, imToken;
        Long parentHtUserId, topParentHtUserId;
        Integer memberLevel = 0;
        String memberLevelName, inviteCodeImage;
        Integer inviteCodeStatus = 0;
        String parentInviteCode;
        Integer bankBindStatus = 0, wechatBindStatus = 0, alipayBindStatus = 0;
        transient String tradePassword, certifyId, wxOpenId, aliPayAccount, aliPayName, paymentCodes;
        transient String createTime, loginTime, videoDay, task1Day, task2Day;
        transient long createdAt;
        transient int giftLevel, videoCount;
        transient boolean newbieDone, deleted;
        transient Map<String, Object> address;
        transient Map<Integer, String> levelTimes = new HashMap<>();
        transient BigDecimal goldenBean = BigDecimal.ZERO, silverBean = BigDecimal.ZERO, contribution = BigDecimal.ZERO,
                balance = BigDecimal.ZERO, giveSilverBean = BigDecimal.ZERO;
    }

    /** A record line; serialized as the app's RecordDetailInfo. */
    static final class Rec {
        long id;
        Integer type, operate, activity, memberLevel, status;
        int tradeStatus;
        String name, title, amount, totalAmount, goldenBean, silverBean, scSilverBean, contributionValue, rate;
        String headImage, nickname, memberLevelName, tradePrice, totalTradePrice, tradeTime, matchTime;
        String paymentImageUrl, tradeImageUrl, createTime, updateTime;
        Long htUserId, htUserTaskId, userCardPackageId, day;
        transient long owner;
        transient String kind;
        transient Long pairId;
    }

    /** A user's card package; serialized as the app's CardBagInfo. */
    static final class Card {
        long id;
        Integer userCardPackageId, htCardPackageId, cardPackageType, type, status = 0, periodDay;
        long htUserId;
        int day;
        String cardName, baseSilverBean, silverBean, totalSilverBean, pvSilverBean;
        String effectiveSilverBean = "0.00", waitReleaseSilverBean, contributionValue;
        String beginEfficacyTime, endEfficacyTime, createTime, updateTime;
        transient List<Map<String, Object>> releases = new ArrayList<>();
    }

    /** A moment or (with momentId) a comment; sent as the app's DynamicInfo via dyn(). */
    static final class Moment {
        long id, htUserId;
        long momentId = -1;
        Long parentId;
        String content, image, createTime;
        Integer width, height;
    }

    /** A message; serialized as the app's MessageInfo. */
    static final class Message {
        long id;
        int type;
        String title, content, createTime;
        transient boolean read;
        transient long owner;
    }

    static final class Order {
        long orderNo, owner, giftId, createdAt, payTime;
        int type;
        BigDecimal price;
        String goodsName, goodsImage;
        boolean paid;
    }

    static final class Upload {
        byte[] bytes;
        String contentType;
    }
}
