/*
 * Groups file helpers: path existence checks and creation, recursive size totals with a readable
 * formatter, and a background download thread. A download writes straight into the target file and
 * reports whole-percent progress. When it ends, on the same thread, it either deletes the partial
 * file and reports cancel, or reports finish. Cancelling is a flag checked between buffer reads,
 * and the instance methods hold no state.
 */
package cn.melsavan.icfw.utils;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;

/**
 * 文件工具: 目录与文件的创建、大小统计、带进度的下载线程
 */
public class FileUtil {

    /**
     * 下载进度回调
     */
    public interface FileDownCallback {
        /**
         * Called on the download thread, not the UI thread, with a value from 0 to 100, and only
         * when the whole percent changes.
         */
        void onCallbacProgress(int downloadPercent);

        void onCallbacProgressCancel();

        void onCallbacProgressFinish();
    }

    /**
     * 文件是否存在: sdPath + filePath + fileName
     */
    public boolean isFileExist(String sdPath, String filePath, String fileName) {
        // The parts are joined with no separator, so sdPath and filePath must end with one.
        return new File(sdPath + filePath + fileName).exists();
    }

    /**
     * 创建目录 sdPath + dirName
     */
    public File creatSDDir(String sdPath, String dirName) {
        File dir = new File(sdPath + dirName);
        // mkdirs also creates missing parents; its boolean result is ignored.
        dir.mkdirs();
        return dir;
    }

    /**
     * 在目录 dirPath 下创建文件 fileName
     */
    public File creatSDFile(String dirPath, String fileName) throws IOException {
        File file = new File(dirPath, fileName);
        // createNewFile returns false for a file that already exists, and that existing file is
        // returned as it is.
        file.createNewFile();
        return file;
    }

    /**
     * @return 文件大小(字节)
     */
    public static long getFileSize(File file) throws IOException {
        // A missing file counts as 0 bytes instead of raising an error.
        if (!file.exists()) {
            return 0;
        }
        try (FileInputStream fis = new FileInputStream(file)) {
            return fis.getChannel().size();
        }
    }

    /**
     * @return 目录下所有文件的大小之和(字节)
     */
    public static long getFileSizes(File dir) throws IOException {
        long size = 0;
        File[] files = dir.listFiles();
        // listFiles gives null for a non-directory or an unreadable one, which counts as 0.
        if (files == null) {
            return 0;
        }
        for (File file : files) {
            // Subdirectories are summed recursively, so the total covers the whole tree.
            size += file.isDirectory() ? getFileSizes(file) : getFileSize(file);
        }
        return size;
    }

    /**
     * Closes c when it is set; an IOException from close is ignored.
     */
    public static void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * 字节数转成 B/KB/MB/GB 文本
     */
    public static String FormetFileSize(long fileS) {
        DecimalFormat df = new DecimalFormat("#.00");
        // The thresholds are powers of 1024: 1536 bytes gives 1536 / 1024 = 1.5, shown as 1.50KB
        // because the pattern always keeps two decimals.
        if (fileS == 0) {
            return "0B";
        } else if (fileS < 1024) {
            return df.format((double) fileS) + "B";
        } else if (fileS < 1048576) {
            return df.format((double) fileS / 1024) + "KB";
        } else if (fileS < 1073741824) {
            return df.format((double) fileS / 1048576) + "MB";
        } else {
            return df.format((double) fileS / 1073741824) + "GB";
        }
    }

    /**
     * 开始下载 downloadUrl 到 savePathDir/fileName, 进度通过 callback 报告
     */
    public DownloadFileThread startDownloadFileThread(FileDownCallback callback, String downloadUrl, String savePathDir, String fileName) {
        DownloadFileThread thread = new DownloadFileThread(callback, downloadUrl, savePathDir, fileName);
        // The thread is returned so the caller can cancel it later.
        thread.start();
        return thread;
    }

    /**
     * 下载线程: 可通过 {@link #setCancelUpdate(boolean)} 取消, 取消时删除未下完的文件
     */
    public static class DownloadFileThread extends Thread {
        private final FileDownCallback callback;
        private final String downloadUrl;
        private final String savePathDir;
        private final String fileName;
        /**
         * Volatile, so a cancel set from another thread is seen by the read loop.
         */
        private volatile boolean cancelUpdate;

        DownloadFileThread(FileDownCallback callback, String downloadUrl, String savePathDir, String fileName) {
            this.callback = callback;
            this.downloadUrl = downloadUrl;
            this.savePathDir = savePathDir;
            this.fileName = fileName;
        }

        public void setCancelUpdate(boolean cancelUpdate) {
            this.cancelUpdate = cancelUpdate;
        }

        @Override
        public void run() {
            File dir = new File(savePathDir);
            dir.mkdirs();
            File file = new File(dir, fileName);
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(downloadUrl).openConnection();
                // Ten-second connect timeout; the read timeout is left at the connection default.
                conn.setConnectTimeout(10000);
                conn.connect();
                // The length is -1 when the server sends no size, and then no progress is
                // reported.
                int length = conn.getContentLength();
                try (InputStream is = conn.getInputStream(); OutputStream os = new FileOutputStream(file)) {
                    byte[] buffer = new byte[4096];
                    int count = 0;
                    int lastPercent = -1;
                    int read;
                    while ((read = is.read(buffer)) != -1) {
                        // Checked after each read and before writing, so at most one more buffer
                        // is read after a cancel.
                        if (cancelUpdate) {
                            break;
                        }
                        os.write(buffer, 0, read);
                        count += read;
                        if (length > 0) {
                            // Multiplies as a long to avoid int overflow, since 30,000,000 bytes
                            // times 100 would exceed Integer.MAX_VALUE; for example, 1,500,000 of
                            // 3,000,000 gives 50.
                            int percent = (int) (count * 100L / length);
                            if (percent != lastPercent) {
                                lastPercent = percent;
                                callback.onCallbacProgress(percent);
                            }
                        }
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
                // Any I/O failure is handled like a cancel, so the partial file is deleted and the
                // cancel callback runs.
                cancelUpdate = true;
            }
            if (cancelUpdate) {
                // The partial file is deleted before the cancel is reported.
                file.delete();
                callback.onCallbacProgressCancel();
            } else {
                callback.onCallbacProgressFinish();
            }
        }
    }
}
