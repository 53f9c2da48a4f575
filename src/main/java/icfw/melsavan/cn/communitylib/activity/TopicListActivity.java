/*
 * Lets the user pick a topic from a searchable, paged list and hands it back to the caller as the
 * activity result. Search text, from each query change or the keyboard's search action, becomes
 * keyword and triggers refresh, which fetches the first 10 matching topics. Reaching the list end
 * makes the adapter call loadMore for the next 10 from offset index. Each answer is checked
 * against the current keyword, and for pages also the offset, before setData replaces or appends
 * rows, so replies that come back out of order are dropped.
 */
package icfw.melsavan.cn.communitylib.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import icfw.melsavan.cn.communitylib.adapter.TopicListAdapter;
import icfw.melsavan.cn.communitylib.domain.request.ListTopicRequest;
import icfw.melsavan.cn.communitylib.domain.response.ListTopicResponse;
import icfw.melsavan.cn.communitylib.entity.TopicData;

import java.util.List;

import utils.LogUtils;
import utils.ToastUtil;

public class TopicListActivity extends Activity implements BaseQuickAdapter.OnItemClickListener, SearchView.OnQueryTextListener {

    private final String TAG = getClass().getSimpleName();

    private TextView title;
    private IconicsCheckableTextView titleLeft;
    private RecyclerView recyclerView;
    private Context mContext;

    private TopicListAdapter mAdapter;

    private SearchView txt_search;
    LinearLayout layout_head_search;
    LinearLayoutManager mLayoutManager;

    /**
     * Number of topics loaded for the current keyword, sent as the offset of the next page;
     * refresh resets it to the first page's size.
     */
    private int index = 0;
    /**
     * Overwritten by both search listeners; refresh and loadMore send it as the search value.
     */
    private String keyword = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_list);
        mContext = this;
        // Order matters: the views must be found before initView and initSearchView use them, and
        // mAdapter must exist before refresh touches it.
        findViewById();
        initView();
        initSearchView();
        initAdapter();
        refresh();
    }

    private void findViewById() {
        title = (TextView) findViewById(R.id.title);
        titleLeft = (IconicsCheckableTextView) findViewById(R.id.titleLeft);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
    }

    private void initView() {
        title.setText(getString(R.string.topic));

        titleLeft.setOnClickListener(
                (view) -> {
                    // The back arrow and onBackPressed both close with the same anim_bottom_out
                    // transition.
                    finish();
                    overridePendingTransition(R.anim.anim_none, R.anim.anim_bottom_out);
                }
        );

        mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);

        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildAdapterPosition(view);

                // Each row after the first item past the headers gets a 2 pixel top gap; with no
                // header, position 0 gets none and positions 1 and up get 2. mAdapter is read only
                // at layout time, after initAdapter has attached it.
                if (position > mAdapter.getHeaderLayoutCount()) {
                    outRect.top = 2;
                }
            }
        });
    }

    private void initAdapter() {
        mAdapter = new TopicListAdapter();
        mAdapter.setOnLoadMoreListener(
                new BaseQuickAdapter.RequestLoadMoreListener() {
                    @Override
                    public void onLoadMoreRequested() {
                        loadMore();
                    }
                }, recyclerView
        );
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);


        mAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(mAdapter);
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The picked TopicData goes back under "data" with RESULT_OK, so the caller receives it in
        // its activity result.
        Intent intent = new Intent();
        intent.putExtra("data", (TopicData) adapter.getItem(position));
        setResult(RESULT_OK, intent);

        finish();
    }


    private void refresh() {
        // Load-more stays off until onFinish, so no page request runs while the first page is
        // being replaced.
        mAdapter.setEnableLoadMore(false);

        LogUtils.e(TAG, "refresh()");

        ListTopicRequest request = new ListTopicRequest();
        request.setShopId(Constant.SHOP_ID);
        request.setUserId(Constant.USER_ID);
        request.setCount(String.valueOf(10));
        request.setSearchValue(keyword);
        // Always the first page at offset 0; callers scroll the list to the top before calling.
        request.setIndex("0");

        // The callbacks capture request, so its search value and index record what was asked for
        // and are compared with the live fields when the answer arrives.
        LmkjHttpUtil.post(request, 10000, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();

            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // An answer for a keyword typed before the current one is dropped.
                if (!keyword.equals(request.getSearchValue())) {
                    return;
                }
                // For example, typing "ab" sends refreshes for "a" and then "ab"; if the "a"
                // answer arrives last it is dropped above, so the list keeps matching "ab".
                ListTopicResponse response = null;
                try {
                    response = Constant.getGson().fromJson(result, ListTopicResponse.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A body that fails to parse leaves response null and the list unchanged; only
                // code "100" is success, and other codes show the server's error message.
                if (response != null && response.getResultCode() != null) {
                    if ("100".equals(response.getResultCode())) {
                        List<TopicData> list = response.getDatas();
                        if (list != null) {
                            // Resets the offset to this page's size, e.g. 10, which the next
                            // loadMore sends.
                            index = list.size();
                            setData(true, list);
                        }
                    } else {
                        Toast.makeText(TopicListActivity.this, response.getErrorMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }


            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                ToastUtil.showToast(TopicListActivity.this, "服务错误");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                mAdapter.setEnableLoadMore(true);
            }
        });

    }


    private void loadMore() {

        LogUtils.e(TAG, "loadMore()");

        ListTopicRequest request = new ListTopicRequest();
        request.setShopId(Constant.SHOP_ID);
        request.setUserId(Constant.USER_ID);
        request.setCount(String.valueOf(10));
        request.setIndex(String.valueOf(index));
        request.setSearchValue(keyword);

        LmkjHttpUtil.post(request, 10000, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();

            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // A page asked for before a refresh (another keyword or offset) is dropped.
                if (!keyword.equals(request.getSearchValue()) || !String.valueOf(index).equals(request.getIndex())) {
                    return;
                }
                // For example, a page requested at offset 20 is dropped if a refresh has since
                // reset index to 10, so it is never appended after the new first page.
                ListTopicResponse response = null;
                try {
                    response = Constant.getGson().fromJson(result, ListTopicResponse.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (response != null && response.getResultCode() != null) {
                    if ("100".equals(response.getResultCode())) {
                        List<TopicData> list = response.getDatas();
                        if (list != null) {
                            // For example, index 10 plus 7 topics gives 17, and setData ends
                            // paging since 7 < 10.
                            index = index + list.size();
                            setData(false, list);
                        }
                    } else {
                        Toast.makeText(TopicListActivity.this, response.getErrorMessage(), Toast.LENGTH_LONG).show();
                        // Each failure (an error code, an unparsable body, a failed call) marks
                        // load-more as failed, and nothing is appended.
                        mAdapter.loadMoreFail();
                    }
                } else {
                    mAdapter.loadMoreFail();
                }
            }


            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                ToastUtil.showToast(TopicListActivity.this, "服务错误");

                mAdapter.loadMoreFail();
            }

            @Override
            public void onFinish() {
                super.onFinish();


            }
        });

    }


    /**
     * On refresh the rows are replaced and on load-more a non-empty page is appended. Fewer than
     * 10 rows ends paging via loadMoreEnd with isRefresh, while a full page of 10 keeps load-more
     * available.
     */
    private void setData(boolean isRefresh, List data) {
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            mAdapter.setNewData(data);
        } else {
            if (size > 0) {
                mAdapter.addData(data);
            }
        }
        if (size < 10) {
            //第一页如果不够一页就不显示没有更多数据布局
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            mAdapter.loadMoreComplete();
        }
    }


    @Override
    public void onBackPressed() {
        // super.onBackPressed closes the activity; the overridePendingTransition after finish
        // applies the same bottom-out animation as the back arrow.
        super.onBackPressed();

        finish();

        overridePendingTransition(R.anim.anim_none, R.anim.anim_bottom_out);
    }


    void initSearchView() {
        layout_head_search = findViewById(R.id.layout_head_search);
        layout_head_search.setBackgroundColor(getResources().getColor(R.color.white));


        txt_search = findViewById(R.id.txt_search);
        txt_search.setFocusable(true);
        txt_search.setFocusableInTouchMode(true);
        txt_search.requestFocus();

        txt_search.setQueryHint("搜索");
        txt_search.setOnQueryTextListener(this);
        // With no submit button, searches run through text changes and the keyboard's search
        // action.
        txt_search.setSubmitButtonEnabled(false);


        // The inner text field is looked up by the platform id "android:id/search_src_text"; if
        // that lookup fails, the exception is caught and the text size, color and search-action
        // listener are skipped, leaving the SearchView's defaults.
        try {
            int id = txt_search.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
            TextView textView = (TextView) txt_search.findViewById(id);

            //改变搜索文字的大小
            float searchSize_text = 13f;
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, searchSize_text);

            ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            textView.setLayoutParams(layoutParams);

            //改变字体颜色
            textView.setTextColor(getResources().getColor(R.color.text_color_2));

            //搜索输入框按搜索键的监听
            textView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        // Unlike onQueryTextChange, the keyboard search action trims the text
                        // before it becomes keyword.
                        keyword = v.getText().toString().trim();
                        mLayoutManager.scrollToPositionWithOffset(0, 0);
                        refresh();
                        return true;
                    }
                    return false;
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        // Returns false, leaving submit handling to the SearchView; searching already happens on
        // each change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        // Each change replaces keyword without trimming, scrolls to the top and starts a new
        // refresh; older answers are dropped by the keyword check in refresh.
        keyword = s;

        mLayoutManager.scrollToPositionWithOffset(0, 0);
        refresh();
        return false;
    }

}
