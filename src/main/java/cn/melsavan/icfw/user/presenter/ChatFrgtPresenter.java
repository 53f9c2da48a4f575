/*
 * Presenter for a chat screen that loads fleet data through UserRepository and passes the results
 * to the attached chat view. Each load method registers a callback, and on success the result code
 * picks the path. Code "100" stores the fleet data and notifies the view. Code "682" stores and
 * notifies only when fleet data is present, and then always hides the right layout; any other code
 * is shown as an error. The last fleet data received stays in the fleetData field, which the view
 * can read or replace through the getter and setter.
 */
package cn.melsavan.icfw.user.presenter;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import cn.melsavan.icfw.base.BaseDataSource;
import cn.melsavan.icfw.base.impl.BasePresenterImpl;
import cn.melsavan.icfw.domain.response.FleetData;
import cn.melsavan.icfw.domain.response.GetFleetInfoByImGroupIdResponse;
import cn.melsavan.icfw.domain.response.GetFleetInfoResponse;
import cn.melsavan.icfw.domain.response.QueryLatestFleetNoticeResponse;
import cn.melsavan.icfw.user.UserContract;
import cn.melsavan.icfw.user.dataSource.UserRepository;

public class ChatFrgtPresenter extends BasePresenterImpl<UserContract.IChatFrgtView> implements UserContract.IChatFrgtPresenter {

    public UserRepository userRepository;
    public static final String TAG = "FriendSimpleInfoAtyPesenter";
    /**
     * Written by both fleet loads and by setFleetData, so whichever call runs last wins; it stays
     * null until a load succeeds with data or the setter is called.
     */
    public FleetData fleetData;


    public ChatFrgtPresenter(@NonNull UserRepository repository, @NonNull UserContract.IChatFrgtView view) {
        userRepository = repository;
        attachView(view);

        getView().setPresenter(TAG, this);
    }

    @Override
    public void init() {
    }

    @Override
    public void getFleetInfoByImGroupId(String imgroupId, final boolean isGetLatestFleetNotice, final boolean isRefresh) {
            userRepository.getFleetInfoByImGroupId(imgroupId, new BaseDataSource.LoadDataCallback<GetFleetInfoByImGroupIdResponse>() {

            @Override
            public void onDataGetfinished() {

            }

            @Override
            public void onDataGetPre() {

            }

            @Override
            public void onDataGetSuccess(GetFleetInfoByImGroupIdResponse responseData) {
                if ("100".equals(responseData.getResultCode())) {
                    fleetData = responseData.getFleetData();
                    getView().onGetFleetInfoByImGroupIdFinished(fleetData,isGetLatestFleetNotice,isRefresh);
                } else if ("682".equals(responseData.getResultCode())) {
                    if(responseData.getFleetData()!=null){
                        fleetData = responseData.getFleetData();
                        getView().onGetFleetInfoByImGroupIdFinished(fleetData,isGetLatestFleetNotice,isRefresh);
                    }
                    getView().makeRightLayoutGone();
                } else {
                    getView().showErrorMessage(responseData.getResultCode(), responseData.getErrorMessage());
                }
            }

            // On failure no view method is called and fleetData keeps its previous value.
            @Override
            public void onDataGetfailed(String msg) {

            }
        });
    }

    @Override
    public void getLatestFleetNotice(String groupId) {
        userRepository.getLatestFleetNotice(groupId, new BaseDataSource.LoadDataCallback<QueryLatestFleetNoticeResponse>() {
            @Override
            public void onDataGetfinished() {

            }

            @Override
            public void onDataGetPre() {

            }

            @Override
            public void onDataGetSuccess(QueryLatestFleetNoticeResponse responseData) {
                if ("100".equals(responseData.getResultCode())) {
                    if (responseData.getMessage() != null && !TextUtils.isEmpty(responseData.getMessage().getContent())) {
                       String content = responseData.getMessage().getContent();
                        getView().onGetLatestFleetNoticeFinished(content);
                    }
                } else {
                    getView().showErrorMessage(responseData.getResultCode(), responseData.getErrorMessage());
                }
            }

            @Override
            public void onDataGetfailed(String msg) {

            }
        });
    }

    @Override
    public void getFleetInfo(String fleetId, final boolean isRefresh) {
        userRepository.getFleetInfo(fleetId, new BaseDataSource.LoadDataCallback<GetFleetInfoResponse>() {
            @Override
            public void onDataGetfinished() {

            }

            @Override
            public void onDataGetPre() {

            }

            @Override
            public void onDataGetSuccess(GetFleetInfoResponse response) {
                if ("100".equals(response.getResultCode())) {
                    fleetData = response.getFleetData();
                    getView().onGetFleetInfoFinished(fleetData, isRefresh);
                } else if ("682".equals(response.getResultCode())) {
                    if(response.getFleetData()!=null){
                        fleetData = response.getFleetData();
                        getView().onGetFleetInfoFinished(fleetData, isRefresh);
                    }
                    getView().makeRightLayoutGone();
                } else {
                    getView().showErrorMessage(response.getResultCode(), response.getErrorMessage());
                }
            }

            @Override
            public void onDataGetfailed(String msg) {

            }
        });
    }

    @Override
    public FleetData getFleetData() {
        return fleetData;
    }

    @Override
    public void setFleetData(FleetData fleetData) {
        this.fleetData=fleetData;
    }

}
