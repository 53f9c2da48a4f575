/*
 * Reports whether a name contains any of six fixed names. FenceDispLayDataBuilder uses this to
 * decide whether a district row follows the city row.
 */
package cn.melsavan.icfw.car.carFence.dataSource.Utils;

public class RegionAreaDataUtil {
    public static boolean isMunicipalities(String name) {
        boolean is = false;
        String[] municipalities = {"北京", "重庆", "上海", "天津", "香港", "澳门"};
        for (String municipality : municipalities) {
            // Substring test, so a longer full name that includes one of the names also matches.
            if (name.contains(municipality)) {
                is = true;
                break;
            }
        }
        return is;
    }
}
