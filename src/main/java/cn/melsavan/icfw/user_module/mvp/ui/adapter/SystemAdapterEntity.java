/*
 * One row model for the system settings list. A ListItem sets the row's title at construction,
 * while the content text is set and replaced later as the screen refreshes.
 */
package cn.melsavan.icfw.user_module.mvp.ui.adapter;

/**
 * 系统设置列表的一行: 行的种类决定标题, 内容在界面刷新时写入
 */
public class SystemAdapterEntity
{
    /**
     * Package-private, so code in this package can read or replace it without going through the
     * setter.
     */
    ListItem type;

    private String title;
    private String content;

    public SystemAdapterEntity(ListItem type)
    {
        this.type = type;
        // The title is copied from the enum only once, here. A later setType leaves the title
        // unchanged, so setTitle must also be called when the kind changes.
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

    /**
     * SystemSettingActivity 以 ordinal() 作为列表下标刷新各行, 顺序即列表的顺序
     */
    public enum ListItem
    {

        AccountSecurity("账号与安全"),

        DeliveryAddress("收货地址"),

        AboutUS("关于我们"),

        ClearCache("清除缓存"),

        NewMessageAlert("新消息提醒"),

        PrivacySetting("隐私设置");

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
