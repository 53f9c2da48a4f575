/*
 * Static helper that reads a whole file into a byte array.
 */
package icfw.melsavan.cn.communitylib.utils;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 通用工具
 */
public class CommonUtil {

    /**
     * 读出文件的全部字节
     */
    public static byte[] getBytes(String path) throws IOException {
        InputStream in = new FileInputStream(path);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The file is read in 8 KB chunks and collected in memory, so the result holds the
            // entire file at once; very large files cost that much heap.
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } finally {
            // Closing in finally releases the file even when a read throws; the IOException still
            // reaches the caller.
            in.close();
        }
    }
}
