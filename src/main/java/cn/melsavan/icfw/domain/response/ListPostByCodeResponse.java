/*
 * Response carrying a list of TagData objects imported from the entity package, kept as the list
 * instance given to the setter.
 */
package cn.melsavan.icfw.domain.response;

import entity.TagData;
import java.util.List;

/**
 * ListPostByCode 请求的响应消息结构体.
 */
public class ListPostByCodeResponse extends BaseResponse {

    private static final long serialVersionUID = 1L;

    private List<TagData> tags;

    public List<TagData> getTags() {
        return tags;
    }

    public void setTags(List<TagData> tags) {
        this.tags = tags;
    }
}
