/*
 * Request carrying a list of ids beside the base ids, with the method name set in the constructor.
 */
package cn.melsavan.icfw.domain.request.car;

import cn.melsavan.icfw.domain.request.BaseRequest;
import java.util.List;

/**
 * 请求消息结构体, methodName "DeleteDrivingRecord".
 */
public class DeleteDrivingRecordRequest extends BaseRequest {

    private static final long serialVersionUID = 1L;

    /**
     * Kept by reference; an empty or null list is passed on unchanged.
     */
    private List<String> ids;

    public DeleteDrivingRecordRequest() {
        super();
        setMethodName("DeleteDrivingRecord");
    }

    public List<String> getIds() {
        return ids;
    }

    public void setIds(List<String> ids) {
        this.ids = ids;
    }
}
