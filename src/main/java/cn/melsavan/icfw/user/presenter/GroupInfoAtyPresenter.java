/*
 * Backs a fleet (group) details screen. It holds the current fleet, its member list and its IM
 * group id, sends fleet requests through UserRepository, and reports each outcome to the attached
 * view. Only a result code of "100" counts as success; any other code goes to the view's error
 * display, and most requests wrap the call in the view's loading dialog. Every request reads
 * fleetData.getId(), so setFleetData must run before any of them. updateFleet and loadFleetData
 * are chained through two flags: with loadDataflg set, a successful update triggers a reload that
 * replaces fleetData, memberDatas and groupId.
 */
package cn.melsavan.icfw.user.presenter;

import android.net.Uri;
import android.support.annotation.NonNull;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.base.BaseDataSource;
import cn.melsavan.icfw.base.impl.BasePresenterImpl;
import cn.melsavan.icfw.domain.response.DismissFleetResponse;
import cn.melsavan.icfw.domain.response.ExitFleetResponse;
import cn.melsavan.icfw.domain.response.FleetData;
import cn.melsavan.icfw.domain.response.GetFleetInfoResponse;
import cn.melsavan.icfw.domain.response.InviteFleetMembersResponse;
import cn.melsavan.icfw.domain.response.MemberData;
import cn.melsavan.icfw.domain.response.UpdateFleetResponse;
import cn.melsavan.icfw.user.UserContract;
import cn.melsavan.icfw.user.dataSource.UserRepository;

import com.melsavan.frame.utils.ArmsUtils;
import com.melsavan.frame.utils.ContextHolder;

import entity.FileData;

import http.LmkjHttpCallBack;
import http.LmkjHttpUtil;
import http.response.UploadResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GroupInfoAtyPresenter extends BasePresenterImpl<UserContract.IGroupInfoAtyView> implements UserContract.IGroupInfoAtyPresenter{

    public static final String TAG = "GroupInfoAtyPresenter";

    /**
     * 车队详情
     * **/
    public FleetData fleetData;

    /**
     * 车队成员
     * **/
    public List<MemberData> memberDatas;

    /**
     * 数据源
     * **/
    public UserRepository userRepository;

    /**
     * 群Im id
     * **/
    public String groupId;

    /**
     * 群是否被阻止
     * **/
    public boolean isGroupBlock;

    /**
     * 是否正在更新车队
     * **/
    boolean updateDataflg = false;

    /**
     * 更新成功后是否重新获取车队数据
     * **/
    boolean loadDataflg = false;

    public GroupInfoAtyPresenter(@NonNull UserRepository repository,
                                  @NonNull UserContract.IGroupInfoAtyView view) {
        // attachView runs before the isAttach check, so the view attached here is the one that
        // receives this presenter under TAG.
        this.userRepository = repository;
        this.attachView(view);
        if (isAttach())
            getView().setPresenter(TAG, this);
    }

    @Override
    public void loadFleetData() {
        /**
         * 更新成功后刷新车队数据
         * **/
        userRepository.getFleetInfo(fleetData.getId(), new BaseDataSource.LoadDataCallback<GetFleetInfoResponse>() {

            @Override
            public void onDataGetPre() {
            }

            @Override
            public void onDataGetSuccess(GetFleetInfoResponse response) {
                // A null member list or null fleet in a successful response leaves the previous
                // value in place. The view is then redrawn with the old data for whichever part
                // was missing.
                if ("100".equals(response.getResultCode())) {
                    if (response.getMembers() != null) {
                        memberDatas = response.getMembers();
                    }
                    if (response.getFleetData() != null) {
                        fleetData = response.getFleetData();
                        // groupId is rederived from the fleet on every reload that returns fleet
                        // data, which replaces any value given earlier through setGroupId.
                        groupId = fleetData.getImGroupId();
                    }
                    if (isAttach())
                        getView().updateDisplayInfo(fleetData, memberDatas);
                } else {
                    showErrorMessage(response.getResultCode(),response.getErrorMessage());
                }
            }

            // A network failure here shows no error and leaves the current display unchanged,
            // unlike updateFleet, which reports it.
            @Override
            public void onDataGetfailed(String message) {
            }

            @Override
            public void onDataGetfinished() {
            }
        });
    }

    @Override
    public void dismissGroup() {
        // The dismiss request carries the current user's id from the app component. The loading
        // dialog opens in onDataGetPre and is closed in onDataGetfinished, whether the server
        // accepted or rejected the request.
        userRepository.dismissFleet(fleetData.getId(), ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getUserId(), new BaseDataSource.LoadDataCallback<DismissFleetResponse>() {
            @Override
            public void onDataGetPre() {
                showLoadingDialog();
            }

            @Override
            public void onDataGetSuccess(DismissFleetResponse response) {
                if ("100".equals(response.getResultCode())) {
                    //发送接口成功
                    if (isAttach())
                        getView().onDismissGroupFinished();
                } else {
                    showErrorMessage(response.getResultCode(),response.getErrorMessage());
                }
            }

            @Override
            public void onDataGetfailed(String message) {
            }

            @Override
            public void onDataGetfinished() {
                cancleLoadingDialog();
            }
        });
    }

    /**
     * 发送更新车队接口
     * **/
    @Override
    public void updateFleet() {
        // The flag is raised before the request is sent, so getUpdateDataflg reports true while
        // the update is pending.
        updateDataflg = true;
        userRepository.updateFleetInfo(fleetData.getId(), fleetData, new BaseDataSource.LoadDataCallback<UpdateFleetResponse>() {
            @Override
            public void onDataGetPre() {
            }

            @Override
            public void onDataGetSuccess(UpdateFleetResponse response) {
                if ("100".equals(response.getResultCode())) {
                    // updateDataflg is still true here unless the view cleared it through
                    // setUpdateDataflg while the request was pending. With loadDataflg set by the
                    // view (true and true), the fleet is fetched again and the view is refreshed
                    // from that second response. With loadDataflg false, nothing is reloaded.
                    if (true == updateDataflg && true == loadDataflg) {
                        loadFleetData();
                    }
                    // Cleared on a "100" result or a network failure. Any other code leaves it
                    // true for getUpdateDataflg.
                    updateDataflg = false;
                } else {
                    showErrorMessage(response.getResultCode(),response.getErrorMessage());
                }
            }

            @Override
            public void onDataGetfailed(String message) {
                updateDataflg = false;
                // A network failure has no server result code, so an empty string is passed as the
                // code.
                showErrorMessage("", message);
            }

            @Override
            public void onDataGetfinished() {
            }
        });
    }

    @Override
    public void exitFleet() {
        // Same request pattern as dismissGroup, with the current user's id identifying who leaves
        // the fleet.
        userRepository.exitFleet(fleetData.getId(), ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getUserId(), new BaseDataSource.LoadDataCallback<ExitFleetResponse>() {
            @Override
            public void onDataGetPre() {
                showLoadingDialog();
            }

            @Override
            public void onDataGetSuccess(ExitFleetResponse response) {
                if ("100".equals(response.getResultCode())) {
                    //发送接口成功
                    if (isAttach())
                        getView().onExitFleetFinished();
                } else {
                    showErrorMessage(response.getResultCode(),response.getErrorMessage());
                }
            }

            @Override
            public void onDataGetfailed(String message) {
            }

            @Override
            public void onDataGetfinished() {
                cancleLoadingDialog();
            }
        });
    }

    @Override
    public void inviteFleetMembers(List<String> userIds) {
        // Success only notifies the view; memberDatas is not refreshed here, so it shows the old
        // members until loadFleetData runs.
        userRepository.inviteFleetMembers(fleetData.getId(), userIds, new BaseDataSource.LoadDataCallback<InviteFleetMembersResponse>() {
            @Override
            public void onDataGetPre() {
                showLoadingDialog();
            }

            @Override
            public void onDataGetSuccess(InviteFleetMembersResponse response) {
                if ("100".equals(response.getResultCode())) {
                    //发送接口成功
                    if (isAttach())
                        getView().onInviteFleetMembersFinished();
                } else {
                    showErrorMessage(response.getResultCode(),response.getErrorMessage());
                }
            }

            @Override
            public void onDataGetfailed(String message) {
            }

            @Override
            public void onDataGetfinished() {
                cancleLoadingDialog();
            }
        });
    }

    @Override
    public FleetData getFleetData() {
        return fleetData;
    }

    @Override
    public void setFleetData(FleetData fleetData) {
        this.fleetData = fleetData;
    }

    @Override
    public List<MemberData> getMemberDatas() {
        return memberDatas;
    }

    @Override
    public String getGroupId() {
        return groupId;
    }

    @Override
    public boolean getIsGroupBlock() {
        return isGroupBlock;
    }

    @Override
    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    @Override
    public void setGroupDisabled(boolean isBlock) {
    }

    @Override
    public void uploadFile(File file) {
        // The single file is wrapped in a list because the upload utility takes a list.
        List<File> fileList = new ArrayList<File>();
        fileList.add(file);
        LmkjHttpUtil.uploadFiles("0", fileList, new LmkjHttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                // A body containing an HTML doctype is dropped before the Gson parse, with no
                // error and no view update. The loading dialog is still closed by onFinish.
                if (t.contains("<!DOCTYPE html")) {
                    return;
                }
                UploadResponse uploadResponse = ProjectionApplication.getGson().fromJson(t, UploadResponse.class);
                // A response that parses to null or lacks a result code is also ignored silently.
                if (uploadResponse != null && uploadResponse.getResultCode() != null) {
                    List<FileData> fileDatas = uploadResponse.getFis();
                    // Success needs both code "100" and at least one returned file entry. For
                    // example, "100" with an empty fis list goes to the error branch, showing code
                    // "100" with the server's error message.
                    if ("100".equals(uploadResponse.getResultCode()) && fileDatas != null && fileDatas.size() > 0) {
                        //发送接口成功
                        if (isAttach()) {
                            getView().uploadPicFinished();
                            // The returned file data is not stored; the view is redrawn from the
                            // fleet and members already held.
                            getView().updateDisplayInfo(fleetData, memberDatas);
                        }
                    } else {
                        showErrorMessage(uploadResponse.getResultCode(),uploadResponse.getErrorMessage());
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String strMsg) {
                super.onFailure(statusCode, strMsg);
                // The HTTP status becomes the error code string, so a 500 status is shown with
                // code "500".
                showErrorMessage(String.valueOf(statusCode),strMsg);
            }

            @Override
            public void onPreStart() {
                super.onPreStart();
                showLoadingDialog();
            }

            @Override
            public void onFinish() {
                // onFinish closes the dialog and resets the view's activity-result flag after
                // every outcome, including the HTML and unparsable cases above.
                super.onFinish();
                cancleLoadingDialog();
                if (isAttach()) {
                    getView().updateOnActivityResultFlag();
                }
            }
        });
    }

    @Override
    public void resizeImage(Uri uri) {

    }

    @Override
    public void saveIm() {

    }

    /**
     * These flag accessors let the view arm the reload by setting loadDataflg before calling
     * updateFleet, and check whether an update is still in flight.
     */
    @Override
    public boolean getUpdateDataflg() {
        return updateDataflg;
    }

    @Override
    public void setUpdateDataflg(boolean bool) {
        updateDataflg = bool;
    }

    @Override
    public boolean getLoadDataflg() {
        return loadDataflg;
    }

    @Override
    public void setLoadDataflg(boolean bool) {
        loadDataflg = bool;
    }

    /**
     * Each of the three helpers checks isAttach before touching the view, so callbacks that arrive
     * after the view detaches do nothing visible.
     */
    void showLoadingDialog() {
        if (isAttach())
            getView().showLoadingDialog();
    }

    void cancleLoadingDialog() {
        if (isAttach())
            getView().cancelLoadingDialog();
    }

    void showErrorMessage(String code,String message){
        if (isAttach())
            getView().showErrorMessage(code,message);
    }
}
