/*
 * Paging request holding page number and page size as strings. Callers must format the numbers
 * themselves; nothing here checks that they are numeric, positive or non-null.
 */
package icfw.melsavan.cn.communitylib.entity;

import java.io.Serializable;

/**
 * 分页参数: 页码与每页条数, 以字符串传
 */
public class Pageable implements Serializable {
    private static final long serialVersionUID = 1L;
    private String pageNumber;
    private String pageSize;

    public String getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(String pageNumber) {
        this.pageNumber = pageNumber;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }
}
