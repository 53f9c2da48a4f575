/*
 * Drives the T-Box check screen through Bluetooth commands to the current terminal, server
 * requests through the repository, and file downloads through FileUtil. The Bluetooth terminal is
 * taken once in the constructor, and each command method forwards to it only when it is non-null.
 * Each server method builds one ResultMessage per call, fills it in the repository callback and
 * reports it to the view, using an ErrorType to mark which operation failed. Downloads run one at
 * a time: downloadFileThread is set when a download starts and cleared by a stop, cancel or
 * finish, and checkProcess tags its progress.
 */
package cn.melsavan.icfw.terminal.presenter;

import android.support.annotation.NonNull;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.base.BaseDataSource;
import cn.melsavan.icfw.base.impl.BasePresenterImpl;
import cn.melsavan.icfw.btTerminal.manager.BtTerminalManager;
import cn.melsavan.icfw.btTerminal.terminal.TboxTerminal;
import cn.melsavan.icfw.constant.Common;
import cn.melsavan.icfw.db.ObdFaultDao;
import cn.melsavan.icfw.domain.response.BaseResponse;
import cn.melsavan.icfw.domain.response.QueryEcuUpgradeResponse;
import cn.melsavan.icfw.domain.response.QueryTBoxFaultListResponse;
import cn.melsavan.icfw.domain.response.QueryTerminalUpgradeResponse;
import cn.melsavan.icfw.domain.tboxdata.TBoxCheckData;
import cn.melsavan.icfw.domain.tboxdata.TBoxConfigInfo;
import cn.melsavan.icfw.domain.tboxdata.TBoxDataDefine;
import cn.melsavan.icfw.domain.tboxdata.TBoxDataFlow;
import cn.melsavan.icfw.terminal.CarTerminalContract;
import cn.melsavan.icfw.terminal.dataSource.TermianlRepository;
import cn.melsavan.icfw.terminal.entity.ResultMessage;
import cn.melsavan.icfw.utils.FileUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import utils.LogUtils;

public class TerminalTboxCheckPrenster extends BasePresenterImpl<CarTerminalContract.TerminalTboxCheckView>
        implements CarTerminalContract.TerminalTboxCheckPresenter, FileUtil.FileDownCallback {
    TermianlRepository terminalRepository;
    String carId;
    String TAG = TerminalTboxCheckPrenster.class.getName();
    SimpleDateFormat sdf = null;
    Common.TerminalAbility defaultAbility;
    /**
     * Non-null while a download is running; while it is set, a second download cannot start.
     */
    private FileUtil.DownloadFileThread downloadFileThread;
    private ObdFaultDao dao;
    /**
     * Step label attached to every progress report; replaced only when a download is accepted.
     */
    private TBoxDataDefine.CheckProcess checkProcess = TBoxDataDefine.CheckProcess.DOWNLOAD_BootUpdateFile;
    String  bluetoothAddress;
    String  terminalId;
    /**
     * Current Bluetooth terminal captured at construction; if the manager had none, every
     * Bluetooth command below becomes a no-op.
     */
    TboxTerminal itBoxBluetoothInterface;

    /**
     * Attaches the view before registering with it, stores carId, captures the current terminal
     * and opens the fault DAO on the application context.
     */
    public TerminalTboxCheckPrenster(@NonNull TermianlRepository terminalRepository, String carId, CarTerminalContract.TerminalTboxCheckView view) {
        this.terminalRepository = terminalRepository;
        attachView(view);
        view.setPresenter(TAG, this);
        this.carId = carId;
        this.itBoxBluetoothInterface= (TboxTerminal) BtTerminalManager.getInstance().getCurrentTerminal();
        dao=new ObdFaultDao(ProjectionApplication.getInstance());
        init();
    }
    @Override
    public void startCheck(){
        if (itBoxBluetoothInterface != null) {
            LogUtils.e(TAG, "itBoxBluetoothInterface.startCheck()");
            itBoxBluetoothInterface.startCheck();
        }
    }

    @Override
    public void clearFaults() {
        if (itBoxBluetoothInterface != null) {
            LogUtils.e(TAG, "itBoxBluetoothInterface.clearFaults()");
            itBoxBluetoothInterface.clearFaults();
        }
    }

    /**
     * Exceptions from the connection attempt are printed and swallowed, so this method gives the
     * caller no sign of failure.
     */
    @Override
    public void connectBlueToothAddress(String bluetoothAddress,String ecu) {
        if (itBoxBluetoothInterface != null) {
            LogUtils.e(TAG, "connectBlueToothAddress()");
            try {
                itBoxBluetoothInterface.conectDivice(bluetoothAddress,ecu);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void getConfigInfo() {
        if (itBoxBluetoothInterface != null) {
            LogUtils.e(TAG, "itBoxBluetoothInterface.getConfigInfo()");
            itBoxBluetoothInterface.getConfigInfo();
        }
    }

    @Override
    public void upadteConfigInfo(TBoxConfigInfo configInfo) {
        LogUtils.e(TAG,"upadteConfigInfo");
        if (itBoxBluetoothInterface != null) {
            LogUtils.e(TAG, "itBoxBluetoothInterface.upadteConfigInfo(configInfo)");
            itBoxBluetoothInterface.upadteConfigInfo(configInfo);
        }
    }

    @Override
    public void getTerminalDataDisplayInfo() {

    }
    @Override
    public void getTerminalDataItemDisplayInfo(int ecuindex) {
        if (itBoxBluetoothInterface != null) {
        }
    }
    @Override
    public void disConectDivice() {
        if (itBoxBluetoothInterface != null) {
            LogUtils.e(TAG, "itBoxBluetoothInterface.disConectDivice()");
            itBoxBluetoothInterface.disConectDivice();
        }
    }

    @Override
    public void getTerminalData(List<String> ids) {
        if (itBoxBluetoothInterface != null) {
            LogUtils.e(TAG, "itBoxBluetoothInterface.getTerminalDataFlow(ids)");
            itBoxBluetoothInterface.getTerminalDataFlow(ids);
        }
    }

    @Override
    public void stopTerminalLive() {
        if (itBoxBluetoothInterface != null) {
            LogUtils.e(TAG, "itBoxBluetoothInterface.stopTerminalDataFlow()");
            itBoxBluetoothInterface.stopTerminalDataFlow();
        }
    }

    @Override
    public void init() {
    }

    @Override
    public void downLoadBootUpdateFile(String url) {

    }

    @Override
    public void stopDownloadBootUpdateFile(String fileName) {
    }

    @Override
    public void downLoadVehicleCalibrationFile(String url) {

    }

    @Override
    public void stopVehicleCalibrationFile(String fileName) {

    }

    /**
     * Forwards to the terminal's update routine, passing the location and file name unchanged.
     */
    @Override
    public void startVehicleCalibration(String url,String fileName) {
        if (itBoxBluetoothInterface != null) {
            LogUtils.e(TAG, "itBoxBluetoothInterface.startVehicleCalibration()");
            LogUtils.e(TAG,"filePath="+url+"#fileName="+fileName);
            itBoxBluetoothInterface.startTerminalUpdate(url,fileName);
        }
    }

    /**
     * Only asks the terminal to fetch the boot file; the second argument is passed on as its file
     * path.
     */
    @Override
    public void startBootUpdate(String url,String filePath) {
        if (itBoxBluetoothInterface != null) {
            LogUtils.e(TAG, "itBoxBluetoothInterface.startBootUpdate()#filePath="+url+"#fileName="+filePath);
            itBoxBluetoothInterface.downloadBootFile(url,filePath);
        }
    }
    /**
     * Submits check results for a fault lookup. Start and end times are both the current time
     * formatted as yyyy-MM-dd HH:mm:ss, so they are equal or one second apart. Any response with a
     * non-null code goes to showCheckList whatever the code's value. A null response or code, or a
     * transport failure, reports -1 with CheckResultInfoFalie. No loading dialog is shown.
     */
    @Override
    public void postCheck(String carId, String terminalId, String ecuType, List<TBoxCheckData> boxCheckDataList) {
        // One message per call, shared only by this request's failure and success callbacks.
        ResultMessage resultMessage=new ResultMessage();
        sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        String carStartTime = sdf.format(new Date());
        String carEntTime = sdf.format(new Date());
        if (terminalRepository != null) {
            terminalRepository.loadTBoxFaultList(terminalId, carId,ecuType,carStartTime, carEntTime,boxCheckDataList, new BaseDataSource.LoadDataCallback<QueryTBoxFaultListResponse>() {
                @Override
                public void onDataGetPre() {

                }

                @Override
                public void onDataGetfinished() {
                    LogUtils.e(TAG, "onFinish");

                }

                @Override
                public void onDataGetfailed(String error) {
                    if (isAttach()) {
                        resultMessage.setResultCode("-1");
                        getView().showResultMessage(resultMessage,TBoxDataDefine.ErrorType.CheckResultInfoFalie);
                    }
                }

                @Override
                public void onDataGetSuccess(QueryTBoxFaultListResponse result) {
                    if (isAttach()) {
                        if (result != null && result.getResultCode() != null) {
                            getView().showCheckList(result);
                        } else {
                            resultMessage.setResultCode("-1");
                            getView().showResultMessage(resultMessage,TBoxDataDefine.ErrorType.CheckResultInfoFalie);
                        }
                    }
                }
            });
        }
    }


    /**
     * Both queryCheckData overloads and queryDataFlowForOptions answer straight from the local
     * fault database, with no repository call and no view update.
     */
    @Override
    public List<TBoxCheckData> queryCheckData(List<TBoxCheckData> itBoxRealTimeCheckDatas, String ecuType) {
        return dao.queryCheckData(itBoxRealTimeCheckDatas,ecuType);
    }

    @Override
    public TBoxCheckData queryCheckData(TBoxCheckData matchCheckdata, String ecuType) {
        return dao.queryCheckData(matchCheckdata, ecuType);
    }

    @Override
    public List<TBoxDataFlow> queryDataFlowForOptions(String ecuNumber) {
        return dao.queryDataFlowForOptions(ecuNumber);
    }

    /**
     * Uploads data-flow records. On a response with a non-null code, the code and the whole
     * response go to the one-argument showResultMessage whatever the code's value, leaving the
     * view to judge success. Otherwise the view gets -1 with UploadDataFlowFalie.
     */
    @Override
    public void UploadTboxDataFLow(String carId, String terminalNumber, List<TBoxDataFlow> flowList) {
        ResultMessage resultMessage=new ResultMessage();
        LogUtils.e(TAG,"UploadTboxDataFLow上传数据流");
        if (terminalRepository != null) {
            terminalRepository.uploadTboxDataFLow(carId,terminalNumber,flowList ,new BaseDataSource.LoadDataCallback<BaseResponse>() {
                @Override
                public void onDataGetPre() {

                }

                @Override
                public void onDataGetfinished() {
                    LogUtils.e(TAG, "onFinish");

                }

                @Override
                public void onDataGetfailed(String error) {
                    if (isAttach()) {
                        resultMessage.setResultCode("-1");
                        getView().showResultMessage(resultMessage,TBoxDataDefine.ErrorType.UploadDataFlowFalie);
                    }
                }

                @Override
                public void onDataGetSuccess(BaseResponse result) {
                    if (isAttach()) {
                        if (result != null && result.getResultCode() != null) {
                            resultMessage.setResultCode(result.getResultCode());
                            resultMessage.setData(result);
                            getView().showResultMessage(resultMessage);
                        } else {
                            resultMessage.setResultCode("-1");
                            getView().showResultMessage(resultMessage,TBoxDataDefine.ErrorType.UploadDataFlowFalie);
                        }
                    }
                }
            });
        }
    }

    /**
     * Reports the terminal's configuration to the server under the given number and car id.
     * itBoxConfigInfo must be non-null, because it is read for logging before anything else.
     */
    @Override
    public void UpdateTerminal(TBoxConfigInfo itBoxConfigInfo,String number,String carId) {
        LogUtils.e(TAG,"UpdateTerminal= "+itBoxConfigInfo.getEcu_Number());
        ResultMessage resultMessage = new ResultMessage();
        String phone=itBoxConfigInfo.getSim_numer();
        // 12-digit SIM numbers drop their leading digit
        if(phone!=null&&phone.length()==12){
            // Example: "012345678901" (12 characters) becomes "12345678901" (11 characters).
            phone=phone.substring(1);
        }else {
            // Any other length, including null, is sent exactly as read from the config.
            phone=itBoxConfigInfo.getSim_numer();
        }
        if (terminalRepository!=null){
            terminalRepository.updateTerminal(number,phone,carId,itBoxConfigInfo.getEcu_Mode(),
                    itBoxConfigInfo.getIP(),itBoxConfigInfo.getPort(),itBoxConfigInfo.getPlate(),
                    new BaseDataSource.LoadDataCallback<BaseResponse>()
            {
                @Override
                public void onDataGetPre() {

                }

                @Override
                public void onDataGetfinished() {
                    LogUtils.e(TAG, "onFinish");
                }

                @Override
                public void onDataGetfailed(String error) {
                    if (isAttach()) {
                        resultMessage.setResultCode("-1");
                        getView().showResultMessage(resultMessage,TBoxDataDefine.ErrorType.UpdateConfigInfoFalie);
                    }
                }

                // The mapping matches UploadTboxDataFLow, but failures are tagged
                // UpdateConfigInfoFalie.
                @Override
                public void onDataGetSuccess(BaseResponse result) {
                    if (isAttach()) {
                        if (result != null && result.getResultCode() != null) {
                            resultMessage.setResultCode(result.getResultCode());
                            resultMessage.setData(result);
                            getView().showResultMessage(resultMessage);
                        } else {
                            resultMessage.setResultCode("-1");
                            getView().showResultMessage(resultMessage,TBoxDataDefine.ErrorType.UpdateConfigInfoFalie);
                        }
                    }
                }
            });
        }
    }

    /**
     * Looks up a terminal upgrade. On code "100" the view first gets the download path and length
     * as TerminalUpdateFile, then the result message. Other non-null codes produce only the
     * message. A null response or code, or a transport failure, reports -1 with BootFalie.
     */
    @Override
    public void QueryTerminalUpgrade(String ecuType, String model) {
        ResultMessage resultMessage=new ResultMessage();
        if(terminalRepository!=null){
            terminalRepository.queryTerminalUpgrade(ecuType, model, new BaseDataSource.LoadDataCallback<QueryTerminalUpgradeResponse>() {
                @Override
                public void onDataGetPre() {

                }

                @Override
                public void onDataGetfinished() {
                    LogUtils.e(TAG, "onFinish");
                }

                @Override
                public void onDataGetfailed(String error) {
                    if (isAttach()) {
                        resultMessage.setResultCode("-1");
                        getView().showResultMessage(resultMessage,TBoxDataDefine.ErrorType.BootFalie);
                    }
                }

                @Override
                public void onDataGetSuccess(QueryTerminalUpgradeResponse result) {
                    if (isAttach()) {
                        if (result != null && result.getResultCode() != null) {
                            resultMessage.setResultCode(result.getResultCode());
                            resultMessage.setData(result);
                            if(result.getResultCode().equals("100")) {
                                getView().showFilePath(TBoxDataDefine.FileType.TerminalUpdateFile, result.getPath(), result.getLength());
                            }
                            getView().showResultMessage(resultMessage);
                        } else {
                            resultMessage.setResultCode("-1");
                            getView().showResultMessage(resultMessage,TBoxDataDefine.ErrorType.BootFalie);
                        }
                    }
                }
            });
        }
    }

    /**
     * Follows the same flow as QueryTerminalUpgrade for the ECU upgrade, including the
     * TerminalUpdateFile file type on code "100", but failures are tagged CalibrationFalie.
     */
    @Override
    public void QueryEcuUpgrade(String ecuType,String nMode ) {
        ResultMessage resultMessage=new ResultMessage();
        if(terminalRepository!=null){
            terminalRepository.queryEcuUpgrade(ecuType,nMode, new BaseDataSource.LoadDataCallback<QueryEcuUpgradeResponse>() {
                @Override
                public void onDataGetPre() {

                }

                @Override
                public void onDataGetfinished() {
                    LogUtils.e(TAG, "onFinish");
                }

                @Override
                public void onDataGetfailed(String error) {
                    if (isAttach()) {
                        resultMessage.setResultCode("-1");
                        getView().showResultMessage(resultMessage,TBoxDataDefine.ErrorType.CalibrationFalie);
                    }
                }

                @Override
                public void onDataGetSuccess(QueryEcuUpgradeResponse result) {
                    if (isAttach()) {
                        if (result != null && result.getResultCode() != null) {
                            resultMessage.setData(result);
                            resultMessage.setResultCode(result.getResultCode());
                            if(result.getResultCode().equals("100")) {
                                getView().showFilePath(TBoxDataDefine.FileType.TerminalUpdateFile, result.getPath(), result.getLength());
                            }
                            getView().showResultMessage(resultMessage);
                        } else {
                            resultMessage.setResultCode("-1");
                            getView().showResultMessage(resultMessage,TBoxDataDefine.ErrorType.CalibrationFalie);
                        }
                    }
                }
            });
        }
    }

    /**
     * Starts a download only while a view is attached; with no view the call is ignored without a
     * message. If a download is already running, the view gets -1 with an error text, and the
     * running download and checkProcess are left as they were.
     */
    @Override
    public void startDownloadFileThread(TBoxDataDefine.CheckProcess checkProcess,String downloadUrl, String savePathDir, final String fileName) {
        if(isAttach()){
        if (downloadFileThread == null) {
            FileUtil file=new FileUtil();
            LogUtils.e(TAG,"startDownloadFileThread="+downloadUrl+"#savePathDir="+savePathDir+"#fileName="+fileName);
            // One-element array so the callbacks, which are created before the call returns, can
            // still compare against the thread object that call returns.
            final FileUtil.DownloadFileThread[] started = new FileUtil.DownloadFileThread[1];
            started[0] = file.startDownloadFileThread(new FileUtil.FileDownCallback() {
                @Override
                public void onCallbacProgress(int downloadPercent) {
                    // Progress is forwarded from any thread, without the identity check used for
                    // cancel and finish.
                    TerminalTboxCheckPrenster.this.onCallbacProgress(downloadPercent);
                }

                @Override
                public void onCallbacProgressCancel() {
                    // Only the thread currently held may clear the field. Without this check, a
                    // download that was stopped and then replaced by a new one would release the
                    // new download's slot when its own cancel arrives.
                    if (downloadFileThread == started[0]) {
                        TerminalTboxCheckPrenster.this.onCallbacProgressCancel();
                    }
                }

                @Override
                public void onCallbacProgressFinish() {
                    if (downloadFileThread == started[0]) {
                        TerminalTboxCheckPrenster.this.onCallbacProgressFinish();
                    }
                }
            }, downloadUrl, savePathDir, fileName);
            // Stored after the call returns. checkProcess is switched only here, so a rejected
            // request keeps the previous step label.
            this.downloadFileThread = started[0];
            this.checkProcess=checkProcess;
        }else {
            getView().showResultMessage(new ResultMessage("-1","下载线程正忙"));
        }
    }
    }

    /**
     * Sets the cancel flag on the running thread and releases the slot at once, so a new download
     * may start before the old thread has stopped. It then reports "100" to the view. With nothing
     * running, it reports -1 with an error text.
     */
    @Override
    public void stopDownloadFileThread() {
        if (downloadFileThread != null) {
            downloadFileThread.setCancelUpdate(true);
            downloadFileThread=null;
            if(isAttach()) {
                getView().showResultMessage(new ResultMessage("100"));
            }
        }else if(isAttach()){
            getView().showResultMessage(new ResultMessage("-1","未找到可停止的任务"));
        }

    }

    /**
     * Also reached through the wrapper built in startDownloadFileThread; it tags each percentage
     * with the step stored when that download began.
     */
    @Override
    public void onCallbacProgress(int downloadPercent) {
        if (isAttach()) {
            getView().showProcess(checkProcess, downloadPercent);
        }
    }

    /**
     * Both end callbacks free the slot so the next startDownloadFileThread call is accepted.
     */
    @Override
    public void onCallbacProgressCancel() {
        downloadFileThread=null;
    }

    @Override
    public void onCallbacProgressFinish() {
        downloadFileThread=null;
    }

}
