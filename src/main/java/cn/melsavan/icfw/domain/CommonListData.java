/*
 * Serializable bean for one generic list row: name, image, brandEnglish and id strings, with plain
 * accessors and no validation, so any may be null.
 */
package cn.melsavan.icfw.domain;

import java.io.Serializable;

/**
 * 数据结构体.
 */
public class CommonListData implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    /**
     * Image is stored as a string as given, and nothing here resolves or checks it.
     */
    private String image;
    private String brandEnglish;
    private String id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getBrandEnglish() {
        return brandEnglish;
    }

    public void setBrandEnglish(String brandEnglish) {
        this.brandEnglish = brandEnglish;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
