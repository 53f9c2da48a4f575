/*
 * Declares the view and presenter contract for car control. The presenter sends online or offline
 * commands, loads terminal abilities and body states, and reports back through the view, which
 * receives error messages tagged with a command code and two BodyState lists for its grid.
 */
package cn.melsavan.icfw.car.carControl;

import cn.melsavan.icfw.base.BasePresenter;
import cn.melsavan.icfw.base.BaseView;
import cn.melsavan.icfw.car_module.mvp.model.entity.BodyState;
import cn.melsavan.icfw.car_module.mvp.model.entity.TerminalAbilityData;

import java.util.List;

/**
 * This interface will be used as the contractor between the view
 * and presenter under "Car Control" unit
 */

public interface CarControllerContract
{
    interface ICarControllerView extends BaseView 
    {
        void showErrorMessage(final String message, final String cmdCode);
        void setUpGridView(List<BodyState> listLeft, List<BodyState> listRight);
        void changeBgToWhite();
    }

    interface ICarControllerPresenter extends BasePresenter
    {
        void carControl(String carId, int cmdType);
        void carControlOffline(int cmdType, String body);
        void getOfflineBodyStates(List<BodyState> controlSelfList);
        void getCarAbilities(String carId);
        void initCarBodyStates(String carId);
        List<BodyState> getInitList();
        List<TerminalAbilityData> getTerminals(String carId);
    }
}
