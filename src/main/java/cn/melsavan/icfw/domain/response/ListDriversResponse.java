/*
 * Response holding driver names as a list of strings, kept as the same list instance passed to the
 * setter.
 */
package cn.melsavan.icfw.domain.response;

import java.util.List;

/**
 * ListDrivers 请求的响应消息结构体.
 */
public class ListDriversResponse extends BaseResponse {

    private static final long serialVersionUID = 1L;

    private List<String> driverNames;

    public List<String> getDriverNames() {
        return driverNames;
    }

    public void setDriverNames(List<String> driverNames) {
        this.driverNames = driverNames;
    }
}
