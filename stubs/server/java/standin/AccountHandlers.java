package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

import standin.Handler.ApiError;
import standin.Store.Account;

/**
 * The account area of the stand-in: start-up/device login, shop, log in, SMS quick
 * login and registration, captcha, password reset, log out, user info, about pages, profile.
 * Field names are those of cn.melsavan.module_login.mvp.model.api/response and
 * cn.melsavan.icfw.domain.request/response.
 */
public final class AccountHandlers {

    /** 用户名或密码错误 (ApiResultCode.PasswordError) */
    static final String WRONG_PASSWORD = "114";
    /** 资料不完整 (ApiResultCode.PersonalSettingCode) */
    static final String PROFILE_INCOMPLETE = "278";
    static final String LOGIN_FAILED = "102";
    static final String NO_ACCOUNT = "103";
    static final String PHONE_EMPTY = "115";
    static final String CODE_EMPTY = "117";
    static final String USER_NOT_FOUND = "153";
    static final String PHONE_WRONG = "154";
    static final String PHONE_EXISTS = "201";
    static final String SHOP_NOT_FOUND = "245";
    static final String WRONG_INPUT = "301";
    static final String OLD_PASSWORD_WRONG = "104";

    private static final SecureRandom RANDOM = new SecureRandom();

    private AccountHandlers() {
    }

    public static void register(Map<String, Handler> methods) {
        methods.put("QueryStore", AccountHandlers::queryStore);
        methods.put("QueryHomePage", AccountHandlers::queryHomePage);
        methods.put("UpdateDefaultShop", AccountHandlers::updateDefaultShop);
        methods.put("ListRecommendEx", AccountHandlers::listRecommendEx);
        methods.put("Login", AccountHandlers::login);
        methods.put("QuickLoginEx", AccountHandlers::quickLogin);
        methods.put("QueryCaptcha", AccountHandlers::queryCaptcha);
        methods.put("SendValidateCode", AccountHandlers::sendValidateCode);
        methods.put("CheckUserNameOrTEL", AccountHandlers::checkUserNameOrTel);
        methods.put("UpdatePwd", AccountHandlers::updatePwd);
        methods.put("Logout", AccountHandlers::logout);
        methods.put("QueryUserInfo", AccountHandlers::queryUserInfo);
        methods.put("ListAbout", AccountHandlers::listAbout);
        methods.put("UpdateUser", AccountHandlers::updateUser);
    }

    // ---- shop ----

    /** QueryStore: the shop of shopId, else the shop named like the app's name, else the first. */
    static JsonObject queryStore(JsonObject req, Handler.Call call) throws ApiError {
        return Json.obj("shop", findShop(call.store, Json.str(req, "shopId"), Json.str(req, "name")));
    }

    static JsonObject findShop(Store store, String shopId, String name) throws ApiError {
        if (!shopId.isEmpty()) {
            JsonObject shop = store.shops.get(shopId);
            if (shop == null) {
                throw new ApiError(SHOP_NOT_FOUND, "店铺不存在");
            }
            return shop;
        }
        for (JsonObject shop : store.shops.values()) {
            if (!name.isEmpty() && Json.str(shop, "name").contains(name)) {
                return shop;
            }
        }
        JsonObject shop = store.defaultShop();
        if (shop == null) {
            throw new ApiError(SHOP_NOT_FOUND, "店铺不存在");
        }
        return shop;
    }

    /** UpdateDefaultShop: the caller's (or its device's) shop becomes shopId. */
    static JsonObject updateDefaultShop(JsonObject req, Handler.Call call) throws ApiError {
        String shopId = Json.str(req, "shopId");
        if (shopId.isEmpty()) {
            throw new ApiError("244", "店铺ID为空");
        }
        findShop(call.store, shopId, "");
        Account account = call.store.accounts.get(call.userId(req));
        if (account != null) {
            account.shopId = shopId;
        }
        return Json.obj("cloudCenter", call.store.cloudCenter);
    }

    // ---- start: device login ----

    /**
     * QueryHomePage: the device login of the start. A known user (userId of the request or the
     * session) gets its member; otherwise the visitor of this imei is created or read, and answered
     * as a member without id (the app treats that as not logged in).
     */
    static JsonObject queryHomePage(JsonObject req, Handler.Call call) throws ApiError {
        Store store = call.store;
        String shopId = Json.str(req, "shopId");
        Account account = store.accounts.get(call.userId(req));
        if (account != null) {
            if (!shopId.isEmpty()) {
                findShop(store, shopId, "");
                account.shopId = shopId;
            }
            JsonObject answer = loginAnswer(store, account);
            if (!account.profileComplete()) {
                answer.addProperty("resultCode", PROFILE_INCOMPLETE);
            }
            return answer;
        }
        String imei = Json.str(req, "imei");
        JsonObject visitor = store.visitors.get(imei);
        if (visitor == null) {
            visitor = Json.obj("visitorId", store.nextId(), "imei", imei, "shopId", "");
            store.visitors.put(imei, visitor);
        }
        visitor.addProperty("mobileType", Json.str(req, "mobileType"));
        visitor.addProperty("weixinOpenId", Json.str(req, "weixinOpenId"));
        if (!shopId.isEmpty()) {
            findShop(store, shopId, "");
            visitor.addProperty("shopId", shopId);
        }
        JsonObject member = Json.obj("id", "", "uuid", Json.str(visitor, "visitorId"), "imid", "",
                "nickname", "", "name", "", "userName", "", "head", "", "gender", "", "mobile", "",
                "defaultCar", "");
        return Json.obj("member", member,
                "shop", findShop(store, Json.str(visitor, "shopId"), ""),
                "roles", new JsonArray(),
                "cloudCenter", store.cloudCenter);
    }

    /** The answer of a log-in (LoginResponse): member, shop, roles, cloudCenter. */
    static JsonObject loginAnswer(Store store, Account a) throws ApiError {
        JsonArray roles = new JsonArray();
        roles.add(Json.obj("id", "1", "type", "1", "name", "车主"));
        return Json.obj("member", member(a),
                "shop", findShop(store, a.shopId, ""),
                "roles", roles,
                "cloudCenter", store.cloudCenter);
    }

    static JsonObject member(Account a) {
        return Json.obj("id", a.id, "uuid", a.uuid, "imid", a.imid, "nickname", a.nickname,
                "name", a.realName, "userName", a.userName, "head", a.head, "gender", a.gender,
                "mobile", a.mobile, "defaultCar", a.defaultCar, "birthday", a.birthday);
    }

    /** ListRecommendEx: the recommendations of the data file at this position and shop, paged. */
    static JsonObject listRecommendEx(JsonObject req, Handler.Call call) throws ApiError {
        Store store = call.store;
        String position = Json.str(req, "position");
        String shopId = Json.str(req, "shopId");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject r : store.recommends) {
            if ((position.isEmpty() || position.equals(Json.str(r, "position")))
                    && (shopId.isEmpty() || shopId.equals(Json.str(r, "shopId")))) {
                JsonObject item = r.deepCopy();
                JsonObject shop = store.shops.get(Json.str(r, "shopId"));
                if (shop != null) {
                    item.add("shop", shop);
                }
                found.add(item);
            }
        }
        return Json.obj("recommendList", Json.array(page(found, req)));
    }

    static <T> List<T> page(List<T> items, JsonObject req) {
        int index = parse(Json.str(req, "index"), 0);
        int count = parse(Json.str(req, "count"), items.size());
        int from = Math.min(Math.max(index, 0) * Math.max(count, 0), items.size());
        return items.subList(from, Math.min(from + Math.max(count, 0), items.size()));
    }

    static int parse(String s, int dflt) {
        try {
            return s.isEmpty() ? dflt : Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    // ---- log in / out ----

    /** Login: userName (phone or user name) + userPwd. */
    static JsonObject login(JsonObject req, Handler.Call call) throws ApiError {
        String userName = Json.str(req, "userName");
        String userPwd = Json.str(req, "userPwd");
        if (userName.isEmpty()) {
            throw new ApiError("105", "用户名为空");
        }
        if (userPwd.isEmpty()) {
            throw new ApiError("106", "密码为空");
        }
        Account a = call.store.accountByLogin(userName);
        if (a == null || !userPwd.equals(a.password)) {
            throw new ApiError(WRONG_PASSWORD, "用户名或密码错误");
        }
        return loggedIn(req, call, a);
    }

    private static JsonObject loggedIn(JsonObject req, Handler.Call call, Account a) throws ApiError {
        String shopId = Json.str(req, "shopId");
        if (!shopId.isEmpty() && call.store.shops.containsKey(shopId)) {
            a.shopId = shopId;
        }
        call.newSessionUserId = a.id;
        JsonObject answer = loginAnswer(call.store, a);
        if (!a.profileComplete()) {
            answer.addProperty("resultCode", PROFILE_INCOMPLETE);
            answer.addProperty("errorMessage", "请完善个人资料");
        }
        return answer;
    }

    /**
     * QuickLoginEx: phoneNumber + validateCode (the SMS code sent to it). A new number registers
     * an account without nickname and password, answered with 278 until UpdateUser completes it.
     */
    static JsonObject quickLogin(JsonObject req, Handler.Call call) throws ApiError {
        Store store = call.store;
        String phone = Json.str(req, "phoneNumber");
        String code = Json.str(req, "validateCode");
        if (phone.isEmpty()) {
            throw new ApiError(PHONE_EMPTY, "手机号为空");
        }
        if (code.isEmpty()) {
            throw new ApiError(CODE_EMPTY, "验证码为空");
        }
        if (!code.equals(store.smsCodes.get(phone))) {
            throw new ApiError(LOGIN_FAILED, "验证码错误");
        }
        store.smsCodes.remove(phone);
        Account a = store.accountByLogin(phone);
        if (a == null) {
            a = new Account();
            a.id = store.nextId();
            a.uuid = UUID.randomUUID().toString();
            a.imid = "im" + a.id;
            a.mobile = phone;
            JsonObject shop = store.defaultShop();
            a.shopId = shop == null ? "" : Json.str(shop, "id");
            store.accounts.put(a.id, a);
        }
        return loggedIn(req, call, a);
    }

    /** Logout: ends the session of the caller. */
    static JsonObject logout(JsonObject req, Handler.Call call) throws ApiError {
        String userId = call.userId(req);
        if (!userId.isEmpty() && !call.store.accounts.containsKey(userId)) {
            throw new ApiError(USER_NOT_FOUND, "用户不存在");
        }
        call.newSessionUserId = "";
        return new JsonObject();
    }

    // ---- codes ----

    /** QueryCaptcha: a new 4-digit image code for uid, answered as a base64 PNG. */
    static JsonObject queryCaptcha(JsonObject req, Handler.Call call) throws ApiError {
        String code = digits(4);
        call.store.captchas.put(Json.str(req, "uid"), code);
        return Json.obj("captchaImage", captchaPng(code));
    }

    static String captchaPng(String code) throws ApiError {
        BufferedImage img = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 100, 40);
        g.setColor(Color.DARK_GRAY);
        g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 26));
        g.drawString(code, 18, 30);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new ApiError("164", e.getMessage());
        }
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }

    /**
     * SendValidateCode: phoneNumber, captcha (the image code of uid), type ("4" quick login,
     * "1" password reset). Stores a new SMS code for the phone. A quick login sends the code back
     * and QuickLoginEx checks it, so that answer leaves it out; the requests that follow the other
     * types carry no code, so the client compares it itself and the answer carries it (validateCode).
     */
    static JsonObject sendValidateCode(JsonObject req, Handler.Call call) throws ApiError {
        Store store = call.store;
        String phone = Json.str(req, "phoneNumber");
        if (phone.isEmpty()) {
            throw new ApiError(PHONE_EMPTY, "手机号为空");
        }
        if (!phone.matches("1\\d{10}")) {
            throw new ApiError(PHONE_WRONG, "手机号输入错误");
        }
        String uid = Json.str(req, "uid");
        String captcha = Json.str(req, "captcha");
        String expected = store.captchas.remove(uid);
        if (expected == null || !expected.equalsIgnoreCase(captcha)) {
            throw new ApiError(WRONG_INPUT, "图片验证码错误");
        }
        if ("1".equals(Json.str(req, "type")) && store.accountByLogin(phone) == null) {
            throw new ApiError(NO_ACCOUNT, "该账号不存在");
        }
        String code = digits(6);
        store.smsCodes.put(phone, code);
        return "4".equals(Json.str(req, "type")) ? new JsonObject() : Json.obj("validateCode", code);
    }

    static String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(RANDOM.nextInt(10));
        }
        return sb.toString();
    }

    // ---- password ----

    /** CheckUserNameOrTEL: the userId of the account with this phone or user name. */
    static JsonObject checkUserNameOrTel(JsonObject req, Handler.Call call) throws ApiError {
        String account = Json.str(req, "account");
        if (account.isEmpty()) {
            throw new ApiError("161", "账户为空");
        }
        Account a = call.store.accountByLogin(account);
        if (a == null) {
            throw new ApiError(NO_ACCOUNT, "该账号不存在");
        }
        return Json.obj("userId", a.id);
    }

    /**
     * UpdatePwd: userId, userNewPwd; type "0" sets it after the phone was checked by SMS (reset),
     * any other type needs the old userPwd.
     */
    static JsonObject updatePwd(JsonObject req, Handler.Call call) throws ApiError {
        Account a = call.store.accounts.get(call.userId(req));
        if (a == null) {
            throw new ApiError(USER_NOT_FOUND, "用户不存在");
        }
        String newPwd = Json.str(req, "userNewPwd");
        if (newPwd.isEmpty()) {
            throw new ApiError("106", "密码为空");
        }
        if (!"0".equals(Json.str(req, "type")) && !Json.str(req, "userPwd").equals(a.password)) {
            throw new ApiError(OLD_PASSWORD_WRONG, "原密码错误");
        }
        a.password = newPwd;
        return new JsonObject();
    }

    // ---- user ----

    /** QueryUserInfo: the caller's profile (QueryUserInfoResponse). */
    static JsonObject queryUserInfo(JsonObject req, Handler.Call call) throws ApiError {
        Account a = call.store.accounts.get(call.userId(req));
        if (a == null) {
            throw new ApiError(USER_NOT_FOUND, "用户不存在");
        }
        return userInfo(a, call.store);
    }

    static JsonObject userInfo(Account a, Store store) {
        return Json.obj("userName", a.userName, "userMobile", a.mobile, "userGender", a.gender,
                "gender", a.gender, "headerUrl", a.head, "point", String.valueOf(a.point),
                "bean", String.valueOf(a.bean), "userNickname", a.nickname, "birthday", a.birthday,
                "qq", a.qq, "wchat", a.wchat, "email", a.email, "personId", a.personId,
                "realName", a.realName, "location", a.location,
                "showName", a.nickname.isEmpty() ? a.mobile : a.nickname, "qrCode", a.uuid,
                "rank", store.rank(a), "maintain", "", "insurance", "", "annualInspect", "", "motCarId", "",
                "hasSetPassword", a.password.isEmpty() ? "0" : "1", "hasSetPayPassword", "0",
                "defaultCarId", a.defaultCar, "plateNumber", "", "shopContinueSignDays", "0",
                "signInState", "0");
    }

    /**
     * UpdateUser: the fields sent replace the caller's (PersonalSettingActivity sends nickName +
     * userPwd/userNewPwd, AccountSettingActivity the profile). An empty field keeps the old value.
     */
    static JsonObject updateUser(JsonObject req, Handler.Call call) throws ApiError {
        Store store = call.store;
        Account a = store.accounts.get(call.userId(req));
        if (a == null) {
            throw new ApiError(USER_NOT_FOUND, "用户不存在");
        }
        String userName = Json.str(req, "userName");
        if (!userName.isEmpty() && !userName.equals(a.userName)) {
            Account other = store.accountByLogin(userName);
            if (other != null && other != a) {
                throw new ApiError("101", "该账号已存在");
            }
            a.userName = userName;
        }
        String mobile = Json.str(req, "mobile");
        if (!mobile.isEmpty() && !mobile.equals(a.mobile)) {
            Account other = store.accountByLogin(mobile);
            if (other != null && other != a) {
                throw new ApiError(PHONE_EXISTS, "该手机号已存在");
            }
            a.mobile = mobile;
        }
        String newPwd = Json.str(req, "userNewPwd");
        if (!newPwd.isEmpty()) {
            // 首次设置密码无需原密码, 修改时原密码须一致
            if (!a.password.isEmpty() && !Json.str(req, "userPwd").equals(a.password)) {
                throw new ApiError(OLD_PASSWORD_WRONG, "原密码错误");
            }
            a.password = newPwd;
        }
        a.nickname = keep(req, "nickName", a.nickname);
        a.realName = keep(req, "realName", a.realName);
        a.gender = keep(req, "gender", a.gender);
        a.birthday = keep(req, "birthday", a.birthday);
        a.qq = keep(req, "qq", a.qq);
        a.wchat = keep(req, "wchat", a.wchat);
        a.email = keep(req, "email", a.email);
        a.personId = keep(req, "personId", a.personId);
        a.head = keep(req, "head", keep(req, "headUrl", keep(req, "headerUrl", a.head)));
        a.location = keep(req, "location", a.location);
        return userInfo(a, call.store);
    }

    private static String keep(JsonObject req, String key, String old) {
        String v = Json.str(req, key);
        return v.isEmpty() ? old : v;
    }

    /** ListAbout: the about / agreement pages of the data file (type "1" = user agreement). */
    static JsonObject listAbout(JsonObject req, Handler.Call call) {
        return Json.obj("htmlPaths", Store.list(call.store.htmlPaths));
    }
}
