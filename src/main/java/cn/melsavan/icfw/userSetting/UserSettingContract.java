/*
 * Declares the presenter and view contracts for the user-setting screens: the move-car code
 * screen, login, and switching the default shop. Presenters take user actions such as logging in
 * with a password or SMS code, binding a mobile number, loading the home page or querying stores.
 * Views receive the outcomes through success callbacks or error callbacks that carry a result
 * code. The file holds only signatures, so the implementations decide threading and the order of
 * calls.
 */
package cn.melsavan.icfw.userSetting;

import cn.melsavan.icfw.base.BasePresenter;
import cn.melsavan.icfw.base.BaseView;
import cn.melsavan.icfw.domain.CloudData;
import cn.melsavan.icfw.domain.MemberFunctionData;
import cn.melsavan.icfw.domain.RecommendData;
import cn.melsavan.icfw.domain.response.AdData;
import cn.melsavan.icfw.domain.response.ListServiceResponse;
import cn.melsavan.icfw.domain.response.LoginResponse;
import cn.melsavan.icfw.domain.response.QueryHomePageResponse;
import cn.melsavan.icfw.domain.response.QueryStoreResponse;
import cn.melsavan.icfw.domain.response.UpdateDefaultShopResponse;
import cn.melsavan.icfw.role.RoleManager;
import java.util.List;
import entity.TagData;

public interface UserSettingContract {

    interface IMoveCarCodeAtyView extends BaseView {

        void onLoadInfoFinished(String username, String hiddenUsername, String code);

        void onNoMoveCarCodeInfo();

        /**
         * Passes the server error code alongside the text. UserSettingView declares the same
         * method, so one view class can implement both contracts with a single body.
         */
        void showErrorMessage(String errorCode, String message);

        void onNewBindingFinished();

        void onUpdateBindingFinished(String data);
    }

    interface IMoveCarCodeAtyPresenter extends BasePresenter {
        void loadMoveCarCodeInfo();

        /**
         * updateBinding and newBinding take only a mobile number, while the data source's
         * updateMoveCarCode also needs a move-car code, so the presenter has to supply the code
         * itself.
         */
        void updateBinding(String mobile);

        void newBinding(String mobile);
    }

    interface ILoginPresenter extends BasePresenter {
        void login(String weixinOpenId, String userName, String userPwd);

        void quickLogin(String phoneNumber, String weixinOpenId, String validateCode);

        void index(String shopId, String weixinOpenId, String imei, String mobileType);

        void saveFunctionList(List<MemberFunctionData> homeList, List<MemberFunctionData> recommendList, List<MemberFunctionData> invalidList);

        List<RecommendData> getRecommendList();

        /**
         * Has the same parameters as UserSettingRepository.saveUserInfo. There, a null role_enum
         * keeps the stored role and an empty userPwd keeps the stored password.
         */
        void saveUserInfo(LoginResponse loginResponse, String userPwd, RoleManager.ROLE_ENUM role_enum);

        void initIm(String imid);

        void initJPush(String uuid);

        void loadFavorFunctionList(boolean toJumpToMain);

        void saveInvalidFunctionList(List<MemberFunctionData> invalidFunctionList);

        void saveCloudData(CloudData cloudData);

        AdData getAdData();

        void queryStore();
    }

    interface UserSettingView extends BaseView {
        void onLoginSuccess();

        void switchToMainActivity();

        /**
         * Takes the ListServiceResponse type that the data source's loadFavorFunctionList
         * delivers, so a presenter can hand the reply over without converting it.
         */
        void saveFunctionAndJumpToMain(ListServiceResponse listServiceResponse, boolean toMain);

        void toPersonalSettingActivity();

        void updateCommunityTags(List<TagData> tags);

        void showErrorMessage(String errorCode, String message);
    }

    interface IUpdateDefaultShopPresenter extends BasePresenter {
        void updateDefaultShop(String shopId, String qrCode);

        /**
         * Has the same signature as ILoginPresenter.index, so one presenter class can implement
         * both contracts with a single method.
         */
        void index(String shopId, String weixinOpenId, String imei, String mobileType);

        void queryStore();
    }

    interface UpdateDefaultShopView extends BaseView {
        void updateDefaultShopSuccess(String shopId, UpdateDefaultShopResponse updateDefaultShopResponse);

        void updateDefaultShopFailed(String resultCode, String error);

        void indexSuccess(QueryHomePageResponse queryHomePageResponse);

        void indexFailed(String resultCode, String error);

        /**
         * Store queries have only a success callback here; failure callbacks exist only for the
         * shop update and index.
         */
        void querySuccess(QueryStoreResponse queryStoreResponse);

        void updateCommunityTags(List<TagData> tags);
    }
}
