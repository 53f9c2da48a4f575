/*
 * Groups the presenter and view interfaces for two car track screens: one showing a single trip,
 * and one listing trips by month. Each presenter is first set up from an Intent and then runs
 * queries. Its view receives results through show methods and errors as strings through
 * showErrMessage.
 */
package cn.melsavan.icfw.car.carTrack.contract;

import android.content.Intent;

import cn.melsavan.icfw.base.BasePresenter;
import cn.melsavan.icfw.base.BaseView;
import cn.melsavan.icfw.car_module.mvp.model.entity.CarImgData;
import cn.melsavan.icfw.car_module.mvp.model.entity.CarTrackData;

import entity.ShareData;

import java.util.List;

public class CarTrackDataContract {

    public interface ICarTrackDataPresenter extends BasePresenter {

        void initWithIntent(Intent intent);

        CarImgData queryCarIcon();

        void queryShareData();

        void queryCarTrack();

    }

    public interface ICarTrackDataView extends BaseView {

        void showErrMessage(String msg);

        void showTrackInfo(CarTrackData currTrack, int refreshMode);

        void share(ShareData shareData);
    }


    public interface ICarTrackListPresenter extends BasePresenter {

        void initWithIntent(Intent intent);

        String getCurrentCarId();

        /**
         * Takes the month before the car id, while queryCarMerge below takes them the other way
         * round, so each call site must follow its own signature.
         */
        void loadCarTrackList(String monthOfQuery, String carId);

        void queryCarMerge(String carId, String monthOfQuery);
    }

    public interface ICarTrackListView extends BaseView {
        void showTrackInfo(List<CarTrackData> trackList, CarTrackData mCurrTrackData);

        void showErrMessage(String msg);

        void showMerageTrackInfo(CarTrackData carTrackDataList);

        void showNoMerageTrackInfo();
    }



}
