/*
 * Reports progress for one TBox operation, identified by a prompt message id.
 */
package cn.melsavan.icfw.domain.tboxdata;

public class TBoxProcessData extends TBoxCommonData {
	private TBoxDataDefine.TBoxPromptMsgID msgID;
	/**
	 * Plain int with no range check that reads 0 until set; msgID stays null until setMsgID runs.
	 */
	private int process;

	public TBoxProcessData() {
		msgeType = TBoxDataDefine.TBoxDataType.TBoxProcessData;
	}

	public TBoxDataDefine.TBoxPromptMsgID getMsgID() {
		return msgID;
	}

	public void setMsgID(TBoxDataDefine.TBoxPromptMsgID msgID) {
		this.msgID = msgID;
	}

	public int getProcess() {
		return process;
	}

	public void setProcess(int process) {
		this.process = process;
	}

}
