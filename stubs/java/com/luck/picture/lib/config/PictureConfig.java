// Stand-in for PictureSelector 2.x (com.luck.picture.lib.config.PictureConfig), not served here.
package com.luck.picture.lib.config;

public final class PictureConfig {
    /** selectionMode: one item, returned on tap. */
    public static final int SINGLE = 1;
    /** selectionMode: up to maxSelectNum items, returned with the done button. */
    public static final int MULTIPLE = 2;

    /** Request codes the callers use with forResult (the gallery and the camera). */
    public static final int CHOOSE_REQUEST = 188;
    public static final int REQUEST_CAMERA = 909;

    /** The Intent extra the picker hands the chosen media back in. */
    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";

    private PictureConfig() {
    }
}
