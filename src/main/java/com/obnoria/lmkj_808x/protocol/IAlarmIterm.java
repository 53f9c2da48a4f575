/*
 * Marker interface that extends the position additional item contract and adds no members.
 */
package com.obnoria.lmkj_808x.protocol;

public interface IAlarmIterm extends IPositionAdditionalItem {
}
