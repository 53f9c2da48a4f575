/*
 * Holds a chosen car's brand, series, model and selected model year as plain strings.
 */
package cn.melsavan.icfw.domain;

public class CarDVNData {
    private String carBrand;//车型的品牌,例如本田CRV
    private String carSerial;//车系,例如奔驰C级
    private String carModel;//款型,例如奔驰C级 2014款 CLA200
    private String carYearSelect;//选择的车款年份

    /**
     * All four fields start as empty strings, so the getters return "" rather than null unless a
     * setter is given null.
     */
    public CarDVNData(){
        carBrand = "";
        carSerial = "";
        carModel = "";
        carYearSelect = "";
    }

    public String getCarBrand() {
        return carBrand;
    }

    public void setCarBrand(String carBrand) {
        this.carBrand = carBrand;
    }

    public String getCarSerial() {
        return carSerial;
    }

    public void setCarSerial(String carSerial) {
        this.carSerial = carSerial;
    }

    public String getCarModel() {
        return carModel;
    }

    public void setCarModel(String carModel) {
        this.carModel = carModel;
    }

    public String getCarYearSelect() {
        return carYearSelect;
    }

    public void setCarYearSelect(String carYearSelect) {
        this.carYearSelect = carYearSelect;
    }
}
