/*
 * Declares the map contract for car locations. The view draws car states, shows errors, switches
 * layout by a numeric work mode with an optional Intent, and shows a car's terminal abilities. The
 * base presenter queries a user's cars, a single car, a fleet or one car's abilities. The map
 * presenter adds Intent setup, work-mode switching and getters for the ids it was started with.
 */
package cn.melsavan.icfw.car.car.Contract;

import android.content.Intent;

import cn.melsavan.icfw.base.BasePresenter;
import cn.melsavan.icfw.base.BaseView;
import cn.melsavan.icfw.car_module.mvp.model.entity.CarStateData;
import cn.melsavan.icfw.car_module.mvp.model.entity.TerminalAbilityData;

import java.util.List;

public interface CarPositionContract {

    interface CarPositionView extends BaseView {
        void showCarPosition(List<CarStateData> carStates);

        void showErrorMessage(String data);

        void updateViewByWorkmode(int type , Intent intent);

        void updateCarAblilityInfo(String carId, List<TerminalAbilityData> data);
    }

    interface CarPositionPresenter extends BasePresenter {
        void queryUserCars(String userId);

        void queryUserSingleCar(String userId , String carId);

        void queryFleetCars(String groupId, String userId);

        void queryCarAbility(String carId);

        @Override
        void onDestory();
    }

    interface CarMapPositionPresenter extends CarPositionPresenter {
        void initWithIntent(Intent intent);

        int getCurrentWorkMode();

        void changeWorkmode(int type);

        String getCurrentUseId();

        String getCurrentCarId();

        boolean isFriendInfo();

        String getGroupId();

        int getOldWorkMode();

        String getOwnerId();
    }

}
