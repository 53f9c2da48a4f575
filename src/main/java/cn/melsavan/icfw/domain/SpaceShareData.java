/*
 * Serializable holder of seven independent text values for one share action, each read and written
 * through a plain getter and setter. Nothing is validated, defaulted or derived, so every field
 * stays null until a caller sets it, and readers must allow for null.
 */
package cn.melsavan.icfw.domain;

import java.io.Serializable;

/**
 * 数据结构体.
 */
public class SpaceShareData implements Serializable {

    private static final long serialVersionUID = 1L;

    private String type;
    private String id;
    private String path;
    private String content;
    private String title;
    /**
     * Held as plain text; the class never acts on this name itself, so any use of it is up to the
     * code that reads it.
     */
    private String shareFuncName;
    private String image;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getShareFuncName() {
        return shareFuncName;
    }

    public void setShareFuncName(String shareFuncName) {
        this.shareFuncName = shareFuncName;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
