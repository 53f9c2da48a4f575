/*
 * Empty Serializable type that declares only serialVersionUID and holds no terminal fields.
 */
package cn.melsavan.module_login.mvp.model.entity.device;

import java.io.Serializable;

/**
 * function:车辆绑定的终端设备 (CarData.terminals 的元素)
 */
public class TerminalData implements Serializable {
    private static final long serialVersionUID = 1L;
}
