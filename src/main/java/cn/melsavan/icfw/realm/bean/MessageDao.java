/*
 * Room data-access interface over the message table, matching the car DAO's shape: bulk insert of
 * MessageData rows, delete by primary key, lookups by messageId and a full scan.
 */
package cn.melsavan.icfw.realm.bean;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import cn.melsavan.icfw.domain.response.MessageData;

import java.util.List;

@Dao
public interface MessageDao {

    @Insert
    void insertAll(MessageData... messageDatas);

    @Delete
    void delete(MessageData user);

    @Query("SELECT * FROM message WHERE messageId IN (:id)")
    MessageData loadMessage(String id);

    /**
     * Room expands the id array into one bound parameter per element of the IN list.
     */
    @Query("SELECT * FROM message WHERE messageId IN (:messageIds)")
    List<MessageData> loadAllByIds(String[] messageIds);

    @Query("SELECT * FROM message")
    List<MessageData> getAll();
}
