/*
 * Downscales an image file and writes it out as JPEG. It first reads only the image bounds, picks
 * a power-of-two sample size, decodes the scaled bitmap, then compresses it into the destination,
 * creating parent directories if needed.
 */
package com.obnoria.tool;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩: 边长缩到不超过 MAX_SIDE, 以 JPEG (质量 QUALITY) 写到目标路径.
 */
public class ImageCompressTools {
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 80;

    /** 返回写出的文件; 源文件不可读或写失败时返回 null */
    public static File compress(File src, String destPath) {
        if (src == null || !src.exists()) {
            return null;
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(src.getAbsolutePath(), opts);
        int sample = 1;
        // Doubles the sample until the longer side fits: for a 4000x3000 image, 4000/2 = 2000 is
        // still too large and 4000/4 = 1000 fits, so sample ends at 4.
        while (Math.max(opts.outWidth, opts.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(src.getAbsolutePath(), opts);
        if (bitmap == null) {
            return null;
        }
        File dest = new File(destPath);
        if (dest.getParentFile() != null && !dest.getParentFile().exists()) {
            dest.getParentFile().mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(dest);
            return bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out) ? dest : null;
        } catch (IOException e) {
            return null;
        } finally {
            // The bitmap is recycled in every outcome, including a failed compress, since it is
            // never returned.
            bitmap.recycle();
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
