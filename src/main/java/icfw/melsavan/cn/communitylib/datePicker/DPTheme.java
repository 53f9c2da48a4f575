/*
 * Abstract set of nine color getters, each returning an int. DPBaseTheme fills them with
 * constants, and subclasses may add colors beyond these.
 */
package icfw.melsavan.cn.communitylib.datePicker;

public abstract class DPTheme {
    public abstract int colorG();
    public abstract int colorF();
    public abstract int colorToday();
    public abstract int colorHoliday();
    public abstract int colorTitle();
    public abstract int colorTitleBG();
    public abstract int colorBG();
    public abstract int colorWeekend();
    public abstract int colorBGCircle();
}
