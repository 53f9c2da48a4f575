/*
 * Answers the services-area API calls of the app from in-memory store tables: register maps each
 * method name to a handler and wraps the existing Login, QuickLoginEx and QueryHomePage handlers
 * so the roles in their answers gain a roleType. Handlers that need a caller resolve it with
 * login, then read the services.json start data through seed or append rows to store tables. A
 * rescue goes from createRescue (state 0) through queryRescue, which hands an unassigned open
 * rescue to a rescuer, and on to updateRescue or createRefuse; state changes go through setState,
 * which records a progress row for states 0 to 4. Failures are ApiError codes.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import standin.Handler.ApiError;
import standin.Store.Account;

/**
 * The services area of the stand-in: rescue records between an owner and a rescuer,
 * emergency pages, insurers and nearby places, payments (always unpaid), showroom and comparison,
 * purchase calculator inputs, appointments, coupons. Start data comes from services.json next to
 * data.json; everything the app sends is kept in {@link Store#table(String)}. Field names are those
 * of cn.melsavan.icfw.domain.request/response.
 */
public final class ServicesHandlers {

    static final String NOT_LOGGED_IN = "102";
    static final String NO_RECORD = "901";
    static final String WRONG_INPUT = "301";
    static final String ALREADY_DONE = "902";

    /** rescue states that are still open (0 waiting, 1 departed, 2 arrived, 5 refused by one rescuer, 6/7 re-dispatch) */
    static final List<String> OPEN_STATES = java.util.Arrays.asList("0", "1", "2", "5", "6", "7");
    /** 已付款 / 未付款 as QueryPaymentState answers them (the client sends "1" itself when the query fails) */
    static final String PAID = "0";
    static final String NOT_PAID = "1";

    private ServicesHandlers() {
    }

    public static void register(Map<String, Handler> methods) {
        // rescue
        methods.put("ListMemberRescueReason", (req, call) -> Json.obj("reasons", seed(call.store).get("rescueReasons")));
        methods.put("CreateMemberRescueRecord", ServicesHandlers::createRescue);
        methods.put("QueryMemberRescueRecord", ServicesHandlers::queryRescue);
        methods.put("QueryRescueServiceDetail", (req, call) -> Json.obj("record", rescue(call.store, Json.str(req, "id"))));
        methods.put("UpdateMemberRescueRecord", ServicesHandlers::updateRescue);
        methods.put("ExchangeRescueGPS", ServicesHandlers::exchangeGps);
        methods.put("ListRescueProgress", ServicesHandlers::listProgress);
        methods.put("CreateMemberServiceReview", ServicesHandlers::createReview);
        methods.put("CreateMemberServiceRefuse", ServicesHandlers::createRefuse);
        // the rescuer role in the log-in answers
        for (String login : new String[]{"Login", "QuickLoginEx", "QueryHomePage"}) {
            Handler h = methods.get(login);
            if (h != null) {
                methods.put(login, (req, call) -> withRoles(h.handle(req, call), call.store));
            }
        }
        // scan a kiosk's code: log the caller in at the robot
        methods.put("CreateRobotRecord", ServicesHandlers::robotRecord);
        // emergency, insurance, nearby
        methods.put("ListEmergency", (req, call) -> {
            JsonObject e = seed(call.store).getAsJsonObject("emergency");
            return Json.obj("emergencys", e.get("emergencys"), "indicators", e.get("indicators"), "insurances", e.get("insurances"));
        });
        methods.put("OneKeyRescue", ServicesHandlers::oneKeyRescue);
        methods.put("OneKeyInsurance", (req, call) -> {
            JsonArray mine = myInsurances(call.store, login(req, call));
            return Json.obj("insuranceDatas", seed(call.store).get("insuranceCompanies"), "myInsuranceDatas", mine,
                    "carInsuranceDatas", mine, "latitude", "", "longitude", "");
        });
        methods.put("ListInsurance", (req, call) -> Json.obj("insuranceDatas", seed(call.store).get("insuranceCompanies"),
                "myInsuranceDatas", myInsurances(call.store, login(req, call))));
        methods.put("AddInsurance", ServicesHandlers::addInsurance);
        methods.put("QuerySurroundingInfo", ServicesHandlers::surroundings);
        // H5 host and payment
        methods.put("CreatCustomer", ServicesHandlers::createCustomer);
        methods.put("CreateSignedOrder", ServicesHandlers::createSignedOrder);
        methods.put("QueryPaymentState", ServicesHandlers::queryPaymentState);
        // showroom, calculator, appointments, coupons
        methods.put("QueryShowRoom", (req, call) -> Json.obj("userId", call.userId(req),
                "showRoom", Json.obj("shopId", Json.str(req, "shopId"), "brands", seed(call.store).getAsJsonObject("showRoom").get("brands"))));
        methods.put("ListBrand", (req, call) -> Json.obj("brands", seed(call.store).getAsJsonObject("showRoom").get("brands")));
        methods.put("QueryProductSeries", ServicesHandlers::querySeries);
        methods.put("QueryProduct", (req, call) -> Json.obj("product", product(call.store, Json.str(req, "productId"))));
        methods.put("QueryProductCompare", ServicesHandlers::compare);
        methods.put("ListFinancialPlan", (req, call) -> Json.obj("financialPlans", seed(call.store).get("financialPlans")));
        methods.put("ListFinancialTaxFees", ServicesHandlers::taxFees);
        methods.put("ListAppointmentItem", (req, call) -> Json.obj("appointmentItems", seed(call.store).get("appointmentItems")));
        methods.put("CreateTestAppointment", (req, call) -> createAppointment(req, call, "testAppointment"));
        methods.put("QueryTestAppointment", (req, call) -> queryAppointment(req, call, "testAppointment"));
        methods.put("CreateReplacementAppointment", (req, call) -> createAppointment(req, call, "replacementAppointment"));
        methods.put("QueryReplacementAppointment", (req, call) -> queryAppointment(req, call, "replacementAppointment"));
        methods.put("CreateProductAppointment", (req, call) -> createAppointment(req, call, "productAppointment"));
        methods.put("QueryProductAppointment", (req, call) -> queryAppointment(req, call, "productAppointment"));
        methods.put("CreateActivityAttend", ServicesHandlers::activityAttend);
        methods.put("ListPromotion", ServicesHandlers::listPromotion);
        methods.put("QueryPromotion", ServicesHandlers::queryPromotion);
        methods.put("QueryCoupon", (req, call) -> Json.obj("coupon", couponFor(call.store, call.userId(req), Json.str(req, "couponId"))));
        methods.put("CreateCouponCode", ServicesHandlers::createCouponCode);
    }

    // ---- start data ----

    /** services.json of the stand-in's folder, read once into the store */
    static JsonObject seed(Store store) {
        // services.json is read once and kept as the single row of the services.seed table; with
        // no data folder or no file, each list starts empty.
        List<JsonObject> t = store.table("services.seed");
        synchronized (t) {
            if (t.isEmpty()) {
                JsonObject data = new JsonObject();
                Path file = store.dataFileDir == null ? null : store.dataFileDir.resolveSibling("services.json");
                if (file != null && Files.exists(file)) {
                    try {
                        data = new JsonParser().parse(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)).getAsJsonObject();
                    } catch (IOException e) {
                        throw new IllegalStateException(e);
                    }
                }
                for (String key : new String[]{"rescuerMobiles", "rescueReasons", "insuranceCompanies", "surroundings",
                        "financialPlans", "taxFees", "insurances", "appointmentItems", "promotions"}) {
                    if (!data.has(key)) {
                        data.add(key, new JsonArray());
                    }
                }
                if (!data.has("emergency")) {
                    data.add("emergency", Json.obj("emergencys", new JsonArray(), "indicators", new JsonArray(), "insurances", new JsonArray()));
                }
                if (!data.has("showRoom")) {
                    data.add("showRoom", Json.obj("brands", new JsonArray()));
                }
                t.add(data);
            }
            return t.get(0);
        }
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /** the logged-in caller, else NOT_LOGGED_IN */
    static Account login(JsonObject req, Handler.Call call) throws ApiError {
        Account a = call.store.accounts.get(call.userId(req));
        if (a == null) {
            throw new ApiError(NOT_LOGGED_IN, "请先登录");
        }
        return a;
    }

    static boolean isRescuer(Store store, Account a) {
        // A caller counts as a rescuer only when its account mobile is listed in the start data's
        // rescuerMobiles; no other role data is consulted here.
        for (JsonElement m : seed(store).getAsJsonArray("rescuerMobiles")) {
            if (m.getAsString().equals(a.mobile)) {
                return true;
            }
        }
        return false;
    }

    /** adds roleType to the roles of a log-in answer, and the rescuer role for a rescuer */
    static JsonObject withRoles(JsonObject answer, Store store) {
        if (answer == null || !answer.has("roles") || !answer.get("roles").isJsonArray()) {
            return answer;
        }
        JsonArray roles = answer.getAsJsonArray("roles");
        for (JsonElement r : roles) {
            JsonObject role = r.getAsJsonObject();
            if (!role.has("roleType")) {
                role.addProperty("roleType", "owner");
            }
        }
        String memberId = answer.has("member") ? Json.str(answer.getAsJsonObject("member"), "id") : "";
        Account a = store.accounts.get(memberId);
        if (a != null && isRescuer(store, a)) {
            roles.add(Json.obj("id", "2", "type", "2", "name", "救援员", "roleType", "rescuer"));
        }
        return answer;
    }

    static JsonObject member(Account a) {
        return Json.obj("id", a.id, "imid", a.imid, "nickname", a.nickname, "name", a.realName,
                "userName", a.userName, "head", a.head, "gender", a.gender, "mobile", a.mobile);
    }

    // ---- rescue ----

    static JsonObject rescue(Store store, String id) throws ApiError {
        for (JsonObject r : store.table("rescues")) {
            if (Json.str(r, "id").equals(id)) {
                return r;
            }
        }
        throw new ApiError(NO_RECORD, "救援记录不存在");
    }

    static String state(JsonObject record) {
        return Json.str(record.getAsJsonObject("state"), "state");
    }

    /** the progress stage (RescueProgressAdapter) a state change shows as; none for a refusal */
    static String stage(String state) {
        switch (state) {
            case "0":
                return "unimplemented";
            case "1":
                return "started";
            case "2":
                return "arrived";
            case "3":
                return "implemented";
            case "4":
                return "canceled";
            default:
                return "";
        }
    }

    static void setState(Store store, JsonObject record, String state, String location) {
        record.add("state", Json.obj("state", state, "happenDate", now()));
        progress(store, record, stage(state), location);
    }

    static void progress(Store store, JsonObject record, String stage, String location) {
        if (stage.isEmpty()) {
            return;
        }
        JsonObject car = null;
        for (JsonObject c : store.table("cars")) {
            if (Json.str(c, "id").equals(Json.str(record, "carId"))) {
                car = c;
            }
        }
        if (car == null) {
            car = Json.obj("id", Json.str(record, "carId"), "plateNumber", "");
        }
        store.table("rescueProgress").add(Json.obj("rescueId", Json.str(record, "id"), "stage", stage,
                "happenDate", now(), "location", location, "car", car,
                "member", record.get("member"), "rescuer", record.get("worker")));
    }

    static JsonObject createRescue(JsonObject req, Handler.Call call) throws ApiError {
        Account a = login(req, call);
        JsonObject sent = req.has("record") && req.get("record").isJsonObject() ? req.getAsJsonObject("record") : null;
        if (sent == null) {
            throw new ApiError(WRONG_INPUT, "救援信息为空");
        }
        for (JsonObject r : call.store.table("rescues")) {
            if (Json.str(r.getAsJsonObject("member"), "id").equals(a.id) && OPEN_STATES.contains(state(r))) {
                throw new ApiError(ALREADY_DONE, "您有正在进行的救援");
            }
        }
        JsonObject record = sent.deepCopy();
        record.addProperty("id", call.store.nextId());
        record.addProperty("shopId", a.shopId.isEmpty() ? Json.str(req, "shopId") : a.shopId);
        record.addProperty("happanDate", now());
        record.add("member", member(a));
        record.add("worker", null);
        call.store.table("rescues").add(record);
        setState(call.store, record, "0", Json.str(record, "memberLocation"));
        return Json.obj("id", Json.str(record, "id"));
    }

    /**
     * by id; without one, the caller's open rescue (a rescuer takes the oldest waiting one of the shop).
     * The rescue is the order of its service: its id is the orderId that the owner's finished rescue opens.
     */
    static JsonObject queryRescue(JsonObject req, Handler.Call call) throws ApiError {
        String id = Json.str(req, "id");
        if (!id.isEmpty()) {
            return Json.obj("record", rescue(call.store, id), "orderId", id);
        }
        Account a = login(req, call);
        boolean rescuer = isRescuer(call.store, a);
        JsonObject found = null;
        for (JsonObject r : call.store.table("rescues")) {
            if (!OPEN_STATES.contains(state(r))) {
                continue;
            }
            JsonElement worker = r.get("worker");
            String workerId = worker == null || worker.isJsonNull() ? "" : Json.str(worker.getAsJsonObject(), "id");
            if (rescuer ? workerId.equals(a.id) : Json.str(r.getAsJsonObject("member"), "id").equals(a.id)) {
                found = r;
                break;
            }
            if (rescuer && found == null && workerId.isEmpty() && !refusedBy(call.store, r, a.id)
                    && (a.shopId.isEmpty() || a.shopId.equals(Json.str(r, "shopId")))) {
                found = r;
            }
        }
        if (found == null) {
            throw new ApiError(NO_RECORD, "暂无救援");
        }
        if (rescuer && (found.get("worker") == null || found.get("worker").isJsonNull())) {
            found.add("worker", member(a));
            progress(call.store, found, "auto", "");
        }
        return Json.obj("record", found, "orderId", Json.str(found, "id"));
    }

    static boolean refusedBy(Store store, JsonObject record, String workerId) {
        for (JsonObject f : store.table("rescueRefuses")) {
            if (Json.str(f, "resuceId").equals(Json.str(record, "id")) && Json.str(f, "workerId").equals(workerId)) {
                return true;
            }
        }
        return false;
    }

    static boolean isWorker(JsonObject record, Account a) {
        JsonElement w = record.get("worker");
        return w != null && w.isJsonObject() && Json.str(w.getAsJsonObject(), "id").equals(a.id);
    }

    static JsonObject updateRescue(JsonObject req, Handler.Call call) throws ApiError {
        Account a = login(req, call);
        JsonObject record = rescue(call.store, Json.str(req, "recordId"));
        boolean worker = isWorker(record, a);
        if (!worker && !Json.str(record.getAsJsonObject("member"), "id").equals(a.id)) {
            throw new ApiError(NO_RECORD, "救援记录不存在");
        }
        String side = worker ? "worker" : "member";
        // updateType: 0 reasons, 1 new pictures, 2 new recordings, 3 sharing of the position, 4 state
        String type = Json.str(req, "updateType");
        if (!Json.str(req, "baiduLat").isEmpty()) {
            record.addProperty(side + "BaiduLat", Json.str(req, "baiduLat"));
            record.addProperty(side + "BaiduLng", Json.str(req, "baiduLng"));
        }
        if (!Json.str(req, "location").isEmpty()) {
            record.addProperty(side + "Location", Json.str(req, "location"));
        }
        switch (type) {
            case "0":
                record.add("reasons", req.has("reasons") && req.get("reasons").isJsonArray() ? req.get("reasons") : new JsonArray());
                break;
            case "1":
            case "2":
                String list = type.equals("1") ? "images" : "voices";
                JsonArray kept = record.has(list) && record.get(list).isJsonArray() ? record.getAsJsonArray(list) : new JsonArray();
                if (req.has("contents") && req.get("contents").isJsonArray()) {
                    kept.addAll(req.getAsJsonArray("contents"));
                }
                record.add(list, kept);
                break;
            case "3":
                record.addProperty(side + "LocationVisible", Json.str(req, "locationVisible"));
                break;
            case "4":
                String state = Json.str(req, "state");
                if (state.isEmpty()) {
                    throw new ApiError(WRONG_INPUT, "状态为空");
                }
                if (!OPEN_STATES.contains(state(record))) {
                    throw new ApiError(ALREADY_DONE, "救援已结束");
                }
                setState(call.store, record, state, Json.str(req, "location"));
                break;
            default:
                throw new ApiError(WRONG_INPUT, "更新类型不正确");
        }
        return Json.obj("state", state(record));
    }

    /** stores the caller's position and answers the other side's */
    static JsonObject exchangeGps(JsonObject req, Handler.Call call) throws ApiError {
        Account a = login(req, call);
        JsonObject record = rescue(call.store, Json.str(req, "recordId"));
        boolean worker = isWorker(record, a);
        String mine = worker ? "worker" : "member";
        String other = worker ? "member" : "worker";
        record.addProperty(mine + "BaiduLat", Json.str(req, "baiduLat"));
        record.addProperty(mine + "BaiduLng", Json.str(req, "baiduLng"));
        record.addProperty(mine + "Direct", Json.str(req, "direct"));
        return Json.obj("state", state(record), "baiduLat", Json.str(record, other + "BaiduLat"),
                "baiduLng", Json.str(record, other + "BaiduLng"), "direct", Json.str(record, other + "Direct"));
    }

    static JsonObject listProgress(JsonObject req, Handler.Call call) throws ApiError {
        String id = Json.str(req, "rescueId");
        rescue(call.store, id);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : call.store.table("rescueProgress")) {
            if (Json.str(p, "rescueId").equals(id)) {
                list.add(p);
            }
        }
        return Json.obj("rescueProgress", Json.array(list));
    }

    static JsonObject createReview(JsonObject req, Handler.Call call) throws ApiError {
        login(req, call);
        JsonObject review = req.has("review") && req.get("review").isJsonObject() ? req.getAsJsonObject("review") : new JsonObject();
        JsonObject record = rescue(call.store, Json.str(review, "resuceId"));
        if (record.has("memberServiceReviewData") && !record.get("memberServiceReviewData").isJsonNull()) {
            throw new ApiError(ALREADY_DONE, "已评价");
        }
        record.add("memberServiceReviewData", review);
        progress(call.store, record, "reviewed", "");
        return new JsonObject();
    }

    /** a rescuer turns the rescue down: it waits for another rescuer (state 5) */
    static JsonObject createRefuse(JsonObject req, Handler.Call call) throws ApiError {
        Account a = login(req, call);
        JsonObject refuse = req.has("refuse") && req.get("refuse").isJsonObject() ? req.getAsJsonObject("refuse") : new JsonObject();
        JsonObject record = rescue(call.store, Json.str(refuse, "resuceId"));
        JsonObject kept = refuse.deepCopy();
        kept.addProperty("workerId", a.id);
        call.store.table("rescueRefuses").add(kept);
        record.add("worker", null);
        setState(call.store, record, "5", "");
        return new JsonObject();
    }

    /** the shops with a rescue number, the caller's shop first */
    static JsonObject oneKeyRescue(JsonObject req, Handler.Call call) {
        JsonArray shops = new JsonArray();
        Account a = call.store.accounts.get(call.userId(req));
        String own = a != null && !a.shopId.isEmpty() ? a.shopId : Json.str(req, "shopId");
        for (JsonObject shop : call.store.shops.values()) {
            String phone = Json.str(shop, "rescueMobile").isEmpty() ? Json.str(shop, "mobile") : Json.str(shop, "rescueMobile");
            if (!phone.isEmpty()) {
                JsonObject s = shop.deepCopy();
                s.addProperty("rescueMobile", phone);
                if (Json.str(shop, "id").equals(own)) {
                    JsonArray first = new JsonArray();
                    first.add(s);
                    first.addAll(shops);
                    shops = first;
                } else {
                    shops.add(s);
                }
            }
        }
        return Json.obj("shopRescueInfos", shops);
    }

    /** a kiosk's code scanned (type=7): the caller is logged in at the robot of that serial number */
    static JsonObject robotRecord(JsonObject req, Handler.Call call) throws ApiError {
        Account a = login(req, call);
        if (Json.str(req, "sn").isEmpty()) {
            throw new ApiError(WRONG_INPUT, "设备编号为空");
        }
        // Only a robotRecords row is added here; no robot session is opened.
        call.store.table("robotRecords").add(Json.obj("sn", Json.str(req, "sn"), "userId", a.id, "date", now()));
        return new JsonObject();
    }

    // ---- insurance, nearby ----

    static JsonArray myInsurances(Store store, Account a) {
        JsonArray mine = new JsonArray();
        for (JsonObject i : store.table("insurances")) {
            if (Json.str(i, "userId").equals(a.id)) {
                mine.add(Json.obj("name", Json.str(i, "name"), "phoneNumber", Json.str(i, "phoneNumber")));
            }
        }
        return mine;
    }

    static JsonObject addInsurance(JsonObject req, Handler.Call call) throws ApiError {
        Account a = login(req, call);
        JsonObject ins = req.has("insurance") && req.get("insurance").isJsonObject() ? req.getAsJsonObject("insurance") : new JsonObject();
        if (Json.str(ins, "name").isEmpty() || Json.str(ins, "phoneNumber").isEmpty()) {
            throw new ApiError(WRONG_INPUT, "请填写保险公司和电话");
        }
        call.store.table("insurances").add(Json.obj("userId", a.id, "name", Json.str(ins, "name"), "phoneNumber", Json.str(ins, "phoneNumber")));
        return new JsonObject();
    }

    /** the places of the start data whose name or tags hold the keyword, nearest first, with their distance in metres */
    static JsonObject surroundings(JsonObject req, Handler.Call call) {
        String keyword = Json.str(req, "keyword");
        double lat = parse(Json.str(req, "latitude"));
        double lng = parse(Json.str(req, "longitude"));
        List<JsonObject> found = new ArrayList<>();
        // Places come only from the start data's surroundings list, not from a map search; an
        // unreadable coordinate counts as 0.
        for (JsonElement e : seed(call.store).getAsJsonArray("surroundings")) {
            JsonObject p = e.getAsJsonObject();
            if (keyword.isEmpty() || Json.str(p, "name").contains(keyword) || Json.str(p, "tags").contains(keyword)) {
                JsonObject o = Json.obj("logo", Json.str(p, "logo"), "name", Json.str(p, "name"), "address", Json.str(p, "address"),
                        "telephone", Json.str(p, "telephone"), "latitude", Json.str(p, "latitude"), "longitude", Json.str(p, "longitude"));
                o.addProperty("distance", String.valueOf(Math.round(distance(lat, lng, parse(Json.str(p, "latitude")), parse(Json.str(p, "longitude"))))));
                found.add(o);
            }
        }
        found.sort((x, y) -> Double.compare(parse(Json.str(x, "distance")), parse(Json.str(y, "distance"))));
        return Json.obj("surroundingInfos", Json.array(found));
    }

    static double parse(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** great-circle distance in metres */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.sqrt(h));
    }

    // ---- H5 host, payment ----

    static JsonObject createCustomer(JsonObject req, Handler.Call call) throws ApiError {
        JsonObject customer = req.has("customer") && req.get("customer").isJsonObject() ? req.getAsJsonObject("customer") : null;
        if (customer == null) {
            throw new ApiError(WRONG_INPUT, "客户信息为空");
        }
        JsonObject kept = customer.deepCopy();
        kept.addProperty("userId", call.userId(req));
        kept.addProperty("shopId", Json.str(req, "shopId"));
        call.store.table("customers").add(kept);
        return new JsonObject();
    }

    /** signs a payment of the order (type 0 Alipay, 1 WeChat); the payment stays unpaid */
    static JsonObject createSignedOrder(JsonObject req, Handler.Call call) throws ApiError {
        Account a = login(req, call);
        String orderId = Json.str(req, "orderId");
        String type = Json.str(req, "type");
        if (orderId.isEmpty() || !(type.equals("0") || type.equals("1"))) {
            throw new ApiError(WRONG_INPUT, "订单或支付方式不正确");
        }
        String nonce = UUID.randomUUID().toString().replace("-", "");
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        call.store.table("payments").add(Json.obj("orderId", orderId, "type", type, "userId", a.id, "nonce", nonce, "state", NOT_PAID));
        // The signature is the fixed marker sign=standin appended to the order fields, not one
        // computed with a payment provider's key.
        String signature = "order_id=" + orderId + "&nonce=" + nonce + "&timestamp=" + timestamp + "&sign=standin";
        JsonObject answer = Json.obj("signature", signature, "noncestr", nonce, "timestamp", timestamp);
        if (type.equals("1")) {
            // Fixed placeholder ids fill the WeChat Pay fields; only pack carries the Sign=WXPay
            // value that WeChat Pay's app payment request uses as its package.
            answer.addProperty("appid", "standin-wechat");
            answer.addProperty("partnerid", "standin");
            answer.addProperty("prepayid", "prepay_" + nonce);
            answer.addProperty("pack", "Sign=WXPay");
        }
        return answer;
    }

    static JsonObject queryPaymentState(JsonObject req, Handler.Call call) throws ApiError {
        String orderId = Json.str(req, "orderId");
        JsonObject last = null;
        for (JsonObject p : call.store.table("payments")) {
            if (Json.str(p, "orderId").equals(orderId)) {
                last = p;
            }
        }
        if (last == null) {
            throw new ApiError(NO_RECORD, "订单没有支付记录");
        }
        return Json.obj("resultStatus", Json.str(last, "state"));
    }

    // ---- showroom ----

    static JsonObject product(Store store, String id) throws ApiError {
        for (JsonElement b : seed(store).getAsJsonObject("showRoom").getAsJsonArray("brands")) {
            for (JsonElement s : b.getAsJsonObject().getAsJsonArray("series")) {
                for (JsonElement p : s.getAsJsonObject().getAsJsonArray("products")) {
                    if (Json.str(p.getAsJsonObject(), "id").equals(id)) {
                        return p.getAsJsonObject();
                    }
                }
            }
        }
        throw new ApiError(NO_RECORD, "车型不存在");
    }

    static JsonObject querySeries(JsonObject req, Handler.Call call) throws ApiError {
        String id = req.has("series") && req.get("series").isJsonObject() ? Json.str(req.getAsJsonObject("series"), "id") : "";
        for (JsonElement b : seed(call.store).getAsJsonObject("showRoom").getAsJsonArray("brands")) {
            for (JsonElement s : b.getAsJsonObject().getAsJsonArray("series")) {
                if (Json.str(s.getAsJsonObject(), "id").equals(id)) {
                    return Json.obj("series", s);
                }
            }
        }
        throw new ApiError(NO_RECORD, "车系不存在");
    }

    static JsonObject compare(JsonObject req, Handler.Call call) throws ApiError {
        JsonArray products = new JsonArray();
        if (req.has("productIds") && req.get("productIds").isJsonArray()) {
            for (JsonElement id : req.getAsJsonArray("productIds")) {
                products.add(product(call.store, id.getAsString()));
            }
        }
        if (products.size() == 0) {
            throw new ApiError(WRONG_INPUT, "请选择车型");
        }
        return Json.obj("products", products);
    }

    // ---- calculator inputs ----

    /** taxes and insurance items for the car price: each item with its choices in datas (first = default) */
    static JsonObject taxFees(JsonObject req, Handler.Call call) throws ApiError {
        double price = parse(Json.str(req, "carPrice"));
        if (price <= 0) {
            throw new ApiError(WRONG_INPUT, "车价不正确");
        }
        JsonObject seed = seed(call.store);
        return Json.obj("taxFees", items(seed.getAsJsonArray("taxFees"), price),
                "insurances", items(seed.getAsJsonArray("insurances"), price));
    }

    /**
     * Calculator values come from the start data's fixed values or from rates times the car price,
     * rounded; for example, a rate of 0.1 on a price of 100000 gives "10000".
     */
    static JsonArray items(JsonArray defs, double price) {
        JsonArray out = new JsonArray();
        for (JsonElement e : defs) {
            JsonObject d = e.getAsJsonObject();
            JsonArray datas = new JsonArray();
            if (d.has("options")) {
                JsonArray options = d.getAsJsonArray("options");
                for (int i = 0; i < options.size(); i++) {
                    double v = d.has("values") ? parse(d.getAsJsonArray("values").get(i).getAsString())
                            : price * parse(d.getAsJsonArray("rates").get(i).getAsString());
                    datas.add(Json.obj("name", options.get(i).getAsString(), "value", String.valueOf(Math.round(v))));
                }
            } else {
                double v = d.has("fixed") ? parse(Json.str(d, "fixed")) : parse(Json.str(d, "base")) + price * parse(Json.str(d, "rate"));
                datas.add(Json.obj("name", Json.str(d, "name"), "value", String.valueOf(Math.round(v))));
            }
            out.add(Json.obj("name", Json.str(d, "name"), "value", Json.str(datas.get(0).getAsJsonObject(), "value"),
                    "detail", "", "datas", datas));
        }
        return out;
    }

    // ---- appointments ----

    static JsonObject createAppointment(JsonObject req, Handler.Call call, String field) throws ApiError {
        Account a = login(req, call);
        JsonObject ap = req.has(field) && req.get(field).isJsonObject() ? req.getAsJsonObject(field) : null;
        if (ap == null || Json.str(ap, "name").isEmpty() || Json.str(ap, "mobile").isEmpty()) {
            throw new ApiError(WRONG_INPUT, "请填写姓名和手机号码");
        }
        if (!Json.str(ap, "productId").isEmpty()) {
            product(call.store, Json.str(ap, "productId"));
        }
        JsonObject kept = ap.deepCopy();
        kept.addProperty("userId", a.id);
        kept.addProperty("id", call.store.nextId());
        kept.addProperty("createDate", now());
        call.store.table(field).add(kept);
        return new JsonObject();
    }

    /** the caller's latest appointment of this kind for the product, else a new one filled from the profile */
    static JsonObject queryAppointment(JsonObject req, Handler.Call call, String field) throws ApiError {
        Account a = login(req, call);
        String productId = Json.str(req, "productId");
        JsonObject last = null;
        for (JsonObject ap : call.store.table(field)) {
            if (Json.str(ap, "userId").equals(a.id) && (productId.isEmpty() || Json.str(ap, "productId").equals(productId))) {
                last = ap;
            }
        }
        if (last == null) {
            last = Json.obj("name", a.realName.isEmpty() ? a.nickname : a.realName, "gender", a.gender, "mobile", a.mobile,
                    "userId", a.id, "productId", productId, "appontmentDate", "");
        }
        return Json.obj(field, last);
    }

    static JsonObject activityAttend(JsonObject req, Handler.Call call) throws ApiError {
        Account a = login(req, call);
        if (Json.str(req, "activityId").isEmpty() || Json.str(req, "name").isEmpty() || Json.str(req, "mobile").isEmpty()) {
            throw new ApiError(WRONG_INPUT, "请填写报名信息");
        }
        for (JsonObject at : call.store.table("activityAttends")) {
            if (Json.str(at, "userId").equals(a.id) && Json.str(at, "activityId").equals(Json.str(req, "activityId"))) {
                throw new ApiError(ALREADY_DONE, "您已报名");
            }
        }
        call.store.table("activityAttends").add(Json.obj("userId", a.id, "activityId", Json.str(req, "activityId"),
                "name", Json.str(req, "name"), "mobile", Json.str(req, "mobile"), "gender", Json.str(req, "gender")));
        return new JsonObject();
    }

    // ---- promotions, coupons ----

    static JsonObject listPromotion(JsonObject req, Handler.Call call) throws ApiError {
        JsonArray out = new JsonArray();
        for (JsonElement p : seed(call.store).getAsJsonArray("promotions")) {
            JsonObject promotion = p.getAsJsonObject().deepCopy();
            promotion.add("coupon", couponFor(call.store, call.userId(req), Json.str(promotion.getAsJsonObject("coupon"), "id")));
            out.add(promotion);
        }
        return Json.obj("promotions", out);
    }

    static JsonObject queryPromotion(JsonObject req, Handler.Call call) throws ApiError {
        for (JsonElement p : seed(call.store).getAsJsonArray("promotions")) {
            if (Json.str(p.getAsJsonObject(), "id").equals(Json.str(req, "id"))) {
                JsonObject promotion = p.getAsJsonObject().deepCopy();
                promotion.add("coupon", couponFor(call.store, call.userId(req), Json.str(promotion.getAsJsonObject("coupon"), "id")));
                return Json.obj("Promotion", promotion);
            }
        }
        throw new ApiError(NO_RECORD, "活动不存在");
    }

    /** the coupon with the caller's state: 1 can be got, 2 got (with its code), 3 expired */
    static JsonObject couponFor(Store store, String userId, String couponId) throws ApiError {
        for (JsonElement p : seed(store).getAsJsonArray("promotions")) {
            JsonObject c = p.getAsJsonObject().getAsJsonObject("coupon");
            if (c != null && Json.str(c, "id").equals(couponId)) {
                JsonObject coupon = c.deepCopy();
                String state = Json.str(c, "endDate").compareTo(now()) < 0 ? "3" : "1";
                coupon.addProperty("code", "");
                for (JsonObject code : store.table("couponCodes")) {
                    if (Json.str(code, "couponId").equals(couponId) && Json.str(code, "userId").equals(userId)) {
                        coupon.addProperty("code", Json.str(code, "code"));
                        state = "2";
                    }
                }
                coupon.addProperty("state", state);
                return coupon;
            }
        }
        throw new ApiError(NO_RECORD, "优惠券不存在");
    }

    static JsonObject createCouponCode(JsonObject req, Handler.Call call) throws ApiError {
        Account a = login(req, call);
        JsonObject coupon = couponFor(call.store, a.id, Json.str(req, "couponId"));
        if (!Json.str(coupon, "state").equals("1")) {
            throw new ApiError(ALREADY_DONE, Json.str(coupon, "state").equals("2") ? "您已领取" : "优惠券已过期");
        }
        call.store.table("couponCodes").add(Json.obj("couponId", Json.str(coupon, "id"), "userId", a.id,
                "code", UUID.randomUUID().toString().replace("-", "").substring(0, 12).toUpperCase(Locale.ROOT)));
        return new JsonObject();
    }
}
