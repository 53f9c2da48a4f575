/*
 * Models one row of the security settings list. A fixed ListItem kind supplies the title and
 * subtitle, and the content text is set separately for each row.
 */
package cn.melsavan.icfw.user_module.mvp.ui.adapter;

public class SecurityAdapterEntity
{
    /**
     * This field is package-private, so classes in this package can read or replace it directly.
     * getTitle and getSubTitle dereference it, so it must be non-null before either of them is
     * called.
     */
    ListItem type;
    private String content;

    public SecurityAdapterEntity(ListItem type)
    {
        this.type = type;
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
        return getType().getTitle();
    }

    public String getContent()
    {
        return content;
    }

    public void setContent(String content)
    {
        this.content = content;
    }

    public String getSubTitle()
    {
        return getType().getSubTitle();
    }

    /**
     * Each constant carries its own fixed title and subtitle pair. Adding a row kind means adding
     * a constant here with both strings.
     */
    public enum ListItem
    {
        LoginPassword("登录密码", "建议您定期修改密码以保证账户安全"),
        PhoneValidCode("手机号码验证", "若手机号码更换请及时验证"),
        PayPassword("支付密码", "用于会员卡支付等验证");

        private String title;
        private String subTitle;

        ListItem(String title, String subTitle)
        {

            this.title = title;
            this.subTitle = subTitle;
        }

        public String getTitle()
        {
            return title;
        }

        public String getSubTitle()
        {
            return subTitle;
        }
    }
}
