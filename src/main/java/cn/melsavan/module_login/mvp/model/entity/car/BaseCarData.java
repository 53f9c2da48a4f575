/*
 * Base type holding only a plate number, which defaults to an empty string.
 */
package cn.melsavan.module_login.mvp.model.entity.car;

public class BaseCarData {
    protected String plateNumber = "";


}
