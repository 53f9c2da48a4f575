/*
 * Pairs a value with a lower-cased type tag. The constructor and setDataType both normalise the
 * tag, so "INT" and "int" are stored the same, and an Integer 5 tagged "INT" prints as "int:5".
 */
package com.obnoria.lmkj_808x.model;

/**
 * 一个带类型标记的 OBD 值. 标记取 ValueType 的名称 ("int", "string", "float", "double"),
 * 传入大写的枚举名 (如 "INT") 时同样记为小写.
 */
public class PrimitiveData {
    private String dataType;
    private Object object;

    public PrimitiveData(String dataType, Object object) {
        // A null tag stays null instead of throwing; toLowerCase uses the default locale.
        this.dataType = dataType == null ? null : dataType.toLowerCase();
        this.object = object;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType == null ? null : dataType.toLowerCase();
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    @Override
    public String toString() {
        return dataType + ":" + object;
    }
}
