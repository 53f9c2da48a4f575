/*
 * Sends each user-setting request to the backend through LmkjHttpUtil.post and turns the reply
 * into typed results. Every method fills a request object from its arguments, posts it, and relays
 * the HTTP callback to the caller's LoadDataCallback. A failure passes on only the message text, a
 * success passes the JSON parsed with the application's shared Gson, and onFinish becomes
 * onDataGetfinished. The login, home-page, store, tag and default-shop calls go through the
 * generic post helper, which also reports onDataGetPre; among the hand-written callbacks only
 * updateMoveCarCode does so. The class keeps no state per request, so one shared instance serves
 * all callers.
 */
package cn.melsavan.icfw.userSetting.dataSource.remoteData;

import android.content.Context;
import android.support.annotation.NonNull;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.base.BaseDataSource;
import cn.melsavan.icfw.domain.request.CreateRobotRecordRequest;
import cn.melsavan.icfw.domain.request.ListCommunityColumnRequest;
import cn.melsavan.icfw.domain.request.ListRecommendExRequest;
import cn.melsavan.icfw.domain.request.ListServiceRequest;
import cn.melsavan.icfw.domain.request.ListTagByCodeRequest;
import cn.melsavan.icfw.domain.request.QueryMoveCarMobileRequest;
import cn.melsavan.icfw.domain.request.QueryMoveCarRequest;
import cn.melsavan.icfw.domain.request.QueryStoreRequest;
import cn.melsavan.icfw.domain.request.UpdateMoveCarBindingRequest;
import cn.melsavan.icfw.domain.request.other.QueryAdPositionRequest;
import cn.melsavan.icfw.domain.request.userSetting.LoginRequest;
import cn.melsavan.icfw.domain.request.userSetting.QueryHomePageRequest;
import cn.melsavan.icfw.domain.request.userSetting.QuickLoginRequest;
import cn.melsavan.icfw.domain.request.userSetting.UpdateDefaultShopRequest;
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
import cn.melsavan.icfw.userSetting.dataSource.UserSettingDataSource;

import http.LmkjHttpCallBack;
import http.LMRequest;
import http.LmkjHttpUtil;

public class UserSettingRemoteDataSource implements UserSettingDataSource {
    /**
     * Created on the first getInstance call; nothing in this class clears it afterwards.
     */
    private static UserSettingRemoteDataSource INSTANCE = null;
    Context context = ProjectionApplication.getInstance().getApplicationContext();

    // Prevent direct instantiation.
    private UserSettingRemoteDataSource() {
    }

    public static UserSettingRemoteDataSource getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new UserSettingRemoteDataSource();
        }
        return INSTANCE;
    }

    @Override
    public void loadFavorFunctionList(@NonNull final LoadDataCallback<ListServiceResponse> callBack) {
        // The request has no fields of its own. The errorNo from onFailure is dropped, so callers
        // see only strMsg.
        LmkjHttpUtil.post(new ListServiceRequest(), new LmkjHttpCallBack() {
            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                callBack.onDataGetfailed(strMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                callBack.onDataGetfinished();
            }

            @SuppressWarnings("unchecked")
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // Parsing runs inside the HTTP success callback. If the reply is not valid JSON
                // for ListServiceResponse, Gson throws here and onDataGetSuccess is never reached.
                ListServiceResponse response = ProjectionApplication.getGson().fromJson(result, ListServiceResponse.class);
                callBack.onDataGetSuccess(response);
            }
        });
    }

    @Override
    public void queryMoveCarInfo(@NonNull final LoadDataCallback<QueryMoveCarResponse> callback) {

        // There is no onPreStart override, so this caller gets no onDataGetPre, only the failure,
        // success and finished signals.
        LmkjHttpUtil.post(new QueryMoveCarRequest(), new LmkjHttpCallBack() {
            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                callback.onDataGetfailed(strMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                callback.onDataGetfinished();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                QueryMoveCarResponse response = ProjectionApplication.getGson().fromJson(result, QueryMoveCarResponse.class);
                callback.onDataGetSuccess(response);
            }
        });
    }

    @Override
    public void updateMoveCarCode(String mobile, String moveCarCode, @NonNull final LoadDataCallback<UpdateMoveCarBindingResponse> callback) {
        final UpdateMoveCarBindingRequest request = new UpdateMoveCarBindingRequest();
        request.setMobile(mobile);
        request.setMoveCarCode(moveCarCode);
        LmkjHttpUtil.post(request, new LmkjHttpCallBack() {
            // Of the hand-written callbacks in this class, only this one forwards onPreStart, so
            // the caller learns that the request has started before any result arrives.
            @Override
            public void onPreStart() {
                super.onPreStart();
                callback.onDataGetPre();
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                callback.onDataGetfailed(strMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                callback.onDataGetfinished();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // A parse error is caught and printed. The caller then gets neither
                // onDataGetSuccess nor onDataGetfailed for this reply, only the finished signal
                // relayed from onFinish.
                try {
                    UpdateMoveCarBindingResponse response = ProjectionApplication.getGson().fromJson(result, UpdateMoveCarBindingResponse.class);
                    callback.onDataGetSuccess(response);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void queryMoveCarMobile(String moveCarCode, @NonNull final LoadDataCallback<QueryMoveCarMobileResponse> callback) {
        final QueryMoveCarMobileRequest request = new QueryMoveCarMobileRequest();
        // Only the move-car code is sent; the mobile number comes back inside
        // QueryMoveCarMobileResponse.
        request.setMoveCarCode(moveCarCode);
        LmkjHttpUtil.post(request, new LmkjHttpCallBack() {
            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                callback.onDataGetfailed(strMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                callback.onDataGetfinished();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                QueryMoveCarMobileResponse response = ProjectionApplication.getGson().fromJson(result, QueryMoveCarMobileResponse.class);
                callback.onDataGetSuccess(response);
            }
        });
    }

    @Override
    public void queryAdPosition(String position, String type, @NonNull final LoadDataCallback<QueryAdPositionResponse> callBack) {
        final QueryAdPositionRequest request = new QueryAdPositionRequest();
        request.setVersion(position);
        request.setType(type);
        LmkjHttpUtil.post(request, new LmkjHttpCallBack() {
            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                callBack.onDataGetfailed(strMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                callBack.onDataGetfinished();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                QueryAdPositionResponse response = ProjectionApplication.getGson().fromJson(result, QueryAdPositionResponse.class);
                callBack.onDataGetSuccess(response);
            }
        });
    }

    @Override
    public void loadRecommendList(String position, String type, @NonNull final LoadDataCallback<ListRecommendExResponse> callBack) {
        ListRecommendExRequest request = new ListRecommendExRequest();
        request.setPosition(position);
        request.setType(type);
        // Paging is fixed, sent as strings: the list always starts at index "0" and asks for at
        // most "100" items, so a caller cannot fetch later pages through this method.
        request.setIndex("0");
        request.setCount("100");
        LmkjHttpUtil.post(request, new LmkjHttpCallBack() {
            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                callBack.onDataGetfailed(strMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                callBack.onDataGetfinished();
            }

            @SuppressWarnings("unchecked")
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                ListRecommendExResponse response = ProjectionApplication.getGson().fromJson(result, ListRecommendExResponse.class);
                callBack.onDataGetSuccess(response);
            }
        });
    }

    @Override
    public void ListCommunityColumn(@NonNull final LoadDataCallback<ListCommunityColumnResponse> callBack) {
        // This follows the same pattern as loadFavorFunctionList: an empty request, the
        // message-only failure, and a Gson parse on success.
        LmkjHttpUtil.post(new ListCommunityColumnRequest(), new LmkjHttpCallBack() {
            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                callBack.onDataGetfailed(strMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                callBack.onDataGetfinished();
            }

            @SuppressWarnings("unchecked")
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                ListCommunityColumnResponse response = ProjectionApplication.getGson().fromJson(result, ListCommunityColumnResponse.class);
                callBack.onDataGetSuccess(response);
            }
        });
    }

    @Override
    public void createRobotRecord(String command, @NonNull final LoadDataCallback<BaseResponse> callBack) {
        CreateRobotRecordRequest request = new CreateRobotRecordRequest();
        // The command text goes into the request's sn field unchanged.
        request.setSn(command);
        LmkjHttpUtil.post(request, new LmkjHttpCallBack() {
            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                callBack.onDataGetfailed(strMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                callBack.onDataGetfinished();
            }

            @SuppressWarnings("unchecked")
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // The reply is parsed only as BaseResponse, so any fields beyond the base ones are
                // dropped.
                BaseResponse response = ProjectionApplication.getGson().fromJson(result, BaseResponse.class);
                callBack.onDataGetSuccess(response);
            }
        });
    }

    @Override
    public void login(String weixinOpenId, String userName, String userPwd, @NonNull LoadDataCallback<LoginResponse> callBack) {
        LoginRequest request = new LoginRequest();
        request.setWeixinOpenId(weixinOpenId);
        request.setUserName(userName);
        request.setUserPwd(userPwd);
        // Transport is handed to post, so the caller also receives onDataGetPre before the request
        // goes out.
        post(request, LoginResponse.class, callBack);
    }

    @Override
    public void quickLogin(String phoneNumber, String weixinOpenId, String validateCode, @NonNull LoadDataCallback<QuickLoginResponse> callBack) {
        QuickLoginRequest request = new QuickLoginRequest();
        request.setPhoneNumber(phoneNumber);
        request.setWeixinOpenId(weixinOpenId);
        request.setValidateCode(validateCode);
        // The SMS validation code is sent as given; this class does not check its length or
        // format.
        post(request, QuickLoginResponse.class, callBack);
    }

    @Override
    public void index(String shopId, String weixinOpenId, String imei, String mobileType, @NonNull LoadDataCallback<QueryHomePageResponse> callBack) {
        // All four values are copied into the request as given, and a null argument is passed on
        // without a check.
        QueryHomePageRequest request = new QueryHomePageRequest();
        request.setShopId(shopId);
        request.setWeixinOpenId(weixinOpenId);
        request.setImei(imei);
        request.setMobileType(mobileType);
        post(request, QueryHomePageResponse.class, callBack);
    }

    @Override
    public void queryStore(@NonNull LoadDataCallback<QueryStoreResponse> callBack) {
        // QueryStoreRequest takes no arguments here, so any store selection depends on what the
        // request object sets up itself.
        post(new QueryStoreRequest(), QueryStoreResponse.class, callBack);
    }

    @Override
    public void ListTagByCode(String code, @NonNull LoadDataCallback<ListPostByCodeResponse> callBack) {
        ListTagByCodeRequest request = new ListTagByCodeRequest();
        request.setCode(code);
        // The code alone selects the tags, and the reply type is ListPostByCodeResponse.
        post(request, ListPostByCodeResponse.class, callBack);
    }

    @Override
    public void updateDefaultShop(String shopId, String qrCodeText, @NonNull LoadDataCallback<UpdateDefaultShopResponse> callBack) {
        UpdateDefaultShopRequest request = new UpdateDefaultShopRequest();
        request.setShopId(shopId);
        request.setQrCodeText(qrCodeText);
        // The shop id and the QR code text are sent together in one request.
        post(request, UpdateDefaultShopResponse.class, callBack);
    }

    /**
     * Posts the request and hands the parsed response to the callback, with onDataGetPre before
     * the request and onDataGetfinished after it, as the presenters of the login screens expect.
     */
    private <T> void post(LMRequest request, final Class<T> responseClass, @NonNull final LoadDataCallback<T> callBack) {
        LmkjHttpUtil.post(request, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
                callBack.onDataGetPre();
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                callBack.onDataGetfailed(strMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                callBack.onDataGetfinished();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // Gson parses into responseClass, so the class token fixes T. For example, login
                // passes LoginResponse.class and its callback receives a LoginResponse.
                T response = ProjectionApplication.getGson().fromJson(result, responseClass);
                callBack.onDataGetSuccess(response);
            }
        });
    }
}
