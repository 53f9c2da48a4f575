/*
 * Extends DPBaseTheme with two constant colors that DPTheme does not declare.
 */
package icfw.melsavan.cn.communitylib.datePicker;

public class DPCNTheme extends DPBaseTheme {
    /**
     * Not an override, so code holding only a DPTheme reference cannot call it.
     */
    public int colorL() {
        return 0xee888888;
    }

    public int colorDeferred() {
        return 0x50b48172;
    }
}
