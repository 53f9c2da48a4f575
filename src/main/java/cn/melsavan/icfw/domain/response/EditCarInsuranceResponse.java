/*
 * Response holding one CarInsuranceData, created eagerly so the getter returns non-null until a
 * setter passes null.
 */
package cn.melsavan.icfw.domain.response;

public class EditCarInsuranceResponse extends BaseResponse {

    private static final long serialVersionUID = 1L;

    /**
     * 编辑保险响应对象
     */
    private CarInsuranceData carInsuranceData = new CarInsuranceData();


    public CarInsuranceData getCarInsuranceData() {
        return carInsuranceData;
    }

    /**
     * Stores the reference as given; null is accepted.
     */
    public void setCarInsuranceData(CarInsuranceData carInsuranceData) {
        this.carInsuranceData = carInsuranceData;
    }
}
