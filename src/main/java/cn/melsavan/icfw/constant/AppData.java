/*
 * Holds process-wide settings in public static mutable fields that any code can read or reassign.
 */
package cn.melsavan.icfw.constant;

import android.os.Environment;

public class AppData {


    public static String userMessagePath = "userMessage.dat";
    /**
     * Computed once at class load from the external storage root. filePath is the same base path
     * with a file/ subfolder added.
     */
    public static String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/fangheaier/icfw/";
    public static String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/fangheaier/icfw/" + "file/";
    public static boolean DEBUG = true;
    public static long startLogTimeInMillis = 0;
    public static String company = "";
    public static String company_web = "";
    public static String offset = "10";
    public static int shutDownTimer = 0;
    public static boolean ifTimeSetting = false;

}
