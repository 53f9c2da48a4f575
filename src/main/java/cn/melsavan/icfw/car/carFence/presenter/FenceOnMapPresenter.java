/*
 * Drives the fence-on-map screen. initWithIntent reads the fence type, editability and initial
 * mode from the intent extras and builds a rectangle or circle area model, filling it from the
 * passed FenceInfo only when the initial mode is 0. start() sends the view the button label for
 * the current mode together with the area model. changeMode and onBackAction switch between
 * display mode 0 and edit mode 1 only when the screen opened in mode 0; otherwise they save or
 * leave at once. getFenceType and start rely on initWithIntent having run with extras, because
 * mFenceAreaData is created only there.
 */
package cn.melsavan.icfw.car.carFence.presenter;

import android.content.Intent;
import android.os.Bundle;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.base.BaseDataSource;
import cn.melsavan.icfw.car.car.dataSource.CarDataRepository;
import cn.melsavan.icfw.car.car.dataSource.localData.CarLocalDataSource;
import cn.melsavan.icfw.car.car.dataSource.remoteData.CarRemoteDataSource;
import cn.melsavan.icfw.car.carFence.Contract.FenceContract;
import cn.melsavan.icfw.car.carFence.dataSource.entity.FenceAreaData.FenceAreaData;
import cn.melsavan.icfw.car.carFence.dataSource.entity.FenceAreaData.FenceCircleAreaData;
import cn.melsavan.icfw.car.carFence.dataSource.entity.FenceAreaData.FenceRectAreaData;
import cn.melsavan.icfw.car.carFence.dataSource.entity.FenceCommonDataDefine;
import cn.melsavan.icfw.domain.FenceInfo;
import cn.melsavan.icfw.domain.response.QueryCarStateResponse;

public class FenceOnMapPresenter  implements FenceContract.IFenceOnMapPresenter {
    /**
     * Cleared by onDestory, so every view call below first checks it for null and does nothing
     * once the screen is gone.
     */
    FenceContract.IFenceOnMapView mView;
    CarDataRepository mRepository;

    /**
     * Comes from the init_type extra: 0 means the screen opened in display mode from the fence
     * list, and any other value means it came from the creation page.
     */
    int mInitType = 0;
    /**
     * 0 is display mode and 1 is edit mode; start() uses it to pick the button label.
     */
    int mCurrentMode = 0;
    /**
     * Taken from the editAble extra, which defaults to true when absent.
     */
    boolean canEditable;

    FenceAreaData mFenceAreaData;

    public FenceOnMapPresenter(FenceContract.IFenceOnMapView view) {
        mRepository = CarDataRepository.getInstance(CarRemoteDataSource.getInstance(),CarLocalDataSource.getInstance());
        mView = view;
        mView.setPresenter("",this);
    }

    @Override
    public void initWithIntent(Intent myIntent) {
        if (myIntent != null){
            Bundle bundle1 = myIntent.getExtras();
            if(bundle1 != null){
                FenceCommonDataDefine.FenceAreaDataType type = FenceCommonDataDefine.FenceAreaDataType.getTypeByString(bundle1.getString("fence_type"));
                // Only FenceRectType gives a rectangle; every other type falls to the default
                // branch and gets a circle.
                switch ( type){
                    case FenceRectType: mFenceAreaData = new FenceRectAreaData(); break;
                    default:mFenceAreaData = new FenceCircleAreaData(); break;
                }

                canEditable = bundle1.getBoolean("editAble",true);
                // init_type is stored as a string, so it is parsed here, and the current mode
                // starts equal to it.
                mInitType = Integer.parseInt(bundle1.getString("init_type"));
                mCurrentMode = mInitType;

                // Only display-mode entries load an existing fence; a creation entry keeps the
                // new, empty area model.
                if(mInitType == 0){
                    //默认点进来是显示模式 0
                    FenceInfo fenceInfo = (FenceInfo) myIntent.getSerializableExtra("fence");
                    mFenceAreaData.initWithFenceInfo(fenceInfo);
                }
            }
        }
    }

    @Override
    public FenceCommonDataDefine.FenceAreaDataType getFenceType() {
        return mFenceAreaData.getType();
    }

    @Override
    public void init() {
    }

    @Override
    public void getCarPosition(String carId) {
        mRepository.queryCarState(carId, new BaseDataSource.LoadDataCallback<QueryCarStateResponse>() {
            @Override
            public void onDataGetSuccess(QueryCarStateResponse data) {
                if(mView != null && data != null){
                    // Result code "100" moves the map to the returned longitude and latitude,
                    // "137" and "144" both call showLocaltionOnMap, and any other code or a
                    // failure leaves the map as it is.
                    if(data.getResultCode().equals("100")){
                        mView.showCarPositionOnMap(data.getLongitude(),data.getLatitude());
                    }else if(data.getResultCode().equals("137")){
                        mView.showLocaltionOnMap();
                    }else if(data.getResultCode().equals("144")){
                        mView.showLocaltionOnMap();
                    }
                }
            }

            @Override
            public void onDataGetfailed(String info) {
            }

            @Override
            public void onDataGetPre() {
                // Opens the loading dialog before the request; onDataGetfinished closes it.
                showLoadingDialog();
            }

            @Override
            public void onDataGetfinished() {
                cancelLoadingDialong();
            }
        });
    }

    @Override
    public void onDestory() {
        if(mView != null){
            mView = null;
        }
    }

    void showLoadingDialog(){
        if(mView != null){
            mView.showLoadingDialog();
        }
    }

    void cancelLoadingDialong(){
        if(mView != null){
            mView.cancelLoadingDialog();
        }
    }

    @Override
    public void changeMode() {
        if(mView != null){
            // Example: opened with init_type 0, the first tap moves mode 0 to 1 and redraws with
            // the save label, and the second tap calls saveFence while the mode stays 1.
            if(mInitType == 0){ //如果初始进入就是详情模式（来自栅栏列表页面）
                if(mCurrentMode == 0){//当前是详情状态
                    //进入到编辑状态
                    mCurrentMode = 1;
                    start();
                }else {//当前是编辑状态
                    mView.saveFence();
                }
            }else {//来自于创建页面时，右上角是保存按钮，直接保存栅栏
                mView.saveFence();
            }

        }
    }

    @Override
    public void onBackAction() {
        if(mView != null){
            if(mInitType == 0){ //如果初始进入就是详情模式（来自栅栏列表页面）
                // From edit mode, back returns to display mode and redraws instead of closing the
                // screen.
                if(mCurrentMode == 1){//当前是编辑状态
                    //进入到详情状态
                    mCurrentMode = 0;
                    start();
                }else {//当前是详情状态，直接退出
                    mView.backToPreView();
                }
            }else {//来自于创建页面时，直接退出
                mView.backToPreView();
            }
        }
    }

    @Override
    public void start() {
        if(mView != null){
            // Label is editStr in mode 0 and saveStr in mode 1; canEditable is passed along so the
            // view decides whether the button can be used.
            int res = R.string.editStr;
            if(mCurrentMode == 1){
                res = R.string.saveStr;
            }
            mView.setEditable(canEditable,res);
            mView.showFenceOnMap(mCurrentMode,mFenceAreaData);
        }
    }
}
