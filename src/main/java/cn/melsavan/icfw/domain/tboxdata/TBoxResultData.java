/*
 * Reports the outcome of one TBox operation as a result string paired with that operation's prompt
 * id.
 */
package cn.melsavan.icfw.domain.tboxdata;

public class TBoxResultData extends TBoxCommonData {

	/**
	 * These are strings, so compare result with equals; result is null until set and then matches
	 * neither constant.
	 */
	public final static String RESULT_SUCCEED = "succeed";
	public final static String RESULT_FAILED = "failed";

	private TBoxDataDefine.TBoxPromptMsgID msgID;
	private String result;

	public TBoxResultData() {
		msgeType = TBoxDataDefine.TBoxDataType.TBoxResultData;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public TBoxDataDefine.TBoxPromptMsgID getMsgID() {
		return msgID;
	}

	public void setMsgID(TBoxDataDefine.TBoxPromptMsgID msgID) {
		this.msgID = msgID;
	}
}
