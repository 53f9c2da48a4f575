/*
 * Couples the message screen's view callbacks with the presenter operations that drive them;
 * MessagePresenter implements the presenter side and reports back through these view methods.
 */
package cn.melsavan.icfw.Message;

import cn.melsavan.icfw.base.BasePresenter;
import cn.melsavan.icfw.base.BaseView;
import cn.melsavan.icfw.domain.response.MessageData;
import cn.melsavan.icfw.domain.response.Pageable;

import java.util.List;
import java.util.Map;

/**
 * 消息列表 (按类别或按车辆) 的界面与逻辑接口
 */
public interface MessageContract {

    interface MessageView extends BaseView {
        void showUnconnectedToast();

        void showIMUnConnected();

        /**
         * requstCode is the category code the load was issued for, echoed back so the view can
         * tell which list has no data.
         */
        void showNodata(String requstCode);

        /**
         * messages 为到目前为止的全部消息, code 为应答的结果码
         */
        void showMessages(String requstCode, List<MessageData> messages, String code);

        void showLoadingMessagesError();

        void showDeleteMessageDialog(int position);

        void openMessageDetail(MessageData messageData);

        void onNewMessageDataReceived(MessageData messageData);

        void onDeleteSuccess();

        void refreshMessages(String requstCode, List<MessageData> messages);

        void refreshUnreadLabels(MessageData.MessageCategory category);

        void showUnreadLabels(Map<MessageData.MessageCategory, String> valueMap);
    }

    interface MessagePresenter extends BasePresenter {
        /**
         * category here is a numeric category code, unlike the category name taken by
         * refreshRedCirclesByCategory.
         */
        void loadMessagesByCategory(String category, Pageable pageable);

        void loadCarMessages(String carId, Pageable pageable);

        void deleteMessage(String type, MessageData messageData);

        /**
         * category is a name such as "community", and count is a decimal string that the presenter
         * parses.
         */
        void refreshRedCirclesByCategory(String category, String count);
    }
}
