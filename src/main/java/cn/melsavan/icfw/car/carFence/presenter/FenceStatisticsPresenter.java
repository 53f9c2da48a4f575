/*
 * Loads and keeps the list of fences shown on a fence statistics screen, and passes detail, delete
 * and refresh results to the view. initWithIntent chooses personal (0) or group (1) fences and a
 * fleet id from the calling screen, then fetches the list through CarFenceDataSource. The fetched
 * list is kept in mFenceList; deleteFence and refresh change that list in place and redraw it
 * without fetching again. The view is held through a WeakReference, and the helper methods and
 * deleteFence read it again each time, so results that arrive after the view is gone or after
 * onDestory are dropped.
 */
package cn.melsavan.icfw.car.carFence.presenter;

import android.content.Intent;
import android.support.annotation.NonNull;

import cn.melsavan.icfw.base.BaseDataSource;
import cn.melsavan.icfw.car.carFence.Contract.FenceContract;
import cn.melsavan.icfw.car.carFence.dataSource.CarFenceDataSource;
import cn.melsavan.icfw.constant.Common;
import cn.melsavan.icfw.domain.response.DeleteFenceResponse;
import cn.melsavan.icfw.domain.response.FenceData;
import cn.melsavan.icfw.domain.response.FleetData;

import com.melsavan.frame.utils.ArmsUtils;
import com.melsavan.frame.utils.ContextHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class FenceStatisticsPresenter implements FenceContract.IFenceStatisticsPresenter {
    /**
     * A weak reference, so a pending request does not keep the view alive; onDestory clears it.
     */
    WeakReference<FenceContract.IFenceStatisticsView> mViewRef;
    CarFenceDataSource mFencesRepository;
    /**
     * Stays true unless initWithIntent sees a group fleet whose type is not "3".
     */
    private boolean mEditable = true;

    private int mFenceListType = 0;// 栅栏的分类 0表示个人栅栏，1表示集团栅栏
    private FleetData mFleetData = null;//集团车队信息
    private String mfleetId;//集团id
    private List<FenceData> mFenceList = new ArrayList<>();

    String mUserID;

    public FenceStatisticsPresenter(@NonNull CarFenceDataSource fencesRepository,
                                    @NonNull FenceContract.IFenceStatisticsView mainView) {
        mFencesRepository = fencesRepository;
        mViewRef = new WeakReference<>(mainView);
        getView().setPresenter("",this);
    }

    @Override
    public void init() {
    }

    /**
     * 初始化数据 数据显示类型,集团栅栏列表 传递数据
     *
     * @param myIntent
     */
    @Override
    public void initWithIntent(Intent myIntent) {
        if (myIntent != null) {
            // The "from" extra names the calling screen. It is -1 when absent, and any unmatched
            // value keeps type 0 with a null fleet id, so the personal list is fetched.
            int type = myIntent.getIntExtra("from", -1);
            switch (type) {
                case Common.GROUP_INFORMATION_ACTIVITY:
                    /////集团车队跳转单页面///
                    mFenceListType = 1;
                    FleetData fleetData = (FleetData) myIntent.getSerializableExtra("group");
                    mFleetData = fleetData;
                    mfleetId = mFleetData != null ? mFleetData.getId() : null;
                    // A group fleet whose type is not "3" makes the list read-only; a null fleet
                    // keeps it editable.
                    if(mFleetData != null && !mFleetData.getType().equals("3")){
                        mEditable = false;
                    }
                    break;
                case Common.CAR_TEAM_POSITION_ACTIVITY:
                    // Only category type 1 reads a fleetId extra; other values fetch with a null
                    // fleet id.
                    int stringExtra = myIntent.getIntExtra("category_type", 0);
                    mFenceListType = stringExtra;

                    if (1 == stringExtra) {
                        mfleetId = myIntent.getStringExtra("fleetId");
                    }

                    break;
            }
        }
        mUserID = ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getUserId();
        getFenceDataByUserId(String.valueOf(mFenceListType), mUserID, mfleetId);
    }

    @Override
    public boolean canEdietable(){
        return mEditable;
    }

    @Override
    public void getFenceDataByUserId(String type, String userId, String fleetId) {
        // The type travels as a string and is turned back into an Integer here, so it must be
        // numeric, for example "0" or "1".
        mFencesRepository.getFenceList(Integer.valueOf(type), fleetId, new BaseDataSource.LoadDataCallback<List<FenceData>>() {
            @Override
            public void onDataGetSuccess(@NonNull List<FenceData> data) {
                // Replaces the cached list with the received one; later deletes and refreshes
                // change this same list object.
                showFenceDatas(data);
            }

            @Override
            public void onDataGetfailed(String info) {
                showErrorMessage("服务错误");
            }

            @Override
            public void onDataGetPre() {
            }

            @Override
            public void onDataGetfinished() {
                cancelLoadingDialog();
            }
        });
    }

    @Override
    public void deleteFence(final String fenceId) {
        mFencesRepository.deleteFence(fenceId, new BaseDataSource.LoadDataCallback<DeleteFenceResponse>() {
            @Override
            public void onDataGetSuccess(@NonNull DeleteFenceResponse data) {
                // Removes only the first entry with the deleted id, and the break leaves the loop
                // right after the removal so iteration does not go on over the changed list.
                for(FenceData fenceData: mFenceList){
                    if(fenceId.equals(fenceData.getId())){
                        mFenceList.remove(fenceData);
                        break;
                    }
                }
                if(getView() != null){
                    getView().showFenceStatistics(mFenceList);
                }
            }

            @Override
            public void onDataGetfailed(String info) {
                showErrorMessage("服务超时");
            }

            @Override
            public void onDataGetPre() {
            }

            @Override
            public void onDataGetfinished() {
                cancelLoadingDialog();
            }
        });
    }

    @Override
    public String getFneceType() {
        // Returned as a string such as "0" or "1", matching what getFenceDataByUserId expects.
        return String.valueOf(mFenceListType);
    }

    @Override
    public String getFleetId() {
        return mfleetId;
    }


    FenceContract.IFenceStatisticsView  getView(){
        if(mViewRef != null){
            return mViewRef.get();
        }
        return null;
    }

    @Override
    public void onDestory() {
        if(mViewRef != null){
            mViewRef.clear();
            mViewRef = null;
        }
    }

    @Override
    public void getFenceDetailData(String fenceId) {
        mFencesRepository.getFence(fenceId, new BaseDataSource.LoadDataCallback<FenceData>() {
            @Override
            public void onDataGetSuccess(@NonNull FenceData data) {
                showFenceDetail(data);
            }

            @Override
            public void onDataGetfailed(String info) {
                showErrorMessage("服务错误");
            }

            @Override
            public void onDataGetPre() {
            }

            @Override
            public void onDataGetfinished() {
                cancelLoadingDialog();
            }
        });
    }

    /**
     * 显示栅栏列表
     * @param fenceList
     */
    void showFenceDatas(List<FenceData> fenceList){
        mFenceList = fenceList;
        if(getView() != null){
            getView().showFenceStatistics(mFenceList);
        }
    }

    /**
     * 显示详情
     * @param fenceData
     */
    void showFenceDetail(FenceData fenceData){
        if(getView() != null){
            getView().showFenceDetails(fenceData);
        }
    }

    void showLoadingDialog(){
        if(getView() != null){
            getView().showLoadingDialog();
        }
    }

    void cancelLoadingDialog(){
        if(getView() != null){
            getView().cancelLoadingDialog();
        }
    }

    void showErrorMessage(String info){
        if(getView() != null){
            getView().showErrorMessage(info);
        }
    }

    @Override
    public void refresh(int requestCode, int resultCode, Intent data) {
        // Only result code 502 changes the list, choosing the change by the "from" extra. "create"
        // appends an entry holding just the returned id and name. "edit" renames every entry with
        // that id. "delete" removes the first match, and is skipped when the id is null.
        if (resultCode == 502) {
            String from = data.getStringExtra("from");
            if (from.equals("create")) {
                FenceData fenceData = new FenceData();
                fenceData.setId(data.getStringExtra("id"));
                fenceData.setName(data.getStringExtra("name"));
                mFenceList.add(fenceData);
            } else if (data.getStringExtra("from").equals("edit")) {

                String id = data.getStringExtra("id");
                String name = data.getStringExtra("name");
                for (FenceData fenceData : mFenceList) {
                    if (fenceData.getId().equals(id)) {
                        fenceData.setName(name);
                    }
                }
            } else if (data.getStringExtra("from").equals("delete")) {
                String id = data.getStringExtra("id");
                if (id != null) {
                    for (FenceData fenceData : mFenceList) {
                        if (fenceData.getId().equals(id)) {
                            mFenceList.remove(fenceData);
                            break;
                        }
                    }
                }
            }
        }
        // Redraws for every result code, including those that left the list unchanged.
        getView().showFenceStatistics(mFenceList);
    }
}
