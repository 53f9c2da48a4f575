/*
 * Empty Serializable type that declares only serialVersionUID and carries no data.
 */
package cn.melsavan.module_login.mvp.model.entity.car;

import java.io.Serializable;

/**
 * function:车身控制状态 (CarData.bodyStates 的元素)
 */
public class CarControlStateData implements Serializable {
    private static final long serialVersionUID = 1L;
}
