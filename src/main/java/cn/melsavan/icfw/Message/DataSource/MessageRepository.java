/*
 * Combines a remote and a local message source behind MessageDataSource as a process-wide
 * singleton. Category and car paging read the local Realm first and hand those rows to the caller.
 * When the database falls short, it fetches the next batch remotely starting from the count of
 * received messages, saves that batch locally and reads again, so one request can produce several
 * onMessagesLoaded calls. Single deletes go to the remote source first and are mirrored locally
 * only on success; most other calls are forwarded to one or both sources.
 */
package cn.melsavan.icfw.Message.DataSource;

import android.support.annotation.NonNull;

import cn.melsavan.icfw.Message.DataSource.LocalData.MessageLocalDataSource;
import cn.melsavan.icfw.Message.DataSource.RemoteData.MessageRemoteDataSource;
import cn.melsavan.icfw.domain.response.MessageData;
import cn.melsavan.icfw.domain.response.Pageable;

import com.google.common.base.Preconditions;

import java.util.List;

public class MessageRepository implements MessageDataSource{

    private static MessageRepository INSTANCE=null;

    private final MessageRemoteDataSource mMessageRemoteDataSource;

    private final MessageLocalDataSource mMessageLocalDataSource;

    // Prevent direct instantiation.
    private MessageRepository(@NonNull MessageRemoteDataSource messageRemoteDataSource,
                            @NonNull MessageLocalDataSource messageLocalDataSource) {
        mMessageRemoteDataSource = Preconditions.checkNotNull(messageRemoteDataSource);
        mMessageLocalDataSource = Preconditions.checkNotNull(messageLocalDataSource);
    }

    /**
     * The sources from the first call are kept; later arguments are ignored until destroyInstance
     * clears the field, after which the next call builds a new repository.
     */
    public static MessageRepository getInstance(MessageRemoteDataSource messageRemoteDataSource,
                                                MessageLocalDataSource messageLocalDataSource) {
        if (INSTANCE == null) {
            INSTANCE = new MessageRepository(messageRemoteDataSource, messageLocalDataSource);
        }
        return INSTANCE;
    }

    public static void destroyInstance() {
        INSTANCE = null;
    }

    @Override
    public void loadMessages(String type, boolean fromRemote,String messageId,String pageSize,Pageable pageable,
                             @NonNull LoadMessagesCallback callback) {
        // The remote result and its state string are passed to the caller unchanged.
        if (fromRemote) {
            mMessageRemoteDataSource.loadMessages(type, fromRemote, messageId, pageSize,pageable,new LoadMessagesCallback() {
                @Override
                public void onMessagesLoaded(List<MessageData> messages,String mesState) {
                    callback.onMessagesLoaded(messages,mesState);
                }

                @Override
                public void onDataNotAvailable() {
                    callback.onDataNotAvailable();
                }
            });
        }
        else {
              mMessageLocalDataSource.toString();
        }
    }


    /**
     * Entry point for paged category lists: a local "100" is forwarded directly, while
     * "receiveSize_<n>" still delivers the local rows first and then asks the remote source for
     * more, starting at index n; fromRemote is passed on, but the local source does not read it.
     */
    public void loadMessagesByCategory(String type, boolean fromRemote,Pageable pageable,
                             @NonNull LoadMessagesCallback callback) {
                mMessageLocalDataSource.loadMessages(type, fromRemote, "","",pageable,new LoadMessagesCallback() {
                    @Override
                    public void onMessagesLoaded(List<MessageData> messages,String mesState) {
                        if(mesState.equals("100")){
                            callback.onMessagesLoaded(messages,"100");
                        }
                        else if(mesState.startsWith("receiveSize_")){//如果DB数据不足本地，先把DB数据返回，并且从云端获取更多数据
                            callback.onMessagesLoaded(messages,"100");
                            // Maps local category codes to remote names: "5" community, "1"
                            // service, "2" system, "0" car; any other code sends an empty name.
                            String cat="";
                            if(type.equals("5")){
                                cat="community";
                            }
                            else if(type.equals("1")){
                                cat="service";
                            }
                            else if(type.equals("2")){
                                cat="system";
                            }
                            else if(type.equals("0")){
                                cat="car";
                            }
                            // split("_")[1] pulls out the count, e.g. "receiveSize_15" gives "15",
                            // which becomes the remote next index, sent with the same page size.
                            loadMessagesFromService(cat,mesState.split("_")[1],pageable.getPageSize(),pageable,callback);
                        }
                    }

                    @Override
                    public void onDataNotAvailable() {
                        callback.onDataNotAvailable();
                    }
                });
    }
    /**
     * Each remote "100" batch is saved locally, mapped back to its category code and followed by
     * another loadMessagesByCategory call with the original callback, so the caller receives the
     * refreshed local list; the cycle repeats while the database still falls short and ends when
     * the page fills, when the remote reports no data, or on any other remote state, which
     * triggers no callback.
     */
    private void loadMessagesFromService(String type,String nextIndex, String pageSize,Pageable pageable,
                                       LoadMessagesCallback cb) {
        mMessageRemoteDataSource.loadMessages(type, true, nextIndex, pageSize,pageable,new LoadMessagesCallback() {
                    @Override
                    public void onMessagesLoaded(List<MessageData> messages, String mesState) {
                        if(mesState.equals("100")){
                            saveMessageDatas(messages,null);
                            String catstrinbt="";
                            // Reverses the mapping in loadMessagesByCategory; an unknown name
                            // yields "", which then queries category "".
                            if(type.equals("community")){
                                catstrinbt="5";
                            }
                            else if(type.equals("service")){
                                catstrinbt="1";
                            }
                            else if(type.equals("system")){
                                catstrinbt="2";
                            }
                            else if(type.equals("car")){
                                catstrinbt="0";
                            }
                            loadMessagesByCategory(catstrinbt,true,pageable,cb);
                        }
                    }

                    @Override
                    public void onDataNotAvailable() {
                        cb.onDataNotAvailable();
                    }
                });
    }

    @Override
    public void loadMessage(@NonNull final String messageId, boolean fromRemote,
                            @NonNull final GetMessageCallback callback) {
        if (fromRemote) {
            mMessageRemoteDataSource.loadMessage(messageId, fromRemote, new GetMessageCallback() {
                @Override
                public void onMessageLoaded(MessageData messageData,String MesState) {
                        // The fetched message is stored locally before the caller is told, so a
                        // callback that reads the database already finds it.
                        mMessageLocalDataSource.saveMessage(messageData);
                     callback.onMessageLoaded( messageData,MesState);
                }

                @Override
                public void onDataNotAvailable() {
                    callback.onDataNotAvailable();
                }
            });
        } else {
              mMessageLocalDataSource.toString();
            }
    }

    @Override
    public void loadAllMessage(boolean fromRemote,@NonNull final LoadMessagesCallback callback){
        if (fromRemote) {
            mMessageRemoteDataSource.loadAllMessage(fromRemote, new LoadMessagesCallback() {
                @Override
                public void onMessagesLoaded(List<MessageData> messages,String mesState) {
                    callback.onMessagesLoaded(messages,mesState);
                }

                @Override
                public void onDataNotAvailable() {
                    callback.onDataNotAvailable();
                }
            });
        }else {
           mMessageLocalDataSource.toString();
        }
    }



    @Override
    public void deleteAllMessages(DeleteMessageCallback deleteMessageCallback) {
        mMessageLocalDataSource.deleteAllMessages(deleteMessageCallback);
    }

    @Override
    public void deleteMessage(String type,MessageData messageData,DeleteMessageCallback deleteMessageCallback) {
        mMessageRemoteDataSource.deleteMessage(type,messageData,
                new DeleteMessageCallback() {
                    @Override
                    public void onDeleteSuccess() {
                        // The local row is removed only after the remote delete succeeds, with a
                        // null local callback so the caller is notified once; on a remote error
                        // the local row stays.
                        mMessageLocalDataSource.deleteMessage(type,messageData,null);
                        deleteMessageCallback.onDeleteSuccess();
                    }

                    @Override
                    public void onDeleteError(String msg) {
                        deleteMessageCallback.onDeleteError(msg);
                    }
                });
    }

    @Override
    public void deleteMessages(MessageData.MessageCategory category, DeleteMessageCallback deleteMessageCallback) {
        mMessageRemoteDataSource.deleteMessages(category,deleteMessageCallback);
        mMessageLocalDataSource.deleteMessages(category, deleteMessageCallback);
    }

    @Override
    public void refreshMessages() {
        mMessageRemoteDataSource.refreshMessages();
        mMessageLocalDataSource.refreshMessages();
    }

    @Override
    public void loadCarMessages(@NonNull String carId, String index, String count, Pageable pageable,
                                @NonNull LoadMessagesCallback callback) {
        // Same local-first flow as loadMessagesByCategory, for one car's messages and without
        // category mapping; the local car query never calls onDataNotAvailable.
        mMessageLocalDataSource.loadCarMessages(carId,index,count,pageable,new LoadMessagesCallback() {
            @Override
            public void onMessagesLoaded(List<MessageData> messages, String mesState) {
                if(mesState.equals("100")){
                    callback.onMessagesLoaded(messages,mesState);
                }
                else if(mesState.startsWith("receiveSize_")){
                    callback.onMessagesLoaded(messages,"100");
                    // The received count from the fresh local read becomes the remote start index.
                    loadCarMessagesFromService(carId,mesState.split("_")[1],pageable.getPageSize(),pageable,callback);
                }
            }

            @Override
            public void onDataNotAvailable() {

            }
        });
    }

    /**
     * After saving a "100" batch it calls loadCarMessages again, which reads the database again
     * and may fetch once more with a new index taken from the updated received count.
     */
    private void loadCarMessagesFromService(@NonNull String carId, String index, String count, Pageable pageable,
                                            @NonNull LoadMessagesCallback callback) {
        mMessageRemoteDataSource.loadCarMessages(carId, index, count,pageable, new LoadMessagesCallback() {
            @Override
            public void onMessagesLoaded(List<MessageData> messages, String mesState) {
                if(mesState.equals("100")){
                    saveMessageDatas(messages,null);
                    loadCarMessages(carId,index,count,pageable,callback);
                }
            }

            @Override
            public void onDataNotAvailable() {
                callback.onDataNotAvailable();
            }
        });

    }

    @Override
    public void saveMessage(String messageId) {
        mMessageRemoteDataSource.saveMessage(messageId);
        mMessageLocalDataSource.saveMessage(messageId);
    }

    @Override
    public void saveMessages(MessageData.MessageCategory category) {
        mMessageRemoteDataSource.saveMessages(category);
        mMessageLocalDataSource.saveMessages(category);

    }

    @Override
    public MessageData getMessage(String messageId) {
        // Single and full reads come from the remote source only, while
        // getMessageListByCategoryFromDb reads only the local database.
        return mMessageRemoteDataSource.getMessage(messageId);
    }

    @Override
    public List<MessageData> getMessages(@NonNull String type) {
        return null;
    }


    @Override
    public List<MessageData> getAllMessages() {
        return mMessageRemoteDataSource.getAllMessages();
    }

    @Override
    public void updateMsgNumByService(updateMsgNumCallback callback) {
        mMessageRemoteDataSource.updateMsgNumByService(callback);
        mMessageLocalDataSource.updateMsgNumByService(callback);
    }

    @Override
    public List<MessageData> getMessageListByCategoryFromDb(String category) {
        return mMessageLocalDataSource.getMessageListByCategoryFromDb(category);
    }

    @Override
    public void saveMessageDatas(List<MessageData> messages, SaveMessageCallback callback) {
        // Remote batches reach the database through this method in both fetch loops above, with a
        // null callback.
        mMessageLocalDataSource.saveMessageDatas(messages,callback);
    }

    @Override
    public void saveMessage(MessageData messageData) {
        mMessageLocalDataSource.saveMessage(messageData);
    }
}
