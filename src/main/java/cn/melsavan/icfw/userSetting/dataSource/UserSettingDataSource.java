/*
 * Defines every backend request the user-setting screens can make, such as password and SMS-code
 * login, home-page and store queries, move-car code binding, recommendations, ads, community
 * columns and tags. Each method sends its arguments and returns nothing. The result arrives later
 * through the LoadDataCallback it was given: success with a typed response, failure with a
 * message, and a finished signal. Implementations choose whether onDataGetPre is also reported.
 */
package cn.melsavan.icfw.userSetting.dataSource;

import android.support.annotation.NonNull;

import cn.melsavan.icfw.base.BaseDataSource;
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

/**
 * Main entry point for accessing UserSetting data.
 */
public interface UserSettingDataSource extends BaseDataSource {

    /**
     * position and type select which recommendations come back. The remote implementation always
     * asks for the first page of up to 100 items.
     */
    void loadRecommendList(String position, String type, @NonNull LoadDataCallback<ListRecommendExResponse> callBack);

    /**
     * Takes no arguments, so the request goes out empty and any scoping to the current user is
     * left to the backend.
     */
    void loadFavorFunctionList(@NonNull LoadDataCallback<ListServiceResponse> callBack);

    void queryMoveCarInfo(@NonNull LoadDataCallback<QueryMoveCarResponse> callBack);

    /**
     * Sends the mobile number and move-car code together in one request, and the reply arrives as
     * an UpdateMoveCarBindingResponse.
     */
    void updateMoveCarCode(String mobile, String moveCarCode, @NonNull LoadDataCallback<UpdateMoveCarBindingResponse> callBack);

    /**
     * Only the code is sent; the bound mobile number comes back in the response.
     */
    void queryMoveCarMobile(String moveCarCode, @NonNull LoadDataCallback<QueryMoveCarMobileResponse> callBack);

    void queryAdPosition(String position, String type, @NonNull LoadDataCallback<QueryAdPositionResponse> callBack);

    /**
     * The name starts with a capital letter, unlike the other methods, and callers must use it as
     * written.
     */
    void ListCommunityColumn(@NonNull LoadDataCallback<ListCommunityColumnResponse> callBack);

    /**
     * The command text is sent as the request's sn field, and the reply is parsed only as a
     * BaseResponse.
     */
    void createRobotRecord(String command, @NonNull LoadDataCallback<BaseResponse> callBack);

    /**
     * 账号(手机号/用户名) + 密码登录 (Login)
     */
    void login(String weixinOpenId, String userName, String userPwd, @NonNull LoadDataCallback<LoginResponse> callBack);

    /**
     * 手机号 + 短信验证码快捷登录/注册 (QuickLoginEx)
     */
    void quickLogin(String phoneNumber, String weixinOpenId, String validateCode, @NonNull LoadDataCallback<QuickLoginResponse> callBack);

    /**
     * 设备默认登录, 取首页数据 (QueryHomePage)
     */
    void index(String shopId, String weixinOpenId, String imei, String mobileType, @NonNull LoadDataCallback<QueryHomePageResponse> callBack);

    /**
     * 查询门店 (QueryStore)
     */
    void queryStore(@NonNull LoadDataCallback<QueryStoreResponse> callBack);

    /**
     * 按编码取社区标签 (ListTagByCode)
     */
    void ListTagByCode(String code, @NonNull LoadDataCallback<ListPostByCodeResponse> callBack);

    /**
     * 切换默认门店 (UpdateDefaultShop)
     */
    void updateDefaultShop(String shopId, String qrCodeText, @NonNull LoadDataCallback<UpdateDefaultShopResponse> callBack);
}
