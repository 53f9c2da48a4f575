// Stand-in for PictureSelector 2.x (com.luck.picture.lib.PictureSelector), not served here.
// The picking is done by PictureSelectorActivity on the device's MediaStore.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    private final Activity activity;
    private int themeStyle;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /** A picker listing the device's media of this kind (PictureMimeType.ofX()). */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, PictureSelectorActivity.MODE_GALLERY, mimeType);
    }

    /** Takes a picture (or records a video for ofVideo) with the device's camera app. */
    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(activity, PictureSelectorActivity.MODE_CAMERA, mimeType);
    }

    public PictureSelector themeStyle(int themeStyle) {
        this.themeStyle = themeStyle;
        return this;
    }

    /** Shows the pictures full screen, starting at position, swiping between them. */
    public void openExternalPreview(int position, List<LocalMedia> medias) {
        ArrayList<String> paths = new ArrayList<>();
        for (LocalMedia media : medias) {
            paths.add(media.isCompressed() ? media.getCompressPath() : media.getPath());
        }
        Intent intent = new Intent(activity, PictureSelectorActivity.class)
                .putExtra(PictureSelectorActivity.EXTRA_MODE, PictureSelectorActivity.MODE_PREVIEW)
                .putExtra(PictureSelectorActivity.EXTRA_THEME, themeStyle)
                .putExtra(PictureSelectorActivity.EXTRA_POSITION, position)
                .putStringArrayListExtra(PictureSelectorActivity.EXTRA_PATHS, paths);
        activity.startActivity(intent);
    }

    public void externalPictureVideo(String path) {
        play(path);
    }

    public void externalPictureAudio(String path) {
        play(path);
    }

    private void play(String path) {
        ArrayList<String> paths = new ArrayList<>();
        paths.add(path);
        activity.startActivity(new Intent(activity, PictureSelectorActivity.class)
                .putExtra(PictureSelectorActivity.EXTRA_MODE, PictureSelectorActivity.MODE_PLAY)
                .putStringArrayListExtra(PictureSelectorActivity.EXTRA_PATHS, paths));
    }

    /** The media the picker handed back to onActivityResult (empty when none). */
    @SuppressWarnings("unchecked")
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data != null) {
            Serializable extra = data.getSerializableExtra(PictureConfig.EXTRA_RESULT_SELECTION);
            if (extra instanceof List) {
                result.addAll((List<LocalMedia>) extra);
            }
        }
        return result;
    }
}
