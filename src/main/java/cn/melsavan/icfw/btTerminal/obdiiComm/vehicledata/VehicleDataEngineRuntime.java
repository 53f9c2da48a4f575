/*
 * Holder for the engine runtime, kept as a String and tagged with type code 20.
 */
package cn.melsavan.icfw.btTerminal.obdiiComm.vehicledata;

public class VehicleDataEngineRuntime extends VehicleData {
    /**
     * Defaults to empty, but the constructor and setter accept any value, including null, which
     * toString prints as null.
     */
    private String engineRuntime = "";

    public String getEngineRuntime() {
        return engineRuntime;
    }

    public void setEngineRuntime(String engineRuntime) {
        this.engineRuntime = engineRuntime;
    }

    public VehicleDataEngineRuntime(String engineRuntime) {
        super();

        this.engineRuntime = engineRuntime;
    }

    public String toString() {
        return String.format(
                "VEHICLE_DATA_TYPE_ENGINE_RUNTIME, ID=%d, engineRuntime=%s",
                getDataID(), getEngineRuntime()
        );
    }

    public int getDataID() {
        return VEHICLE_DATA_TYPE_ENGINE_RUNTIME;
    }
}
