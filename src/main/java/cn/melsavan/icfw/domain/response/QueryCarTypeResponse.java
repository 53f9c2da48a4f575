/*
 * Carries a list of type names as Strings; the list is null until setTypes is called and is
 * returned without copying.
 */
package cn.melsavan.icfw.domain.response;

import java.util.List;

/**
 * QueryCarType 请求的响应消息结构体.
 */
public class QueryCarTypeResponse extends BaseResponse {

    private static final long serialVersionUID = 1L;

    private List<String> types;

    public List<String> getTypes() {
        return types;
    }

    public void setTypes(List<String> types) {
        this.types = types;
    }
}
