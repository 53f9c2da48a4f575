package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

import standin.Handler.ApiError;

/**
 * The car area of the stand-in: cars (add, list, edit, remove, friend cars, owner
 * applications, appeals), their state as the terminal last reported it, remote control and body
 * state, fences, tracks and driving statistics, health check and faults, dash-cam media,
 * inspection/maintenance/insurance reminders, maintenance records and the move-car code.
 * Field names are those of cn.melsavan.icfw.domain.request/response and
 * cn.melsavan.icfw.car_module.mvp.model.entity. What a terminal would report (position, body
 * state, tracks, faults, dash-cam files) is kept in the tables carStates, carBodyStates,
 * carTracks (a track's mileage in km and totalTime in h, as the app labels them), carFaults and
 * drivingRecords; a car has a terminal when its hasTerminal is "1".
 * Brands, series, types, icons, areas and the shop's maintenance items (product categories and
 * products) come from car.json beside data.json.
 */
public final class CarHandlers {

    static final String NOT_LOGGED_IN = "102";
    static final String PLATE_EMPTY = "135";
    static final String CAR_NOT_FOUND = "139";
    static final String NO_TERMINAL = "142";
    static final String NO_DATA = "144";
    static final String NO_GPS = "145";
    static final String PLATE_EXISTS = "223";
    static final String FENCE_INCOMPLETE = "225";
    static final String APPLY_SENT = "228";
    static final String CHECK_RUNNING = "281";
    /** how long a health check runs on the terminal (the app's check screen waits about 18 s for the result) */
    static final int CHECK_SECONDS = 20;
    static final String CAR_OFF = "202";
    static final String WRONG_INPUT = "301";
    /** the kinds of driving action the app counts (its DrivingActionType); it reads a count for each */
    static final int ACTION_KINDS = 10;

    /**
     * CarControl 的 type (能力的 controlType) 对应的车身状态类型: 11 锁车, 10 点火, 9 油路 (ControlView 发送的),
     * 车窗/天窗/后备箱/空调在 app 中没有指令号, 用能力号 40/41/43/51; 13 寻车不改车身状态
     */
    static final Map<String, String> ABILITY_STATE = new HashMap<>();
    /** 车身状态类型对应的控制能力号(abilityId), 见 ControlPresenter.types/abilities */
    static final Map<String, String> STATE_ABILITY = new HashMap<>();
    /** CarControl 的 type 对应的指令名 (回答的提示语) */
    static final Map<String, String> CONTROL_NAMES = new HashMap<>();

    static {
        String[] types = {"11", "0", "9", "8", "10", "13", "2"};
        String[] controls = {"11", "10", "40", "41", "43", "51", "9"};
        String[] abilities = {"48", "38", "40", "41", "43", "51", "37"};
        for (int i = 0; i < types.length; i++) {
            ABILITY_STATE.put(controls[i], types[i]);
            STATE_ABILITY.put(types[i], abilities[i]);
        }
        String[] names = {"中控锁", "点火", "车窗", "天窗", "后备箱", "空调", "油路"};
        for (int i = 0; i < names.length; i++) {
            CONTROL_NAMES.put(controls[i], names[i]);
        }
        CONTROL_NAMES.put("13", "寻车");
    }

    private CarHandlers() {
    }

    public static void register(Map<String, Handler> methods) {
        methods.put("AddCar", CarHandlers::addCar);
        methods.put("ListCar", CarHandlers::listCar);
        methods.put("QueryCarInfo", CarHandlers::queryCarInfo);
        methods.put("QueryCar", (req, call) -> Json.obj("car", carOut(call.store, ownCar(req, call), call.userId(req))));
        methods.put("EditCar", CarHandlers::editCar);
        methods.put("RemoveCar", CarHandlers::removeCar);
        methods.put("CreateCarApply", CarHandlers::createCarApply);
        methods.put("ListCarApply", CarHandlers::listCarApply);
        methods.put("AgreeCarApply", (req, call) -> answerApply(req, call, "1"));
        methods.put("RejectCarApply", (req, call) -> answerApply(req, call, "2"));
        methods.put("DeleteCarApply", (req, call) -> answerApply(req, call, null));
        methods.put("ListDrivers", CarHandlers::listDrivers);
        methods.put("QueryCarBrand", (req, call) -> Json.obj("brands", seed(call.store).get("brands")));
        methods.put("QueryCarSeries", CarHandlers::querySeries);
        methods.put("QueryCarType", CarHandlers::queryType);
        methods.put("ListCarIcon", (req, call) -> Json.obj("icons", seed(call.store).get("icons")));
        methods.put("ListArea", CarHandlers::listArea);
        methods.put("ListCarState", CarHandlers::listCarState);
        methods.put("QueryCarStateEx", CarHandlers::queryCarState);
        methods.put("QueryCarAbility", CarHandlers::queryCarAbility);
        methods.put("QueryCarBodyState", CarHandlers::queryBodyState);
        methods.put("QueryCarShow", (req, call) -> Json.obj("shows", new JsonArray()));
        methods.put("CarControl", CarHandlers::carControl);
        methods.put("ClearSosAlarm", CarHandlers::clearSos);
        methods.put("ListFence", CarHandlers::listFence);
        methods.put("QueryFence", (req, call) -> Json.obj("fence", fence(call, Json.str(req, "fenceId"))));
        methods.put("CreateFence", (req, call) -> saveFence(req, call, true));
        methods.put("UpdateFence", (req, call) -> saveFence(req, call, false));
        methods.put("DeleteFence", CarHandlers::deleteFence);
        methods.put("QueryCarTrackList", CarHandlers::trackList);
        methods.put("QueryCarTrack", CarHandlers::queryTrack);
        methods.put("QueryCarTrackMerge", CarHandlers::trackMerge);
        methods.put("QueryCarLatestTrack", CarHandlers::latestTrack);
        methods.put("DrivingStatistics", CarHandlers::drivingStatistics);
        methods.put("StartCarCheck", CarHandlers::startCarCheck);
        methods.put("QueryCarFaultList", CarHandlers::faultList);
        methods.put("QueryCarFaultRecordLatest", CarHandlers::faultLatest);
        methods.put("ListDrivingRecord", CarHandlers::listDrivingRecord);
        methods.put("DrivingRecordShot", CarHandlers::drivingRecordShot);
        methods.put("DeleteDrivingRecord", CarHandlers::deleteDrivingRecord);
        methods.put("QueryCarCheckExpire", CarHandlers::queryCheckExpire);
        methods.put("UpdateCarCheckExpire", CarHandlers::updateCheckExpire);
        methods.put("ListCarMaintain", CarHandlers::listMaintain);
        methods.put("CreateCarMaintain", (req, call) -> saveMaintain(req, call, true));
        methods.put("UpdateCarMaintain", (req, call) -> saveMaintain(req, call, false));
        methods.put("DeleteCarMaintain", CarHandlers::deleteMaintain);
        methods.put("ListProductCategory", CarHandlers::listProductCategory);
        methods.put("ListProductByCategory", CarHandlers::listProductByCategory);
        methods.put("CreateCarAppeal", CarHandlers::createAppeal);
        methods.put("QueryCarAppeal", CarHandlers::queryAppeal);
        methods.put("UpdateCarAppeal", CarHandlers::updateAppeal);
        methods.put("QueryMoveCar", CarHandlers::queryMoveCar);
        methods.put("UpdateMoveCarBinding", CarHandlers::updateMoveCar);
        methods.put("QueryMoveCarMobile", CarHandlers::queryMoveCarMobile);
    }

    // ---- helpers ----

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    static String user(JsonObject req, Handler.Call call) throws ApiError {
        String id = call.userId(req);
        if (id.isEmpty()) {
            throw new ApiError(NOT_LOGGED_IN, "请先登录");
        }
        return id;
    }

    static JsonObject find(List<JsonObject> table, String key, String value) {
        synchronized (table) {
            for (JsonObject o : table) {
                if (!value.isEmpty() && value.equals(Json.str(o, key))) {
                    return o;
                }
            }
        }
        return null;
    }

    static List<JsonObject> all(List<JsonObject> table, String key, String value) {
        List<JsonObject> out = new ArrayList<>();
        synchronized (table) {
            for (JsonObject o : table) {
                if (value.equals(Json.str(o, key))) {
                    out.add(o);
                }
            }
        }
        return out;
    }

    static JsonObject copy(JsonObject o) {
        return o == null ? null : o.deepCopy();
    }

    static JsonObject objOrEmpty(JsonObject req, String key) {
        JsonElement e = req.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject().deepCopy() : new JsonObject();
    }

    /** the car of carId that the caller may see: own car or a car shared with them, else 139 */
    static JsonObject ownCar(JsonObject req, Handler.Call call) throws ApiError {
        String userId = user(req, call);
        JsonObject car = find(call.store.table("cars"), "id", Json.str(req, "carId"));
        if (car == null || !(userId.equals(Json.str(car, "userId")) || shared(call.store, car, userId))) {
            throw new ApiError(CAR_NOT_FOUND, "该车辆不存在");
        }
        return car;
    }

    static boolean shared(Store store, JsonObject car, String userId) {
        for (JsonObject a : all(store.table("carApplies"), "carId", Json.str(car, "id"))) {
            if (userId.equals(Json.str(a, "userId")) && "1".equals(Json.str(a, "state"))) {
                return true;
            }
        }
        return false;
    }

    static boolean hasTerminal(JsonObject car) {
        return "1".equals(Json.str(car, "hasTerminal"));
    }

    /** the car as the app reads it: the stored fields, its owner, the latest position */
    static JsonObject carOut(Store store, JsonObject car, String userId) {
        JsonObject out = car.deepCopy();
        if (!out.has("member")) {
            Store.Account owner = store.accounts.get(Json.str(car, "userId"));
            out.add("member", Json.obj("id", Json.str(car, "userId"), "name", owner == null ? "" : owner.nickname));
        }
        JsonObject state = find(store.table("carStates"), "carId", Json.str(car, "id"));
        if (state != null) {
            for (String k : new String[]{"latitude", "longitude", "deviceStatus"}) {
                out.addProperty(k, Json.str(state, k));
            }
            out.addProperty("position", Json.str(state, "address"));
        }
        out.addProperty("defaultCar", Json.str(car, "id").equals(defaultCarOf(store, userId)) ? "1" : "0");
        remind(store, out);
        return out;
    }

    /**
     * The reminders derived from what is stored: the next annual inspection is the next anniversary
     * of the registration date (onTime), the insurance expires a year after its policyEffectiveDate,
     * the next maintenance is due at the last maintenance's mileage plus the interval.
     */
    static void remind(Store store, JsonObject out) {
        String onTime = Json.str(out, "onTime");
        if (onTime.length() >= 10) {
            java.time.LocalDate next = java.time.LocalDate.parse(onTime.substring(0, 10));
            while (!next.isAfter(java.time.LocalDate.now())) {
                next = next.plusYears(1);
            }
            out.addProperty("annualInspectDate", next + " 00:00:00");
        }
        String inspect = Json.str(out, "annualInspectDate");
        out.addProperty("nextInspect", inspect.length() > 10 ? inspect.substring(0, 10) : inspect);
        out.addProperty("nextInsurance", Json.str(side(store, "carInsurance", Json.str(out, "id")), "policyExpiryDate"));
        String due = maintainDue(store, Json.str(out, "id"));
        if (!due.isEmpty()) {
            out.addProperty("nextMaintain", due);
        }
    }

    /** the mileage of the car's last maintenance: the one set on the car or the highest of its maintenance records */
    static double lastMaintain(Store store, String carId) {
        double last = num(side(store, "carMaintain", carId), "drivingRange");
        for (JsonObject m : all(store.table("carMaintains"), "carId", carId)) {
            last = Math.max(last, num(m, "drivingRange"));
        }
        return last;
    }

    /** the mileage at which the next maintenance is due (last + interval), "" without an interval */
    static String maintainDue(Store store, String carId) {
        double gap = num(side(store, "carMaintain", carId), "drivingRangeGap");
        return gap > 0 ? km(lastMaintain(store, carId) + gap) : "";
    }

    /** a mileage as the car's own figures are written: 15000, 15000.5 */
    static String km(double v) {
        return java.math.BigDecimal.valueOf(v).stripTrailingZeros().toPlainString();
    }

    static String defaultCarOf(Store store, String userId) {
        Store.Account a = store.accounts.get(userId);
        return a == null ? "" : a.defaultCar;
    }

    static void setDefaultCar(Store store, String userId, String carId) {
        Store.Account a = store.accounts.get(userId);
        if (a != null) {
            a.defaultCar = carId;
        }
    }

    /** car.json of the stand-in's folder: brands, series (by brand), types, icons, areas */
    static JsonObject seed(Store store) {
        List<JsonObject> t = store.table("car.seed");
        synchronized (t) {
            if (t.isEmpty()) {
                JsonObject data = new JsonObject();
                Path file = store.dataFileDir == null ? null : store.dataFileDir.resolveSibling("car.json");
                if (file != null && Files.exists(file)) {
                    try {
                        data = new JsonParser().parse(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)).getAsJsonObject();
                    } catch (IOException e) {
                        throw new IllegalStateException(e);
                    }
                }
                for (String key : new String[]{"brands", "series", "icons", "areas"}) {
                    if (!data.has(key)) {
                        data.add(key, new JsonArray());
                    }
                }
                t.add(data);
            }
            return t.get(0);
        }
    }

    // ---- cars ----

    /** AddCar: type "0" asks the owner of the car with that plate to share it (228, or 139) */
    static JsonObject addCar(JsonObject req, Handler.Call call) throws ApiError {
        String userId = user(req, call);
        JsonObject car = objOrEmpty(req, "car");
        String plate = Json.str(car, "plateNumber").trim().toUpperCase(Locale.ROOT);
        if (plate.isEmpty()) {
            throw new ApiError(PLATE_EMPTY, "车牌号为空");
        }
        List<JsonObject> cars = call.store.table("cars");
        JsonObject existing = find(cars, "plateNumber", plate);
        if ("0".equals(Json.str(req, "type"))) {
            if (existing == null || userId.equals(Json.str(existing, "userId"))) {
                throw new ApiError(CAR_NOT_FOUND, "该车辆不存在");
            }
            JsonObject apply = Json.obj("id", call.store.nextId(), "carId", Json.str(existing, "id"), "userId", userId,
                    "type", "0", "state", "0", "createDate", now());
            call.store.table("carApplies").add(apply);
            JsonObject answer = new JsonObject();
            answer.addProperty("resultCode", APPLY_SENT);
            answer.addProperty("errorMessage", "车辆申请发送成功");
            return answer;
        }
        if (existing != null) {
            throw new ApiError(PLATE_EXISTS, "车牌号已存在");
        }
        String id = call.store.nextId();
        car.addProperty("id", id);
        car.addProperty("plateNumber", plate);
        car.addProperty("userId", userId);
        car.addProperty("creatorId", userId);
        Store.Account a = call.store.accounts.get(userId);
        car.addProperty("creatorName", a == null ? "" : a.nickname);
        if (!car.has("hasTerminal") || Json.str(car, "hasTerminal").isEmpty()) {
            car.addProperty("hasTerminal", "0");
        }
        car.add("terminals", new JsonArray());
        icon(call.store, car);
        cars.add(car);
        saveSide(call.store, id, req);
        if (defaultCarOf(call.store, userId).isEmpty() || all(cars, "userId", userId).size() == 1) {
            setDefaultCar(call.store, userId, id);
        }
        return Json.obj("car", carOut(call.store, car, userId));
    }

    /** the car picture the app sends is the id of a ListCarIcon icon (CarImgActivity): the car keeps that icon, path included */
    static void icon(Store store, JsonObject car) {
        JsonElement sent = car.get("icon");
        String id = sent != null && sent.isJsonObject() ? Json.str(sent.getAsJsonObject(), "id") : "";
        for (JsonElement e : seed(store).getAsJsonArray("icons")) {
            if (!id.isEmpty() && id.equals(Json.str(e.getAsJsonObject(), "id"))) {
                car.add("icon", e.deepCopy());
            }
        }
    }

    /** keeps the insurance and maintenance settings sent with AddCar/EditCar for the car */
    static void saveSide(Store store, String carId, JsonObject req) {
        for (String key : new String[]{"carInsurance", "carMaintain"}) {
            JsonObject data = objOrEmpty(req, key);
            List<JsonObject> t = store.table(key + "Settings");
            synchronized (t) {
                t.removeIf(o -> carId.equals(Json.str(o, "carId")));
                data.addProperty("carId", carId);
                t.add(data);
            }
        }
    }

    static JsonObject side(Store store, String key, String carId) {
        JsonObject o = find(store.table(key + "Settings"), "carId", carId);
        o = o == null ? Json.obj("carId", carId) : o.deepCopy();
        String effective = Json.str(o, "policyEffectiveDate");
        if (effective.length() >= 10) {
            // 保险期一年: 到期日为生效日一年后的前一天
            o.addProperty("policyExpiryDate", java.time.LocalDate.parse(effective.substring(0, 10)).plusYears(1).minusDays(1).toString());
        }
        return o;
    }

    static JsonObject listCar(JsonObject req, Handler.Call call) throws ApiError {
        String userId = user(req, call);
        JsonArray own = new JsonArray();
        JsonArray other = new JsonArray();
        for (JsonObject car : new ArrayList<>(call.store.table("cars"))) {
            if (userId.equals(Json.str(car, "userId"))) {
                own.add(carOut(call.store, car, userId));
            } else if (shared(call.store, car, userId)) {
                other.add(carOut(call.store, car, userId));
            }
        }
        JsonArray appeal = new JsonArray();
        for (JsonObject ap : all(call.store.table("carAppeals"), "userId", userId)) {
            if (!"1".equals(Json.str(ap, "state")) && !"3".equals(Json.str(ap, "state"))) {
                appeal.add(Json.obj("id", Json.str(ap, "id"), "plateNumber", Json.str(ap, "plateNumber"),
                        "plateNumberType", Json.str(ap, "plateNumberType"), "vin", Json.str(ap, "vin"),
                        "engineNumber", Json.str(ap, "engineNumber")));
            }
        }
        return Json.obj("ownCars", own, "otherCars", other, "appealCars", appeal);
    }

    static JsonObject queryCarInfo(JsonObject req, Handler.Call call) throws ApiError {
        JsonObject car;
        if (Json.str(req, "carId").isEmpty() && !Json.str(req, "plateNumber").isEmpty()) {
            user(req, call);
            car = find(call.store.table("cars"), "plateNumber", Json.str(req, "plateNumber").toUpperCase(Locale.ROOT));
            if (car == null) {
                throw new ApiError(CAR_NOT_FOUND, "该车辆不存在");
            }
        } else {
            car = ownCar(req, call);
        }
        String id = Json.str(car, "id");
        return Json.obj("car", carOut(call.store, car, call.userId(req)),
                "carInsurance", side(call.store, "carInsurance", id),
                "carMaintain", side(call.store, "carMaintain", id));
    }

    static JsonObject editCar(JsonObject req, Handler.Call call) throws ApiError {
        String userId = user(req, call);
        JsonObject sent = objOrEmpty(req, "car");
        JsonObject car = find(call.store.table("cars"), "id", Json.str(sent, "id"));
        if (car == null || !userId.equals(Json.str(car, "userId"))) {
            throw new ApiError(CAR_NOT_FOUND, "该车辆不存在");
        }
        String plate = Json.str(sent, "plateNumber").trim().toUpperCase(Locale.ROOT);
        if (plate.isEmpty()) {
            throw new ApiError(PLATE_EMPTY, "车牌号为空");
        }
        JsonObject other = find(call.store.table("cars"), "plateNumber", plate);
        if (other != null && other != car) {
            throw new ApiError(PLATE_EXISTS, "车牌号已存在");
        }
        for (Map.Entry<String, JsonElement> e : sent.entrySet()) {
            if (!e.getKey().equals("id") && !e.getKey().equals("userId") && !e.getKey().equals("creatorId")
                    && !e.getKey().equals("hasTerminal") && !e.getKey().equals("terminals")) {
                car.add(e.getKey(), e.getValue());
            }
        }
        car.addProperty("plateNumber", plate);
        icon(call.store, car);
        saveSide(call.store, Json.str(car, "id"), req);
        if ("1".equals(Json.str(sent, "defaultCar"))) {
            setDefaultCar(call.store, userId, Json.str(car, "id"));
        }
        String id = Json.str(car, "id");
        return Json.obj("car", carOut(call.store, car, userId),
                "carInsurance", side(call.store, "carInsurance", id),
                "carMaintain", side(call.store, "carMaintain", id));
    }

    /** RemoveCar: the owner deletes the car, a friend stops sharing it */
    static JsonObject removeCar(JsonObject req, Handler.Call call) throws ApiError {
        String userId = user(req, call);
        JsonObject car = ownCar(req, call);
        String carId = Json.str(car, "id");
        if (userId.equals(Json.str(car, "userId"))) {
            call.store.table("cars").remove(car);
            call.store.table("carApplies").removeIf(a -> carId.equals(Json.str(a, "carId")));
        } else {
            call.store.table("carApplies").removeIf(a -> carId.equals(Json.str(a, "carId")) && userId.equals(Json.str(a, "userId")));
        }
        if (carId.equals(defaultCarOf(call.store, userId))) {
            List<JsonObject> left = all(call.store.table("cars"), "userId", userId);
            setDefaultCar(call.store, userId, left.isEmpty() ? "" : Json.str(left.get(0), "id"));
        }
        return Json.obj("defaultCarId", defaultCarOf(call.store, userId));
    }

    /** CreateCarApply: ask the owner to share the car (type "0") or to hand it over (type "1") */
    static JsonObject createCarApply(JsonObject req, Handler.Call call) throws ApiError {
        String userId = user(req, call);
        JsonObject car = find(call.store.table("cars"), "id", Json.str(req, "carId"));
        if (car == null || userId.equals(Json.str(car, "userId"))) {
            throw new ApiError(CAR_NOT_FOUND, "该车辆不存在");
        }
        call.store.table("carApplies").add(Json.obj("id", call.store.nextId(), "carId", Json.str(car, "id"),
                "userId", userId, "type", Json.str(req, "type"), "state", "0", "createDate", now()));
        return new JsonObject();
    }

    /** ListCarApply: the applications for the caller's car: shared ("1"), waiting, to own the car */
    static JsonObject listCarApply(JsonObject req, Handler.Call call) throws ApiError {
        String userId = user(req, call);
        JsonObject car = ownCar(req, call);
        if (!userId.equals(Json.str(car, "userId"))) {
            throw new ApiError(CAR_NOT_FOUND, "该车辆不存在");
        }
        return applyLists(call.store, car, userId);
    }

    /** the car's applications as ListCarApply answers them (also the answer of Agree/Reject) */
    static JsonObject applyLists(Store store, JsonObject car, String userId) {
        JsonArray authorized = new JsonArray();
        JsonArray unauthorized = new JsonArray();
        JsonArray beOwner = new JsonArray();
        for (JsonObject a : all(store.table("carApplies"), "carId", Json.str(car, "id"))) {
            Store.Account who = store.accounts.get(Json.str(a, "userId"));
            JsonObject out = Json.obj("applyId", Json.str(a, "id"), "state", Json.str(a, "state"),
                    "name", who == null ? "" : who.nickname, "head", who == null ? "" : who.head,
                    "applyInfo", Json.str(a, "createDate"));
            if ("1".equals(Json.str(a, "state"))) {
                authorized.add(out);
            } else if ("0".equals(Json.str(a, "state"))) {
                ("1".equals(Json.str(a, "type")) ? beOwner : unauthorized).add(out);
            }
        }
        return Json.obj("userId", userId, "carId", Json.str(car, "id"), "authorizedCarApplyDatas", authorized,
                "unauthorizedCarApplyDatas", unauthorized, "beCarOwnerCarApplyDatas", beOwner);
    }

    /** Agree ("1") / Reject ("2") an application for the caller's car; null deletes it */
    static JsonObject answerApply(JsonObject req, Handler.Call call, String state) throws ApiError {
        String userId = user(req, call);
        JsonObject apply = find(call.store.table("carApplies"), "id", Json.str(req, "applyId"));
        if (Json.str(req, "applyId").isEmpty()) {
            throw new ApiError("229", "车辆申请ID为空");
        }
        if (apply == null) {
            throw new ApiError("230", "车辆申请不存在");
        }
        JsonObject car = find(call.store.table("cars"), "id", Json.str(apply, "carId"));
        boolean owner = car != null && userId.equals(Json.str(car, "userId"));
        if (!owner && !userId.equals(Json.str(apply, "userId"))) {
            throw new ApiError(CAR_NOT_FOUND, "该车辆不存在");
        }
        if (state == null) {
            call.store.table("carApplies").remove(apply);
        } else {
            if (!owner) {
                throw new ApiError(CAR_NOT_FOUND, "该车辆不存在");
            }
            apply.addProperty("state", state);
            if ("1".equals(state) && "1".equals(Json.str(apply, "type"))) {
                // 转让: 申请人成为车主
                car.addProperty("userId", Json.str(apply, "userId"));
            }
        }
        // the owner gets the car's applications as they are now (PrivacySettingListActivity rebuilds the car's rows from them)
        return owner ? applyLists(call.store, car, userId) : Json.obj("userId", Json.str(apply, "userId"), "carId", Json.str(apply, "carId"));
    }

    /** ListDrivers: the driver names kept on the caller's cars */
    static JsonObject listDrivers(JsonObject req, Handler.Call call) throws ApiError {
        String userId = user(req, call);
        List<String> names = new ArrayList<>();
        for (JsonObject car : new ArrayList<>(call.store.table("cars"))) {
            if (userId.equals(Json.str(car, "userId")) || shared(call.store, car, userId)) {
                String name = Json.str(car, "driverName");
                if (!name.isEmpty() && !names.contains(name)) {
                    names.add(name);
                }
            }
        }
        return Json.obj("driverNames", names);
    }

    static JsonObject querySeries(JsonObject req, Handler.Call call) {
        String brand = Json.str(req, "brand");
        JsonArray series = new JsonArray();
        JsonArray serieDatas = new JsonArray();
        for (JsonElement e : seed(call.store).getAsJsonArray("series")) {
            JsonObject s = e.getAsJsonObject();
            if (brand.equals(Json.str(s, "brand"))) {
                series.add(Json.str(s, "name"));
                serieDatas.add(s);
            }
        }
        return Json.obj("series", series, "serieDatas", serieDatas, "seriesMap", Json.obj(brand, series));
    }

    static JsonObject queryType(JsonObject req, Handler.Call call) {
        JsonArray types = new JsonArray();
        for (JsonElement e : seed(call.store).getAsJsonArray("series")) {
            JsonObject s = e.getAsJsonObject();
            if (Json.str(req, "brand").equals(Json.str(s, "brand")) && Json.str(req, "series").equals(Json.str(s, "name"))
                    && s.has("types")) {
                types.addAll(s.getAsJsonArray("types"));
            }
        }
        return Json.obj("types", types);
    }

    /** ListArea: the areas under areaId ("" for the provinces) */
    static JsonObject listArea(JsonObject req, Handler.Call call) {
        String parent = Json.str(req, "areaId");
        JsonArray out = new JsonArray();
        for (JsonElement e : seed(call.store).getAsJsonArray("areas")) {
            if (parent.equals(Json.str(e.getAsJsonObject(), "parentId"))) {
                out.add(e);
            }
        }
        return Json.obj("areaDatas", out);
    }

    // ---- state and control ----

    /** the state record of a car (what its terminal reported last), created empty */
    static JsonObject stateOf(Store store, JsonObject car) {
        List<JsonObject> t = store.table("carStates");
        synchronized (t) {
            JsonObject s = find(t, "carId", Json.str(car, "id"));
            if (s == null) {
                s = Json.obj("carId", Json.str(car, "id"), "latitude", "", "longitude", "", "speed", "0",
                        "direction", "0", "happenDate", "", "runningStatus", "0", "deviceStatus", "0", "address", "");
                t.add(s);
            }
            return s;
        }
    }

    static JsonArray bodyStates(Store store, String carId) {
        JsonArray out = new JsonArray();
        for (JsonObject b : all(store.table("carBodyStates"), "carId", carId)) {
            String ability = STATE_ABILITY.get(Json.str(b, "type"));
            out.add(Json.obj("type", Json.str(b, "type"), "value", Json.str(b, "value"), "id", Json.str(b, "id"),
                    "position", Json.str(b, "position"), "abilityId", ability == null ? "" : ability));
        }
        return out;
    }

    static JsonObject stateOut(Store store, JsonObject car, String userId) {
        JsonObject s = stateOf(store, car).deepCopy();
        s.addProperty("plateNumber", Json.str(car, "plateNumber"));
        s.addProperty("vin", Json.str(car, "vin"));
        s.addProperty("creatorId", Json.str(car, "creatorId"));
        s.addProperty("creatorName", Json.str(car, "creatorName"));
        s.addProperty("brandLogo", Json.str(car, "brandLogo"));
        s.addProperty("category", Json.str(car, "category"));
        s.add("car", carOut(store, car, userId));
        s.add("bodyStates", bodyStates(store, Json.str(car, "id")));
        return s;
    }

    static JsonObject listCarState(JsonObject req, Handler.Call call) throws ApiError {
        String userId = user(req, call);
        JsonArray own = new JsonArray();
        JsonArray other = new JsonArray();
        for (JsonObject car : new ArrayList<>(call.store.table("cars"))) {
            if (!hasTerminal(car)) {
                // 无终端的车没有状态 (HomePresenter 把有状态的车当作有终端)
                continue;
            } else if (userId.equals(Json.str(car, "userId"))) {
                own.add(stateOut(call.store, car, userId));
            } else if (shared(call.store, car, userId)) {
                other.add(stateOut(call.store, car, userId));
            }
        }
        JsonArray cars = new JsonArray();
        cars.addAll(own);
        cars.addAll(other);
        return Json.obj("ownCars", own, "otherCars", other, "cars", cars);
    }

    /** QueryCarStateEx: the last reported state; 142 without a terminal, 145 without a position */
    static JsonObject queryCarState(JsonObject req, Handler.Call call) throws ApiError {
        JsonObject car = ownCar(req, call);
        if (!hasTerminal(car)) {
            throw new ApiError(NO_TERMINAL, "该车辆未与终端设备绑定");
        }
        JsonObject s = stateOut(call.store, car, call.userId(req));
        if (Json.str(s, "latitude").isEmpty()) {
            throw new ApiError(NO_GPS, "无该车辆GPS数据");
        }
        JsonObject out = s.deepCopy();
        out.add("carState", s);
        out.add("controlStates", s.get("bodyStates"));
        out.add("icon", carOut(call.store, car, call.userId(req)).get("icon"));
        return out;
    }

    /** QueryCarAbility: the terminals of the car with their abilities (as bound) */
    static JsonObject queryCarAbility(JsonObject req, Handler.Call call) throws ApiError {
        JsonObject car = ownCar(req, call);
        JsonArray terminals = new JsonArray();
        JsonElement t = car.get("terminalAbilities");
        if (hasTerminal(car) && t != null && t.isJsonArray()) {
            terminals = t.getAsJsonArray();
        }
        return Json.obj("terminals", terminals);
    }

    static JsonObject queryBodyState(JsonObject req, Handler.Call call) throws ApiError {
        JsonObject car = ownCar(req, call);
        return Json.obj("bodyStates", bodyStates(call.store, Json.str(car, "id")));
    }

    /** CarControl: the command is kept for the terminal and the body state it sets is stored */
    static JsonObject carControl(JsonObject req, Handler.Call call) throws ApiError {
        JsonObject car = ownCar(req, call);
        if (!hasTerminal(car)) {
            throw new ApiError(NO_TERMINAL, "该车辆未与终端设备绑定");
        }
        String type = Json.str(req, "type");
        String command = Json.str(req, "command");
        if (type.isEmpty() || command.isEmpty()) {
            throw new ApiError(WRONG_INPUT, "指令不完整");
        }
        String carId = Json.str(car, "id");
        call.store.table("carControls").add(Json.obj("carId", carId, "type", type, "command", command,
                "userId", call.userId(req), "happenDate", now()));
        String stateType = ABILITY_STATE.get(type);
        if (stateType != null) {
            setBodyState(call.store, carId, stateType, command);
        }
        // the app shows this message once the command is sent (CarMapPresenter.findCar)
        String name = CONTROL_NAMES.get(type);
        return Json.obj("errorMessage", Json.str(car, "plateNumber") + " " + (name == null ? "控制" : name) + "指令已下发");
    }

    static void setBodyState(Store store, String carId, String type, String value) {
        List<JsonObject> t = store.table("carBodyStates");
        synchronized (t) {
            boolean found = false;
            for (JsonObject b : t) {
                if (carId.equals(Json.str(b, "carId")) && type.equals(Json.str(b, "type"))) {
                    // 同类的各部位(如四个车窗)一起改
                    b.addProperty("value", value);
                    found = true;
                }
            }
            if (found) {
                return;
            }
            t.add(Json.obj("carId", carId, "type", type, "value", value));
        }
    }

    /** ClearSosAlarm: the SOS state (type "96") of the car goes back to "0" */
    static JsonObject clearSos(JsonObject req, Handler.Call call) throws ApiError {
        JsonObject car = ownCar(req, call);
        setBodyState(call.store, Json.str(car, "id"), "96", "0");
        call.store.table("carControls").add(Json.obj("carId", Json.str(car, "id"), "type", "ClearSosAlarm",
                "command", "0", "userId", call.userId(req), "happenDate", now()));
        return new JsonObject();
    }

    // ---- fences ----

    static JsonObject fence(Handler.Call call, String fenceId) throws ApiError {
        JsonObject f = find(call.store.table("fences"), "id", fenceId);
        if (f == null || !call.sessionUserId.isEmpty() && !call.sessionUserId.equals(Json.str(f, "creatorId"))) {
            throw new ApiError(NO_DATA, "围栏不存在");
        }
        return f.deepCopy();
    }

    static JsonObject listFence(JsonObject req, Handler.Call call) throws ApiError {
        String userId = user(req, call);
        JsonArray out = new JsonArray();
        for (JsonObject f : all(call.store.table("fences"), "creatorId", userId)) {
            if (Json.str(req, "category").isEmpty() || Json.str(req, "category").equals(Json.str(f, "category"))) {
                out.add(f.deepCopy());
            }
        }
        return Json.obj("fences", out);
    }

    /** CreateFence / UpdateFence: the fence as sent, checked for its shape's fields (225) */
    static JsonObject saveFence(JsonObject req, Handler.Call call, boolean create) throws ApiError {
        String userId = user(req, call);
        JsonObject sent = objOrEmpty(req, "fence");
        if (Json.str(sent, "name").isEmpty()) {
            throw new ApiError(FENCE_INCOMPLETE, "围栏信息不完整");
        }
        String type = Json.str(sent, "type");
        boolean complete;
        switch (type) {
            case "0":
                complete = !Json.str(sent, "circleLat").isEmpty() && !Json.str(sent, "circleLng").isEmpty()
                        && !Json.str(sent, "radius").isEmpty();
                break;
            case "1":
                complete = !Json.str(sent, "rectLat1").isEmpty() && !Json.str(sent, "rectLat3").isEmpty();
                break;
            default:
                complete = !Json.str(sent, "areaId").isEmpty() || !Json.str(sent, "polygon").isEmpty();
        }
        if (!complete) {
            throw new ApiError(FENCE_INCOMPLETE, "围栏信息不完整");
        }
        if (!Json.str(sent, "areaId").isEmpty()) {
            for (JsonElement e : seed(call.store).getAsJsonArray("areas")) {
                if (Json.str(sent, "areaId").equals(Json.str(e.getAsJsonObject(), "id"))) {
                    sent.add("areaData", e);
                    sent.addProperty("fullName", Json.str(e.getAsJsonObject(), "fullName"));
                }
            }
        }
        List<JsonObject> fences = call.store.table("fences");
        if (create) {
            if (Json.str(sent, "category").isEmpty()) {
                // 个人围栏; "1" 为车队围栏
                sent.addProperty("category", "0");
            }
            sent.addProperty("id", call.store.nextId());
            sent.addProperty("creatorId", userId);
            fences.add(sent);
            return Json.obj("fence", sent);
        }
        JsonObject old = fence(call, Json.str(sent, "id"));
        JsonObject stored = find(fences, "id", Json.str(old, "id"));
        for (Map.Entry<String, JsonElement> e : sent.entrySet()) {
            if (!e.getKey().equals("id") && !e.getKey().equals("creatorId")) {
                stored.add(e.getKey(), e.getValue());
            }
        }
        return Json.obj("fence", stored);
    }

    static JsonObject deleteFence(JsonObject req, Handler.Call call) throws ApiError {
        user(req, call);
        JsonObject f = fence(call, Json.str(req, "fenceId"));
        call.store.table("fences").removeIf(o -> Json.str(f, "id").equals(Json.str(o, "id")));
        return new JsonObject();
    }

    // ---- tracks and statistics ----

    static boolean inRange(String time, String begin, String end) {
        return (begin.isEmpty() || time.compareTo(begin) >= 0) && (end.isEmpty() || time.compareTo(end) <= 0);
    }

    static List<JsonObject> tracks(Handler.Call call, JsonObject car, String begin, String end) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : all(call.store.table("carTracks"), "carId", Json.str(car, "id"))) {
            if (inRange(Json.str(t, "beginTime"), begin, end)) {
                out.add(t);
            }
        }
        out.sort((a, b) -> Json.str(b, "beginTime").compareTo(Json.str(a, "beginTime")));
        return out;
    }

    static double num(JsonObject o, String key) {
        try {
            return Double.parseDouble(Json.str(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String fmt(double v) {
        return String.format(Locale.ROOT, "%.1f", v);
    }

    /** sums of the tracks: mileage (km), time (h, as the app labels a track's totalTime), oil, cost, averages */
    static JsonObject totals(List<JsonObject> list) {
        double mileage = 0, time = 0, oil = 0, cost = 0, score = 0;
        Map<Integer, Integer> actions = new HashMap<>();
        for (JsonObject t : list) {
            mileage += num(t, "mileage");
            time += num(t, "totalTime");
            oil += num(t, "totalOil");
            cost += num(t, "oilCost");
            score += num(t, "score");
            JsonElement m = t.get("drivingActionMap");
            if (m != null && m.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : m.getAsJsonObject().entrySet()) {
                    actions.merge(Integer.valueOf(e.getKey()), e.getValue().getAsInt(), Integer::sum);
                }
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("mileage", fmt(mileage));
        o.addProperty("totalTime", fmt(time));
        o.addProperty("totalOil", fmt(oil));
        o.addProperty("oilCost", fmt(cost));
        o.addProperty("avgOil", fmt(mileage > 0 ? oil * 100 / mileage : 0));
        o.addProperty("avgSpeed", fmt(time > 0 ? mileage / time : 0));
        o.addProperty("score", fmt(list.isEmpty() ? 0 : score / list.size()));
        for (int kind = 0; kind < ACTION_KINDS; kind++) {
            actions.putIfAbsent(kind, 0);
        }
        o.add("drivingActionMap", Json.GSON.toJsonTree(actions));
        return o;
    }

    /**
     * A track as the app reads it: its stored data with the figures computed from it (mileage from
     * its points and time from its begin and end when the terminal sent none, the averages, a count
     * for every kind of driving action) and whether the car's model is known (patternMatching).
     */
    static JsonObject trackOut(Store store, JsonObject car, JsonObject t) {
        JsonObject out = t.deepCopy();
        JsonElement points = t.get("points");
        if (Json.str(t, "mileage").isEmpty() && points != null && points.isJsonArray()) {
            double km = 0;
            JsonObject last = null;
            for (JsonElement e : points.getAsJsonArray()) {
                JsonObject p = e.getAsJsonObject();
                if (last != null) {
                    km += distanceKm(num(last, "latitude"), num(last, "longitude"), num(p, "latitude"), num(p, "longitude"));
                }
                last = p;
            }
            out.addProperty("mileage", fmt(km));
        }
        String begin = Json.str(t, "beginTime");
        String end = Json.str(t, "endTime");
        if (Json.str(t, "totalTime").isEmpty() && begin.length() >= 19 && end.length() >= 19) {
            out.addProperty("totalTime", hours(begin, end));
        }
        // stopTime (停留): how long the car stood at the trip's end, until its next trip began (or until now)
        String next = "";
        for (JsonObject o : all(store.table("carTracks"), "carId", Json.str(car, "id"))) {
            String b = Json.str(o, "beginTime");
            if (b.compareTo(end) >= 0 && (next.isEmpty() || b.compareTo(next) < 0)) {
                next = b;
            }
        }
        if (next.isEmpty()) {
            next = now();
        }
        if (Json.str(t, "stopTime").isEmpty() && end.length() >= 19 && next.length() >= 19 && next.compareTo(end) >= 0) {
            out.addProperty("stopTime", hours(end, next) + "h");
        }
        JsonObject figures = totals(java.util.Collections.singletonList(out));
        if (!Json.str(out, "totalOil").isEmpty()) {
            out.addProperty("avgOil", Json.str(figures, "avgOil"));
        }
        out.addProperty("avgSpeed", Json.str(figures, "avgSpeed"));
        out.add("drivingActionMap", figures.get("drivingActionMap"));
        out.addProperty("patternMatching", patternMatching(store, car));
        return out;
    }

    /** the hours from one stored time (yyyy-MM-dd HH:mm:ss) to another, as the app shows them */
    static String hours(String from, String to) {
        long seconds = java.time.Duration.between(java.time.LocalDateTime.parse(from.substring(0, 19).replace(' ', 'T')),
                java.time.LocalDateTime.parse(to.substring(0, 19).replace(' ', 'T'))).getSeconds();
        return fmt(seconds / 3600.0);
    }

    /** km between two points (haversine) */
    static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }

    /** "1" when the car's brand and series are a model of car.json (its fuel figures can be read), else "0" */
    static String patternMatching(Store store, JsonObject car) {
        for (JsonElement e : seed(store).getAsJsonArray("series")) {
            if (Json.str(car, "brand").equals(Json.str(e.getAsJsonObject(), "brand"))
                    && Json.str(car, "series").equals(Json.str(e.getAsJsonObject(), "name"))) {
                return "1";
            }
        }
        return "0";
    }

    static JsonObject trackList(JsonObject req, Handler.Call call) throws ApiError {
        JsonObject car = ownCar(req, call);
        List<JsonObject> list = tracks(call, car, Json.str(req, "beginTime"), Json.str(req, "endTime"));
        List<JsonObject> trips = new ArrayList<>();
        JsonArray summaries = new JsonArray();
        for (JsonObject t : list) {
            JsonObject s = trackOut(call.store, car, t);
            s.remove("points");
            trips.add(s);
            summaries.add(s);
        }
        JsonObject out = totals(trips);
        out.add("carTracks", summaries);
        out.addProperty("patternMatching", patternMatching(call.store, car));
        return out;
    }

    static JsonObject queryTrack(JsonObject req, Handler.Call call) throws ApiError {
        user(req, call);
        JsonObject t = find(call.store.table("carTracks"), "id", Json.str(req, "trackId"));
        if (t == null) {
            throw new ApiError(NO_DATA, "无该车辆数据");
        }
        JsonObject car = find(call.store.table("cars"), "id", Json.str(t, "carId"));
        if (car == null || !(call.userId(req).equals(Json.str(car, "userId")) || shared(call.store, car, call.userId(req)))) {
            throw new ApiError(CAR_NOT_FOUND, "该车辆不存在");
        }
        return trackOut(call.store, car, t);
    }

    /** QueryCarTrackMerge: the tracks of the period as one, oldest first */
    static JsonObject trackMerge(JsonObject req, Handler.Call call) throws ApiError {
        JsonObject car = ownCar(req, call);
        List<JsonObject> list = tracks(call, car, Json.str(req, "beginTime"), Json.str(req, "endTime"));
        if (list.isEmpty()) {
            throw new ApiError(NO_DATA, "无该车辆数据");
        }
        JsonObject out = totals(list);
        JsonArray points = new JsonArray();
        JsonArray actions = new JsonArray();
        JsonArray parkings = new JsonArray();
        for (int i = list.size() - 1; i >= 0; i--) {
            JsonObject t = list.get(i);
            for (String[] k : new String[][]{{"points", ""}, {"drivingActions", ""}, {"parkings", ""}}) {
                JsonElement e = t.get(k[0]);
                if (e != null && e.isJsonArray()) {
                    (k[0].equals("points") ? points : k[0].equals("drivingActions") ? actions : parkings).addAll(e.getAsJsonArray());
                }
            }
        }
        JsonObject first = list.get(list.size() - 1);
        JsonObject last = list.get(0);
        out.addProperty("id", Json.str(car, "id"));
        out.addProperty("beginTime", Json.str(first, "beginTime"));
        out.addProperty("beginAddress", Json.str(first, "beginAddress"));
        out.addProperty("endTime", Json.str(last, "endTime"));
        out.addProperty("endAddress", Json.str(last, "endAddress"));
        out.add("points", points);
        out.add("drivingActions", actions);
        out.add("parkings", parkings);
        out.addProperty("patternMatching", patternMatching(call.store, car));
        return out;
    }

    static JsonObject latestTrack(JsonObject req, Handler.Call call) throws ApiError {
        JsonObject car = ownCar(req, call);
        List<JsonObject> list = tracks(call, car, "", "");
        if (list.isEmpty()) {
            throw new ApiError(NO_DATA, "无该车辆数据");
        }
        return Json.obj("carTrack", trackOut(call.store, car, list.get(0)));
    }

    /** DrivingStatistics: the sums of the tracks between beginTime and endTime */
    static JsonObject drivingStatistics(JsonObject req, Handler.Call call) throws ApiError {
        JsonObject car = ownCar(req, call);
        if (!hasTerminal(car)) {
            throw new ApiError(NO_TERMINAL, "该车辆未与终端设备绑定");
        }
        List<JsonObject> list = tracks(call, car, Json.str(req, "beginTime"), Json.str(req, "endTime"));
        JsonObject t = totals(list);
        JsonObject out = new JsonObject();
        out.addProperty("totalMiles", Json.str(t, "mileage"));
        out.addProperty("totalMilesOriginal", num(t, "mileage"));
        out.addProperty("driveTimes", Json.str(t, "totalTime"));
        out.addProperty("driveTimesOriginal", num(t, "totalTime"));
        for (String[] k : new String[][]{{"totalOil", "totalOil"}, {"avgOil", "avgOil"}, {"avgSpeed", "avgSpeed"}, {"oilCost", "oilCost"}}) {
            out.addProperty(k[0], Json.str(t, k[1]));
            out.addProperty(k[0] + "Original", num(t, k[1]));
        }
        out.addProperty("actualOil", Json.str(t, "totalOil"));
        out.addProperty("actualOilOriginal", num(t, "totalOil"));
        out.addProperty("idleOil", "0");
        out.addProperty("totalScore", Json.str(t, "score"));
        out.add("drivingActionMap", t.get("drivingActionMap"));
        out.addProperty("plateNumber", Json.str(car, "plateNumber"));
        out.addProperty("patternMatching", patternMatching(call.store, car));
        out.addProperty("date", Json.str(req, "beginTime"));
        // the week/month charts: one value a day from beginTime to endTime
        JsonArray consumption = new JsonArray();
        JsonArray range = new JsonArray();
        JsonArray time = new JsonArray();
        String begin = Json.str(req, "beginTime");
        String end = Json.str(req, "endTime");
        if (begin.length() >= 10 && end.length() >= 10) {
            for (java.time.LocalDate d = java.time.LocalDate.parse(begin.substring(0, 10));
                 !d.isAfter(java.time.LocalDate.parse(end.substring(0, 10))); d = d.plusDays(1)) {
                JsonObject day = totals(tracks(call, car, d + " 00:00:00", d + " 23:59:59"));
                consumption.add(Json.str(day, "avgOil"));
                range.add(Json.str(day, "mileage"));
                time.add(Json.str(day, "totalTime"));
            }
        }
        out.add("hundredConsumption", consumption);
        out.add("driveRange", range);
        out.add("driveTime", time);
        return out;
    }

    // ---- health check and faults ----

    /**
     * StartCarCheck, in the sense CarCheckUtil reads the codes: 142 without terminal, 202 when the
     * car is off (the last result is shown), 281 while a check started less than CHECK_SECONDS ago
     * runs (unless type "1", 继续检测, which starts a new one), else 100.
     */
    static JsonObject startCarCheck(JsonObject req, Handler.Call call) throws ApiError {
        JsonObject car = ownCar(req, call);
        if (!hasTerminal(car)) {
            throw new ApiError(NO_TERMINAL, "该车辆未与终端设备绑定");
        }
        JsonObject state = stateOf(call.store, car);
        if (!"1".equals(Json.str(state, "deviceStatus"))) {
            throw new ApiError(CAR_OFF, "车辆在熄火（停车，未知）状态，您将获得最近一次检测结果");
        }
        String since = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(System.currentTimeMillis() - CHECK_SECONDS * 1000L));
        for (JsonObject c : all(call.store.table("carChecks"), "carId", Json.str(car, "id"))) {
            if (Json.str(c, "happenDate").compareTo(since) > 0 && !"1".equals(Json.str(req, "type"))) {
                throw new ApiError(CHECK_RUNNING, "车辆正在检测");
            }
        }
        call.store.table("carChecks").add(Json.obj("carId", Json.str(car, "id"), "type", Json.str(req, "type"),
                "happenDate", now()));
        return new JsonObject();
    }

    static JsonObject latestFault(Handler.Call call, JsonObject car) throws ApiError {
        List<JsonObject> faults = all(call.store.table("carFaults"), "carId", Json.str(car, "id"));
        if (faults.isEmpty()) {
            throw new ApiError(NO_DATA, "无该车辆数据");
        }
        faults.sort((a, b) -> Json.str(b, "happenDate").compareTo(Json.str(a, "happenDate")));
        return faults.get(0).deepCopy();
    }

    /** QueryCarFaultList: the latest result the terminal reported for the car */
    static JsonObject faultList(JsonObject req, Handler.Call call) throws ApiError {
        JsonObject car = ownCar(req, call);
        if (!hasTerminal(car)) {
            throw new ApiError(NO_TERMINAL, "该车辆未与终端设备绑定");
        }
        return latestFault(call, car);
    }

    static JsonObject faultLatest(JsonObject req, Handler.Call call) throws ApiError {
        JsonObject car = ownCar(req, call);
        JsonObject f = latestFault(call, car);
        JsonArray warns = f.has("warns") && f.get("warns").isJsonArray() ? f.getAsJsonArray("warns") : new JsonArray();
        return Json.obj("carId", Json.str(car, "id"), "happenDate", Json.str(f, "happenDate"), "score", Json.str(f, "score"),
                "count", Json.str(f, "count"), "warnsCount", String.valueOf(warns.size()));
    }

    // ---- dash-cam media ----

    static JsonObject listDrivingRecord(JsonObject req, Handler.Call call) throws ApiError {
        JsonObject car = ownCar(req, call);
        List<JsonObject> list = all(call.store.table("drivingRecords"), "carId", Json.str(car, "id"));
        list.sort((a, b) -> Json.str(b, "beginTime").compareTo(Json.str(a, "beginTime")));
        String before = Json.str(req, "beginTime");
        int index = (int) num(req, "index");
        int count = Json.str(req, "count").isEmpty() ? list.size() : (int) num(req, "count");
        JsonArray out = new JsonArray();
        int skipped = 0;
        for (JsonObject r : list) {
            if (!before.isEmpty() && Json.str(r, "beginTime").compareTo(before) > 0) {
                continue;
            }
            if (skipped++ < index) {
                continue;
            }
            if (out.size() >= count) {
                break;
            }
            out.add(r.deepCopy());
        }
        return Json.obj("drivingRecords", out);
    }

    /** DrivingRecordShot: the request goes to the terminal (kept), which uploads the file later */
    static JsonObject drivingRecordShot(JsonObject req, Handler.Call call) throws ApiError {
        JsonObject car = ownCar(req, call);
        if (!hasTerminal(car)) {
            throw new ApiError(NO_TERMINAL, "该车辆未与终端设备绑定");
        }
        call.store.table("drivingRecordShots").add(Json.obj("carId", Json.str(car, "id"), "type", Json.str(req, "type"),
                "channelType", Json.str(req, "channelType"), "happenDate", now()));
        return new JsonObject();
    }

    static JsonObject deleteDrivingRecord(JsonObject req, Handler.Call call) throws ApiError {
        String userId = user(req, call);
        JsonElement ids = req.get("ids");
        if (ids == null || !ids.isJsonArray() || ids.getAsJsonArray().size() == 0) {
            throw new ApiError(WRONG_INPUT, "没有要删除的记录");
        }
        for (JsonElement id : ids.getAsJsonArray()) {
            JsonObject r = find(call.store.table("drivingRecords"), "id", id.getAsString());
            if (r == null) {
                continue;
            }
            JsonObject car = find(call.store.table("cars"), "id", Json.str(r, "carId"));
            if (car != null && userId.equals(Json.str(car, "userId"))) {
                call.store.table("drivingRecords").remove(r);
            }
        }
        return new JsonObject();
    }

    // ---- reminders ----

    /** QueryCarCheckExpire (type 0 annual inspection, 1 maintenance, 2 insurance): the car with its settings */
    static JsonObject queryCheckExpire(JsonObject req, Handler.Call call) throws ApiError {
        JsonObject car = ownCar(req, call);
        String id = Json.str(car, "id");
        JsonObject maintain = side(call.store, "carMaintain", id);
        // the car's mileage (at least that of its last maintenance) and the mileage the next maintenance is due at
        double now = Math.max(num(car, "drivingRange"), lastMaintain(call.store, id));
        maintain.addProperty("nowDrivingRange", now > 0 ? km(now) : "");
        maintain.addProperty("drivingRange", maintainDue(call.store, id));
        return Json.obj("car", carOut(call.store, car, call.userId(req)), "carMaintain", maintain,
                "carInsurance", side(call.store, "carInsurance", id));
    }

    /** UpdateCarCheckExpire: the reminder of the type (0 annual inspection, 1 maintenance, 2 insurance) is done */
    static JsonObject updateCheckExpire(JsonObject req, Handler.Call call) throws ApiError {
        JsonObject car = ownCar(req, call);
        String type = Json.str(req, "type");
        if (!type.equals("0") && !type.equals("1") && !type.equals("2")) {
            throw new ApiError(WRONG_INPUT, "类型错误");
        }
        car.addProperty("checkExpireDone" + type, now());
        if (type.equals("0")) {
            car.addProperty("annualInspectState", "0");
        }
        return new JsonObject();
    }

    // ---- maintenance records ----

    static JsonObject listMaintain(JsonObject req, Handler.Call call) throws ApiError {
        JsonObject car = ownCar(req, call);
        List<JsonObject> list = all(call.store.table("carMaintains"), "carId", Json.str(car, "id"));
        list.sort((a, b) -> Json.str(b, "happenDate").compareTo(Json.str(a, "happenDate")));
        double range = 0;
        for (JsonObject m : list) {
            range = Math.max(range, num(m, "drivingRange"));
        }
        JsonObject settings = side(call.store, "carMaintain", Json.str(car, "id"));
        double gap = num(settings, "drivingRangeGap");
        JsonArray out = new JsonArray();
        for (JsonObject m : list) {
            JsonObject o = m.deepCopy();
            // grouped by month under its header; each item named as the product it names
            o.addProperty("dateRange", Json.str(m, "happenDate").length() >= 7 ? Json.str(m, "happenDate").substring(0, 7) : "");
            if (o.has("implementedItems") && o.get("implementedItems").isJsonArray()) {
                for (JsonElement item : o.getAsJsonArray("implementedItems")) {
                    JsonObject product = find(products(call.store), "id", Json.str(item.getAsJsonObject(), "id"));
                    item.getAsJsonObject().addProperty("name", product == null ? "" : Json.str(product, "name"));
                }
            }
            out.add(o);
        }
        return Json.obj("car", carOut(call.store, car, call.userId(req)), "nowDrivingRange", fmt(range),
                "nextDrivingRange", gap > 0 ? fmt(range + gap) : "", "count", String.valueOf(list.size()),
                "carMaintains", out);
    }

    static JsonObject saveMaintain(JsonObject req, Handler.Call call, boolean create) throws ApiError {
        JsonObject sent = objOrEmpty(req, "carMaintain");
        JsonObject carReq = Json.obj("carId", Json.str(sent, "carId"), "userId", call.userId(req));
        JsonObject car = ownCar(carReq, call);
        if (Json.str(sent, "happenDate").isEmpty()) {
            throw new ApiError(WRONG_INPUT, "保养日期为空");
        }
        List<JsonObject> t = call.store.table("carMaintains");
        if (create) {
            sent.addProperty("id", call.store.nextId());
            sent.addProperty("userId", user(req, call));
            sent.addProperty("carId", Json.str(car, "id"));
            // "0": written by the owner, who may edit it ("1": by the shop, read only)
            sent.addProperty("mode", "0");
            t.add(sent);
            return new JsonObject();
        }
        JsonObject stored = find(t, "id", Json.str(sent, "id"));
        if (stored == null || !Json.str(car, "id").equals(Json.str(stored, "carId"))) {
            throw new ApiError(NO_DATA, "保养记录不存在");
        }
        for (Map.Entry<String, JsonElement> e : sent.entrySet()) {
            if (!e.getKey().equals("id") && !e.getKey().equals("carId") && !e.getKey().equals("userId")) {
                stored.add(e.getKey(), e.getValue());
            }
        }
        return new JsonObject();
    }

    /** the shop's products (maintenance items of type "2") of car.json */
    static List<JsonObject> products(Store store) {
        List<JsonObject> out = new ArrayList<>();
        JsonElement all = seed(store).get("products");
        if (all != null) {
            all.getAsJsonArray().forEach(p -> out.add(p.getAsJsonObject()));
        }
        return out;
    }

    static JsonObject listProductCategory(JsonObject req, Handler.Call call) {
        JsonArray out = new JsonArray();
        JsonElement all = seed(call.store).get("productCategorys");
        if (all != null) {
            for (JsonElement c : all.getAsJsonArray()) {
                if (Json.str(req, "type").isEmpty() || Json.str(req, "type").equals(Json.str(c.getAsJsonObject(), "type"))) {
                    out.add(c.deepCopy());
                }
            }
        }
        return Json.obj("productCategorys", out);
    }

    static JsonObject listProductByCategory(JsonObject req, Handler.Call call) {
        List<JsonObject> list = all(products(call.store), "categoryId", Json.str(req, "categoryId"));
        int index = (int) num(req, "index");
        int count = Json.str(req, "count").isEmpty() ? list.size() : (int) num(req, "count");
        JsonArray out = new JsonArray();
        list.subList(Math.min(index, list.size()), Math.min(index + count, list.size())).forEach(p -> out.add(p.deepCopy()));
        return Json.obj("products", out);
    }

    static JsonObject deleteMaintain(JsonObject req, Handler.Call call) throws ApiError {
        String userId = user(req, call);
        JsonObject stored = find(call.store.table("carMaintains"), "id", Json.str(req, "id"));
        if (stored == null || !userId.equals(Json.str(stored, "userId"))) {
            throw new ApiError(NO_DATA, "保养记录不存在");
        }
        call.store.table("carMaintains").remove(stored);
        return new JsonObject();
    }

    // ---- plate appeal ----

    /** CreateCarAppeal: the caller claims a plate that another account holds (state "0" pending) */
    static JsonObject createAppeal(JsonObject req, Handler.Call call) throws ApiError {
        String userId = user(req, call);
        JsonObject sent = objOrEmpty(req, "carAppeal");
        String plate = Json.str(sent, "plateNumber").trim().toUpperCase(Locale.ROOT);
        if (plate.isEmpty()) {
            throw new ApiError(PLATE_EMPTY, "车牌号为空");
        }
        JsonObject car = find(call.store.table("cars"), "plateNumber", plate);
        if (car == null || userId.equals(Json.str(car, "userId"))) {
            throw new ApiError(CAR_NOT_FOUND, "该车辆不存在");
        }
        sent.addProperty("plateNumber", plate);
        sent.addProperty("id", call.store.nextId());
        sent.addProperty("userId", userId);
        sent.addProperty("carId", Json.str(car, "id"));
        sent.addProperty("state", "0");
        sent.addProperty("createDate", now());
        call.store.table("carAppeals").add(sent);
        return new JsonObject();
    }

    static JsonObject queryAppeal(JsonObject req, Handler.Call call) throws ApiError {
        String userId = user(req, call);
        JsonObject ap = find(call.store.table("carAppeals"), "id", Json.str(req, "id"));
        if (ap == null || !userId.equals(Json.str(ap, "userId"))) {
            throw new ApiError(NO_DATA, "申诉不存在");
        }
        return Json.obj("carAppeal", ap.deepCopy());
    }

    /** UpdateCarAppeal: new proof for the caller's appeal of that plate, or its cancelling */
    static JsonObject updateAppeal(JsonObject req, Handler.Call call) throws ApiError {
        String userId = user(req, call);
        JsonObject sent = objOrEmpty(req, "carAppeal");
        String plate = Json.str(sent, "plateNumber").trim().toUpperCase(Locale.ROOT);
        for (JsonObject ap : all(call.store.table("carAppeals"), "userId", userId)) {
            if (plate.equals(Json.str(ap, "plateNumber")) || Json.str(sent, "id").equals(Json.str(ap, "id"))) {
                for (Map.Entry<String, JsonElement> e : sent.entrySet()) {
                    if (!e.getKey().equals("id") && !e.getKey().equals("userId") && !e.getKey().equals("state")) {
                        ap.add(e.getKey(), e.getValue());
                    }
                }
                // "3": the appeal is cancelled (CarAppealActivity.cancelAppeal); else pending again
                ap.addProperty("state", "3".equals(Json.str(sent, "state")) ? "3" : "0");
                return new JsonObject();
            }
        }
        throw new ApiError(NO_DATA, "申诉不存在");
    }

    // ---- move-car code ----

    /** QueryMoveCar: the move-car code bound to the caller (all fields "" while none is bound) */
    static JsonObject queryMoveCar(JsonObject req, Handler.Call call) throws ApiError {
        String userId = user(req, call);
        JsonObject m = find(call.store.table("moveCars"), "userId", userId);
        if (m == null) {
            return Json.obj("id", "", "code", "", "mobile", "", "path", "");
        }
        String path = "/upload/movecar/" + Json.str(m, "code") + ".png";
        qrPicture(call.store, path, "https://" + Json.str(call.store.cloudCenter, "domainName") + "/index.html?type=5&id=" + Json.str(m, "code"));
        return Json.obj("id", Json.str(m, "id"), "code", Json.str(m, "code"), "mobile", Json.str(m, "mobile"),
                "path", path);
    }

    /** writes the QR code of text as a PNG picture among the served files, at path */
    static void qrPicture(Store store, String path, String text) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
            BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < matrix.getWidth(); x++) {
                for (int y = 0; y < matrix.getHeight(); y++) {
                    image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            Path file = store.fileDir.resolve(path.substring(1));
            Files.createDirectories(file.getParent());
            ImageIO.write(image, "png", file.toFile());
        } catch (WriterException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** UpdateMoveCarBinding: binds a scanned move-car code (or changes its number) for the caller */
    static JsonObject updateMoveCar(JsonObject req, Handler.Call call) throws ApiError {
        String userId = user(req, call);
        String mobile = Json.str(req, "mobile");
        if (!mobile.matches("1\\d{10}")) {
            throw new ApiError("154", "手机号错误");
        }
        List<JsonObject> t = call.store.table("moveCars");
        synchronized (t) {
            JsonObject mine = find(t, "userId", userId);
            String code = Json.str(req, "moveCarCode");
            if (code.isEmpty()) {
                if (mine == null) {
                    throw new ApiError(WRONG_INPUT, "挪车码为空");
                }
                code = Json.str(mine, "code");
            }
            JsonObject bound = find(t, "code", code);
            if (bound == null && !printed(call.store, code)) {
                throw new ApiError(WRONG_INPUT, "挪车码不存在");
            }
            if (bound != null && !userId.equals(Json.str(bound, "userId"))) {
                throw new ApiError(WRONG_INPUT, "该挪车码已被绑定");
            }
            if (mine == null) {
                mine = Json.obj("id", call.store.nextId(), "userId", userId);
                t.add(mine);
            }
            mine.addProperty("code", code);
            mine.addProperty("mobile", mobile);
        }
        return new JsonObject();
    }

    /** whether code is one of the printed move-car stickers (moveCarCodes of car.json) */
    static boolean printed(Store store, String code) {
        return CommunityHandlers.strings(seed(store), "moveCarCodes").contains(code);
    }

    /** QueryMoveCarMobile: the number behind a scanned move-car code */
    static JsonObject queryMoveCarMobile(JsonObject req, Handler.Call call) throws ApiError {
        String code = Json.str(req, "moveCarCode");
        JsonObject m = find(call.store.table("moveCars"), "code", code);
        if (m == null) {
            if (!printed(call.store, code)) {
                throw new ApiError(WRONG_INPUT, "挪车码不存在");
            }
            // a printed sticker nobody bound has no number yet: the one who scans it may bind it
            return Json.obj("mobile", "");
        }
        String mobile = Json.str(m, "mobile");
        if (mobile.isEmpty()) {
            Store.Account a = call.store.accounts.get(Json.str(m, "userId"));
            mobile = a == null ? "" : a.mobile;
        }
        return Json.obj("mobile", mobile);
    }
}
