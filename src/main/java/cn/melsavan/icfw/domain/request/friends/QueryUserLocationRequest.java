/*
 * Request message that carries a longitude, a latitude and a location text, tagged
 * "QueryUserLocation" by the no-argument constructor. Coordinates are kept as strings, so no
 * numeric range is enforced here.
 */
package cn.melsavan.icfw.domain.request.friends;

import cn.melsavan.icfw.domain.request.BaseRequest;

/**
 * 上报用户位置 (回应后台请求用户经纬度的推送), methodName "QueryUserLocation".
 */
public class QueryUserLocationRequest extends BaseRequest {

    private static final long serialVersionUID = 1L;

    private String longitude;
    private String latitude;
    private String location;

    /**
     * Chains to this() first so the method name is set, then fills all three fields in one step;
     * any argument may be null and is stored as given.
     */
    public QueryUserLocationRequest(String longitude, String latitude, String location) {
        this();
        this.longitude = longitude;
        this.latitude = latitude;
        this.location = location;
    }

    public QueryUserLocationRequest() {
        super();
        setMethodName("QueryUserLocation");
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }
}
