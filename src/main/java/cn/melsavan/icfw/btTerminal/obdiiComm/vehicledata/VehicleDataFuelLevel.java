/*
 * Carries a single fuel level reading as the message with ID 2, held in its own field rather than
 * in a shared warning snapshot.
 */
package cn.melsavan.icfw.btTerminal.obdiiComm.vehicledata;

public class VehicleDataFuelLevel extends VehicleData {
	
	private float fuelLevel = 0;

	public VehicleDataFuelLevel(float fuelLevel) {
		this.fuelLevel = fuelLevel;
	}

	public float getFuelLevel() {
		return fuelLevel;
	}

	public void setFuelLevel(float fuelLevel) {
		this.fuelLevel = fuelLevel;
	}

	@Override
	public int getDataID() {
		return 2;
	}
	
	@Override
	public String toString() {
		return String.format("VEHICLE_DATA_TYPE_FUEL_LEVEL, ID=%d, fuelLevel=%f",
				getDataID(), getFuelLevel());
	}
}
