/*
 * Groups the message screen's presenter and view interfaces, each of which extends a base
 * interface. The presenter's two getters return maps from string keys to MessageData, the same map
 * type that the view's manager and car list refresh methods take. The car list refresh also takes
 * a second map of string values, which refreshCarUnread receives on its own.
 */
package cn.melsavan.icfw.fragment.contract;

import cn.melsavan.icfw.base.BasePresenter;
import cn.melsavan.icfw.base.BaseView;
import cn.melsavan.icfw.domain.response.MessageData;

import java.util.Map;

public interface MessageFrgtContract {
    /**
     * MessageFrgtPresenter逻辑部分接口
     */
    interface IMessageFrgtPresenter extends BasePresenter{
        void initManagerMessageListDatas();
        void initCarMessageListDatas();
        void initImMessageListDatas();
        void loadAllMessages();
        void loadMessageByCategory(String category);
        void queryMessageById(String id);
        void deleteCarMessages(String carId);
        void deleteCategoryMessages(String category);
        /**
         * The show flag is passed as a string, not a boolean.
         */
        void refreshRedCirclesByCategory(String category, String isShow);
        void setMap(String key, String value);
        Map<String, MessageData> getLastManagerMessageDatas();
        Map<String, MessageData> getLastCarMessageDatas();
    }
    /**
     * MessageFrgtPresenter视图部分接口
     */
    interface IMessageFrgtView extends BaseView{
        void refreshManagerMessageList(Map<String, MessageData> lastMessageDataList);
        void refreshCarMessageList(Map<String, MessageData> lastMessageDataList, Map<String, String> carUnreadMap);
        void refreshRedCircle(MessageData messageData);
        void showErrorMessage(String resultCode, String resultMessage);
        void refreshImUnread();
        void refreshCarUnread(Map<String, String> carUnreadMap);
    }
}
