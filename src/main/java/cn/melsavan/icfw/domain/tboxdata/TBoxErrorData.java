/*
 * Carries a numeric TBox error code, tagged TBoxErrorData.
 */
package cn.melsavan.icfw.domain.tboxdata;

public class TBoxErrorData extends TBoxCommonData {
	public final static int ERROR_CODE_DEV_BUSY = 0;
	public final static int ERROR_CODE_COMM_DISCONNECT = 1;

	/**
	 * Defaults to 0, which equals ERROR_CODE_DEV_BUSY, so an instance never given a code reads as
	 * busy.
	 */
	private int errorCode;

	public TBoxErrorData() {
		msgeType = TBoxDataDefine.TBoxDataType.TBoxErrorData;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}
}
