/*
 * Runs the car-track screen: reads the start mode and data from the launch Intent, fetches track
 * data from the repository when needed, and hands it or errors to the attached view.
 * initWithIntent must run before queryCarTrack or queryShareData, since it sets initType,
 * mTrackData, mCarTrackId and mSynFlag. mSynFlag lets queryCarTrack show data already held without
 * a new request. A Realm opened in the constructor serves car lookups and is closed in onDestory.
 */
package cn.melsavan.icfw.car.carTrack.presenter;

import android.content.Intent;
import android.text.TextUtils;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.R;
import cn.melsavan.icfw.base.BaseDataSource;
import cn.melsavan.icfw.base.impl.BasePresenterImpl;
import cn.melsavan.icfw.car.carTrack.contract.CarTrackDataContract;
import cn.melsavan.icfw.car.carTrack.dataSource.CarTrackDataRepository;
import cn.melsavan.icfw.car_module.mvp.model.entity.CarImgData;
import entity.ShareData;
import cn.melsavan.icfw.car_module.mvp.model.entity.CarTrackData;
import cn.melsavan.icfw.domain.response.QueryCarTrackResponse;
import cn.melsavan.icfw.realm.bean.DbCarData;

import io.realm.Realm;

public class CarTrackPresnter extends BasePresenterImpl<CarTrackDataContract.ICarTrackDataView> implements CarTrackDataContract.ICarTrackDataPresenter {
    final String TAG = CarTrackPresnter.class.getSimpleName();
    /**
     * Starts as an empty object; replaced by the Intent's data or by a fetched response.
     */
    CarTrackData  mTrackData = new CarTrackData();
    boolean mSynFlag = false;// true once the track data is available without a new query

    String initType = "";
    /**
     * Ordinal of the behaviour to preselect, passed on to the view; -1 selects none.
     */
    int driveBehavior = -1;

    CarTrackDataRepository mRepository;

    String mCarTrackId;

    String mCarId;

    private Realm mRealm;

    public CarTrackPresnter(CarTrackDataRepository repository, CarTrackDataContract.ICarTrackDataView view) {
        this.mRepository = repository;
        // The Realm stays open for the presenter's lifetime and is closed in onDestory.
        mRealm = Realm.getDefaultInstance();
        attachView(view);
        getView().setPresenter("CarTrackPresnter",this);
    }


    @Override
    public void initWithIntent(Intent intent) {
        if (intent != null) {
            initType = intent.getStringExtra("type");
            if (initType != null) {
                switch (initType) {
                    // The merged track arrives whole in the Intent, so no request is needed.
                    case "mergetrack":
                        mTrackData = (CarTrackData) intent.getSerializableExtra("data");
                        mCarTrackId = mTrackData.getId();
                        mSynFlag = true;
                        break;
                    // Only ids arrive here; the track is prefetched without touching the view, and
                    // queryCarTrack shows it once mSynFlag is set. Called before the response, it
                    // sends another request.
                    case "orderBill":
                        mCarId = intent.getStringExtra("carId");
                        mCarTrackId = intent.getStringExtra("trackID");
                        queryCarDataFromService(false);
                        break;
                    case "icontrack":
                    case "normaltrack":
                        mTrackData = (CarTrackData) intent.getSerializableExtra("data");
                        String patternMatching = intent.getStringExtra("PatternMatching");
                        // Intent data counts as final only when PatternMatching is "0"; otherwise
                        // queryCarTrack fetches the track again by its id.
                        if(patternMatching != null && patternMatching.equals("0"))
                        {
                            mSynFlag = true;
                        }
                        mCarTrackId = mTrackData.getId();
                        driveBehavior = intent.getIntExtra("driveBehavior",-1);
                        break;
                }
            }else{
                // A missing type reports an error; a null Intent does nothing.
                if(isAttach())
                {
                    getView().showErrMessage("初始化错误");
                }
            }
        }
    }


    @Override
    public void queryCarTrack() {
        queryCarDataFromService(true);
    }

    @Override
    public CarImgData queryCarIcon() {
        // Uses mCarId, which only the orderBill start mode sets.
        return getCarDataFromDbByCarId(mCarId).getIcon();
    }


    public DbCarData getCarDataFromDbByCarId(String carId) {
        // A car row must match both the logged-in user's uuid and carId; findFirst gives null when
        // none does.
        DbCarData dbCarData = mRealm.where(DbCarData.class)
                .equalTo("uuId", ProjectionApplication.getInstance().getAccountData().getUserUuid())
                .equalTo("carId", carId)
                .findFirst();
        return dbCarData;
    }

    void queryCarDataFromService(final boolean responsToView) {
        // Held data is shown only when the view wants a result. A silent call always sends a
        // request, and its success replaces mTrackData and sets mSynFlag even though the view is
        // not told.
        if(mSynFlag && responsToView)
        {
            getView().showTrackInfo(mTrackData,driveBehavior);
        }else {
            mRepository.getCarTrackInfo(mCarTrackId, "", new BaseDataSource.LoadDataCallback<QueryCarTrackResponse>() {
                @Override
                public void onDataGetPre() {
                    // Every callback checks isAttach so a detached view is never touched.
                    if(isAttach() && responsToView) {
                        getView().showLoadingDialog();
                    }
                }

                @Override
                public void onDataGetSuccess(QueryCarTrackResponse response) {
                    mTrackData = new CarTrackData(response);
                    mSynFlag = true;
                    if(isAttach() && responsToView) {
                        getView().showTrackInfo(mTrackData, driveBehavior);
                    }
                }

                @Override
                public void onDataGetfailed(String errmessage) {
                    if(isAttach() && responsToView)
                        getView().showErrMessage(errmessage);
                }

                @Override
                public void onDataGetfinished() {
                    if(isAttach() && responsToView)
                        getView().cancelLoadingDialog();
                }
            });
        }
    }


    @Override
    public void queryShareData() {
        String shareType;
        Boolean hasError = false;
        // A merged track is shared as type "7" and needs begin and end times; other tracks use
        // type "6" and need an id. A missing field sends error "5000" to the view instead.
        if(initType != null && initType.equals("mergetrack"))
        {
            shareType = "7";
            if(TextUtils.isEmpty(mTrackData.getBeginTime()) || TextUtils.isEmpty(mTrackData.getEndTime()))
            {
                hasError = true;
            }
        }else{
            shareType = "6";
            if(TextUtils.isEmpty(mTrackData.getId())){
                hasError = true;
            }
        }
        if(isAttach()){
            if(hasError)
            {
                getView().showErrMessage("5000");
            }else {
                final ShareData shareData = new ShareData();
                shareData.setShareType(shareType);
                shareData.setTargetUrl("");
                shareData.setShareImageUrl("");
                shareData.setId(mTrackData.getId());
                shareData.setTimeType("0");
                shareData.setShareCarId(mCarId);
                shareData.setShareBeginTime(mTrackData.getBeginTime());
                shareData.setShareEndTime(mTrackData.getEndTime());
                shareData.setShareTitle(ProjectionApplication.getInstance().getApplicationContext().getString(R.string.trackMap));
                shareData.setShareText("");
                shareData.setFromString(438);
                getView().share(shareData);
            }
        }
    }

    @Override
    public void onDestory() {
        // The Realm is closed after the base cleanup; getCarDataFromDbByCarId can't be used after
        // this.
        super.onDestory();
        mRealm.close();
    }

}
