/*
 * Base type shared by the TBox message classes; msgeType is public and stays null unless a
 * subclass constructor sets it.
 */
package cn.melsavan.icfw.domain.tboxdata;

public class TBoxCommonData {
	public TBoxDataDefine.TBoxDataType msgeType;
}
