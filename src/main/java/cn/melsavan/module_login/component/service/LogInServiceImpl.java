/*
 * Implements the shared LoginService for other modules, reached through the routing path on the
 * class. Most getters and updaters forward to the LoginDataManager singleton, and getShopId,
 * getQRCode and isFunctionValid read its current ShopData. The network calls, updateDefaultShop
 * and updateAdData, need init to have stored a Context first, because both pull the app component
 * from mContext. Their results come back only through callbacks: updateDefaultShop reports success
 * as a boolean, and updateAdData caches the first recommendation and downloads its first image.
 */
package cn.melsavan.module_login.component.service;

import android.content.Context;

import cn.melsavan.module_login.mvp.constant.constant;
import cn.melsavan.module_login.mvp.model.LoginModel;
import cn.melsavan.module_login.mvp.model.api.ListRecommendExRequest;
import cn.melsavan.module_login.mvp.model.catche.LoginDataManager;
import cn.melsavan.module_login.mvp.model.entity.RecommendData;
import cn.melsavan.module_login.mvp.model.response.ListRecommendExResponse;
import cn.melsavan.module_login.mvp.model.response.QueryHomePageResponse;
import cn.melsavan.module_login.mvp.model.response.QueryStoreResponse;
import cn.melsavan.module_login.mvp.model.response.QueryUserInfoResponse;
import cn.melsavan.module_login.mvp.model.response.UpdateDefaultShopResponse;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.melsavan.commonservice.login.bean.AccountData;
import com.melsavan.commonservice.login.bean.shop.ShopData;
import com.melsavan.commonservice.login.bean.shop.sass.BusinessSubscribeData;
import com.melsavan.commonservice.login.bean.shop.sass.BusinessSubscribeType;
import com.melsavan.commonservice.login.service.LoginService;
import com.melsavan.frame.http.callback.DownloadProgressCallBack;
import com.melsavan.frame.http.exception.ApiException;
import com.melsavan.frame.http.subsciber.BaseSubscriber;
import com.melsavan.frame.utils.ArmsUtils;
import com.melsavan.frame.utils.DataHelper;

import http.LmkjHttpUtil;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import utils.LogUtils;

/**
 * <pre>
 *     desc   : 登录
 * </pre>
 */
@Route(path = "/login/service/LoginInfoService")
public class LogInServiceImpl implements LoginService {

    /**
     * Maps a function id to the subscription codes tied to it; it is built on the first
     * isFunctionValid call and reused afterwards.
     */
    Map<Integer, String[]> datas;
    /**
     * Context handed in by init; the network calls and the toast in isFunctionValid use it, so
     * init must run before them.
     */
    private Context mContext;
    /**
     * Created on first use in updateDefaultShop from the app component's repository manager, then
     * reused by later calls and by the nested callbacks.
     */
    LoginModel mModel;


    @Override
    public String getShopId() {
        return getShopData().getId();
    }

    @Override
    public String getQRCode() {
        return getShopData().getQrCodePath();
    }

    /**
     * Chains three requests: update the default shop, then log in with shopId, then query user
     * info. The callback gets true once the login step succeeds, whether or not the user-info
     * query does, and false when either of the first two steps fails. A null result still sends
     * the update and login requests but skips the user-info query.
     */
    @Override
    public void updateDefaultShop(String shopId, String id, OnUpdateDefaultShopResult result) {
        if (mModel == null) {
            mModel = new LoginModel(ArmsUtils.obtainAppComponentFromContext(mContext).repositoryManager());
        }
        // flatMap starts defaultLogin only after updateDefaultShop emits, so an error in the
        // update skips the login and lands in the onError below.
        mModel.updateDefaultShop(shopId, id)
                .flatMap(new Function<UpdateDefaultShopResponse, ObservableSource<QueryHomePageResponse>>() {
                    @Override
                    public ObservableSource<QueryHomePageResponse> apply(UpdateDefaultShopResponse updateDefaultShopResponse) throws Exception {
                        return mModel.defaultLogin(shopId);
                    }
                }).subscribeWith(new BaseSubscriber<QueryHomePageResponse>() {
            @Override
            public void onError(ApiException e) {
                // On failure the store is queried, but both outcomes of that query report false,
                // so it never turns the result into success.
                mModel.queryStore(shopId).subscribeWith(new BaseSubscriber<QueryStoreResponse>() {
                    @Override
                    public void onError(ApiException e) {
                        if (result != null) {
                            result.onResult(false);
                        }
                    }

                    @Override
                    public void onNext(QueryStoreResponse queryStoreResponse) {
                        if (result != null) {
                            result.onResult(false);
                        }
                    }
                });
            }

            @Override
            public void onNext(QueryHomePageResponse queryHomePageResponse) {
                if (result != null) {
                    // The user-info query runs only when a caller is listening; its error path
                    // still reports true because the login already succeeded.
                    mModel.queryUserInfo().subscribeWith(new BaseSubscriber<QueryUserInfoResponse>() {
                        @Override
                        public void onError(ApiException e) {
                            result.onResult(true);
                        }

                        @Override
                        public void onNext(QueryUserInfoResponse userInfoResponse) {
                            if (result != null) {
                                result.onResult(true);
                            }
                        }
                    });
                }
            }
        });

    }

    /**
     * The getters and updaters from here on hold no state of their own; each reads or writes the
     * LoginDataManager singleton, so their values match whatever other code last stored there.
     */
    @Override
    public String getUserId() {
        return LoginDataManager.getInstance().getUserId();
    }

    @Override
    public boolean isLogin() {
        return LoginDataManager.getInstance().isLogin();
    }

    @Override
    public String getDefaultCarId() {
        return LoginDataManager.getInstance().getDefaultCarId();
    }

    @Override
    public AccountData getUserInfo() {
        return LoginDataManager.getInstance().getUserInfo();
    }

    @Override
    public String getBaseUrl() {
        return LoginDataManager.getInstance().getBaseUrl();
    }

    @Override
    public void resetHttpUrl() {
        LoginDataManager.getInstance().resetHttpUrl();
    }

    @Override
    public String getCertificatesPath() {
        return LoginDataManager.getInstance().getCertificatesPath();
    }

    @Override
    public String getDefaultIP() {
        return LoginDataManager.getInstance().getDefaultIP();
    }

    @Override
    public String getDownloadUrl() {
        return LoginDataManager.getInstance().getDownloadUrl();
    }

    @Override
    public String getDefaultUrl() {
        return LoginDataManager.getInstance().getDefaultUrl();
    }

    /**
     * Only stores the context; it creates neither mModel nor any request.
     */
    @Override
    public void init(Context context) {
        this.mContext = context;
    }


    @Override
    public void updateAccountData(AccountData accountData) {
        LoginDataManager.getInstance().updateAccountData(accountData);
    }

    @Override
    public void updateDefaultCarID(String carID) {
        LoginDataManager.getInstance().updateDefaultCarID(carID);
    }

    @Override
    public ShopData getShopData() {
        return LoginDataManager.getInstance().getShopData();
    }


    @Override
    public AccountData getLastUserInfo() {
        return LoginDataManager.getInstance().getLastUser();
    }

    @Override
    public String getLastLoginName() {
        return LoginDataManager.getInstance().getLastLoginName();
    }

    /**
     * Fetches a recommendation, caches it and downloads its first image; request errors fall into
     * the empty onError, so nothing is written when the request fails.
     */
    @Override
    public void updateAdData() {
        ListRecommendExRequest request = new ListRecommendExRequest();
        request.setPosition("2");
        request.setCount("1");
        request.setIndex("0");
        // The same LmkjHttpUtil instance serves both the post and the later image download.
        LmkjHttpUtil httpUtil = ArmsUtils.obtainAppComponentFromContext(mContext).LmkjHttpUtil();
        httpUtil.post(request, ListRecommendExResponse.class)
                .subscribe(new BaseSubscriber<ListRecommendExResponse>() {
                    @Override
                    public void onError(ApiException e) {

                    }

                    @Override
                    public void onNext(ListRecommendExResponse listRecommendExResponse) {
                        List<RecommendData> recommendList = listRecommendExResponse.getRecommendList();
                        // A null or empty list, or a first entry without images, ends here with
                        // nothing cached or downloaded.
                        if (recommendList != null && recommendList.size() > 0) {
                            RecommendData recommendData = recommendList.get(0);
                            List<String> images = recommendData.getImages();
                            if (images != null && images.size() > 0) {
                                // The recommendation is stored before the download starts, so the
                                // cache can already hold it even if the download then fails.
                                DataHelper.saveDeviceData(mContext, "homepage_ad_catch",
                                        recommendData);
                                // The image URL is the base from getDownloadUrl plus the first
                                // image path, and the fixed file name means each download targets
                                // the same file in the advertisement folder.
                                httpUtil.downloadRequest(getDownloadUrl() + images.get(0))
                                        .savePath(constant.Advertisement_folder)
                                        .saveName("homePageAd.png")
                                        .execute(new DownloadProgressCallBack<String>() {
                                            @Override
                                            public void onStart() {
                                                LogUtils.d("updateAdData", "start");
                                            }

                                            @Override
                                            public void update(long bytesRead, long contentLength, boolean done) {
                                                // Percent done from bytes read: for example, 512 of
                                                // 2048 bytes gives 512 * 100 / 2048 = 25.
                                                // Multiplying before dividing keeps the long
                                                // arithmetic from truncating to 0.
                                                int progress = (int) (bytesRead * 100 / contentLength);
                                                LogUtils.d("updateAdData", "process : " + progress);
                                            }

                                            @Override
                                            public void onError(ApiException e) {
                                                LogUtils.d("updateAdData", e.getMessage());
                                            }

                                            @Override
                                            public void onComplete(String path) {
                                                LogUtils.d("updateAdData", "onComplete : " + path);
                                            }
                                        });
                            }

                        }
                    }
                });
    }

    /**
     * Returns false, after showing a toast, when the current shop's subscription list holds any
     * code mapped to the function. Returns true when the function has no mapping, the shop has no
     * subscription list or no code matches.
     */
    @Override
    public boolean isFunctionValid(int function) {

        if (datas == null) {
            datas = new HashMap<>();
            datas.put(BusinessSubscribeType.FUNCTION_COMMUNITY, new String[]{"S020", "S021", "S022"});//社区
            datas.put(BusinessSubscribeType.FUNCTION_EMERGENCY_HELP, new String[]{"S027"});//紧急求助
            datas.put(BusinessSubscribeType.FUNCTION_CAR_FORUM, new String[]{"S028"});//车友论坛
            datas.put(BusinessSubscribeType.FUNCTION_TRAFFICCONTROLINFO, new String[]{"S029"});
            datas.put(BusinessSubscribeType.FUNCTION_QURERY_ILLEGAL, new String[]{"S030"});//查违章
            datas.put(BusinessSubscribeType.FUNCTION_CAR_INSURANCE, new String[]{"S031"});//车险报价
            datas.put(BusinessSubscribeType.FUNCTION_SERVER_ONLINE, new String[]{"S032"});//在线客服

            datas.put(BusinessSubscribeType.FUNCTION_PRODUCT_SHOW, new String[]{"E001"});
            datas.put(BusinessSubscribeType.FUNCTION_MYORDER, new String[]{"E009", "E010"});//我的订单
            datas.put(BusinessSubscribeType.FUNCTION_VSHOP, new String[]{"E013"});//云门店
            datas.put(BusinessSubscribeType.FUNCTION_SALES_ACTIVITY, new String[]{"E016"});//促销活动
            datas.put(BusinessSubscribeType.FUNCTION_COUPON, new String[]{"E017"});//卡券
            datas.put(BusinessSubscribeType.FUNCTION_RECENT_ACTIVITY, new String[]{"E018", "E019", "E020", "E021", "E022", "E023", "E024", "E025"});//最近活动

            datas.put(BusinessSubscribeType.FUNCTION_BUYING_CALCULATION, new String[]{"H002"});//购车计算器
            datas.put(BusinessSubscribeType.FUNCTION_MODELS_COMPARISON, new String[]{"H003"});//车型比较
            datas.put(BusinessSubscribeType.FUNCTION_ONEKEY_RESCUE, new String[]{"H004"});//一键救援
            datas.put(BusinessSubscribeType.FUNCTION_EXPERIENCE_DRIVING, new String[]{"H006"});//试驾
            datas.put(BusinessSubscribeType.FUNCTION_CAR_MAINTENANCE, new String[]{"H007"});//汽车保养
            datas.put(BusinessSubscribeType.FUNCTION_CAR_REPAIR, new String[]{"H008"});//汽车维修
            datas.put(BusinessSubscribeType.FUNCTION_USED_REPLACEMENT, new String[]{"H009"});//以旧换新
        }

        // Example: FUNCTION_MYORDER maps to E009 and E010, so a shop subscription with code E010
        // makes the call toast and return false on the second outer pass.
        String[] codes = datas.get(function);
        if (codes != null) {
            List<BusinessSubscribeData> subscribes = getShopData().getSubscribes();
            if (subscribes != null) {
                for (int i = 0; i < codes.length; i++) {

                    for (BusinessSubscribeData subscribe : subscribes) {
                        // The first match leaves both loops through the return, so a call shows at
                        // most one toast.
                        if (subscribe.getCode().equals(codes[i])) {

                            ArmsUtils.makeText(mContext, "服务已过期");
                            return false;
                        }
                    }
                }

            }
        }
        return true;
    }
}
