/*
 * Carries driving-behavior statistics: a pattern-match flag, per-action counts keyed by integer,
 * and three string arrays. The map and arrays start empty rather than null, so a fresh object can
 * be iterated without null checks, while patternMatching starts as null.
 */
package cn.melsavan.icfw.domain.response;

import java.util.HashMap;
import java.util.Map;

public class QueryDriveBehaviorResponse extends BaseResponse {
    private static final long serialVersionUID = 1L;
    private String patternMatching;                // 是否匹配成功
    /**
     * Getters return the stored map and arrays themselves, so a caller's edits change this object;
     * setters replace them, and passing null removes the empty default.
     */
    private Map<Integer, Integer> drivingActionMap = new HashMap<Integer, Integer>();           // 统计数据
    private String[] hundredConsumption      = new String[0];         // 百公里油耗
    private String[] driveRange            = new String[0];         // 行驶里程
    private String[] driveTime             = new String[0];         // 行驶时间

    public String getPatternMatching() {
        return patternMatching;
    }

    public void setPatternMatching(String patternMatching) {
        this.patternMatching = patternMatching;
    }

    public Map<Integer, Integer> getDrivingActionMap() {
        return drivingActionMap;
    }

    public void setDrivingActionMap(Map<Integer, Integer> drivingActionMap) {
        this.drivingActionMap = drivingActionMap;
    }

    public String[] getHundredConsumption() {
        return hundredConsumption;
    }

    public void setHundredConsumption(String[] hundredConsumption) {
        this.hundredConsumption = hundredConsumption;
    }

    public String[] getDriveRange() {
        return driveRange;
    }

    public void setDriveRange(String[] driveRange) {
        this.driveRange = driveRange;
    }

    public String[] getDriveTime() {
        return driveTime;
    }

    public void setDriveTime(String[] driveTime) {
        this.driveTime = driveTime;
    }


}
