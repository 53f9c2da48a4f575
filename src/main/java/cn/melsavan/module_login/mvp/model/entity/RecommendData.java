/*
 * Serializable recommendation item with an id, type, date, title, content, image list, shop and
 * source. Fields have no setters and no initial values, so the getters return null unless
 * deserialization or code in this package fills them.
 */
package cn.melsavan.module_login.mvp.model.entity;

import com.melsavan.commonservice.login.bean.shop.ShopData;

import java.io.Serializable;
import java.util.List;

/**
 * 为我推荐数据
 */
public class RecommendData implements Serializable {
    String id;
    String type;
    String publishDate;
    String title;
    String content;
    List<String> images;
    /**
     * Java serialization of a RecommendData that holds a shop or source also requires ShopData and
     * SourceData to be Serializable.
     */
    ShopData shop;
    SourceData sourceData;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public List<String> getImages() {
        return images;
    }

    public ShopData getShop() {
        return shop;
    }

    public SourceData getSourceData() {
        return sourceData;
    }
}
