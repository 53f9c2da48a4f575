// Stand-in for Umeng share's com.umeng.socialize.ShareAction: builds a share, shows the share board (a plain
// list dialog of the buttons the app added) and "shares" by recording the content in UMShareAPI and telling
// the listener the outcome. As in the real SDK, a platform whose own app is not installed (WeChat, QQ, ...)
// fails with "<name> not install"; otherwise the share is recorded and reported as done. Nothing is sent.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.ArrayList;
import java.util.List;

public class ShareAction {
    private final Activity activity;
    private final ShareContent content = new ShareContent();
    private UMShareListener callback;
    private ShareBoardlistener boardListener;
    private final List<SnsPlatform> buttons = new ArrayList<>();

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        content.mPlatform = platform;
        return this;
    }

    public SHARE_MEDIA getPlatform() {
        return content.mPlatform;
    }

    public ShareAction withTitle(String title) {
        content.mTitle = title;
        return this;
    }

    public ShareAction withText(String text) {
        content.mText = text;
        return this;
    }

    public ShareAction withTargetUrl(String targetUrl) {
        content.mTargetUrl = targetUrl;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        content.mMedia = image;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public ShareAction addButton(String showWord, String keyword, String icon, String grayIcon) {
        // The icon and gray-icon names are kept but never drawn, since the dialog lists text only,
        // where the library's share board shows each button's icon.
        buttons.add(new SnsPlatform(showWord, keyword, icon, grayIcon, null));
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        this.boardListener = listener;
        return this;
    }

    public void open() {
        open(new ShareBoardConfig());
    }

    /**
     * Shows the added buttons; a tap tells the board listener which one (custom buttons carry no platform).
     */
    public void open(ShareBoardConfig config) {
        final List<SnsPlatform> shown = new ArrayList<>(buttons);
        String[] labels = new String[shown.size()];
        for (int i = 0; i < shown.size(); i++) {
            labels[i] = label(shown.get(i).mShowWord);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setItems(labels, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SnsPlatform platform = shown.get(which);
                if (boardListener != null) {
                    boardListener.onclick(platform, platform.mPlatform);
                }
            }
        });
        // Of the board config this stub reads only whether the cancel button shows, so the
        // library's other settings, such as the title text and the indicator, have no effect here.
        if (config == null || config.isCancelButtonVisible()) {
            builder.setNegativeButton("取消", null);
        }
        builder.show();
    }

    private String label(String showWord) {
        int id = activity.getResources().getIdentifier(showWord, "string", activity.getPackageName());
        return id != 0 ? activity.getString(id) : showWord;
    }

    public void share() {
        SHARE_MEDIA platform = content.mPlatform;
        if (platform != null && platform.getClientPackage() != null && !isClientInstalled(activity, platform)) {
            if (callback != null) {
                callback.onError(platform, new Throwable(platform.getClientName() + " not install"));
            }
            return;
        }
        ShareContent record = new ShareContent();
        record.mPlatform = platform;
        record.mTitle = content.mTitle;
        record.mText = content.mText;
        record.mTargetUrl = content.mTargetUrl;
        record.mMedia = content.mMedia;
        UMShareAPI.get(activity).record(record);
        if (callback != null) {
            callback.onResult(platform);
        }
    }

    static boolean isClientInstalled(Context context, SHARE_MEDIA platform) {
        if (platform.getClientPackage() == null) {
            return true;
        }
        try {
            context.getPackageManager().getPackageInfo(platform.getClientPackage(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
