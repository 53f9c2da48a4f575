/*
 * Presenter for a fleet's announcement screen: it loads, creates, edits and deletes announcements
 * through UserRepository. The fleet comes from the launching Intent through initWithIntent, which
 * must run before any repository call. Each of those calls reads fleetData.getId() and would throw
 * a NullPointerException while fleetData is null. Successful create, edit and delete requests
 * start a fresh loadGroupAnnouncement. The loaded messages are copied into one long-lived list
 * that is both handed to the view and returned by getList.
 */
package cn.melsavan.icfw.user.presenter;

import android.content.Intent;
import android.support.annotation.NonNull;

import cn.melsavan.icfw.base.BaseDataSource;
import cn.melsavan.icfw.base.impl.BasePresenterImpl;
import cn.melsavan.icfw.domain.response.CreateFleetNoticeResponse;
import cn.melsavan.icfw.domain.response.DeleteFleetNoticeResponse;
import cn.melsavan.icfw.domain.response.FleetData;
import cn.melsavan.icfw.domain.response.MessageContentData;
import cn.melsavan.icfw.domain.response.QueryFleetNoticeListResponse;
import cn.melsavan.icfw.domain.response.UpdateFleetNoticeResponse;
import cn.melsavan.icfw.user.UserContract;
import cn.melsavan.icfw.user.dataSource.UserRepository;
import cn.melsavan.icfw.utils.DateTimeUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class GroupAnnoAtyPresenter extends BasePresenterImpl<UserContract.IGroupAnnoAtyView>
        implements UserContract.IGroupAnnoAtyPresenter {

    public static final String TAG = "GroupAnnoAtyPresenter";
    public UserRepository userRepository;

    private FleetData fleetData;
    /**
     * Created once and never reassigned. Loads clear and refill it in place, so the view and any
     * holder of getList see the same current contents.
     */
    private List<MessageContentData> announcementList = new ArrayList<>();

    public GroupAnnoAtyPresenter(@NonNull UserRepository userRepository , @NonNull UserContract.IGroupAnnoAtyView view) {
        this.userRepository = userRepository;
        attachView(view);
        view.setPresenter(TAG,this);
    }

    @Override
    public void loadGroupAnnouncement() {
        // Each load sends the fleet id together with the current time, formatted as yyyy-MM-dd
        // HH:mm:ss.
        userRepository.loadFleetNoticeList(fleetData.getId(), DateTimeUtils.getStringByDate(Calendar.getInstance().getTime(),"yyyy-MM-dd HH:mm:ss"), new BaseDataSource.LoadDataCallback<QueryFleetNoticeListResponse>() {
            @Override
            public void onDataGetSuccess(QueryFleetNoticeListResponse response) {
                if ("100".equals(response.getResultCode())){
                    List<MessageContentData> messageContentDatas = response.getMessages();
                    // A null message list leaves the previous entries in place, but the view is
                    // still notified with them.
                    if (messageContentDatas != null){
                        announcementList.clear();
                        announcementList.addAll(messageContentDatas);
                    }

                    if (isAttach()){
                        getView().onLoadGroupAnnouncementFinished(announcementList);
                    }
                }else{
                    if (isAttach()){
                        getView().showErrorMessage(response.getResultCode(),response.getErrorMessage());
                    }

                }
            }

            @Override
            public void onDataGetPre() {

            }

            @Override
            public void onDataGetfinished() {

            }

            @Override
            public void onDataGetfailed(String errorMessage) {

            }
        });
    }

    @Override
    public void deleteGroupAnnouncement(String announcementId ) {
        userRepository.deleteFleetNotice(fleetData.getId(), announcementId, new BaseDataSource.LoadDataCallback<DeleteFleetNoticeResponse>() {
            @Override
            public void onDataGetSuccess(DeleteFleetNoticeResponse response) {
                // When no view is attached, the whole result is ignored, so the reload below does
                // not happen either. Otherwise a list reload is started and the view is then told
                // of the deletion.
                if (isAttach()){
                    if ("100".equals(response.getResultCode())){
                        loadGroupAnnouncement();
                        getView().onDeleteGroupAnnouncementSuccess();
                    }else{
                        getView().showErrorMessage(response.getResultCode(),response.getErrorMessage());
                    }
                }
            }

            @Override
            public void onDataGetPre() {

            }

            @Override
            public void onDataGetfinished() {

            }

            @Override
            public void onDataGetfailed(String errorMessage) {

            }
        });
    }

    @Override
    public void editGroupAnnouncement(String announcementId, String title, String content) {
        userRepository.editFleetNotice(fleetData.getId(), announcementId, title, content, new BaseDataSource.LoadDataCallback<UpdateFleetNoticeResponse>() {
            @Override
            public void onDataGetSuccess(UpdateFleetNoticeResponse response) {
                if ("100".equals(response.getResultCode())){
                    // Edit and create report success only through the reload, which ends in
                    // onLoadGroupAnnouncementFinished. The reload runs even when no view is
                    // attached, since only the view call inside it is guarded.
                    loadGroupAnnouncement();
                }else{
                    if (isAttach()){
                        getView().showErrorMessage(response.getResultCode(),response.getErrorMessage());
                    }

                }
            }

            @Override
            public void onDataGetPre() {

            }

            @Override
            public void onDataGetfinished() {

            }

            @Override
            public void onDataGetfailed(String errorMessage) {

            }
        });
    }

    @Override
    public void createGroupAnnouncement(String title, String content) {
        userRepository.createFleetNotice(fleetData.getId(), title , content, new BaseDataSource.LoadDataCallback<CreateFleetNoticeResponse>() {
            @Override
            public void onDataGetSuccess(CreateFleetNoticeResponse response) {
                if ("100".equals(response.getResultCode())){
                    loadGroupAnnouncement();
                }else{
                    if (isAttach()){
                        getView().showErrorMessage(response.getResultCode(),response.getErrorMessage());
                    }

                }
            }

            @Override
            public void onDataGetPre() {

            }

            @Override
            public void onDataGetfinished() {

            }

            @Override
            public void onDataGetfailed(String errorMessage) {

            }
        });
    }

    @Override
    public void initWithIntent(Intent intent) {
        // Reads the Serializable extra stored under "group". A missing extra leaves fleetData
        // null, and an extra of another type throws ClassCastException at this cast.
        fleetData = (FleetData) intent.getSerializableExtra("group");
    }

    @Override
    public FleetData getFleetData() {
        return fleetData;
    }

    @Override
    public List<MessageContentData> getList() {
        // Returns the internal list itself, so changes made through it are what later loads clear
        // and refill.
        return announcementList;
    }
}
