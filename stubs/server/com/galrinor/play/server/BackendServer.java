// Stand-in for the app's backend server: every endpoint the app calls, with in-memory state; used by the start command and the tests.
package com.galrinor.play.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * In-memory backend on 127.0.0.1. Every API answer is HTTP 200 with {"code","msg","data"}:
 * 0 ok; 1 business refusal (msg is shown by the client); -1 malformed request or unknown path
 * (the client shows its generic error); 3 no token header; 4 unknown or stale token.
 * PUT on any path stores an object (the OSS upload); GET on that path serves it back.
 */
public final class BackendServer {
    public static final int OK = 0, ERROR = 1, BAD_REQUEST = -1, NO_TOKEN = 3, STALE_TOKEN = 4;
    public static final int SMS_LOGIN = 1, SMS_TRANS_PASSWORD = 2, SMS_CHANGE_PHONE = 3;
    private static final String AES_KEY = "AES_KEY_16_BYTES";
    private static final String WITHDRAW_FEE = "0.006";
    private static final long SMS_TTL_MS = 5 * 60_000L;
    private static final int MAX_OBJECT = 10 << 20, MAX_LIST = 500;
    private static final Pattern PHONE = Pattern.compile("1[3-9]\\d{9}");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Set<String> USER_PATHS = Set.of("/user/basic-info", "/user/edit-basic-info", "/user/edit-tel",
            "/user/edit-trans-password", "/user/cancel", "/user/third-auth", "/user/open-ad-status-info",
            "/user/edit-ad-status", "/user/inviter-records", "/user/persona", "/user/feedback", "/user/authentication",
            "/user/scan-login", "/app/collect", "/app/download", "/did/info", "/did/save", "/did/grant-records",
            "/wallet/info", "/wallet/records", "/wallet/withdraw-account", "/wallet/save-withdraw-account", "/wallet/withdraw");

    private static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg, null, false, false);
            this.code = code;
        }
    }

    private record Reply(int status, String type, byte[] body, Map<String, String> headers) {
    }

    private static final class User {
        int id, adWriteDid = 1, adStatus = 1, certified;
        String tel, code = "", nickname, avatar, email = "", desc = "", createdAt, transPassword;
        Integer inviterId;
        long balance, frozen;
        JSONObject certification;
        final JSONObject account = new JSONObject(true), did = new JSONObject(true);
        final LinkedHashSet<Integer> collects = new LinkedHashSet<>();
        final Set<Integer> downloads = new HashSet<>();
        final List<JSONObject> records = new ArrayList<>(), invitees = new ArrayList<>(), grants = new ArrayList<>();
    }

    private final HttpServer http;
    private final ExecutorService pool;
    private final String base;
    private final SecureRandom rnd = new SecureRandom();
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, Integer> tokens = bounded(10_000);
    private final Map<String, Object[]> sms = bounded(10_000);
    private final Map<String, String> lastSms = bounded(10_000);
    private final Map<String, JSONObject> scans = bounded(1_000);
    private final Map<String, String> stsTokens = bounded(1_000);
    private final Map<String, byte[]> objects = bounded(200);
    private final Map<String, byte[]> pngs = bounded(200);
    private final List<JSONObject> feedback = new ArrayList<>(), categories = new ArrayList<>(), apps = new ArrayList<>();
    private final Map<String, Integer> hotWords = new LinkedHashMap<>();
    private final List<String> avatars = new ArrayList<>(), industries = List.of("互联网", "金融", "教育", "医疗", "制造业", "零售", "其他");
    private final LocalDateTime adEndsAt = LocalDateTime.now().plusDays(30);
    private int nextUserId = 10001, seq, adSurplus = 100, adUse;

    private BackendServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        seed();
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    // ---- public API -------------------------------------------------------------------------

    public static BackendServer start() {
        try {
            return new BackendServer();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() {
        return base;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The User object (as /user/basic-info returns it) for this phone, or null. */
    public synchronized JSONObject userByPhone(String phone) {
        User u = userByTel(phone);
        return u == null ? null : userJson(u, null);
    }

    /** The last SMS code issued to this phone (any type), or null. */
    public synchronized String lastSmsCode(String phone) {
        return lastSms.get(phone);
    }

    /** Uploaded objects: decoded request path (e.g. "/example-bucket/portrait/202401/abc") to bytes. */
    public synchronized Map<String, byte[]> uploadedObjects() {
        return new LinkedHashMap<>(objects);
    }

    /** Stored feedback, newest first: {id, user_id, content, image:[url], created_at}. */
    public synchronized List<JSONObject> feedback() {
        return new ArrayList<>(feedback);
    }

    /** Test set-up: add fen to a user's balance with an income record (type 5). */
    public synchronized void credit(String phone, long fen) {
        User u = Objects.requireNonNull(userByTel(phone), "no user " + phone);
        u.balance += fen;
        record(u, 5, fen, 2);
    }

    /**
     * One-click login: the phone behind a phone-auth SDK token. The first run of 11 digits that looks
     * like a mainland mobile number (1[3-9]xxxxxxxxx) inside the token is the phone; otherwise
     * "199" + 8 digits from the token's hash, so the same token always maps to the same user.
     */
    private static String phoneForAccessToken(String accessToken) {
        Matcher m = PHONE.matcher(accessToken);
        if (m.find()) return m.group();
        return "199" + String.format("%08d", (accessToken.hashCode() & 0xffffffffL) % 100_000_000L);
    }

    // ---- transport --------------------------------------------------------------------------

    private void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            byte[] body = ex.getRequestBody().readNBytes(MAX_OBJECT + 1);
            Reply r;
            synchronized (this) {
                r = dispatch(method, ex.getRequestURI().getPath(), ex.getRequestURI().getRawQuery(), body, ex.getRequestHeaders());
            }
            r.headers().forEach((k, v) -> ex.getResponseHeaders().set(k, v));
            ex.getResponseHeaders().set("Content-Type", r.type());
            boolean empty = r.body().length == 0 || "HEAD".equals(method);
            ex.sendResponseHeaders(r.status(), empty ? -1 : r.body().length);
            if (!empty) ex.getResponseBody().write(r.body());
        } finally {
            ex.close();
        }
    }

    private Reply dispatch(String method, String path, String query, byte[] body, Headers h) {
        if ("PUT".equals(method)) return putObject(path, body, h);
        byte[] obj = objects.get(path);
        // Serves a stored upload to any GET with no signature check, and with a type guessed from
        // its first bytes, where OSS returns the Content-Type given at upload.
        if (obj != null) return new Reply(200, contentType(obj), obj, Map.of());
        if (path.startsWith("/static/")) return new Reply(200, "image/png", png(path), Map.of());
        Map<String, String> out = new HashMap<>();
        JSONObject env = new JSONObject(true);
        try {
            Object data = api(path, params(query, body, h.getFirst("Content-Type")), h.getFirst("token"), out);
            env.put("code", OK);
            env.put("msg", "success");
            env.put("data", data);
        } catch (Fail f) {
            env.put("code", f.code);
            env.put("msg", f.getMessage());
            env.put("data", null);
        } catch (RuntimeException e) {
            env.put("code", BAD_REQUEST);
            env.put("msg", "服务器错误: " + e);
            env.put("data", null);
        }
        return new Reply(200, "application/json;charset=utf-8", JSON.toJSONBytes(env, SerializerFeature.WriteMapNullValue), out);
    }

    private Reply putObject(String path, byte[] body, Headers h) {
        String sts = h.getFirst("x-oss-security-token");
        // Any token this server issued passes, even past its stated Expiration, and a PUT with no
        // token header is stored unchecked; OSS verifies the request signature and refuses an
        // expired security token.
        if (sts != null && !stsTokens.containsKey(sts)) return ossError(403, "InvalidSecurityToken");
        // Refuses bodies over 10 MiB, far below the 5 GB that OSS accepts for one PutObject.
        if (body.length > MAX_OBJECT) return ossError(400, "EntityTooLarge");
        objects.put(path, body);
        try {
            String md5 = HexFormat.of().withUpperCase().formatHex(MessageDigest.getInstance("MD5").digest(body));
            return new Reply(200, "text/plain", new byte[0], Map.of("ETag", "\"" + md5 + "\"", "x-oss-request-id", hex(12),
                    "x-oss-hash-crc64ecma", Long.toUnsignedString(crc64(body))));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** CRC-64/XZ (ECMA-182, reflected), the checksum OSS returns in x-oss-hash-crc64ecma. */
    static long crc64(byte[] data) {
        long crc = -1L;
        for (byte b : data) {
            crc ^= b & 0xff;
            for (int i = 0; i < 8; i++) crc = (crc >>> 1) ^ ((crc & 1) != 0 ? 0xC96C5795D7870F42L : 0);
        }
        return ~crc;
    }

    private Reply ossError(int status, String code) {
        // Message repeats the code and HostId is the loopback address, where OSS sends an
        // explanatory sentence and the bucket's host name.
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>" + code + "</Code><Message>" + code
                + "</Message><RequestId>" + hex(12) + "</RequestId><HostId>127.0.0.1</HostId></Error>";
        return new Reply(status, "application/xml", xml.getBytes(StandardCharsets.UTF_8), Map.of());
    }

    private static String contentType(byte[] b) {
        if (b.length > 3 && (b[0] & 0xff) == 0x89 && b[1] == 'P') return "image/png";
        if (b.length > 2 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8) return "image/jpeg";
        return "application/octet-stream";
    }

    private byte[] png(String path) {
        return pngs.computeIfAbsent(path, k -> {
            BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            int rgb = Color.HSBtoRGB((k.hashCode() & 0xff) / 255f, 0.45f, 0.9f);
            for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) img.setRGB(x, y, rgb);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            try {
                ImageIO.write(img, "png", bos);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return bos.toByteArray();
        });
    }

    private static Map<String, String> params(String query, byte[] body, String type) {
        Map<String, String> p = new HashMap<>();
        parseForm(query, p);
        if (body.length > 0 && (type == null || type.contains("x-www-form-urlencoded")))
            parseForm(new String(body, StandardCharsets.UTF_8), p);
        return p;
    }

    private static void parseForm(String s, Map<String, String> p) {
        if (s == null) return;
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            p.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8),
                    i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    // ---- API --------------------------------------------------------------------------------

    private Object api(String path, Map<String, String> p, String token, Map<String, String> out) {
        switch (path) {
            case "/tool/app-category":
                return obj("list", new JSONArray(new ArrayList<>(categories)));
            case "/tool/hot-word": {
                JSONArray a = new JSONArray();
                hotWords.entrySet().stream().sorted(Map.Entry.<String, Integer>comparingByValue().reversed())
                        .forEach(e -> a.add(obj("name", e.getKey())));
                return a;
            }
            case "/tool/system":
                return obj("fee", obj("withdraw_fee", WITHDRAW_FEE));
            case "/tool/avatar": {
                List<JSONObject> l = new ArrayList<>();
                for (String url : avatars) l.add(obj("url", url));
                return page(l, p);
            }
            case "/tool/sts": {
                String id = "STS." + hex(8), secret = hex(15), sec = hex(32);
                stsTokens.put(sec, id);
                String exp = LocalDateTime.now(ZoneOffset.UTC).plusHours(1).withNano(0) + "Z";
                return obj("AccessKeyId", id, "AccessKeySecret", secret, "SecurityToken", sec, "Expiration", exp);
            }
            case "/tool/about-us":
                return obj("name", "Galrinor Play", "version", "1.0.0", "email", "support@example.com",
                        "content", "<p>Galrinor Play：发现好应用，管理你的通用账号（DID）。</p>");
            case "/tool/industry": {
                List<JSONObject> l = new ArrayList<>();
                for (String n : industries) l.add(obj("name", n));
                return obj("list", new JSONArray(new ArrayList<>(l)));
            }
            case "/tool/send-sms-verify-code": {
                String tel = phone(p);
                int type = num(p, "type", SMS_LOGIN);
                String code = String.format("%06d", rnd.nextInt(1_000_000));
                sms.put(tel + "#" + type, new Object[]{code, System.currentTimeMillis() + SMS_TTL_MS});
                lastSms.put(tel, code);
                return obj("tel", tel, "type", type, "expires_in", SMS_TTL_MS / 1000);
            }
            case "/user/one-click-login":
                return login(phoneForAccessToken(need(p, "access_token", "一键登录失败，请使用验证码登录")), out);
            case "/user/sms-login": {
                String tel = phone(p);
                checkSms(tel, SMS_LOGIN, need(p, "code", "请输入验证码"));
                return login(tel, out);
            }
            case "/user/scan-login-qrcode": {
                String sid = hex(16);
                scans.put(sid, obj("status", 0));
                return obj("sid", sid, "qrcode", "BitaPlay:" + sid);
            }
            case "/user/scan-login-status": {
                JSONObject s = scans.get(need(p, "sid", "缺少sid"));
                if (s == null) throw err("二维码已失效，请刷新");
                return s;
            }
            case "/app/list":
                return appList(p, token);
            case "/app/detail":
                return view(app(p), optUser(token), "1");
            default:
                if (!USER_PATHS.contains(path)) throw new Fail(BAD_REQUEST, "未知接口: " + path);
                return userApi(path, p, auth(token));
        }
    }

    private Object userApi(String path, Map<String, String> p, User u) {
        switch (path) {
            case "/user/basic-info":
                return userJson(u, null);
            case "/user/edit-basic-info": {
                String n = str(p, "nickname");
                if (n.length() > 20) throw err("昵称不能超过20个字");
                if (!n.isEmpty()) u.nickname = n;
                if (!str(p, "avatar").isEmpty()) u.avatar = str(p, "avatar");
                if (p.containsKey("desc")) u.desc = str(p, "desc");
                if (p.containsKey("email")) u.email = str(p, "email");
                return userJson(u, null);
            }
            case "/user/edit-tel": {
                String tel = phone(p);
                if (tel.equals(u.tel)) throw err("新手机号不能与当前手机号相同");
                if (userByTel(tel) != null) throw err("该手机号已被其他账号使用");
                checkSms(tel, SMS_CHANGE_PHONE, need(p, "code", "请输入验证码"));
                u.tel = tel;
                return userJson(u, null);
            }
            case "/user/edit-trans-password": {
                String tel = phone(p);
                if (!tel.equals(u.tel)) throw err("手机号与当前账号不一致");
                String pwd = need(p, "trans_password", "请输入交易密码");
                if (!pwd.matches("\\d{6}")) throw err("交易密码须为6位数字");
                checkSms(tel, SMS_TRANS_PASSWORD, need(p, "code", "请输入验证码"));
                u.transPassword = pwd;
                return obj("is_set_trans_password", 1);
            }
            case "/user/cancel":
                users.remove(u.id);
                tokens.values().removeIf(id -> id == u.id);
                return null;
            case "/user/third-auth": {
                String appId = need(p, "app_id", "缺少app_id");
                JSONObject a = appId.matches("\\d{1,9}") ? appById(Integer.parseInt(appId)) : null;
                grant(u, 1, a != null ? a.getString("name") : "第三方应用 " + appId);
                return obj("app_id", appId, "auth_code", hex(16));
            }
            case "/user/open-ad-status-info":
                return obj("surplus", adSurplus, "use", adUse, "ended_at", adEndsAt.format(TIME));
            case "/user/edit-ad-status": {
                String did = str(p, "did");
                if (!did.isEmpty()) {
                    User inviter = users.values().stream().filter(x -> did.equalsIgnoreCase(x.code)).findFirst().orElse(null);
                    if (inviter == null) throw err("邀请人DID不存在");
                    if (inviter == u) throw err("不能填写自己的DID");
                    if (u.inviterId == null) {
                        u.inviterId = inviter.id;
                        push(inviter.invitees, obj("tel", u.tel, "created_at", now()));
                    }
                } else if (u.adWriteDid == 1) {
                    if (LocalDateTime.now().isAfter(adEndsAt)) throw err("免填邀请人活动已结束");
                    if (adSurplus <= 0) throw err("免填邀请人名额已领完");
                    adSurplus--;
                    adUse++;
                }
                u.adWriteDid = 0;
                u.adStatus = u.adStatus == 2 ? 1 : 2;
                return obj("ad_status", u.adStatus, "ad_write_did", 0);
            }
            case "/user/inviter-records":
                return page(u.invitees, p);
            case "/user/persona":
                return obj("life", Math.min(100.0, 20 + 10 * u.downloads.size()),
                        "identification", 20.0 + 50 * u.certified + (u.code.isEmpty() ? 0 : 30),
                        "behavior", Math.min(100.0, 20 + 8 * u.collects.size()),
                        "relation", Math.min(100.0, 20 + 15 * u.invitees.size() + 10 * u.grants.size()));
            case "/user/feedback": {
                String content = need(p, "content", "请输入反馈内容");
                if (content.length() > 500) throw err("反馈内容不能超过500字");
                JSONArray imgs = new JSONArray();
                for (String s : str(p, "image").split(",")) if (!s.isBlank()) imgs.add(s.trim());
                push(feedback, obj("id", ++seq, "user_id", u.id, "content", content, "image", imgs, "created_at", now()));
                return null;
            }
            case "/user/authentication": {
                if (u.certified == 1) throw err("已完成实名认证");
                String face = need(p, "face_image", "请上传身份证人像面"), back = need(p, "back_image", "请上传身份证国徽面");
                u.certification = obj("face_image", face, "back_image", back, "real_name", str(p, "real_name"),
                        "id_number", str(p, "id_number"), "created_at", now());
                u.certified = 1;
                return userJson(u, null);
            }
            case "/user/scan-login": {
                String sid = need(p, "data", "二维码内容为空").replaceFirst("^BitaPlay:", "");
                JSONObject s = scans.get(sid);
                if (s == null) throw err("二维码已失效，请刷新后重试");
                if (s.getIntValue("status") != 0) throw err("二维码已被使用");
                s.put("status", 1);
                s.put("user", userJson(u, newToken(u)));
                grant(u, 2, "扫码登录");
                return obj("status", 1);
            }
            case "/app/collect": {
                int id = id(app(p));
                boolean on = !u.collects.remove(id);
                if (on) u.collects.add(id);
                return obj("id", id, "is_collect", on ? 1 : 0);
            }
            case "/app/download":
                return download(u, p);
            case "/did/info":
                return didJson(u);
            case "/did/save": {
                if (u.certified != 1) throw err("请先进行实名认证");
                if (p.containsKey("industry")) u.did.put("industry", str(p, "industry"));
                for (String k : new String[]{"education", "address"}) {
                    if (!p.containsKey(k)) continue;
                    try {
                        u.did.put(k, JSON.parseArray(str(p, k).isEmpty() ? "[]" : str(p, k)));
                    } catch (RuntimeException e) {
                        throw new Fail(BAD_REQUEST, k + " 须为JSON数组");
                    }
                }
                if (u.code.isEmpty()) u.code = newDidCode();
                return didJson(u);
            }
            case "/did/grant-records":
                return page(u.grants, p);
            case "/wallet/info":
                return obj("balance", "" + u.balance, "frozen_balance", "" + u.frozen);
            case "/wallet/records": {
                int type = num(p, "type", 0);
                List<JSONObject> l = new ArrayList<>(u.records);
                if (type > 0) l.removeIf(r -> r.getIntValue("type") != type);
                return page(l, p);
            }
            case "/wallet/withdraw-account":
                return account(u);
            case "/wallet/save-withdraw-account": {
                int type = num(p, "type", 0);
                if (type != 1 && type != 2) throw new Fail(BAD_REQUEST, "账户类型错误");
                checkTransPassword(u, p);
                if (type == 1) {
                    String name = need(p, "alipay_account_name", "请输入支付宝实名"), no = need(p, "alipay_number", "请输入支付宝账号");
                    u.account.put("alipay_account_name", name);
                    u.account.put("alipay_number", no);
                } else {
                    String bank = need(p, "bank_name", "请输入开户银行"), no = need(p, "bank_number", "请输入银行卡号"),
                            name = need(p, "bank_account_name", "请输入持卡人姓名");
                    if (!no.matches("\\d{12,19}")) throw err("银行卡号格式不正确");
                    u.account.put("bank_name", bank);
                    u.account.put("bank_number", no);
                    u.account.put("bank_account_name", name);
                }
                return account(u);
            }
            case "/wallet/withdraw":
                return withdraw(u, p);
            default:
                throw new Fail(BAD_REQUEST, "未知接口: " + path);
        }
    }

    private Object appList(Map<String, String> p, String token) {
        int cat = num(p, "category", -1), match = num(p, "is_match", 0), mine = num(p, "my_collect", 0);
        String raw = str(p, "name"), name = raw.toLowerCase(Locale.ROOT);
        User u = mine == 1 ? auth(token) : optUser(token);
        Comparator<JSONObject> hot = Comparator.comparingInt((JSONObject a) -> -a.getIntValue("download_count"));
        List<JSONObject> l = new ArrayList<>();
        if (mine == 1) {
            List<Integer> ids = new ArrayList<>(u.collects);
            Collections.reverse(ids);
            for (int id : ids) l.add(appById(id));
        } else {
            l.addAll(apps);
        }
        if (cat > 0) l.removeIf(a -> a.getIntValue("category_id") != cat);
        if (match == 1) {
            Set<Integer> interests = new HashSet<>();
            if (u != null) for (int id : u.collects) interests.add(appById(id).getIntValue("category_id"));
            if (u != null) for (int id : u.downloads) interests.add(appById(id).getIntValue("category_id"));
            if (u != null) l.removeIf(a -> u.downloads.contains(id(a)));
            l.sort(Comparator.comparingInt((JSONObject a) -> interests.contains(a.getIntValue("category_id")) ? 0 : 1).thenComparing(hot));
        } else if (cat == 0 && mine != 1) {
            l.sort(hot);
        }
        String origin = "1";
        if (!name.isEmpty()) {
            if (num(p, "page", 1) == 1) hotWords.computeIfPresent(raw, (k, v) -> v + 1);
            l.removeIf(a -> !a.getString("name").toLowerCase(Locale.ROOT).contains(name) && !a.getString("package_name").contains(name));
            if (l.isEmpty()) {
                l.addAll(apps);
                l.sort(hot);
                origin = "0";
            }
        }
        List<JSONObject> views = new ArrayList<>();
        for (JSONObject a : l) views.add(view(a, u, origin));
        return page(views, p);
    }

    private Object download(User u, Map<String, String> p) {
        String data = str(p, "data").replace(' ', '+');
        JSONObject payload = data.isEmpty() ? null : decrypt(data);
        if (!data.isEmpty() && payload == null) throw new Fail(BAD_REQUEST, "数据解析失败");
        String pkg = payload != null ? payload.getString("package_name") : str(p, "package_name");
        String uid = payload != null ? payload.getString("uid") : "";
        if (uid != null && !uid.isEmpty() && !uid.equals("" + u.id)) throw err("用户信息不匹配");
        JSONObject a = apps.stream().filter(x -> x.getString("package_name").equals(pkg)).findFirst().orElse(null);
        if (a == null) throw err("应用不存在");
        if (!u.downloads.add(id(a))) return obj("is_download", 1, "reward", "0");
        a.put("download_count", a.getIntValue("download_count") + 1);
        long reward = 0;
        if (a.getIntValue("provider_id") != 2 && a.getIntValue("is_download_reward") == 1 && a.getIntValue("download_reward_status") == 1) {
            long budget = Long.parseLong(a.getString("reward_amount"));
            reward = Math.min(budget, Long.parseLong(a.getString("download_reward")));
            if (reward > 0) {
                a.put("reward_amount", "" + (budget - reward));
                if (budget == reward) a.put("download_reward_status", 0);
                u.balance += reward;
                record(u, 1, reward, 2);
            }
        }
        return obj("is_download", 1, "reward", "" + reward);
    }

    private Object withdraw(User u, Map<String, String> p) {
        long amount;
        try {
            amount = new BigDecimal(need(p, "amount", "请输入提现金额")).stripTrailingZeros().longValueExact();
        } catch (ArithmeticException | NumberFormatException e) {
            throw err("提现金额格式不正确");
        }
        int type = num(p, "type", 0);
        if (type != 1 && type != 2) throw new Fail(BAD_REQUEST, "提现方式错误");
        checkTransPassword(u, p);
        if (type == 1 && u.account.getString("alipay_number") == null) throw err("请先绑定支付宝账号");
        if (type == 2 && u.account.getString("bank_number") == null) throw err("请先绑定银行卡");
        if (amount <= 0) throw err("提现金额须大于0");
        if (amount > u.balance) throw err("余额不足");
        long fee = new BigDecimal(amount).multiply(new BigDecimal(WITHDRAW_FEE)).setScale(0, RoundingMode.CEILING).longValue();
        u.balance -= amount;
        u.frozen += amount;
        JSONObject r = record(u, 2, amount, 1);
        r.put("fee", "" + fee);
        r.put("account_type", type);
        return obj("balance", "" + u.balance, "frozen_balance", "" + u.frozen, "fee", "" + fee);
    }

    // ---- helpers ----------------------------------------------------------------------------

    private Object login(String tel, Map<String, String> out) {
        User u = userByTel(tel);
        if (u == null) {
            u = new User();
            u.id = nextUserId++;
            u.tel = tel;
            u.nickname = "用户" + tel.substring(tel.length() - 4);
            u.avatar = avatars.get(u.id % avatars.size());
            u.createdAt = now();
            users.put(u.id, u);
        }
        out.put("set-cookie", "SESSION=" + hex(16));
        return userJson(u, newToken(u));
    }

    private String newToken(User u) {
        String t = hex(16);
        tokens.put(t, u.id);
        return t;
    }

    private User auth(String token) {
        if (token == null || token.isEmpty()) throw new Fail(NO_TOKEN, "请先登录");
        Integer id = tokens.get(token);
        User u = id == null ? null : users.get(id);
        if (u == null) throw new Fail(STALE_TOKEN, "登录已失效，请重新登录");
        return u;
    }

    private User optUser(String token) {
        return token == null || token.isEmpty() ? null : auth(token);
    }

    private User userByTel(String tel) {
        for (User u : users.values()) if (u.tel.equals(tel)) return u;
        return null;
    }

    private JSONObject userJson(User u, String token) {
        JSONObject j = obj("id", u.id, "tel", u.tel, "code", u.code, "nickname", u.nickname, "avatar", u.avatar,
                "email", u.email, "desc", u.desc, "ad_write_did", u.adWriteDid, "is_set_trans_password", u.transPassword == null ? 0 : 1,
                "is_certification", u.certified, "ad_status", u.adStatus, "created_at", u.createdAt);
        if (token != null) j.put("token", token);
        return j;
    }

    private JSONObject didJson(User u) {
        return obj("code", u.code, "industry", u.did.getOrDefault("industry", ""),
                "education", u.did.getOrDefault("education", new JSONArray()), "address", u.did.getOrDefault("address", new JSONArray()));
    }

    private JSONObject account(User u) {
        JSONObject j = new JSONObject(true);
        for (String k : new String[]{"alipay_account_name", "alipay_number", "bank_account_name", "bank_name", "bank_number"})
            j.put(k, u.account.getOrDefault(k, ""));
        return j;
    }

    private void checkSms(String tel, int type, String code) {
        Object[] e = sms.get(tel + "#" + type);
        if (e == null || (long) e[1] < System.currentTimeMillis()) throw err("验证码已失效，请重新获取");
        if (!e[0].equals(code)) throw err("验证码错误");
        sms.remove(tel + "#" + type);
    }

    private static void checkTransPassword(User u, Map<String, String> p) {
        if (u.transPassword == null) throw err("请先设置交易密码");
        if (!u.transPassword.equals(str(p, "trans_password"))) throw err("交易密码错误");
    }

    private JSONObject record(User u, int type, long amount, int status) {
        JSONObject r = obj("id", ++seq, "type", type, "amount", "" + amount, "created_at", now(), "status", status);
        push(u.records, r);
        return r;
    }

    private void grant(User u, int type, String appName) {
        push(u.grants, obj("created_at", now(), "type", type, "app_name", appName, "nickname", u.nickname, "user_id", u.id, "avatar", u.avatar));
    }

    private String newDidCode() {
        String abc = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        while (true) {
            StringBuilder b = new StringBuilder();
            for (int i = 0; i < 8; i++) b.append(abc.charAt(rnd.nextInt(abc.length())));
            String c = b.toString();
            if (users.values().stream().noneMatch(x -> x.code.equals(c))) return c;
        }
    }

    private JSONObject app(Map<String, String> p) {
        JSONObject a = appById(num(p, "id", 0));
        if (a == null) throw err("应用不存在");
        return a;
    }

    private JSONObject appById(int id) {
        return id >= 1 && id <= apps.size() ? apps.get(id - 1) : null;
    }

    private static int id(JSONObject a) {
        return a.getIntValue("id");
    }

    private static JSONObject view(JSONObject a, User u, String origin) {
        JSONObject v = new JSONObject(true);
        v.putAll(a);
        v.put("is_collect", u != null && u.collects.contains(id(a)) ? 1 : 0);
        v.put("is_download", u != null && u.downloads.contains(id(a)) ? 1 : 0);
        v.put("origin", origin);
        return v;
    }

    private static JSONObject decrypt(String data) {
        try {
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(AES_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            return JSON.parseObject(new String(c.doFinal(Base64.getDecoder().decode(data)), StandardCharsets.UTF_8));
        } catch (Exception e) {
            return null;
        }
    }

    private static JSONObject page(List<JSONObject> all, Map<String, String> p) {
        int page = Math.max(1, num(p, "page", 1)), limit = Math.min(100, Math.max(1, num(p, "limit", 20)));
        int from = (int) Math.min(all.size(), (long) (page - 1) * limit), to = Math.min(all.size(), from + limit);
        return obj("list", new JSONArray(new ArrayList<>(all.subList(from, to))), "total", all.size());
    }

    private static void push(List<JSONObject> l, JSONObject item) {
        l.add(0, item);
        if (l.size() > MAX_LIST) l.remove(l.size() - 1);
    }

    private static String phone(Map<String, String> p) {
        String tel = need(p, "tel", "请输入手机号");
        if (!PHONE.matcher(tel).matches()) throw err("手机号格式不正确");
        return tel;
    }

    private static String str(Map<String, String> p, String k) {
        String v = p.get(k);
        return v == null ? "" : v.trim();
    }

    private static String need(Map<String, String> p, String k, String msg) {
        String v = str(p, k);
        if (v.isEmpty()) throw err(msg);
        return v;
    }

    private static int num(Map<String, String> p, String k, int def) {
        String v = str(p, k);
        if (v.isEmpty()) return def;
        try {
            return Integer.parseInt(v);
        } catch (NumberFormatException e) {
            throw new Fail(BAD_REQUEST, "参数错误: " + k);
        }
    }

    private static Fail err(String msg) {
        return new Fail(ERROR, msg);
    }

    private static JSONObject obj(Object... kv) {
        JSONObject j = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) j.put((String) kv[i], kv[i + 1]);
        return j;
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        rnd.nextBytes(b);
        return HexFormat.of().formatHex(b);
    }

    private static <K, V> Map<K, V> bounded(int max) {
        return new LinkedHashMap<>() {
            @Override
            protected boolean removeEldestEntry(Map.Entry<K, V> e) {
                return size() > max;
            }
        };
    }

    // ---- seed data --------------------------------------------------------------------------

    private void seed() {
        String[] cats = {"游戏", "社交", "工具", "影音"};
        for (int i = 0; i < cats.length; i++) categories.add(obj("id", i + 1, "name", cats[i]));
        String[][] grades = {{"休闲玩家", "学生"}, {"年轻人", "上班族"}, {"上班族", "学生"}, {"音乐爱好者", "全年龄"}};
        Object[][] shops = {{"应用宝", "com.tencent.android.qqdownloader"}, {"华为应用市场", "com.huawei.appmarket"}, {"小米应用商店", "com.xiaomi.market"}};
        // name, category, download_count, provider_id, reward per download (fen)
        Object[][] rows = {
                {"星际远征", 1, 128000, 1, 50}, {"方块消除", 1, 56000, 1, 30}, {"极速赛车", 1, 9800, 1, 0}, {"王国守卫", 1, 23000, 2, 0},
                {"像素农场", 1, 4100, 1, 20}, {"深海探险", 1, 870, 1, 100}, {"棋牌大厅", 1, 15000, 1, 0},
                {"聊聊", 2, 300000, 1, 0}, {"同城圈", 2, 12000, 1, 40}, {"兴趣小组", 2, 6400, 1, 0}, {"语音派对", 2, 45000, 2, 0},
                {"校园墙", 2, 3300, 1, 60}, {"邻里", 2, 900, 1, 0},
                {"极简笔记", 3, 76000, 1, 0}, {"文件快传", 3, 51000, 1, 25}, {"天气预报", 3, 210000, 1, 0}, {"扫描全能", 3, 33000, 1, 80},
                {"记账本", 3, 18000, 1, 0}, {"日程提醒", 3, 7600, 2, 0},
                {"轻听音乐", 4, 150000, 1, 0}, {"短视频秀", 4, 420000, 1, 120}, {"有声书城", 4, 27000, 1, 0}, {"电台FM", 4, 8800, 1, 35},
                {"相机美颜", 4, 99000, 1, 0}, {"影视速递", 4, 64000, 2, 0}};
        for (int i = 0; i < rows.length; i++) {
            int id = i + 1, cat = (int) rows[i][1], prov = (int) rows[i][3], reward = (int) rows[i][4];
            String name = (String) rows[i][0];
            JSONArray grade = new JSONArray(), image = new JSONArray(), shop = new JSONArray();
            for (String g : grades[cat - 1]) grade.add(obj("name", g));
            for (int k = 1; k <= 3; k++) image.add(base + "/static/shot" + id + "_" + k + ".png");
            if (prov != 2) for (int k = 0; k < 2; k++) shop.add(obj("shop_name", shops[(id + k) % 3][0], "package_name", shops[(id + k) % 3][1]));
            apps.add(obj("id", id, "category_id", cat, "name", name, "icon", base + "/static/app" + id + ".png",
                    "banner", base + "/static/banner" + id + ".png", "desc", "<p><b>" + name + "</b>：" + cats[cat - 1] + "类示例应用。</p>",
                    "package_name", String.format("com.galrinor.demo.app%02d", id), "download_count", rows[i][2], "provider_id", prov,
                    "is_download_reward", reward > 0 ? 1 : 0, "download_reward_status", reward > 0 ? 1 : 0,
                    "reward_amount", "" + reward * 3, "download_reward", "" + reward, "grade", grade, "image", image, "shop", shop));
        }
        String[] words = {"游戏", "音乐", "笔记", "赛车", "聊天", "天气"};
        for (int i = 0; i < words.length; i++) hotWords.put(words[i], words.length - i);
        for (int i = 1; i <= 8; i++) avatars.add(base + "/static/avatar" + i + ".png");
    }
}
