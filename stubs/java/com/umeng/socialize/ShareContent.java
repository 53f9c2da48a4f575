// Stand-in for Umeng share's com.umeng.socialize.ShareContent: what one share carried, as recorded by the
// stand-in's UMShareAPI.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareContent {
    public SHARE_MEDIA mPlatform;
    public String mTitle;
    public String mText;
    public String mTargetUrl;
    public UMImage mMedia;

    @Override
    public String toString() {
        return mPlatform + " " + mTitle + " " + mTargetUrl;
    }
}
