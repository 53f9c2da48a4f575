/*
 * Shared enums and string constants that tag TBox messages, identify operations, classify trouble
 * codes and name error kinds.
 */
package cn.melsavan.icfw.domain.tboxdata;

public class TBoxDataDefine {

	/**
	 * Each TBoxCommonData subclass sets one of these in its constructor; TBoxPromptData uses
	 * TBoxPromptMsgInfo rather than a constant matching its class name.
	 */
	public enum TBoxDataType {
		TBoxDataFlow, TBoxCheckData, TBoxConfigInfo, TBoxPromptMsgInfo, TBoxBtStatus, TBoxProcessData, TBoxResultData, TBoxErrorData,
	}

	public enum TBoxPromptMsgID {
		ID_DOWNLOAD_BOOT, ID_WRITE_CFG, ID_READ_CFG, ID_READ_DTC, ID_CLR_DTC, ID_START_DATA_FLOW, ID_STOP_DATA_FLOW, ID_DOWNLOAD_CALIBRATION, ID_ECU_FLASH
	}

	public enum TBoxPromptMsgType {
		TBoxPromptErrorMsg, TBoxPromptResultMsg
	}

	/**
	 * 有效的DTC
	 */
	public static final String DTC_TYPE_CERTAIN_DTC = "1";
	/**
	 * 不确今的DTC
	 */
	public static final String DTC_TYPE_UNCERTAIN_DTC = "2";
	/**
	 * 历史DTC
	 */
	public static final String DTC_TYPE_HISTORY_DTC = "0";

	/**
	 * These share the values "1" and "2" with the DTC type codes above, so a bare string cannot
	 * show which set it belongs to.
	 */
	public static final String BOSCH = "1";
	public static final String FEUP = "2";

	public enum ErrorType {
		BlueToothNoConnect, UpdateConfigInfoFalie, CheckResultInfoFalie, DataFlowFalie, UploadDataFlowFalie, ServiceErrorCode, BootFalie, CalibrationFalie
	}

	/**
	 * Nested enums are implicitly static, so the explicit modifier changes nothing.
	 */
	public static enum FileType {
		VehicleCalibrationFile, // 车辆标定文件
		TerminalUpdateFile;// 终端升级文件
	}

	public static enum CheckProcess {
		DOWNLOAD_VehicleCalibrationFile, // 车辆标定文件
		DOWNLOAD_BootUpdateFile;// 终端升级文件
	}

}
