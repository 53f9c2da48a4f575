/*
 * Enumerates twelve registration and appointment channels in declaration order, from mobile
 * through attention.
 */
package cn.melsavan.icfw.domain;

public enum RegisterType {
	// 手机、网络、到店、试乘试驾、保养预约、维修预约、上路体验、其他
	mobile, internet, toShop, testAppointment, maintainAppointment, repairAppointment, onTrail, others,
	// 车型预约、备用金预约、活动报名、关注
	productAppiontment, replacementAppointment, activity, attention
}
