/*
 * Response carrying one DrivingRecordData, which stays null until setDrivingRecordData runs; the
 * getter returns that stored object.
 */
package cn.melsavan.icfw.domain.response;

public class QueryDrivingRecordResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;
	private DrivingRecordData drivingRecordData;

	public DrivingRecordData getDrivingRecordData() {
		return drivingRecordData;
	}

	public void setDrivingRecordData(DrivingRecordData drivingRecordData) {
		this.drivingRecordData = drivingRecordData;
	}

	
	

}
