/*
 * Chooses how the app logs in at start-up. appInit first looks in the clipboard for text whose
 * query part holds type=3 and an id. If it finds one, it makes that shop the default and logs into
 * it; otherwise it only queries the store. appStart logs in with the shop id cached by
 * LoginDataManager. When no id is cached, it queries the store first and logs into the shop that
 * query returns. Results reach the view through loginScuess and failures through loginFailure.
 */
package cn.melsavan.module_login.mvp.presenter;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import cn.melsavan.module_login.mvp.contract.LoginContract;
import cn.melsavan.module_login.mvp.model.catche.LoginDataManager;
import cn.melsavan.module_login.mvp.model.response.QueryHomePageResponse;
import cn.melsavan.module_login.mvp.model.response.QueryStoreResponse;
import cn.melsavan.module_login.mvp.model.response.UpdateDefaultShopResponse;

import com.melsavan.frame.di.scope.ActivityScope;
import com.melsavan.frame.http.exception.ApiException;
import com.melsavan.frame.http.subsciber.BaseSubscriber;
import com.melsavan.frame.mvp.BasePresenter;
import com.melsavan.frame.utils.RxLifecycleUtils;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

@ActivityScope
public class AppInitPresenter extends BasePresenter<LoginContract.Model, LoginContract.View> {

    /**
     * Set after construction through AppInitPresenter_MembersInjector, so it is still null while
     * the constructor runs.
     */
    @Inject
    Application app;

    @Inject
    public AppInitPresenter(LoginContract.Model model, LoginContract.View rootView) {
        super(model, rootView);
    }

    /**
     * Clipboard data takes priority: a matching entry switches the default shop. With no match,
     * queryStore is called with an empty id and only its error is passed to the view.
     */
    public void appInit() {
        ClipShopData data = getClipData();
        if (data != null) {
            changeDefaultShop(data);
        } else {
            mModel.queryStore("").compose(RxLifecycleUtils.bindToLifecycle(mRootView)).subscribeWith(new BaseSubscriber<QueryStoreResponse>() {

                @Override
                public void onError(ApiException e) {
                    mRootView.loginFailure(e);
                }
            });
        }
    }

    public void appStart() {
        // Read once per call. An empty or null id selects the two-step path below.
        final String shopId = LoginDataManager.getInstance().getShopId();
        // One subscriber serves both paths, so the view gets the same success and failure
        // callbacks whichever request chain ran.
        BaseSubscriber<QueryHomePageResponse> defaultLoginSubscriber = new BaseSubscriber<QueryHomePageResponse>() {
            @Override
            public void onError(ApiException e) {
                mRootView.loginFailure(e);
            }

            @Override
            public void onNext(QueryHomePageResponse queryHomePageResponse) {
                mRootView.loginScuess(queryHomePageResponse);
            }
        };
        if (TextUtils.isEmpty(shopId)) {

            mModel.queryStore("")
                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                    .flatMap(new Function<QueryStoreResponse, ObservableSource<QueryHomePageResponse>>() {
                        @Override
                        public ObservableSource<QueryHomePageResponse> apply(QueryStoreResponse queryStoreResponse) throws Exception {
                            // Logs in to the shop id carried by the store reply, so the login
                            // request starts only after the store query emits.
                            return mModel.defaultLogin(queryStoreResponse.getShop().getId());
                        }
                    })
                    .subscribeWith(defaultLoginSubscriber);
        } else {
            // A cached shop id skips the store query and logs in directly.
            mModel.defaultLogin(shopId)
                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                    .subscribeWith(defaultLoginSubscriber);
        }
    }

    /**
     * Pairs the full clipboard text with the shop id parsed from it. changeDefaultShop sends both
     * to updateDefaultShop.
     */
    class ClipShopData {

        public ClipShopData(String msg, String id) {
            this.msg = msg;
            shopId = id;
        }


        public String msg;
        public String shopId;
    }

    /**
     * Returns null unless the clipboard text has a query with type exactly "3" and a non-empty id.
     * Any exception, such as a missing clip or a clip with no text, is caught and also yields
     * null.
     */
    private ClipShopData getClipData() {
        ClipShopData data = null;
        try {
            ClipboardManager cmb = (ClipboardManager) app.getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);

            // Only the first clip item is read. Its text is kept whole as msg and is also parsed.
            String s = cmb.getPrimaryClip().getItemAt(0).getText().toString();
            Map<String, String> param = new HashMap<String, String>();
            String query = TruncateUrlPage(s);
            if (query != null) {
                // Example: "abc?type=3&id=88" gives the query "type=3&id=88", which maps type to 3
                // and id to 88. The result is ClipShopData(text, "88").
                String[] arrSplit = query.split("[&]");
                if (arrSplit != null) {
                    for (String strSplit : arrSplit) {
                        // For "a=1=2" the split yields three parts and only the first value, 1, is
                        // kept. A later duplicate key overwrites an earlier one.
                        String[] arrSplitEqual = strSplit.split("[=]");

                        //解析出键值
                        if (arrSplitEqual.length > 1) {
                            //正确解析
                            param.put(arrSplitEqual[0], arrSplitEqual[1]);

                        } else {
                            // A bare key such as "flag" maps to an empty string. An empty segment
                            // from "&&" splits to one empty part and is skipped.
                            if (!TextUtils.isEmpty(arrSplitEqual[0])) {
                                //只有参数没有值
                                param.put(arrSplitEqual[0], "");
                            }
                        }
                    }
                }
            }
            // type must be exactly the text "3", so "03" or " 3" does not match. The whole string
            // is trimmed, but single values are not.
            if (!TextUtils.isEmpty(param.get("type")) && param.get("type").equals("3")
                    && !TextUtils.isEmpty(param.get("id")))
            {
                data = new ClipShopData(s, param.get("id"));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Returns the text between the first '?' and the next '?', or null. Null comes back when the
     * trimmed input is one character or shorter, or has no '?' followed by text. "a?b?c" gives
     * "b", and "abc?" gives null because split drops the trailing empty part.
     */
    private String TruncateUrlPage(String strURL) {
        String strAllParam = null;
        strURL = strURL.trim();

        String[] arrSplit = strURL.split("[?]");
        if (strURL.length() > 1) {
            if (arrSplit.length > 1) {
                if (arrSplit[1] != null) {
                    strAllParam = arrSplit[1];
                }
            }
        }

        return strAllParam;
    }

    /**
     * Sends the parsed id and the full clipboard text to updateDefaultShop, then logs into that
     * shop only after the update emits. A failure anywhere in this chain starts queryStore with
     * the same id, and only an error from that query reaches loginFailure.
     */
    void changeDefaultShop(ClipShopData data) {
        mModel.updateDefaultShop(data.shopId, data.msg)
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .flatMap(new Function<UpdateDefaultShopResponse, ObservableSource<QueryHomePageResponse>>() {
                    @Override
                    public ObservableSource<QueryHomePageResponse> apply(UpdateDefaultShopResponse updateDefaultShopResponse) throws Exception {
                        return mModel.defaultLogin(data.shopId);
                    }
                })
                .subscribeWith(new BaseSubscriber<QueryHomePageResponse>() {
                    @Override
                    public void onError(ApiException e) {
                        mModel.queryStore(data.shopId)
                                .subscribeWith(new BaseSubscriber<QueryStoreResponse>() {

                                    @Override
                                    public void onError(ApiException e) {
                                        mRootView.loginFailure(e);
                                    }
                                });
                    }


                });
    }
}
