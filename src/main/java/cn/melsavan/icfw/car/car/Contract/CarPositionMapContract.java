/*
 * Defines the MVP contract for the car map screen. The presenter interface covers loading the
 * user's cars from the database and the server, plus car state, ability, body state, tracks, drive
 * statistics, fences and the latest fault. The view interface receives those results through
 * refresh and on...Loaded callbacks, along with loading-dialog and error calls. Only interfaces
 * are declared here, so call order and threading are left to the implementations.
 */
package cn.melsavan.icfw.car.car.Contract;

import android.content.Intent;

import cn.melsavan.icfw.base.BasePresenter;
import cn.melsavan.icfw.car.car.Presenter.CarPositionMapPresenter;
import cn.melsavan.icfw.car_module.mvp.model.entity.BodyState;
import cn.melsavan.icfw.car_module.mvp.model.entity.CarImgData;
import cn.melsavan.icfw.car_module.mvp.model.entity.CarData;
import cn.melsavan.icfw.car_module.mvp.model.entity.CarTrackData;
import cn.melsavan.icfw.domain.response.FenceData;
import cn.melsavan.icfw.domain.response.QueryCarFaultRecordLatestResponse;
import cn.melsavan.icfw.realm.bean.DbCarData;

import java.util.List;
import java.util.Map;

/**
 * @description：car_map_fragment 使用的mvp契约 描述接口
 */

public interface CarPositionMapContract {
    /**
     * Callbacks the presenter uses to push loaded data and UI state into the map screen.
     */
    interface ICarPositionMapView {

        /**
         * Receives the whole car list together with the id of the car that is currently selected.
         */
        void initTitle(List<DbCarData> carInfoList, String currentCarId);

        //刷新车辆的状态
        void refreshCarState(List<DbCarData> carState);

        /**
         * Delivers a single car's details, as opposed to refreshCarState, which takes the whole
         * list.
         */
        void refreshCarInfo(CarData carData);

        void showErrorMessage(String title,String message);

        void showLoadingDialog(String message);

        void cancelLoadingDialog();

        /**
         * Takes the VIEW_MODE enum declared in CarPositionMapPresenter, so this contract depends
         * on that class.
         */
        void changeViewMode(CarPositionMapPresenter.VIEW_MODE mode);

        void onLatestCarTrackLoaded(CarTrackData carTrackData, int type);

        void onCarTrackListLoaded(List<CarTrackData> carTrackList);

        void refreshRecentDriveInfo(String s, String searchTime, String averageSpeed);

        void refreshLatestCarfaultInfo(QueryCarFaultRecordLatestResponse queryCarFaultRecordLatestResponse);

        void onFenceDataLoaded(FenceData fenceData);

        void onBodyStatesLoaded(List<BodyState> list);

        /**
         * Presenters register with the view under a string tag, so one view can hold more than one
         * presenter.
         */
        void setPresenter(String tag, BasePresenter presenter);
    }

    /**
     * Operations the map screen asks for. Methods that return void deliver their results later
     * through the ICarPositionMapView callbacks above, and those with return values answer
     * directly.
     */
    interface ICarPositionMapPresenter extends BasePresenter {
        /**
         * 加载车辆数据
         *
         */
        void loadCarData();


        /**
         * 从数据库中获得当前用户的所有车辆信息
         *
         * @return 车辆信息的list
         */
        List<DbCarData> getCarDatasFromDb();

        /**
         * 根据车Id从数据库中获得一辆车的信息
         * @return
         */
        DbCarData getCarDataFromDbByCarId(String carId);

        /**
         * 获取车辆的图片信息
         * @param carId
         * @return
         */
        CarImgData queryCarIcon(String carId);

        /**
         * 获取当前用户所有车辆状态列表
         */
        void queryCarStateList();
        /**
         * 获取当前用户所有车辆信息列表
         */
        void queryCarInfoList();
        /**
         * 获取当前的carlist
         */
        List<DbCarData> getCarDatasList();

        Map<String,DbCarData> getCarDatasMap();

        void queryCarInfo(String carId);
        /**
         * 查询一辆车的能力信息
         *
         * @param carId
         */
        void queryCarAbility(String carId);

        void findCar(String carId);

        void loadCarState(String carId);

        /**
         * 初始化view的数据和参数
         * @param intent  伴随的intent
         */
        void initWithIntent(Intent intent);
        /**
         * 加载指定的车辆的车身状态
         *
         * @param carId 车辆的id
         */
        void loadCarBodyState(String carId);

        /**
         * 加载最近的车辆的轨迹
         * @param carId
         */
        void LoadLatestCarTrack(String carId);
        /**
         * 加载指定的起始时间和结束时间
         * @param carId
         * @param startTime
         * @param endTime
         */
        void loadCarTrackList(String carId, String startTime, String endTime);

        /**
         * 获取最近车辆驾驶统计信息
         * @param carId
         */
        void loadRecentDriveInfo(String carId);
        /**
         * 变换视图的模式
         * @param viewMode
         */
        void changeMapMode(CarPositionMapPresenter.VIEW_MODE viewMode);

        /** 获取车辆轨迹信息
         * @param carId
         * @param type
         */
        void getCarTrackInfo(String carId, int type);

        /**
         * 加载电子围栏列表
         * @param carId
         */
        void loadCarFenceList(String carId);

        /**
         * 获取最新的一条车辆故障信息
         * @param carId
         */
        void loadLatestCarfaultInfo(String carId);

        void queryFenceData(String carId);
    }

}
