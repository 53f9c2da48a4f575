/*
 * Drives the car-application screen. initWithIntent stores the car id, and loadCarApplyList
 * fetches that car's applications and hands three refreshed lists to the view. Approving or
 * rejecting by id reloads the lists once the server answers with result code "100". The three list
 * fields are cleared and refilled on each successful load, so the view always receives the same
 * list instances. Every view call is guarded by isAttach(), so updates are skipped once the view
 * detaches. initWithIntent must run before the first load, or the request carries a null car id.
 */
package cn.melsavan.icfw.car.car.Presenter;

import android.content.Intent;
import android.support.annotation.NonNull;

import cn.melsavan.icfw.base.BaseDataSource;
import cn.melsavan.icfw.base.impl.BasePresenterImpl;
import cn.melsavan.icfw.car.car.Contract.CarApplyContract;
import cn.melsavan.icfw.car.car.dataSource.CarDataRepository;
import cn.melsavan.icfw.domain.response.AgreeCarApplyResponse;
import cn.melsavan.icfw.domain.response.CarApplyData;
import cn.melsavan.icfw.domain.response.ListCarApplyResponse;
import cn.melsavan.icfw.domain.response.RejectCarApplyResponse;

import java.util.ArrayList;
import java.util.List;

public class CarApplyPresenter extends BasePresenterImpl<CarApplyContract.ICarApplyView> implements CarApplyContract.ICarApplyPresenter {

    public static final String TAG = "CarApplyPresenter";
    /**
     * Performs the list, agree and reject requests; each result comes back through a
     * LoadDataCallback.
     */
    CarDataRepository mCarDataRepository;
    /**
     * Pending applications. This list and the next two are owned here and handed to the view by
     * reference.
     */
    private List<CarApplyData> UnAuthorizedListData = new ArrayList<>();
    private List<CarApplyData> AuthorizedListData = new ArrayList<>();
    private List<CarApplyData> beCarOwnerCarApplyData = new ArrayList<>();
    /**
     * Car whose applications are listed; null until initWithIntent reads the "carId" extra.
     */
    private String currentCarId;

    /**
     * Attaches the view and registers this presenter with it under TAG, so the view must be
     * non-null on entry.
     */
    public CarApplyPresenter(@NonNull CarDataRepository carDataRepository, @NonNull CarApplyContract.ICarApplyView carApplyView) {
        mCarDataRepository = carDataRepository;
        attachView(carApplyView);
        getView().setPresenter(TAG, this);
    }

    @Override
    public void loadCarApplyList() {
        mCarDataRepository.loadCarApplyList(currentCarId, new BaseDataSource.LoadDataCallback<ListCarApplyResponse>() {
            @Override
            public void onDataGetPre() {

            }

            @Override
            public void onDataGetSuccess(ListCarApplyResponse data) {
                // "100" marks success. Any other code sends the server's message to the view.
                if ("100".equals(data.getResultCode())) {
                    UnAuthorizedListData.clear();
                    // addAll needs a non-null list from the response; an empty list just leaves
                    // that category empty.
                    UnAuthorizedListData.addAll(data.getUnauthorizedCarApplyDatas());

                    AuthorizedListData.clear();
                    AuthorizedListData.addAll(data.getAuthorizedCarApplyDatas());

                    beCarOwnerCarApplyData.clear();
                    beCarOwnerCarApplyData.addAll(data.getBeCarOwnerCarApplyDatas());
                    if (isAttach()) {
                        getView().onLoadCarApplyListFinished(UnAuthorizedListData, AuthorizedListData, beCarOwnerCarApplyData);
                    }
                } else {
                    if (isAttach()) {
                        getView().showErrorMessage(data.getResultCode(), data.getErrorMessage());
                    }
                }
            }

            @Override
            public void onDataGetfailed(String des) {
                if (isAttach()) {
                    // A transport failure has no result code, so an empty string is passed as the
                    // code.
                    getView().showErrorMessage("", des);
                }
            }

            @Override
            public void onDataGetfinished() {

            }
        });
    }

    @Override
    public void agreeCarApply(String id) {
        mCarDataRepository.agreeCarApply(id, new BaseDataSource.LoadDataCallback<AgreeCarApplyResponse>() {
            @Override
            public void onDataGetPre() {

            }

            @Override
            public void onDataGetSuccess(AgreeCarApplyResponse data) {
                if ("100".equals(data.getResultCode())) {
                    // Approval changes the server-side lists, so the whole list is fetched again
                    // rather than moved locally; that reload updates the view.
                    loadCarApplyList();
                } else {
                    if (isAttach()) {
                        getView().showErrorMessage(data.getResultCode(), data.getErrorMessage());
                    }
                }
            }

            @Override
            public void onDataGetfailed(String des) {
                if (isAttach()) {
                    getView().showErrorMessage("", des);
                }
            }

            @Override
            public void onDataGetfinished() {

            }
        });
    }

    @Override
    public void rejectCarApply(String id) {
        mCarDataRepository.rejectCarApply(id, new BaseDataSource.LoadDataCallback<RejectCarApplyResponse>() {
            @Override
            public void onDataGetPre() {
                // Clears the view when the reject request starts. On success or network failure
                // the reload refills it.
                if (isAttach()) {
                    getView().showNoData();
                }
            }

            @Override
            public void onDataGetSuccess(RejectCarApplyResponse data) {
                if ("100".equals(data.getResultCode())) {
                    loadCarApplyList();
                } else {
                    if (isAttach()) {
                        getView().showNoData();
                        // The view was already cleared in onDataGetPre, so a server-side rejection
                        // failure leaves it empty while showing the error; only success reloads.
                        getView().showErrorMessage(data.getResultCode(), data.getErrorMessage());
                    }
                }
            }

            @Override
            public void onDataGetfailed(String des) {
                if (isAttach()) {
                    getView().showErrorMessage("", des);
                }
                // Runs whether or not the view is attached; the reload's own callbacks check
                // isAttach before touching the view.
                loadCarApplyList();
            }

            @Override
            public void onDataGetfinished() {

            }
        });
    }

    @Override
    public void initWithIntent(Intent intent) {
        // The Intent must be non-null. The stored id is used by every later loadCarApplyList call.
        currentCarId = intent.getStringExtra("carId");
    }
}
