/*
 * Room data-access interface over the car table: bulk insert, delete of the row matched by primary
 * key, lookups by carId and a full scan. Room generates the implementation.
 */
package cn.melsavan.icfw.realm.bean;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import cn.melsavan.icfw.domain.response.MessageData;

import java.util.List;

@Dao
public interface CarDao {

    @Insert
    void insertAll(DbCarData... cars);

    @Delete
    void delete(DbCarData user);

    @Query("SELECT * FROM car WHERE carId IN (:id)")
    MessageData loadMessage(String id);

    /**
     * Room expands the array into one bound parameter per element of the IN list.
     */
    @Query("SELECT * FROM car WHERE carId IN (:carIds)")
    List<DbCarData> loadAllByIds(int[] carIds);

    @Query("SELECT * FROM car")
    List<DbCarData> getAll();
}
