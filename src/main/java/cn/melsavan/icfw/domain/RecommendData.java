/*
 * Serializable bean of a list of image strings, a content string and a SourceData object.
 */
package cn.melsavan.icfw.domain;

import cn.melsavan.module_login.mvp.model.entity.SourceData;
import java.io.Serializable;
import java.util.List;

/**
 * 数据结构体.
 */
public class RecommendData implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The caller's list is stored by reference and may be null or empty.
     */
    private List<String> images;
    private String content;
    /**
     * Held by reference, so changes made elsewhere to the same SourceData object show through
     * here.
     */
    private SourceData sourceData;

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public SourceData getSourceData() {
        return sourceData;
    }

    public void setSourceData(SourceData sourceData) {
        this.sourceData = sourceData;
    }
}
