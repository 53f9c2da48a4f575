/*
 * Reports a single VehicleStateType as the message with ID 23, stored directly rather than in a
 * warning snapshot.
 */
package cn.melsavan.icfw.btTerminal.obdiiComm.vehicledata;

public class VehicleDataVehicleStateType extends VehicleData{
	
	/**
	 * The default is always replaced by the constructor, and a null passed there makes toString
	 * throw when it calls name().
	 */
	VehicleStateType vehicleStateType = VehicleStateType.ACC_OFF_OR_UNKNOW;

	public VehicleDataVehicleStateType(VehicleStateType vehicleStateType) {
		this.vehicleStateType = vehicleStateType ;
	}

	public VehicleStateType getVehicleStateType() {
		return vehicleStateType;
	}

	public void setVehicleStateType(VehicleStateType vehicleStateType) {
		this.vehicleStateType = vehicleStateType;
	}

	@Override
	public int getDataID(){
		return 23;
	}
	
	@Override
	public String toString(){
		return String.format("VEHICLE_DATA_TYPE_VEHICLE_STATE_TYPE, ID=%d, vehicleStateType=%s",
				getDataID(), getVehicleStateType().name());
	}
}
