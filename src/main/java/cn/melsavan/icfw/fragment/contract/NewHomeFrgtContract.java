/*
 * Groups the new home screen's view and presenter interfaces under one holder that declares
 * nothing itself. The presenter extends BasePresenter, while the view extends no interface and
 * receives presenters through setPresenter with a name string. Car records travel as DbCarData
 * lists, which the presenter saves and returns and which the view's showCarPositions and
 * initTitile accept. Manager messages use one string-to-MessageData map type in both the presenter
 * getter and the view's refresh method.
 */
package cn.melsavan.icfw.fragment.contract;

import cn.melsavan.icfw.base.BasePresenter;
import cn.melsavan.icfw.domain.CloudData;
import cn.melsavan.icfw.domain.response.MessageData;
import cn.melsavan.icfw.domain.response.QueryCarFaultRecordLatestResponse;
import cn.melsavan.icfw.realm.bean.DbCarData;

import entity.TagData;

import java.util.List;
import java.util.Map;

public interface NewHomeFrgtContract {
     interface INewHomeFrgtView{

         void setPresenter(String name, BasePresenter presenter);
         void showLoadingDialog(String s);
         void showYourOwnCodeDialog();
         void showNewCodeDialog(String code, String message);
         void cancelLoadingDialog();
         void onUpdateDefaultShopFinished();
         void updateShopCloudData(CloudData cloudData);
         void toLogin();
         void showErrorMessage(String code, String message);
         void showBindingSuccessDialog();
         void index(String indexMSG);
         void toTel(String mobile);
         void refreshImUnread();
         void refreshRecentDriveInfo(String driveInfo);
         void refreshLatestCarfaultInfo(QueryCarFaultRecordLatestResponse carFaultRecordLatestResponse);
         void refreshManagerMessageList(Map<String, MessageData> managerMessageDatas);
         void refreshRedCircles();
         void showMessages();
         /**
          * Receives TagData from the entity package, the only import here outside this app's own
          * packages and java.util.
          */
         void updateCommunityTags(List<TagData> tagDatas);
         void updateShopId(String shopId);
         void showCarPositions(List<DbCarData> carDatas);
         void initTitile(List<DbCarData> carDatas);
    }
     interface INewHomeFrgtPresenter extends BasePresenter {
        void initCarInfoList();
        void queryCarInfoList();
        void queryCarStateList();
        void queryCarStateById(String carId);
        void saveCarInfo(List<DbCarData> carDatas);
        void loadRecentDriveInfo(String carId);
        void loadLatestCarfaultInfo(String carId);
        void queryMessageList();
        void initLastManagerMessageDatas();
        /**
         * Takes the same four string parameters as the index method in the home contract, while
         * the view's index takes one string.
         */
        void index(String userId, String fcmToken, String cloudId, String defaultCarId);
        void updateDefaultShop(String carId, String cloudId);
        void updateMoveCarBinding(String carId, String code);
        void queryMoveCarMobile(String code, String qrContent);
        List<DbCarData> getCarDatasFromDb();
        List<DbCarData> getLocalCarDatas();
        Map<String, DbCarData> getLocalCarDataMap();
        Map<String, MessageData> getLastManagerMessageDatas();
        void loadAllMessages();
        void queryMessageById(String id);
        void loadMessageByCategory(String category);
        /**
         * As in the message contract, the show flag is a string rather than a boolean.
         */
        void refreshRedCirclesByCategory(String category, String isShow);
        void ListTagByCode(String code);
        void queryStore();
        /**
         * Looks up a single record by car id string and returns one DbCarData rather than a list.
         */
        DbCarData getCarDataFromDbByCarId(String carId);
        void queryCarBodyStates(String carId);
        void queryCarAbility(String carId);
        void robotLogin(String name);

    }
}
