/*
 * Provides one shared instance, created on the first getInstance call and returned unchanged
 * afterwards; the class holds no data and offers no other methods.
 */
package cn.melsavan.icfw.car.carInfoEdit.dataSource.loacalData;

/**
 *
 * 车辆数据信息仓库
 */

public class CarInfoEditLocalDataSource {
    private static CarInfoEditLocalDataSource INSTANCE;

    private CarInfoEditLocalDataSource() {
    }

    /**
     * 获取本地数据实例
     *
     * @return
     */
    public static CarInfoEditLocalDataSource getInstance() {
        if (INSTANCE == null)
            INSTANCE = new CarInfoEditLocalDataSource();
        return INSTANCE;
    }

}
