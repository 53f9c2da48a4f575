/*
 * Looks up a fleet by its IM group id; the constructor sets the method name QueryFleetByImGroupId,
 * which differs from the class name.
 */
package cn.melsavan.icfw.domain.request.fleet;

import cn.melsavan.icfw.domain.request.BaseRequest;

public class GetFleetInfoByImGroupIdRequest extends BaseRequest {

    private static final long serialVersionUID = 1L;

    private String imGroupId;

    public GetFleetInfoByImGroupIdRequest() {
        setMethodName("QueryFleetByImGroupId");
    }

    public String getImGroupId() {
        return imGroupId;
    }

    /**
     * The setter's name ends in ID and the getter's in Id, so callers must use this exact
     * spelling.
     */
    public void setImGroupID(String imGroupId) {
        this.imGroupId = imGroupId;
    }

}
