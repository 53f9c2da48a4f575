/*
 * Searches community content by keyword and shows the matches in one mixed list. Pressing the
 * keyboard's search action sends a keyword request. The reply's post, topic, activity and fleet
 * lists are merged into allList under section titles and handed to a DynamicAdapter, and
 * checkNoDatas then shows or hides an empty-state view. Tapping an item opens a detail screen;
 * post-type rows open theirs with request code 11, so a returned result of 30 removes the tapped
 * row. A post's remove action opens a reason dialog, and confirming it sends a blacklist request
 * that drops the row when the result code is "100".
 */
package cn.melsavan.icfw.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.utils.ToastUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.melsavan.commonservice.login.service.LoginService;
import com.melsavan.frame.utils.ArmsUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import http.LmkjHttpCallBack;
import http.LmkjHttpUtil;

import icfw.melsavan.cn.communitylib.Constant;
import icfw.melsavan.cn.communitylib.activity.FleetInfoActivity;
import icfw.melsavan.cn.communitylib.adapter.DynamicAdapter;
import icfw.melsavan.cn.communitylib.domain.request.CreatePostBlacklistRequest;
import icfw.melsavan.cn.communitylib.domain.request.ListPostByKeywordRequest;
import icfw.melsavan.cn.communitylib.domain.response.CreatePostBlacklistResponse;
import icfw.melsavan.cn.communitylib.domain.response.ListPostByKeywordResponse;
import icfw.melsavan.cn.communitylib.entity.AuthorData;
import icfw.melsavan.cn.communitylib.entity.FleetActivityData;
import icfw.melsavan.cn.communitylib.entity.FleetData;
import icfw.melsavan.cn.communitylib.entity.MemberData;
import icfw.melsavan.cn.communitylib.entity.PostData;
import icfw.melsavan.cn.communitylib.entity.Temp;
import icfw.melsavan.cn.communitylib.entity.TitleData;
import icfw.melsavan.cn.communitylib.entity.TopicData;
import icfw.melsavan.cn.communitylib.richeditor.ScreenUtils;
import icfw.melsavan.cn.communitylib.widght.PostBlackFragmentDialog;

import java.util.ArrayList;
import java.util.List;

import utils.JSWebUtil;

public class SearchActivity extends BaseActivity implements SearchView.OnQueryTextListener, DynamicAdapter.OnItemCommonListener, BaseQuickAdapter.OnItemClickListener
        , Constant.OnTopicClickListener, Constant.OnAtClickListener {

    SearchView txt_search;
    RecyclerView recyclerView;
    ImageView iv_back;
    TextView txt_right;
    /**
     * Replaced wholesale by the reply's lists on each successful search, so these may become null
     * when the reply omits a list; every later read checks for null first.
     */
    List<FleetData> fleetList = new ArrayList();
    List<PostData> spaceList = new ArrayList();//动态

    List<MemberData> ridersList = new ArrayList();
    List<FleetActivityData> activityList = new ArrayList();
    List<PostData> topicList = new ArrayList();//话题

    /**
     * The flattened list the adapter shows: for each non-empty group a TitleData header followed
     * by that group's entries.
     */
    List<MultiItemEntity> allList = new ArrayList<>();


    private DynamicAdapter mAdapter;
    private PostBlackFragmentDialog postBlackFragmentDialog = null;
    /**
     * Adapter position of the last tapped item, kept so onActivityResult knows which row to remove
     * when the opened screen reports back.
     */
    private int mPosition = 0;

    /**
     * The stub is inflated at most once; afterwards it is nulled and inflated_nodata holds the
     * resulting view, whose visibility is then toggled instead.
     */
    private ViewStub stubNoData = null;
    private View inflated_nodata = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // initView must run first because initAdapter attaches the adapter to the recyclerView
        // that initView looks up.
        initView();
        initAdapter();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initAdapter() {
        mAdapter = new DynamicAdapter(Constant.DOWNLOAD_URL, null, false, ScreenUtils.dip2px(mContext, 30));
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // Load-more is off because search asks for a single page of up to 100 results and never
        // requests further pages.
        mAdapter.setEnableLoadMore(false);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemCommonListener(this);
        mAdapter.setOnTopicClickListener(this); // 话题
        mAdapter.setOnAtClickListener(this);
        recyclerView.setAdapter(mAdapter);

        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
    }

    private void initView() {
        iv_back = $(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        txt_right = $(R.id.txt_right);
        txt_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        recyclerView = $(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Adds a 10-pixel gap above every row except the one at adapter position 0, so the list
        // starts flush with its top edge.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if (parent.getChildAdapterPosition(view) != 0) {
                    outRect.top = 10;
                }
            }
        });

        initSearchView();

        // Only the stub reference is stored here; nothing is inflated until a search finishes with
        // no results.
        stubNoData = (ViewStub) findViewById(R.id.stub_nodata);

    }

    /**
     * Focuses the search box on open and restyles its inner text field; searching is driven by the
     * keyboard's search action, not by the SearchView's own submit path.
     */
    void initSearchView() {
        txt_search = $(R.id.txt_search);
        txt_search.setFocusable(true);
        txt_search.setFocusableInTouchMode(true);
        txt_search.requestFocus();
        txt_search.setQueryHint("搜索");
        txt_search.setOnQueryTextListener(this);
        txt_search.setSubmitButtonEnabled(false);

        // The inner text field is found by the platform's internal id name; if getIdentifier finds
        // nothing it returns 0, the lookup yields no view, and the resulting exception is caught
        // so the screen still works unstyled.
        try {
            int id = txt_search.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
            TextView textView = (TextView) txt_search.findViewById(id);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            ViewGroup.LayoutParams params = textView.getLayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            textView.setLayoutParams(params);
            textView.setTextColor(getResources().getColor(R.color.text_color_3));
            textView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Only the IME search action is consumed (returns true); any other action
                    // returns false and keeps its default handling.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        String name = v.getText().toString().trim();
                        // Whitespace-only input counts as empty: "  " trims to length 0 and shows
                        // the empty-search toast instead of sending a request.
                        if (v.getText().toString().trim().length() == 0) {
                            ToastUtil.showToast(mContext, getString(R.string.Common_search_empty_stringerror));
                        } else {
                            search(name);
                        }
                        return true;


                    }
                    return false;
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returning true marks the submission as handled, so the SearchView performs no default search
     * action of its own; real searches go through the editor action listener.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        return true;
    }


    /**
     * Sends one keyword request for the first page (index "0") of up to 100 results for the
     * current user and shop; the reply rebuilds allList and the adapter, and checkNoDatas runs
     * from onFinish.
     */
    void search(String name) {
        ListPostByKeywordRequest request = new ListPostByKeywordRequest();
        LoginService loginService = ArmsUtils.obtainAppComponentFromContext(mContext).userService();
        request.setUserId(loginService.getUserId());
        request.setShopId(loginService.getShopId());
        request.setCount("100");
        request.setIndex("0");
        request.setKeyword(name);
        LmkjHttpUtil.post(request, 5000, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
            }

            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                // A reply that fails to parse leaves response null, so neither branch runs and the
                // list shown keeps its previous contents.
                ListPostByKeywordResponse response = null;
                try {
                    response = Constant.getGson().fromJson(content, ListPostByKeywordResponse.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (response != null && response.getResultCode() != null) {
                    if ("100".equals(response.getResultCode())) {
                        fleetList = response.getFleetList();
                        spaceList = response.getSpaceList();
                        activityList = response.getActivityList();
                        topicList = response.getTopicList();
                        // Topic entries are tagged "topic" here so that onItemClick later routes
                        // them to the topic page rather than the post page.
                        int count = topicList != null ? topicList.size() : 0;
                        for (int index = 0; index < count; index++) {
                            topicList.get(index).setPostType("topic");
                        }

                        // Groups are appended in a fixed order: posts, topics, activities, fleets.
                        // For example 2 posts, no topics, 1 activity and no fleets give [title,
                        // post, post, title, activity], 5 rows.
                        allList.clear();

                        if (spaceList != null && spaceList.size() > 0) {
                            allList.add(new TitleData("动态"));
                            allList.addAll(spaceList);
                        }

                        if (topicList != null && topicList.size() > 0) {
                            allList.add(new TitleData("话题"));
                            allList.addAll(topicList);
                        }

                        if (activityList != null && activityList.size() > 0) {
                            allList.add(new TitleData("车友会活动"));
                            allList.addAll(activityList);
                        }

                        if (fleetList != null && fleetList.size() > 0) {
                            allList.add(new TitleData("车友会"));
                            allList.addAll(fleetList);
                        }

                        // The adapter always gets the rebuilt list, even when it is empty;
                        // checkNoDatas then shows the no-data view.
                        if (mAdapter != null && allList != null) {
                            mAdapter.setNewData(allList);
                        }
                        // Clearing focus and hiding the keyboard only after a successful reply
                        // keeps the keyboard up when the search fails or returns an error code.
                        txt_search.clearFocus();
                        hideKeyboard(txt_search);
                    } else {
                        // For a non-"100" code the toast shows the raw result code, not an error
                        // message.
                        Toast.makeText(SearchActivity.this, response.getResultCode(), Toast.LENGTH_LONG).show();

                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String content) {
                super.onFailure(statusCode, content);
                // A failed request leaves allList unchanged, so checkNoDatas afterwards reflects
                // the previous search's results.
                utils.ToastUtil.showToast(SearchActivity.this, "服务错误");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                checkNoDatas();

            }
        });
    }

    // 关闭键盘事件
    public void hideKeyboard(View v) {
        // Hides the keyboard twice over: once through the base class and once through the input
        // method service using this view's window token; the null check covers a missing service.
        super.hideKeyboard();
        InputMethodManager imm = (InputMethodManager) v.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null)
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * The position is captured when the dialog opens and used when it is confirmed, so the row
     * removed is the one at that position then.
     */
    @Override
    public void onItemRemove(View view, final int position) {
        mAdapter.getItem(position).getItemType();
        if (postBlackFragmentDialog == null) {
            postBlackFragmentDialog = new PostBlackFragmentDialog();
        }
        // The reason list is set on every open, including when an existing dialog instance is
        // reused.
        postBlackFragmentDialog.setReasons(Constant.getList());
        postBlackFragmentDialog.setCanceledOnTouchOutside(true);
        postBlackFragmentDialog.setPostBlackDialogListener(new PostBlackFragmentDialog.PostBlackDialogListener() {
            @Override
            public void postBlackDialogOk(List<Temp> temps) {
                // The confirmed row is cast to PostData and its id is sent; the dialog is then
                // nulled so the next remove action builds a fresh one.
                CreatePostBlacklist(((PostData) mAdapter.getItem(position)).getId(), position);
                postBlackFragmentDialog.dismiss();
                postBlackFragmentDialog = null;
            }

            @Override
            public void postBlackDialogCancel() {
                postBlackFragmentDialog.dismiss();
                postBlackFragmentDialog = null;
            }
        });

        postBlackFragmentDialog.show(getFragmentManager(), "postBlack");
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // mPosition is recorded for every tap, even for rows whose screen is opened without a
        // request code and so never triggers removal.
        int itemType = ((MultiItemEntity) adapter.getItem(position)).getItemType();
        this.mPosition = position;
        //车队
        if (itemType == 104 || itemType == 105 ||
                itemType == 106) {
            // Of the three fleet-group types, 104 and 106 each open a screen; 105 falls through
            // both branches and does nothing.
            if (itemType == 104) {
                Intent intent = new Intent();
                intent.setClass(this, FleetInfoActivity.class);
                FleetData fleetData = (FleetData) adapter.getItem(position);
                // isMine is false only when the fleet type is exactly "2"; a null, empty or other
                // type gives true.
                if (!TextUtils.isEmpty(fleetData.getType()) && fleetData.getType().equals("2")) {
                    intent.putExtra("isMine", false);
                } else {
                    intent.putExtra("isMine", true);
                }
                intent.putExtra("fleetId", fleetData.getId());
                startActivity(intent);
            } else if (itemType == 106) {
                FleetActivityData mData = (FleetActivityData) adapter.getItem(position);
                ARouter.getInstance()
                        .build("/web/JsBaseActivity")
                        .withSerializable("type", JSWebUtil.JS_TYPE.COMMUNITY_ACTIVITY)
                        .withSerializable("communityActivityId", mData.getId())
                        .navigation();
            }

            // 个人空间、话题
        } else {
            // Rows outside the fleet group are read as PostData and routed by postType: "topic" to
            // the topic page by refId, "activity" to the activity page by refId, anything else to
            // the post page by id.
            PostData mData = (PostData) adapter.getItem(position);
            if (mData.getPostType().equals("topic")) {
                ARouter.getInstance().build("/web/JsBaseActivity")
                        .withSerializable("type", JSWebUtil.JS_TYPE.QA)
                        .withString("topicId", ((PostData) adapter.getItem(position)).getRefId()).navigation(SearchActivity.this, 11);

            } else if (mData.getPostType().equals("activity")) {
                ARouter.getInstance()
                        .build("/web/JsBaseActivity")
                        .withSerializable("type", JSWebUtil.JS_TYPE.COMMUNITY_ACTIVITY)
                        .withSerializable("communityActivityId", ((PostData) adapter.getItem(position)).getRefId())
                        .navigation(SearchActivity.this, 11);
            } else {
                ARouter.getInstance()
                        .build("/web/JsBaseActivity")
                        .withSerializable("type", JSWebUtil.JS_TYPE.COMMUNITY_POST)
                        .withSerializable("communityPostId", ((PostData) adapter.getItem(position)).getId())
                        .navigation(SearchActivity.this, 11);
            }
        }
    }


    @Override
    protected void onDestroy() {
        // Dismissing the dialog here avoids leaving it attached to a destroyed activity.
        super.onDestroy();
        if (postBlackFragmentDialog != null) {
            postBlackFragmentDialog.dismiss();
            postBlackFragmentDialog = null;
        }
    }

    /**
     * Opens the topic page without a request code, so returning from it never removes a row.
     */
    @Override
    public void onTopicClick(TopicData data) {
        if (data != null) {
            ARouter.getInstance().build("/web/JsBaseActivity")
                    .withSerializable("type", JSWebUtil.JS_TYPE.QA)
                    .withSerializable("topicId", data.getId()).navigation();

        }
    }

    @Override
    public void onAtClick(AuthorData data) {
        if (data != null) {
            ToastUtil.showToast(this, "@" + data.getName());
        }
    }

    /**
     * Blacklists one post for the current user and shop, with a progress dialog shown in
     * onPreStart and cancelled in onFinish; on success it removes the row at position.
     */
    private void CreatePostBlacklist(String id, final int position) {
        CreatePostBlacklistRequest request = new CreatePostBlacklistRequest();
        request.setId(id);
        LoginService loginService = ArmsUtils.obtainAppComponentFromContext(mContext).userService();
        request.setUserId(loginService.getUserId());
        request.setShopId(loginService.getShopId());
        LmkjHttpUtil.post(request, 10000, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
                if (null != mProgDialog) {
                    mProgDialog.show();
                }
            }

            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                CreatePostBlacklistResponse response = null;
                try {
                    response = Constant.getGson().fromJson(content, CreatePostBlacklistResponse.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (response != null && response.getResultCode() != null) {
                    if ("100".equals(response.getResultCode())) {
                        // Subtracting the header count converts the adapter position into an index
                        // in the adapter's data; with no headers, position 3 removes data item 3.
                        mAdapter.remove(position - mAdapter.getHeaderLayoutCount());
                    } else {
                        Toast.makeText(SearchActivity.this, response.getErrorMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String content) {
                super.onFailure(statusCode, content);
                // On failure the raw response content is shown as the toast text.
                ToastUtil.showToast(mContext, content);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (null != mProgDialog) {
                    mProgDialog.cancel();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only screens opened from onItemClick with request code 11 and returning result 30 cause
        // removal; the exception is swallowed, so a stale or out-of-range mPosition leaves the
        // list unchanged.
        if (requestCode == 11 && resultCode == 30) {
            try {
                mAdapter.remove(mPosition - mAdapter.getHeaderLayoutCount());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows the empty-state view when allList is empty and hides it otherwise; the isFinishing
     * check stops it touching views after the activity has begun to close.
     */
    private void checkNoDatas() {
        if (isFinishing()) return;
        // First empty result inflates the stub; a later non-empty search sets the view to GONE,
        // and a later empty one sets it back to VISIBLE.
        if (allList == null || allList.size() == 0) {
            if (stubNoData != null) {
                stubNoData.inflate();
                inflated_nodata = findViewById(R.id.inflated_nodata);
                if (findViewById(R.id.nodataText) != null) {
                    ((TextView) findViewById(R.id.nodataText)).setText(getString(R.string.noSearchStr));
                }
                // A ViewStub can be inflated only once, so nulling it makes later empty results
                // take the visibility branch instead.
                stubNoData = null;
            } else {
                if (inflated_nodata != null) {
                    inflated_nodata.setVisibility(View.VISIBLE);
                }
            }
        } else if (inflated_nodata != null) {
            inflated_nodata.setVisibility(View.GONE);
        }
    }

}
