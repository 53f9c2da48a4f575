package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import standin.Handler.ApiError;
import standin.Store.Account;

/**
 * The home area of the stand-in: the function grid (ListService/UpdateService, new-item
 * dots), the message centre (ListMessage, QueryMessage, counts, deleting), message switches, the
 * daily sign-in of the Mine tab with its records, order counts, delivery addresses, feedback, the
 * phone number and the service records. Records are kept in the store's tables: "memberServices",
 * "eventAlarms", "messages", "msgSwitches", "signs", "orders", "receivers", "advices",
 * "serviceRecords". Field names are those of cn.melsavan.icfw.domain request/response classes.
 */
public final class HomeHandlers {

    static final String NOT_LOGGED_IN = "110";
    static final String USER_NOT_FOUND = "153";
    /** 今日已签到 (SignApiResult accepts it as success) */
    static final String ALREADY_SIGNED = "243";
    static final String MESSAGE_NOT_FOUND = "250";
    static final String EMPTY_CONTENT = "301";
    static final String PHONE_EXISTS = "201";
    static final String PHONE_WRONG = "154";
    static final String RECORD_NOT_FOUND = "252";

    /** V豆 given per sign-in */
    static final int SIGN_BEAN = 5;

    /**
     * function sn of the grid shown when a member has not arranged it (BaseRole's default four:
     * Rescue, Insurance, PromotionDetail, ViolationQuery); an sn is the function's index in
     * BaseRole.listEnums, which has FUNCTIONS entries
     */
    static final String[] DEFAULT_HOME = {"16", "17", "10", "14"};
    static final int FUNCTIONS = 18;

    /** numeric message categories by their names (MessageData.category / msgCategory) */
    static final String[][] CATEGORIES = {{"0", "car"}, {"1", "service"}, {"2", "system"}, {"5", "community"}};

    private HomeHandlers() {
    }

    public static void register(Map<String, Handler> methods) {
        methods.put("ListService", HomeHandlers::listService);
        methods.put("UpdateService", HomeHandlers::updateService);
        methods.put("QueryNewEventAlarm", HomeHandlers::queryNewEventAlarm);
        methods.put("ListMessage", HomeHandlers::listMessage);
        methods.put("QueryMessage", HomeHandlers::queryMessage);
        methods.put("QueryMessageCountByCategory", HomeHandlers::messageCount);
        methods.put("DeleteMessageList", HomeHandlers::deleteMessageList);
        methods.put("DeleteMessageByCategory", HomeHandlers::deleteMessageByCategory);
        methods.put("QueryMsgSwitch", HomeHandlers::queryMsgSwitch);
        methods.put("UpdateMsgSwitch", HomeHandlers::updateMsgSwitch);
        methods.put("CreateStoreSign", HomeHandlers::createStoreSign);
        methods.put("ListSignsByMember", HomeHandlers::listSignsByMember);
        methods.put("ManageOrder", HomeHandlers::manageOrder);
        methods.put("ListReceiver", HomeHandlers::listReceiver);
        methods.put("AddAdvice", HomeHandlers::addAdvice);
        methods.put("UpdateMobile", HomeHandlers::updateMobile);
        methods.put("QueryServiceRecord", HomeHandlers::queryServiceRecord);
        methods.put("UpdateServiceRecordState", HomeHandlers::updateServiceRecordState);
        Handler userInfo = methods.get("QueryUserInfo");
        if (userInfo != null) {
            methods.put("QueryUserInfo", (req, call) -> withSignIn(userInfo.handle(req, call), req, call));
        }
    }

    /** The profile of QueryUserInfo with the caller's sign-in of today and its run of days. */
    static JsonObject withSignIn(JsonObject info, JsonObject req, Handler.Call call) {
        String userId = call.userId(req);
        List<JsonObject> signs = of(call.store.table("signs"), userId);
        Calendar c = Calendar.getInstance();
        boolean today = false;
        for (JsonObject s : signs) {
            today |= day(c.getTime()).equals(Json.str(s, "day"));
        }
        info.addProperty("signInState", today ? "1" : "0");
        info.addProperty("shopContinueSignDays", String.valueOf(run(signs, c)));
        return info;
    }

    /** days signed in a row up to the day of c (c is moved back) */
    static int run(List<JsonObject> signs, Calendar c) {
        int run = 0;
        while (true) {
            String d = day(c.getTime());
            boolean found = false;
            for (JsonObject s : signs) {
                if (d.equals(Json.str(s, "day"))) {
                    found = true;
                }
            }
            if (!found) {
                return run;
            }
            run++;
            c.add(Calendar.DAY_OF_MONTH, -1);
        }
    }

    // ---- helpers ----

    static String user(JsonObject req, Handler.Call call) throws ApiError {
        String id = call.userId(req);
        if (id.isEmpty()) {
            throw new ApiError(NOT_LOGGED_IN, "请先登录");
        }
        return id;
    }

    static Account account(JsonObject req, Handler.Call call) throws ApiError {
        Account a = call.store.accounts.get(user(req, call));
        if (a == null) {
            throw new ApiError(USER_NOT_FOUND, "用户不存在");
        }
        return a;
    }

    static List<JsonObject> of(List<JsonObject> table, String userId) {
        List<JsonObject> out = new ArrayList<>();
        synchronized (table) {
            for (JsonObject o : table) {
                if (userId.equals(Json.str(o, "userId"))) {
                    out.add(o);
                }
            }
        }
        return out;
    }

    static int parse(String s, int dflt) {
        try {
            return s.isEmpty() ? dflt : Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    static String day(Date d) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(d);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    static String categoryCode(String nameOrCode) {
        for (String[] c : CATEGORIES) {
            if (c[0].equals(nameOrCode) || c[1].equals(nameOrCode)) {
                return c[0];
            }
        }
        return "";
    }

    // ---- function grid ----

    /**
     * ListService: the member's arranged functions (memberServices: sn + sort), the recommended
     * ones (all functions of the shop not arranged) and the invalid ones (none kept here).
     */
    static JsonObject listService(JsonObject req, Handler.Call call) throws ApiError {
        String userId = call.userId(req);
        JsonArray member = new JsonArray();
        List<JsonObject> saved = userId.isEmpty() ? new ArrayList<>() : of(call.store.table("memberServices"), userId);
        if (saved.isEmpty()) {
            for (int i = 0; i < DEFAULT_HOME.length; i++) {
                member.add(Json.obj("sn", DEFAULT_HOME[i], "sort", String.valueOf(i)));
            }
        } else {
            for (JsonObject s : saved) {
                member.add(Json.obj("sn", Json.str(s, "sn"), "sort", Json.str(s, "sort")));
            }
        }
        JsonArray recommend = new JsonArray();
        int sort = 0;
        for (int sn = 0; sn < FUNCTIONS; sn++) {
            boolean inMember = false;
            for (JsonElement e : member) {
                if (String.valueOf(sn).equals(Json.str(e.getAsJsonObject(), "sn"))) {
                    inMember = true;
                }
            }
            if (!inMember) {
                recommend.add(Json.obj("sn", String.valueOf(sn), "sort", String.valueOf(sort++)));
            }
        }
        return Json.obj("memberServices", member, "recommendServices", recommend, "invalidServices", new JsonArray());
    }

    /** UpdateService: the member's functions become memberServices, in the order sent. */
    static JsonObject updateService(JsonObject req, Handler.Call call) throws ApiError {
        String userId = user(req, call);
        if (!req.has("memberServices") || !req.get("memberServices").isJsonArray()) {
            throw new ApiError(EMPTY_CONTENT, "服务列表为空");
        }
        List<JsonObject> table = call.store.table("memberServices");
        synchronized (table) {
            table.removeIf(o -> userId.equals(Json.str(o, "userId")));
            int i = 0;
            for (JsonElement e : req.getAsJsonArray("memberServices")) {
                JsonObject s = e.getAsJsonObject();
                String sort = Json.str(s, "sort");
                table.add(Json.obj("userId", userId, "sn", Json.str(s, "sn"), "sort", sort.isEmpty() ? String.valueOf(i) : sort));
                i++;
            }
        }
        return new JsonObject();
    }

    /**
     * QueryNewEventAlarm: per function sn, the time of its newest event (timeStampMap) and its icon
     * (functionIcon), from the "eventAlarms" table (sn, time, icon; shopId optional).
     */
    static JsonObject queryNewEventAlarm(JsonObject req, Handler.Call call) {
        String shopId = Json.str(req, "shopId");
        JsonObject times = new JsonObject();
        JsonObject icons = new JsonObject();
        List<JsonObject> table = call.store.table("eventAlarms");
        synchronized (table) {
            for (JsonObject a : table) {
                if (!shopId.isEmpty() && !Json.str(a, "shopId").isEmpty() && !shopId.equals(Json.str(a, "shopId"))) {
                    continue;
                }
                String sn = Json.str(a, "sn");
                if (Json.str(a, "time").compareTo(Json.str(times, sn)) > 0) {
                    times.addProperty(sn, Json.str(a, "time"));
                }
                if (!Json.str(a, "icon").isEmpty()) {
                    icons.addProperty(sn, Json.str(a, "icon"));
                }
            }
        }
        return Json.obj("timeStampMap", times, "functionIcon", icons);
    }

    // ---- messages ----

    /**
     * ListMessage: the caller's messages of a category (name or code) and, for car messages, of
     * one car; newest first, count of them from the offset index.
     */
    static JsonObject listMessage(JsonObject req, Handler.Call call) throws ApiError {
        String userId = user(req, call);
        String category = categoryCode(Json.str(req, "category"));
        String carId = Json.str(req, "carId");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject m : of(call.store.table("messages"), userId)) {
            if (!category.isEmpty() && !category.equals(Json.str(m, "category"))) {
                continue;
            }
            if (!carId.isEmpty() && !carId.equals(Json.str(m, "carId"))) {
                continue;
            }
            found.add(m);
        }
        found.sort((a, b) -> Long.compare(parseLong(Json.str(b, "messageId")), parseLong(Json.str(a, "messageId"))));
        int index = Math.max(parse(Json.str(req, "index"), 0), 0);
        int count = Math.max(parse(Json.str(req, "count"), found.size()), 0);
        List<JsonObject> page = found.subList(Math.min(index, found.size()), Math.min(index + count, found.size()));
        JsonArray messages = new JsonArray();
        for (JsonObject m : page) {
            messages.add(message(m));
        }
        return Json.obj("messages", messages);
    }

    static long parseLong(String s) {
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** the message as the app reads it (MessageData), without the stand-in's userId */
    static JsonObject message(JsonObject m) {
        JsonObject out = m.deepCopy();
        out.remove("userId");
        return out;
    }

    /** QueryMessage: one of the caller's messages by messageId; it counts as read from now on. */
    static JsonObject queryMessage(JsonObject req, Handler.Call call) throws ApiError {
        String userId = user(req, call);
        String id = Json.str(req, "messageId");
        for (JsonObject m : of(call.store.table("messages"), userId)) {
            if (id.equals(Json.str(m, "messageId"))) {
                m.addProperty("receiverRead", "1");
                return Json.obj("message", message(m));
            }
        }
        throw new ApiError(MESSAGE_NOT_FOUND, "消息不存在");
    }

    /** QueryMessageCountByCategory: unread messages and messages per numeric category. */
    static JsonObject messageCount(JsonObject req, Handler.Call call) throws ApiError {
        String userId = user(req, call);
        JsonObject unread = new JsonObject();
        JsonObject all = new JsonObject();
        for (String[] c : CATEGORIES) {
            unread.addProperty(c[0], 0);
            all.addProperty(c[0], 0);
        }
        for (JsonObject m : of(call.store.table("messages"), userId)) {
            String c = Json.str(m, "category");
            if (!all.has(c)) {
                continue;
            }
            all.addProperty(c, all.get(c).getAsInt() + 1);
            if (!"1".equals(Json.str(m, "receiverRead"))) {
                unread.addProperty(c, unread.get(c).getAsInt() + 1);
            }
        }
        return Json.obj("unreadMessageMap", unread, "unreadMessageTypeMap", all);
    }

    /** DeleteMessageList: removes the caller's messages of messageIds (comma separated). */
    static JsonObject deleteMessageList(JsonObject req, Handler.Call call) throws ApiError {
        String userId = user(req, call);
        List<String> ids = new ArrayList<>();
        for (String id : Json.str(req, "messageIds").split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(id.trim());
            }
        }
        List<JsonObject> table = call.store.table("messages");
        boolean removed;
        synchronized (table) {
            removed = table.removeIf(m -> userId.equals(Json.str(m, "userId")) && ids.contains(Json.str(m, "messageId")));
        }
        if (!removed) {
            throw new ApiError(MESSAGE_NOT_FOUND, "消息不存在");
        }
        return new JsonObject();
    }

    /** DeleteMessageByCategory: removes all the caller's messages of a category. */
    static JsonObject deleteMessageByCategory(JsonObject req, Handler.Call call) throws ApiError {
        String userId = user(req, call);
        String category = categoryCode(Json.str(req, "category"));
        if (category.isEmpty()) {
            throw new ApiError(EMPTY_CONTENT, "消息类别错误");
        }
        List<JsonObject> table = call.store.table("messages");
        synchronized (table) {
            table.removeIf(m -> userId.equals(Json.str(m, "userId")) && category.equals(Json.str(m, "category")));
        }
        return new JsonObject();
    }

    // ---- message switches ----

    static JsonObject switches(String userId, Store store) {
        List<JsonObject> table = store.table("msgSwitches");
        synchronized (table) {
            for (JsonObject s : table) {
                if (userId.equals(Json.str(s, "userId"))) {
                    return s;
                }
            }
            JsonObject s = Json.obj("userId", userId, "messageMasterSwitch", "1",
                    "messageCategorySwitchMap", new JsonObject(), "msgSwitchMap", new JsonObject(),
                    "messagePushSwitchMap", new JsonObject(), "voiceSwitchMap", new JsonObject());
            table.add(s);
            return s;
        }
    }

    /**
     * the message types the app reads, which the type switch maps key by: the MessageData.MessageType
     * ordinals, and the numbered types above them that its message list and message screen handle
     * (82 violation, 86, 87 certification, 88 appeal) and that its pushed notifications count (101 friend, 102 group)
     */
    static final int MESSAGE_TYPES = 66;
    static final int[] LATER_TYPES = {82, 86, 87, 88, 101, 102};

    /**
     * QueryMsgSwitch: the caller's message switches, per category code and per message type in
     * each map (all on until changed).
     */
    static JsonObject queryMsgSwitch(JsonObject req, Handler.Call call) throws ApiError {
        JsonObject s = switches(user(req, call), call.store).deepCopy();
        s.remove("userId");
        for (String[] c : CATEGORIES) {
            on(s.getAsJsonObject("messageCategorySwitchMap"), c[0]);
        }
        java.util.stream.IntStream.concat(java.util.stream.IntStream.range(0, MESSAGE_TYPES), java.util.stream.IntStream.of(LATER_TYPES)).forEach(t -> {
            for (String map : new String[]{"msgSwitchMap", "messagePushSwitchMap", "voiceSwitchMap"}) {
                on(s.getAsJsonObject(map), String.valueOf(t));
            }
        });
        return s;
    }

    static void on(JsonObject map, String key) {
        if (!map.has(key)) {
            map.addProperty(key, 1);
        }
    }

    /** UpdateMsgSwitch: the switches sent replace the caller's (the maps key by category/type). */
    static JsonObject updateMsgSwitch(JsonObject req, Handler.Call call) throws ApiError {
        JsonObject s = switches(user(req, call), call.store);
        if (!Json.str(req, "messageMasterSwitch").isEmpty()) {
            s.addProperty("messageMasterSwitch", Json.str(req, "messageMasterSwitch"));
        }
        merge(s, "messageCategorySwitchMap", req, "messageCategorySwitchMap");
        merge(s, "messagePushSwitchMap", req, "messagePushSwitchMap");
        merge(s, "msgSwitchMap", req, "msgUpdateSwitchMap");
        merge(s, "voiceSwitchMap", req, "voiceUpdateSwitchMap");
        return new JsonObject();
    }

    static void merge(JsonObject into, String key, JsonObject req, String reqKey) {
        if (req.has(reqKey) && req.get(reqKey).isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : req.getAsJsonObject(reqKey).entrySet()) {
                into.getAsJsonObject(key).add(e.getKey(), e.getValue());
            }
        }
    }

    // ---- sign-in ----

    /**
     * CreateStoreSign: the caller signs in at its shop for today; V豆 are added and the run of
     * days is counted. A second sign-in on the same day answers 243 with the same run.
     */
    static JsonObject createStoreSign(JsonObject req, Handler.Call call) throws ApiError {
        Account a = account(req, call);
        List<JsonObject> signs = of(call.store.table("signs"), a.id);
        Calendar c = Calendar.getInstance();
        String today = day(c.getTime());
        boolean signedToday = false;
        for (JsonObject s : signs) {
            if (today.equals(Json.str(s, "day"))) {
                signedToday = true;
            }
        }
        if (!signedToday) {
            call.store.table("signs").add(Json.obj("signId", call.store.nextId(), "userId", a.id, "shopId", a.shopId,
                    "day", today, "signTime", now(), "memberPosition", Json.str(req, "memberPosition")));
            a.bean += SIGN_BEAN;
            signs = of(call.store.table("signs"), a.id);
        }
        JsonObject answer = Json.obj("bean", String.valueOf(a.bean), "shopContinueSignDays", String.valueOf(run(signs, c)));
        if (signedToday) {
            answer.addProperty("resultCode", ALREADY_SIGNED);
            answer.addProperty("errorMessage", "今日已签到");
        }
        return answer;
    }

    /** ListSignsByMember: the caller's sign-ins, newest first (SignData). */
    static JsonObject listSignsByMember(JsonObject req, Handler.Call call) throws ApiError {
        String userId = user(req, call);
        List<JsonObject> signs = of(call.store.table("signs"), userId);
        JsonArray out = new JsonArray();
        for (int i = signs.size() - 1; i >= 0; i--) {
            JsonObject s = signs.get(i);
            out.add(Json.obj("signId", Json.str(s, "signId"), "memberPosition", Json.str(s, "memberPosition"),
                    "carPosition", "", "signTime", Json.str(s, "signTime"), "carNumber", "", "carBrandLogo", "",
                    "count", String.valueOf(signs.size())));
        }
        return Json.obj("signDatas", out);
    }

    // ---- Mine tab ----

    /**
     * ManageOrder: counts of the caller's orders by state (table "orders": userId, state one of
     * unPay/unReceive/unComment/refund), cart and favourites, and its V豆.
     */
    static JsonObject manageOrder(JsonObject req, Handler.Call call) throws ApiError {
        Account a = account(req, call);
        int unPay = 0;
        int unReceive = 0;
        int unComment = 0;
        int refund = 0;
        for (JsonObject o : of(call.store.table("orders"), a.id)) {
            switch (Json.str(o, "state")) {
                case "unPay":
                    unPay++;
                    break;
                case "unReceive":
                    unReceive++;
                    break;
                case "unComment":
                    unComment++;
                    break;
                case "refund":
                    refund++;
                    break;
                default:
                    break;
            }
        }
        return Json.obj("unPay", String.valueOf(unPay), "unReceive", String.valueOf(unReceive),
                "unComment", String.valueOf(unComment), "refund", String.valueOf(refund),
                "cartItem", String.valueOf(of(call.store.table("cartItems"), a.id).size()),
                "favourite", String.valueOf(of(call.store.table("favourites"), a.id).size()),
                "balance", "0", "bean", String.valueOf(a.bean), "coupon", "0", "monthAmount", "0",
                "isAuthentication", "0", "adviserID", "");
    }

    /** ListReceiver: the caller's delivery addresses (ReceiverData). */
    static JsonObject listReceiver(JsonObject req, Handler.Call call) throws ApiError {
        String userId = user(req, call);
        JsonArray out = new JsonArray();
        for (JsonObject r : of(call.store.table("receivers"), userId)) {
            out.add(message(r));
        }
        return Json.obj("receivers", out);
    }

    /** AddAdvice: stores the caller's feedback (content, contact, complaint, uploaded images). */
    static JsonObject addAdvice(JsonObject req, Handler.Call call) throws ApiError {
        String userId = user(req, call);
        if (Json.str(req, "content").trim().isEmpty()) {
            throw new ApiError(EMPTY_CONTENT, "反馈内容为空");
        }
        JsonObject advice = Json.obj("id", call.store.nextId(), "userId", userId,
                "content", Json.str(req, "content"), "contact", Json.str(req, "contact"),
                "complaint", Json.str(req, "complaint"), "time", now());
        advice.add("images", req.has("images") && req.get("images").isJsonArray() ? req.get("images") : new JsonArray());
        call.store.table("advices").add(advice);
        return new JsonObject();
    }

    /** UpdateMobile: the caller's phone number becomes userMobile (unless another account has it). */
    static JsonObject updateMobile(JsonObject req, Handler.Call call) throws ApiError {
        Account a = account(req, call);
        String mobile = Json.str(req, "userMobile");
        if (!mobile.matches("1\\d{10}")) {
            throw new ApiError(PHONE_WRONG, "手机号输入错误");
        }
        Account other = call.store.accountByLogin(mobile);
        if (other != null && other != a) {
            throw new ApiError(PHONE_EXISTS, "该手机号已存在");
        }
        a.mobile = mobile;
        return new JsonObject();
    }

    // ---- service records ----

    /** the QueryServiceRecordResponse count field of each record type */
    static final String[][] RECORD_TYPES = {{"1", "testDriverTimes"}, {"2", "maintainTimes"}, {"3", "repairTimes"},
            {"4", "replacementTimes"}, {"5", "activityTimes"}, {"6", "rescueTimes"}, {"7", "insuranceTimes"}};

    /** QueryServiceRecord: the caller's service records (of one type, or all) and the count per type. */
    static JsonObject queryServiceRecord(JsonObject req, Handler.Call call) throws ApiError {
        String userId = user(req, call);
        String type = Json.str(req, "type");
        List<JsonObject> records = of(call.store.table("serviceRecords"), userId);
        JsonObject answer = new JsonObject();
        for (String[] t : RECORD_TYPES) {
            int n = 0;
            for (JsonObject r : records) {
                if (t[0].equals(Json.str(r, "type"))) {
                    n++;
                }
            }
            answer.addProperty(t[1], String.valueOf(n));
        }
        answer.addProperty("serviceRecordTimes", String.valueOf(records.size()));
        JsonArray list = new JsonArray();
        for (JsonObject r : records) {
            if (type.isEmpty() || type.equals(Json.str(r, "type"))) {
                list.add(message(r));
            }
        }
        answer.add("serviceRecordDatas", list);
        return answer;
    }

    /** UpdateServiceRecordState: sets the state of one of the caller's service records. */
    static JsonObject updateServiceRecordState(JsonObject req, Handler.Call call) throws ApiError {
        String userId = user(req, call);
        String id = Json.str(req, "id");
        if (id.isEmpty()) {
            id = Json.str(req, "recordId");
        }
        for (JsonObject r : of(call.store.table("serviceRecords"), userId)) {
            if (id.equals(Json.str(r, "id"))) {
                r.addProperty("state", Json.str(req, "state"));
                return new JsonObject();
            }
        }
        throw new ApiError(RECORD_NOT_FOUND, "记录不存在");
    }
}
