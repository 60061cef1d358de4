/*
 * Stands in for the app's server, which is not available: serves the paths of app.api2.ApiService,
 * app.api.KtRequestParam and FarenConfirmActivity's two direct calls, with its state in memory.
 * Replies are {"code": "0" or an error code, "msg": ..., "data": {...}}; an unknown token on a path
 * that needs a user answers code "401".
 * Passwords are kept as app.util.HashUtil.sm3Hex(plain): this server uses the app's own SM3 class,
 * which is on the same class path. A path whose caller sends the plain password hashes it before
 * comparing; a path whose caller sends the encoded form (CompanyNameChecker.encodePassword/encode,
 * CharUtils.fixPwd, all SM3 upper-case hex) compares it as sent.
 * SMS codes are printed to stdout and kept; Java accessors at the end let tests read and seed state.
 */
package stubserver;

import app.util.HashUtil;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

public class StubServer {

    public static final String APK_PATH = "apk/update_app.apk";
    static final String PWD_RULE = "^(?=.*[0-9].*)(?=.*[A-Z].*)(?=.*[a-z].*).{6,20}$";
    static final long SMS_TTL_MS = 10 * 60 * 1000;
    static final long TOP = 1L << 40;
    static final Gson GSON = new Gson();

    public static class Company {
        public final String name, code, legalName, legalId;
        public boolean paidOffline;

        Company(String name, String code, String legalName, String legalId) {
            this.name = name;
            this.code = code;
            this.legalName = legalName;
            this.legalId = legalId;
        }
    }

    public static class User {
        public final int id;
        public final String phone;
        public final List<String> companies = new ArrayList<>();
        public String pwdHash, realName = "", email = "", industry = "", roleId = "", pushId = "";
        public String expiredTime = "", memberTypeStr = "普通会员", score = "0";
        public int memberType, rzType;

        User(int id, String phone) {
            this.id = id;
            this.phone = phone;
        }
    }

    public static class Message {
        public final String id, title, content, createTime;
        public String isRead = "0", isTag = "0", isTop = "0";
        transient final User user;
        transient long rank;

        Message(String id, User user, String title, String content, String createTime) {
            this.id = id;
            this.user = user;
            this.title = title;
            this.content = content;
            this.createTime = createTime;
            this.rank = Long.parseLong(id);
        }
    }

    record Session(User user, String company) {
    }

    record Sms(String code, long at) {
    }

    static class Refused extends RuntimeException {
        final String code;

        Refused(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<String, Company> companies = new LinkedHashMap<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Session> tokens = new HashMap<>();
    private final Map<String, Sms> sms = new HashMap<>();
    private final List<Message> messages = new ArrayList<>();
    public final List<Map<String, Object>> agreements = new ArrayList<>(List.of(
            map("id", "2f1cdc4742a644784b9a57fed45bfad9", "contractTemplateName", "《用户注册及服务协议》", "contractType", "ZCXY"),
            map("id", "3992d44625ad55d0db01c4a6a3dac8b6", "contractTemplateName", "《用户隐私保护政策》", "contractType", "ZCXY")));
    /** PC login QR codes: randomNumber -> the user who authorised it, or null while pending. */
    private final Map<String, User> pcQrs = new HashMap<>();
    /** Legal-person QR sessions: randomStr -> company code, while pending. */
    private final Map<String, String> farens = new HashMap<>();
    private final Set<String> farenDone = new HashSet<>();
    private final Map<String, Boolean> orders = new HashMap<>();
    private final Map<String, Object> version = new LinkedHashMap<>();
    private long seq;
    private HttpServer http;
    private String baseUrl;

    public final Set<String> inviteCodes = new HashSet<>(Set.of("YX8888"));
    /** Set by a test: every token is refused, even one just given by a login. */
    public volatile boolean tokensRefused;
    /** Agreement records: {userId, id, auditStatus, type} each. */
    public final List<Map<String, Object>> agreementRecords = new ArrayList<>();
    /** Uploaded QR codes: code -> phone of the uploader. */
    public final Map<String, String> qrUploads = new LinkedHashMap<>();
    public final byte[] apk = new byte[4096];

    public StubServer() {
        addCompany("北京星辰科技有限公司", "91110105MA01ABCD1X", "张三", "110105199001011234").paidOffline = true;
        addCompany("北京星辰贸易有限公司", "91110105MA01ABCD2Y", "李四", "110105198502023456");
        addCompany("上海云海信息技术有限公司", "91310115MA1K3XYZ3Z", "王五", "310115198803035678");
        User u = addUser("13800000001", "Abc123", "91110105MA01ABCD1X", "91110105MA01ABCD2Y");
        u.realName = "张三";
        u.email = "zhangsan@example.com";
        u.industry = "信息技术";
        u.memberType = 201;
        u.memberTypeStr = "黄金会员";
        u.expiredTime = "2030-12-31";
        u.rzType = 1;
        u.score = "600";
        addUser("13800000002", "Abc123", "91310115MA1K3XYZ3Z").realName = "王五";
        for (int i = 1; i <= 12; i++) {
            addMessage("13800000001", "消息" + i, "第" + i + "条消息的内容").isRead = i > 9 ? "0" : "1";
        }
        version.putAll(map("id", 1, "model", "Android", "minVersion", "19700", "curVersion", "19723",
                "updateMessage", "修复已知问题", "forceUpdate", "0", "apkLink", "", "createDate", "2022-03-10"));
        apk[0] = 'P';
        apk[1] = 'K';
    }

    public static void main(String[] args) throws IOException {
        System.out.println(new StubServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8080));
    }

    /** Starts on 127.0.0.1 and a free port; returns the base URL, ending in '/'. */
    public String start() throws IOException {
        return start(0);
    }

    public synchronized String start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        version.put("apkLink", baseUrl + APK_PATH);
        return baseUrl;
    }

    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        http.stop(0);
    }

    // ---------------------------------------------------------------- HTTP

    /** The request's parameters: query, form fields, top-level JSON keys and the keys of a JSON "data" object. */
    static class Req {
        final Map<String, String> params = new HashMap<>();
        final String token;

        Req(HttpExchange ex) throws IOException {
            form(ex.getRequestURI().getRawQuery());
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.contains("json") && !body.isBlank()) {
                JsonObject o = JsonParser.parseString(body).getAsJsonObject();
                json(o);
                if (o.has("data") && o.get("data").isJsonObject()) {
                    json(o.getAsJsonObject("data"));
                }
            } else {
                form(body);
            }
            String t = ex.getRequestHeaders().getFirst("token");
            token = t != null ? t : params.get("token");
        }

        private void form(String s) {
            if (s == null || s.isEmpty()) {
                return;
            }
            for (String pair : s.split("&")) {
                String[] kv = pair.split("=", 2);
                params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }

        private void json(JsonObject o) {
            for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                if (e.getValue().isJsonPrimitive()) {
                    params.put(e.getKey(), e.getValue().getAsString());
                }
            }
        }

        String get(String key) {
            String v = params.get(key);
            return v == null ? "" : v;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        byte[] out;
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        if (path.equals(APK_PATH)) {
            out = apk;
            ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        } else {
            JsonObject reply;
            try {
                Req req = new Req(ex);
                synchronized (this) {
                    reply = route(path, req);
                }
                if (reply == null) {
                    status = 404;
                    reply = fail("404", "no such path: " + path);
                }
            } catch (Refused e) {
                reply = fail(e.code, e.getMessage());
            } catch (RuntimeException e) {
                status = 500;
                reply = fail("500", String.valueOf(e));
            }
            out = reply.toString().getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        ex.sendResponseHeaders(status, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    static JsonObject ok(String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", "0");
        o.addProperty("msg", msg);
        o.add("data", GSON.toJsonTree(data));
        return o;
    }

    static JsonObject fail(String code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", new JsonObject());
        return o;
    }

    static void check(boolean condition, String msg) {
        if (!condition) {
            throw new Refused("1", msg);
        }
    }

    // ---------------------------------------------------------------- routes

    private JsonObject route(String path, Req r) {
        switch (path) {
            case "api/contract/list": {
                List<Map<String, Object>> records = agreements.stream()
                        .filter(a -> a.get("contractType").equals(r.get("contractType"))).collect(Collectors.toList());
                return ok("查询成功", map("page", map("records", records, "total", records.size())));
            }
            case "api/contract/record":
                return addAgreementRecord(r);
            case "api/company/search":
                return searchCompany(r.get("keyWord"), r.get("pageNum"), r.get("pageSize"));
            case "api/company/code": {
                Company c = companies.values().stream().filter(x -> x.name.equals(r.get("corpName"))).findFirst().orElse(null);
                check(c != null, "未查询到该企业");
                return ok("查询成功", map("UNISCID", c.code));
            }
            case "api/company/paidOffline": {
                Company c = company(r.get("corpName"), r.get("taxid"));
                check(c.paidOffline, "该企业未完成线下付款");
                return ok("该企业已完成线下付款", map("paid", true));
            }
            case "api/sms/send":
                return sendSms(r.get("phone"));
            case "api/sms/sendReset":
                check(users.containsKey(r.get("phone")), "该手机号未注册");
                return sendSms(r.get("phone"));
            case "api/sms/check":
                checkSms(r.get("phone"), r.get("code"));
                return ok("验证码正确", map("phone", r.get("phone")));
            case "api/user/checkYxCode":
                check(inviteCodes.contains(r.get("code")), "邀请码无效");
                return ok("邀请码有效", map("valid", true));
            case "api/user/selectByPhone":
                check(users.containsKey(r.get("loginName")), "用户不存在");
                return ok("用户已存在", map("loginName", r.get("loginName")));
            case "api/user/register":
                return register(r.get("companyName"), r.get("companyCode"), r.get("phone"), r.get("password"),
                        r.get("smsCode"), r.get("yxCode"), r.get("roleType"));
            case "api/user/companyRegister":
                return register(r.get("com_name"), r.get("tax_number"), r.get("tel_number"), r.get("pwd"),
                        r.get("ensure_number"), "", r.get("role_id"));
            case "api/user/personalRegister": {
                String phone = r.get("phone");
                checkSms(phone, r.get("code"));
                check(!users.containsKey(phone), "该手机号已注册");
                check(!r.get("password").isEmpty(), "请设置密码");
                sms.remove(phone);
                User u = newUser(phone);
                u.pwdHash = r.get("password").toUpperCase();
                return ok("注册成功", map("loginGo", true, "userId", u.id));
            }
            case "api/user/appLogin":
                return companyLogin(r, false);
            case "api/user/login":
                return companyLogin(r, true);
            case "api/user/phoneLogin": {
                User u = users.get(r.get("phone"));
                check(u != null && passwordOk(u, r.get("password"), true), "账号或密码错误");
                return loginReply(u, u.companies.isEmpty() ? "" : u.companies.get(0), "");
            }
            case "api/user/codeLogin": {
                User u = users.get(r.get("phone"));
                check(u != null, "该手机号未注册");
                checkSms(u.phone, r.get("code"));
                sms.remove(u.phone);
                return loginReply(u, u.companies.isEmpty() ? "" : u.companies.get(0), "");
            }
            case "api/user/setPwd": {
                User u = users.get(r.get("phone"));
                check(u != null, "该手机号未注册");
                check(u.pwdHash == null, "该用户已设置密码");
                setPassword(u, r.get("password"));
                return ok("密码设置成功", map("phone", u.phone));
            }
            case "api/user/resetPwd": {
                User u = users.get(r.get("phone"));
                check(u != null, "该手机号未注册");
                checkSms(u.phone, r.get("code"));
                setPassword(u, r.get("password"));
                sms.remove(u.phone);
                return ok("密码重置成功", map("phone", u.phone));
            }
            case "api/user/bindPushId": {
                User u = users.get(r.get("userName"));
                check(u != null, "用户不存在");
                u.pushId = r.get("pushId");
                return ok("绑定成功", map("pushId", u.pushId));
            }
            case "api/app/version":
                check(version.get("model").equals(r.get("model")), "暂无版本信息");
                return ok("查询成功", map("apkVersion", version));
            default:
                return userRoute(path, r);
        }
    }

    /** The paths that act for the token's user. */
    private JsonObject userRoute(String path, Req r) {
        switch (path) {
            case "api/user/updatePwd": {
                User u = me(r).user();
                check(passwordOk(u, r.get("oldPwd"), false), "原密码错误");
                setPassword(u, r.get("newPwd"));
                return ok("密码修改成功", map("phone", u.phone));
            }
            case "api/user/info":
                return userInfo(me(r));
            case "api/user/improve":
                return improve(r, me(r));
            case "api/user/companies": {
                User u = me(r).user();
                List<Map<String, Object>> list = u.companies.stream().map(companies::get)
                        .map(c -> map("companyName", c.name, "companyCode", c.code)).collect(Collectors.toList());
                return ok("查询成功", map("list", list));
            }
            case "api/user/chooseCompany": {
                User u = me(r).user();
                Company c = company(r.get("companyName"), r.get("companyCode"));
                check(u.companies.contains(c.code), "您不是该企业的用户");
                String token = issueToken(u, c.code);
                return ok("切换成功", map("token", token, "data", map("token", token)));
            }
            case "api/server/zxzy/service":
                me(r);
                return identityCheck(r);
            case "api/server/user/frFaceAuthen":
                return legalPersonConfirm(r, me(r));
            case "api/pay/wxCheck": {
                me(r);
                Boolean paid = orders.get(r.get("orderCode"));
                check(paid != null, "订单不存在");
                check(paid, "订单未支付");
                return ok("支付成功", map("orderCode", r.get("orderCode")));
            }
            case "api/pc/scanLogin": {
                User u = me(r).user();
                String n = r.get("randomNumber");
                check(pcQrs.containsKey(n) && pcQrs.get(n) == null, "二维码已失效");
                pcQrs.put(n, u);
                return ok("登录成功", map("pcSize", pcSize(u)));
            }
            case "api/pc/logout": {
                User u = me(r).user();
                check(pcSize(u) > 0, "电脑端未登录");
                pcQrs.values().removeIf(x -> x == u);
                return ok("退出成功", map("pcSize", 0));
            }
            case "api/qr/upload": {
                User u = me(r).user();
                check(!r.get("qrCode").isEmpty(), "二维码内容为空");
                qrUploads.put(r.get("qrCode"), u.phone);
                return ok("上传成功", map("qrCode", r.get("qrCode")));
            }
            case "api/message/list":
                return messageList(me(r).user(), r.get("pageNum"), r.get("pageSize"));
            case "api/message/unread": {
                User u = me(r).user();
                long n = messages.stream().filter(m -> m.user == u && m.isRead.equals("0")).count();
                return ok("查询成功", map("allCount", n, "data", map("allCount", n)));
            }
            case "api/message/delete":
                messages.remove(message(r));
                return ok("删除成功", map("id", r.get("id")));
            case "api/message/read":
                message(r).isRead = "1";
                return ok("已读", map("id", r.get("id")));
            case "api/message/mark": {
                Message m = message(r);
                check(r.get("value").equals("0") || r.get("value").equals("1"), "标记值有误");
                m.isTag = r.get("value");
                return ok("标记成功", map("id", m.id, "isTag", m.isTag));
            }
            case "api/message/top": {
                Message m = message(r);
                m.isTop = "1";
                m.rank = TOP + ++seq;
                return ok("置顶成功", map("id", m.id));
            }
            default:
                return null;
        }
    }

    // ---------------------------------------------------------------- rules

    private Session me(Req r) {
        Session s = r.token == null ? null : tokens.get(r.token);
        if (s == null || tokensRefused) {
            throw new Refused("401", "登录已失效，请重新登录");
        }
        return s;
    }

    private Company company(String name, String code) {
        Company c = companies.get(code);
        check(c != null, "企业不存在");
        check(c.name.equals(name), "企业名称与税号不匹配");
        return c;
    }

    private boolean passwordOk(User u, String given, boolean encoded) {
        return u.pwdHash != null && !given.isEmpty() && u.pwdHash.equalsIgnoreCase(encoded ? given : HashUtil.sm3Hex(given));
    }

    private void setPassword(User u, String plain) {
        check(plain.matches(PWD_RULE), "密码不符合规则");
        u.pwdHash = HashUtil.sm3Hex(plain);
    }

    private JsonObject sendSms(String phone) {
        check(phone.matches("1[3-9]\\d{9}"), "手机号码格式错误");
        String code = String.format("%06d", random.nextInt(1_000_000));
        sms.put(phone, new Sms(code, System.currentTimeMillis()));
        System.out.println("SMS to " + phone + ": " + code);
        return ok("验证码已发送", map("phone", phone));
    }

    private void checkSms(String phone, String code) {
        Sms s = sms.get(phone);
        check(s != null && s.code().equals(code) && System.currentTimeMillis() - s.at() < SMS_TTL_MS, "验证码错误或已过期");
    }

    private JsonObject searchCompany(String keyWord, String pageNum, String pageSize) {
        int page = pageNum.isEmpty() ? 1 : Integer.parseInt(pageNum), size = pageSize.isEmpty() ? 20 : Integer.parseInt(pageSize);
        List<Company> found = companies.values().stream()
                .filter(c -> !keyWord.isEmpty() && (c.name.contains(keyWord) || c.code.contains(keyWord))).collect(Collectors.toList());
        return ok("查询成功", map("search", found.stream().skip((long) (page - 1) * size).limit(size)
                .map(c -> map("mc", c.name, "sh", c.code)).collect(Collectors.toList()), "total", found.size()));
    }

    /** Registers a phone to a company: a new phone becomes a user with the password, a known one is bound. */
    private JsonObject register(String companyName, String companyCode, String phone, String pwd, String smsCode,
                                String yxCode, String roleId) {
        check(!companyName.isEmpty() && !companyCode.isEmpty(), "请输入企业名称和税号");
        checkSms(phone, smsCode);
        check(yxCode.isEmpty() || inviteCodes.contains(yxCode), "邀请码无效");
        Company c = companies.get(companyCode);
        check(c == null || c.name.equals(companyName), "企业名称与税号不匹配");
        User u = users.get(phone);
        boolean created = u == null;
        if (created) {
            check(pwd.matches(PWD_RULE), "密码不符合规则");
            u = newUser(phone);
            u.pwdHash = HashUtil.sm3Hex(pwd);
            u.roleId = roleId;
        }
        sms.remove(phone);
        if (c == null) {
            addCompany(companyName, companyCode, "", "");
        }
        if (!u.companies.contains(companyCode)) {
            u.companies.add(companyCode);
        }
        return ok(created ? "注册成功" : "绑定企业成功", map("loginGo", created));
    }

    /** Empty company name and code log in to the user's first company. */
    private JsonObject companyLogin(Req r, boolean encoded) {
        User u = users.get(r.get("userName"));
        check(u != null && passwordOk(u, r.get("password"), encoded), "账号或密码错误");
        String name = r.get("companyName"), code = r.get("companyCode");
        if (name.isEmpty() && code.isEmpty()) {
            return loginReply(u, u.companies.isEmpty() ? "" : u.companies.get(0), r.get("pushId"));
        }
        Company c = company(name, code);
        check(u.companies.contains(c.code), "您不是该企业的用户");
        return loginReply(u, c.code, r.get("pushId"));
    }

    private JsonObject loginReply(User u, String company, String pushId) {
        if (!pushId.isEmpty()) {
            u.pushId = pushId;
        }
        return ok("登录成功", map("token", issueToken(u, company), "user", map("id", u.id, "phone", u.phone, "realName", u.realName)));
    }

    private String issueToken(User u, String company) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, new Session(u, company));
        return token;
    }

    private JsonObject userInfo(Session s) {
        User u = s.user();
        Company c = companies.get(s.company());
        return ok("查询成功", map("user", map("id", u.id, "phone", u.phone, "realName", u.realName, "email", u.email,
                "industry", u.industry, "companyName", c == null ? "" : c.name, "companyCode", c == null ? "" : c.code,
                "pcSize", pcSize(u), "expiredTime", u.expiredTime, "rzType", u.rzType, "memberType", u.memberType,
                "memberTypeStr", u.memberTypeStr, "score", u.score)));
    }

    /** Updates the token's user; a company given must exist, and becomes the user's and the session's. */
    private JsonObject improve(Req r, Session s) {
        User u = s.user();
        if (!r.get("companyCode").isEmpty()) {
            Company c = company(r.get("companyName"), r.get("companyCode"));
            if (!u.companies.contains(c.code)) {
                u.companies.add(c.code);
            }
            tokens.put(r.token, new Session(u, c.code));
        }
        if (r.params.containsKey("name")) {
            u.realName = r.get("name");
        }
        if (r.params.containsKey("email")) {
            u.email = r.get("email");
        }
        if (r.params.containsKey("industry")) {
            u.industry = r.get("industry");
        }
        return ok("保存成功", map("id", u.id));
    }

    private JsonObject addAgreementRecord(Req r) {
        check(users.values().stream().anyMatch(u -> String.valueOf(u.id).equals(r.get("userId"))), "用户不存在");
        int n = 0;
        for (String id : r.get("id").split(",")) {
            if (id.isEmpty()) {
                continue;
            }
            check(agreements.stream().anyMatch(a -> a.get("id").equals(id)), "协议不存在");
            agreementRecords.add(map("userId", r.get("userId"), "id", id, "auditStatus", r.get("auditStatus"), "type", r.get("type")));
            n++;
        }
        check(n > 0, "协议编号为空");
        return ok("记录成功", map("count", n));
    }

    /** callType "3": the person (name, ID number, face image); "7": the person is the company's legal person. */
    private JsonObject identityCheck(Req r) {
        String name = r.get("name"), idNumber = r.get("cardno");
        check(!name.isEmpty() && idNumber.matches("\\d{17}[\\dXx]"), "姓名或身份证号码有误");
        if (r.get("callType").equals("3")) {
            check(!r.get("image").isEmpty(), "未获取到人脸图像");
            return ok("个人认证成功", map("name", name));
        }
        check(r.get("callType").equals("7"), "不支持的认证类型");
        Company c = company(r.get("entName"), r.get("regNo"));
        check(name.equals(c.legalName) && idNumber.equalsIgnoreCase(c.legalId), "法定代表人信息不一致");
        return ok("法人认证成功", map("entName", c.name));
    }

    private JsonObject legalPersonConfirm(Req r, Session s) {
        String randomStr = r.get("randomStr"), code = farens.get(randomStr);
        check(code != null && code.equals(r.get("companyCode")), "认证二维码已失效");
        Company c = companies.get(code);
        check(r.get("realName").equals(c.legalName) && r.get("idNumber").equalsIgnoreCase(c.legalId), "法定代表人信息不一致");
        farens.remove(randomStr);
        farenDone.add(randomStr);
        s.user().rzType = 1;
        return ok("认证成功", map("companyName", c.name));
    }

    private JsonObject messageList(User u, String pageNum, String pageSize) {
        int page = pageNum.isEmpty() ? 1 : Integer.parseInt(pageNum), size = pageSize.isEmpty() ? 10 : Integer.parseInt(pageSize);
        List<Message> mine = messagesOf(u);
        List<Message> list = mine.stream().skip((long) (page - 1) * size).limit(size).collect(Collectors.toList());
        return ok("查询成功", map("list", list, "total", mine.size(), "pageNum", page));
    }

    private List<Message> messagesOf(User u) {
        return messages.stream().filter(m -> m.user == u).sorted(Comparator.comparingLong((Message m) -> -m.rank))
                .collect(Collectors.toList());
    }

    private Message message(Req r) {
        User u = me(r).user();
        return messages.stream().filter(m -> m.user == u && m.id.equals(r.get("id"))).findFirst()
                .orElseThrow(() -> new Refused("1", "消息不存在"));
    }

    private int pcSize(User u) {
        return (int) pcQrs.values().stream().filter(x -> x == u).count();
    }

    private User newUser(String phone) {
        User u = new User(users.size() + 1, phone);
        users.put(phone, u);
        return u;
    }

    // ---------------------------------------------------------------- accessors for tests

    public synchronized Company addCompany(String name, String code, String legalName, String legalId) {
        Company c = new Company(name, code, legalName, legalId);
        companies.put(code, c);
        return c;
    }

    public synchronized User addUser(String phone, String plainPassword, String... companyCodes) {
        User u = newUser(phone);
        u.pwdHash = HashUtil.sm3Hex(plainPassword);
        u.companies.addAll(List.of(companyCodes));
        return u;
    }

    public synchronized String companyName(String code) {
        return companies.get(code).name;
    }

    public synchronized User user(String phone) {
        return users.get(phone);
    }

    public synchronized boolean passwordIs(String phone, String plain) {
        User u = users.get(phone);
        return u != null && passwordOk(u, plain, false);
    }

    /** A token for the user's first company, as a login would give. */
    public synchronized String token(String phone) {
        User u = users.get(phone);
        return issueToken(u, u.companies.isEmpty() ? "" : u.companies.get(0));
    }

    public synchronized String lastSmsCode(String phone) {
        Sms s = sms.get(phone);
        return s == null ? null : s.code();
    }

    public synchronized Message addMessage(String phone, String title, String content) {
        String id = String.valueOf(++seq);
        Message m = new Message(id, users.get(phone), title, content, String.format("2024-01-%02d 10:00:00", seq % 28 + 1));
        messages.add(m);
        return m;
    }

    /** The user's messages in list order (pinned first, then newest first). */
    public synchronized List<Message> messages(String phone) {
        return messagesOf(users.get(phone));
    }

    /** A pending PC-login QR code; returns its randomNumber. */
    public synchronized String newPcQr() {
        String n = UUID.randomUUID().toString();
        pcQrs.put(n, null);
        return n;
    }

    /** A PC session the user has already authorised. */
    public synchronized void pcLogin(String phone) {
        pcQrs.put(UUID.randomUUID().toString(), users.get(phone));
    }

    public synchronized int pcSize(String phone) {
        return pcSize(users.get(phone));
    }

    /** A pending legal-person session for the company; returns the QR text {companyCode, randomStr, companyName}. */
    public synchronized String farenQr(String companyCode) {
        String randomStr = UUID.randomUUID().toString().replace("-", "");
        farens.put(randomStr, companyCode);
        return GSON.toJson(map("companyCode", companyCode, "randomStr", randomStr, "companyName", companies.get(companyCode).name));
    }

    public synchronized boolean farenConfirmed(String randomStr) {
        return farenDone.contains(randomStr);
    }

    public synchronized void addOrder(String orderCode) {
        orders.put(orderCode, false);
    }

    public synchronized void markPaid(String orderCode) {
        orders.put(orderCode, true);
    }

    public synchronized void setVersion(String minVersion, String curVersion, String updateMessage) {
        version.putAll(map("minVersion", minVersion, "curVersion", curVersion, "updateMessage", updateMessage));
    }
}
