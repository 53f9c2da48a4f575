/*
 * Request body that asks the server to clear every message of one category; the constructor fixes
 * the remote method name, so callers only set the category.
 */
package cn.melsavan.icfw.Message.DataSource.RemoteData;

import cn.melsavan.icfw.domain.request.BaseRequest;

/**
 * 清空某一类别的消息
 */
public class DeleteMessageByCategoryRequest extends BaseRequest {

    private static final long serialVersionUID = 1L;

    private String category;

    public DeleteMessageByCategoryRequest() {
        super();
        setMethodName("DeleteMessageByCategory");
    }

    public void setCategory(String category) {
        this.category = category;
    }
}
