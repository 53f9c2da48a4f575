/*
 * Presenter for the detail screen of a single space post. It sends load, delete, support, comment
 * and comment-delete requests to UserSpaceRepository and reports each result to the attached view
 * through callbacks. The spaceData field is the shared state. loadSpaceInfo or setSpaceData fills
 * it, and the other request methods read its id; support and comment results are written back into
 * that same object before it is handed to the view. A result code of "100" counts as success; any
 * other code, or a transport failure, goes to showErrorMessage.
 */
package cn.melsavan.icfw.space.presenter;

import android.support.annotation.NonNull;

import cn.melsavan.icfw.base.BaseDataSource;
import cn.melsavan.icfw.base.impl.BasePresenterImpl;
import cn.melsavan.icfw.domain.response.DeleteSpaceCommentResponse;
import cn.melsavan.icfw.domain.response.DeleteSpaceResponse;
import cn.melsavan.icfw.domain.response.QuerySpaceResponse;
import cn.melsavan.icfw.domain.response.space.CreateSpaceCommentResponse;
import cn.melsavan.icfw.domain.response.space.CreateSpaceSupportResponse;
import cn.melsavan.icfw.domain.space.SpaceCommentData;
import cn.melsavan.icfw.domain.space.SpaceData;
import cn.melsavan.icfw.space.UserSpaceContract;
import cn.melsavan.icfw.space.dataSource.UserSpaceRepository;

import java.util.ArrayList;
import java.util.List;

public class FriCirDetailAtyPresenter extends BasePresenterImpl<UserSpaceContract.IFriCirDetailAtyView>
        implements UserSpaceContract.IFriCirDetailAtyPresenter {
    /**
     * Key under which this presenter registers itself with the view through setPresenter.
     */
    public static final String TAG="EditTextAtyPresenter";
    public UserSpaceRepository userSpaceRepository;

    private List<SpaceCommentData> listData = new ArrayList<SpaceCommentData>();
    /**
     * Post being shown; must be non-null before deleteSpace, createSpaceSupport or
     * createSpaceComment run, since each reads its id.
     */
    public SpaceData spaceData;


    public FriCirDetailAtyPresenter(@NonNull UserSpaceRepository userSpaceRepository,
                              @NonNull UserSpaceContract.IFriCirDetailAtyView firCirHisAtyView){
        this.userSpaceRepository= userSpaceRepository;
        // The view is attached first so the isAttach check below can pass; the view learns its
        // presenter only when attachment succeeded.
        attachView(firCirHisAtyView);
        if (isAttach()){
            getView().setPresenter(TAG,this);
        }
    }

    @Override
    public void setSpaceData(SpaceData personalData) {
        // Keeps the caller's object itself, so the in-place updates made by the support and
        // comment callbacks are visible through any other reference to it.
        this.spaceData= personalData;
    }

    @Override
    public SpaceData getSpaceData() {
        return spaceData;
    }

    @Override
    public void loadSpaceInfo(String spaceId) {
        // Only this request and deleteSpace show a loading dialog; it opens in onDataGetPre and is
        // closed in onDataGetfinished.
        userSpaceRepository.querySpace(spaceId, new BaseDataSource.LoadDataCallback<QuerySpaceResponse>() {
            @Override
            public void onDataGetPre() {
                showLoadingDialog();
            }

            @Override
            public void onDataGetSuccess(QuerySpaceResponse response) {
                    if ("100".equals(response.getResultCode())) {
                    // Assigned even when the response carries no space, which leaves spaceData
                    // null; the view is told only when a space is present.
                    spaceData = response.getSpace();
                        if (spaceData!=null&&isAttach()){
                            getView().onLoadSpaceInfoFinished(spaceData);
                        }
                    }else {
                        showErrorMessage(response.getResultCode(),response.getErrorMessage());
                    }
            }

            @Override
            public void onDataGetfailed(String errorMessage) {
                // Transport failures have no server code, so an empty string is passed as the
                // error code.
                showErrorMessage("",errorMessage);
            }

            @Override
            public void onDataGetfinished() {
                cancleLoadingDialog();

            }
        });
    }

    @Override
    public void deleteSpace() {
        // The repository deletes by a list of ids, so the single post id is wrapped in a
        // one-element list; this local list hides the field of the same name.
        List<String> listData = new ArrayList<>();
        listData.add(spaceData.getId());
        userSpaceRepository.deleteSpace(listData, new BaseDataSource.LoadDataCallback<DeleteSpaceResponse>() {
            @Override
            public void onDataGetPre() {

                showLoadingDialog();
            }

            @Override
            public void onDataGetSuccess(DeleteSpaceResponse response) {
                if ("100".equals(response.getResultCode())) {

                    if (isAttach()){
                        // On success spaceData is left as it is; the view decides what to do after
                        // deletion.
                        getView().onDeleteSpaceFinished();
                    }
                }else {
                    showErrorMessage(response.getResultCode(),response.getErrorMessage());
                }
            }

            @Override
            public void onDataGetfailed(String errorMessage) {
                showErrorMessage("",errorMessage);
            }

            @Override
            public void onDataGetfinished() {

                cancleLoadingDialog();

            }
        });
    }

    @Override
    public void createSpaceSupport() {
        // No loading dialog here or for the comment calls, since onDataGetPre and
        // onDataGetfinished are empty.
        userSpaceRepository.createSpaceSupport(spaceData.getId(), new BaseDataSource.LoadDataCallback<CreateSpaceSupportResponse>() {
            @Override
            public void onDataGetPre() {

            }

            @Override
            public void onDataGetSuccess(CreateSpaceSupportResponse response) {
                if ("100".equals(response.getResultCode())) {
                        // The server returns the full support state, and it replaces the local
                        // values rather than adjusting them: a response with supportCount 5 sets 5
                        // whatever count was held before.
                        spaceData.setIsSupport(response.getIsSupport());
                        spaceData.setSupports(response.getSpaceSupportDatas());
                        spaceData.setSupportCount(response.getSupportCount());
                        if (isAttach()){
                            getView().onCreateSpaceSupportFinished(spaceData);
                        }
                }else {
                    showErrorMessage(response.getResultCode(),response.getErrorMessage());
                }
            }

            @Override
            public void onDataGetfailed(String errorMessage) {
                showErrorMessage("",errorMessage);
            }

            @Override
            public void onDataGetfinished() {

            }
        });
    }

    @Override
    public void createSpaceComment(String content, String parentId) {
        userSpaceRepository.createSpaceComment(spaceData.getId(), content, parentId, new BaseDataSource.LoadDataCallback<CreateSpaceCommentResponse>() {
            @Override
            public void onDataGetPre() {

            }

            @Override
            public void onDataGetSuccess(CreateSpaceCommentResponse response) {
                if ("100".equals(response.getResultCode())) {
                        // Count and comment list are both replaced from the response, so the view
                        // redraws from server data rather than appending the new comment itself.
                        spaceData.setCommentCount(response.getCommentCount());
                        spaceData.setComments(response.getSpaceCommentDatas());
                        if (isAttach()){
                            getView().onCreateSpaceCommentFinished(spaceData);
                        }
                }else {
                    showErrorMessage(response.getResultCode(),response.getErrorMessage());
                }

            }

            @Override
            public void onDataGetfailed(String errorMessage) {
                showErrorMessage("",errorMessage);
            }

            @Override
            public void onDataGetfinished() {

            }
        });
    }

    @Override
    public void deleteSpaceComment(String id, int pos) {
        List<String> listData = new ArrayList<>();
        listData.add(id);
        userSpaceRepository.deleteSpaceComment(listData, new BaseDataSource.LoadDataCallback<DeleteSpaceCommentResponse>() {
            @Override
            public void onDataGetPre() {

            }

            @Override
            public void onDataGetSuccess(DeleteSpaceCommentResponse response) {
                if ("100".equals(response.getResultCode())) {
                        if (isAttach()){
                            getView().onDeleteSpaceCommentFinished(pos);
                        }
                }else {
                    showErrorMessage(response.getResultCode(),response.getErrorMessage());
                }
            }

            @Override
            public void onDataGetfailed(String errorMessage) {
                showErrorMessage("",errorMessage);
            }

            @Override
            public void onDataGetfinished() {

            }
        });
    }
    //显示加载框
    void showLoadingDialog() {
        // Each helper does nothing when no view is attached, so callbacks need no further guard.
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
