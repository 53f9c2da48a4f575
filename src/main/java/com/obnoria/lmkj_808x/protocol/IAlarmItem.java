/*
 * Adds an alarm attachment type and a text result value to a position additional item.
 */
package com.obnoria.lmkj_808x.protocol;

public interface IAlarmItem extends IPositionAdditionalItem {
    /**
     * 报警附件类型
     *
     * @return
     */
    int getAlarmItemType();

    /**
     * 获取报警的值
     *
     * @return
     */
    String getResultValue();
}
