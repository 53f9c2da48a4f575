/*
 * Defines the activity type and activity state enums, and maps a stored integer back to one of
 * their constants by its ordinal position.
 */
package cn.melsavan.icfw.constant;

public final class ActivityDefine {
    // 活动类型定义
    public enum ActivityType {
        discount,     //"折扣
        recruit,      //"招募
        groupPurchase,//"拼购
        seckill,      //"秒杀
        vip          //"vip
    }

    /**
     * Searches values() for a matching ordinal, so 3 gives seckill and 5 gives null. Any value
     * outside 0 to 4 returns null. Reordering the constants changes which stored number maps to
     * which type.
     */
    public static ActivityType getActivityTypeByValue(int value) {
        ActivityType data = null;
        for (ActivityType tmpdata : ActivityType.values()) {
            if (tmpdata.ordinal() == value) {
                data = tmpdata;
                break;
            }
        }
        return data;
    }

    // 活动状态定义
    public enum ActivityState {
        notStart,     //"未开始
        continued,    //"进行中
        end,          //"结束
        salesEnd      //"售完
    }

    /**
     * Uses the same ordinal search for states: 0 to 3 map in declaration order and anything else
     * yields null.
     */
    public static ActivityState getActivityStateByValue(int value) {
        ActivityState data = null;
        for (ActivityState tmpdata : ActivityState.values()) {
            if (tmpdata.ordinal() == value) {
                data = tmpdata;
                break;
            }
        }
        return data;
    }
}
