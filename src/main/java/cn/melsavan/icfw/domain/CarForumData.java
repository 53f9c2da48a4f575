/*
 * Serializable bean for one forum entry: id, path, author, publish date, title and logo, all
 * strings passed through getters and setters unchanged.
 */
package cn.melsavan.icfw.domain;

import java.io.Serializable;

/**
 * 数据结构体.
 */
public class CarForumData implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String path;
    private String author;
    /**
     * The date is a raw string, and no format is parsed or checked.
     */
    private String publishDate;
    private String title;
    private String logo;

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

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}
