/*
 * Sends a refusal of a member service through CarRescueRepository and reports the outcome to the
 * refuse view. The callback shows and dismisses a loading dialog around the request and calls
 * refuseSuccess only for result code "100". Failures, other codes and empty responses all go to
 * refuseFaile with the code, or null, and a message. Every view call is made only while isAttach()
 * holds.
 */
package cn.melsavan.icfw.car.carRescue.presenter;

import android.support.annotation.NonNull;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.R;
import cn.melsavan.icfw.base.BaseDataSource;
import cn.melsavan.icfw.base.impl.BasePresenterImpl;
import cn.melsavan.icfw.car.carRescue.CarRescueContract;
import cn.melsavan.icfw.car.carRescue.dataSource.CarRescueRepository;
import cn.melsavan.icfw.domain.MemberServiceRefuseData;
import cn.melsavan.icfw.domain.response.CreateMemberServiceRefuseResponse;

import utils.LogUtils;

public class CarRescueRefusePresenter extends BasePresenterImpl<CarRescueContract.RescueRefuseView> implements CarRescueContract.RescueRefusePresenter {

    public static final String TAG = "RescueRefusePresenter";
    /**
     * Cleared in onDestory; createMemberServiceRefuse checks it for null before sending anything.
     */
    CarRescueRepository rescueRepository;

    public CarRescueRefusePresenter(@NonNull CarRescueRepository rescueRepository,
                              @NonNull CarRescueContract.RescueRefuseView rescuePresenterView){
        this.rescueRepository = rescueRepository;
        attachView(rescuePresenterView);
        rescuePresenterView.setPresenter(TAG, this);

    }


    @Override
    public void createMemberServiceRefuse(MemberServiceRefuseData data) {
        if (rescueRepository != null) {
            rescueRepository.CreateMemberServiceRefuse(data, new BaseDataSource.LoadDataCallback<CreateMemberServiceRefuseResponse>() {
                @Override
                public void onDataGetPre() {
                    if (isAttach())
                    {
                        // The message-less overload is used here, while the other rescue
                        // presenters pass a loading string.
                        getView().showLoadingDialog();
                    }
                }

                @Override
                public void onDataGetfinished() {
                    if (isAttach())
                    {
                        getView().cancelLoadingDialog();
                    }
                }

                @Override
                public void onDataGetfailed(String desc) {
                    if (isAttach()) {
                        getView().refuseFaile(null, desc);
                    }
                }

                @Override
                public void onDataGetSuccess(CreateMemberServiceRefuseResponse obj) {
                    if (isAttach()) {
                        if (obj != null && obj.getResultCode() != null) {
                            if ("100".equals(obj.getResultCode())) {
                                // Nothing from the response body is passed on; the view learns
                                // only that the refusal succeeded.
                                getView().refuseSuccess();
                            } else {
                                getView().refuseFaile(obj.getResultCode(), obj.getErrorMessage());
                            }
                        } else {
                            // This class keeps no context field, so the error string is resolved
                            // from the application context at the moment it is needed.
                            getView().refuseFaile(null,
                                    ProjectionApplication.getInstance().getApplicationContext().getString(R.string.Common_service_error));
                        }
                    }
                }
            });
        }
    }


    @Override
    public void onDestory() {
        LogUtils.e(TAG, "onDestory()");
        // Cleared before the base teardown, so a later createMemberServiceRefuse call does
        // nothing.
        rescueRepository = null;
        super.onDestory();
    }

    @Override
    public void init() {

    }


}
