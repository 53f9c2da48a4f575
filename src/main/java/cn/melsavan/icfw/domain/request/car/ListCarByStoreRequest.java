/*
 * Request with index, count and a search value, all carried as strings, with the method name set
 * at construction.
 */
package cn.melsavan.icfw.domain.request.car;

import cn.melsavan.icfw.domain.request.BaseRequest;

/**
 * 请求消息结构体, methodName "ListCarByStore".
 */
public class ListCarByStoreRequest extends BaseRequest {

    private static final long serialVersionUID = 1L;

    private String index;
    private String count;
    /**
     * Stays null unless set; the class never turns null into an empty string.
     */
    private String searchValue;

    public ListCarByStoreRequest() {
        super();
        setMethodName("ListCarByStore");
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getSearchValue() {
        return searchValue;
    }

    public void setSearchValue(String searchValue) {
        this.searchValue = searchValue;
    }
}
