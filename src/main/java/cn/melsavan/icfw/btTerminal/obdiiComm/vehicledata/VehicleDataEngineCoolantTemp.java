/*
 * Holder for an engine coolant temperature reading, stored as a float and tagged with type code
 * 21.
 */
package cn.melsavan.icfw.btTerminal.obdiiComm.vehicledata;

public class VehicleDataEngineCoolantTemp extends VehicleData {
    private float engineCoolantTemp = 0.0f;

    public float getEngineCoolantTemp() {
        return engineCoolantTemp;
    }

    public void setEngineCoolantTemp(float engineCoolantTemp) {
        this.engineCoolantTemp = engineCoolantTemp;
    }

    public VehicleDataEngineCoolantTemp(float engineCoolantTemp) {
        super();

        this.engineCoolantTemp = engineCoolantTemp;
    }

    /**
     * %f uses the default locale and six decimals, so 90f prints as 90.000000 in an English
     * locale.
     */
    public String toString() {
        return String.format(
                "VEHICLE_DATA_TYPE_ENGINE_COOLANT_TEMP, ID=%d, engineCoolantTemp=%f",
                getDataID(), getEngineCoolantTemp()
        );
    }

    public int getDataID() {
        return VEHICLE_DATA_TYPE_ENGINE_COOLANT_TEMP;
    }
}
