/*
 * Collision warning pairing a measured acceleration with a VehicleWarningStateData snapshot. Only
 * acceleration is stored directly. Every other accessor forwards to the snapshot passed to the
 * constructor, so reads and writes go through that object. Changes made here are therefore visible
 * to anything else holding the same snapshot.
 */
package cn.melsavan.icfw.btTerminal.obdiiComm.vehicledata;

public class VehicleDataCollisionWarning extends VehicleData {
    private double acceleration = 0;
    /**
     * Starts null and is set only by the constructor; a null argument makes every forwarding
     * accessor throw NullPointerException.
     */
    private VehicleWarningStateData warningStateData =  null;

    public double getAcceleration() {
        return acceleration;
    }

    public void setAcceleration(double acceleration) {
        this.acceleration = acceleration;
    }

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

    /**
     * Keeps the given reference itself rather than a copy, which is why the setters below alter
     * the caller's object.
     */
    public VehicleDataCollisionWarning(VehicleWarningStateData warningStateData, double acceleration) {
        super();

        this.acceleration = acceleration;
        this.warningStateData =  warningStateData;
    }

    /**
     * Prints only the type code and acceleration; the forwarded state fields are left out, so a
     * null snapshot does not break it.
     */
    public String toString() {
        return String.format(
                "VEHICLE_DATA_TYPE_COLLISION_WARNING, ID=%d, acceleration=%f",
                getDataID(), getAcceleration()
        );
    }

    public int getDataID() {
        return VEHICLE_DATA_TYPE_COLLISION_WARNING;
    }
}
