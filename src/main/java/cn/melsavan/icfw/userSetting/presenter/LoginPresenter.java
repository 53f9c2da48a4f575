/*
 * Handles password login, quick login and home-page loading through UserSettingRepository
 * callbacks, and reports progress and errors to the attached UserSettingView. Once a response
 * counts as a success, it saves account and cloud data, sets the push alias and starts IM. The
 * common chain is login, quickLogin or index, then the matching save method, then queryStore,
 * which on a returned shop calls ListTagByCode and hands the tags to updateCommunityTags. Result
 * code "100" means success, and "278" means logged in but not yet sent to the main screen. Shared
 * state is the recommendList field, which loadAd replaces, and the account data held by
 * ProjectionApplication.
 */
package cn.melsavan.icfw.userSetting.presenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.base.BaseDataSource;
import cn.melsavan.icfw.base.impl.BasePresenterImpl;
import cn.melsavan.icfw.broadcastreceiver.JPushHelper;
import cn.melsavan.icfw.constant.Common;
import cn.melsavan.icfw.constant.ShopIdUtils;
import cn.melsavan.icfw.controller.im.ImHelpController;
import cn.melsavan.icfw.domain.CloudData;
import cn.melsavan.icfw.domain.MemberFunctionData;
import cn.melsavan.icfw.domain.RecommendData;
import cn.melsavan.icfw.domain.response.AdData;
import cn.melsavan.icfw.domain.response.ListPostByCodeResponse;
import cn.melsavan.icfw.domain.response.ListRecommendExResponse;
import cn.melsavan.icfw.domain.response.ListServiceResponse;
import cn.melsavan.icfw.domain.response.LoginResponse;
import cn.melsavan.icfw.domain.response.QueryHomePageResponse;
import cn.melsavan.icfw.domain.response.QueryStoreResponse;
import cn.melsavan.icfw.domain.response.QuickLoginResponse;
import cn.melsavan.icfw.role.RoleManager;
import cn.melsavan.icfw.userSetting.UserSettingContract;
import cn.melsavan.icfw.userSetting.dataSource.UserSettingRepository;

import entity.TagData;

import java.util.ArrayList;
import java.util.List;

import utils.LogUtils;

public class LoginPresenter extends BasePresenterImpl<UserSettingContract.UserSettingView>

        implements UserSettingContract.ILoginPresenter {
    /**
     * This value is also the key under which the constructor registers the presenter with the
     * view.
     */
    public static final String TAG = "UserSettingPresenter";
    /**
     * FUNCTION_UP_FLAG, HOME and RECOMMEND are the keys that saveFunctionList writes into the
     * per-user function SharedPreferences file.
     */
    public static final String FUNCTION_UP_FLAG = "FUNCTION_UP_FLAG";
    public static final String HOME = "HOME";
    public static final String RECOMMEND = "RECOMMEND";
    /**
     * Created here and returned unchanged by getAdData; no method in this class fills it in.
     */
    public AdData adData = new AdData();
    /**
     * loadAd replaces this only when the server returns a non-empty list. getRecommendList
     * therefore returns either the last non-empty result or the initial empty list.
     */
    List<RecommendData> recommendList = new ArrayList<>();
    public UserSettingRepository userSettingRepository;
    /**
     * The application context; saveCloudData uses it when writing shop cloud data.
     */
    private Context context = ProjectionApplication.getInstance();

    /**
     * Attaches the view and registers this presenter on it under TAG, so the view must be able to
     * accept setPresenter while the presenter is being constructed.
     */
    public LoginPresenter(@NonNull UserSettingRepository userSettingRepository,
                          @NonNull UserSettingContract.UserSettingView userSettingView) {
        this.userSettingRepository = userSettingRepository;
        this.attachView(userSettingView);
        userSettingView.setPresenter(TAG, this);
    }

    @Override
    public void init() {

    }

    @Override
    public void login(String weixinOpenId, String userName, final String userPwd) {
        // The loading dialog opens in onDataGetPre and closes in onDataGetfinished, so it relies
        // on the repository calling both around every request.
        userSettingRepository.login(weixinOpenId, userName, userPwd, new BaseDataSource.LoadDataCallback<LoginResponse>() {
            @Override
            public void onDataGetPre() {
                if (isAttach())
                    getView().showLoadingDialog();
            }

            @Override
            public void onDataGetSuccess(LoginResponse objects) {
                // With "100", saveLogIn gets toJumpToMain true; with "278", it gets false, so the
                // view is told not to jump to the main screen. Any other code shows the server
                // error and returns before queryStore.
                if ("100".equals(objects.getResultCode())) {
                    // The view is notified of success before saveLogIn stores anything.
                    if (isAttach())
                        getView().onLoginSuccess();
                    saveLogIn(objects, userPwd, true);
                } else if ("278".equals(objects.getResultCode())) {
                    if (isAttach())
                        getView().onLoginSuccess();
                    saveLogIn(objects, userPwd, false);
                } else {
                    if (isAttach())
                        getView().showErrorMessage(objects.getResultCode(), objects.getErrorMessage());
                    return;
                }
                queryStore();
            }

            @Override
            public void onDataGetfailed(String errmessage) {
                // A failed request still runs queryStore, so store data loads even when login did
                // not complete; no error is shown here.
                queryStore();
            }

            @Override
            public void onDataGetfinished() {
                if (isAttach())
                    getView().cancelLoadingDialog();
            }
        });
    }
    @Override
    public void index(String shopId,String weixinOpenId,String imei,String mobileType){
        // The ad request runs alongside index, and neither response waits for the other.
        loadAd();
        userSettingRepository.index(shopId,weixinOpenId, imei, mobileType, new BaseDataSource.LoadDataCallback<QueryHomePageResponse>() {
            @Override
            public void onDataGetPre() {
                if (isAttach())
                    getView().showLoadingDialog();
            }

            @Override
            public void onDataGetSuccess(QueryHomePageResponse queryHomePageResponse) {
                if (queryHomePageResponse != null) {
                    if ("100".equals(queryHomePageResponse.getResultCode())) {
                        // The role is Vistor when the response has no member or the member id is
                        // empty, and Normal otherwise. For example, member id "" gives Vistor.
                        RoleManager.ROLE_ENUM role_enum = queryHomePageResponse.getMember() == null || queryHomePageResponse.getMember().getId().isEmpty() || queryHomePageResponse.getMember().getId().equals("") ? RoleManager.ROLE_ENUM.Vistor : RoleManager.ROLE_ENUM.Normal;
                        saveIndex(queryHomePageResponse, "", role_enum);
                    } else if ("278".equals(queryHomePageResponse.getResultCode())) {
                        // "278" saves the data as a Normal member and then sends the user to the
                        // personal settings screen.
                        saveIndex(queryHomePageResponse, "", RoleManager.ROLE_ENUM.Normal);
                        // 设置个人信息
                        if (isAttach()) {
                            getView().toPersonalSettingActivity();
                        }
                    } else if ("203".equals(queryHomePageResponse.getResultCode())) {
                        // "203" marks the account as a visitor, shows the error and returns
                        // without calling queryStore.
                        ProjectionApplication.getInstance().getAccountData().setRoleType(RoleManager.ROLE_ENUM.Vistor);

                        if (isAttach()) {
                            getView().showErrorMessage(queryHomePageResponse.getResultCode(), queryHomePageResponse.getErrorMessage());
                        }
                        return;
                    }else {
                        if (isAttach()) {
                            getView().showErrorMessage(queryHomePageResponse.getResultCode(), queryHomePageResponse.getErrorMessage());
                        }
                    }
                }
                queryStore();
            }

            @Override
            public void onDataGetfailed(String errmessage) {


                // When the request fails, this falls back to the uuid and IM id already stored in
                // account data to set up the push alias and IM.
                if (!TextUtils.isEmpty(ProjectionApplication.getInstance().getAccountData().getUserUuid())) {
                    initJPush(ProjectionApplication.getInstance().getAccountData().getUserUuid());
                }
                if (!TextUtils.isEmpty(ProjectionApplication.getInstance().getAccountData().getUserImid())) {
                    initIm(ProjectionApplication.getInstance().getAccountData().getUserImid());
                }
                queryStore();
            }

            @Override
            public void onDataGetfinished() {
                // Runs after both success and failure, so every index call, while attached, ends
                // by reloading the function list with toJumpToMain true.
                if (isAttach()) {
                    getView().cancelLoadingDialog();
                    //更新个人功能模块
                    loadFavorFunctionList(true);
                }


            }
        });
    }
    @Override
    public void quickLogin(String phoneNumber, String weixinOpenId, String validateCode) {
        // Follows the same code handling as login, but the user info is saved with an empty
        // password.
        userSettingRepository.quickLogin(phoneNumber, weixinOpenId, validateCode, new BaseDataSource.LoadDataCallback<QuickLoginResponse>() {
            @Override
            public void onDataGetPre() {
                if (isAttach())
                    getView().showLoadingDialog();
            }

            @Override
            public void onDataGetSuccess(QuickLoginResponse objects) {
                if ("100".equals(objects.getResultCode())) {
                    if (isAttach())
                        getView().onLoginSuccess();
                    saveQuickLogIn(objects, "", true);
                } else if ("278".equals(objects.getResultCode())) {
                    if (isAttach())
                        getView().onLoginSuccess();
                    saveQuickLogIn(objects, "", false);
                } else {
                    if (isAttach())
                        getView().showErrorMessage(objects.getResultCode(), objects.getErrorMessage());
                    return;
                }
                queryStore();
            }

            @Override
            public void onDataGetfailed(String errmessage) {
                queryStore();
            }

            @Override
            public void onDataGetfinished() {
                if (isAttach())
                    getView().cancelLoadingDialog();
            }
        });
    }

    /**
     * Steps run in this order: save the user as Normal, store cloud data, set the push alias and
     * IM when a member is present, clear the logged-out flag, then load the function list.
     * initJPush chooses the alias by the role currently held in account data.
     */
    void saveLogIn(final LoginResponse mResponse, final String userPwd, final boolean toJumpToMain) {

        saveUserInfo(mResponse, userPwd, RoleManager.ROLE_ENUM.Normal);

        saveCloudData(mResponse.getCloudCenter());

        if (mResponse.getMember() != null) {
            initJPush(mResponse.getMember().getUuid());
            initIm(mResponse.getMember().getImid());

        }
        ProjectionApplication.getInstance().getDataPreferences().setLogOut(false);
        //更新个人功能模块
        loadFavorFunctionList(toJumpToMain);
    }

    /**
     * Unlike saveLogIn, this does not clear the logged-out flag or load the function list; index
     * does the loading in its onDataGetfinished.
     */
    void saveIndex(final QueryHomePageResponse mResponse, final String userPwd, RoleManager.ROLE_ENUM role_enum) {
        saveUserInfo(mResponse, userPwd, role_enum);
        saveCloudData(mResponse.getCloudCenter());

        if (mResponse.getMember() != null) {
            initJPush(mResponse.getMember().getUuid());
            initIm(mResponse.getMember().getImid());

        }
    }

    /**
     * Identical to saveLogIn except that it takes a QuickLoginResponse.
     */
    void saveQuickLogIn(final QuickLoginResponse mResponse, final String userPwd, final boolean toJumpToMain) {

        saveUserInfo(mResponse, userPwd, RoleManager.ROLE_ENUM.Normal);

        saveCloudData(mResponse.getCloudCenter());

        if (mResponse.getMember() != null) {
            initJPush(mResponse.getMember().getUuid());
            initIm(mResponse.getMember().getImid());

        }
        ProjectionApplication.getInstance().getDataPreferences().setLogOut(false);
        //更新个人功能模块
        loadFavorFunctionList(toJumpToMain);
    }

    /**
     * Requests the recommend list with the arguments "2" and "". It only stores the result and
     * never touches the view.
     */
    public void loadAd() {

        userSettingRepository.loadRecommendList("2", "", new BaseDataSource.LoadDataCallback<ListRecommendExResponse>() {
            @Override
            public void onDataGetPre() {


            }

            @Override
            public void onDataGetSuccess(ListRecommendExResponse listRecommendExResponse) {
                if ("100".equals(listRecommendExResponse.getResultCode())) {
                    if (listRecommendExResponse.getRecommendList() != null && listRecommendExResponse.getRecommendList().size() > 0) {
                        recommendList = listRecommendExResponse.getRecommendList();
                    }
                }
            }

            @Override
            public void onDataGetfailed(String errmessage) {
            }

            @Override
            public void onDataGetfinished() {
            }
        });
    }

    @Override
    public void saveUserInfo(LoginResponse loginResponse, String userPwd, RoleManager.ROLE_ENUM role_enum) {
        userSettingRepository.saveUserInfo(loginResponse, userPwd, role_enum);
    }

    @Override
    public void initIm(String imid) {
        ImHelpController.getInstance().initIm(imid);
    }

    /**
     * For a visitor the alias is cleared whatever uuid is passed; otherwise the uuid becomes the
     * alias.
     */
    @Override
    public void initJPush(String uuid) {
        if (ProjectionApplication.getInstance().getAccountData().getRoleType() == RoleManager.ROLE_ENUM.Vistor) {
            JPushHelper.getInstance().setAliasNull();
        } else {
            JPushHelper.getInstance().setAlias(uuid);
        }
    }

    /**
     * On success the response goes to the view; on failure the view receives null, so it can still
     * decide whether to jump based on toJumpToMain.
     */
    @Override
    public void loadFavorFunctionList(final boolean toJumpToMain) {
        LogUtils.e(TAG, "loadFavorFunctionList");
        userSettingRepository.loadFavorFunctionList(new BaseDataSource.LoadDataCallback<ListServiceResponse>() {
            @Override
            public void onDataGetPre() {

            }

            @Override
            public void onDataGetSuccess(ListServiceResponse mResponse) {
                if (isAttach())
                    getView().saveFunctionAndJumpToMain(mResponse, toJumpToMain);
            }

            @Override
            public void onDataGetfailed(String errMsg) {
                getView().saveFunctionAndJumpToMain(null, toJumpToMain);
            }

            @Override
            public void onDataGetfinished() {

            }
        });
    }

    @Override
    public void saveFunctionList(List<MemberFunctionData> homeList, List<MemberFunctionData> recommendList, List<MemberFunctionData> invalidList) {
        // Writes only when both the home and recommend lists are non-null and non-empty.
        if (homeList != null && recommendList != null && homeList.size() != 0 && recommendList.size() != 0) {
            SharedPreferences spPreferences = null;
            // All visitors share the file "FunctionSp_Vistor". Members get a file named after
            // their user id, for example user id 42 gives "FunctionSp42".
            if (ProjectionApplication.getInstance().getAccountData().getRoleType() == RoleManager.ROLE_ENUM.Vistor) {
                spPreferences = ProjectionApplication.getInstance().getApplicationContext().getSharedPreferences("FunctionSp_Vistor", Context.MODE_PRIVATE);
            } else {
                spPreferences = ProjectionApplication.getInstance().getApplicationContext().getSharedPreferences("FunctionSp" + ProjectionApplication.getInstance().getAccountData().getUserId(), Context.MODE_PRIVATE);
            }
            SharedPreferences.Editor editor = spPreferences.edit();
            // Clearing first removes old keys, so the file holds only the three entries below.
            // commit writes synchronously before the repository call.
            editor.clear();
            editor.putString(HOME, ProjectionApplication.getGson().toJson(homeList));
            editor.putString(RECOMMEND, ProjectionApplication.getGson().toJson(recommendList));
            // The update flag is reset to false on every save.
            editor.putBoolean(FUNCTION_UP_FLAG, false);
            editor.commit();


            userSettingRepository.saveFunctionList(homeList, recommendList);
        }
    }

    @Override
    public void saveInvalidFunctionList(List<MemberFunctionData> invalidFunctionList) {
    }

    @Override
    public void saveCloudData(CloudData cloudData) {
        // The cloud data is serialized with Gson, stored through ShopIdUtils for the application
        // context, and then applied to Common's shared data.
        LogUtils.e(TAG, "saveCloudData() = " + ProjectionApplication.getGson().toJson(cloudData));
        ShopIdUtils.putShopCloudData(context, ProjectionApplication.getGson().toJson(cloudData));
        Common.updateCommonData(cloudData);
    }

    @Override
    public AdData getAdData() {
        return adData;
    }

    @Override
    public List<RecommendData> getRecommendList() {
        return recommendList;
    }

    @Override
    public void queryStore() {
        // Only result "100" with a non-null shop updates the account's shop data and then loads
        // the "shequEx" tags. Failures are ignored.
        userSettingRepository.queryStore(new BaseDataSource.LoadDataCallback<QueryStoreResponse>() {
            @Override
            public void onDataGetPre() {

            }

            @Override
            public void onDataGetSuccess(QueryStoreResponse mResponse) {

                if (mResponse != null && mResponse.getResultCode() != null && "100".equals(mResponse.getResultCode())) {
                    if (mResponse.getShop() != null) {

                        ProjectionApplication.getInstance().getAccountData().setSpData(mResponse.getShop());
                        ListTagByCode("shequEx");
                    }

                }
            }

            @Override
            public void onDataGetfailed(String errmessage) {

            }

            @Override
            public void onDataGetfinished() {

            }
        });
    }

    void ListTagByCode(String code) {
        userSettingRepository.ListTagByCode(code, new BaseDataSource.LoadDataCallback<ListPostByCodeResponse>() {
            @Override
            public void onDataGetPre() {

            }

            @Override
            public void onDataGetSuccess(ListPostByCodeResponse mResponse) {
                // A null or non-"100" code is ignored. With "100" the tags, which may be null,
                // reach the view only while it is attached.
                if (mResponse.getResultCode() == null || !mResponse.getResultCode().equals("100")) {
                    return;
                }
                if (mResponse.getResultCode().equals("100")) {
                    List<TagData> mTags = mResponse.getTags();
                    if (isAttach()) {
                        getView().updateCommunityTags(mTags);
                    }
                }
            }

            @Override
            public void onDataGetfailed(String errmessage) {
            }

            @Override
            public void onDataGetfinished() {
            }
        });
    }
}
