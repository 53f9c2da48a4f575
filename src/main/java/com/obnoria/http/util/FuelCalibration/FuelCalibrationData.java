/*
 * Holds one vehicle's fuel calibration values as strings and merges another instance into this one
 * field by field. updataCalibration copies each non-empty field of its argument, so empty fields
 * in the argument leave the current values as they are. When the argument has no combined
 * consumption but does have an engine capacity, a combined figure is taken from a fixed table of
 * capacity bands. The class is Serializable, so its fields travel inside FuelCalibrationResponse.
 */
package com.obnoria.http.util.FuelCalibration;

import android.text.TextUtils;

import java.io.Serializable;

public class FuelCalibrationData implements Serializable{
    private static final long serialVersionUID = 1L;
    /**
     * These are the band limits of the capacity table in updataCalibration, compared against the
     * parsed engineCapacity string. Each band includes its upper limit and excludes its lower one.
     */
    private static final float ENGINE_CAPACITY_1_0 = 1000F;
    private static final float ENGINE_CAPACITY_1_2 = 1200F;
    private static final float ENGINE_CAPACITY_1_4 = 1400F;
    private static final float ENGINE_CAPACITY_1_6 = 1600F;
    private static final float ENGINE_CAPACITY_1_8 = 1800F;
    private static final float ENGINE_CAPACITY_2_0 = 2000F;
    private static final float ENGINE_CAPACITY_2_2 = 2200F;
    private static final float ENGINE_CAPACITY_2_4 = 2400F;
    private static final float ENGINE_CAPACITY_2_6 = 2600F;
    private static final float ENGINE_CAPACITY_2_8 = 2800F;
    private static final float ENGINE_CAPACITY_3_0 = 3000F;

    /**
     * All fields start as empty strings, so a fresh instance returns "" rather than null. The
     * TextUtils.isEmpty checks in updataCalibration treat such fields as absent.
     */
    private String engineCapacity = "";
    private String engineType = "";
    private String urbanFuel = "";  //城市工况
    private String suburbFuel = ""; //郊区公况
    private String combinedFuel = ""; //综合工况
    private String oilType = "";

    /**
     * A null argument does nothing. Only non-empty values overwrite, so this method can never
     * clear a field.
     */
    public void updataCalibration(FuelCalibrationData calibrationData) {
        if(calibrationData == null) return;

        if(!TextUtils.isEmpty(calibrationData.getEngineCapacity())) {
            setEngineCapacity(calibrationData.getEngineCapacity());
        }

        if(!TextUtils.isEmpty(calibrationData.getEngineType())) {
            setEngineType(calibrationData.getEngineType());
        }

        if(!TextUtils.isEmpty(calibrationData.getUrbanFuel())) {
            setUrbanFuel(calibrationData.getUrbanFuel());
        }

        if(!TextUtils.isEmpty(calibrationData.getSuburbFuel())) {
            setSuburbFuel(calibrationData.getSuburbFuel());
        }

        if(!TextUtils.isEmpty(calibrationData.getCombinedFuel())) {
            setCombinedFuel(calibrationData.getCombinedFuel());
        }else if (!TextUtils.isEmpty(calibrationData.getEngineCapacity())){                                             //无法获取百公里油耗数据，通过排量通过简单计算推算
            try {
                // The capacity is parsed as a double, so "1598" and "1598.5" both parse. A
                // non-numeric string throws NumberFormatException, which is caught below.
                // combinedFuel then stays unchanged, and oilType is still merged afterwards.
                double volume = Double.valueOf(calibrationData.getEngineCapacity());
                // Zero or negative capacities also fall into this lowest band.
                if(volume <= ENGINE_CAPACITY_1_0){//1.0
                    setCombinedFuel("5.5");
                }else if(volume > ENGINE_CAPACITY_1_0 && volume <= ENGINE_CAPACITY_1_2){//1.2
                    setCombinedFuel("6.5");
                }else if(volume > ENGINE_CAPACITY_1_2 && volume <= ENGINE_CAPACITY_1_4){//1.4
                    setCombinedFuel("7.0");
                }else if(volume > ENGINE_CAPACITY_1_4 && volume <= ENGINE_CAPACITY_1_6){//1.6
                    setCombinedFuel("7.5");
                }else if(volume > ENGINE_CAPACITY_1_6 && volume <= ENGINE_CAPACITY_1_8){//1.8
                    setCombinedFuel("8.0");
                }else if(volume > ENGINE_CAPACITY_1_8 && volume <= ENGINE_CAPACITY_2_0){//2.0
                    setCombinedFuel("8.5");
                }else if(volume > ENGINE_CAPACITY_2_0 && volume <= ENGINE_CAPACITY_2_2){//2.2
                    setCombinedFuel("9.0");
                }else if(volume > ENGINE_CAPACITY_2_2 && volume <= ENGINE_CAPACITY_2_4){//2.4
                    setCombinedFuel("9.5");
                }else if(volume > ENGINE_CAPACITY_2_4 && volume <= ENGINE_CAPACITY_2_6){//2.6
                    setCombinedFuel("10.0");
                }else if(volume > ENGINE_CAPACITY_2_6 && volume <= ENGINE_CAPACITY_2_8){//2.8
                    setCombinedFuel("10.5");
                }else if(volume > ENGINE_CAPACITY_2_8 && volume <= ENGINE_CAPACITY_3_0){//3.0
                    setCombinedFuel("11.0");
                }else if(volume > ENGINE_CAPACITY_3_0){//>3.0
                    setCombinedFuel("12.0");
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        if(!TextUtils.isEmpty(calibrationData.getOilType())) {
            setOilType(calibrationData.getOilType());
        }
    }


    /**
     * engineType and oilType are stored as plain strings, and this class does no conversion to or
     * from these enums.
     */
    public enum OilType{
        Unknow,
        Gasoline,
        Diesel,
    }

    public enum EngineType{
        Unknow,
        T,
        L,
    }

    public String getEngineCapacity() {
        return engineCapacity;
    }

    public void setEngineCapacity(String engineCapacity) {
        this.engineCapacity = engineCapacity;
    }

    public String getEngineType() {
        return engineType;
    }

    public void setEngineType(String engineType) {
        this.engineType = engineType;
    }

    public String getUrbanFuel() {
        return urbanFuel;
    }

    public void setUrbanFuel(String urbanFuel) {
        this.urbanFuel = urbanFuel;
    }

    public String getSuburbFuel() {
        return suburbFuel;
    }

    public void setSuburbFuel(String suburbFuel) {
        this.suburbFuel = suburbFuel;
    }

    public String getCombinedFuel() {
        return combinedFuel;
    }

    public void setCombinedFuel(String combinedFuel) {
        this.combinedFuel = combinedFuel;
    }

    public String getOilType() {
        return oilType;
    }

    public void setOilType(String oilType) {
        this.oilType = oilType;
    }
}
