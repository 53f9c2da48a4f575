package cn.melsavan.icfw.domain;

/***
 *
 * @ClassName: MessageCategory
 * @Description: 消息类别
 *
 */
public enum MessageCategory {

    /**
     * Has no community constant; the display enum uses MessageData.MessageCategory instead.
     */
    car, service, system, friend, fleet;
}
