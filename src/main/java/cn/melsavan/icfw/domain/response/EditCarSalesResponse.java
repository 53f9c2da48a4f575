/*
 * Response holding one CarSalesData, built at construction so getCarSalesData is non-null unless
 * null is set.
 */
package cn.melsavan.icfw.domain.response;

public class EditCarSalesResponse extends BaseResponse {
    private static final long serialVersionUID = 1L;

    /**
     * 编辑销售响应对象
     */
    private CarSalesData carSalesData = new CarSalesData();

    public CarSalesData getCarSalesData() {
        return carSalesData;
    }

    /**
     * Replaces the eagerly built instance by reference, without copying.
     */
    public void setCarSalesData(CarSalesData carSalesData) {
        this.carSalesData = carSalesData;
    }
}
