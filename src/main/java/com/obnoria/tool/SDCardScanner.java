/*
 * Picks a writable storage root and returns it with a trailing slash.
 */
package com.obnoria.tool;

import android.os.Environment;

import java.io.File;

/**
 * 存储卡路径. 设备带第二张 (外置) 卡时用它, 否则用主存储.
 */
public class SDCardScanner {
    /** 末尾带 "/" */
    public static String getSecondExterPath() {
        String second = System.getenv("SECONDARY_STORAGE");
        if (second != null) {
            // SECONDARY_STORAGE may list several paths separated by colons. The first that exists
            // and is writable is used; otherwise primary external storage is returned.
            for (String p : second.split(":")) {
                File f = new File(p);
                if (f.exists() && f.canWrite()) {
                    return f.getAbsolutePath() + "/";
                }
            }
        }
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
    }
}
