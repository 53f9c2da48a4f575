/*
 * Presenter for a friend-list screen. It loads the user's friends through UserRepository, shows
 * them in the view, and then saves each member's details on a background thread. On a "100"
 * result, loadFriendList replaces mFriendList, hands it to setUpFriendListView and starts a
 * SaveImInfoThread over that same list; other codes are shown as errors. getFriendList returns the
 * list from the last successful load, which is empty before any load succeeds.
 */
package cn.melsavan.icfw.user.presenter;

import android.support.annotation.NonNull;

import cn.melsavan.icfw.base.BaseDataSource;
import cn.melsavan.icfw.base.impl.BasePresenterImpl;
import cn.melsavan.icfw.domain.response.MemberData;
import cn.melsavan.icfw.domain.response.QueryFriendListByUserResponse;
import cn.melsavan.icfw.user.UserContract;
import cn.melsavan.icfw.user.dataSource.UserRepository;

import java.util.ArrayList;
import java.util.List;

public class FriendFrgtPresenter extends BasePresenterImpl<UserContract.IFriendFrgtView> implements UserContract.IFriendFrgtPresenter {

    public UserRepository userRepository;
    public static final String TAG = "FriendFrgtPresenter";
    public List<MemberData> mFriendList = new ArrayList<>();

    public FriendFrgtPresenter(@NonNull UserRepository repository, @NonNull UserContract.IFriendFrgtView view) {
        this.userRepository = repository;
        attachView(view);
        view.setPresenter(TAG, this);
    }

    @Override
    public void loadFriendList() {
        userRepository.loadFriendistByUser(true, new BaseDataSource.LoadDataCallback<QueryFriendListByUserResponse>() {
            @Override
            public void onDataGetfinished() {
                if (isAttach()) {
                    getView().cancelLoadingDialog();
                }
            }

            @Override
            public void onDataGetPre() {
                if (isAttach()) {
                    getView().showLoadingDialog();
                }
            }

            @Override
            public void onDataGetSuccess(QueryFriendListByUserResponse responseData) {
                if ("100".equals(responseData.getResultCode())) {
                    List<MemberData> memberData = responseData.getMembers();
                    // A new empty list replaces the old one first, then the response list replaces
                    // it when one is present. A null member list therefore leaves an empty list.
                    mFriendList = new ArrayList<>();
                    if (null != memberData) {
                        mFriendList = memberData;
                    }
                    if (isAttach()) {
                        getView().setUpFriendListView (mFriendList);
                    }
                    // The thread receives the same list object the view was just given, so the
                    // nickname changes it makes show up through the view's list and through
                    // getFriendList.
                    SaveImInfoThread thread = new SaveImInfoThread(mFriendList);
                    thread.start();
                } else {
                    if(isAttach()){
                        getView().showErrorMessage(responseData.getResultCode(), responseData.getErrorMessage());
                    }
                }
            }

            // On failure mFriendList keeps its previous contents.
            @Override
            public void onDataGetfailed(String msg) {

            }
        });
    }

    /**
     * A new thread is started after each successful load; it walks the list in order and saves
     * each member through userRepository.saveMemberInfo.
     */
    class SaveImInfoThread extends Thread {

        private List<MemberData> mList;

        public SaveImInfoThread(List<MemberData> list) {
            this.mList = list;
        }

        @Override
        public void run() {
            for (int i = 0; i < mList.size(); i++) {
                MemberData bean = mList.get(i);
                // A member whose imid equals "134" has its nickname replaced with a fixed string
                // before it is saved; the change is made on the shared MemberData object.
                if (bean.getImid().equals("134")) {
                    bean.setNickname("在线客服");
                }
                userRepository.saveMemberInfo(bean);
            }
        }
    }

    @Override
    public List<MemberData> getFriendList() {
        return mFriendList;
    }

    @Override
    public void init() {

    }
}
