/*
 * Carries a vehicle's driving and alarm summary as a response object. Every metric is kept as
 * text, and eight of them also have a numeric double partner whose name ends in Original. The
 * class only stores and returns values: nothing here parses the text, formats the numbers or keeps
 * a pair in step. A caller that fills one half of a pair must fill the other itself, or the two
 * can disagree.
 */
package cn.melsavan.icfw.domain.response;

public class QueryManageControlResponse extends BaseResponse {
	
	private static final long serialVersionUID = 1L;
	/**
	 * Held as a String and never parsed here, so a value like "12.5" and the double
	 * totalMilesOriginal are set independently and may differ.
	 */
	private String totalMiles;//总里程
	/**
	 * A count stored as text, while its partner driveTimesOriginal is a double, so a count of 3
	 * reads back there as 3.0.
	 */
	private String driveTimes;//行车次数
	private String totalOil;//总油耗
	private String avgOil;//平均油耗
	private String avgSpeed;//平均车速
	private String oilCost;//预估费用
	/**
	 * The two fence values are plain strings with no numeric partner; whatever the sender supplies
	 * passes through unchanged, and an unset one stays null.
	 */
	private String fenceinReminder;//入电子栅栏
	private String fenceoutReminder;//出电子栅栏
	
	/**
	 * These six event fields have no double counterpart, so an absent value stays null rather than
	 * becoming zero.
	 */
	private String faultTimes;//故障
	private String pluginDevice;//插入设备
	private String plugoutDevice;//拔出设备
	private String underVoltage;//电池欠压
	private String ignitionTimes;//点火次数
	private String flameoutTimes;//熄火次数
	
	private String highTemperature;//高温
	private String patternMatching;//酒驾
	/**
	 * Separate from avgOil: nothing here derives one from the other, and only avgOil has a numeric
	 * partner, avgOilOriginal.
	 */
	private String avgOilShort;
	private String collision;
	
	/**
	 * towaway has no numeric partner, while idleOil and actualOil pair with idleOilOriginal and
	 * actualOilOriginal below.
	 */
	private String towaway;
	private String idleOil;
	private String actualOil;
	
	/**
	 * Numeric partners of the string metrics, one per name with Original appended. As primitives
	 * they start at 0.0, so a reader cannot tell a value that was never set from a real zero,
	 * unlike the null the string form keeps.
	 */
	private double totalMilesOriginal;
	/**
	 * A double even though its string partner is a count, so whole numbers come back with a
	 * fractional part of zero.
	 */
	private double driveTimesOriginal;
	private double totalOilOriginal;
	private double idleOilOriginal;
	private double actualOilOriginal;
	private double avgOilOriginal;
	private double avgSpeedOriginal;
	/**
	 * Pairs with oilCost; setting either one leaves the other untouched.
	 */
	private double oilCostOriginal;
	
	public String getTotalMiles() {
		return totalMiles;
	}

	public void setTotalMiles(String totalMiles) {
		this.totalMiles = totalMiles;
	}

	public String getDriveTimes() {
		return driveTimes;
	}

	public void setDriveTimes(String driveTimes) {
		this.driveTimes = driveTimes;
	}

	public String getTotalOil() {
		return totalOil;
	}

	public void setTotalOil(String totalOil) {
		this.totalOil = totalOil;
	}

	public String getAvgOil() {
		return avgOil;
	}

	public void setAvgOil(String avgOil) {
		this.avgOil = avgOil;
	}

	public String getAvgSpeed() {
		return avgSpeed;
	}

	public void setAvgSpeed(String avgSpeed) {
		this.avgSpeed = avgSpeed;
	}

	public String getOilCost() {
		return oilCost;
	}

	public void setOilCost(String oilCost) {
		this.oilCost = oilCost;
	}

	public String getFenceinReminder() {
		return fenceinReminder;
	}

	public void setFenceinReminder(String fenceinReminder) {
		this.fenceinReminder = fenceinReminder;
	}

	public String getFenceoutReminder() {
		return fenceoutReminder;
	}

	public void setFenceoutReminder(String fenceoutReminder) {
		this.fenceoutReminder = fenceoutReminder;
	}

	public String getFaultTimes() {
		return faultTimes;
	}

	public void setFaultTimes(String faultTimes) {
		this.faultTimes = faultTimes;
	}

	public String getPluginDevice() {
		return pluginDevice;
	}

	public void setPluginDevice(String pluginDevice) {
		this.pluginDevice = pluginDevice;
	}
	
	public String getPlugoutDevice() {
		return plugoutDevice;
	}

	public void setPlugoutDevice(String plugoutDevice) {
		this.plugoutDevice = plugoutDevice;
	}

	public String getUnderVoltage() {
		return underVoltage;
	}

	public void setUnderVoltage(String underVoltage) {
		this.underVoltage = underVoltage;
	}

	public String getIgnitionTimes() {
		return ignitionTimes;
	}

	public void setIgnitionTimes(String ignitionTimes) {
		this.ignitionTimes = ignitionTimes;
	}

	public String getFlameoutTimes() {
		return flameoutTimes;
	}

	public void setFlameoutTimes(String flameoutTimes) {
		this.flameoutTimes = flameoutTimes;
	}
	
	public String getHighTemperature() {
		return highTemperature;
	}

	public void setHighTemperature(String highTemperature) {
		this.highTemperature = highTemperature;
	}

	public String getPatternMatching() {
		return patternMatching;
	}

	public void setPatternMatching(String patternMatching) {
		this.patternMatching = patternMatching;
	}
	public String getAvgOilShort() {
		return avgOilShort;
	}

	public void setAvgOilShort(String avgOilShort) {
		this.avgOilShort = avgOilShort;
	}
	
	public String getCollision() {
		return collision;
	}

	public void setCollision(String collision) {
		this.collision = collision;
	}
	
	public String getTowaway() {
		return towaway;
	}

	public void setTowaway(String towaway) {
		this.towaway = towaway;
	}

	public String getIdleOil() {
		return idleOil;
	}

	public void setIdleOil(String idleOil) {
		this.idleOil = idleOil;
	}

	public String getActualOil() {
		return actualOil;
	}

	public void setActualOil(String actualOil) {
		this.actualOil = actualOil;
	}

	/**
	 * The getters return exactly what the last setter stored, with no rounding: after
	 * setTotalMilesOriginal(12.345) this returns 12.345, while getTotalMiles may still be null.
	 */
	public double getTotalMilesOriginal() {
		return totalMilesOriginal;
	}

	public void setTotalMilesOriginal(double totalMilesOriginal) {
		this.totalMilesOriginal = totalMilesOriginal;
	}

	public double getDriveTimesOriginal() {
		return driveTimesOriginal;
	}

	public void setDriveTimesOriginal(double driveTimesOriginal) {
		this.driveTimesOriginal = driveTimesOriginal;
	}

	public double getTotalOilOriginal() {
		return totalOilOriginal;
	}

	public void setTotalOilOriginal(double totalOilOriginal) {
		this.totalOilOriginal = totalOilOriginal;
	}

	public double getIdleOilOriginal() {
		return idleOilOriginal;
	}

	public void setIdleOilOriginal(double idleOilOriginal) {
		this.idleOilOriginal = idleOilOriginal;
	}

	public double getActualOilOriginal() {
		return actualOilOriginal;
	}

	public void setActualOilOriginal(double actualOilOriginal) {
		this.actualOilOriginal = actualOilOriginal;
	}

	public double getAvgOilOriginal() {
		return avgOilOriginal;
	}

	public void setAvgOilOriginal(double avgOilOriginal) {
		this.avgOilOriginal = avgOilOriginal;
	}

	public double getAvgSpeedOriginal() {
		return avgSpeedOriginal;
	}

	public void setAvgSpeedOriginal(double avgSpeedOriginal) {
		this.avgSpeedOriginal = avgSpeedOriginal;
	}

	public double getOilCostOriginal() {
		return oilCostOriginal;
	}

	public void setOilCostOriginal(double oilCostOriginal) {
		this.oilCostOriginal = oilCostOriginal;
	}
}
