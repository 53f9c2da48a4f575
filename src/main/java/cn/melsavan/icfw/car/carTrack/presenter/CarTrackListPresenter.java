/*
 * Presenter for the car track list screen. It takes the car and user IDs from the launching
 * Intent, then for a time window asks the repository for either the track list with trip totals or
 * a merged track, and passes the result to the view. Every repository callback checks isAttach()
 * before it touches the view, so a result that arrives after the view is detached is dropped.
 * initWithIntent must run before either load, because both requests send the stored IDs, which are
 * null until it has read them.
 */
package cn.melsavan.icfw.car.carTrack.presenter;

import android.content.Intent;
import android.text.TextUtils;

import cn.melsavan.icfw.base.BaseDataSource;
import cn.melsavan.icfw.base.impl.BasePresenterImpl;
import cn.melsavan.icfw.car.carTrack.contract.CarTrackDataContract;
import cn.melsavan.icfw.car.carTrack.dataSource.CarTrackDataRepository;
import cn.melsavan.icfw.car_module.mvp.model.entity.CarTrackData;
import cn.melsavan.icfw.domain.response.QueryCarTrackListResponse;
import cn.melsavan.icfw.domain.response.QueryCarTrackMergeResponse;

import utils.LogUtils;

public class CarTrackListPresenter extends BasePresenterImpl<CarTrackDataContract.ICarTrackListView> implements CarTrackDataContract.ICarTrackListPresenter {

    private final String TAG = "CarTrackListPresenter";

    /**
     * Set only in initWithIntent; stays null if the Intent has no extras bundle or lacks the key.
     */
    private String mCurrentCarId; //车辆ID  初始化时传入
    private String mCurrentUserId;//用户ID 初始化时传入

    private CarTrackDataRepository mRepository;

    /**
     * attachView runs first so that getView() on the next line refers to the passed view when the
     * presenter registers itself with it.
     */
    public CarTrackListPresenter(CarTrackDataRepository repository, CarTrackDataContract.ICarTrackListView view) {
        mRepository = repository;
        attachView(view);
        getView().setPresenter("CarTrackListPresenter", this);
    }

    /**
     * Does nothing; the repository and view are set in the constructor and the IDs in
     * initWithIntent.
     */
    @Override
    public void init() {

    }

    /**
     * Sends the stored user and car IDs with the window bounds; unlike queryCarMerge, this request
     * shows no loading dialog.
     */
    @Override
    public void loadCarTrackList(String startLongTime, String endLongTime) {

        mRepository.loadCarTrackList(mCurrentUserId, mCurrentCarId, startLongTime, endLongTime, "", new BaseDataSource.LoadDataCallback<QueryCarTrackListResponse>() {
            @Override
            public void onDataGetPre() {
            }

            @Override
            public void onDataGetSuccess(QueryCarTrackListResponse queryCarTrackListResponse) {

                // The summary fields are copied one by one into a new CarTrackData because the
                // view takes the track list and the summary as separate arguments.
                if (isAttach()) {
                    CarTrackData carTrackData = new CarTrackData();

                    carTrackData.setAvgOil(queryCarTrackListResponse.getAvgOil());
                    carTrackData.setAvgSpeed(queryCarTrackListResponse.getAvgSpeed());
                    carTrackData.setScore(queryCarTrackListResponse.getScore());
                    carTrackData.setMileage(queryCarTrackListResponse.getMileage());
                    carTrackData.setTotalOil(queryCarTrackListResponse.getTotalOil());
                    carTrackData.setTotalTime(queryCarTrackListResponse.getTotalTime());
                    carTrackData.setOilCost(queryCarTrackListResponse.getOilCost());
                    carTrackData.setPatternMatching(queryCarTrackListResponse.getPatternMatching());

                    getView().showTrackInfo(queryCarTrackListResponse.getCarTracks(), carTrackData);
                }


            }

            @Override
            public void onDataGetfailed(String errMessage) {

                // Goes through showErrormessage, which makes the same attachment check as the
                // success path.
                showErrormessage(errMessage);
            }

            @Override
            public void onDataGetfinished() {
            }

        });


    }

    @Override
    public void queryCarMerge(String startLongTime, String endLongTime) {

        // Same inputs as loadCarTrackList, but a loading dialog is opened in onDataGetPre and
        // closed in onDataGetfinished.
        mRepository.getMergedCarTrack(mCurrentUserId, mCurrentCarId, startLongTime, endLongTime, "", new BaseDataSource.LoadDataCallback<QueryCarTrackMergeResponse>() {
            @Override
            public void onDataGetPre() {
                showLoadingDialog(true);
            }

            @Override
            public void onDataGetSuccess(QueryCarTrackMergeResponse queryCarTrackMergeResponse) {
                // A null response, or one whose id is empty, means there is no merged track, so
                // the view gets the empty state instead of a CarTrackData built from the response.
                if (queryCarTrackMergeResponse == null || TextUtils.isEmpty(queryCarTrackMergeResponse.getId())) {
                    if (isAttach()) {
                        getView().showNoMerageTrackInfo();
                    }
                } else {
                    if (isAttach()) {
                        getView().showMerageTrackInfo(new CarTrackData(queryCarTrackMergeResponse));
                    }
                }
            }

            @Override
            public void onDataGetfailed(String errMessage) {
                showErrormessage(errMessage);
            }

            @Override
            public void onDataGetfinished() {
                // Closing the dialog depends on the repository calling onDataGetfinished; the
                // failure callback does not close it itself.
                showLoadingDialog(false);
            }

        });
    }


    /**
     * Reads the "carid" and "userid" extras. If there is no extras bundle, both fields keep their
     * earlier values. data itself must not be null, since getExtras() is called on it.
     */
    @Override
    public void initWithIntent(Intent data) {
        if (data.getExtras() != null) {
            mCurrentCarId = data.getExtras().getString("carid");
            mCurrentUserId = data.getExtras().getString("userid");
            LogUtils.d(getClass().toString(), "currentUserId" + mCurrentUserId);
        }
    }

    /**
     * Maps true to showing and false to cancelling the view's loading dialog; does nothing when no
     * view is attached.
     */
    void showLoadingDialog(boolean enable) {
        if (isAttach()) {
            if (enable) {
                getView().showLoadingDialog();
            } else {
                getView().cancelLoadingDialog();
            }
        }
    }

    /**
     * Error text reaches the view only while a view is attached; otherwise it is dropped.
     */
    void showErrormessage(String errMessage) {
        if (isAttach()) {
            getView().showErrMessage(errMessage);
        }
    }

    /**
     * Returns null until initWithIntent has read a "carid" extra.
     */
    @Override
    public String getCurrentCarId() {
        return mCurrentCarId;
    }
}
