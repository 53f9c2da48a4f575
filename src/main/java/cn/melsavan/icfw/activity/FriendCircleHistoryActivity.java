/*
 * Shows a member's posting history in a pull-to-refresh list, under a header with avatar, name and
 * gender icon. onCreate creates the presenter, which registers itself back through setPresenter.
 * It then hands the presenter the MemberData from the intent, builds views, title and list, and
 * asks for the first data. The presenter drives the screen through the contract callbacks
 * (refreshList, setRefreshTime, stopLoad, loading dialog), while pull-down and load-more gestures
 * call back into the presenter. Changes reported by the detail screen set the update flag, which
 * is returned to the caller when the user leaves.
 */
package cn.melsavan.icfw.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.base.BasePresenter;
import cn.melsavan.icfw.constant.Common;
import cn.melsavan.icfw.domain.response.MemberData;
import cn.melsavan.icfw.domain.space.SpaceData;
import cn.melsavan.icfw.space.UserSpaceContract;
import cn.melsavan.icfw.space.adapter.FriendCircleHistoryAdapter;
import cn.melsavan.icfw.space.dataSource.UserSpaceRepository;
import cn.melsavan.icfw.space.dataSource.localData.UserSpaceLocalDataSource;
import cn.melsavan.icfw.space.dataSource.remoteData.UserSpaceRemoteDataSource;
import cn.melsavan.icfw.space.presenter.FriCirHisAtyPresenter;
import cn.melsavan.icfw.ui.XListView;
import cn.melsavan.icfw.utils.ErrorPrompt;

import com.bumptech.glide.request.RequestOptions;
import com.melsavan.commonsdk.utils.LMImageLoader;
import com.melsavan.frame.utils.ArmsUtils;
import com.melsavan.frame.utils.ContextHolder;

import java.util.ArrayList;
import java.util.List;

public class FriendCircleHistoryActivity extends BaseActivity implements XListView.IXListViewListener,
        UserSpaceContract.IFriCirHisAtyView {

    private FriendCircleHistoryAdapter adapter;
    private XListView historyListview;
    private View HeadView;
    private ImageView headPhoto;
    private ImageView sexImage;
    private TextView name;
    public int screenWidth;
    /**
     * Replaced in initData by the "from" extra (default 402). The avatar click compares it with
     * FRIEND_SIMPLE_INFO_ACTIVITY and also uses it as the request code.
     */
    public int from = 0;
    private UserSpaceContract.IFriCirHisAtyPresenter presenter;

    String titleName;
    /**
     * Becomes true once a detail screen reports a change, and stays true; setResult() sends it
     * back as the "update" extra.
     */
    private boolean update = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.friends_circle_history_activity);

        // 创建后由 setPresenter 回调设置 presenter
        new FriCirHisAtyPresenter(UserSpaceRepository.getInstance(UserSpaceRemoteDataSource
                        .getInstance(), UserSpaceLocalDataSource.getInstance()),
                this);
        // 获取DisplayMetrics对象, 动态设置
        DisplayMetrics dm = new DisplayMetrics();
        // 取得窗口属性
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // 窗口的宽度
        screenWidth = dm.widthPixels;
        // The extra may be absent, giving null; refreshBaseData then shows the logged-in user's
        // own name and avatar instead.
        MemberData item = (MemberData) getIntent().getSerializableExtra("memberData");
        presenter.setMemberData(item);

        // Must run after screenWidth is read, because header sizes derive from it, and before
        // initTitle and initData, which use the views found here.
        findViewById();

        initProgress();
        initTitle();
        initData();

        // Initial load passes both flags as false, the same pair used by pull-to-refresh.
        refreshSpaceData(false, false);
    }

    /**
     * 初始化进度框
     */
    private void initProgress() {
        mProgDialog = new ProgressDialog(mContext);
        mProgDialog.setMessage(mContext.getString(R.string.Common_service_loading));
        // Not cancelable, so the user cannot dismiss it while a request runs; the presenter shows
        // and hides it through showLoadingDialog and cancelLoadingDialog.
        mProgDialog.setCancelable(false);
        mProgDialog.cancel();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    private void findViewById() {
        historyListview = (XListView) findViewById(R.id.historyListview);
        // The stored time text is applied only when non-empty; otherwise the list keeps its own
        // refresh label.
        if (presenter.getTimeMessage().length() > 0)
            historyListview.setRefreshTime(presenter.getTimeMessage());
        historyListview.setXListViewListener(this);
        historyListview.setPullLoadEnable(true);
        historyListview.setPullRefreshEnable(true);
        HeadView = LayoutInflater.from(mContext).inflate(R.layout.friend_circle_history_top_layout, null);
        RelativeLayout top = (RelativeLayout) HeadView.findViewById(R.id.historyTop);
        ViewGroup.LayoutParams lp = top.getLayoutParams();
        // The header band is half the screen width tall and the avatar a square of a quarter
        // width; for example, 1080 px gives a 540 px band and a 270 px avatar.
        lp.height = screenWidth / 2;
        top.setLayoutParams(lp);

        headPhoto = (ImageView) HeadView.findViewById(R.id.headPhopo);
        ViewGroup.LayoutParams photoLp = headPhoto.getLayoutParams();
        photoLp.height = screenWidth / 4;
        photoLp.width = screenWidth / 4;
        headPhoto.setLayoutParams(photoLp);

        sexImage = (ImageView) HeadView.findViewById(R.id.sexImage);
        name = (TextView) HeadView.findViewById(R.id.name);
    }

    @Override
    public void refreshBaseData() {
        // With no member, the screen shows the current user: name and avatar come from the user
        // service, and the gender icon is hidden.
        if (presenter.getMemberData() == null) {
            name.setText(ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getUserInfo().getUserName());
            sexImage.setVisibility(View.GONE);
            loadHeaderImage(ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getUserInfo().getHeadUrl());
        } else {
            initHeaderView();
        }

    }

    @Override
    public void initDataByMember() {
        setTitleName();
        initHeaderView();
    }

    private void initHeaderView() {
        name.setText(Common.getName(presenter.getMemberData()));
        sexImage.setVisibility(View.VISIBLE);

        // Gender "0" shows the male icon; any other value, null included, shows the female icon.
        if ("0".equals(presenter.getMemberData().getGender())) {
            sexImage.setBackgroundResource(R.drawable.icon_male);
        } else {
            sexImage.setBackgroundResource(R.drawable.icon_female);
        }
        loadHeaderImage(presenter.getMemberData().getHead());
    }

    /**
     * 设置标题头
     */
    public void setTitleName() {
        if (presenter.getMemberData() != null) {

            // The title is the "mine" text for type "3", for the logged-in user's own id, or when
            // there is no member; otherwise it is the member's display name.
            if (presenter.getMemberData().getType() != null
                    && presenter.getMemberData().getType().equals("3")) {
                titleName = mContext.getString(R.string.mineActive);
            } else if (presenter.getMemberData().getId() != null
                    && presenter.getMemberData().getId().equals(ArmsUtils.obtainAppComponentFromContext(mContext).userService().getUserId())) {
                titleName = mContext.getString(R.string.mineActive);
            } else {

                titleName = Common.getName(presenter.getMemberData());
            }
        } else {
            titleName = mContext.getString(R.string.mineActive);
        }
        ((TextView) findViewById(R.id.tv_title)).setText(titleName);
    }

    private void initData() {
        refreshBaseData();
        Intent intent = getIntent();
        // The default 402 matches the literal case in onActivityResult, so a caller that sends no
        // "from" still gets the simple info result forwarded.
        from = intent.getIntExtra("from", 402);
        // Header added before setAdapter, so every list position is shifted by the header count.
        historyListview.addHeaderView(HeadView);
        adapter = new FriendCircleHistoryAdapter(mContext, new ArrayList<SpaceData>());
        historyListview.setAdapter(adapter);
        historyListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The header added without data yields null here, so taps on it are ignored.
                SpaceData info = (SpaceData) parent.getItemAtPosition(position);
                if (info != null) {
                    Intent intent = new Intent(mContext, FriendCirDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("key", info);
                    // Converts a list position to a data index; with one header, a tap on position
                    // 3 sends index 2.
                    bundle.putInt("position", (position -
                            historyListview.getHeaderViewsCount()));
                    intent.putExtra("datas", bundle);
                    startActivityForResult(intent, Common.FRIEND_CIRCLE_HISTORY_ACTIVITY);
                }
            }
        });
        headPhoto.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // When this screen was opened from the simple info screen, tapping the avatar just
                // closes it instead of opening that screen again.
                if (from != Common.FRIEND_SIMPLE_INFO_ACTIVITY) {
                    Intent intent = new Intent(mContext, FriendSimpleInfoActivity.class);
                    intent.putExtra("from", from);

                    intent.putExtra("user", presenter.getMemberData());
                    // "from" doubles as the request code, so with 402 the result arrives at the
                    // 402 case below.
                    startActivityForResult(intent, from);
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    public void initTitle() {
        setTitleName();

        findViewById(R.id.ib_back).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setResult();
            }
        });
    }


    @Override
    public void refreshList(List<SpaceData> list) {
        // The adapter's data is replaced with whatever list the presenter passes, then redrawn.
        adapter.setData(list);
        adapter.notifyDataSetChanged();
    }

    // 加载头像
    public void loadHeaderImage(String iconUrl) {
        // A null or empty path leaves the current image untouched. Otherwise the relative path is
        // appended to the user service's download URL, and the default avatar covers loading,
        // error and null cases.
        if (iconUrl != null && !"".equals(iconUrl)) {

            RequestOptions options = new RequestOptions()
                    .error(R.drawable.default_user)
                    .placeholder(R.drawable.default_user)
                    .fallback(R.drawable.default_user);
            LMImageLoader.loadImage(mContext, ArmsUtils.obtainAppComponentFromContext(mContext).userService().getDownloadUrl() + iconUrl, options, headPhoto);
        }
    }

    /**
     * Flags pass through unchanged: (false, false) for first load and pull-down, (true, false) for
     * load-more, (false, true) after an edited detail.
     */
    void refreshSpaceData(boolean isLoadMore, boolean loadTop) {
        presenter.getPersonalSpace(isLoadMore, loadTop);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case Common.FRIEND_CIRCLE_HISTORY_ACTIVITY:
                // Reacts only when the detail screen returns its own code with "update" true. It
                // then resets the begin time, reloads with loadTop and remembers to report the
                // change.
                if (resultCode == Common.FRIEND_CIRCLE_HISTORY_DETIL_ACTIVITY) {
                    boolean afterChang = data.getBooleanExtra("update", false);

                    if (afterChang) {
                        presenter.setBeginTime();
                        refreshSpaceData(false, true);
                        update = true;
                    }
                }
                break;
            case 402://跳转至好友详情
                // The info screen's result is forwarded unchanged to this screen's caller, and
                // this screen closes.
                if (resultCode == Common.FRIEND_SIMPLE_INFO_ACTIVITY) {
                    setResult(resultCode, data);
                    finish();
                }
        }

    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps the dialog window from outliving the activity.
        if (mProgDialog != null)
            mProgDialog.dismiss();
        super.onDestroy();
    }


    void setResult() {
        Intent data = new Intent();
        data.putExtra("update", update);
        // The caller receives FRIEND_CIRCLE_HISTORY_ACTIVITY as the result code, plus the update
        // flag telling it whether anything changed.
        this.setResult(Common.FRIEND_CIRCLE_HISTORY_ACTIVITY, data);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through setResult() so the update flag reaches the caller; the method
        // returns false for every key.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                setResult();
                break;
        }
        return false;
    }

    @Override
    public void onRefresh() {
        // Resets the presenter's begin time before requesting, the same step taken after an edited
        // detail.
        presenter.setBeginTime();
        refreshSpaceData(false, false);
    }

    @Override
    public void onLoadMore() {
        refreshSpaceData(true, false);
    }


    @Override
    public void setPresenter(String tag, BasePresenter presenter) {
        // A null presenter is ignored; a non-null one must be a FriCirHisAtyPresenter, or the cast
        // fails.
        if (null != presenter)
            this.presenter = (FriCirHisAtyPresenter) presenter;
    }

    @Override
    public void showLoadingDialog() {
        // The guard makes repeated show calls harmless; cancelLoadingDialog mirrors it for hiding.
        if (mProgDialog != null && !mProgDialog.isShowing()) {
            mProgDialog.show();
        }
    }

    @Override
    public void cancelLoadingDialog() {
        if (mProgDialog != null && mProgDialog.isShowing()) {
            mProgDialog.cancel();
        }
    }

    @Override
    public void setRefreshTime(String date) {
        historyListview.setRefreshTime(date);
    }

    @Override
    public void stopLoad() {
        // Both indicators are stopped because the view does not track which gesture started the
        // request.
        historyListview.stopLoadMore();
        historyListview.stopRefresh();
    }

    @Override
    public void showErrorMessage(String res, String error) {
        ErrorPrompt.showErrorPrompt(res, error);
    }

    @Override
    public void onGetPersonalSpaceFinished() {

    }
}
