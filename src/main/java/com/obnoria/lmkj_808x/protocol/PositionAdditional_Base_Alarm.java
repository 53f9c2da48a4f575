/*
 * Holds the alarmType code that alarm subclasses set and report.
 */
package com.obnoria.lmkj_808x.protocol;

public class PositionAdditional_Base_Alarm {
	protected int alarmType;
}
