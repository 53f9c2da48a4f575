/*
 * Serializable paging values holding page size and page number as strings.
 */
package cn.melsavan.icfw.domain.response;

import java.io.Serializable;

/**
 * 数据结构体.
 */
public class Pageable implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Both values are text, so callers parse them before paging arithmetic; a null or non-numeric
     * value fails at that parse.
     */
    private String pageSize;
    private String pageNumber;

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public String getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(String pageNumber) {
        this.pageNumber = pageNumber;
    }
}
