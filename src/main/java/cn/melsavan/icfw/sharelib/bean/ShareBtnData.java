/*
 * Describes one button of the share panel and builds it from its shareTarget number through the
 * create factory, the only way to get an instance because the constructor is private. Each
 * instance is fixed once created and is only read through its getters: the number goes to the
 * server as shareTarget, the strings name resources and the confirm text, and the SHARE_MEDIA
 * picks the third-party platform.
 */
package cn.melsavan.icfw.sharelib.bean;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享面板上的一个按钮. 序号即发给服务端的 shareTarget:
 * 0 qq好友, 1 qq空间, 2 微信, 3 微信朋友圈, 4 圈子, 5 社区, 6 复制链接.
 */
public class ShareBtnData {
    /**
     * Equals the number passed to create for 0 to 5; every other number is stored as 6.
     */
    private int target;
    // 面板上显示的文字 (字符串资源名)
    private String showword;
    // 点击时回传的关键字
    private String keyword;
    // 图标 (drawable 资源名)
    private String icon;
    private String grayIcon;
    // 确认框里显示的平台名称
    private String plateformStr;
    private SHARE_MEDIA shareMedia;

    private ShareBtnData(int target, String keyword, String icon, String plateformStr, SHARE_MEDIA shareMedia) {
        this.target = target;
        // The shown word and the click keyword start as the same resource name, and grayIcon below
        // starts as the normal icon.
        this.showword = keyword;
        this.keyword = keyword;
        this.icon = icon;
        this.grayIcon = icon;
        this.plateformStr = plateformStr;
        this.shareMedia = shareMedia;
    }

    public static ShareBtnData create(int target) {
        switch (target) {
            case 0:
                return new ShareBtnData(0, "umeng_socialize_text_qq_key", "umeng_socialize_qq", "QQ", SHARE_MEDIA.QQ);
            case 1:
                return new ShareBtnData(1, "umeng_socialize_text_qq_zone_key", "umeng_socialize_qzone", "QQ空间", SHARE_MEDIA.QZONE);
            case 2:
                return new ShareBtnData(2, "umeng_socialize_text_weixin_key", "umeng_socialize_wechat", "微信", SHARE_MEDIA.WEIXIN);
            case 3:
                return new ShareBtnData(3, "umeng_socialize_text_weixin_circle_key", "umeng_socialize_wxcircle", "微信", SHARE_MEDIA.WEIXIN_CIRCLE);
            case 4:
                // Targets 4, 5 and 6 carry no SHARE_MEDIA, so getShareMedia returns null for them
                // and callers need to check for null before using it as a platform.
                return new ShareBtnData(4, "umeng_socialize_Vfu_friend", "umeng_socialize_Vfu_friend", "圈子", null);
            case 5:
                return new ShareBtnData(5, "umeng_socialize_Vfu_community", "umeng_socialize_Vfu_community", "社区", null);
            // Any number outside 0 to 5, negatives included, falls here and becomes the copy-link
            // button, e.g. create(9).getShareTarget() returns "6".
            default:
                return new ShareBtnData(6, "umeng_socialize_copy_link", "icon_share_aicarcopy", "复制链接", null);
        }
    }

    /**
     * 发给服务端的分享渠道 (shareTarget)
     */
    public String getShareTarget() {
        // Decimal string of the stored number, e.g. target 3 gives "3".
        return String.valueOf(target);
    }

    public String getShowword() {
        return showword;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getIcon() {
        return icon;
    }

    public String getGrayIcon() {
        return grayIcon;
    }

    public String getPlateformStr() {
        return plateformStr;
    }

    public SHARE_MEDIA getShareMedia() {
        return shareMedia;
    }
}
