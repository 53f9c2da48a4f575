/*
 * Carries a finished TripRecord as the message with ID 18, and is Serializable so the record is
 * written along with it. toString pulls the trip's maximum speed, maximum rpm, distance and three
 * fuel figures into one line.
 */
package cn.melsavan.icfw.btTerminal.obdiiComm.vehicledata;

import cn.melsavan.icfw.btTerminal.obdiiComm.trips.TripRecord;

import java.io.Serializable;

public class VehicleDataTripFinish extends VehicleData implements Serializable {
	
    /**
     * Fixed so serialized instances stay readable after compatible recompiles.
     */
    private static final long serialVersionUID = 97533978497190947L;
    
	private TripRecord trip = null;
	
	public VehicleDataTripFinish(TripRecord trip) {
		this.trip = trip;
	}	

	/**
	 * @return the finished trip record
	 */
	public TripRecord getTrip() {
		return trip;
	}

	/**
	 * @param trip the finished trip record to set
	 */
	public void setTrip(TripRecord trip) {
		this.trip = trip;
	}

	@Override
	public int getDataID() {
		return 18;
	}
	
	@Override
	public String toString() {
		return String.format("VEHICLE_DATA_TYPE_TRIP_FINISH, ID=%d, speedMax=%d, rpmMax=%d, " +
				"DistanceTraveled=%d, FuelConsumption=%f, DrivingFuelConsumption=%f, IdlingFuelConsumption=%f",
				getDataID(), trip.getSpeedMax().intValue(), trip.getEngineRpmMax().intValue(),
				trip.getDistanceTraveled().intValue(), trip.getFuelConsumption().doubleValue(), 
				trip.getDrivingFuelConsumption().doubleValue(), trip.getIdlingFuelConsumption().doubleValue());
	}
}
