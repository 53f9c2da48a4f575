/*
 * Sends requests to change the default shop, reload the home page and query the store through
 * UserSettingRepository, and reports each result to an UpdateDefaultShopView. A successful shop
 * update or store query then requests the "shequEx" tags, which end in updateCommunityTags. Every
 * public request returns at once if the repository is null. No loading dialog is shown.
 */
package cn.melsavan.icfw.userSetting.presenter;

import android.support.annotation.NonNull;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.R;
import cn.melsavan.icfw.base.BaseDataSource;
import cn.melsavan.icfw.base.impl.BasePresenterImpl;
import cn.melsavan.icfw.constant.ShopIdUtils;
import cn.melsavan.icfw.domain.response.ListPostByCodeResponse;
import cn.melsavan.icfw.domain.response.QueryHomePageResponse;
import cn.melsavan.icfw.domain.response.QueryStoreResponse;
import cn.melsavan.icfw.domain.response.UpdateDefaultShopResponse;
import cn.melsavan.icfw.userSetting.UserSettingContract;
import cn.melsavan.icfw.userSetting.dataSource.UserSettingRepository;

import entity.TagData;

import java.util.List;

public class UpdateDefaultShopPresenter extends BasePresenterImpl<UserSettingContract.UpdateDefaultShopView>

        implements UserSettingContract.IUpdateDefaultShopPresenter {
    public static final String TAG = "UpdateDefaultShopPresenter";
    public UserSettingRepository userSettingRepository;

    /**
     * Attaches the view and registers this presenter on it under TAG.
     */
    public UpdateDefaultShopPresenter(@NonNull UserSettingRepository userSettingRepository, @NonNull UserSettingContract.UpdateDefaultShopView shopView) {
        this.userSettingRepository = userSettingRepository;
        this.attachView(shopView);
        shopView.setPresenter(TAG, this);
    }

    @Override
    public void init() {

    }

    @Override
    public void onDestory() {
    }

    @Override
    public void updateDefaultShop(final String shopId, String qrCode) {
        if (userSettingRepository == null)
            return;
        userSettingRepository.updateDefaultShop(shopId, qrCode, new BaseDataSource.LoadDataCallback<UpdateDefaultShopResponse>() {
            @Override
            public void onDataGetPre() {

            }

            @Override
            public void onDataGetSuccess(UpdateDefaultShopResponse mResponse) {
                // A detached view stops all handling, including the follow-up tag request.
                if (!isAttach())
                    return;
                // A null response or a null result code is reported with a null code and the
                // generic service error string. "100" reports success and then fetches the tags.
                // Any other code passes the server's code and message through.
                if (mResponse == null || mResponse.getResultCode() == null)
                    getView().updateDefaultShopFailed(null, ProjectionApplication.getInstance().getString(R.string.Common_service_error));
                else if ("100".equals(mResponse.getResultCode())) {
                    // 更新门店
                    getView().updateDefaultShopSuccess(shopId, mResponse);
                    // Tags are requested only after the view has been told the update succeeded.
                    ListTagByCode("shequEx");
                } else {
                    getView().updateDefaultShopFailed(mResponse.getResultCode(), mResponse.getErrorMessage());

                }

            }

            @Override
            public void onDataGetfailed(String errmessage) {
                if (isAttach()) {
                    // A transport failure is reported with a null code and the failure message.
                    getView().updateDefaultShopFailed(null, errmessage);
                }
            }

            @Override
            public void onDataGetfinished() {

            }
        });
    }

    /**
     * Unlike LoginPresenter.index, this passes the raw response to the view without checking
     * result codes or saving anything.
     */
    @Override
    public void index(String shopId, String weixinOpenId, String imei, String mobileType) {
        if (userSettingRepository == null)
            return;
        userSettingRepository.index(shopId, weixinOpenId, imei, mobileType, new BaseDataSource.LoadDataCallback<QueryHomePageResponse>() {
            @Override
            public void onDataGetPre() {

            }

            @Override
            public void onDataGetSuccess(QueryHomePageResponse mResponse) {
                if (isAttach()) {
                    getView().indexSuccess(mResponse);
                }
            }

            @Override
            public void onDataGetfailed(String errmessage) {
                if (isAttach()) {
                    getView().indexFailed(null, errmessage);
                }
            }

            @Override
            public void onDataGetfinished() {

            }
        });
    }

    @Override
    public void queryStore() {
        if (userSettingRepository == null)
            return;
        userSettingRepository.queryStore(new BaseDataSource.LoadDataCallback<QueryStoreResponse>() {
            @Override
            public void onDataGetPre() {

            }

            @Override
            public void onDataGetSuccess(QueryStoreResponse mResponse) {
                // Unlike LoginPresenter.queryStore, this also saves the shop id through
                // ShopIdUtils before updating the account's shop data and loading the tags.
                if ("100".equals(mResponse.getResultCode()) && mResponse.getShop() != null) {
                    ShopIdUtils.putShopId(ProjectionApplication.getInstance(), mResponse.getShop().getId());
                    ProjectionApplication.getInstance().getAccountData().setSpData(mResponse.getShop());
                    ListTagByCode("shequEx");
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
                // A null or non-"100" code is ignored. With "100" the tags, which may be null, go
                // to the view while it is attached.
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
