/*
 * Response carrying a list of AreaData entries from the domain package; the list is stored by
 * reference and is null until set.
 */
package cn.melsavan.icfw.domain.response;

import cn.melsavan.icfw.domain.AreaData;
import java.util.List;

/**
 * ListArea 请求的响应消息结构体.
 */
public class ListAreaResponse extends BaseResponse {

    private static final long serialVersionUID = 1L;

    private List<AreaData> areaDatas;

    public List<AreaData> getAreaDatas() {
        return areaDatas;
    }

    public void setAreaDatas(List<AreaData> areaDatas) {
        this.areaDatas = areaDatas;
    }
}
