// Stand-in for Umeng share's com.umeng.socialize.bean.SHARE_MEDIA: the share platforms.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN("com.tencent.mm", "weixin"),
    WEIXIN_CIRCLE("com.tencent.mm", "weixin"),
    WEIXIN_FAVORITE("com.tencent.mm", "weixin"),
    QQ("com.tencent.mobileqq", "qq"),
    QZONE("com.tencent.mobileqq", "qq"),
    SINA("com.sina.weibo", "sina"),
    SMS(null, "sms"),
    EMAIL(null, "email"),
    MORE(null, "more");

    private final String clientPackage;
    private final String clientName;

    SHARE_MEDIA(String clientPackage, String clientName) {
        this.clientPackage = clientPackage;
        this.clientName = clientName;
    }

    /**
     * The package of the platform's own app that a share goes through, or null when none is needed.
     */
    public String getClientPackage() {
        return clientPackage;
    }

    public String getClientName() {
        return clientName;
    }
}
