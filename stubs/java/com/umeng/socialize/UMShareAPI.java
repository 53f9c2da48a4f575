// Stand-in for Umeng share's com.umeng.socialize.UMShareAPI. No share leaves this machine: the stand-in
// records each share that ShareAction makes (getShareRecords) and has no platform results to pass back.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class UMShareAPI {
    private static UMShareAPI instance;
    private final List<ShareContent> records = new ArrayList<>();

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /**
     * Platform apps answer through the activity result in the real SDK; no platform app runs here.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public boolean isInstall(android.app.Activity activity, com.umeng.socialize.bean.SHARE_MEDIA platform) {
        return ShareAction.isClientInstalled(activity, platform);
    }

    synchronized void record(ShareContent content) {
        records.add(content);
    }

    /**
     * The shares made so far, oldest first.
     */
    public synchronized List<ShareContent> getShareRecords() {
        return new ArrayList<>(records);
    }
}
