/*
 * Declares the message data contract shared by the Realm-backed local source, the remote source
 * and the repository that combines them, along with the callback interfaces that deliver results.
 * Paged loads report through LoadMessagesCallback with a state string, and batch saves report each
 * newly stored message's category through SaveMessageCallback.
 */
package cn.melsavan.icfw.Message.DataSource;

import android.support.annotation.NonNull;

import cn.melsavan.icfw.base.BaseDataSource;
import cn.melsavan.icfw.domain.response.MessageData;
import cn.melsavan.icfw.domain.response.Pageable;

import java.util.List;
import java.util.Map;

public interface MessageDataSource extends BaseDataSource {
    interface updateMsgNumCallback{
        void onMsgNumLoaded(Map<Integer, Integer> nums);

        void onDataNotAvailable();
    }

    interface DeleteMessageCallback {
        void onDeleteSuccess();

        void onDeleteError(String msg);
    }
    /**
     * messageId and pageSize serve as the remote start index and page size; the local
     * implementation does not read them and pages by pageable alone.
     */
    void loadMessages(@NonNull String type, boolean fromRemote, String messageId, String pageSize, Pageable pageable, @NonNull
            LoadMessagesCallback callback);

    void loadMessage(@NonNull String messageId, boolean fromRemote, @NonNull GetMessageCallback callback);

    void loadAllMessage(boolean fromRemote, @NonNull LoadMessagesCallback callback);

    void deleteAllMessages(@NonNull DeleteMessageCallback deleteMessageCallback);

    void deleteMessage(@NonNull String type, @NonNull MessageData messageData, @NonNull DeleteMessageCallback deleteMessageCallback);

    void deleteMessages(@NonNull MessageData.MessageCategory category, @NonNull DeleteMessageCallback deleteMessageCallback);

    void refreshMessages();
    void loadCarMessages(@NonNull String carId, String index, String count, Pageable pageable,
                         @NonNull LoadMessagesCallback callback);
    interface LoadMessagesCallback {

        /**
         * mesState is "100" when the requested pages are complete; the local source sends
         * "receiveSize_<n>" when its rows fall short, n being the count of stored received
         * messages.
         */
        void onMessagesLoaded(List<MessageData> messages,String mesState);

        void onDataNotAvailable();
    }

    interface GetMessageCallback {

        void onMessageLoaded(MessageData messageData,String mesState);

        void onDataNotAvailable();
    }

    void saveMessage(@NonNull String messageId);

    void saveMessages(@NonNull MessageData.MessageCategory type);

    MessageData getMessage(String messageId);

    List<MessageData> getMessages(@NonNull String type);

    List<MessageData> getAllMessages();

    void updateMsgNumByService(@NonNull updateMsgNumCallback callback);

    List<MessageData> getMessageListByCategoryFromDb(String category);

    /**
     * callback may be null; the local implementation checks it before each notification.
     */
    void saveMessageDatas(List<MessageData> messages, SaveMessageCallback callback);
    void saveMessage(MessageData messageData);
    interface SaveMessageCallback{
        /**
         * type is the category the newly stored message reports through getMsgCategory.
         */
        void onSaveHaveNewMessage(String type);
    }
}
