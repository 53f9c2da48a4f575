/*
 * Shows the members of one fleet, passed in as a FleetData under the "group" extra, in an
 * expandable list with a search filter and a side letter index. onCreate builds the views through
 * initView, and onResume calls loadData, which posts a ListFleetMembersRequest and, on result code
 * "100", hands the member list and owner id to the adapter. Tapping a member starts
 * FriendInGroupSimpleInfoActivity for a result, and onActivityResult either reloads the list or
 * finishes, depending on the extras returned. Every exit sets result code
 * Common.FRIEND_LIST_IN_GROUP_ACTIVITY with a "change" or "delete" extra so the caller can tell
 * what happened.
 */
package cn.melsavan.icfw.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.SearchView;
import android.widget.TextView;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.R;
import cn.melsavan.icfw.constant.Common;
import cn.melsavan.icfw.domain.request.fleet.ListFleetMembersRequest;
import cn.melsavan.icfw.domain.response.FleetData;
import cn.melsavan.icfw.domain.response.ListFleetMembersResponse;
import cn.melsavan.icfw.domain.response.MemberData;
import cn.melsavan.icfw.ui.SideBar;
import cn.melsavan.icfw.user.adapter.ExpandableFriendListAdapter;
import cn.melsavan.icfw.utils.DensityUtil;
import cn.melsavan.icfw.utils.ErrorPrompt;
import cn.melsavan.icfw.utils.ToastUtil;

import http.LmkjHttpCallBack;
import http.LmkjHttpUtil;

import java.util.ArrayList;
import java.util.List;

import utils.LogUtils;

/**
 * 车友列表Activity
 * 
 */
public class FriendListInGroupActivity extends BaseActivity implements ExpandableFriendListAdapter.ExpandableInterface,
        SearchView.OnQueryTextListener {

    private static final String TAG = "FriendListInGroupActivity";

    // View
    private TextView mDialogText; // 车友列表展示字母的陈列的对话框上的文本框
    private SearchView searchView; // 车友列表的上部搜索框
    private SideBar indexBar; // 车友列表的右边的字母索引条
    private ExpandableListView lv_friend;
    private View layout_head; // 搜索部分的布局
    private ExpandableFriendListAdapter adapter;

    /**
     * Created during field initialization on the main thread, so its delayed runnables run on the
     * UI thread; it hides the letter popup 500 ms after a side-bar touch.
     */
    private Handler mhandler = new Handler(); // 用来在主线程中延时运行代码
    /**
     * Shared with the adapter and read by the group click handler at the clicked position;
     * loadData replaces it with the list from the server.
     */
    private List<MemberData> mFriendList = new ArrayList<MemberData>();
    /**
     * Starts as an empty object so there is a fleet to read in onCreate and loadData when the
     * intent carries no "group" extra.
     */
    private FleetData fleetData = new FleetData();

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key reports "change"=1, the same result as the title-bar back button, so the
        // caller refreshes its fleet data.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("change", 1);
            setResult(Common.FRIEND_LIST_IN_GROUP_ACTIVITY, intent);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 绑定View
        setContentView(R.layout.activity_invite_friend_join_group);
        // Its id is what loadData queries, and its name becomes the title.
        FleetData fleetData_intent = (FleetData) getIntent().getSerializableExtra("group");
        if (fleetData_intent != null) {
            fleetData = fleetData_intent;
        }
        TextView title = (TextView) findViewById(R.id.tv_title);
        View back = findViewById(R.id.ib_back);
        title.setText(fleetData.getName());

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("change", 1);
                setResult(Common.FRIEND_LIST_IN_GROUP_ACTIVITY, intent);
                finish();
            }
        });
        // Must run before onResume, because loadData calls methods on the adapter that initView
        // creates.
        initView();
        // 在Activity弹出的时候使用一个无害的View请求一下焦点
        if (getWindow() != null && getWindow().getDecorView() != null) {
            getWindow().getDecorView().requestFocus();
        }
        // mProgDialog and mContext are inherited fields, so they come from the base activity
        // rather than this class.
        initProgress();
    }

    /**
     * 初始化进度条
     */
    private void initProgress() {
        // The dialog is made non-cancelable and then cancelled at once, so it exists but starts
        // hidden.
        mProgDialog = new ProgressDialog(mContext);
        mProgDialog.setMessage(mContext.getString(R.string.Common_service_loading));
        mProgDialog.setCancelable(false);
        mProgDialog.cancel();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 在Activity弹出的时候使用一个无害的View请求一下焦点
        if (getWindow() != null && getWindow().getDecorView() != null) {
            getWindow().getDecorView().requestFocus();
        }
        // The member list reloads each time the screen comes to the foreground, including after
        // returning from a member's info page.
        loadData();
    }

    @Override
    public void onDestroy() {
        // Dismissing the dialog before the activity goes away avoids a leaked-window error from
        // Android.
        if (mProgDialog != null) {
            mProgDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void finish() {
        // If the search text field still has focus, the soft keyboard is hidden first so it does
        // not stay open over the previous screen.
        View view = getCurrentFocus();
        if (view != null && view instanceof EditText) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
        super.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A child that finishes without a result intent is ignored, and super is not called in
        // that case.
        if (data == null)
            return;
        super.onActivityResult(requestCode, resultCode, data);

        LogUtils.d(TAG, "resultCode = " + resultCode);

        // The switch is on resultCode, not requestCode, because each child screen identifies
        // itself through the result code it sets.
        switch (resultCode) {
            // 从群聊信息详情页Activity返回
            case Common.GROUP_INFORMATION_ACTIVITY:
                LogUtils.d(TAG, "Return from GROUP_INFORMATION_ACTIVITY");
                // 车主解散车队，直接返回车队管理页面
                if (data.getIntExtra("delete", 0) == 1) {
                    Intent intent = new Intent();
                    intent.putExtra("delete", 1);
                    setResult(Common.FRIEND_LIST_IN_GROUP_ACTIVITY, intent);
                    finish();
                }
                // 新增车友直接刷新本地数据，车主修改车队信息需要刷新
                else if (data.getIntExtra("add", 0) == 1 || data.getIntExtra("change", 0) == 1) {
                    loadData();

                    // The new fleet name comes back under "data", and the title is reset only when
                    // it differs from the cached name.
                    String FleetName = data.getStringExtra("data");
                    if (FleetName != null) {
                        if (!FleetName.equals(fleetData.getName())) {
                            fleetData.setName(FleetName);
                            TextView title = (TextView) findViewById(R.id.tv_title);
                            title.setText(fleetData.getName());
                        }
                    }
                }

                // 最后更新车队信息
                fleetData = (FleetData) data.getSerializableExtra("groupDate");
                break;

            // 从车友简单信息页Activity返回
            case Common.FRIEND_IN_GROUP_SIMPLE_INFO_ACTIVITY:
                LogUtils.d(TAG, "Return from FRIEND_IN_GROUP_SIMPLE_INFO_ACTIVITY");
                // 车主踢车友出车队或车友主动退出车队
                if (data.getIntExtra("delete", 0) == 1 || data.getIntExtra("add", 0) == 1
                        || data.getIntExtra("change", 0) == 1) {
                    loadData();
                }
                // 车主解散车队，直接返回车队管理页面
                else if (data.getIntExtra("destroy", 0) == 1) {
                    Intent intent = new Intent();
                    intent.putExtra("delete", 1);
                    setResult(Common.FRIEND_LIST_IN_GROUP_ACTIVITY, intent);
                    finish();
                }

                break;

            default:
                break;
        }
    }

    // 初始化View
    private void initView() {

        // The search header is inflated without a parent and added before setAdapter, an order
        // older Android list views require.
        lv_friend = (ExpandableListView) findViewById(R.id.invite_carFriendListView);
        layout_head = LayoutInflater.from(mContext).inflate(R.layout.layout_head_search, null);

        lv_friend.addHeaderView(layout_head);

        // 搜索框
        searchView = (SearchView) findViewById(R.id.txt_search);
        LogUtils.d(getClass().toString(), "searchView =" + searchView);
        searchView.setOnQueryTextListener(this);
        searchView.setSubmitButtonEnabled(false);

        // The SearchView's inner text field is found by its platform resource name, then set to
        // 13sp with a 9dp top padding. If the lookup fails, the null view throws inside the try
        // and the error is only logged.
        try {
            int id = searchView.getContext().getResources()
                    .getIdentifier("android:id/search_src_text", null, null);
            TextView tView = (TextView) searchView.findViewById(id);
            tView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            tView.setPadding(0, DensityUtil.dip2px(9), 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        freshRightBtn();

        // 显示车友列表
        lv_friend.setVisibility(View.VISIBLE);
        // 设置搜索框的提示文字
        searchView.setQueryHint(mContext.getString(R.string.searchByCarFriendName));

        // 填充数据
        adapter = new ExpandableFriendListAdapter(mContext, mFriendList, this);

        lv_friend.setAdapter(adapter);
        // Returning true consumes the click, so tapping a row opens the member's info page instead
        // of toggling it. Expansion goes through the adapter's calls to expandGroup and
        // collapseGroup.
        lv_friend.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                Intent intent = new Intent(mContext, FriendInGroupSimpleInfoActivity.class);
                intent.putExtra("from", Common.FRIEND_LIST_IN_GROUP_ACTIVITY);
                intent.putExtra("user", mFriendList.get(groupPosition));
                intent.putExtra("owner_id", adapter.getOwnerId());
                FriendListInGroupActivity.this.startActivityForResult(intent, Common.FRIEND_LIST_IN_GROUP_ACTIVITY);
                return true;
            }
        });

        // 初始化DialogText以及indexBar 显示字母的
        mDialogText = (TextView) findViewById(R.id.invite_letter);
        indexBar = (SideBar) findViewById(R.id.invite_sideBar);
        // The first character of the touched letter is mapped to a list position, and position 0
        // counts as no match. For example, if the first "B" member is at position 3, touching "B"
        // shows "B", scrolls to row 3 and hides the popup 500 ms later.
        indexBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                if (adapter != null) {

                    int position = adapter.getPositionForSection(s.charAt(0));
                    if (position != 0) {
                        mDialogText.setText(s);
                        mDialogText.setVisibility(View.VISIBLE);
                        lv_friend.setSelection(position);

                        mhandler.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                mDialogText.setVisibility(View.GONE);
                            }
                        }, 500);
                    }
                }
            }
        });
    }

    // 从服务端获取车队成员列表
    public void loadData() {
        ListFleetMembersRequest request = new ListFleetMembersRequest();
        request.setFleetId(fleetData.getId());

        LmkjHttpUtil.post(request, 10000, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                // An HTML page in the body means the server returned an error page instead of
                // JSON, so a toast is shown and parsing is skipped.
                if (-1 != t.indexOf("<!DOCTYPE html")) {
                    ToastUtil.showToast(mContext, mContext.getString(R.string.Common_service_error));
                    return;
                }
                LogUtils.d(TAG, "onSuccess = " + t);

                final String Ownerid = fleetData.getImGroupId();
                final ListFleetMembersResponse response = ProjectionApplication.getGson().fromJson(t,
                        ListFleetMembersResponse.class);

                // "100" is the success code. Any other code is passed with the server's message to
                // ErrorPrompt.
                if ("100".equals(response.getResultCode())) {

                    // A null member list leaves the cleared list in place. Otherwise mFriendList
                    // becomes the response's own list, so the adapter and the click handler both
                    // read it.
                    List<MemberData> memberList = response.getMembers();
                    mFriendList.clear();
                    if (memberList != null) {
                        mFriendList = memberList;
                    }
                    for (int i = 0; i < mFriendList.size(); i++) {
                        String imid = mFriendList.get(i).getImid();
                    }

                    // The owner id comes from this response rather than from the cached fleet, and
                    // the adapter passes it on in each member click.
                    adapter.setData(mFriendList);
                    //通过API获取群主
                    adapter.setOwnerId(response.getOwnerId());
                } else {
                    ErrorPrompt.showErrorPrompt(response.getResultCode(),
                            response.getErrorMessage());

                }
            }

        });

    }

    @Override
    public void expandGroup(int groupPosition) {
        // Called back from the adapter. The true argument animates the expansion.
        lv_friend.expandGroup(groupPosition, true);
    }

    @Override
    public void collapseGroup(int groupPosition) {
        lv_friend.collapseGroup(groupPosition);
    }

    @Override
    public boolean onQueryTextChange(String newText) {

        // An empty query restores the full list. Any other text is passed to the adapter's filter.
        if (TextUtils.isEmpty(newText)) {
            lv_friend.clearTextFilter();
            adapter.setData(mFriendList);
        } else {
            adapter.getFilter().filter(newText.toString());
        }
        return true;
    }

    /**
     * Called from initView. It makes the list visible and sets the search hint.
     */
    public void freshRightBtn() {
        lv_friend.setVisibility(View.VISIBLE);
        searchView.setQueryHint(mContext.getString(R.string.searchByCarFriendName));
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

}
