package cn.melsavan.icfw.domain;

import java.io.Serializable;

/**
 * EventBus 事件: 未读消息数变化, 刷新角标.
 */
public class UpdateUnreadLabel implements Serializable {

    private static final long serialVersionUID = 1L;
}
