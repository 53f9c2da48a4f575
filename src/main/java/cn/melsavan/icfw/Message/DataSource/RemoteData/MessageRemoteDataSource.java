/*
 * Serves the repository's remote side: each load or delete builds a request object, posts it with
 * LmkjHttpUtil and reports the outcome to the caller's callback from inside the HTTP callback.
 * Reply bodies are parsed with the application's Gson, so ProjectionApplication must have finished
 * onCreate before any call. A reply counts as success only if it parses, carries result code "100"
 * and has its payload present. HTTP failures and all other replies go to onDataNotAvailable or
 * onDeleteError. The storage, refresh and synchronous-read methods are empty here, and the getters
 * return null.
 */
package cn.melsavan.icfw.Message.DataSource.RemoteData;

import android.support.annotation.NonNull;

import cn.melsavan.icfw.Message.DataSource.MessageDataSource;
import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.domain.request.message.QueryMessageCountByCategoryRequest;
import cn.melsavan.icfw.domain.request.message.QueryMessageRequest;
import cn.melsavan.icfw.domain.response.DeleteMessageByCategoryResponse;
import cn.melsavan.icfw.domain.response.DeleteMessageListResponse;
import cn.melsavan.icfw.domain.response.MessageData;
import cn.melsavan.icfw.domain.response.Pageable;
import cn.melsavan.icfw.domain.response.QueryMessageCountByCategoryResponse;
import cn.melsavan.icfw.domain.response.QueryMessageResponse;

import java.util.List;

import http.LmkjHttpCallBack;
import http.LmkjHttpUtil;

/**
 * 消息的云端数据源: 每个请求用 LmkjHttpUtil 发出, 结果用应用的 Gson 解析. 只有结果码 "100" 的应答交给调用者,
 * 其他结果与网络失败都是 onDataNotAvailable; 消息列表为空的 "100" 应答也是 (分页到此为止).
 * 本地保存的方法在这里什么也不做 (由本地数据源负责).
 */
public class MessageRemoteDataSource implements MessageDataSource {
    /**
     * Created lazily by the first getInstance call and kept for the process; it is the class's
     * only field, so every caller shares one instance.
     */
    private static MessageRemoteDataSource INSTANCE = null;

    // Prevent direct instantiation.
    private MessageRemoteDataSource() {
    }

    public static MessageRemoteDataSource getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new MessageRemoteDataSource();
        }
        return INSTANCE;
    }

    /**
     * type 为云端的类别名 (car/service/community/system), messageId 为起始下标, pageSize 为条数
     */
    @Override
    public void loadMessages(@NonNull String type, boolean fromRemote, String messageId, String pageSize, Pageable pageable,
                             @NonNull final LoadMessagesCallback callback) {
        // pageable and fromRemote are not read here; only the category name, start index and count
        // go into the request, because this source always posts to the network.
        ListMessageRequest request = new ListMessageRequest();
        request.setCategory(type);
        request.setIndex(messageId);
        request.setCount(pageSize);
        postList(request, callback);
    }

    @Override
    public void loadCarMessages(@NonNull String carId, String index, String count, Pageable pageable,
                                @NonNull final LoadMessagesCallback callback) {
        ListMessageRequest request = new ListMessageRequest();
        // The category is always the car enum's name, so the request carries both the car category
        // and the given car id.
        request.setCategory(MessageData.MessageCategory.car.name());
        request.setCarId(carId);
        request.setIndex(index);
        request.setCount(count);
        postList(request, callback);
    }

    @Override
    public void loadAllMessage(boolean fromRemote, @NonNull final LoadMessagesCallback callback) {
        // No setter is called, so category, car id, index and count all stay null in this request.
        postList(new ListMessageRequest(), callback);
    }

    /**
     * Shared by all three list loads so they follow one success rule: non-null reply, result code
     * "100" and a non-empty list. An empty list with "100" still reports onDataNotAvailable, which
     * marks the end when paging forward.
     */
    private void postList(ListMessageRequest request, final LoadMessagesCallback callback) {
        LmkjHttpUtil.post(request, new LmkjHttpCallBack() {
            @Override
            public void onFailure(int errorNo, String strMsg) {
                // The base callback's handling runs first; the caller then learns only that no
                // data came, because errorNo and strMsg are not passed on.
                super.onFailure(errorNo, strMsg);
                callback.onDataNotAvailable();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // The callback is invoked on the same thread that LmkjHttpUtil delivers onSuccess
                // on.
                ListMessageResponse response = ProjectionApplication.getGson().fromJson(result, ListMessageResponse.class);
                if (response != null && "100".equals(response.getResultCode()) && response.getMessages() != null
                        && !response.getMessages().isEmpty()) {
                    // The result code passed along here is always "100", because the check above
                    // required it.
                    callback.onMessagesLoaded(response.getMessages(), response.getResultCode());
                } else {
                    callback.onDataNotAvailable();
                }
            }
        });
    }

    @Override
    public void loadMessage(@NonNull String messageId, boolean fromRemote, @NonNull final GetMessageCallback callback) {
        // Looks up a single message by id; success also requires a non-null message object in the
        // reply.
        QueryMessageRequest request = new QueryMessageRequest();
        request.setMessageId(messageId);
        LmkjHttpUtil.post(request, new LmkjHttpCallBack() {
            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                callback.onDataNotAvailable();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                QueryMessageResponse response = ProjectionApplication.getGson().fromJson(result, QueryMessageResponse.class);
                if (response != null && "100".equals(response.getResultCode()) && response.getMessage() != null) {
                    callback.onMessageLoaded(response.getMessage(), response.getResultCode());
                } else {
                    callback.onDataNotAvailable();
                }
            }
        });
    }

    /**
     * Empty: the callback is never invoked, so a caller waiting on it receives neither success nor
     * error.
     */
    @Override
    public void deleteAllMessages(@NonNull DeleteMessageCallback deleteMessageCallback) {
    }

    @Override
    public void deleteMessage(@NonNull String type, @NonNull MessageData messageData,
                              @NonNull final DeleteMessageCallback deleteMessageCallback) {
        DeleteMessageListRequest request = new DeleteMessageListRequest();
        // Only this one message's id is sent, so the comma-separated list holds a single entry;
        // type is not used.
        request.setMessageIds(messageData.getMessageId());
        LmkjHttpUtil.post(request, new LmkjHttpCallBack() {
            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                // Network failures report the HTTP layer's message text; a rejected reply below
                // reports the server's error message instead, or null when the body did not parse.
                deleteMessageCallback.onDeleteError(strMsg);
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                DeleteMessageListResponse response = ProjectionApplication.getGson().fromJson(result, DeleteMessageListResponse.class);
                if (response != null && "100".equals(response.getResultCode())) {
                    deleteMessageCallback.onDeleteSuccess();
                } else {
                    deleteMessageCallback.onDeleteError(response == null ? null : response.getErrorMessage());
                }
            }
        });
    }

    @Override
    public void deleteMessages(@NonNull MessageData.MessageCategory category,
                               @NonNull final DeleteMessageCallback deleteMessageCallback) {
        DeleteMessageByCategoryRequest request = new DeleteMessageByCategoryRequest();
        // The enum constant's name is sent; for example, MessageCategory.car becomes "car".
        request.setCategory(category.name());
        LmkjHttpUtil.post(request, new LmkjHttpCallBack() {
            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                deleteMessageCallback.onDeleteError(strMsg);
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                DeleteMessageByCategoryResponse response = ProjectionApplication.getGson().fromJson(result, DeleteMessageByCategoryResponse.class);
                if (response != null && "100".equals(response.getResultCode())) {
                    deleteMessageCallback.onDeleteSuccess();
                } else {
                    deleteMessageCallback.onDeleteError(response == null ? null : response.getErrorMessage());
                }
            }
        });
    }

    /**
     * Empty, like the save methods below; local storage is not handled by this class.
     */
    @Override
    public void refreshMessages() {
    }

    @Override
    public void saveMessage(@NonNull String messageId) {
    }

    @Override
    public void saveMessages(@NonNull MessageData.MessageCategory type) {
    }

    /**
     * The synchronous reads in this class all return null; data is only available through the
     * asynchronous loads.
     */
    @Override
    public MessageData getMessage(String messageId) {
        return null;
    }

    @Override
    public List<MessageData> getMessages(@NonNull String type) {
        return null;
    }

    @Override
    public List<MessageData> getAllMessages() {
        return null;
    }

    /**
     * 各类别的未读数量: key 是消息种类, value 是未读数量
     */
    @Override
    public void updateMsgNumByService(@NonNull final updateMsgNumCallback callback) {
        // The request takes no parameters; success requires result code "100" and a non-null
        // unread map, which is handed on as parsed.
        LmkjHttpUtil.post(new QueryMessageCountByCategoryRequest(), new LmkjHttpCallBack() {
            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                callback.onDataNotAvailable();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                QueryMessageCountByCategoryResponse response = ProjectionApplication.getGson().fromJson(result, QueryMessageCountByCategoryResponse.class);
                if (response != null && "100".equals(response.getResultCode()) && response.getUnreadMessageMap() != null) {
                    callback.onMsgNumLoaded(response.getUnreadMessageMap());
                } else {
                    callback.onDataNotAvailable();
                }
            }
        });
    }

    @Override
    public List<MessageData> getMessageListByCategoryFromDb(String category) {
        return null;
    }

    @Override
    public void saveMessageDatas(List<MessageData> messages, SaveMessageCallback callback) {
    }

    @Override
    public void saveMessage(MessageData messageData) {
    }
}
