/*
 * Stores and reads MessageData records in the default Realm database. Every query except
 * deleteAllMessages is limited to the signed-in user's uuid, taken from the app component's user
 * service. Paged reads take a detached, newest-first copy and reverse it to oldest-first. They
 * report through LoadMessagesCallback either "100", when the database alone filled the requested
 * pages, or "receiveSize_<n>", giving the count of stored received messages, which the repository
 * uses as the next remote index. Saves stamp each new record with the user uuid, a numeric id
 * parsed from messageId, a parsed send time and the direction "receive", and skip ids already
 * stored for that user.
 */
package cn.melsavan.icfw.Message.DataSource.LocalData;

import android.support.annotation.NonNull;

import cn.melsavan.icfw.Message.DataSource.MessageDataSource;
import cn.melsavan.icfw.domain.response.MessageData;
import cn.melsavan.icfw.domain.response.Pageable;

import com.melsavan.frame.utils.ArmsUtils;
import com.melsavan.frame.utils.ContextHolder;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import utils.LogUtils;

public class MessageLocalDataSource implements MessageDataSource{
    private static MessageLocalDataSource INSTANCE = null;
    /**
     * Opened once in the constructor and held for the life of the instance; Realm instances are
     * bound to the thread that opened them, so every method here must run on the thread that first
     * called getInstance.
     */
    private Realm mRealm = null;
    private MessageLocalDataSource() {
        mRealm = Realm.getDefaultInstance();
    }

    /**
     * Creates the instance, and so opens the Realm, on the first call, then returns that same
     * instance on every later call.
     */
    public static MessageLocalDataSource getInstance() {
        if (INSTANCE == null) {
          INSTANCE = new MessageLocalDataSource();
        }
        return INSTANCE;
    }

    @Override
    public void loadMessages(String type, boolean fromRemote, String index, String pageSize, Pageable pageable,
                             LoadMessagesCallback callback) {
            // Sorting by messageLongId, largest first, puts the newest numeric id at index 0,
            // which the paging below relies on.
            RealmResults<MessageData> messages = mRealm.where(MessageData.class)
                    .equalTo("uuId", ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getUserInfo().getUserUuid())
                    .equalTo("category", type)
                    .findAll().sort("messageLongId", Sort.DESCENDING);
            // copyFromRealm detaches the rows into a plain list, so the subList and reverse calls
            // below change only this copy and never the stored records.
            List<MessageData> mesList = mRealm.copyFromRealm(messages);
            if(mesList.size()==0){
                callback.onDataNotAvailable();
                return;
            }
            else {
                // Paging is cumulative: page pageNum covers the first pageNum*numPerPage newest
                // rows, not only that page's rows; a page size of 0 makes the division below throw
                // ArithmeticException.
                int pageNum=Integer.valueOf(pageable.getPageNumber());
                int numPerPage=Integer.valueOf(pageable.getPageSize());
                // Integer division checks whether the database can fill every page up to pageNum;
                // with 25 rows, page size 10 and page 2, 25/10=2 >= 2 so the 20 newest are
                // returned, while with 15 rows 15/10=1 < 2 and the else branch runs.
                if(mesList.size()/numPerPage>=pageNum){//存在DB中有数据可以在本地使用
                    List<MessageData> limitedMesList=mesList.subList(0,pageNum*numPerPage);
                    // Reversing the slice turns newest-first into oldest-first, and "100" tells
                    // the repository that no remote fetch is needed.
                    Collections.reverse(limitedMesList);
                    callback.onMessagesLoaded(limitedMesList,"100");
                }
                else{//存在DB中的数据已经滑动到底或者没有那么多
                    // All stored rows go back oldest-first, and the state carries the count of
                    // this user's received messages in the category, e.g. "receiveSize_15", which
                    // the repository splits off as the start index of the next remote request.
                    Collections.reverse(mesList);
                    RealmResults<MessageData> receiveMsg= mRealm.where(MessageData.class)
                                .equalTo("uuId",ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getUserInfo().getUserUuid())
                                .equalTo("direction","receive")
                                .equalTo("category", type)
                                .findAll();
                    callback.onMessagesLoaded(mesList,"receiveSize_"+receiveMsg.size());

                }
            }
        }

    @Override
    public void loadMessage(@NonNull String messageId, boolean fromRemote, @NonNull GetMessageCallback callback) {

    }

    @Override
    public void loadAllMessage(boolean fromRemote, @NonNull LoadMessagesCallback callback){

    }

    @Override
    public void saveMessage(final MessageData data) {
        // The save runs in one write transaction, and the commit sits after the catch, so the
        // transaction is closed even when parsing or the copy throws.
        mRealm.beginTransaction();
        try {
            //如果Realm中没有数据，copy到DB中
            MessageData messageData = mRealm.where(MessageData.class)
                    .equalTo("uuId", ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getUserInfo().getUserUuid())
                    .equalTo("messageId", data.getMessageId())
                    .findFirst();
            // Only an id not yet stored for this user is written; an existing row is left as it
            // is, so saving again never updates its fields, and the setters below change the
            // caller's own object before it is copied.
            if (messageData == null) {
                data.setUuId(ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getUserInfo().getUserUuid());
                // messageId must be a decimal number; a non-numeric id throws
                // NumberFormatException, which is caught and logged, and the message is not
                // stored.
                data.setMessageLongId(Long.parseLong(data.getMessageId()));
                // sendTime must match yyyy-MM-dd HH:mm:ss and is read in the device's default time
                // zone; a mismatch throws ParseException, caught below, so the message is not
                // stored.
                data.setTime(stringToLong(data.getSendTime(),"yyyy-MM-dd HH:mm:ss"));
                data.setDirection("receive");
                mRealm.copyToRealmOrUpdate(data);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("mRealm.saveException", e.toString());
        }
        mRealm.commitTransaction();
        return;
    }

    /**
     * Builds a new SimpleDateFormat on each call, using the default locale and time zone; parse
     * throws ParseException when the start of str does not match the format.
     */
    public Date stringToDate(String str, String format) throws ParseException {
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        return dateFormat.parse(str);
    }
    /**
     * Returns the parsed time as epoch milliseconds; a ParseException from stringToDate passes up
     * to the caller.
     */
    public long stringToLong(String str, String format) throws ParseException {
        Date date = stringToDate(str, format);
        if(date == null) {
            return 0;
        } else {
            return date.getTime();
        }
    }
    //清空所有消息
    @Override
    public void deleteAllMessages(DeleteMessageCallback deleteMessageCallback) {
        // The query has no uuId filter, so stored messages of all users are removed, and the
        // callback runs inside the transaction, before it commits.
        RealmResults<MessageData>  messages = mRealm.where(MessageData.class)
                .findAll();
        mRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                messages.deleteAllFromRealm();
                deleteMessageCallback.onDeleteSuccess();
            }
        });

    }

    @Override public void refreshMessages() {
    }

    @Override public void saveMessage(@NonNull  String messageId) {
    }

    @Override
    public void saveMessages(MessageData.MessageCategory category) {

    }

    @Override public MessageData getMessage(String messageId) {
        return null;
    }

    @Override
    public List<MessageData> getMessages(@NonNull String type) {
        return null;
    }

    @Override public List<MessageData> getAllMessages() {
        return null;
    }



    @Override
    public void loadCarMessages(@NonNull String carId, String index, String count, Pageable pageable,
                                @NonNull LoadMessagesCallback callback) {
        // Same cumulative paging as loadMessages, limited to category "0" and this carId; with no
        // empty-list check, an empty result for page 1 or later takes the else branch and reports
        // "receiveSize_0" with an empty list instead of onDataNotAvailable.
        RealmResults<MessageData> messages = mRealm.where(MessageData.class)
                .equalTo("uuId", ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getUserInfo().getUserUuid())
                .equalTo("category", "0")
                .equalTo("carId", carId)
                .findAll().sort("messageLongId", Sort.DESCENDING);
        List<MessageData> mesList = mRealm.copyFromRealm(messages);
            int pageNum=Integer.valueOf(pageable.getPageNumber());
            int numPerPage=Integer.valueOf(pageable.getPageSize());
            if(mesList.size()/numPerPage>=pageNum){//存在DB中有数据可以在本地使用
                List<MessageData> limitedMesList=mesList.subList(0,pageNum*numPerPage);
                Collections.reverse(limitedMesList);
                callback.onMessagesLoaded(limitedMesList,"100");
            }
            else{//存在DB中的数据不足时，存在从云端获取更多数据
                Collections.reverse(mesList);
                RealmResults<MessageData> receiveMsg= mRealm.where(MessageData.class)
                        .equalTo("uuId",ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getUserInfo().getUserUuid())
                        .equalTo("direction","receive")
                        .equalTo("category", "0")
                        .equalTo("carId", carId)
                        .findAll();
                callback.onMessagesLoaded(mesList,"receiveSize_"+receiveMsg.size());
            }
    }

    @Override
    public void updateMsgNumByService(@NonNull updateMsgNumCallback callback) {
    }

    @Override
    public List<MessageData> getMessageListByCategoryFromDb(String category) {
        // Returns a detached copy of all the user's messages in this category, newest
        // messageLongId first, without paging.
        RealmResults<MessageData> messages = mRealm.where(MessageData.class)
                .equalTo("uuId", ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getUserInfo().getUserUuid())
                .equalTo("category", category)
                .findAll().sort("messageLongId", Sort.DESCENDING);
        List<MessageData> mesList = mRealm.copyFromRealm(messages);
        return mesList;
    }

    @Override
    public void saveMessageDatas(List<MessageData> messages,SaveMessageCallback callback){
        // An empty list returns before any transaction is opened, and the callback is not called.
        if(messages.size()<=0){
            return;
        }
        // One transaction covers the whole batch and commits once after the loop; the try sits
        // inside the loop, so a message with a bad id or send time is logged and skipped while the
        // rest are still saved.
        mRealm.beginTransaction();
        for(MessageData data:messages){
        try {
            MessageData messageData = mRealm.where(MessageData.class)
                    .equalTo("uuId", ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getUserInfo().getUserUuid())
                    .equalTo("messageId", data.getMessageId())
                    .findFirst();
            if (messageData == null) {
                data.setUuId(ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getUserInfo().getUserUuid());
                data.setMessageLongId(Long.parseLong(data.getMessageId()));
                data.setTime(stringToLong(data.getSendTime(),"yyyy-MM-dd HH:mm:ss"));
                data.setDirection("receive");
                mRealm.copyToRealmOrUpdate(data);
                // Fires once for each newly stored message with its category, while the
                // transaction is still open and before the batch commits.
                if (callback != null) {
                    callback.onSaveHaveNewMessage(data.getMsgCategory());
                }
                LogUtils.e("mRealm.save","success");

            }
        }
        catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("mRealm.save",e.toString());
        }
        }
        mRealm.commitTransaction();

    }

    @Override
    public void deleteMessage(String type, MessageData data,DeleteMessageCallback deleteMessageCallback) {
        // Matches on messageId within the current user's messages.
        RealmResults<MessageData> results = mRealm.where(MessageData.class).
                equalTo("uuId", ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getUserInfo().getUserUuid()).
                equalTo("messageId",data.getMessageId()).findAll();
        // executeTransaction runs the delete synchronously and commits before the callback below
        // runs; a null callback is allowed, which the repository relies on.
        mRealm.executeTransaction(realm -> {
            results.deleteAllFromRealm();
            LogUtils.e("deleteAllFromRealm","deleteAllFromRealm"+"__"+data.getMessageId());
        });
        if (deleteMessageCallback != null) {
            deleteMessageCallback.onDeleteSuccess();
        }
    }

    @Override
    public void deleteMessages(MessageData.MessageCategory category, DeleteMessageCallback deleteMessageCallback) {

    }


}
