/*
 * Trouble-code record that extends BaseData, holding the code string and reporting a fixed type of
 * 24.
 */
package com.obnoria.servicemanager.obdmodel;

import com.obnoria.lmkj_808x.model.BaseData;

public class CarCheckData extends BaseData {
    /**
     * No setter changes this, so every instance reports 24.
     */
    int type = 24;
    String troubleCodes;

    public CarCheckData(String TroubleCodes) {
        troubleCodes = TroubleCodes;
    }

    public String getFauluList() {
        return troubleCodes;
    }

    public void setFauluList(String fauluList) {
        troubleCodes = fauluList;
    }

    public int getType() {
        return type;
    }
}
