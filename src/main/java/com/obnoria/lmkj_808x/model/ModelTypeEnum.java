/*
 * Names local data modules and maps a numeric index back to a constant by its declaration
 * position. The index can be given as an int or as a decimal string.
 */
package com.obnoria.lmkj_808x.model;

//使用本地数据模块标识
public enum ModelTypeEnum {
    Model_Type_OBD,             //OBD数据模块 obd车况
    Model_Type_PositionInfo,    //位置数据模块 gps位置
    Model_Type_TravelData,      //行程数据模块 行程数据
    Model_Type_Warning,         //预警数据模块
    Model_Type_MediaFile,       //多媒体文件模块
    Model_Type_MediaCheckList;  //多媒体索引模块

    //根据index获取枚举值
    public static ModelTypeEnum geModelTypeEnumByIndex(int index){
        // This is a linear search on ordinal: 0 gives Model_Type_OBD and 5 gives
        // Model_Type_MediaCheckList. Any other value, negatives included, gives null. Reordering
        // the constants changes this mapping.
        for (ModelTypeEnum mte : ModelTypeEnum.values()) {
            if (mte.ordinal() == index){
                return mte;
            }
        }
        return null;
    }

    //根据index获取枚举值
    public static ModelTypeEnum geModelTypeEnumByIndex(String index){
        ModelTypeEnum modelTypeEnum = null;
        try {
            // For example, "3" gives Model_Type_Warning. Non-numeric text such as "abc", or a null
            // string, throws NumberFormatException, which is caught below.
            int m = Integer.valueOf(index);
            modelTypeEnum = geModelTypeEnumByIndex(m);
        }
        catch(NumberFormatException nfe) {
            return null;
        }
        return modelTypeEnum;
    }
}
