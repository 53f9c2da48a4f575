/*
 * Value holder for a battery voltage reading, tagged with type code 22 and printable through
 * toString.
 */
package cn.melsavan.icfw.btTerminal.obdiiComm.vehicledata;

public class VehicleDataBatteryVoltage extends VehicleData {
    private float batteryVoltage = 0.0f;

    public float getBatteryVoltage() {
        return batteryVoltage;
    }

    public void setBatteryVoltage(float batteryVoltage) {
        this.batteryVoltage = batteryVoltage;
    }

    public VehicleDataBatteryVoltage(float batteryVoltage) {
        super();

        this.batteryVoltage = batteryVoltage;
    }

    /**
     * %f formats in the default locale with six decimals, so 12.5f prints as voltage=12.500000 in
     * an English locale.
     */
    public String toString() {
        return String.format(
                "VEHICLE_DATA_TYPE_BATTERY_VOLTAGE, ID=%d, voltage=%f",
                getDataID(), getBatteryVoltage()
        );
    }

    public int getDataID() {
        return VEHICLE_DATA_TYPE_BATTERY_VOLTAGE;
    }
}
