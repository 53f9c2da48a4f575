/*
 * Declares the contracts between screens and presenters for two terminal features: binding or
 * unbinding a terminal, and checking, configuring and upgrading a TBox. Each feature has a view
 * interface and a presenter interface, and both extend the shared base types. Almost every
 * presenter method returns void, so its outcome has to reach the screen through the view methods.
 * The two queryCheckData overloads and queryDataFlowForOptions are the only presenter methods that
 * return data directly.
 */
package cn.melsavan.icfw.terminal;

import cn.melsavan.icfw.base.BasePresenter;
import cn.melsavan.icfw.base.BaseView;
import cn.melsavan.icfw.car_module.mvp.model.entity.TerminalData;
import cn.melsavan.icfw.constant.Common;
import cn.melsavan.icfw.domain.response.QueryTBoxFaultListResponse;
import cn.melsavan.icfw.domain.tboxdata.TBoxCheckData;
import cn.melsavan.icfw.domain.tboxdata.TBoxConfigInfo;
import cn.melsavan.icfw.domain.tboxdata.TBoxDataDefine;
import cn.melsavan.icfw.domain.tboxdata.TBoxDataFlow;
import cn.melsavan.icfw.terminal.entity.ResultMessage;

import java.util.List;

/**
 * 车机相关
 */

public interface CarTerminalContract {
    /**
     * For each of the presenter's two requests, the binding view has a success method that takes a
     * TerminalData and a failure method that takes an error code and an error message.
     */
    interface TerminalBindView extends BaseView {
        void showLoadingDialog(String content);//显示对话框

        void InputTerminalSnSuccess(TerminalData terminalData);

        void InputTerminalSnFailed(String errorCode, String errorMessage);

        void CarTerminalUnbindingSuccess(TerminalData terminalData);

        void CarTerminalUnbindingFailed(String errorCode, String errorMessage);
    }

    /**
     * Neither method returns a value, so callers must rely on the view's success and failure
     * methods to learn the result.
     */
    interface TerminalBindPresenter extends BasePresenter {
        void InputTerminalSn(String vin, String sn, String phone, String terminalType, String remark);

        void CarTerminalUnbinding(TerminalData terminalData, String vin);
    }

    interface TerminalTboxCheckView extends BaseView {
        void showLoadingDialog(String content);//显示对话框

        void hideLoadingDialog(String code);

        void updateTerminalAbility(Common.TerminalAbility terminalAbility);

        void showConfigInfo(TBoxConfigInfo tBoxConfigInfo);//显示TBox配置信息

        void showResultMessage(ResultMessage result);

        /**
         * This overload adds a TBoxDataDefine.ErrorType, so the view can tell failure kinds apart
         * when it shows the same ResultMessage.
         */
        void showResultMessage(ResultMessage result, TBoxDataDefine.ErrorType errorType);

        void showDataFlow(List<TBoxDataFlow> tBoxDataFlowList);//显示TBox数据流列表

        /**
         * Pairs a CheckProcess stage with an int value, so one method reports progress for
         * whichever stage is running.
         */
        void showProcess(TBoxDataDefine.CheckProcess process, int processValue);

        /**
         * Reports a file by its TBoxDataDefine.FileType together with its path and a result
         * string.
         */
        void showFilePath(TBoxDataDefine.FileType type, String filePath, String result);

        void showCheckList(QueryTBoxFaultListResponse response);
    }

    interface TerminalTboxCheckPresenter extends BasePresenter {

        /**
         * Looks up one check item by sequence, while the overload below filters a whole list by
         * process name; both hand back their result instead of calling the view.
         */
        TBoxCheckData queryCheckData(TBoxCheckData checkData, String sequence);

        List<TBoxCheckData> queryCheckData(List<TBoxCheckData> tBoxCheckDataList, String processName);

        void getTerminalData(List<String> dataFlowIdList);//获取终端数据流

        void UploadTboxDataFLow(String vin, String terminalType, List<TBoxDataFlow> tBoxDataFlowList);//上传TBox数据流

        void getTerminalDataItemDisplayInfo(int dataId);

        void getTerminalDataDisplayInfo();

        void stopTerminalLive();

        void QueryEcuUpgrade(String vin, String ecuType);

        void QueryTerminalUpgrade(String vin, String terminalType);

        void getConfigInfo();//获取配置信息

        void upadteConfigInfo(TBoxConfigInfo info);//修改配置信息

        void startCheck();//车辆体检

        void startBootUpdate(String type, String fileName);

        void downLoadBootUpdateFile(String url);

        void disConectDivice();

        void stopDownloadBootUpdateFile(String url);

        //车标定升级
        void startVehicleCalibration(String type, String fileName);

        void downLoadVehicleCalibrationFile(String url);

        void stopVehicleCalibrationFile(String url);

        void connectBlueToothAddress(String address, String ecuType);

        void clearFaults();

        void postCheck(String vin, String terminalType,
                       String haveCheckItemIds,
                       List<TBoxCheckData> tBoxCheckDataList);//提交体检数据流

        void stopDownloadFileThread();

        /**
         * Takes a CheckProcess stage plus two separate URLs and a file name, so one download entry
         * point can serve different stages.
         */
        void startDownloadFileThread(TBoxDataDefine.CheckProcess process, String url, String downloadUrl, String fileName);

        void UpdateTerminal(TBoxConfigInfo configInfo, String checkId, String picFilePath);

        /**
         * Returns the data flow items selected by a configuration info key directly, without going
         * through the view.
         */
        List<TBoxDataFlow> queryDataFlowForOptions(String configInfoKey);
    }
}
