/*
 * Holds a list of DrivingRecordData entries.
 */
package cn.melsavan.icfw.domain.response;

import java.util.ArrayList;
import java.util.List;

public class ListDrivingRecordResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;
	/**
	 * Starts as an empty ArrayList, so getDrivingRecords is non-null until setDrivingRecords
	 * replaces it.
	 */
	private List<DrivingRecordData> drivingRecords = new ArrayList<DrivingRecordData>();

	public ListDrivingRecordResponse() {

	}

	public List<DrivingRecordData> getDrivingRecords() {
		return drivingRecords;
	}

	public void setDrivingRecords(List<DrivingRecordData> drivingRecords) {
		this.drivingRecords = drivingRecords;
	}

	
}
