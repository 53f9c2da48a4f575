/*
 * Splits a multipart body on its boundary into text fields and file parts, stopping at the closing
 * delimiter or a part it cannot frame.
 */
package standin;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A minimal multipart/form-data reader for the stand-in's upload endpoint. */
final class Multipart {

    static final class FilePart {
        String name;
        String fileName;
        byte[] data;
    }

    final Map<String, String> fields = new HashMap<>();
    final List<FilePart> files = new ArrayList<>();

    static Multipart parse(byte[] body, String boundary) {
        Multipart mp = new Multipart();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF
            int next = indexOf(body, delim, start);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > next) {
                break;
            }
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int dataStart = headerEnd + 4;
            int dataEnd = next - 2; // CRLF before the delimiter
            byte[] data = new byte[Math.max(0, dataEnd - dataStart)];
            System.arraycopy(body, dataStart, data, 0, data.length);
            String name = attr(headers, "name");
            String fileName = attr(headers, "filename");
            if (fileName != null) {
                FilePart f = new FilePart();
                f.name = name;
                f.fileName = fileName.isEmpty() ? "file" : fileName;
                f.data = data;
                mp.files.add(f);
            } else if (name != null) {
                mp.fields.put(name, new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
        return mp;
    }

    /**
     * Only quoted values are found, though the multipart standard also allows unquoted ones; part
     * headers such as Content-Type are dropped.
     */
    private static String attr(String headers, String key) {
        String marker = " " + key + "=\"";
        int i = headers.indexOf(marker);
        if (i < 0) {
            marker = ";" + key + "=\"";
            i = headers.indexOf(marker);
        }
        if (i < 0) {
            return null;
        }
        int s = i + marker.length();
        return headers.substring(s, headers.indexOf('"', s));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
