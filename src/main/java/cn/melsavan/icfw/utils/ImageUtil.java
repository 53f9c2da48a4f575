/*
 * Stateless bitmap helpers. Six of them take a Bitmap and return a transformed one: rotated,
 * scaled, recompressed or cropped to a circle. The others convert dp to pixels, save to disk,
 * encode files as Base64, notify the media scanner, free an ImageView's bitmap, or download an
 * image over HTTP. rotationBitmap, reviewPicRotate and reduce can hand back the very object they
 * were given, so the result may be identical to the input.
 */
package cn.melsavan.icfw.utils;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.util.Base64;
import android.widget.ImageView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import cn.melsavan.icfw.ProjectionApplication;

/**
 * 图片工具: 旋转、缩放、压缩、圆形裁剪、保存与 Base64 编码
 */
public class ImageUtil {

    /**
     * Uses the system resources' density rather than a particular Context's. Adding 0.5 before the
     * int cast rounds to the nearest pixel, e.g. 3 dp at density 1.5 gives 4.5 + 0.5 = 5.0, so 5
     * px.
     */
    public static int dip2px(int dpValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 按方向角(度, 文本)旋转图片, 用于地图上的车辆图标; 角度无法解析时原样返回
     */
    public static Bitmap rotationBitmap(Bitmap bitmap, String direction) {
        float degrees;
        try {
            // A null direction makes parseFloat throw NullPointerException, and text such as "abc"
            // throws NumberFormatException; in both cases the original bitmap is returned.
            degrees = Float.parseFloat(direction);
        } catch (NumberFormatException | NullPointerException e) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // createBitmap with a rotation matrix sizes the output to the rotated bounds. A 40x20 icon
        // turned 90 degrees becomes 20x40, and a 45-degree turn enlarges the canvas so the corners
        // fit. The final true enables filtering.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * 按照片 EXIF 里的方向把图片转正
     */
    public static Bitmap reviewPicRotate(Bitmap bitmap, String path) {
        int degree = 0;
        try {
            // Any orientation other than the three plain rotations, including flipped ones and a
            // missing tag (read as ORIENTATION_NORMAL), leaves degree at 0.
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                degree = 90;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                degree = 180;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                degree = 270;
            }
        } catch (IOException e) {
            // An unreadable file is logged and treated as unrotated, so the bitmap comes back
            // unchanged.
            e.printStackTrace();
        }
        if (degree == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * 缩小到 width x height 以内; isAdjust 为 true 时保持宽高比, 不放大
     */
    public static Bitmap reduce(Bitmap bitmap, int width, int height, boolean isAdjust) {
        // Returns the input itself when it already fits both limits; a bitmap is scaled only if it
        // exceeds at least one limit.
        if (bitmap.getWidth() <= width && bitmap.getHeight() <= height) {
            return bitmap;
        }
        // Example: fitting 800x400 into 400x400 gives sx 0.5 and sy 1.0, and with isAdjust both
        // become 0.5, yielding 400x200. Without isAdjust each axis scales on its own, so 300x800
        // into 400x400 uses sx 1.33 and sy 0.5 and comes out 400x400.
        float sx = (float) width / bitmap.getWidth();
        float sy = (float) height / bitmap.getHeight();
        if (isAdjust) {
            sx = sy = Math.min(sx, sy);
        }
        Matrix matrix = new Matrix();
        matrix.postScale(sx, sy);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * JPEG 压缩: 从 quality 开始每次降低 10, 直到不超过 maxSizeKb(或质量降到 10)
     */
    public static Bitmap compressImage(Bitmap image, int maxSizeKb, int quality) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        // Size is compared in whole kilobytes after integer division, so 102,900 bytes counts as
        // 100 KB and passes a 100 KB limit. Each pass lowers quality by 10: starting at 90 the
        // loop can try 80, 70, down to 10, and then stops even if the result is still too large. A
        // starting quality of 10 or less never enters the loop.
        while (baos.toByteArray().length / 1024 > maxSizeKb && quality > 10) {
            // reset empties the stream so each attempt measures only its own bytes.
            baos.reset();
            quality -= 10;
            image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        // The result is decoded from the final JPEG bytes, so it carries that quality loss and has
        // no alpha.
        return BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()));
    }

    /**
     * 缩放到 w x h
     */
    public static Bitmap resizeImage(Bitmap bitmap, int w, int h) {
        return Bitmap.createScaledBitmap(bitmap, w, h, true);
    }

    /**
     * 裁成圆形(取中间的正方形)
     */
    public static Bitmap toRoundBitmap(Bitmap bitmap) {
        // Example: a 300x200 input gives size 200, left (300-200)/2 = 50 and top 0, which crops
        // the centered 200x200 square.
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The circle is drawn first so that SRC_IN in the next step keeps bitmap pixels only where
        // the circle has coverage; everything outside stays transparent in the ARGB_8888 output.
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        int left = (bitmap.getWidth() - size) / 2;
        int top = (bitmap.getHeight() - size) / 2;
        canvas.drawBitmap(bitmap, new Rect(left, top, left + size, top + size), new Rect(0, 0, size, size), paint);
        return output;
    }

    /**
     * 以 JPEG 保存到 dir/fileName
     */
    public static void saveBitmap(File dir, String fileName, Bitmap bitmap) {
        // The mkdirs result is not checked. If the directory is missing, opening the stream throws
        // an IOException, which is only logged.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, fileName))) {
            // Quality 100 keeps JPEG loss minimal, and any alpha is dropped. The stream is closed
            // by try-with-resources.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 文件内容的 Base64 文本(读取失败时为 null)
     */
    public static String file2StrByBase64(File file) {
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            // Reads the whole file into memory in 4 KB chunks before encoding it.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            // Base64.DEFAULT wraps its output with newlines, so long results contain line breaks.
            return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 通知媒体库扫描新文件, 让相册看到它
     */
    public static void updateGallery(File file) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(file));
        // The broadcast is sent through the application context, so no Activity is required.
        ProjectionApplication.getInstance().sendBroadcast(intent);
    }

    /**
     * 释放 ImageView 显示的图片
     */
    public static void releaseImageViewResouce(ImageView imageView) {
        if (imageView == null) {
            return;
        }
        Drawable drawable = imageView.getDrawable();
        // The drawable is detached before its bitmap is recycled so that the view never draws a
        // recycled bitmap.
        imageView.setImageDrawable(null);
        // Drawables that are not BitmapDrawable are only detached, not freed.
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    /**
     * 下载网络图片(失败时为 null), 须在子线程调用
     */
    public static Bitmap getHttpBitmap(String url) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            // Connection setup gives up after 10 seconds. An IOException at any step is logged and
            // turned into null.
            conn.setConnectTimeout(10000);
            try (InputStream is = conn.getInputStream()) {
                // decodeStream also yields null when the response body is not a decodable image.
                return BitmapFactory.decodeStream(is);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
