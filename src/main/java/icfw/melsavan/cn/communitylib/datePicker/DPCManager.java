/*
 * Process-wide singleton that builds month grids and keeps a set of date keys to decorate. Callers
 * add keys with setDecorBG and remove them all with clearnDATE_CACHE. Each obtainDPInfo call marks
 * a cell as decorated when its unpadded year-month-day key, such as year + "-3-5", is in the set,
 * so zero-padded keys like "-03-05" never match.
 */
package icfw.melsavan.cn.communitylib.datePicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 日历数据: 某年某月各天的信息, 以及要画背景装饰的日期(形如 2018-3-5)
 */
public class DPCManager {

    private static DPCManager sManager;

    /**
     * A HashSet ignores duplicate keys and keeps no order, so the list returned by getDecorBG
     * comes out in arbitrary order.
     */
    private final Set<String> decorBG = new HashSet<>();

    private DPCManager() {
    }

    public static DPCManager getInstance() {
        // Created on first use; every later call returns the same instance, so decoration keys are
        // shared by every caller.
        if (sManager == null) {
            sManager = new DPCManager();
        }
        return sManager;
    }

    /** 设置要画背景装饰的日期, 追加到已有的里 */
    public void setDecorBG(List<String> date) {
        if (date != null) {
            decorBG.addAll(date);
        }
    }

    /** 清掉已设置的装饰日期 */
    public void clearnDATE_CACHE() {
        decorBG.clear();
    }

    /**
     * 某年某月(1 起)的格子: 6 行 7 列, 本月以外的格子为 null
     */
    public DPInfo[][] obtainDPInfo(int year, int month) {
        DPInfo[][] info = new DPInfo[6][7];
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        // DAY_OF_WEEK is 1 for Sunday, so firstWeekDay runs from 0 to 6 with Sunday in column 0.
        int firstWeekDay = c.get(Calendar.DAY_OF_WEEK) - 1;
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        Calendar today = Calendar.getInstance();
        for (int day = 1; day <= days; day++) {
            // For a 31-day month that starts on Wednesday (firstWeekDay 3), day 31 lands at pos
            // 33, which is row 4, column 5; the largest possible pos is 6 + 31 - 1 = 36, within
            // the grid's 42 cells.
            int pos = firstWeekDay + day - 1;
            DPInfo d = new DPInfo();
            d.strG = String.valueOf(day);
            d.strF = "";
            int weekDay = pos % 7;
            d.isWeekend = weekDay == 0 || weekDay == 6;
            // Today is read from the device clock on every call.
            d.isToday = today.get(Calendar.YEAR) == year && today.get(Calendar.MONTH) == month - 1
                    && today.get(Calendar.DAY_OF_MONTH) == day;
            d.isDecorBG = decorBG.contains(year + "-" + month + "-" + day);
            info[pos / 7][weekDay] = d;
        }
        return info;
    }

    public List<String> getDecorBG() {
        return new ArrayList<>(decorBG);
    }
}
