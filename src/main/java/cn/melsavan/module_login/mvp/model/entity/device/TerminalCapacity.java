/*
 * Empty Serializable type that declares only serialVersionUID and carries no capacity data.
 */
package cn.melsavan.module_login.mvp.model.entity.device;

import java.io.Serializable;

/**
 * function:终端能力项 (TerminalCapacityCategory 的元素)
 */
public class TerminalCapacity implements Serializable {
    private static final long serialVersionUID = 1L;
}
