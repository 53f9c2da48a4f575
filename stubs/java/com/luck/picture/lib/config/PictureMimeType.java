// Stand-in for PictureSelector 2.x (com.luck.picture.lib.config.PictureMimeType), not served here.
package com.luck.picture.lib.config;

/** The kinds of media the picker lists, and the kind of a MIME type such as "video/mp4". */
public final class PictureMimeType {
    public static int ofAll() {
        return 0;
    }

    public static int ofImage() {
        return 1;
    }

    public static int ofVideo() {
        return 2;
    }

    public static int ofAudio() {
        return 3;
    }

    /** 1 for an image, 2 for a video, 3 for audio (by the MIME type's top level). */
    public static int pictureToVideo(String pictureType) {
        if (pictureType != null) {
            if (pictureType.startsWith("video")) {
                return 2;
            }
            if (pictureType.startsWith("audio")) {
                return 3;
            }
        }
        return 1;
    }

    private PictureMimeType() {
    }
}
