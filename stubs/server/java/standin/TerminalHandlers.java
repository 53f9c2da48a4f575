package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import standin.Handler.ApiError;

/**
 * The terminal area of the stand-in: binding a T-box or OBD dongle to a car by its
 * serial number, unbinding it, the terminal's abilities, its settings, upgrade files, T-box check
 * results and data flows, and the meter readings the terminal reported (CarMeter).
 * Field names are those of cn.melsavan.icfw.domain.request.ternimal and domain.response.
 * The devices the server knows are the table "devices" (seeded below when empty); a bound device
 * is listed on its car as "terminals" (TerminalData) and "terminalAbilities"
 * (TerminalAbilityData, read by CarHandlers' QueryCarAbility), with the car's hasTerminal "1".
 * Meter readings are the table "carMeters" (one CarMeterData per car, as the terminal last sent);
 * without one, CarMeter gives the speed of the car's last state report (CarHandlers' carStates).
 */
public final class TerminalHandlers {

    static final String SN_EMPTY = "131";
    static final String DEVICE_NOT_FOUND = "140";
    static final String ALREADY_BOUND = "141";
    static final String BOUND_ELSEWHERE = "158";
    static final String NO_UPGRADE = "602";

    private TerminalHandlers() {
    }

    public static void register(Map<String, Handler> methods) {
        methods.put("InputTerminalSn", TerminalHandlers::inputTerminalSn);
        methods.put("CarTerminalUnbinding", TerminalHandlers::unbind);
        methods.put("SetPriorityTerminal", TerminalHandlers::setPriority);
        methods.put("QueryCarHaveAbility", TerminalHandlers::haveAbility);
        methods.put("UpdateTerminal", TerminalHandlers::updateTerminal);
        methods.put("QueryTerminalUpgrade", (req, call) -> upgrade(req, call, "terminal"));
        methods.put("QueryEcuUpgrade", (req, call) -> upgrade(req, call, "ecu"));
        methods.put("FuelCalibration", TerminalHandlers::fuelCalibration);
        methods.put("QueryTBoxFaultList", (req, call) -> keep(req, call, "tboxChecks"));
        methods.put("UploadTboxDataFLow", (req, call) -> keep(req, call, "tboxDataFlows"));
        methods.put("CarMeter", TerminalHandlers::carMeter);
    }

    private static JsonObject ability(long id, String name, String ability, String category, String controlType) {
        return Json.obj("id", id, "name", name, "ability", ability, "abilityCategory", category, "controlType", controlType);
    }

    /**
     * Devices made by the dealer: one OBD dongle (Bluetooth: type "4" as TboxBindingActivity reads
     * it, terminaltypeId 5) and one T-box (type 12, whose check is the H5 page in CarCheckUtil).
     * Abilities carry the app's numeric codes (17 check, 18 data flow, 28 drive data, 48 lock,
     * 38 ignition, 40 window, 49 find car) and, for controls, the CarControl type
     * (CarHandlers.ABILITY_STATE).
     */
    static List<JsonObject> devices(Store store) {
        List<JsonObject> t = store.table("devices");
        synchronized (t) {
            if (t.isEmpty()) {
                JsonArray obd = new JsonArray();
                obd.add(ability(17, "车辆体检", "17", "诊断", ""));
                obd.add(ability(28, "行程与油耗", "28", "数据", ""));
                t.add(Json.obj("id", "T1001", "number", "OBD8080001", "name", "OBD 智能盒", "type", "4",
                        "terminaltypeId", 5, "terminaltype", "OBD", "supplier", "LMKJ", "version", "1.0",
                        "protocol", "ELM327", "communicationType", "蓝牙", "macAddress", "00:11:22:33:44:55",
                        "diagnoseType", "1", "status", "0", "abilities", obd, "controlAbilities", new JsonArray()));
                JsonArray control = new JsonArray();
                control.add(ability(48, "中控锁", "48", "控制", "11"));
                control.add(ability(38, "点火", "38", "控制", "10"));
                control.add(ability(40, "车窗", "40", "控制", "40"));
                control.add(ability(49, "寻车", "49", "控制", "13"));
                // the control grid (ControlPresenter) takes the controls from the ability list
                JsonArray tbox = control.deepCopy();
                tbox.add(ability(17, "车辆体检", "17", "诊断", ""));
                tbox.add(ability(18, "数据流", "18", "数据", ""));
                t.add(Json.obj("id", "T1002", "number", "TBOX000001", "name", "T-box", "type", "12",
                        "terminaltypeId", 12, "terminaltype", "T-box", "supplier", "LMKJ", "version", "1.0",
                        "protocol", "JT/T 808", "communicationType", "TCP", "macAddress", "00:11:22:33:44:66",
                        "diagnoseType", "2", "status", "0", "abilities", tbox, "controlAbilities", control));
            }
        }
        return t;
    }

    static JsonObject device(Store store, String key, String value) {
        for (JsonObject d : devices(store)) {
            if (value.equalsIgnoreCase(Json.str(d, key))) {
                return d;
            }
        }
        return null;
    }

    /** TerminalData as the app reads it */
    static JsonObject terminalData(JsonObject d, JsonObject car) {
        JsonObject out = Json.obj("id", Json.str(d, "id"), "number", Json.str(d, "number"), "name", Json.str(d, "name"),
                "type", Json.str(d, "type"), "supplier", Json.str(d, "supplier"), "version", Json.str(d, "version"),
                "protocol", Json.str(d, "protocol"), "status", Json.str(d, "status"),
                "carTerminalBindingId", Json.str(d, "id") + "-" + Json.str(car, "id"), "carId", Json.str(car, "id"),
                "carPlateNumber", Json.str(car, "plateNumber"), "macAddress", Json.str(d, "macAddress"),
                "communicationType", Json.str(d, "communicationType"), "simIccid", Json.str(d, "simIccid"),
                "diagnoseType", Json.str(d, "diagnoseType"));
        return out;
    }

    /** TerminalAbilityData as QueryCarAbility gives it */
    static JsonObject abilityData(JsonObject d, String priority) {
        return Json.obj("id", Json.str(d, "id"), "number", Json.str(d, "number"), "name", Json.str(d, "name"),
                "terminaltype", Json.str(d, "terminaltype"), "terminaltypeId", d.get("terminaltypeId").getAsLong(),
                "ability", d.get("abilities").deepCopy(), "controlAbilities", d.get("controlAbilities").deepCopy(),
                "description", Json.str(d, "name"), "priority", priority, "macAddress", Json.str(d, "macAddress"));
    }

    static JsonArray array(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || !e.isJsonArray()) {
            JsonArray a = new JsonArray();
            o.add(key, a);
            return a;
        }
        return e.getAsJsonArray();
    }

    static void removeById(JsonArray a, String id) {
        for (int i = a.size() - 1; i >= 0; i--) {
            if (a.get(i).isJsonObject() && id.equals(Json.str(a.get(i).getAsJsonObject(), "id"))) {
                a.remove(i);
            }
        }
    }

    /** InputTerminalSn: bind the device with serial number sn to the caller's car */
    static JsonObject inputTerminalSn(JsonObject req, Handler.Call call) throws ApiError {
        JsonObject car = CarHandlers.ownCar(req, call);
        String sn = Json.str(req, "sn").trim();
        if (sn.isEmpty()) {
            throw new ApiError(SN_EMPTY, "终端设备序号为空");
        }
        synchronized (call.store) {
            JsonObject d = device(call.store, "number", sn);
            if (d == null) {
                throw new ApiError(DEVICE_NOT_FOUND, "该终端设备不存在");
            }
            String carId = Json.str(car, "id");
            String boundCar = Json.str(d, "carId");
            if (carId.equals(boundCar)) {
                throw new ApiError(ALREADY_BOUND, "该车辆与终端设备已经绑定");
            }
            if (!boundCar.isEmpty()) {
                throw new ApiError(BOUND_ELSEWHERE, "该终端设备与其它车辆已经绑定");
            }
            d.addProperty("carId", carId);
            d.addProperty("status", "1");
            JsonArray terminals = array(car, "terminals");
            JsonArray abilities = array(car, "terminalAbilities");
            JsonObject td = terminalData(d, car);
            terminals.add(td);
            abilities.add(abilityData(d, abilities.size() == 0 ? "1" : "0"));
            car.addProperty("hasTerminal", "1");
            return Json.obj("terminal", td);
        }
    }

    /** CarTerminalUnbinding: the device leaves the car; the car keeps its other terminals */
    static JsonObject unbind(JsonObject req, Handler.Call call) throws ApiError {
        JsonObject car = CarHandlers.ownCar(req, call);
        String terminalId = Json.str(req, "terminalId");
        synchronized (call.store) {
            JsonObject d = device(call.store, "id", terminalId);
            if (d == null || !Json.str(car, "id").equals(Json.str(d, "carId"))) {
                throw new ApiError(CarHandlers.NO_TERMINAL, "该车辆未与终端设备绑定");
            }
            d.addProperty("carId", "");
            d.addProperty("status", "0");
            JsonArray terminals = array(car, "terminals");
            removeById(terminals, terminalId);
            removeById(array(car, "terminalAbilities"), terminalId);
            car.addProperty("hasTerminal", terminals.size() > 0 ? "1" : "0");
        }
        return new JsonObject();
    }

    /** SetPriorityTerminal: the terminal of the given type becomes the car's first choice */
    static JsonObject setPriority(JsonObject req, Handler.Call call) throws ApiError {
        JsonObject car = CarHandlers.ownCar(req, call);
        String type = Json.str(req, "type");
        boolean found = false;
        synchronized (call.store) {
            for (JsonElement e : array(car, "terminalAbilities")) {
                JsonObject a = e.getAsJsonObject();
                boolean match = type.equals(String.valueOf(a.get("terminaltypeId").getAsLong()));
                a.addProperty("priority", match ? "1" : "0");
                found |= match;
            }
        }
        if (!found) {
            throw new ApiError(CarHandlers.NO_TERMINAL, "该车辆未与终端设备绑定");
        }
        return new JsonObject();
    }

    /** QueryCarHaveAbility: is = "true" when a bound terminal has the ability id (DisplayCarView reads it so) */
    static JsonObject haveAbility(JsonObject req, Handler.Call call) throws ApiError {
        JsonObject car = CarHandlers.ownCar(req, call);
        String ability = Json.str(req, "ability");
        String is = "false";
        if (CarHandlers.hasTerminal(car)) {
            for (JsonElement e : array(car, "terminalAbilities")) {
                JsonObject a = e.getAsJsonObject();
                for (String list : new String[]{"ability", "controlAbilities"}) {
                    for (JsonElement ab : array(a, list)) {
                        if (ability.equals(Json.str(ab.getAsJsonObject(), "id"))) {
                            is = "true";
                        }
                    }
                }
            }
        }
        return Json.obj("is", is);
    }

    /** UpdateTerminal: the T-box settings the app wrote to the device are kept on the device */
    static JsonObject updateTerminal(JsonObject req, Handler.Call call) throws ApiError {
        CarHandlers.user(req, call);
        JsonObject d = device(call.store, "id", Json.str(req, "terminalId"));
        if (d == null) {
            throw new ApiError(DEVICE_NOT_FOUND, "该终端设备不存在");
        }
        synchronized (call.store) {
            for (String k : new String[]{"simNumer", "terminalNumber", "ecuMode", "ip", "port", "plate"}) {
                if (req.has(k)) {
                    d.addProperty(k, Json.str(req, k));
                }
            }
            d.addProperty("simIccid", Json.str(req, "simNumer"));
        }
        return new JsonObject();
    }

    /**
     * QueryTerminalUpgrade / QueryEcuUpgrade: the upgrade file held for this terminalId and number,
     * a file under upload/upgrade/(terminal|ecu)/terminalId/number/ of the stand-in's files
     * (uploaded or of the data folder), as its path and length; 602 without one.
     */
    static JsonObject upgrade(JsonObject req, Handler.Call call, String kind) throws ApiError {
        CarHandlers.user(req, call);
        String dir = "upload/upgrade/" + kind + "/" + Json.str(req, "terminalId") + "/" + Json.str(req, "number");
        for (Path root : new Path[]{call.store.fileDir, call.store.dataFileDir}) {
            Path d = root == null ? null : root.resolve(dir).normalize();
            if (d != null && d.startsWith(root) && Files.isDirectory(d)) {
                try (Stream<Path> files = Files.list(d)) {
                    Path f = files.filter(Files::isRegularFile).sorted().findFirst().orElse(null);
                    if (f != null) {
                        return Json.obj("path", "/" + dir + "/" + f.getFileName(), "length", String.valueOf(Files.size(f)));
                    }
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        throw new ApiError(NO_UPGRADE, "终端升级文件不存在");
    }

    /**
     * FuelCalibration (FuelCalibrationData): the engine of the car the terminal terminalSn is
     * bound to, from the car's exhaust or else its model name ("1.5L", "1.4T": capacity in ml,
     * engine type as EngineType's ordinal; 汽油/柴油 as OilType's ordinal). The combined figure is
     * left for the app to estimate from the capacity; figures the car doesn't give are "0", which
     * the app reads as none. 140 for an unknown terminal, 142 for one bound to no car.
     */
    static JsonObject fuelCalibration(JsonObject req, Handler.Call call) throws ApiError {
        JsonObject d = device(call.store, "number", Json.str(req, "terminalSn"));
        if (d == null) {
            throw new ApiError(DEVICE_NOT_FOUND, "该终端设备不存在");
        }
        JsonObject car = CarHandlers.find(call.store.table("cars"), "id", Json.str(d, "carId"));
        if (car == null) {
            throw new ApiError(CarHandlers.NO_TERMINAL, "该车辆未与终端设备绑定");
        }
        String model = Json.str(car, "exhaust") + " " + Json.str(car, "type") + " " + Json.str(car, "patternMatching");
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(\\d+(?:\\.\\d+)?)\\s*([LT])", java.util.regex.Pattern.CASE_INSENSITIVE).matcher(model);
        String capacity = "0";
        String engineType = "";
        if (m.find()) {
            double v = Double.parseDouble(m.group(1));
            capacity = String.valueOf(Math.round(v < 100 ? v * 1000 : v));
            engineType = m.group(2).equalsIgnoreCase("T") ? "1" : "2";
        }
        String oilType = model.contains("柴油") ? "2" : model.contains("汽油") ? "1" : "";
        return Json.obj("fuelCalibrationData", Json.obj("engineCapacity", capacity, "engineType", engineType,
                "urbanFuel", "0", "suburbFuel", "0", "combinedFuel", "", "oilType", oilType));
    }

    /** QueryTBoxFaultList / UploadTboxDataFLow: what the T-box read is kept for the car */
    static JsonObject keep(JsonObject req, Handler.Call call, String table) throws ApiError {
        CarHandlers.user(req, call);
        JsonObject row = req.deepCopy();
        row.remove("methodName");
        row.addProperty("happenDate", CarHandlers.now());
        call.store.table(table).add(row);
        return new JsonObject();
    }

    /** CarMeter: the meter readings the car's terminal last reported; 142 without a terminal */
    static JsonObject carMeter(JsonObject req, Handler.Call call) throws ApiError {
        JsonObject car = CarHandlers.ownCar(req, call);
        if (!CarHandlers.hasTerminal(car)) {
            throw new ApiError(CarHandlers.NO_TERMINAL, "该车辆未与终端设备绑定");
        }
        JsonObject meter = CarHandlers.find(call.store.table("carMeters"), "carId", Json.str(car, "id"));
        JsonObject out = Json.obj("oil", "", "totalOil", "", "remainingOil", "", "totalMiles", "", "avgOil", "",
                "voltage", "", "speed", "", "rotatedSpeed", "", "engineRunningTime", "", "engineWaterTemperature", "");
        if (meter != null) {
            for (Map.Entry<String, JsonElement> e : meter.entrySet()) {
                if (out.has(e.getKey())) {
                    out.add(e.getKey(), e.getValue().deepCopy());
                }
            }
        } else {
            // without a meter report, the speed of the car's last state report
            out.addProperty("speed", Json.str(CarHandlers.stateOf(call.store, car), "speed"));
        }
        return Json.obj("carMeterData", out);
    }
}
