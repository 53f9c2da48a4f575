/*
 * Enumerates three modes, SINGLE, MULTIPLE and NONE, which carry no extra state.
 */
package icfw.melsavan.cn.communitylib.datePicker;

public enum DPMode {
    SINGLE, MULTIPLE, NONE
}
