// Stand-in for the Hyphenate chat SDK's com.hyphenate.util.PathUtil: the local folders for chat files,
// under the app's files folder (set up by EMClient.init).
package com.hyphenate.util;

import android.content.Context;

import java.io.File;

public class PathUtil {
    private static PathUtil instance = new PathUtil();
    private File imagePath;
    private File voicePath;
    private File videoPath;
    private File filePath;

    public static PathUtil getInstance() {
        return instance;
    }

    /**
     * appKey is ignored here, while the SDK puts the app key into each folder's path.
     */
    public void initDirs(String appKey, String user, Context context) {
        File base = new File(context.getFilesDir(), "hyphenate/" + (user == null ? "" : user));
        imagePath = dir(base, "image");
        voicePath = dir(base, "voice");
        videoPath = dir(base, "video");
        filePath = dir(base, "file");
    }

    private static File dir(File base, String name) {
        File f = new File(base, name);
        f.mkdirs();
        return f;
    }

    public File getImagePath() {
        return imagePath;
    }

    public File getVoicePath() {
        return voicePath;
    }

    public File getVideoPath() {
        return videoPath;
    }

    public File getFilePath() {
        return filePath;
    }
}
