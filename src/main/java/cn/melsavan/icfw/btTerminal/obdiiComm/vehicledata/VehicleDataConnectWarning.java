/*
 * Connection-state event with type code 10, holding one boolean that is set at construction and
 * can be changed through setConnectState.
 */
package cn.melsavan.icfw.btTerminal.obdiiComm.vehicledata;

public class VehicleDataConnectWarning extends VehicleData {
    private boolean isConnect = false;

    public boolean getConnectState() {
        return isConnect;
    }

    public void setConnectState(boolean isConnect) {
        this.isConnect = isConnect;
    }

    public VehicleDataConnectWarning(boolean connectState) {
        super();

        this.isConnect = connectState;
    }

    /**
     * %b prints the flag as true or false.
     */
    public String toString() {
        return String.format(
                "VEHICLE_DATA_TYPE_CONNECT_WARNING, ID=%d, connect=%b",
                getDataID(), getConnectState()
        );
    }

    public int getDataID() {
        return VEHICLE_DATA_TYPE_CONNECT_WARNING;
    }
}
