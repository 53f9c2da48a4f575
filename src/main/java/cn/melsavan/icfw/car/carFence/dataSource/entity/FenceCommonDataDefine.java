/*
 * Groups the enums the fence screens share: trigger types and area shapes, each with a fixed
 * display label, and the kinds of rows in the edit list. Fence data stores trigger and area types
 * as number strings that are matched against ordinals, so reordering the constants changes how
 * stored fences are read.
 */
package cn.melsavan.icfw.car.carFence.dataSource.entity;

public class FenceCommonDataDefine {

    /**
     * Ordinal 0, 1 and 2 match trigger-method strings "0", "1" and "2".
     */
    public enum FenceTraggerType {
        FenceIn("进围栏提醒"),
        FenceOut("出围栏提醒"),
        FenceInOrOut("进出围栏提醒");

        String name;

        FenceTraggerType(String s) {
            name = s;
        }

        public String getName() {
            return name;
        }
    }

    public enum FenceAreaDataType {
        FenceCircleType("圆形围栏"),
        FenceRectType("矩形围栏"),
        FenceRegionType("行政区域围栏"),
        FencePolygonType("多边形围栏");

        String name;

        FenceAreaDataType(String s) {
            name = s;
        }

        /**
         * Parses s as an int and returns the constant with that ordinal: "2" gives
         * FenceRegionType. A non-numeric or null s throws inside the try on each pass and is
         * swallowed, as is an out-of-range number like "9", so all of these return null.
         */
        public static FenceAreaDataType getTypeByString(String s) {
            for (FenceAreaDataType type: FenceAreaDataType.values()) {
                try {
                    if (type.ordinal() == Integer.valueOf(s)) {
                        return type;
                    }
                } catch (Exception e) {
                }
            }
            return null;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Tags each row of the edit list with the field it edits; the last three mark the region rows
     * that follow a region-type area row.
     */
    public enum FenceEditType {
        FenceName,
        FenceArea,
        FenceType,
        FenceCar,
        FenceTime,
        FenceOverSpeed,
        FenceSwitch,
        DeleteFence,
        FenceAreaProvince,
        FenceAreaCity,
        FenceAreaCountry
    }


}
