/*
 * Declares the view and presenter contract for the car info screen, where a car is shown, created,
 * edited, removed or made the default. The presenter holds the car, insurance and maintenance
 * data, takes field changes from the screen and builds the display list for view or edit mode.
 * loadCarInfo, addCar, editCar, removeCar and createCarApply each have a view callback with a
 * matching name, and the view reports failures through showErrorMessage.
 */
package cn.melsavan.icfw.car.carInfoEdit.contract;

import cn.melsavan.icfw.base.BasePresenter;
import cn.melsavan.icfw.base.BaseView;
import cn.melsavan.icfw.car_module.mvp.model.entity.CarData;
import cn.melsavan.icfw.car_module.mvp.model.entity.TerminalData;
import cn.melsavan.icfw.constant.CarInfoDefine;
import cn.melsavan.icfw.domain.CarInfoDisplayData;
import cn.melsavan.icfw.domain.carMaintain.CarMaintainData;
import cn.melsavan.icfw.domain.response.CarBrandData;
import cn.melsavan.icfw.domain.response.CarInsuranceData;
import cn.melsavan.icfw.domain.response.EditCarResponse;
import cn.melsavan.icfw.domain.response.RemoveCarResponse;

import java.util.Date;
import java.util.List;
import java.util.TreeMap;

/**
 * 车辆信息页面view和presenter接口
 */

public interface CarInfoContract {

    /**
     * getResultMap returns a TreeMap, so callers that iterate it see the entries in ascending key
     * order.
     */
    interface ICarInfoAtyPresenter extends BasePresenter {
        /**
         * 设置当前的车辆id
         */
        void setCurrentCarId(String carId);

        /**
         * 设置车辆数据
         */
        void setCarData(CarData carData);

        /**
         * 返回车辆数据
         */
        CarData getCarData();

        /**
         * 获取保险数据
         */
        CarInsuranceData getCarInsuranceData();

        /**
         *获取保养数据
         */
        CarMaintainData getCarMaintainData();

        /**
         * 获取车辆信息的数据结果集
         */
        TreeMap<String, String> getResultMap();

        /**
         * 获取车辆信息的界面UI列表
         */
        List<CarInfoDisplayData> getDataList(boolean isEditable);

        /**
         * 设置车辆品牌信息
         */
        public void setCarBrandInfo(CarBrandData carBrandData);

        public void setCarSeriesInfo(String series);

        public void setCarModelInfo(String model);

        /**
         * Sets the plate number and a colour string together in one call.
         */
        void setPlatNumberInfo(String platNumber,String color);

        void setIsCreator(boolean isCreator);

        /**
         * 创建车辆申请
         */
        void createCarApply();

        public void setInsuranceCompany(String company);

        /**
         * Sets the icon from a type string and an icon string together, rather than in two
         * separate calls.
         */
        public void setCarIconInfo(String iconType,String icon);

        /**
         * Insurance and maintenance fields are changed by a CarInfoDefine.CarInfoEnum key, with
         * the new value given as a raw string. changeCarInfo uses a plain string key instead.
         */
        void changeInsuranceData(CarInfoDefine.CarInfoEnum infoEnum,String data);

        /**
         * 设置默认车
         */
        void setDefaultCar(String carId);

        void changeMaintainData(CarInfoDefine.CarInfoEnum infoEnum,String Data);

        void changeCarInfo(String key, String value);

        /**
         * 获取车辆的优先级显示状态
         * @return 返回true表示需要显示
         */
        boolean getPriorityShow();

        /**
         * 设置车辆的硬件信息
         * @param terminalList
         */
        void setTerminals(List<TerminalData> terminalList);

        /**
         * 开始时间和结束时间的比对
         */
        boolean compareDate(Date startTime,Date endTime);

        /**
         * 获取车辆字段的显示值
         * @param carData
         * @param infoEnum
         */
        String getBasicValueString(CarData carData, CarInfoDefine.CarInfoEnum infoEnum);

        /**
         *获取车辆详情数据
         */
        void loadCarInfo();

        /**
         * 新增车辆
         */
        void addCar();

        /**
         * 修改车辆
         */
        void editCar();

        /**
         * 移除车辆
         */
        void removeCar();
    }


    /**
     * onLoadCarInfoFinished passes isPortalVehicles as a boxed Boolean, so an implementation must
     * allow for null, unlike the primitive priorityShow.
     */
    interface ICarInfoAtyView extends BaseView {


        /**
         * 显示错误信息
         * @param code
         * @param message
         */
        void showErrorMessage(String code, String message);

        /**
         * 加载车辆信息完成
         */
        void onLoadCarInfoFinished(TreeMap<String, String> resultMap, boolean priorityShow, Boolean isPortalVehicles);

        /**
         * These toast methods take no arguments, so the view alone chooses the text that is shown.
         */
        void showLastMaintenanceDrivingRangeMoreToast();

        void showPlaseDrivingRangeFristToast();

        void showOverspeedModeNumformatErrorToast();

        /**
         * 新增车辆完成
         */
        void onAddCarFinished();

        /**
         * 修改车辆完成
         */
        void onEditCarFinished(EditCarResponse response);

        /**
         * Unlike the edit and remove callbacks, this one carries no response object.
         */
        void onCreateCarApplySuccess();

        /**
         * 移除车辆完成
         */
        void onRemoveCarFinished(RemoveCarResponse response);
    }

}
