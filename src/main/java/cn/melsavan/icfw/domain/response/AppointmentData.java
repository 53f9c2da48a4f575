/*
 * Serializable holder of appointment form values: contact name, gender and mobile; ids for user,
 * product, car, financial plan, loan term and shop; a down payment; a date, driving range and
 * time; an existing car; and a list of repair item ids. Every value except the car and the id list
 * is a string, and each field has a plain getter and setter with no checks or conversion.
 */
package cn.melsavan.icfw.domain.response;

import cn.melsavan.icfw.car_module.mvp.model.entity.CarData;

import java.io.Serializable;
import java.util.List;

/**
 * 数据结构体.
 */
public class AppointmentData implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The six contact and schedule text fields start as empty strings, so their getters return ""
     * rather than null until a setter runs; a setter can still store null.
     */
    private String name = "";
    private String gender = "";
    private String mobile = "";
    /**
     * The id fields and the down payment have no initializer and stay null until set.
     */
    private String userId;
    private String productId;
    private String carId;
    /**
     * The down payment is kept as text; no numeric parsing or range check happens here.
     */
    private String downPayment;
    private String financialPlanId;
    private String loanTermId;
    /**
     * The accessors use the same spelling as the field, so callers must use getAppontmentDate and
     * setAppontmentDate.
     */
    private String appontmentDate = "";
    /**
     * Holds a CarData object from the car module, stored as the reference passed to the setter.
     */
    private CarData existingCar;
    private String drivingRange = "";
    private String onTime = "";
    /**
     * The setter stores the list it is given and the getter returns that same instance, so a
     * caller's later changes to the list show through the getter; it is null until set.
     */
    private List<String> repairItemIds;
    private String shopId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public String getDownPayment() {
        return downPayment;
    }

    public void setDownPayment(String downPayment) {
        this.downPayment = downPayment;
    }

    public String getFinancialPlanId() {
        return financialPlanId;
    }

    public void setFinancialPlanId(String financialPlanId) {
        this.financialPlanId = financialPlanId;
    }

    public String getLoanTermId() {
        return loanTermId;
    }

    public void setLoanTermId(String loanTermId) {
        this.loanTermId = loanTermId;
    }

    public String getAppontmentDate() {
        return appontmentDate;
    }

    public void setAppontmentDate(String appontmentDate) {
        this.appontmentDate = appontmentDate;
    }

    public CarData getExistingCar() {
        return existingCar;
    }

    public void setExistingCar(CarData existingCar) {
        this.existingCar = existingCar;
    }

    public String getDrivingRange() {
        return drivingRange;
    }

    public void setDrivingRange(String drivingRange) {
        this.drivingRange = drivingRange;
    }

    public String getOnTime() {
        return onTime;
    }

    public void setOnTime(String onTime) {
        this.onTime = onTime;
    }

    public List<String> getRepairItemIds() {
        return repairItemIds;
    }

    public void setRepairItemIds(List<String> repairItemIds) {
        this.repairItemIds = repairItemIds;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }
}
