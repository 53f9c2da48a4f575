/*
 * Mutable holder for a terminal's registration and authentication details. Every string field
 * starts as "" and every int as 0, so the getters return null only if a setter was given null. The
 * fields match the 0x0100 registration body (province, city, manufacturer, model, terminal ID,
 * plate colour and plate number), plus the SIM number used in message headers.
 */
package com.obnoria.lmkj_808x;

/**
 * 终端注册/鉴权所用的基本信息. simId 为消息头中的终端手机号 (BCD, 12 位).
 */
public class TerminalBaseInfo {
    private String menufacturid = "";
    private String terminalModelNo = "";
    private String terminaId = "";
    /**
     * Kept as free text; if passed to MessageHeader.setSimId, simToBcd drops non-digits and pads
     * or cuts the number to 12 digits when the header is written.
     */
    private String simId = "";
    /**
     * Stored as int, while JTTX_0100 holds province and city as short WORDs, so a value must fit
     * in 16 bits to survive a cast to short.
     */
    private int proviceId = 0;
    private int cityId = 0;
    private String plateNo = "";
    private int plateColor = 0;

    public String getMenufacturid() {
        return menufacturid;
    }

    public void setMenufacturid(String menufacturid) {
        this.menufacturid = menufacturid;
    }

    public String getTerminalModelNo() {
        return terminalModelNo;
    }

    public void setTerminalModelNo(String terminalModelNo) {
        this.terminalModelNo = terminalModelNo;
    }

    public String getTerminaId() {
        return terminaId;
    }

    public void setTerminaId(String terminaId) {
        this.terminaId = terminaId;
    }

    public String getSimId() {
        return simId;
    }

    public void setSimId(String simId) {
        this.simId = simId;
    }

    public int getProviceId() {
        return proviceId;
    }

    public void setProviceId(int proviceId) {
        this.proviceId = proviceId;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getPlateNo() {
        return plateNo;
    }

    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }

    public int getPlateColor() {
        return plateColor;
    }

    public void setPlateColor(int plateColor) {
        this.plateColor = plateColor;
    }
}
