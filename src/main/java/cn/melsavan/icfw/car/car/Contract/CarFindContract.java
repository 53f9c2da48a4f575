/*
 * Pairs a view that shows one car's state, the user's own position or an error text with a
 * presenter that queries state by car id.
 */
package cn.melsavan.icfw.car.car.Contract;

import cn.melsavan.icfw.base.BasePresenter;
import cn.melsavan.icfw.base.BaseView;
import cn.melsavan.icfw.car_module.mvp.model.entity.CarStateData;

public interface CarFindContract {

    interface CarFindView extends BaseView {
        void showCarPosition(CarStateData carState);

        void showMyPosition();

        void showErrorMessage(String data);
    }

    interface ICarMapFindPresenter extends BasePresenter {
        void queryCarState(String carId);
    }
}
