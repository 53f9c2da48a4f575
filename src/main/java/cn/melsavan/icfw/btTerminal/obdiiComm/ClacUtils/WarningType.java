/*
 * Names the warning categories, from the default through speed, temperature, RPM and driving-style
 * alerts.
 */
package cn.melsavan.icfw.btTerminal.obdiiComm.ClacUtils;

public enum WarningType {

	// 告警类型定义，分别为默认、超速、电量不足、水温过低、水温过高、急加速、急减速、超转、怠速、滑行
	WARNING_DEFAULT, OVER_SPEED, LOW_POWER,ECT_LOW_TEMP, ECT_HIGH_TEMP,FAST_ACCELERATION,FAST_DECELERATION,
	OVER_RPM, IDLING, SLIDING 
}
