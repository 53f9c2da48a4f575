/*
 * Response with eight String fields named with a Times suffix and a list of ServiceRecordData. The
 * String fields default to the empty string and the list to an empty ArrayList, so every getter
 * returns a non-null value until a setter stores null. Nothing here ties the list size to any of
 * the counts, and each setter stores its argument as given.
 */
package cn.melsavan.icfw.domain.response;

import java.util.ArrayList;
import java.util.List;

public class QueryServiceRecordResponse extends BaseResponse {

	private static final long serialVersionUID = 1L;
	/**
	 * Each Times field starts as "", so an unset count reads as an empty string, neither "0" nor
	 * null; a reader calling Integer.parseInt on it would get a NumberFormatException.
	 */
	private String replacementTimes = "";
	private String testDriverTimes = "";
	private String maintainTimes = "";
	private String repairTimes = "";
	private String activityTimes = "";
	private String rescueTimes = "";
	private String insuranceTimes = "";
	private String serviceRecordTimes = "";
	private List<ServiceRecordData> serviceRecordDatas;

	/**
	 * Only the list needs the constructor, since the String fields already have initializers.
	 */
	public QueryServiceRecordResponse() {
		this.serviceRecordDatas = new ArrayList<ServiceRecordData>();
	}

	public String getReplacementTimes() {
		return replacementTimes;
	}

	public void setReplacementTimes(String replacementTimes) {
		this.replacementTimes = replacementTimes;
	}

	public String getTestDriverTimes() {
		return testDriverTimes;
	}

	public void setTestDriverTimes(String testDriverTimes) {
		this.testDriverTimes = testDriverTimes;
	}

	public String getMaintainTimes() {
		return maintainTimes;
	}

	public void setMaintainTimes(String maintainTimes) {
		this.maintainTimes = maintainTimes;
	}

	public String getRepairTimes() {
		return repairTimes;
	}

	public void setRepairTimes(String repairTimes) {
		this.repairTimes = repairTimes;
	}

	public String getActivityTimes() {
		return activityTimes;
	}

	public void setActivityTimes(String activityTimes) {
		this.activityTimes = activityTimes;
	}

	public String getServiceRecordTimes() {
		return serviceRecordTimes;
	}

	public void setServiceRecordTimes(String serviceRecordTimes) {
		this.serviceRecordTimes = serviceRecordTimes;
	}

	public List<ServiceRecordData> getServiceRecordDatas() {
		return serviceRecordDatas;
	}

	public void setServiceRecordDatas(List<ServiceRecordData> serviceRecordDatas) {
		this.serviceRecordDatas = serviceRecordDatas;
	}

	public String getRescueTimes() {
		return rescueTimes;
	}

	public void setRescueTimes(String rescueTimes) {
		this.rescueTimes = rescueTimes;
	}

	public String getInsuranceTimes() {
		return insuranceTimes;
	}

	public void setInsuranceTimes(String insuranceTimes) {
		this.insuranceTimes = insuranceTimes;
	}
}
