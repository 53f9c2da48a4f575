/*
 * Groups a real-time position view, which shows one car state or an error, with a presenter. That
 * presenter is set up from an Intent, queries the position and exposes the current car id.
 */
package cn.melsavan.icfw.car.car.Contract;

import android.content.Intent;

import cn.melsavan.icfw.base.BaseView;
import cn.melsavan.icfw.car_module.mvp.model.entity.CarStateData;

public class CarRealTimePositionContract {
    public interface CarRealTimePositionView extends BaseView {
        void showCarPositon(CarStateData carState);

        void showErrorMessage(String data);
    }

    public interface CarRealTimePositionPresenter {
        void queryCarPosition();

        void initWithIntent(Intent intent);

        String getCurrentCarId();
    }
}
