/*
 * Bundles a recordId with baiduLat, baiduLng and direct, all kept as strings, in a request preset
 * to the methodName "ExchangeRescueGPS".
 */
package cn.melsavan.icfw.domain.request.carRescue;

import cn.melsavan.icfw.domain.request.BaseRequest;

/**
 * 请求消息结构体, methodName "ExchangeRescueGPS".
 */
public class ExchangeRescueGPSRequest extends BaseRequest {

    private static final long serialVersionUID = 1L;

    private String recordId;
    /**
     * baiduLat and baiduLng are strings, so whatever format the caller supplies is passed on
     * unchanged; this class does no parsing or range check.
     */
    private String baiduLat;
    private String baiduLng;
    /**
     * direct is stored as given. It is null until setDirect runs, and nothing here restricts its
     * values.
     */
    private String direct;

    public ExchangeRescueGPSRequest() {
        super();
        setMethodName("ExchangeRescueGPS");
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getBaiduLat() {
        return baiduLat;
    }

    public void setBaiduLat(String baiduLat) {
        this.baiduLat = baiduLat;
    }

    public String getBaiduLng() {
        return baiduLng;
    }

    public void setBaiduLng(String baiduLng) {
        this.baiduLng = baiduLng;
    }

    public String getDirect() {
        return direct;
    }

    public void setDirect(String direct) {
        this.direct = direct;
    }
}
