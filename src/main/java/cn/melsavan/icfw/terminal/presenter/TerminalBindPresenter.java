/*
 * Sends two terminal requests through the repository, a serial-number entry and an unbinding, and
 * turns each asynchronous answer into a call on the attached bind view. Both requests follow the
 * same callback pattern. A loading dialog is shown before the request and cancelled when it ends.
 * Transport errors go straight to the view's failure method, and answered responses are sorted by
 * their result code. Every view call is guarded by isAttach(), so answers that arrive after the
 * view has detached are dropped. Once onDestory() has run, the repository reference is null and
 * both request methods do nothing.
 */
package cn.melsavan.icfw.terminal.presenter;

import android.support.annotation.NonNull;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.R;
import cn.melsavan.icfw.base.BaseDataSource;
import cn.melsavan.icfw.base.impl.BasePresenterImpl;
import cn.melsavan.icfw.car_module.mvp.model.entity.TerminalData;
import cn.melsavan.icfw.domain.response.CarTerminalUnbindingResponse;
import cn.melsavan.icfw.domain.response.InputTerminalSnResponse;
import cn.melsavan.icfw.terminal.CarTerminalContract;
import cn.melsavan.icfw.terminal.dataSource.TermianlRepository;

import utils.LogUtils;

public class TerminalBindPresenter extends BasePresenterImpl<CarTerminalContract.TerminalBindView>
        implements CarTerminalContract.TerminalBindPresenter {
    /**
     * Also used as the key under which the view registers this presenter in the constructor.
     */
    public static final String TAG = "RescueRefusePresenter";
    TermianlRepository terminalRepository;

    /**
     * Attaches the view first so isAttach() holds once requests begin, then hands this presenter
     * to the view under TAG.
     */
    public TerminalBindPresenter(@NonNull TermianlRepository terminalRepository, @NonNull CarTerminalContract.TerminalBindView view) {
        this.terminalRepository = terminalRepository;
        attachView(view);
        view.setPresenter(TAG, this);
    }

    @Override
    public void init() {

    }

    /**
     * Sends the serial number, SIM value, car phone number and both ECU fields in one request.
     * Code "100" passes the returned terminal to InputTerminalSnSuccess. Any other non-null code
     * goes to InputTerminalSnFailed with that code and the server message. A null response or null
     * code reports a null code with the common service-error string.
     */
    @Override
    public void InputTerminalSn(String terminalSn, String simcoe,String carTelNumber,String ecu_Mode,String ecuTpye) {
        // The repository is null only after onDestory(); the request is then skipped and no view
        // callback fires.
        if (terminalRepository != null) {
            terminalRepository.inputTerminalSn(terminalSn, simcoe,carTelNumber,ecu_Mode, ecuTpye, new BaseDataSource.LoadDataCallback<InputTerminalSnResponse>() {
                @Override
                public void onDataGetPre() {
                    if (isAttach()) {
                        getView().showLoadingDialog(ProjectionApplication.getInstance().getString(R.string.calibratioEquipment));
                    }
                }

                @Override
                public void onDataGetfinished() {
                    if (isAttach()) {
                        getView().cancelLoadingDialog();
                    }
                }

                @Override
                public void onDataGetfailed(String error) {
                    if (isAttach()) {
                        getView().InputTerminalSnFailed(null, error);
                    }
                }

                @Override
                public void onDataGetSuccess(InputTerminalSnResponse result) {
                    if (isAttach()) {
                        if (result != null && result.getResultCode() != null) {
                            // The constant is compared first, and the code is already known to be
                            // non-null here, so this comparison cannot throw.
                            if ("100".equals(result.getResultCode()))
                                getView().InputTerminalSnSuccess(result.getTerminal());
                            else
                                getView().InputTerminalSnFailed(result.getResultCode(), result.getErrorMessage());
                        } else {
                            getView().InputTerminalSnFailed(null, ProjectionApplication.getInstance().getApplicationContext().getString(R.string.Common_service_error));
                        }
                    }
                }
            });
        }
    }

    /**
     * Unbinds by the model's id plus a remark, so model must be non-null because its id is read
     * before the request. Both "100" and "140" count as success, and the same model object is
     * handed back to CarTerminalUnbindingSuccess. Every other non-null code is a failure carrying
     * that code.
     */
    @Override
    public void CarTerminalUnbinding(TerminalData model,String mRemark) {
        if (terminalRepository != null) {
            terminalRepository.terminalUnbinding(model.getId(),mRemark, new BaseDataSource.LoadDataCallback<CarTerminalUnbindingResponse>() {
                @Override
                public void onDataGetPre() {
                    if (isAttach()) {
                        // Unlike the serial-number request, this dialog is shown with the view's
                        // default text.
                        getView().showLoadingDialog();
                    }
                }

                @Override
                public void onDataGetfinished() {
                    if (isAttach()) {
                        getView().cancelLoadingDialog();
                    }
                }

                @Override
                public void onDataGetfailed(String error) {
                    if (isAttach()) {
                        getView().CarTerminalUnbindingFailed(null, error);
                    }

                }

                @Override
                public void onDataGetSuccess(CarTerminalUnbindingResponse result) {
                    if (isAttach()) {
                        if (result != null && result.getResultCode() != null) {
                            if ("100".equals(result.getResultCode())||"140".equals(result.getResultCode()))
                                getView().CarTerminalUnbindingSuccess(model);
                            else
                                getView().CarTerminalUnbindingFailed(result.getResultCode(), result.getErrorMessage());
                        } else {
                            getView().CarTerminalUnbindingFailed(null, ProjectionApplication.getInstance().getApplicationContext().getString(R.string.Common_service_error));
                        }
                    }
                }
            });
        }
    }

    /**
     * Clears the repository before the base teardown, so any request method called afterward hits
     * its null check and does nothing.
     */
    @Override
    public void onDestory() {
        LogUtils.e(TAG, "onDestory()");
        terminalRepository = null;
        super.onDestory();
    }
}
