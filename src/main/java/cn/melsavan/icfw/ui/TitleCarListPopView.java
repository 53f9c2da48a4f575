/*
 * A dropdown popup lists title strings in a vertical RecyclerView, reports the tapped row's
 * position to a listener the caller supplies, and then closes itself. The constructor stores the
 * titles, then inflates and sizes the window in init. It then wires up the list and its divider
 * decoration, builds the adapter, and finally loads the titles into it. Sizing reads the size of
 * the title list, so the list must be assigned before init runs.
 */
package cn.melsavan.icfw.ui;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.adapter.TitleCarRecAdapter;
import cn.melsavan.icfw.utils.DensityUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class TitleCarListPopView extends PopupWindow implements BaseQuickAdapter.OnItemClickListener {

    private View contentView;

    Context context;

    List<String> homeTitles;

    TitleCarRecAdapter mAdapter;

    OnItemClickListener listener;

    LinearLayout ll_pop;

    RecyclerView recyclerView;

    public TitleCarListPopView(Context context, List<String> homeTitles, OnItemClickListener listener){
        super();
        this.homeTitles = homeTitles;
        this.context = context;
        this.listener = listener;
        init(context);
        ll_pop = (LinearLayout) contentView.findViewById(R.id.ll_pop);
        //setElevation 用来设置PopupWindow的z坐标
        setElevation(2);
        setAnimationStyle(R.style.title_pop_animation);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerView);

        LinearLayoutManager manager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // HeaderView 及第一项不加分割线
                if (parent.getChildAdapterPosition(view) <= mAdapter.getHeaderLayoutCount()) {
                    return;
                }
                outRect.bottom = 1;
            }
        });

        initAdapter();

        // The adapter is built with an empty list, so rows appear only after this call.
        mAdapter.setNewData(homeTitles);
    }

    void init(Context context){
        //设置contentView
        contentView = LayoutInflater.from(context)
                .inflate(R.layout.title_popup_window, null);
        setContentView(contentView);
        //设置各个属性
        setWidth(DensityUtil.dip2px(105));

        // More than five titles fix the height at 160dp so the list scrolls inside the popup; five
        // or fewer let the window wrap its rows.
        if (homeTitles.size() > 5) {
            setHeight(DensityUtil.dip2px(160));
        } else {
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        setFocusable(true);
        // Together with focusable, this lets a touch outside the window dismiss the popup.
        setOutsideTouchable(true);
        update();
    }


    private void initAdapter() {
        mAdapter = new TitleCarRecAdapter(new ArrayList<String>());
        mAdapter.openLoadAnimation(1);
        mAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(mAdapter);
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The listener gets the position before the popup closes, so a single tap both selects a
        // row and ends the popup.
        listener.onItemClick(position);
        dismiss();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
