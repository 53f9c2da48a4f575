// Stand-in for PictureSelector 2.x (com.luck.picture.lib.PictureSelectionModel), not served here.
// Collects the options the callers set and starts PictureSelectorActivity with them. Options that
// only style the real library's screens are taken and not used.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class PictureSelectionModel {
    private final Activity activity;
    private final Intent intent;

    PictureSelectionModel(Activity activity, int mode, int mimeType) {
        this.activity = activity;
        this.intent = new Intent(activity, PictureSelectorActivity.class)
                .putExtra(PictureSelectorActivity.EXTRA_MODE, mode)
                .putExtra(PictureSelectorActivity.EXTRA_MIME_TYPE, mimeType);
    }

    public PictureSelectionModel theme(int themeStyleId) {
        intent.putExtra(PictureSelectorActivity.EXTRA_THEME, themeStyleId);
        return this;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        intent.putExtra(PictureSelectorActivity.EXTRA_MAX, maxSelectNum);
        return this;
    }

    public PictureSelectionModel minSelectNum(int minSelectNum) {
        intent.putExtra(PictureSelectorActivity.EXTRA_MIN, minSelectNum);
        return this;
    }

    public PictureSelectionModel imageSpanCount(int imageSpanCount) {
        intent.putExtra(PictureSelectorActivity.EXTRA_SPAN, imageSpanCount);
        return this;
    }

    /** PictureConfig.SINGLE or MULTIPLE. */
    public PictureSelectionModel selectionMode(int selectionMode) {
        intent.putExtra(PictureSelectorActivity.EXTRA_SELECTION_MODE, selectionMode);
        return this;
    }

    /**
     * Cropping here has no screen: the picked picture's centre is cut automatically, while
     * PictureSelector opens a crop screen instead.
     */
    public PictureSelectionModel enableCrop(boolean enableCrop) {
        intent.putExtra(PictureSelectorActivity.EXTRA_CROP, enableCrop);
        return this;
    }

    /** Size of the cropped picture in pixels. */
    public PictureSelectionModel cropWH(int cropWidth, int cropHeight) {
        intent.putExtra(PictureSelectorActivity.EXTRA_CROP_W, cropWidth);
        intent.putExtra(PictureSelectorActivity.EXTRA_CROP_H, cropHeight);
        return this;
    }

    /** Shape of the crop (x : y). */
    public PictureSelectionModel withAspectRatio(int aspectRatioX, int aspectRatioY) {
        intent.putExtra(PictureSelectorActivity.EXTRA_ASPECT_X, aspectRatioX);
        intent.putExtra(PictureSelectorActivity.EXTRA_ASPECT_Y, aspectRatioY);
        return this;
    }

    public PictureSelectionModel cropCompressQuality(int quality) {
        intent.putExtra(PictureSelectorActivity.EXTRA_CROP_QUALITY, quality);
        return this;
    }

    /**
     * Compression here is a plain JPEG re-encode, not PictureSelector's own compressor.
     */
    public PictureSelectionModel compress(boolean compress) {
        intent.putExtra(PictureSelectorActivity.EXTRA_COMPRESS, compress);
        return this;
    }

    /** Pictures smaller than this many KB are not compressed. */
    public PictureSelectionModel minimumCompressSize(int size) {
        intent.putExtra(PictureSelectorActivity.EXTRA_MIN_COMPRESS_KB, size);
        return this;
    }

    public PictureSelectionModel isGif(boolean isGif) {
        intent.putExtra(PictureSelectorActivity.EXTRA_GIF, isGif);
        return this;
    }

    /** Videos longer than this are not listed. */
    public PictureSelectionModel videoMaxSecond(int videoMaxSecond) {
        intent.putExtra(PictureSelectorActivity.EXTRA_VIDEO_MAX_SECOND, videoMaxSecond);
        return this;
    }

    public PictureSelectionModel recordVideoSecond(int recordVideoSecond) {
        intent.putExtra(PictureSelectorActivity.EXTRA_RECORD_SECOND, recordVideoSecond);
        return this;
    }

    public PictureSelectionModel videoQuality(int videoQuality) {
        intent.putExtra(PictureSelectorActivity.EXTRA_VIDEO_QUALITY, videoQuality);
        return this;
    }

    /** The items picked before, shown as picked. */
    public PictureSelectionModel selectionMedia(List<LocalMedia> selectionMedia) {
        ArrayList<String> paths = new ArrayList<>();
        if (selectionMedia != null) {
            for (LocalMedia media : selectionMedia) {
                if (media.getPath() != null) {
                    paths.add(media.getPath());
                }
            }
        }
        intent.putStringArrayListExtra(PictureSelectorActivity.EXTRA_PATHS, paths);
        return this;
    }

    /**
     * Ignored: this gallery has no camera tile, while PictureSelector shows one first in the grid
     * when this is true.
     */
    public PictureSelectionModel isCamera(boolean isCamera) {
        return this;
    }

    /**
     * Ignored: a tap here only toggles the pick, while PictureSelector can open a preview of the
     * picture.
     */
    public PictureSelectionModel previewImage(boolean enablePreview) {
        return this;
    }

    public PictureSelectionModel previewVideo(boolean enablePreviewVideo) {
        return this;
    }

    public PictureSelectionModel enablePreviewAudio(boolean enablePreviewAudio) {
        return this;
    }

    public PictureSelectionModel isZoomAnim(boolean zoomAnim) {
        return this;
    }

    public PictureSelectionModel synOrAsy(boolean synOrAsy) {
        return this;
    }

    public PictureSelectionModel glideOverride(int width, int height) {
        return this;
    }

    public PictureSelectionModel hideBottomControls(boolean hideBottomControls) {
        return this;
    }

    public PictureSelectionModel freeStyleCropEnabled(boolean freeStyleCropEnabled) {
        return this;
    }

    public PictureSelectionModel circleDimmedLayer(boolean circleDimmedLayer) {
        return this;
    }

    public PictureSelectionModel showCropFrame(boolean showCropFrame) {
        return this;
    }

    public PictureSelectionModel showCropGrid(boolean showCropGrid) {
        return this;
    }

    public PictureSelectionModel openClickSound(boolean openClickSound) {
        return this;
    }

    public PictureSelectionModel previewEggs(boolean previewEggs) {
        return this;
    }

    public PictureSelectionModel isDragFrame(boolean isDragFrame) {
        return this;
    }

    /** Opens the picker; its choice comes back to onActivityResult with this request code. */
    public void forResult(int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }
}
