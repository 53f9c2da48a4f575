/*
 * Shows a read-only list of members taken from the launching Intent, with a title chosen by an
 * integer extra, and turns a tap on a row into an implicit Intent that carries that member's id.
 * Pull-to-refresh is switched off and the right title icon is hidden, so the only actions on this
 * screen are going back and tapping a member.
 */
package icfw.melsavan.cn.communitylib.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mikepenz.iconics.view.IconicsCheckableTextView;
import com.mikepenz.iconics.view.IconicsImageView;

import java.util.ArrayList;
import java.util.List;

import icfw.melsavan.cn.communitylib.R;
import icfw.melsavan.cn.communitylib.adapter.MemberListAdapter;
import icfw.melsavan.cn.communitylib.entity.MemberData;

/**
 * 成员列表: 显示传入的 "memberList"; "from" 为 200 时是活动报名成员, 201 时是车友会成员.
 * 点一个成员打开他的主页(隐式动作 "startmyinfo")
 */
public class MemberListActivity extends Activity implements BaseQuickAdapter.OnItemClickListener {

    private TextView title;
    private IconicsCheckableTextView titleLeft;
    private IconicsImageView titleRight;
    private SwipeRefreshLayout mSwipeLayout;
    private RecyclerView mRecyclerView;
    private MemberListAdapter mAdapter;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support_list);
        // Unchecked cast of the serialized extra; a missing extra becomes an empty list, so the
        // adapter is never handed null.
        List<MemberData> memberList = (List<MemberData>) getIntent().getSerializableExtra("memberList");
        if (memberList == null) {
            memberList = new ArrayList<>();
        }
        // A missing "from" extra falls back to 201, so only an explicit 200 selects the first
        // title.
        int from = getIntent().getIntExtra("from", 201);

        title = (TextView) findViewById(R.id.title);
        titleLeft = (IconicsCheckableTextView) findViewById(R.id.titleLeft);
        titleRight = (IconicsImageView) findViewById(R.id.titleRight);
        mRecyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        mSwipeLayout = (SwipeRefreshLayout) findViewById(R.id.mSwipeLayout);

        title.setText(from == 200 ? "报名成员" : "车友会成员");
        titleRight.setVisibility(View.GONE);
        titleLeft.setOnClickListener(view -> finish());
        // Disabling the refresh layout blocks the pull gesture, since this screen has nothing to
        // reload the list from.
        mSwipeLayout.setEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MemberListAdapter(memberList);
        mAdapter.setNewData(memberList);
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MemberData item = (MemberData) adapter.getItem(position);
        // The action string is implicit; startActivity throws ActivityNotFoundException when no
        // installed component handles it.
        Intent intent = new Intent("startmyinfo");
        intent.putExtra("id", item.getId());
        startActivity(intent);
    }
}
