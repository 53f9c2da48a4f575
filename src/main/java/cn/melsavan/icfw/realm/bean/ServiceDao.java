/*
 * Room data-access interface for the service table: it reads every row or those matching given
 * ids, inserts items and deletes one.
 */
package cn.melsavan.icfw.realm.bean;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import java.util.List;

@Dao
public interface ServiceDao {
    @Query("SELECT * FROM service")
    List<ServiceItem> getAll();

    @Query("SELECT * FROM service WHERE id IN (:ids)")
    List<ServiceItem> loadAllByIds(String[] ids);

    /**
     * Room's default conflict strategy aborts, so an existing key makes the insert fail.
     */
    @Insert
    void insertAll(ServiceItem... item);

    @Delete
    void delete(ServiceItem item);
}
