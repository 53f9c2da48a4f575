/*
 * Shows a paged list of AuthorData fetched with ListFollowRequest, filters it locally by a name
 * keyword, and returns the tapped item to the calling activity as its result. onCreate binds the
 * views, adapter and search box, then calls refresh for the first page at offset 0. When the list
 * is scrolled to its end, the adapter calls loadMore, which asks for 10 items from the current
 * offset. Both requests parse the JSON with Gson, drop items whose name lacks the keyword, and
 * hand the page to setData, which replaces or appends rows and decides whether paging ends. The
 * fields index and keyword hold the state shared by these calls, and every search input resets the
 * list through refresh and scrolls to the top.
 */
package icfw.melsavan.cn.communitylib.activity;

import android.app.Activity;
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
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mikepenz.iconics.view.IconicsCheckableTextView;

import http.LmkjHttpCallBack;
import http.LmkjHttpUtil;

import icfw.melsavan.cn.communitylib.Constant;
import icfw.melsavan.cn.communitylib.R;
import icfw.melsavan.cn.communitylib.adapter.AtListAdapter;
import icfw.melsavan.cn.communitylib.domain.request.ListFollowRequest;
import icfw.melsavan.cn.communitylib.domain.response.ListFollowResponse;
import icfw.melsavan.cn.communitylib.entity.AuthorData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import utils.LogUtils;
import utils.ToastUtil;

/**
 * @描述: 关注列表
 */
public class AtListActivity extends Activity
        implements BaseQuickAdapter.OnItemClickListener, SearchView.OnQueryTextListener{
    private final String TAG = this.getClass().getSimpleName();
    private TextView title;
    private IconicsCheckableTextView titleLeft;
    private RecyclerView recyclerView;
    private AtListAdapter mAdapter;
    private Context mContext;

    private LinearLayout layout_head_search;

    private SearchView txt_search;

    /**
     * Kept as a field so the search handlers can scroll back to the first row after starting a
     * refresh.
     */
    LinearLayoutManager mLayoutManager;

    /**
     * Offset sent with the next loadMore request. refresh resets it to the size of the first page
     * as the server sent it, and loadMore adds each page's size before keyword filtering.
     */
    private int index = 0;
    /**
     * An empty keyword turns filtering off. Otherwise filtering is a case-sensitive substring test
     * on getName, applied only to pages already fetched, so the server is never sent the keyword.
     */
    private String keyword="";

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_topic_list);
        mContext = this;
        // The views must be looked up before initView and initSearchView use them. initAdapter
        // must run before refresh, which calls mAdapter.setEnableLoadMore.
        findViewById();
        initView();
        initAdapter();
        //初始化搜索框
        initSearchView();
        refresh();
    }

    /**
     * Private no-argument overload that only caches the three views initView needs; the search
     * views are looked up later in initSearchView.
     */
    private void findViewById(){
        title = (TextView) findViewById(R.id.title);
        titleLeft = (IconicsCheckableTextView)findViewById(R.id.titleLeft);
        recyclerView = (RecyclerView)findViewById(R.id.recyclerView);
    }

    private void initView(){
        title.setText(getString(R.string.fllowMember));
        titleLeft.setText(getString(R.string.cancle));
        titleLeft.setTextColor(getResources().getColor(R.color.text_color_2));
        // Closes with the same slide-out animation that onBackPressed uses.
        titleLeft.setOnClickListener(view -> {
            finish();
            overridePendingTransition(R.anim.anim_none, R.anim.anim_bottom_out);
        });

        mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // mAdapter is read when offsets are measured, after initAdapter has run. For
                // example, with no header views, position 0 gets no gap and positions 1 and above
                // get a 2-pixel top gap.
                if (parent.getChildAdapterPosition(view) > mAdapter.getHeaderLayoutCount()) {
                    outRect.top = 2;
                }
            }
        });
    }

    private void initAdapter(){
        mAdapter = new AtListAdapter();
        // Passing recyclerView lets the adapter call loadMore when the last row is reached, but
        // only while load-more is enabled.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, recyclerView);
        mAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent();
        // The cast picks the putExtra overload that matches AuthorData's type, and the caller
        // reads the tapped row under the key "data".
        intent.putExtra("data", (AuthorData) adapter.getItem(position));
        setResult(RESULT_OK, intent);
        finish();
    }


    private void refresh(){
        LogUtils.e(TAG, "refresh()");
        // Load-more stays off while the first page is in flight, so reaching the end of the old
        // list cannot send loadMore with an old offset. onFinish turns it back on whatever the
        // outcome.
        mAdapter.setEnableLoadMore(false);
        ListFollowRequest request = new ListFollowRequest();
        request.setShopId(Constant.SHOP_ID);
        request.setUserId(Constant.USER_ID);
        // Page size 10 must match the got < 10 test in setData, or paging would end early or
        // never.
        request.setCount(String.valueOf(10));
        List<String> list=new ArrayList<>();
        list.add("1");
        request.setFollowTypes(list);
        // A refresh always asks for the first page, whatever index holds.
        request.setIndex("0");
        LmkjHttpUtil.post(request, 10000, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
            }

            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                // The reply can arrive after the activity is closed; the views are then left
                // alone.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                ListFollowResponse response = null;
                // A body Gson cannot parse leaves response null, and the branch below then returns
                // without a message or any change to the list.
                try {
                    response = Constant.getGson().fromJson(content, ListFollowResponse.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (response == null || response.getResultCode() == null) {
                    return;
                }
                // "100" is the only result code treated as success; any other code shows the
                // server's error message.
                if ("100".equals(response.getResultCode())) {
                    List<AuthorData> data = response.getDatas();
                    // A success with null datas keeps the current rows and leaves index unchanged.
                    if (data != null){
                        int got = data.size();
                        if (!TextUtils.isEmpty(keyword)){
                            // Removing through the iterator avoids the
                            // ConcurrentModificationException a for-each removal would throw.
                            for (Iterator<AuthorData> iterator = data.iterator(); iterator.hasNext();) {
                                AuthorData bubble = iterator.next();
                                if (!bubble.getName().contains(keyword)) {
                                    iterator.remove();
                                }
                            }
                        }
                        // This counts every item the server sent, kept or not, so a later loadMore
                        // starts after them.
                        index = got;
                        setData(true, data, got);
                    }
                } else {
                    Toast.makeText(AtListActivity.this, response.getErrorMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                super.onFailure(statusCode, error_msg);
                ToastUtil.showToast(AtListActivity.this, "服务错误");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after success or failure alike, so a failed refresh still lets the user
                // load more from the last index.
                mAdapter.setEnableLoadMore(true);
            }
        });
    }

    private void loadMore(){
        LogUtils.e(TAG, "loadMore()");
        ListFollowRequest request = new ListFollowRequest();
        request.setShopId(Constant.SHOP_ID);
        request.setUserId(Constant.USER_ID);
        request.setCount(String.valueOf(10));
        // The offset is captured now. A refresh that changes index before this reply arrives makes
        // the check in onSuccess drop the reply.
        request.setIndex(String.valueOf(index));
        List<String> list=new ArrayList<>();
        list.add("1");
        request.setFollowTypes(list);
        LmkjHttpUtil.post(request, 10000, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
            }

            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                // A page asked for before a refresh (another offset) is dropped.
                if (!String.valueOf(index).equals(request.getIndex())) {
                    return;
                }
                ListFollowResponse response = null;
                try {
                    response = Constant.getGson().fromJson(content, ListFollowResponse.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (response == null || response.getResultCode() == null) {
                    // An unparsable body puts the adapter's load-more footer into its failed state
                    // instead of leaving it loading.
                    mAdapter.loadMoreFail();
                    return;
                }
                if ("100".equals(response.getResultCode())) {
                    List<AuthorData> data = response.getDatas();
                    if (data != null){
                        int got = data.size();
                        if (!TextUtils.isEmpty(keyword)){
                            for (Iterator<AuthorData> iterator = data.iterator(); iterator.hasNext();) {
                                AuthorData bubble = iterator.next();
                                if (!bubble.getName().contains(keyword)) {
                                    iterator.remove();
                                }
                            }
                        }
                        // The offset grows by the unfiltered count. For example, at index 10 a
                        // full page of 10 in which the keyword keeps 3 appends 3 rows and moves
                        // index to 20.
                        index+=got;
                        setData(false, data, got);
                    } else {
                        // Unlike refresh, a null page here counts as a failed load.
                        mAdapter.loadMoreFail();
                    }
                } else {
                    Toast.makeText(AtListActivity.this, response.getErrorMessage(), Toast.LENGTH_LONG).show();
                    mAdapter.loadMoreFail();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                super.onFailure(statusCode, error_msg);
                ToastUtil.showToast(AtListActivity.this, "服务错误");
                // Network or HTTP failure shows a generic message and marks the load as failed.
                mAdapter.loadMoreFail();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * A refresh replaces the list, even with null. Load-more appends only a non-empty page. got is
     * the page's size as the server sent it, before keyword filtering.
     */
    private void setData(boolean isRefresh, List datas, int got) {
        // The count after filtering only decides whether anything is appended; the paging decision
        // uses got instead.
        int size = datas == null ? 0 : datas.size();
        if (isRefresh) {
            // Passing an empty filtered page clears the list, which shows that no rows matched.
            mAdapter.setNewData(datas);
        } else {
            if (size > 0) {
                mAdapter.addData(datas);
            }
        }
        // Fewer than 10 items from the server ends paging; for example, 7 calls loadMoreEnd and 10
        // calls loadMoreComplete, however many of them the keyword kept.
        if (got < 10) {
            // isRefresh is passed as the argument, so after a short first page the adapter's end
            // footer is hidden, while a short later page leaves it shown.
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            mAdapter.loadMoreComplete();
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // Uses the same slide-out animation as the cancel button in the title bar.
        overridePendingTransition(R.anim.anim_none, R.anim.anim_bottom_out);
    }

    void initSearchView(){
        layout_head_search = (LinearLayout)findViewById(R.id.layout_head_search);
        layout_head_search.setBackgroundColor(getResources().getColor(R.color.white));


        txt_search = (SearchView) findViewById(R.id.txt_search);
        txt_search.setFocusable(true);
        txt_search.setFocusableInTouchMode(true);
        txt_search.requestFocus();
        txt_search.setQueryHint("搜索");
        // Typed text reaches onQueryTextChange, and the keyboard's search action is handled by the
        // listener set below.
        txt_search.setOnQueryTextListener(this);
        txt_search.setSubmitButtonEnabled(false);
        try {
            // Looks up the SearchView's inner text field by its platform resource name. If the
            // lookup fails, the cast or the calls on a null view throw into the catch below, so
            // the text styling and the IME listener are skipped, while onQueryTextChange keeps
            // working.
            int id = txt_search.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
            TextView textView = (TextView) txt_search.findViewById(id);
            // 修改字体大小
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
            ViewGroup.LayoutParams params = textView.getLayoutParams();
            // RecyclerView.LayoutParams inherits WRAP_CONTENT from ViewGroup.LayoutParams, so this
            // sets the usual wrap-content height.
            params.height = RecyclerView.LayoutParams.WRAP_CONTENT;
            textView.setLayoutParams(params);
            // 修改字体颜色
            textView.setTextColor(getResources().getColor(R.color.text_color_2));
            textView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        // Unlike onQueryTextChange, the keyboard search action trims the text, so
                        // "  ab " filters by "ab".
                        keyword = v.getText().toString().trim();
                        refresh();
                        mLayoutManager.scrollToPositionWithOffset(0,0);
                        // Returning true consumes the action, so the keyboard does not apply its
                        // own handling.
                        return true;
                    }
                    return false;
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returns false so the SearchView keeps its default submit behaviour; searching is already
        // done as the text changes.
        return false;
    }

    //输入的查询的query关键字，从服务器查询到数据，显示在REcyclerview中，
    @Override
    public boolean onQueryTextChange(String query)
    {
        // Every change, including clearing the box to "", starts a new first-page request with the
        // raw, untrimmed text.
        keyword=query;
        refresh();
        mLayoutManager.scrollToPositionWithOffset(0,0);
        return false;
    }
}
