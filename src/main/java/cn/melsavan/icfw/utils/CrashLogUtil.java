/*
 * Writes an error to logcat and, when a file is given, appends a timestamped line and the stack
 * trace to it. A failure to write the file is logged, not thrown.
 */
package cn.melsavan.icfw.utils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import utils.LogUtils;

/**
 * 崩溃日志: 写到 logcat, 给了日志文件时再追加到文件末尾
 */
public class CrashLogUtil {

    public static void writeLog(File logFile, String tag, String message, Throwable ex) {
        // With a null message, logcat gets the throwable's string form instead.
        LogUtils.e(tag, message == null ? String.valueOf(ex) : message);
        if (logFile == null) {
            return;
        }
        // FileWriter in append mode keeps earlier entries, and try-with-resources closes the
        // writer even when a write fails.
        try (PrintWriter writer = new PrintWriter(new FileWriter(logFile, true))) {
            writer.println(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()) + " " + tag + ": " + message);
            if (ex != null) {
                ex.printStackTrace(writer);
            }
        } catch (IOException e) {
            LogUtils.e(tag, "write crash log failed: " + e.getMessage());
        }
    }
}
