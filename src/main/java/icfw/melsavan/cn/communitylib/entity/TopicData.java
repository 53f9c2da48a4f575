/*
 * Serializable topic record that can also be inserted into the rich editor. It holds id, title,
 * content, address and lists of columns, images and videos. The IRichModel methods map the
 * editor's id to this topic's id and the shown name to its title. As a result, editor code can
 * treat a topic like any other insertable item without knowing this class.
 */
package icfw.melsavan.cn.communitylib.entity;

import icfw.melsavan.cn.communitylib.richeditor.model.IRichModel;

import java.io.Serializable;
import java.util.List;

/**
 * 话题 / 问答
 */
public class TopicData implements Serializable, IRichModel {
    private static final long serialVersionUID = 1L;
    private String id;
    private String title;
    private String content;
    private String address;
    private List<String> columns;
    private List<String> images;
    private List<String> videos;

    @Override
    public String getRichEditId() {
        // The editor receives the topic id unchanged; a null id is passed straight through.
        return id;
    }

    @Override
    public String getRichEditName() {
        // The title becomes the text shown in the editor, so a null title gives the editor nothing
        // to display.
        return title;
    }
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public List<String> getColumns() {
        return columns;
    }

    public void setColumns(List<String> columns) {
        this.columns = columns;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public List<String> getVideos() {
        return videos;
    }

    public void setVideos(List<String> videos) {
        this.videos = videos;
    }
}
