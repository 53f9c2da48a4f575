/*
 * Models one row of the user profile list. A ListItem kind decides how the row is drawn, and its
 * display name seeds the title. Callers may later replace the title and set the content text and
 * an avatar image path.
 */
package cn.melsavan.icfw.user_module.mvp.ui.adapter;

public class UserAdapterEntity
{
    ListItem type;

    private String title;
    private String content;
    private String imagePath;

    public UserAdapterEntity(ListItem type)
    {
        this.type = type;
        // The title is copied only once, here, so a later setType call leaves it unchanged. A null
        // type throws at this line.
        this.title = type.getName();
    }

    public ListItem getType()
    {
        return type;
    }

    public void setType(ListItem type)
    {
        this.type = type;
    }

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public String getContent()
    {
        return content;
    }

    public void setContent(String content)
    {
        this.content = content;
    }

    public String getImagePath()
    {
        return imagePath;
    }

    public void setImagePath(String imagePath)
    {
        this.imagePath = imagePath;
    }

    /**
     * The adapter switches on these constants to choose between a text row and an image row, so a
     * new constant also needs a case there.
     */
    public enum ListItem
    {

        UserHead("头像"),

        UserName("用户名"),

        RealName("姓名"),

        NickName("昵称"),

        Gender("性别"),

        Birthday("生日"),

        Location("所在地");

        private String name;

        ListItem(String name)
        {
            this.name = name;
        }

        public String getName()
        {
            return name;
        }

    }
}
