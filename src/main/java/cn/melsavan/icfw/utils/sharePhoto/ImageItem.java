/*
 * A Serializable value object for one picked image. It holds paths to the full image and its
 * thumbnail, an id and a date kept as plain strings, and a selection flag, with no behavior beyond
 * getters and setters.
 */
package cn.melsavan.icfw.utils.sharePhoto;

import java.io.Serializable;

/**
 * 相册/拍照选中的一张图片 (本地路径), 在界面之间以 extra "images" 传递.
 */
public class ImageItem implements Serializable {
    /**
     * A fixed serialVersionUID keeps instances deserializable across builds as long as the fields
     * remain compatible.
     */
    private static final long serialVersionUID = 1L;

    private String imageId;
    private String thumbnailPath;
    private String imagePath;
    private String happenDate;
    /**
     * New items start out unselected.
     */
    private boolean isSelected = false;

    public String getImageId() {
        return imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getHappenDate() {
        return happenDate;
    }

    public void setHappenDate(String happenDate) {
        this.happenDate = happenDate;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
