/*
 * Holds no fields or methods. The repository requires and stores an instance but never calls it.
 */
package cn.melsavan.icfw.car.carRescue.dataSource.localData;

public class CarRescueLocalDataSource {
}
