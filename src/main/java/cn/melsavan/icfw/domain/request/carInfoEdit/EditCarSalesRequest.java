/*
 * Pairs a car id with its sales data under the method name EditCarSales, which the constructor
 * presets. Both fields start non-null, as an empty carId and a fresh CarSalesData, until a setter
 * replaces them, null included.
 */
package cn.melsavan.icfw.domain.request.carInfoEdit;

import cn.melsavan.icfw.domain.request.BaseRequest;
import cn.melsavan.icfw.domain.response.CarSalesData;

/**
 * 编辑车的销售信息请求结构体
 */
public class EditCarSalesRequest extends BaseRequest {
    private static final long serialVersionUID = 1L;
    private String carId = "";
    private CarSalesData carSalesData = new CarSalesData();

    public EditCarSalesRequest() {
        this.setMethodName("EditCarSales");
    }

    public CarSalesData getCarSalesData() {
        return carSalesData;
    }

    public void setCarSalesData(CarSalesData carSalesData) {
        this.carSalesData = carSalesData;
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }
}
