/*
 * Public-field prompt message holding an operation id, a prompt kind and a free-form string
 * parameter, tagged TBoxPromptMsgInfo.
 */
package cn.melsavan.icfw.domain.tboxdata;

public class TBoxPromptData extends TBoxCommonData {
	public TBoxDataDefine.TBoxPromptMsgID promptID;
	public TBoxDataDefine.TBoxPromptMsgType promptMsgType;
	public String param;

	public TBoxPromptData() {
		msgeType = TBoxDataDefine.TBoxDataType.TBoxPromptMsgInfo;
	}
}
