/*
 * Connects the message screen to the repository: each view action becomes a repository call, and
 * that call's callback pushes the outcome back to the view, but only while a view is attached. The
 * constructor attaches the view and registers itself on it under TAG. onDestory detaches the view,
 * after which late repository callbacks are dropped silently. Unread counts are not kept here;
 * they are written into the MessageDataHelper singleton, and an EventBus event signals listeners
 * to refresh.
 */
package cn.melsavan.icfw.Message.Presenter;

import android.support.annotation.NonNull;

import cn.melsavan.icfw.Message.DataSource.MessageDataSource;
import cn.melsavan.icfw.Message.DataSource.MessageRepository;
import cn.melsavan.icfw.Message.MessageContract;
import cn.melsavan.icfw.base.impl.BasePresenterImpl;
import cn.melsavan.icfw.domain.UpdateUnreadLabel;
import cn.melsavan.icfw.domain.response.MessageData;
import cn.melsavan.icfw.domain.response.Pageable;
import cn.melsavan.icfw.message_module.catche.MessageDataHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 消息列表逻辑: 先读本地数据库, 不足时由仓库从云端补齐; 结果交给界面
 */
public class MessagePresenter extends BasePresenterImpl<MessageContract.MessageView>
        implements MessageContract.MessagePresenter {

    public static final String TAG = "MessagePresenter";

    private final MessageRepository messageRepository;

    public MessagePresenter(@NonNull MessageRepository messageRepository,
                            @NonNull MessageContract.MessageView messageView) {
        this.messageRepository = messageRepository;
        // The view is attached before it receives the presenter, so getView() already returns it
        // by the time the view holds this presenter.
        attachView(messageView);
        messageView.setPresenter(TAG, this);
    }

    /**
     * category 为消息类别的数字代码 ("0" 车辆, "1" 服务, "2" 系统, "5" 社区)
     */
    @Override
    public void loadMessagesByCategory(final String category, Pageable pageable) {
        // The category code is captured by the callbacks and echoed to the view as requstCode, so
        // a view loading several categories can tell the replies apart.
        messageRepository.loadMessagesByCategory(category, true, pageable, new MessageDataSource.LoadMessagesCallback() {
            @Override
            public void onMessagesLoaded(List<MessageData> messages, String mesState) {
                if (getView() != null) {
                    getView().showMessages(category, messages, mesState);
                }
            }

            @Override
            public void onDataNotAvailable() {
                if (getView() != null) {
                    getView().showNodata(category);
                }
            }
        });
    }

    @Override
    public void loadCarMessages(String carId, Pageable pageable) {
        // Car messages always start at index "0" with the pageable's page size, and results are
        // reported under code "0", the car category code.
        messageRepository.loadCarMessages(carId, "0", pageable.getPageSize(), pageable, new MessageDataSource.LoadMessagesCallback() {
            @Override
            public void onMessagesLoaded(List<MessageData> messages, String mesState) {
                if (getView() != null) {
                    getView().showMessages("0", messages, mesState);
                }
            }

            @Override
            public void onDataNotAvailable() {
                if (getView() != null) {
                    getView().showNodata("0");
                }
            }
        });
    }

    @Override
    public void deleteMessage(String type, MessageData messageData) {
        messageRepository.deleteMessage(type, messageData, new MessageDataSource.DeleteMessageCallback() {
            @Override
            public void onDeleteSuccess() {
                if (getView() != null) {
                    getView().onDeleteSuccess();
                }
            }

            @Override
            public void onDeleteError(String msg) {
                // Any delete failure shows the generic loading error; the message text from the
                // callback is discarded.
                if (getView() != null) {
                    getView().showLoadingMessagesError();
                }
            }
        });
    }

    /**
     * 按类别名 (car/service/community/system) 设置未读标记, 然后通知刷新未读数
     */
    @Override
    public void refreshRedCirclesByCategory(String category, String count) {
        // An unknown category matches no case and changes nothing. A count that is not an integer
        // makes Integer.valueOf throw NumberFormatException, and a null category makes the switch
        // throw NullPointerException; the catch below swallows both.
        try {
            switch (category) {
                case "community":
                    MessageDataHelper.getInstance().setCommunityMessage(Integer.valueOf(count));
                    break;
                case "service":
                    MessageDataHelper.getInstance().setServiceMessage(Integer.valueOf(count));
                    break;
                case "system":
                    MessageDataHelper.getInstance().setSystemMessage(Integer.valueOf(count));
                    break;
                case "car":
                    MessageDataHelper.getInstance().setCarMessage(Integer.valueOf(count));
                    break;
            }
        } catch (Exception e) {
        }
        // Posted in every case, even when nothing was updated, so listeners always receive the
        // refresh signal.
        EventBus.getDefault().post(new UpdateUnreadLabel());
    }

    @Override
    public void onDestory() {
        // Dropping the view makes every pending callback above skip its view update.
        attachView(null);
    }
}
