/*
 * Lazily created singleton with no fields or operations. Every getInstance call after the first
 * returns that same object.
 */
package cn.melsavan.icfw.space.dataSource.localData;

public class UserSpaceLocalDataSource {

    private static UserSpaceLocalDataSource INSTANCE;

    public static UserSpaceLocalDataSource getInstance(){

        if (INSTANCE == null){

            INSTANCE = new UserSpaceLocalDataSource();
        }

        return INSTANCE;
    }

    private  UserSpaceLocalDataSource(){

    }

}
