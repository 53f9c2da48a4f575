/*
 * Supplies a fixed int for each color declared by DPTheme. Each method returns the same constant
 * on every call, so reading a color repeatedly gives the same value. DPCNTheme builds on these
 * values.
 */
package icfw.melsavan.cn.communitylib.datePicker;

public class DPBaseTheme extends DPTheme {

    @Override
    public int colorG() {
        return 0xee333333;
    }

    @Override
    public int colorF() {
        return 0xeec08aa4;
    }

    @Override
    public int colorToday() {
        return 0x88f37b7a;
    }

    @Override
    public int colorHoliday() {
        return 0x80fed6d6;
    }

    @Override
    public int colorTitle() {
        return 0xeeffffff;
    }

    @Override
    public int colorTitleBG() {
        return 0xfff37b7a;
    }

    @Override
    public int colorBG() {
        return 0xffffffff;
    }

    @Override
    public int colorWeekend() {
        return 0xeef78082;
    }

    @Override
    public int colorBGCircle() {
        return 0x44000000;
    }
}
