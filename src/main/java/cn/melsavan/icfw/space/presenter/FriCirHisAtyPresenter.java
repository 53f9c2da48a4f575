/*
 * Presenter for a member's list of space posts, paged by publish time. setMemberData must run
 * before getPersonalSpace because it sets personalId. The cursor mBeginTime starts at construction
 * time, and after each non-empty load it moves to the publish date of the last post held. A load
 * that is not load-more clears the list and stores the refresh time under "time" in the
 * "FriendCircleHistoryMessage" preferences, which getTimeMessage reads back.
 */
package cn.melsavan.icfw.space.presenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.base.BaseDataSource;
import cn.melsavan.icfw.base.impl.BasePresenterImpl;
import cn.melsavan.icfw.domain.response.MemberData;
import cn.melsavan.icfw.domain.response.QueryPersonalSpaceResponse;
import cn.melsavan.icfw.domain.space.SpaceData;
import cn.melsavan.icfw.space.UserSpaceContract;
import cn.melsavan.icfw.space.dataSource.UserSpaceRepository;

import com.melsavan.frame.utils.ArmsUtils;
import com.melsavan.frame.utils.ContextHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FriCirHisAtyPresenter extends BasePresenterImpl<UserSpaceContract.IFriCirHisAtyView>
        implements UserSpaceContract.IFriCirHisAtyPresenter {
    public static final String TAG="EditTextAtyPresenter";
    public UserSpaceRepository userSpaceRepository;

    private List<SpaceData> listData = new ArrayList<>();
    private MemberData memberData = null;
    private String personalId;//个人主键
    /**
     * Time cursor sent with each query, as text in the format set by setBeginTime.
     */
    private String mBeginTime;
    private SimpleDateFormat format;
    private boolean update= false;
    /**
     * Page size for a normal request.
     */
    private int count = 10;
    /**
     * Number of posts held after the last successful load; used as the request size when
     * isTopOrBut is true.
     */
    private int totleCount = 0;
    private Context context;
    private SharedPreferences FriendCircleHistoryMessage;
    
    public FriCirHisAtyPresenter(@NonNull UserSpaceRepository userSpaceRepository,
                                 @NonNull UserSpaceContract.IFriCirHisAtyView firCirHisAtyView){
        this.userSpaceRepository= userSpaceRepository;
        context = ProjectionApplication.getInstance().getApplicationContext();
        attachView(firCirHisAtyView);
        if (isAttach()){
            getView().setPresenter(TAG,this);
        }
        // Must run in the constructor because it also creates format, which setTimeMessage needs.
        setBeginTime();
        FriendCircleHistoryMessage = context.getSharedPreferences("FriendCircleHistoryMessage",Context.MODE_PRIVATE);
    }

    @Override
    public void setBeginTime() {
        // The same pattern serves the query cursor and the stored refresh time.
        format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        mBeginTime = format.format(new Date());
    }

    @Override
    public void getPersonalSpace(final boolean isLoadMore, boolean isTopOrBut) {
        // The count is sent as text: after 23 posts are held, a true isTopOrBut sends "23",
        // otherwise "10".
        String mCount =  "";
        if (isTopOrBut){
            mCount+=totleCount;
        }else {
            mCount+=count;
        }
        userSpaceRepository.queryPersonalSpace(personalId, mBeginTime, mCount, new BaseDataSource.LoadDataCallback<QueryPersonalSpaceResponse>() {
            @Override
            public void onDataGetPre() {
                showLoadingDialog();
            }

            @Override
            public void onDataGetSuccess(QueryPersonalSpaceResponse sdkResultData) {
                // If the view has gone, the whole result is dropped, so listData, totleCount and
                // mBeginTime stay unchanged; a null response is also ignored apart from stopLoad.
                if (FriCirHisAtyPresenter.this.isAttach()){
                    getView().stopLoad();
                    if (sdkResultData!=null){
                        if ("100".equals(sdkResultData.getResultCode())){
                            List<SpaceData> spaces = sdkResultData.getSpaces();
                            memberData = sdkResultData.getMember();
                            getView().initDataByMember();
                            if (spaces!=null){
                                // A fresh load replaces the list and stamps the refresh time;
                                // load-more appends to it.
                                if (!isLoadMore){
                                    listData.clear();
                                    setTimeMessage();
                                }
                                listData.addAll(sdkResultData.getSpaces());
                                // E.g. 10 held plus 10 returned on load-more gives 20.
                                totleCount = listData.size();
                                if (listData.size()!=0){
                                    getView().refreshBaseData();
                                    getView().initTitle();
                                    // Next request starts from the last post's publishDate; an
                                    // empty result leaves the cursor where it was, yet refreshList
                                    // is still called.
                                    mBeginTime = listData.get(listData.size()-1).getPublishDate();
                                }
                                getView().refreshList(listData);
                            }

                        }else {
                            showErrorMessage(sdkResultData.getResultCode(),sdkResultData.getErrorMessage());
                        }
                    }
                }
            }

            @Override
            public void onDataGetfailed(String errorMessage) {
                // Loading is stopped on failure too, so the list's refresh indicator does not stay
                // active.
                if (FriCirHisAtyPresenter.this.isAttach()){
                    getView().stopLoad();
                }
                showErrorMessage("",errorMessage);
            }

            @Override
            public void onDataGetfinished() {
                cancleLoadingDialog();

            }
        });
    }

    @Override
    public void setTimeMessage(){
        // Called from getPersonalSpace only inside its attached branch; commit writes
        // synchronously before the view is given the time.
        String date = format.format(new Date());
        SharedPreferences.Editor edit = FriendCircleHistoryMessage.edit();
        edit.putString("time",date);
        edit.commit();
        getView().setRefreshTime(date);
    }

    @Override
    public String getTimeMessage(){
        // Returns an empty string when no refresh has been stored yet.
        String time = FriendCircleHistoryMessage.getString("time", "");
        return time;
    }

    @Override
    public void setMemberData(MemberData memberData) {
        this.memberData=memberData;
        // With no member, the current user's id from the app's user service is used as personalId.
        if (memberData != null){
            personalId=memberData.getId();
        }else {
            personalId= ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getUserId();
        }
    }

    @Override
    public MemberData getMemberData() {
        return memberData;
    }

    //显示加载框
    void showLoadingDialog() {
        // Each helper does nothing when no view is attached.
        if (isAttach()){
            getView().showLoadingDialog();
        }
    }
    //取消加载框
    void cancleLoadingDialog(){
        if (isAttach()){
            getView().cancelLoadingDialog();
        }
    }
    //显示错误信息
    void showErrorMessage(String errorCode,String message){
        if (isAttach()){
            getView().showErrorMessage(errorCode,message);
        }
    }
}
