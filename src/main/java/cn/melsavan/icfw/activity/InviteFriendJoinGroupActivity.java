/*
 * Lets the user pick friends to invite into a group and returns the selection to the calling
 * screen. onCreate sets up the title bar and, through initView, the list with its search header
 * and letter side bar; loadData then posts a friends request whose success replaces mFriendList
 * and pushes it into the adapter. The adapter starts from the strings passed in under the "data"
 * extra, calls back expandGroup and collapseGroup to open or close groups, and filters its rows as
 * the search text changes. The Apply button returns the adapter's selected members under the same
 * "data" key.
 */
package cn.melsavan.icfw.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.SearchView;
import android.widget.TextView;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.R;
import cn.melsavan.icfw.adapter.InviteFriendJoinGroupExpandableAdapter;
import cn.melsavan.icfw.constant.Common;
import cn.melsavan.icfw.domain.request.friends.ListMyFriendsRequest;
import cn.melsavan.icfw.domain.response.ListMyFriendsResponse;
import cn.melsavan.icfw.domain.response.MemberData;
import cn.melsavan.icfw.ui.SideBar;
import cn.melsavan.icfw.utils.DensityUtil;
import cn.melsavan.icfw.utils.ErrorPrompt;
import cn.melsavan.icfw.utils.ToastUtil;

import com.google.gson.Gson;

import http.LmkjHttpCallBack;
import http.LmkjHttpUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import utils.LogUtils;

public class InviteFriendJoinGroupActivity extends BaseActivity implements InviteFriendJoinGroupExpandableAdapter.InviteExpandableInterface, SearchView.OnQueryTextListener {
    private static final String TAG=InviteFriendJoinGroupActivity.class.getSimpleName();
    private View layout_head;
    private ExpandableListView lv_frind;
    private InviteFriendJoinGroupExpandableAdapter adapter;
    /**
     * Starts empty and is handed to the adapter in initView; a successful load replaces this
     * reference and passes the new list to the adapter again.
     */
    private List<MemberData> mFriendList = new ArrayList<>();
    private TextView mDialogText;
    private SideBar indexBar;
    /**
     * Created with the activity, so the letter overlay's hide runnable runs on the UI thread.
     */
    private Handler mhandler = new Handler();
    private SearchView searchView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_friend_join_group);
//初始化标题栏
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        View btn_back = findViewById(R.id.ib_back);
        TextView  tv_right1 = (TextView) findViewById(R.id.tv_right1);
        tv_title.setText(mContext.getString(R.string.inviteCarFriend));
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_right1.setVisibility(View.VISIBLE);
        tv_right1.setText(mContext.getString(R.string.Common_Applay));
        tv_right1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty or null selection keeps the screen open and shows a prompt instead of
                // returning.
                List<String> data=adapter.getSelectedMembers();
                if(data!=null&&!data.isEmpty()){
                    Intent intent = new Intent();
                    // The cast needs the adapter's list to be a Serializable implementation such
                    // as ArrayList.
                    intent.putExtra("data", (Serializable) data);
                    // Common.INVITE_FRIEND_JOIN_GROUP_ACTIVITY goes out as the result code, so the
                    // caller must compare its resultCode against that constant.
                    setResult(Common.INVITE_FRIEND_JOIN_GROUP_ACTIVITY, intent);
                    finish();
                }else{
                    ToastUtil.showToast(mContext,mContext.getString(R.string.selectMember));
                }


            }
        });
        initView();
        // The dialog must exist before loadData, because the request's onPreStart shows it. It is
        // not cancelable, so the user cannot dismiss it while the list loads.
        mProgDialog = new android.app.ProgressDialog(this);
        mProgDialog.setMessage(getString(R.string.Common_service_loading));
        mProgDialog.setCancelable(false);
        mProgDialog.cancel();
        //加载数据
        loadData();
        // Moving focus to the window's root view keeps the search field from holding focus when
        // the screen opens.
        if (getWindow() != null && getWindow().getDecorView() != null) {
            getWindow().getDecorView().requestFocus();
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        if (getWindow() != null && getWindow().getDecorView() != null) {
            getWindow().getDecorView().requestFocus();
        }
    }

    @Override
    public void onDestroy() {
        // Dismissing here covers the case where the activity closes while a request still has the
        // dialog showing.
        if (mProgDialog != null) {
            mProgDialog.dismiss();
        }
        super.onDestroy();
    }


    @Override
    public void finish() {
        /**
         * 隐藏软键盘
         */
        View v = getCurrentFocus();

        // The SearchView's text field is an EditText, so this hides the keyboard it opened before
        // the screen closes.
        if (v != null && v instanceof EditText) {

            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

            if (imm != null) {

                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

            }

        }
        super.finish();
    }

    /**
     * 初始化界面控件
     */
    private void initView() {

        //初始化ListView
        lv_frind = (ExpandableListView) findViewById(R.id.invite_carFriendListView);
        //初始化搜索头部布局
        layout_head = LayoutInflater.from(mContext).inflate(R.layout.layout_head_search, null);
        // The header is added before setAdapter and takes list position 0, so every group row sits
        // one position lower.
        lv_frind.addHeaderView(layout_head);
        searchView = (SearchView) findViewById(R.id.txt_search);
        searchView.setOnQueryTextListener(this);
        searchView.setSubmitButtonEnabled(false);

        try {
            // Looks up the SearchView's internal text field by resource name. If the lookup fails,
            // search_et is null and the catch swallows the exception, leaving the default style.
            int id = searchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
            TextView search_et = (TextView) searchView.findViewById(id);
            search_et.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);// 设置文字大小
            // 9 dp converted to pixels becomes the text field's top padding.
            int px = DensityUtil.dip2px(9);
            search_et.setPadding(0, px, 0, 0);

        } catch (Exception e) {
            e.printStackTrace();

        }

        // Strings the caller already chose; they seed the adapter's selection, and null becomes an
        // empty list.
        List<String> selectData = (List<String>) getIntent().getSerializableExtra("data");
        if (selectData == null) {
            selectData = new ArrayList<>();
        }
        adapter = new InviteFriendJoinGroupExpandableAdapter(mContext, mFriendList, this, selectData);
        lv_frind.setAdapter(adapter);
        //消费 group 的点击事件，避免 ExpandableListView 自行展开收缩分组
        lv_frind.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes group clicks, so groups open and close only through the
                // adapter's expandGroup and collapseGroup callbacks.
                return true;
            }
        });
        lv_frind.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Returning false leaves child clicks unhandled by the activity.
                return false;
            }
        });

        mDialogText = (TextView) findViewById(R.id.invite_letter);
        indexBar = (SideBar) findViewById(R.id.invite_sideBar);
        indexBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            public void onTouchingLetterChanged(String s) {
                if (adapter != null) {

                    // Maps the touched letter to a list position. A result of 0 is ignored, so
                    // that letter neither scrolls nor shows the overlay. For example, if the first
                    // friend under "B" is at position 5, touching B shows "B", scrolls to row 5
                    // and hides the overlay 500 ms later.
                    int position = adapter.getPositionForSection(s.charAt(0));
                    if (position != 0) {

                        mDialogText.setText(s);
                        mDialogText.setVisibility(View.VISIBLE);
                        lv_frind.setSelection(position);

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

    /**
     * 加载列表数据
     */
    private void loadData() {
        ListMyFriendsRequest test = new ListMyFriendsRequest();
        // The callback is driven by LmkjHttpUtil: onPreStart shows the loading dialog, onFinish
        // cancels it, and onSuccess parses the body.
        LmkjHttpUtil.post(test, 10000, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
                if (mProgDialog != null && !mProgDialog.isShowing()) {
                    mProgDialog.show();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (mProgDialog != null && mProgDialog.isShowing()) {
                    mProgDialog.cancel();
                }
            }

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);

                // An HTML page in place of JSON is treated as a server error, and parsing is
                // skipped.
                if (t.contains("<!DOCTYPE html")) {
                    ToastUtil.showToast(mContext, mContext.getString(R.string.Common_service_error));
                    return;
                }
                LogUtils.d(TAG, "onSuccess = " + t);
                Gson gson = ProjectionApplication.getGson();

                ListMyFriendsResponse response = gson.fromJson(t, ListMyFriendsResponse.class);
                // Only result code "100" takes the data branch; any other code goes to ErrorPrompt
                // with the server's code and message.
                if ("100".equals(response.getResultCode())) {
                    List<MemberData> temp = response.getMembers();

                    // Clearing first means a response with no members leaves an empty list, which
                    // setData then shows instead of the old rows.
                    mFriendList.clear();
                    if (null != temp) {
                        mFriendList = temp;
                    }
                    adapter.setData(mFriendList);

                } else {
                    ErrorPrompt.showErrorPrompt(response.getResultCode(), response.getErrorMessage());
                }
            }
        });
    }

    /**
     * 监听展开指定分组
     *
     * @param groupPosition
     */
    @Override
    public void expandGroup(int groupPosition) {
        // The second argument animates the expansion.
        lv_frind.expandGroup(groupPosition, true);
    }

    /**
     * 监听关闭指定分组
     *
     * @param groupPosition
     */
    @Override
    public void collapseGroup(int groupPosition) {
        lv_frind.collapseGroup(groupPosition);
    }

    //搜索列表，搜索框文本改变触发
    @Override
    public boolean onQueryTextChange(String newText) {

        // Empty text restores the full mFriendList; any other text goes to the adapter's Filter,
        // which filters asynchronously. Returning true marks the change as handled.
        if (TextUtils.isEmpty(newText)) {

            lv_frind.clearTextFilter();
            LogUtils.d(getClass().toString(), "ieEmpty");

            adapter.setData(mFriendList);
        } else {
            adapter.getFilter().filter(newText.toString());

        }
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // The submit button is disabled, and returning false leaves any submit to SearchView's
        // default handling.
        return false;
    }

}
