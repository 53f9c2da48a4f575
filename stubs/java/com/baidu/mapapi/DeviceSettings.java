// Stand-in for the Baidu SDKs: the settings that take the place of the device and of Baidu's
// servers (the position a location fix reports, the POIs, district outlines and route the
// searches answer with). A key is read from the Java system properties first, then from the
// properties file named by the system property "baidu.settings"; it is read again on each use.
package com.baidu.mapapi;

import com.baidu.mapapi.model.LatLng;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.TreeSet;

public class DeviceSettings {

    public static Properties all() {
        Properties p = new Properties();
        String file = System.getProperty("baidu.settings");
        if (file != null) {
            try (InputStream in = new FileInputStream(file)) {
                p.load(new InputStreamReader(in, "UTF-8"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        for (String name : System.getProperties().stringPropertyNames()) {
            if (name.startsWith("baidu.")) {
                p.setProperty(name, System.getProperty(name));
            }
        }
        return p;
    }

    public static String get(String key) {
        return all().getProperty(key);
    }

    /** "lat,lon" → LatLng; null when the text is null or empty. */
    public static LatLng point(String text) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        String[] ll = text.split(",");
        return new LatLng(Double.parseDouble(ll[0].trim()), Double.parseDouble(ll[1].trim()));
    }

    /** "lat,lon;lat,lon;..." → points. */
    public static List<LatLng> points(String text) {
        List<LatLng> list = new ArrayList<>();
        if (text != null) {
            for (String p : text.split(";")) {
                if (!p.trim().isEmpty()) {
                    list.add(point(p));
                }
            }
        }
        return list;
    }

    /** The n of each key "prefix.n.field", in order. */
    public static List<String> indexes(Properties p, String prefix) {
        TreeSet<String> set = new TreeSet<>();
        for (String name : p.stringPropertyNames()) {
            if (name.startsWith(prefix + ".")) {
                String rest = name.substring(prefix.length() + 1);
                int dot = rest.indexOf('.');
                if (dot > 0) {
                    set.add(rest.substring(0, dot));
                }
            }
        }
        return new ArrayList<>(set);
    }
}
