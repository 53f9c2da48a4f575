/*
 * Builds a per-city description of plate-number driving restrictions: penalty, region, hours,
 * remarks and today's restricted tail numbers. Three paths fill the same seven string fields.
 * get(cityName) resolves a name to a code and fills hardcoded text, plus a num computed from the
 * current weekday or day of month. loadFrom(String) walks a JSON tree looking for a "result"
 * object. loadFrom(SharedPreferences) reads back what saveTo wrote under identical keys.
 */
package cn.melsavan.icfw.utils;

import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VehicleRestriction {
    /**
     * Maps short city names, without any suffix, to six-digit codes. get() compares against these
     * same code literals, so adding a city means adding both an entry here and a branch there.
     */
    private static Map<String, String> cityIds = new HashMap<String, String>() {{
        put("北京", "110100");
        put("南昌", "360100");
        put("长春", "220100");
        put("兰州", "620100");
        put("贵阳", "520100");
        put("成都", "510100");
        put("杭州", "330100");
        put("天津", "120100");
        put("武汉", "420100");
        put("哈尔滨", "230100");
    }};

    private String city = "";//城市名称
    private String cityId = "";//城市ID
    private String penalty = "";//处罚信息
    private String region = "";//限行区域
    /**
     * Depending on the source, holds a digit pair such as "3,8", a single digit, "单"/"双", or stays
     * empty when nothing is restricted today.
     */
    private String num = "";//限行尾号
    private String time = "";//限行时间
    private String remarks = "";//备注

    /**
     * Tries an exact match first, then retries with the last character dropped, so "北京市" becomes
     * "北京" and yields "110100". Null or empty input returns null, as does a name unknown both
     * ways; a one-character miss retries with "".
     */
    public static String getCityIdByName(String cityName) {
        String cityId = null;
        if (cityName != null && !cityName.isEmpty()) {
            cityId = cityIds.get(cityName);
            if (cityId == null || cityId.isEmpty()) {
                cityId = cityIds.get(cityName.substring(0, cityName.length() - 1));
            }
        }
        return cityId;
    }

    /**
     * Classifies only by the first character, so leading whitespace or any scalar text counts as
     * JSON_TYPE_ERROR; the rest of the string is not validated here.
     */
    public JSON_TYPE getJSONType(String value) {
        JSON_TYPE t = JSON_TYPE.JSON_TYPE_ERROR;
        char c;
        if (value == null || value.isEmpty()) {
            t = JSON_TYPE.JSON_TYPE_ERROR;
        } else {
            c = value.substring(0, 1).toCharArray()[0];
            if (c == '{') {
                t = JSON_TYPE.JSON_TYPE_OBJECT;
            } else if (c == '[') {
                t = JSON_TYPE.JSON_TYPE_ARRAY;
            } else {
                t = JSON_TYPE.JSON_TYPE_ERROR;
            }
        }

        return t;
    }

    /**
     * Recursively searches for a "result" key at any depth: arrays recurse into each element, and
     * other object keys recurse into their string value. Parse errors are printed and swallowed,
     * so malformed input leaves fields unchanged. Returns true only for a non-empty scalar string;
     * objects and arrays always return false.
     */
    private boolean decodeJSONObject(String value) {
        JSONObject jsonObject = null;
        String key;
        String subValue;
        Iterator<String> it;
        JSON_TYPE jsonType;
        JSONArray jsonArray = null;
        boolean ret = false;

        jsonType = getJSONType(value);
        if (jsonType == JSON_TYPE.JSON_TYPE_ARRAY) {
            try {
                jsonArray = new JSONArray(value);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        // getString stringifies nested objects, so each element is reparsed from
                        // text on the recursive call.
                        decodeJSONObject(jsonArray.getString(i));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (jsonType == JSON_TYPE.JSON_TYPE_OBJECT) {
            try {
                jsonObject = new JSONObject(value);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (jsonObject != null) {
                it = jsonObject.keys();
                while (it.hasNext()) {
                    try {
                        key = it.next();
                        if (!key.equals("result")) {
                            // Non-JSON values such as numbers or plain text come back as strings
                            // here and end the recursion in the scalar branch.
                            subValue = jsonObject.getString(key);
                            decodeJSONObject(subValue);
                        } else {
                            // Only the first element of "data" is read. If any getString below
                            // throws, fields assigned earlier keep their new values, the break is
                            // skipped, and the loop continues with the next key.
                            JSONObject result = new JSONObject(jsonObject.getString(key));

                            penalty = result.getString("penalty");
                            JSONArray data = new JSONArray(result.getString("data"));
                            if (data.length() > 0) {
                                JSONObject dataInfo = data.getJSONObject(0);
                                region = dataInfo.getString("region");
                                num = dataInfo.getString("num");
                                time = dataInfo.getString("time");
                                remarks = dataInfo.getString("remarks");

                                //尾号超过4位且末位为数字时只取最后一位，按奇偶显示为单或双
                                if (num.length() > 4 && Character.isDigit(num.charAt(num.length() - 1))) {
                                    num = num.substring(num.length() - 1);
                                    if (Integer.valueOf(num) % 2 == 0) {
                                        num = "双";
                                    } else {
                                        num = "单";
                                    }
                                }
                            }
                            // Stops scanning the remaining keys of this object once a result has
                            // been applied.
                            break;
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

        } else {
            if (value != null && !value.isEmpty()) {
                ret = true;
            }
        }

        return ret;
    }

    /**
     * Keys match those read by loadFrom(SharedPreferences). commit() writes synchronously, so the
     * values are stored when this returns.
     */
    public void saveTo(SharedPreferences sp) {
        SharedPreferences.Editor editor = sp.edit();

        editor.putString("city", city);
        editor.putString("cityId", cityId);
        editor.putString("penalty", penalty);
        editor.putString("region", region);
        editor.putString("num", num);
        editor.putString("time", time);
        editor.putString("remarks", remarks);
        editor.commit();
    }

    /**
     * A null preferences object leaves every field untouched. Missing keys fall back to
     * placeholder text: "-" for city, time and remarks, "无" for num, and "" for the rest.
     */
    public void loadFrom(SharedPreferences sp) {
        if (sp != null) {
            city = sp.getString("city", "-");
            cityId = sp.getString("cityId", "");
            penalty = sp.getString("penalty", "");
            region = sp.getString("region", "");
            num = sp.getString("num", "无");
            time = sp.getString("time", "-");
            remarks = sp.getString("remarks", "-");
        }
    }

    /**
     * An empty value is already "", so in effect this only turns null fields into "", for example
     * after a setter was given null.
     */
    private void initData() {
        if (city == null || city.isEmpty()) city = "";
        if (cityId == null || cityId.isEmpty()) cityId = "";
        if (penalty == null || penalty.isEmpty()) penalty = "";
        if (region == null || region.isEmpty()) region = "";
        if (num == null || num.isEmpty()) num = "";
        if (time == null || time.isEmpty()) time = "";
        if (remarks == null || remarks.isEmpty()) remarks = "";
    }

    /**
     * The boolean from decodeJSONObject is ignored. Fields the JSON does not supply keep their
     * previous values.
     */
    public void loadFrom(String json) {
        decodeJSONObject(json);
        initData();
    }

    /**
     * Result of getJSONType; ERROR covers null, empty and any text not starting with '{' or '['.
     */
    public enum JSON_TYPE {
        JSON_TYPE_OBJECT,
        JSON_TYPE_ARRAY,
        JSON_TYPE_ERROR;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getPenalty() {
        return penalty;
    }

    public void setPenalty(String penalty) {
        this.penalty = penalty;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    /**
     * Always returns a new instance and never sets city or cityId on it. An unknown name leaves
     * every field as "". Each branch sets fixed text and then derives num from today's date in the
     * default time zone and locale.
     */
    public static VehicleRestriction get(String cityName) {
        VehicleRestriction vr = new VehicleRestriction();
        String cityId = getCityIdByName(cityName);
        if (cityId == null || cityId.isEmpty()) {

        } else {
            if (cityId.equals("110100")) {//北京
                vr.setPenalty("罚100块，不扣分");
                vr.setRegion("五环路以内道路（不含五环路）");
                vr.setTime("早7时-晚20时");
                vr.setRemarks("自2016年1月10日至2016年4月10日，星期一至星期五限行机动车车牌尾号分别为：3和8、4和9、5和0、1和6、2和7。");
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(new Date());
                // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so x is 0 to 6 and weekdays
                // are 1 to 5. On weekends num stays "".
                int x = calendar.get(Calendar.DAY_OF_WEEK) - 1;//0:周日
                if (x == 1 || x == 2 || x == 3 || x == 4 || x == 5) {
                    // Shifts Monday to 3: Monday gives 3 and 8, and Friday gives x = 7 and y = 12
                    // % 10 = 2, so num is "7,2".
                    x -= 1;
                    x += 3;//周一：3,8
                    int y = (x + 5) % 10;
                    vr.setNum(Integer.toString(x) + "," + Integer.toString(y));
                }
            } else if (cityId.equals("360100")) {//南昌
                vr.setPenalty("罚200块，扣两分");
                vr.setRegion("昌南大道、昌东大道、富大有路、沿江北大道、沿江中大道、沿江南大道围合的区域（含以上道路）和生米大桥、南昌大桥、赣江南大桥、洪都大桥。");
                vr.setTime("工作日6时-晚24时");
                vr.setRemarks("尾号限行，周一1和6、周二2和7、周三3和8、周四4和9、周五5和0。");
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(new Date());
                int x = calendar.get(Calendar.DAY_OF_WEEK) - 1;//0:周日
                if (x == 1 || x == 2 || x == 3 || x == 4 || x == 5) {
                    // Pairs each weekday with the digit five above it modulo 10: Monday gives
                    // "1,6" and Friday gives "5,0".
                    int y = (x + 5) % 10;
                    vr.setNum(Integer.toString(x) + "," + Integer.toString(y));
                }
            } else if (cityId.equals("220100")) {//长春
                vr.setPenalty("罚200块，不扣分");
                vr.setRegion("人民广场、人民大街、吉林大路、自由大路");
                vr.setTime("早6时-晚20时（除31日）");
                vr.setRemarks("尾号为当日日期个位数的的车辆限行，尾号为字母的，按照数字4管理，31日不限行，外地牌照不受限行。");
                // "dd" is a zero-padded two-digit day, so the last character is the day's units
                // digit, for example "15" gives "5". On day 31 num stays "".
                SimpleDateFormat sdf = new SimpleDateFormat("dd");
                String dd = sdf.format(new Date());

                if (!dd.equals("31")) {
                    dd = dd.substring(dd.length() - 1);
                    vr.setNum(dd);
                }
            } else if (cityId.equals("620100")) {//兰州
                vr.setPenalty("罚200块，不扣分");
                vr.setRegion("城关、七里河两区");
                vr.setTime("早7时-晚20时");
                vr.setRemarks("尾号为l、6的，每月1、6、11、16、21、26、31日限行；尾号为2、7的，每月2、7、12、17、22、27日限行；尾号为3、8的，每月3、8、13、18、23、28日限行；尾号为4、9的，每月4、9、14、19、24、29日限行；尾号为5、0的，每月5、10、15、20、25、30日限行。");

                SimpleDateFormat sdf = new SimpleDateFormat("dd");
                String dd = sdf.format(new Date());
                // Takes the units digit of the day and its partner five away: day 31 gives "1,6"
                // and day 10 gives "0,5". Unlike the previous branch, day 31 is not skipped.
                int x = Integer.valueOf(dd.substring(dd.length() - 1));
                int y = (x + 5) % 10;
                vr.setNum(Integer.toString(x) + "," + Integer.toString(y));
            } else if (cityId.equals("520100")) {//贵阳
                vr.setPenalty("罚200块，不扣分");
                vr.setRegion("一环路(含一环路)以内道路");
                vr.setTime("工作日全天");
                vr.setRemarks("尾号限行，周一1和6、周二2和7、周三3和8、周四4和9、周五5和0，尾号是字母的周五禁行。");
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(new Date());
                int x = calendar.get(Calendar.DAY_OF_WEEK) - 1;//0:周日
                if (x == 1 || x == 2 || x == 3 || x == 4 || x == 5) {
                    // Same weekday-to-pair rule as the Nanchang branch.
                    int y = (x + 5) % 10;
                    vr.setNum(Integer.toString(x) + "," + Integer.toString(y));
                }
            } else if (cityId.equals("510100")) {//成都
                vr.setPenalty("罚100块，扣三分");
                vr.setRegion("三环路（含）与二环路（含）之间区域内所有道路");
                vr.setTime("早7时30分至晚20时");
                vr.setRemarks("尾号限行，周一1和6、周二2和7、周三3和8、周四4和9、周五5和0。");
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(new Date());
                int x = calendar.get(Calendar.DAY_OF_WEEK) - 1;//0:周日
                if (x == 1 || x == 2 || x == 3 || x == 4 || x == 5) {
                    // Same weekday-to-pair rule as the Nanchang branch.
                    int y = (x + 5) % 10;
                    vr.setNum(Integer.toString(x) + "," + Integer.toString(y));
                }
            } else if (cityId.equals("330100")) {//杭州
                vr.setPenalty("罚100块，扣3分");
                vr.setRegion("中心城区，绕城高速内的高架路段");
                vr.setTime("早7时至9时-晚16时30分至18时30分");
                vr.setRemarks("尾号限行，星期一为1和9 星期二为2和8 星期三为3和7 星期四为4和6星期五为5和0");
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(new Date());
                int x = calendar.get(Calendar.DAY_OF_WEEK) - 1;//0:周日
                if (x == 1 || x == 2 || x == 3 || x == 4 || x == 5) {
                    // The pair sums to 10, for example Monday 1 gives 9 and Wednesday 3 gives 7,
                    // except Friday 5, which gives 0.
                    int y = x == 5 ? 0 : (10 - x) % 10;
                    vr.setNum(Integer.toString(x) + "," + Integer.toString(y));
                }
            } else if (cityId.equals("120100")) {//天津
                vr.setPenalty("罚200块，不扣分");
                vr.setRegion("外环线(不含)以内道路");
                vr.setTime("早7时-晚19时（法定节假日除外）");
                vr.setRemarks("自2016年1月10日至2016年4月10日，星期一至星期五限行机动车车牌尾号分别为：3和8、4和9、5和0、1和6、2和7。");
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(new Date());
                int x = calendar.get(Calendar.DAY_OF_WEEK) - 1;//0:周日
                if (x == 1 || x == 2 || x == 3 || x == 4 || x == 5) {
                    // Same shifted rule as the Beijing branch, so Monday gives "3,8" and Friday
                    // "7,2".
                    x -= 1;
                    x += 3;//周一：3,8
                    int y = (x + 5) % 10;
                    vr.setNum(Integer.toString(x) + "," + Integer.toString(y));
                }
            } else if (cityId.equals("420100")) {//武汉
                vr.setPenalty("罚100块，扣三分");
                vr.setRegion("长江大桥、江汉桥");
                vr.setTime("早6时-晚24时");
                vr.setRemarks("单双号限行，逢单日，尾号为双号的限行；逢双日，尾号为单号的限行。例如：1号限行尾号为2、4、6、8、0的车辆；2号限行尾号为1、3、5、7、9的车辆。");
                SimpleDateFormat sdf = new SimpleDateFormat("dd");
                String dd = sdf.format(new Date());
                // Only the units digit decides parity, which matches the parity of the whole day
                // number; for example, day 12 gives 2, which is even, so num is "单".
                int x = Integer.valueOf(dd.substring(dd.length() - 1));
                if (x % 2 == 0) {//双日，单号限行
                    vr.setNum("单");
                } else {
                    vr.setNum("双");
                }

            } else if (cityId.equals("230100")) {//哈尔滨
                vr.setPenalty("罚100块，扣三分");
                vr.setRegion("霁虹桥、霁虹街(兴安街至霁虹桥)、经纬街(尚志大街至霁虹桥)、红军街(霁虹桥至大直街)、邮政街(海关街至果戈里大街)、一曼街(果戈里大街至鞍山街)、果戈里大街(东大直街至一曼街)、兆麟街(田地街至经纬街)。");
                vr.setTime("早6时30分-晚19时");
                vr.setRemarks("尾号最后一位数字为1、3、5、7、9的车辆单日通行；尾号最后一位数字为0、2、4、6、8的车辆双日通行)；车牌尾数为英文字母的，以字母前最后一位阿拉伯数字为准。");
                SimpleDateFormat sdf = new SimpleDateFormat("dd");
                String dd = sdf.format(new Date());
                // Same parity rule as the Wuhan branch: an even day sets "单" and an odd day sets
                // "双".
                int x = Integer.valueOf(dd.substring(dd.length() - 1));
                if (x % 2 == 0) {//双日，单号限行
                    vr.setNum("单");
                } else {
                    vr.setNum("双");
                }

            }
        }
        return vr;
    }
}
