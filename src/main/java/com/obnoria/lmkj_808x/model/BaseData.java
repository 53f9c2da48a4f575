/*
 * Empty common supertype of ObdData, PositionInfo and TravelData; it holds no state.
 */
package com.obnoria.lmkj_808x.model;

public class BaseData {

    public BaseData() {
    }
}
