/*
 * Response carrying a path, an image, content text and a title, all strings that stay null until
 * set.
 */
package cn.melsavan.icfw.domain.response;

/**
 * CreateStaticPath 请求的响应消息结构体.
 */
public class CreateStaticPathResponse extends BaseResponse {

    private static final long serialVersionUID = 1L;

    /**
     * The path is kept as given; no joining, checking or escaping of it happens in this class.
     */
    private String path;
    private String image;
    private String content;
    private String title;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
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
}
