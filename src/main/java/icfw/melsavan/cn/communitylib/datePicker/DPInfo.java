/*
 * Plain holder of two strings and a set of boolean flags, with no logic. Every field is public and
 * mutable and starts as null or false until a caller assigns it.
 */
package icfw.melsavan.cn.communitylib.datePicker;

public class DPInfo {
    public boolean isSolarTerms;
    public String strG;
    public boolean isFestival;
    public boolean isToday;
    public boolean isHoliday;
    public boolean isDeferred;
    public boolean isWeekend;
    public boolean isDecorTL;
    public boolean isDecorT;
    public boolean isDecorTR;
    public boolean isDecorL;
    public boolean isDecorR;
    public boolean isDecorBG;
    public String strF;
}
