/*
 * Message with ID 24 holding trouble codes as shorts.
 */
package cn.melsavan.icfw.btTerminal.obdiiComm.vehicledata;

import java.util.ArrayList;

public class VehicleDataTroubleCodes extends VehicleData {
	
	private ArrayList<Short> DTC_CODES = new ArrayList<>();

	public VehicleDataTroubleCodes(ArrayList<Short> troubleCodes) {
		// Copies the caller's list, so later changes to it do not reach this object; a null list
		// throws NullPointerException.
		DTC_CODES.addAll(troubleCodes);
	}

	public ArrayList<Short> getTroubleCodes() {
		return DTC_CODES;
	}

	@Override
	public int getDataID() {
		return 24;
	}
	
	@Override
	public String toString() {
		return String.format("VEHICLE_DATA_TYPE_TROUBLE_CODES, ID=%d, troubleCodes=%s",
				getDataID(), getTroubleCodes().toString());
	}
}
