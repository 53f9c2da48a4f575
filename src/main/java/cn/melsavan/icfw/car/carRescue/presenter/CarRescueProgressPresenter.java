/*
 * Loads the progress list for one rescue through CarRescueRepository and reports it to the
 * progress view. The callback shows a loading dialog in its pre step and dismisses it when
 * finished. It maps result code "100" to listProgressSuccess and every other outcome to
 * listProgressFailed, and each view call happens only while isAttach() holds.
 */
package cn.melsavan.icfw.car.carRescue.presenter;

import android.content.Context;
import android.support.annotation.NonNull;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.R;
import cn.melsavan.icfw.base.BaseDataSource;
import cn.melsavan.icfw.base.impl.BasePresenterImpl;
import cn.melsavan.icfw.car.carRescue.CarRescueContract;
import cn.melsavan.icfw.car.carRescue.dataSource.CarRescueRepository;
import cn.melsavan.icfw.domain.RescueProgressData;
import cn.melsavan.icfw.domain.response.carRescue.ListRescueProgressResponse;

import java.util.List;

import utils.LogUtils;

public class CarRescueProgressPresenter extends BasePresenterImpl<CarRescueContract.RescueProgressView> implements CarRescueContract.RescueProgressPresenter {

    public static final String TAG = "CarRescueProgressPresenter";
    CarRescueRepository rescueRepository;
    /**
     * Application context, used only to resolve the loading and error strings.
     */
    Context context = ProjectionApplication.getInstance().getApplicationContext();

    /**
     * Keeps the repository, attaches the view, then registers this presenter with it under TAG.
     */
    public CarRescueProgressPresenter(@NonNull CarRescueRepository rescueRepository,
                                      @NonNull CarRescueContract.RescueProgressView rescuePresenterView){
        this.rescueRepository = rescueRepository;
        attachView(rescuePresenterView);
        rescuePresenterView.setPresenter(TAG, this);

    }

    @Override
    public void ListRescueProgress(String rescueID) {
        // After onDestory has cleared the repository, this method returns without a request or any
        // view call.
        if (rescueRepository != null) {
            rescueRepository.ListRescueProgress(rescueID, new BaseDataSource.LoadDataCallback<ListRescueProgressResponse>() {
                @Override
                public void onDataGetPre() {
                    if (isAttach()) {
                        getView().showLoadingDialog(context.getString(R.string.Common_service_loading));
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
                    if (isAttach())
                    {
                        getView().listProgressFailed(null, desc);
                    }
                }

                @Override
                public void onDataGetSuccess(ListRescueProgressResponse obj) {
                    if (isAttach()) {
                        // A null response or a missing result code is reported with a null code
                        // and the generic service error text.
                        if (obj != null && obj.getResultCode() != null) {
                            if ("100".equals(obj.getResultCode())) {
                                List<RescueProgressData> ListData = obj.getRescueProgress();
                                getView().listProgressSuccess(ListData);
                            } else {
                                getView().listProgressFailed(obj.getResultCode(), obj.getErrorMessage());
                            }
                        } else {
                            getView().listProgressFailed(null, context.getString(R.string.Common_service_error));
                        }
                    }
                }
            });
        }
    }


    @Override
    public void onDestory() {
        LogUtils.e(TAG, "onDestory()");
        // The repository is cleared before the base teardown runs, so no new request can start
        // from this presenter afterwards.
        rescueRepository = null;
        super.onDestory();
    }

}
