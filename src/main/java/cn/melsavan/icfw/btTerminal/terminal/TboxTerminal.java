/*
 * Drives a T-box over a Bluetooth byte stream, one command at a time. Each public request creates
 * a command protocol object in mCommProt only when none is active; otherwise it posts an error
 * event. The protocol hands frames to send, progress and final status back through
 * mCommProtHandler. run() reads one byte per call and passes each complete frame to the active
 * protocol. Results, configuration, DTC lists and data-flow values are posted as TBoxDataEvent on
 * the default EventBus, and a background thread reports a failure when replies stop arriving.
 */
package cn.melsavan.icfw.btTerminal.terminal;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.melsavan.icfw.btTerminal.tboxComm.Communication.TboxCommData.FlowData;
import cn.melsavan.icfw.btTerminal.tboxComm.Communication.TboxCommProt.BaseCommProt;
import cn.melsavan.icfw.btTerminal.tboxComm.Communication.TboxCommProt.ClrDtcCommProt;
import cn.melsavan.icfw.btTerminal.tboxComm.Communication.TboxCommProt.DownloadBootCommProt;
import cn.melsavan.icfw.btTerminal.tboxComm.Communication.TboxCommProt.DownloadCalibrationCommProt;
import cn.melsavan.icfw.btTerminal.tboxComm.Communication.TboxCommProt.EcuFlashCommProt;
import cn.melsavan.icfw.btTerminal.tboxComm.Communication.TboxCommProt.ReadCfgCommProt;
import cn.melsavan.icfw.btTerminal.tboxComm.Communication.TboxCommProt.ReadDtcCommProt;
import cn.melsavan.icfw.btTerminal.tboxComm.Communication.TboxCommProt.StartDataFlowCommProt;
import cn.melsavan.icfw.btTerminal.tboxComm.Communication.TboxCommProt.StopDataFlowCommProt;
import cn.melsavan.icfw.btTerminal.tboxComm.Communication.TboxCommProt.WriteCfgCommProt;
import cn.melsavan.icfw.btTerminal.utils.DataConvertUtils;
import cn.melsavan.icfw.db.ObdFaultDao;
import cn.melsavan.icfw.domain.tboxdata.TBoxCheckData;
import cn.melsavan.icfw.domain.tboxdata.TBoxConfigInfo;
import cn.melsavan.icfw.domain.tboxdata.TBoxDataDefine.TBoxDataType;
import cn.melsavan.icfw.domain.tboxdata.TBoxDataDefine.TBoxPromptMsgID;
import cn.melsavan.icfw.domain.tboxdata.TBoxErrorData;
import cn.melsavan.icfw.domain.tboxdata.TBoxProcessData;
import cn.melsavan.icfw.domain.tboxdata.TBoxResultData;
import cn.melsavan.icfw.presenter.TBoxBluetooth.ITBoxBluetoothInterface;
import cn.melsavan.icfw.presenter.TBoxBluetooth.TBoxDataEvent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import utils.LogUtils;

public class TboxTerminal extends BtTerminal implements ITBoxBluetoothInterface {
	private static final String TAG = TboxTerminal.class.getName();
	
	protected static final boolean isDebug = true;
	
	/**
	 * Holds the bytes of the frame being received, from the start byte through the end byte; it is
	 * cleared after each complete frame.
	 */
	private List<Byte> mRecvDataList = null;

	
	/**
	 * The single active command, where null means idle. Every request checks it, and result
	 * reporting sets it back to null. A command that never finishes therefore blocks new requests
	 * until a timeout, a reported result or STATE_DISCONNECT clears it.
	 */
	private BaseCommProt mCommProt = null;

	
	/**
	 * Set by startTerminalUpdate so that a successful calibration download is followed
	 * automatically by an ECU flash; it is cleared once that flash starts.
	 */
	private boolean isAutoFlush = false;
	
	/**
	 * Records which DTC category the running ReadDtcCommProt is reading, so promptCmdExeResult
	 * knows which stage just finished; it is 0 outside a check.
	 */
	private byte dtcType=0;
	
	/**
	 * Collects DTC records across all three read stages; the list is posted once, after the
	 * uncertain-DTC stage.
	 */
	private List<TBoxCheckData> dtcCheckList = null;
	
	/**
	 * Holds the last configuration read from the terminal. promptDataFlow needs its ECU mode, so
	 * data-flow values are only reported after a successful getConfigInfo.
	 */
	private TBoxConfigInfo configInfo = null;
	
	/**
	 * True between a start byte and the next end byte; bytes received outside a frame are
	 * discarded.
	 */
	private boolean isStartRecv = false;
	
	private TimeOutCheckThread timeOutCheckThread = null;
	
	/**
	 * A startTime of 0 means no check is armed. Because the loop sleeps a full TIME_OUT between
	 * checks, a missing reply is reported between 15 and about 30 seconds after it was armed.
	 * Example: armed at t=0 and checked at t=14s, it is not yet due; at the next check, around
	 * t=29s, it fires.
	 */
	private class TimeOutCheckThread extends Thread{
		private static final long TIME_OUT = (long)15 * 1000;
		private long startTime = (long)0;
		
		public TimeOutCheckThread(){
			startTime = (long)0;
		}
		
		public void startTimeOutCheck(long time){
			startTime = time;
		}
		
		public void updateTimeOutCheck(long time){
			startTime = time;
		}
		
		public void endTimeOutCheck(){
			startTime = (long)0;
		}
		
		/**
		 * Only disarms the check; the polling loop in run() has no exit condition.
		 */
		public void cancel() {
			startTime = 0;
		}
		
		@Override
		public void run(){
			while(true){
				// Resetting startTime first makes one expiry report only once.
				// promptCmdExeResult(false) then turns it into a failure event for whatever
				// command is active.
				if((startTime != 0) && (null != mCommProt) && (System.currentTimeMillis() - startTime > TIME_OUT)){
					startTime = (long)0;
					
					if(isDebug){
						LogUtils.e(TAG, "@@@@@@@@@@@@@ Time out @@@@@@@@@@@@@@");
					}
					
					promptCmdExeResult(false);
				}
				
				try {
					Thread.sleep(TIME_OUT);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	
	// The Handler that gets messages back from the running command protocol
	private final Handler mCommProtHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// EXE_COMMAND carries a frame to write, EXE_RUNNING carries progress or signals new
			// data-flow values, EXE_OK and EXE_FAILED end the command, and EXE_TEST is only
			// logged.
			switch(msg.what){
			case BaseCommProt.MESSAGE_EXE_COMMAND:
				if(isDebug){
					LogUtils.e(TAG, "mCommProtHandler - msg.what: >>> MESSAGE_EXE_COMMAND <<<");
				}
				if(msg.obj != null)
				    excuteCommProt((byte[])msg.obj);

				break;
				
			case BaseCommProt.MESSAGE_EXE_RUNNING:
				if(isDebug){
					LogUtils.e(TAG, "mCommProtHandler - msg.what: >>> MESSAGE_EXE_RUNNING <<<");
				}
				
				if(mCommProt != null){
					// While a data flow is running, each EXE_RUNNING means fresh values are ready,
					// so those values are posted instead of a progress value.
					if(mCommProt.getCmdID() == BaseCommProt.ID_START_DATA_FLOW_PROT){
						if(isDebug){
							LogUtils.e(TAG, "mCommProtHandler - msg.what: >>> 上报数据流<<<");
						}
						promptDataFlow();
					}
					else{
						if(msg.obj != null){
							try{
								// msg.obj must be an Integer here; any other type throws
								// ClassCastException, which is caught and only printed.
								promptCmdExeProcess((Integer)msg.obj);
							}catch(Exception e){
								e.printStackTrace();
							}
						}
					}
				}else{
					if(isDebug){
						LogUtils.e(TAG, "mCommProtHandler - msg.what: >>> 上报数据流 mCommProt = null<<<");
					}
				}
				
				break;
				
			case BaseCommProt.MESSAGE_EXE_OK:
				if(isDebug){
					LogUtils.e(TAG, "mCommProtHandler - msg.what: >>> MESSAGE_EXE_OK <<<");
				}
				if(mCommProt != null)
					promptCmdExeResult(true);
				
				break;
				
			case BaseCommProt.MESSAGE_EXE_FAILED:
				if(isDebug){
					LogUtils.e(TAG, "mCommProtHandler - msg.what: >>> MESSAGE_EXE_FAILED <<<");
				}
				
				if(mCommProt != null)
					promptCmdExeResult(false);
				
				break;
				
			case BaseCommProt.MESSAGE_EXE_TEST:
				
				if(msg.obj != null)
				{	
					String strTemp = DataConvertUtils.bcd2Str((byte[])msg.obj);
					
					if(isDebug){
						LogUtils.e(TAG, "mCommProtHandler - msg.what: >>> MESSAGE_EXE_TEST <<< -->"+strTemp);
					}

				}else{
					if(isDebug){
						LogUtils.e(TAG, "mCommProtHandler - msg.what: >>> MESSAGE_EXE_TEST <<< --> msg.obj = null");
					}
				}
				
				break;
				
			default:
				break;
				
			}
			
		}	
	};
	
	
	/**
	 * Starts idle, with no configuration and no timeout thread; the thread is created when the
	 * state becomes STATE_CONNECTED.
	 */
	public TboxTerminal(Context context, String id, String address){
		super();
		
		mContext = context;
		mTerminalType = TerminalType.TBOX;
		mTerminalId = id;
		mTerminalAddr = address;
		mRecvDataList = new ArrayList<Byte>();
		mCommProt = null;
		isAutoFlush = false;
		configInfo = null;
		dtcCheckList = new ArrayList<TBoxCheckData>();
		
		timeOutCheckThread = null;
	}
	
	@Override
	public void setTerminalState(TerminalState state){

		switch(state){
	
		case STATE_CONNECTED:
			// Start timeout check.
			if(timeOutCheckThread == null){
				timeOutCheckThread = new TimeOutCheckThread();
				timeOutCheckThread.start();
			}
			break;
		case STATE_DISCONNECT:
			mCommProt = null;
			if(timeOutCheckThread != null){
				timeOutCheckThread.cancel();
				timeOutCheckThread = null;
			}
			break;
		default:
			break;	
		}
		
		super.setTerminalState(state);
	}

	/**
	 * Starts a read of one DTC category only when idle, and otherwise does nothing and posts no
	 * event. The category is stored so the result path knows which stage completed.
	 */
	private void reqDtc(byte type){
		if(mCommProt == null)
		{
			mCommProt = new ReadDtcCommProt(mCommProtHandler, type);
			mCommProt.execute();
			
			dtcType = type;
		}
	}
	
	
	private void addDtcData(TBoxCheckData data){
		if((data != null)&&(dtcCheckList != null)){
			dtcCheckList.add(data);
		}	
	}
	
	/**
	 * Casts mCommProt to StartDataFlowCommProt, which holds because the handler calls this only
	 * for that command id. Each DID is rendered as a hex string and looked up with its raw data
	 * through ObdFaultDao, using the ECU mode from configInfo.
	 */
	private void promptDataFlow(){
		
		if((mCommProt != null)&&(mContext != null)&&(configInfo != null)){
			TBoxDataEvent event = new TBoxDataEvent();
			event.setMsgeType(TBoxDataType.TBoxDataFlow);
			
			ArrayList<FlowData> flowData = ((StartDataFlowCommProt)mCommProt).getFlowDataList();
			
			ObdFaultDao dao = new ObdFaultDao(mContext);
			
			for(int i = 0; i< flowData.size(); i++){
				FlowData tmp_data = flowData.get(i);
			
				event.addData(dao.queryDataFlow(configInfo.getEcu_Mode(), BaseCommProt.convertorTo16HexStr(tmp_data.getDid()), tmp_data.getData()));
			}
			
			EventBus.getDefault().post(event);
		}
		
	}
	
	/**
	 * Keeps the read configuration for later data-flow lookups, ends the command, and then posts
	 * the configuration.
	 */
	private void promptConfigInfo(){
		if(isDebug){
			LogUtils.e(TAG,"promptConfigInfo");
		}

		if(mCommProt != null){
			TBoxDataEvent event = new TBoxDataEvent();
			event.setMsgeType(TBoxDataType.TBoxConfigInfo);
			
			configInfo = ((ReadCfgCommProt)mCommProt).getConfigInfo();
			event.addData(configInfo);
			
			if(isDebug){
				LogUtils.e(TAG,"promptConfigInfo EventBus.getDefault().post(event)");
			}
			
			// The command is cleared before posting, so the terminal is already idle when the
			// event goes out.
			mCommProt = null;
			
			EventBus.getDefault().post(event);
		}
	}
	
	/**
	 * Posts every accumulated DTC record in one event and ends the check command.
	 */
	private void promptCheckData(){
		
		if(mCommProt != null){
			TBoxDataEvent event = new TBoxDataEvent();
			event.setMsgeType(TBoxDataType.TBoxCheckData);
			
			if(dtcCheckList!= null){
				for(int i = 0; i< dtcCheckList.size(); i++){
					event.addData(dtcCheckList.get(i));
				}
			}
			
			if(isDebug){
				LogUtils.e(TAG,"dtcCheckList.size="+dtcCheckList.size());
			}
			
			mCommProt = null;
			
			EventBus.getDefault().post(event);
		}
	}
	
	/**
	 * Reports "succeed" or "failed" under the given message id and ends the command. With no
	 * active command it does nothing, so a second result for the same command, such as a timeout
	 * after success, is dropped.
	 */
	private void promptResult(TBoxPromptMsgID msgID, boolean flag){
		if(mCommProt != null){
			TBoxDataEvent event = new TBoxDataEvent();
			event.setMsgeType(TBoxDataType.TBoxResultData);
			TBoxResultData data = new TBoxResultData();
			data.setMsgID(msgID);
			if(flag){
				data.setResult("succeed");
			}else{
				data.setResult("failed");
			}
			event.addData(data);
			
			mCommProt = null;
			
			EventBus.getDefault().post(event);
		}
	}
	
	/**
	 * Unlike promptResult, this keeps the command active. Only boot download, calibration download
	 * and ECU flash get a message id; any other command posts progress with no id set.
	 */
	private void promptCmdExeProcess(int process){
		if(mCommProt != null){
			TBoxDataEvent event = new TBoxDataEvent();
			event.setMsgeType(TBoxDataType.TBoxProcessData);
			
			TBoxProcessData data = new TBoxProcessData();
			if(isDebug){
				LogUtils.e(TAG,"promptCmdExeProcess ----> mCommProt.getCmdID()="+(int)mCommProt.getCmdID());
			}
			
			switch (mCommProt.getCmdID()) {
			case BaseCommProt.ID_DOWNLOAD_BOOT_PROT:
				data.setMsgID(TBoxPromptMsgID.ID_DOWNLOAD_BOOT);
				break;
			case BaseCommProt.ID_DOWNLOAD_CALIBRATION_PROT:
				data.setMsgID(TBoxPromptMsgID.ID_DOWNLOAD_CALIBRATION);
				break;
			case BaseCommProt.ID_ECU_FLASH_PROT:
				data.setMsgID(TBoxPromptMsgID.ID_ECU_FLASH);
				break;
			default:
				break;
		
			}
			data.setProcess(process);
			event.addData(data);
			
			EventBus.getDefault().post(event);
		}
	}
	
	/**
	 * Common completion path for EXE_OK, EXE_FAILED and timeouts. It disarms the timeout, then
	 * maps the command id to the event to post. Most branches end the command through
	 * promptResult.
	 */
	private void promptCmdExeResult(boolean result){
		
		if(mCommProt != null){
			
			if(timeOutCheckThread != null)
				timeOutCheckThread.endTimeOutCheck();
			
			switch (mCommProt.getCmdID()) {
			case BaseCommProt.ID_DOWNLOAD_BOOT_PROT:
				promptResult(TBoxPromptMsgID.ID_DOWNLOAD_BOOT, result);
				break;
			case BaseCommProt.ID_WRITE_CFG_PROT:
				promptResult(TBoxPromptMsgID.ID_WRITE_CFG, result);
				
				break;
			case BaseCommProt.ID_READ_CFG_PROT:
				if(result){
					promptConfigInfo();
				}else{
					promptResult(TBoxPromptMsgID.ID_READ_CFG, result);
				}
	
				break;
			case BaseCommProt.ID_READ_DTC_PROT:
				
				if(result){
					ArrayList<Short> dtcArrary = ((ReadDtcCommProt)mCommProt).getDtcArrary();
					
					// Read history, then certain, then uncertain DTCs before reporting.
					switch(dtcType){
					case ReadDtcCommProt.DTC_TYPE_HISTORY_DTC:
						if(dtcArrary != null){
							for(int i = 0; i< dtcArrary.size(); i++){
								TBoxCheckData data = new TBoxCheckData();
								short temp = dtcArrary.get(i);
								// The DTC_TYPE strings "0", "1" and "2" mark history, certain and
								// uncertain codes. For example, a history read that returns two
								// codes adds two records of type "0".
								data.setDTC_TYPE("0");
								data.setDTCM_ID(BaseCommProt.convertorTo16HexStr(temp));
								data.setPCode(BaseCommProt.convertorToPCode(temp));
								
								if(isDebug){
									LogUtils.e(TAG,"DTC_TYPE_HISTORY_DTC, setDTC_TYPE() = " + BaseCommProt.convertorTo16HexStr(temp) + ", setPCode() = " + BaseCommProt.convertorToPCode(temp));
								}
								addDtcData(data);
							}
						}
						
						// The finished read must be dropped first because reqDtc only starts when
						// mCommProt is null. The timeout, already disarmed, re-arms when the next
						// read writes its first frame.
						mCommProt = null;
						reqDtc(ReadDtcCommProt.DTC_TYPE_CERTAIN_DTC);
						
						break;
					case ReadDtcCommProt.DTC_TYPE_CERTAIN_DTC:
						if(dtcArrary != null){
							for(int i = 0; i< dtcArrary.size(); i++){
								TBoxCheckData data = new TBoxCheckData();
								short temp = dtcArrary.get(i);
								data.setDTC_TYPE("1");
								data.setDTCM_ID(BaseCommProt.convertorTo16HexStr(temp));
								data.setPCode(BaseCommProt.convertorToPCode(temp));
								
								if(isDebug){
									LogUtils.e(TAG,"DTC_TYPE_CERTAIN_DTC, setDTC_TYPE() = " + BaseCommProt.convertorTo16HexStr(temp) + ", setPCode() = " + BaseCommProt.convertorToPCode(temp));
								}
								addDtcData(data);
							}
						}
						mCommProt = null;
						reqDtc(ReadDtcCommProt.DTC_TYPE_UNCERTAIN_DTC);
						
						break;
					case ReadDtcCommProt.DTC_TYPE_UNCERTAIN_DTC:
						if(dtcArrary != null){
							for(int i = 0; i< dtcArrary.size(); i++){
								TBoxCheckData data = new TBoxCheckData();
								short temp = dtcArrary.get(i);
								data.setDTC_TYPE("2");
								data.setDTCM_ID(BaseCommProt.convertorTo16HexStr(temp));
								data.setPCode(BaseCommProt.convertorToPCode(temp));
								
								if(isDebug){
									LogUtils.e(TAG,"DTC_TYPE_UNCERTAIN_DTC, setDTC_TYPE() = " + BaseCommProt.convertorTo16HexStr(temp) + ", setPCode() = " + BaseCommProt.convertorToPCode(temp));
								}
								addDtcData(data);
							}
						}
						// Only after the uncertain stage is the whole list posted. A failure at
						// any stage reports ID_READ_DTC as failed and stops the chain; startCheck
						// clears any partial list on the next run.
						promptCheckData();
						dtcType = 0;
						break;
						
					default:
						break;
					}
				}else{
					promptResult(TBoxPromptMsgID.ID_READ_DTC, result);
				}
				
				
				break;
			case BaseCommProt.ID_CLR_DTC_PROT:
				promptResult(TBoxPromptMsgID.ID_CLR_DTC, result);
				break;
			case BaseCommProt.ID_START_DATA_FLOW_PROT:
				promptResult(TBoxPromptMsgID.ID_START_DATA_FLOW, result);
				
				break;
			case BaseCommProt.ID_STOP_DATA_FLOW_PROT:
				promptResult(TBoxPromptMsgID.ID_STOP_DATA_FLOW, result);
				
				break;
			case BaseCommProt.ID_DOWNLOAD_CALIBRATION_PROT:
				promptResult(TBoxPromptMsgID.ID_DOWNLOAD_CALIBRATION, result);
				
				// On a successful download during an update, the success is reported first, which
				// clears mCommProt. The flash then becomes the new active command, and returning
				// skips the rest of the method.
				if(isAutoFlush){
					if(result){
						mCommProt = new EcuFlashCommProt(mCommProtHandler);
						mCommProt.execute();
						
						isAutoFlush = false;
						
						return;
					}
				}
				
				break;
			case BaseCommProt.ID_ECU_FLASH_PROT:
				promptResult(TBoxPromptMsgID.ID_ECU_FLASH, result);
				break;
				
			default:
				break;
			}
			
			if(isDebug){
				LogUtils.e(TAG,"mCommProt = null 111111");
			}
		}
		
	}
	
	/**
	 * Posted with code 0 when a request arrives while another command is active; mCommProt is left
	 * as it is.
	 */
	private void promptErrorData(int code){
		TBoxDataEvent event = new TBoxDataEvent();
		event.setMsgeType(TBoxDataType.TBoxErrorData);
		TBoxErrorData error = new TBoxErrorData();
		error.setErrorCode(code);
		event.addData(error);
		EventBus.getDefault().post(event);
	}

	@Override
	public void postResult() {
		
	}

	@Override
	public void getConfigInfo() {
		if(mCommProt == null)
		{
			if(isDebug){
				LogUtils.e(TAG,"getConfigInfo ReadCfgCommProt");
			}
			
			mCommProt = new ReadCfgCommProt(mCommProtHandler);
			mCommProt.execute();
		}else{
			promptErrorData(0);
		}
	}

	@Override
	public void upadteConfigInfo(TBoxConfigInfo data) {
		if(data != null){
			if(mCommProt == null)
			{
				mCommProt = new WriteCfgCommProt(mCommProtHandler, data);
				mCommProt.execute();
			}else{
				promptErrorData(0);
			}
		}
	}

	/**
	 * Clears earlier results and starts the three-stage DTC read with the history category.
	 */
	@Override
	public void startCheck() {
		
		if(isDebug){
			LogUtils.e(TAG,"startCheck");
		}
		
		if(mCommProt == null)
		{
			if(isDebug){
				LogUtils.e(TAG,"startCheck mCommProt==null");
			}
			dtcCheckList.clear();
			dtcType = 0;
			reqDtc(ReadDtcCommProt.DTC_TYPE_HISTORY_DTC);
		}else{
			promptErrorData(0);
		}
	}

	@Override
	public void startVehicleCalibration(List<Byte> list) {
		
	}

	@Override
	public void clearFaults() {
		if(mCommProt == null)
		{
			mCommProt = new ClrDtcCommProt(mCommProtHandler);
			mCommProt.execute();
		}else{
			promptErrorData(0);
		}
	}

	/**
	 * Ignores the request, posting no event, when either path is null or empty; it sets
	 * isAutoFlush so that a successful download triggers an ECU flash.
	 */
	@Override
	public void startTerminalUpdate(String slecBootPath, String slecCalibrationPath) {

		if((!TextUtils.isEmpty(slecBootPath)) && (!TextUtils.isEmpty(slecCalibrationPath))){
			if(mCommProt == null)
			{
				isAutoFlush = true;
				
				mCommProt = new DownloadCalibrationCommProt(mCommProtHandler, slecBootPath, slecCalibrationPath);
				mCommProt.execute();
			}else{
				promptErrorData(0);
			}
		}
	}

	/**
	 * Ignores the request, posting no event, when the DID list is null or empty.
	 */
	@Override
	public void getTerminalDataFlow(List<String> dids) {
		if((dids != null)&&(!dids.isEmpty())){
			if(mCommProt == null)
			{
				mCommProt = new StartDataFlowCommProt(mCommProtHandler, dids);
				mCommProt.execute();
			}else{
				promptErrorData(0);
			}
		}
	}

	/**
	 * Accepted only while a data flow is running; the stop command directly replaces that command
	 * rather than waiting for it to end.
	 */
	@Override
	public void stopTerminalDataFlow() {
		if((mCommProt != null)&&(mCommProt.getCmdID() == BaseCommProt.ID_START_DATA_FLOW_PROT))
		{
			mCommProt = new StopDataFlowCommProt(mCommProtHandler);
			mCommProt.execute();
		}else{
			promptErrorData(0);
		}
	}

	@Override
	public void downloadBootFile(String selTerminalPath, String selVehiclePath) {
		if((!TextUtils.isEmpty(selTerminalPath))&&(!TextUtils.isEmpty(selVehiclePath))){
			if(mCommProt == null)
			{
				mCommProt = new DownloadBootCommProt(mCommProtHandler, selTerminalPath, selVehiclePath);
				mCommProt.execute();
			}else{
				promptErrorData(0);
			}
		}
	}

	/**
	 * Clears isAutoFlush so this download ends without an automatic flash.
	 */
	@Override
	public void downloadCalibrationFile(String selTerminalPath, String selVehiclePath) {
		
		if((!TextUtils.isEmpty(selTerminalPath))&&(!TextUtils.isEmpty(selVehiclePath))){
			if(mCommProt == null)
			{
				isAutoFlush = false;
				mCommProt = new DownloadCalibrationCommProt(mCommProtHandler, selTerminalPath, selVehiclePath);
				mCommProt.execute();
			}else{
				promptErrorData(0);
			}
		}
		
	}

	@Override
	public void flushEcuCalibration() {
		if(mCommProt == null)
		{
			mCommProt = new EcuFlashCommProt(mCommProtHandler);
			mCommProt.execute();
		}else{
			promptErrorData(0);
		}
	}

	@Override
	public void conectDivice(String name, String address) {
		
	}

	@Override
	public void disConectDivice() {
		
	}

	/**
	 * Each call blocks on a single InputStream.read(), so the caller must loop to receive whole
	 * frames. When not connected, the active command is dropped without posting any result.
	 */
	@Override
	public void run() throws IOException{

        if((mState.equals(TerminalState.STATE_CONNECTED)) && (mSocket != null) && (mInStream != null) && (mOutStream != null))
        {
        	// Frames start with 0x55 and end with 0xAA; read one byte per call.
        	{
        		byte readData = (byte)mInStream.read();

        		// 85 is 0x55. A start byte seen in the middle of a frame does not restart the
        		// buffer; it is kept as ordinary data.
        		if(readData == 85){
        			isStartRecv = true;
        		}
        		
        		if(isStartRecv)
        		{
        			mRecvDataList.add(readData);

    				// -86 is 0xAA read as a signed byte. Example: receiving 55 01 02 AA passes a
    				// four-byte list to parse.
    				if(readData == -86)
    				{
    					if(mCommProt != null){
    						mCommProt.parse(mRecvDataList);
    					
    						// Update timeout.
    						if(timeOutCheckThread != null){
    							timeOutCheckThread.updateTimeOutCheck(System.currentTimeMillis());
    						}
    					}
    					
    		            // construct a string from the buffer
    		            String readMessage = DataConvertUtils.bcd2Str(BaseCommProt.convertor(mRecvDataList));

    		            {
    						LogUtils.e(TAG,"mHandler - msg.what: >>> MESSAGE_READ <<< -->"+readMessage);
    		            }

    		            mRecvDataList.clear();
    		            
    		            isStartRecv = false;
    				}
            
        		}
            
        	}
        	
        }else{
        	if(isDebug){
				LogUtils.e(TAG,"run() --> socket=null");
			}
        	
        	mCommProt = null;
        }
	}
	
	/**
	 * Writes a protocol frame only while connected with a command active, and arms the timeout
	 * from the moment of writing. On a lost connection or a write exception, the command is
	 * dropped without any result event.
	 */
	private void excuteCommProt(byte[] obj){
		
        try
        {
        	if((mState.equals(TerminalState.STATE_CONNECTED)) && (mSocket != null) && (mInStream != null) && (mOutStream != null))
        	{
        		if(mCommProt != null){
        			
        			mOutStream.write(obj);
        			
        			// For Debug.
        			if(isDebug)
        			{
        				LogUtils.e(TAG,"excuteCommProt() --> "+DataConvertUtils.bcd2Str(obj));
        			}
        			
        			// For timeout check.
        			if(timeOutCheckThread != null) 
        				timeOutCheckThread.startTimeOutCheck(System.currentTimeMillis());
        		}
        	}else{
        		if(isDebug){
    				LogUtils.e(TAG,"excuteCommProt() --> socket=null");
    			}
        		mCommProt = null;
        	}
        } catch (Exception e) {
        	mCommProt = null;
            LogUtils.e(TAG,"excuteCommProt() --> Exception during write :" + e);
        }
		
	}

}
