/*
 * Fast-acceleration warning that holds no values of its own. It wraps a VehicleWarningStateData
 * passed to the constructor, and every getter and setter forwards to it. Because the reference is
 * shared, setting speed here changes it for any other holder of that object, including another
 * warning built from the same snapshot.
 */
package cn.melsavan.icfw.btTerminal.obdiiComm.vehicledata;

public class VehicleDataFastAccelerationWarning extends VehicleData {
    /**
     * Null until the constructor runs; a null argument makes each accessor throw
     * NullPointerException.
     */
    private VehicleWarningStateData warningStateData =  null;

    public VehicleStateType getVehicleStateType() {
        return warningStateData.getVehicleStateType();
    }

    public void setVehicleStateType(VehicleStateType vehicleStateType) {
        warningStateData.setVehicleStateType(vehicleStateType);
    }

    public int getSpeed() {
        return warningStateData.getSpeed();
    }

    public void setSpeed(int speed) {
        warningStateData.setSpeed(speed);
    }

    public int getRpm() {
        return warningStateData.getRpm();
    }

    public void setRpm(int rpm) {
        warningStateData.setRpm(rpm);
    }

    public String getEngineRuntime() {
        return warningStateData.getEngineRuntime();
    }

    public void setEngineRuntime(String engineRuntime) {
        warningStateData.setEngineRuntime(engineRuntime);
    }

    public float getEngineCoolantTemp() {
        return warningStateData.getEngineCoolantTemp();
    }

    public void setEngineCoolantTemp(float engineCoolantTemp) {
        warningStateData.setEngineCoolantTemp(engineCoolantTemp);
    }

    public float getBatteryVoltage() {
        return warningStateData.getBatteryVoltage();
    }

    public void setBatteryVoltage(float batteryVoltage) {
        warningStateData.setBatteryVoltage(batteryVoltage);
    }

    public VehicleDataFastAccelerationWarning(VehicleWarningStateData warningStateData) {
        super();
        this.warningStateData =  warningStateData;
    }

    /**
     * Reads speed through the wrapped snapshot, so toString also throws if that snapshot is null.
     * %d prints speed as an integer, for example speed=80.
     */
    public String toString() {
        return String.format(
                "VEHICLE_DATA_TYPE_FAST_ACCELERATION_WARNING, ID=%d, speed=%d",
                getDataID(), getSpeed()
        );
    }

    public int getDataID() {
        return VEHICLE_DATA_TYPE_FAST_ACCELERATION_WARNING;
    }
}
