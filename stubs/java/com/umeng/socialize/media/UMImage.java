// Stand-in for Umeng share's com.umeng.socialize.media.UMImage: an image (URL or local file) attached to a share.
package com.umeng.socialize.media;

import android.content.Context;

import java.io.File;

public class UMImage {
    private final String imageUrl;
    private final File imageFile;

    public UMImage(Context context, String imageUrl) {
        this.imageUrl = imageUrl;
        this.imageFile = null;
    }

    public UMImage(Context context, File imageFile) {
        this.imageUrl = null;
        this.imageFile = imageFile;
    }

    public String toUrl() {
        return imageUrl;
    }

    public File asFileImage() {
        return imageFile;
    }
}
