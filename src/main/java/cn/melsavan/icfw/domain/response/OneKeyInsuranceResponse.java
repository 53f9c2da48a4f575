/*
 * Carries three lists of InsuranceData and the user's latitude and longitude as a BaseResponse,
 * with every field starting non-null.
 */
package cn.melsavan.icfw.domain.response;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现保险相关内容
 */

public class OneKeyInsuranceResponse extends BaseResponse {
    private static final long serialVersionUID=1L;
    /**
     * Each list starts empty, so getters return an empty list rather than null until a setter
     * swaps in another reference, which may itself be null.
     */
    private List<InsuranceData> carInsuranceDatas=new ArrayList<>();
    private List<InsuranceData> insuranceDatas=new ArrayList<>();
    private List<InsuranceData> myInsuranceDatas=new ArrayList<>();
    /**
     * 当前用户纬度
     */
    private String latitude="";
    /**
     * 当前用户经度
     */
    private String longitude="";
    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
    /**
     * Getters hand out the stored list itself, so callers that add to it change this response.
     */
    public List<InsuranceData> getInsuranceDatas() {
        return insuranceDatas;
    }

    public List<InsuranceData> getCarInsuranceDatas() {
        return carInsuranceDatas;
    }
    public List<InsuranceData> getMyInsuranceDatas() {
        return myInsuranceDatas;
    }

    public void setCarInsuranceDatas(List<InsuranceData> carInsuranceDatas) {
        this.carInsuranceDatas = carInsuranceDatas;
    }

    /**
     * Replaces all three lists at once, in the order car, insurance, my; the lists are kept by
     * reference, not copied.
     */
    public void setInsuranceDatas(List<InsuranceData> carInsuranceDatas, List<InsuranceData> insuranceDatas,
                                  List<InsuranceData> myInsuranceDatas) {
        this.carInsuranceDatas = carInsuranceDatas;
        this.insuranceDatas = insuranceDatas;
        this.myInsuranceDatas = myInsuranceDatas;
    }
}
