/*
 * Shows a paged list of the users a target user follows, or of that user's fans, chosen by the
 * "flag" intent extra, and lets the viewer follow or unfollow each entry. onCreate reads the
 * extras, builds the views, then the adapter, then posts the first page request. Later pages come
 * from the adapter's load-more callback. The search box swaps the adapter's contents for a
 * server-side search result, and clearing it restores a copy of dataList. Every page that arrives
 * is appended to dataList and advances index, the offset sent with the next page request. Button
 * taps post a create or delete follow request and flip the entry's hasFollow value on success.
 */
package icfw.melsavan.cn.communitylib.activity;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;

import http.LmkjHttpCallBack;
import http.LmkjHttpUtil;

import icfw.melsavan.cn.communitylib.Constant;
import icfw.melsavan.cn.communitylib.R;
import icfw.melsavan.cn.communitylib.adapter.FollowListAdapter;
import icfw.melsavan.cn.communitylib.domain.request.CreateFollowRequest;
import icfw.melsavan.cn.communitylib.domain.request.DeleteFollowRequest;
import icfw.melsavan.cn.communitylib.domain.request.ListFansRequest;
import icfw.melsavan.cn.communitylib.domain.request.ListFollowRequest;
import icfw.melsavan.cn.communitylib.domain.response.CreateFollowResponse;
import icfw.melsavan.cn.communitylib.domain.response.DeleteFollowResponse;
import icfw.melsavan.cn.communitylib.domain.response.ListFansResponse;
import icfw.melsavan.cn.communitylib.domain.response.ListFollowResponse;
import icfw.melsavan.cn.communitylib.entity.AuthorData;

import java.util.ArrayList;
import java.util.List;

import utils.ToastUtil;

/**
 * 关注粉丝列表详情页面
 */
public class FollowListActivity extends Activity implements SearchView.OnQueryTextListener, BaseQuickAdapter.OnItemClickListener, FollowListAdapter.OnBtnClickListener {

    RecyclerView recyclerView;
    /**
     * Created with no data; its list is later replaced by setNewData or extended by addData, and
     * is kept apart from dataList.
     */
    FollowListAdapter mAdapter;
    /**
     * Holds every page loaded by initData and loadMore, in arrival order, including pages that
     * arrive while a search is shown; it is the source used to restore the list when the query is
     * cleared.
     */
    List<AuthorData> dataList = new ArrayList<>();
    /**
     * Offset sent as the index of the next page request. initData sets it to the first page's size
     * and loadMore adds each later page's size, e.g. 10 then 10 + 7 = 17. Search requests neither
     * use nor change it.
     */
    int index = 0;
    SearchView txt_search;
    ImageView iv_back;
    TextView txt_title;

    /**
     * Any value other than "0" selects the fans requests and title, not only "1"; it must be read
     * before initView and initAdapter use it.
     */
    String flag = "";//0 关注列表  1 粉丝列表

    /**
     * Passed to the adapter constructor; set only when targetId equals Constant.USER_ID.
     */
    boolean isMine = false;//是否为自己

    String targetId = "";//目标id

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow_list);
        // Both extras must be present, since their values are compared with equals here and in
        // initView and initData.
        flag = getIntent().getStringExtra("flag");
        targetId = getIntent().getStringExtra("targetId");
        if (targetId.equals(Constant.USER_ID)) {
            isMine = true;
        }
        // Order matters: initView creates recyclerView and sets the title from flag, initAdapter
        // attaches to that recyclerView, and initData's callbacks use mAdapter.
        initView();
        initAdapter();
        initData();
    }

    /**
     * Requests the first page (count 10, offset index, which is still 0 here) from the follow or
     * fans endpoint depending on flag, and shows it as a refresh.
     */
    private void initData() {
        if (flag.equals("0")) {
            //关注列表
            List<String> list = new ArrayList<>();
            // The three follow type codes the follow list is filtered on; the same list is built
            // again in loadMore and search.
            list.add("0");
            list.add("1");
            list.add("2");
            ListFollowRequest request = new ListFollowRequest();
            request.setUserId(targetId);
            request.setShopId(Constant.SHOP_ID);
            // Page size 10 matches the size < 10 test in setData, which decides whether more pages
            // exist.
            request.setCount(String.valueOf(10));
            request.setIndex(String.valueOf(index));
            request.setFollowTypes(list);
            LmkjHttpUtil.post(request, 10000, new LmkjHttpCallBack() {
                @Override
                public void onPreStart() {
                    super.onPreStart();
                }

                @Override
                public void onSuccess(String content) {
                    super.onSuccess(content);
                    ListFollowResponse response = null;
                    try {
                        // A parse failure leaves response null, and the callback then does
                        // nothing, not even a toast.
                        response = Constant.getGson().fromJson(content, ListFollowResponse.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (response != null && response.getResultCode() != null) {
                        // Only result code "100" counts as success; any other code shows the
                        // server's error message.
                        if ("100".equals(response.getResultCode())) {
                            List<AuthorData> datas = response.getDatas();
                            if (datas != null) {
                                for (AuthorData s : datas) {
                                    // Entries of the follow list are all marked as followed so the
                                    // adapter shows the unfollow state; fans entries keep whatever
                                    // hasFollow the server sent.
                                    s.setHasFollow("1");
                                }
                                dataList.addAll(datas);
                                // Assigned rather than added, because this is the first page and
                                // index starts at 0.
                                index = datas.size();
                                // With refresh true the adapter's list is replaced by this
                                // response list itself, not by dataList.
                                setData(true, datas);
                            }
                        } else {
                            Toast.makeText(FollowListActivity.this, response.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, String error_msg) {
                    super.onFailure(statusCode, error_msg);
                    // Network or server failures only show a toast; the list keeps whatever it
                    // already had.
                    ToastUtil.showToast(FollowListActivity.this, "服务错误");
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    // Runs after success or failure, so load-more is re-enabled either way.
                    mAdapter.setEnableLoadMore(true);
                }
            });
        } else {
            //粉丝列表
            ListFansRequest request = new ListFansRequest();
            request.setUserId(targetId);
            request.setShopId(Constant.SHOP_ID);
            request.setCount(String.valueOf(10));
            request.setIndex(String.valueOf(index));
            LmkjHttpUtil.post(request, 10000, new LmkjHttpCallBack() {
                @Override
                public void onPreStart() {
                    super.onPreStart();
                }

                @Override
                public void onSuccess(String content) {
                    super.onSuccess(content);
                    ListFansResponse response = null;
                    try {
                        response = Constant.getGson().fromJson(content, ListFansResponse.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (response != null && response.getResultCode() != null) {
                        if ("100".equals(response.getResultCode())) {
                            List<AuthorData> datas = response.getDatas();
                            if (datas != null) {
                                // Fans entries are not marked, so each button reflects the
                                // hasFollow value sent by the server.
                                dataList.addAll(datas);
                                index = datas.size();
                                setData(true, datas);
                            }
                        } else {
                            Toast.makeText(FollowListActivity.this, response.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, String error_msg) {
                    super.onFailure(statusCode, error_msg);
                    ToastUtil.showToast(FollowListActivity.this, "服务错误");
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    mAdapter.setEnableLoadMore(true);
                }
            });
        }

    }

    /**
     * Builds the adapter with no data, using flag and isMine, and wires the load-more, item and
     * button callbacks. recyclerView must already exist because it is passed to
     * setOnLoadMoreListener and then receives the adapter.
     */
    private void initAdapter() {

        mAdapter = new FollowListAdapter(null, flag, isMine);

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, recyclerView);
        mAdapter.openLoadAnimation(null);
        // Load-more is on from the start, and each page request's onFinish turns it back on.
        mAdapter.setEnableLoadMore(true);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnBtnClickListener(this);
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Fetches the next page at the current index offset. Unlike initData, it reports every
     * failure, error code or unparsable reply to the adapter with loadMoreFail so the footer
     * leaves its loading state.
     */
    private void loadMore() {
        if (flag.equals("0")) {
            //关注列表
            List<String> list = new ArrayList<>();
            list.add("0");
            list.add("1");
            list.add("2");
            ListFollowRequest request = new ListFollowRequest();
            request.setUserId(targetId);
            request.setShopId(Constant.SHOP_ID);
            request.setCount(String.valueOf(10));
            request.setIndex(String.valueOf(index));
            request.setFollowTypes(list);
            LmkjHttpUtil.post(request, 10000, new LmkjHttpCallBack() {
                @Override
                public void onPreStart() {
                    super.onPreStart();
                }

                @Override
                public void onSuccess(String content) {
                    super.onSuccess(content);
                    ListFollowResponse response = null;
                    try {
                        response = Constant.getGson().fromJson(content, ListFollowResponse.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (response != null && response.getResultCode() != null) {
                        if ("100".equals(response.getResultCode())) {
                            List<AuthorData> datas = response.getDatas();
                            if (datas != null) {
                                for (AuthorData s : datas) {
                                    s.setHasFollow("1");
                                }
                                dataList.addAll(datas);
                                // The offset grows by the page size; e.g. index 10 and 10 new
                                // entries gives 20 for the next request.
                                index = index + datas.size();
                                // While a query is typed, the page is still stored in dataList and
                                // counted in index but not shown, so the search results on screen
                                // are not mixed with paged entries; it appears once the query is
                                // cleared.
                                if (!isSearching()) {
                                    setData(false, datas);
                                }
                            }
                        } else {
                            Toast.makeText(FollowListActivity.this, response.getErrorMessage(), Toast.LENGTH_LONG).show();
                            mAdapter.loadMoreFail();
                        }
                    } else {
                        // A null response, including a parse failure, or a missing result code is
                        // also reported as a failed load.
                        mAdapter.loadMoreFail();
                    }
                }

                @Override
                public void onFailure(int statusCode, String error_msg) {
                    super.onFailure(statusCode, error_msg);
                    ToastUtil.showToast(FollowListActivity.this, "服务错误");
                    mAdapter.loadMoreFail();
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    mAdapter.setEnableLoadMore(true);
                }
            });
        } else {
            //粉丝列表
            ListFansRequest request = new ListFansRequest();
            request.setUserId(targetId);
            request.setShopId(Constant.SHOP_ID);
            request.setCount(String.valueOf(10));
            request.setIndex(String.valueOf(index));
            LmkjHttpUtil.post(request, 10000, new LmkjHttpCallBack() {
                @Override
                public void onPreStart() {
                    super.onPreStart();
                }

                @Override
                public void onSuccess(String content) {
                    super.onSuccess(content);
                    ListFansResponse response = null;
                    try {
                        response = Constant.getGson().fromJson(content, ListFansResponse.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (response != null && response.getResultCode() != null) {
                        if ("100".equals(response.getResultCode())) {
                            List<AuthorData> datas = response.getDatas();
                            if (datas != null) {
                                dataList.addAll(datas);
                                index = index + datas.size();
                                if (!isSearching()) {
                                    setData(false, datas);
                                }
                            }
                        } else {
                            Toast.makeText(FollowListActivity.this, response.getErrorMessage(), Toast.LENGTH_LONG).show();
                            mAdapter.loadMoreFail();
                        }
                    } else {
                        mAdapter.loadMoreFail();
                    }
                }

                @Override
                public void onFailure(int statusCode, String error_msg) {
                    super.onFailure(statusCode, error_msg);
                    ToastUtil.showToast(FollowListActivity.this, "服务错误");
                    mAdapter.loadMoreFail();
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    mAdapter.setEnableLoadMore(true);
                }
            });
        }
    }

    /**
     * Shows a page and sets the load-more state. With refresh the adapter data is replaced;
     * otherwise a non-empty page is appended. A page shorter than 10 means the end of the list,
     * e.g. 7 entries calls loadMoreEnd, while exactly 10 calls loadMoreComplete. A last page of
     * exactly 10 therefore leads to one more request, which returns 0 entries and ends the list.
     */
    private void setData(boolean refresh, List data) {
        // A null page is treated as empty.
        final int size = data == null ? 0 : data.size();
        if (refresh) {
            mAdapter.setNewData(data);
        } else {
            if (size > 0) {
                mAdapter.addData(data);
            }
        }
        if (size < 10) {
            // refresh is passed straight through as loadMoreEnd's argument.
            mAdapter.loadMoreEnd(refresh);
        } else {
            mAdapter.loadMoreComplete();
        }

    }


    /**
     * Finds the views, sets the title from flag and sets up the list and the search box, so flag
     * must already be read.
     */
    private void initView() {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        txt_title = (TextView) findViewById(R.id.txt_title);
        if (flag.equals("0")) {
            txt_title.setText("关注列表");
        } else {
            txt_title.setText("粉丝列表");
        }
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Sets the top offset to 0 for every item but the first, which keeps whatever offset the
        // superclass gave it.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int itemPosition = parent.getChildAdapterPosition(view);
                if (itemPosition != 0) {
                    outRect.top = 0;
                }
            }
        });
        initSearchView();
    }

    /**
     * Registers this activity for query changes; with the submit button off, results follow each
     * text change.
     */
    void initSearchView() {
        txt_search = (SearchView) findViewById(R.id.txt_search);
        //修改默认提示语
        txt_search.setQueryHint("搜索");

        //监听输入变化事件
        txt_search.setOnQueryTextListener(this);

        txt_search.setSubmitButtonEnabled(false);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit handling to the SearchView's default behaviour.
        return false;
    }

    /**
     * @return true: 监听完成; false: 还有后续事件, 系统默认事件
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        // An empty or whitespace-only query restores every loaded page and re-enables paging.
        // Otherwise a search is posted for the trimmed text on each change.
        if (newText.trim().length() == 0) {
            // 传入副本，避免适配器与 dataList 共用同一列表
            setData(true, new ArrayList<>(dataList));
            // Paging is turned back on because a search's onFinish may have turned it off.
            mAdapter.setEnableLoadMore(true);
        } else {
            search(newText.trim());
        }
        return true;
    }

    /**
     * Used by the loadMore and search callbacks to tell whether the list on screen is a search
     * result; whitespace-only text counts as not searching.
     */
    private boolean isSearching() {
        return txt_search.getQuery().toString().trim().length() > 0;
    }

    /**
     * Posts one request for up to 1000 matching entries from offset 0, ignoring index, and
     * replaces the adapter's list with the result. Several of these requests can be in flight at
     * once while the user types.
     */
    private void search(final String searchValue) {
        if (flag.equals("0")) {
            //关注列表
            List<String> list = new ArrayList<>();
            list.add("0");
            list.add("1");
            list.add("2");
            ListFollowRequest request = new ListFollowRequest();
            request.setUserId(targetId);
            request.setShopId(Constant.SHOP_ID);
            request.setCount(String.valueOf(1000));
            // The offset is fixed at 0 because each search restarts from the top of the results.
            request.setIndex("0");
            request.setFollowTypes(list);
            request.setSearchValue(searchValue);
            LmkjHttpUtil.post(request, 10000, new LmkjHttpCallBack() {
                @Override
                public void onPreStart() {
                    super.onPreStart();
                }

                @Override
                public void onSuccess(String content) {
                    super.onSuccess(content);
                    ListFollowResponse response = null;
                    try {
                        response = Constant.getGson().fromJson(content, ListFollowResponse.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (response != null && response.getResultCode() != null) {
                        if ("100".equals(response.getResultCode())) {
                            List<AuthorData> datas = response.getDatas();
                            // A response is shown only if its query still equals the current box
                            // text, so an answer to an older query that arrives late does not
                            // overwrite newer results or the restored list.
                            if (datas != null && searchValue.equals(txt_search.getQuery().toString().trim())) {
                                for (AuthorData s : datas) {
                                    s.setHasFollow("1");
                                }
                                mAdapter.setNewData(datas);
                            }
                        } else {
                            Toast.makeText(FollowListActivity.this, response.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, String error_msg) {
                    super.onFailure(statusCode, error_msg);
                    ToastUtil.showToast(FollowListActivity.this, "服务错误");
                    mAdapter.loadMoreFail();
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    // Paging stays off while a query is shown, since search results arrive as a
                    // single unpaged batch.
                    mAdapter.setEnableLoadMore(!isSearching());
                }
            });
        } else {
            //粉丝列表
            ListFansRequest request = new ListFansRequest();
            request.setUserId(targetId);
            request.setShopId(Constant.SHOP_ID);
            request.setCount(String.valueOf(1000));
            request.setIndex("0");
            request.setSearchValue(searchValue);
            LmkjHttpUtil.post(request, 10000, new LmkjHttpCallBack() {
                @Override
                public void onPreStart() {
                    super.onPreStart();
                }

                @Override
                public void onSuccess(String content) {
                    super.onSuccess(content);
                    ListFollowResponse response = null;
                    try {
                        response = Constant.getGson().fromJson(content, ListFollowResponse.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (response != null && response.getResultCode() != null) {
                        if ("100".equals(response.getResultCode())) {
                            List<AuthorData> datas = response.getDatas();
                            if (datas != null && searchValue.equals(txt_search.getQuery().toString().trim())) {
                                mAdapter.setNewData(datas);
                            }
                        } else {
                            Toast.makeText(FollowListActivity.this, response.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, String error_msg) {
                    super.onFailure(statusCode, error_msg);
                    ToastUtil.showToast(FollowListActivity.this, "服务错误");
                    mAdapter.loadMoreFail();
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    mAdapter.setEnableLoadMore(!isSearching());
                }
            });
        }
    }

    /**
     * Item taps do nothing; only the button callback acts.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    /**
     * Toggles following of the entry at position on behalf of the current user. Entries marked "1"
     * are unfollowed, any other non-null value is followed, and a null value is ignored.
     */
    @Override
    public void onBtnClick(final int position) {
        if (mAdapter.getItem(position).getHasFollow() == null) {
            return;
        }
        // Captured before the request so that the callback updates this same object even if the
        // adapter's list is replaced by a search or refresh in the meantime.
        final AuthorData item = mAdapter.getItem(position);
        if (mAdapter.getItem(position).getHasFollow().equals("1")) {
            //已关注，取消关注
            DeleteFollowRequest request = new DeleteFollowRequest();
            // The request is sent as Constant.USER_ID, not targetId, so it changes the viewer's
            // own follows.
            request.setUserId(Constant.USER_ID);
            request.setShopId(Constant.SHOP_ID);
            request.setRefId(mAdapter.getItem(position).getId());
            // An empty or null type falls back to "RIDERS".
            request.setType(TextUtils.isEmpty(mAdapter.getItem(position).getType()) ? "RIDERS" : mAdapter.getItem(position).getType());
            LmkjHttpUtil.post(request, 5000, new LmkjHttpCallBack() {
                @Override
                public void onPreStart() {
                    super.onPreStart();
                }

                @Override
                public void onSuccess(String content) {
                    super.onSuccess(content);
                    DeleteFollowResponse response = null;
                    try {
                        response = Constant.getGson().fromJson(content, DeleteFollowResponse.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (response != null && response.getResultCode() != null) {
                        if ("100".equals(response.getResultCode())) {
                            // Only the local flag changes; the entry stays in the list and its
                            // button redraws through notifyDataSetChanged. Paged entries are the
                            // same objects in dataList and in the adapter, so the change survives
                            // clearing the search.
                            item.setHasFollow("0");
                            mAdapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(FollowListActivity.this, response.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, String error_msg) {
                    super.onFailure(statusCode, error_msg);
                    ToastUtil.showToast(FollowListActivity.this, "服务错误");
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                }
            });
        } else {
            //未关注
            CreateFollowRequest request = new CreateFollowRequest();
            request.setUserId(Constant.USER_ID);
            request.setShopId(Constant.SHOP_ID);
            request.setRefId(mAdapter.getItem(position).getId());
            request.setType(TextUtils.isEmpty(mAdapter.getItem(position).getType()) ? "RIDERS" : mAdapter.getItem(position).getType());
            LmkjHttpUtil.post(request, 5000, new LmkjHttpCallBack() {
                @Override
                public void onPreStart() {
                    super.onPreStart();
                }

                @Override
                public void onSuccess(String content) {
                    super.onSuccess(content);
                    CreateFollowResponse response = null;
                    try {
                        response = Constant.getGson().fromJson(content, CreateFollowResponse.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (response != null && response.getResultCode() != null) {
                        if ("100".equals(response.getResultCode())) {
                            // Mirrors the unfollow path; a failed or unparsable response leaves
                            // the flag as it was.
                            item.setHasFollow("1");
                            mAdapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(FollowListActivity.this, response.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, String error_msg) {
                    super.onFailure(statusCode, error_msg);
                    ToastUtil.showToast(FollowListActivity.this, "服务错误");
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                }
            });
        }
    }

}
