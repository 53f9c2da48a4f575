// Stand-in for EaseUI's com.hyphenate.easeui.utils.EaseUserUtils: looks users up through the app's
// EaseUI.EaseUserProfileProvider and shows their nickname.
package com.hyphenate.easeui.utils;

import android.widget.TextView;

import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;

public class EaseUserUtils {
    /**
     * @param type 1 for a contact, 2 for a group member
     */
    public static EaseUser getUserInfo(String username, int type) {
        EaseUI.EaseUserProfileProvider provider = EaseUI.getInstance().getUserProfileProvider();
        return provider == null ? null : provider.getUser(username, type);
    }

    public static void setUserNick(String username, int type, TextView textView) {
        if (textView != null) {
            EaseUser user = getUserInfo(username, type);
            textView.setText(user != null && user.getNick() != null ? user.getNick() : username);
        }
    }
}
