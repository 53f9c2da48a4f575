/*
 * Gives the user-setting screens one object that covers both backend requests and on-device
 * saving. Every UserSettingDataSource method passes its arguments and callback on unchanged to the
 * remote source, so results, errors and the order of callback calls are decided there. The two
 * save methods sit outside the interface, run synchronously against the local source and report
 * nothing back. A single instance is shared through the static getInstance, and destroyInstance
 * lets the next call build a fresh one with new sources.
 */
package cn.melsavan.icfw.userSetting.dataSource;

import android.support.annotation.NonNull;

import cn.melsavan.icfw.base.BaseDataSource;
import cn.melsavan.icfw.domain.MemberFunctionData;
import cn.melsavan.icfw.domain.response.BaseResponse;
import cn.melsavan.icfw.domain.response.ListCommunityColumnResponse;
import cn.melsavan.icfw.domain.response.ListPostByCodeResponse;
import cn.melsavan.icfw.domain.response.ListRecommendExResponse;
import cn.melsavan.icfw.domain.response.ListServiceResponse;
import cn.melsavan.icfw.domain.response.LoginResponse;
import cn.melsavan.icfw.domain.response.QueryAdPositionResponse;
import cn.melsavan.icfw.domain.response.QueryMoveCarMobileResponse;
import cn.melsavan.icfw.domain.response.QueryHomePageResponse;
import cn.melsavan.icfw.domain.response.QueryMoveCarResponse;
import cn.melsavan.icfw.domain.response.QueryStoreResponse;
import cn.melsavan.icfw.domain.response.QuickLoginResponse;
import cn.melsavan.icfw.domain.response.UpdateDefaultShopResponse;
import cn.melsavan.icfw.domain.response.UpdateMoveCarBindingResponse;
import cn.melsavan.icfw.role.RoleManager;
import cn.melsavan.icfw.userSetting.dataSource.localData.UserSettingLocalDataSource;
import cn.melsavan.icfw.userSetting.dataSource.remoteData.UserSettingRemoteDataSource;

import com.google.common.base.Preconditions;

import java.util.List;

/**
 * Concrete implementation of the UserSetting data source.
 * <p>
 * Requests are forwarded to the remote data source; function lists are saved through the local
 * data source.
 */
public class UserSettingRepository implements UserSettingDataSource {

    /**
     * Stays null until getInstance first runs, and becomes null again after destroyInstance.
     */
    private static UserSettingRepository INSTANCE = null;

    /**
     * Both sources are fixed at construction and never replaced. To swap them, call
     * destroyInstance and then getInstance again.
     */
    private final UserSettingRemoteDataSource mUserSettingRemoteDataSource;
    private final UserSettingLocalDataSource mUserSettingLocalDataSource;

    // Prevent direct instantiation.
    private UserSettingRepository(@NonNull UserSettingRemoteDataSource userSettingRemoteDataSource,
                                  @NonNull UserSettingLocalDataSource userSettingLocalDataSource) {
        // Guava's checkNotNull throws NullPointerException on a null source. A repository
        // therefore never holds a missing source, and the forwarding methods need no null checks.
        mUserSettingRemoteDataSource = Preconditions.checkNotNull(userSettingRemoteDataSource);
        mUserSettingLocalDataSource = Preconditions.checkNotNull(userSettingLocalDataSource);
    }

    /**
     * Returns the single instance of this class, creating it if necessary.
     *
     * @param userSettingRemoteDataSource the backend data source
     * @param userSettingLocalDataSource  the device storage data source
     * @return the {@link UserSettingRepository} instance
     */
    public static UserSettingRepository getInstance(UserSettingRemoteDataSource userSettingRemoteDataSource,
                                                    UserSettingLocalDataSource userSettingLocalDataSource) {

        // The arguments only take effect on the first call or the first call after
        // destroyInstance. Later calls return the existing repository and ignore the sources
        // passed in.
        if (INSTANCE == null) {
            INSTANCE = new UserSettingRepository(userSettingRemoteDataSource, userSettingLocalDataSource);
        }
        return INSTANCE;
    }

    /**
     * Used to force {@link #getInstance(UserSettingRemoteDataSource, UserSettingLocalDataSource)} to create a new
     * instance
     * next time it's called.
     */
    public static void destroyInstance() {
        // Clearing this reference does not reset the remote or local sources, which keep their own
        // static instances, so a rebuilt repository usually receives the same objects.
        INSTANCE = null;
    }

    @Override
    public void loadRecommendList(String position, String type, @NonNull LoadDataCallback<ListRecommendExResponse> callBack) {
        // The callback is passed on as is. This class adds no caching, so every call becomes a new
        // request in the remote source.
        mUserSettingRemoteDataSource.loadRecommendList(position, type, callBack);
    }

    @Override
    public void loadFavorFunctionList(@NonNull LoadDataCallback<ListServiceResponse> callBack) {
        mUserSettingRemoteDataSource.loadFavorFunctionList(callBack);
    }

    @Override
    public void queryMoveCarInfo(@NonNull LoadDataCallback<QueryMoveCarResponse> callback) {
        mUserSettingRemoteDataSource.queryMoveCarInfo(callback);

    }

    @Override
    public void updateMoveCarCode(String mobile, String moveCarCode, @NonNull LoadDataCallback<UpdateMoveCarBindingResponse> callBack) {
        mUserSettingRemoteDataSource.updateMoveCarCode(mobile, moveCarCode, callBack);
    }

    @Override
    public void queryMoveCarMobile(String moveCarCode, @NonNull LoadDataCallback<QueryMoveCarMobileResponse> callBack) {
        mUserSettingRemoteDataSource.queryMoveCarMobile(moveCarCode, callBack);
    }

    /**
     * This method is not part of UserSettingDataSource, so callers need the repository type
     * itself. It returns only after the local Realm transaction commits, unlike the callback-based
     * methods.
     */
    public void saveFunctionList(final List<MemberFunctionData> functionDatas, final List<MemberFunctionData> others) {
        mUserSettingLocalDataSource.saveFunctionList(functionDatas, others);
    }

    @Override
    public void queryAdPosition(String position, String type, @NonNull LoadDataCallback<QueryAdPositionResponse> callBack) {
        mUserSettingRemoteDataSource.queryAdPosition(position, type, callBack);
    }

    @Override
    public void ListCommunityColumn(@NonNull LoadDataCallback<ListCommunityColumnResponse> callBack) {
        mUserSettingRemoteDataSource.ListCommunityColumn(callBack);
    }

    @Override
    public void createRobotRecord(String command, @NonNull LoadDataCallback<BaseResponse> callBack) {
        mUserSettingRemoteDataSource.createRobotRecord(command, callBack);
    }

    @Override
    public void login(String weixinOpenId, String userName, String userPwd, @NonNull LoadDataCallback<LoginResponse> callBack) {
        // The password goes only to the backend here. Keeping it on the device is a separate call
        // to saveUserInfo.
        mUserSettingRemoteDataSource.login(weixinOpenId, userName, userPwd, callBack);
    }

    @Override
    public void quickLogin(String phoneNumber, String weixinOpenId, String validateCode, @NonNull LoadDataCallback<QuickLoginResponse> callBack) {
        mUserSettingRemoteDataSource.quickLogin(phoneNumber, weixinOpenId, validateCode, callBack);
    }

    @Override
    public void index(String shopId, String weixinOpenId, String imei, String mobileType, @NonNull LoadDataCallback<QueryHomePageResponse> callBack) {
        // The four device and shop values are forwarded in the same order the remote source puts
        // them into its request.
        mUserSettingRemoteDataSource.index(shopId, weixinOpenId, imei, mobileType, callBack);
    }

    @Override
    public void queryStore(@NonNull LoadDataCallback<QueryStoreResponse> callBack) {
        mUserSettingRemoteDataSource.queryStore(callBack);
    }

    @Override
    public void ListTagByCode(String code, @NonNull LoadDataCallback<ListPostByCodeResponse> callBack) {
        mUserSettingRemoteDataSource.ListTagByCode(code, callBack);
    }

    @Override
    public void updateDefaultShop(String shopId, String qrCodeText, @NonNull LoadDataCallback<UpdateDefaultShopResponse> callBack) {
        // The scanned QR text travels with the shop id; this class does not read or check either
        // value.
        mUserSettingRemoteDataSource.updateDefaultShop(shopId, qrCodeText, callBack);
    }

    /**
     * Like saveFunctionList, a local-only step: the login answer goes to the stored account data.
     */
    public void saveUserInfo(LoginResponse loginResponse, String userPwd, RoleManager.ROLE_ENUM role_enum) {
        // Runs synchronously with no callback, and changes the application's AccountData directly.
        mUserSettingLocalDataSource.saveUserInfo(loginResponse, userPwd, role_enum);
    }
}
