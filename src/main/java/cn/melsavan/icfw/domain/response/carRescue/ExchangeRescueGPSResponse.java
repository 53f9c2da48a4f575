/*
 * Response for ExchangeRescueGPS that adds four strings to BaseResponse: a state, a position given
 * as baiduLat and baiduLng, and a direct value. All four are stored and returned as given, with no
 * parsing or checks.
 */
package cn.melsavan.icfw.domain.response.carRescue;

import cn.melsavan.icfw.domain.response.BaseResponse;

/**
 * ExchangeRescueGPS 请求的响应消息结构体.
 */
public class ExchangeRescueGPSResponse extends BaseResponse {

    private static final long serialVersionUID = 1L;

    private String state;
    /**
     * Latitude and longitude arrive as strings, so callers must parse them before doing any
     * arithmetic.
     */
    private String baiduLat;
    private String baiduLng;
    private String direct;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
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
