// Stand-in for EaseUI's com.hyphenate.easeui.model.styles.EaseMessageListItemStyle: how the message list shows
// each row (nicknames, avatars, bubble backgrounds).
package com.hyphenate.easeui.model.styles;

import android.graphics.drawable.Drawable;

public class EaseMessageListItemStyle {
    private boolean showUserNick;
    private boolean showAvatar = true;
    private Drawable myBubbleBg;
    private Drawable otherBubbleBg;

    public boolean isShowUserNick() {
        return showUserNick;
    }

    public void setShowUserNick(boolean showUserNick) {
        this.showUserNick = showUserNick;
    }

    public boolean isShowAvatar() {
        return showAvatar;
    }

    public void setShowAvatar(boolean showAvatar) {
        this.showAvatar = showAvatar;
    }

    public Drawable getMyBubbleBg() {
        return myBubbleBg;
    }

    public void setMyBubbleBg(Drawable myBubbleBg) {
        this.myBubbleBg = myBubbleBg;
    }

    public Drawable getOtherBubbleBg() {
        return otherBubbleBg;
    }

    public void setOtherBubbleBg(Drawable otherBubbleBg) {
        this.otherBubbleBg = otherBubbleBg;
    }
}
