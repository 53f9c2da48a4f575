/*
 * Request body for the paged ListMessage call: the constructor fixes the method name and the
 * setters fill optional filters, with index and count carried as strings. MessageRemoteDataSource
 * leaves all four unset when it loads every message.
 */
package cn.melsavan.icfw.Message.DataSource.RemoteData;

import cn.melsavan.icfw.domain.request.BaseRequest;

/**
 * 分页查询消息: 按类别 (car/service/community/system) 或按车辆, 从 index 起取 count 条
 */
public class ListMessageRequest extends BaseRequest {

    private static final long serialVersionUID = 1L;

    private String category;
    private String carId;
    private String index;
    private String count;

    public ListMessageRequest() {
        super();
        setMethodName("ListMessage");
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
