/*
 * Shows BodyState entries as two swipeable pages of four-column grids, with a two-button
 * RadioGroup marking the current page. init inflates the layout, builds both GridViews and wires
 * the ViewPager. initData or setUpGridView then splits the list, placing the first eight entries
 * on page 0 and the rest on page 1. Each load measures one cell to size the grids and the pager
 * through the shared totalHeight field. Taps come back from the adapters: entries with value "2"
 * get a toast, and the rest reach the registered listener with a list-wide position.
 */
package cn.melsavan.icfw.car_module.mvp.ui.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.car_module.mvp.model.entity.BodyState;
import cn.melsavan.icfw.car_module.mvp.ui.adapter.ControlGridAdapter;
import cn.melsavan.icfw.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ControlGridView extends LinearLayout implements ControlGridAdapter.OnGridItemClickListener {
    public static final String TAG = ControlGridView.class.getSimpleName();
    Context mContext;

    public GridView gridView1, gridView2;
    public View controllerView;
    private LinearLayout ll_controllerView;
    private ViewPager viewPager;
    private RadioGroup radio;
    public ControlGridAdapter adapter1, adapter2;

    public ControlGridView(Context context) {
        super(context);
        init(context);
    }

    public ControlGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ControlGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Each setGridViewHeight call writes this field, so after both grids are sized it holds page
     * 1's two-row height, which the pager height is built from.
     */
    int totalHeight = 0;
    String currentBleMacAddress = "";

    public void setBleMacAddress(String currentBleMacAddress) {
        this.currentBleMacAddress = currentBleMacAddress;
    }

    List<View> views = new ArrayList<View>();

    private void init(final Context context) {
        this.mContext = context;
        // Inflating with this view as root attaches the layout directly, and the returned
        // controllerView is this view itself.
        controllerView = LayoutInflater.from(context).inflate(R.layout.car_controller_gridview, this);
        ll_controllerView = (LinearLayout) controllerView.findViewById(R.id.ll_controllerView);
        viewPager = (ViewPager) controllerView.findViewById(R.id.viewPager);

        // The callback reads radio, which is looked up later in init; it runs only on a page
        // change, after init has finished.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // With only two pages, any position other than 0 marks the second dot.
                if (position == 0) {//第一页
                    ((RadioButton) radio.getChildAt(0)).setChecked(true);//页面指示小圆点
                    ((RadioButton) radio.getChildAt(1)).setChecked(false);
                } else {//第二页
                    ((RadioButton) radio.getChildAt(0)).setChecked(false);
                    ((RadioButton) radio.getChildAt(1)).setChecked(true);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        gridView1 = new GridView(mContext);
        // Four columns times the two rows assumed in setGridViewHeight give the eight cells per
        // page that the list split uses.
        gridView1.setNumColumns(4);

        gridView2 = new GridView(mContext);
        gridView2.setNumColumns(4);

        // The grids are attached here and also listed for MyPagerAdapter, whose instantiateItem
        // skips addView for a view that already has a parent.
        viewPager.addView(gridView1);
        viewPager.addView(gridView2);

        views.add(gridView1);
        views.add(gridView2);

        viewPager.setAdapter(new MyPagerAdapter(mContext, views));
        radio = (RadioGroup) controllerView.findViewById(R.id.radio);

        initDialog();
    }

    public void initDialog() {
        // The dialog is built non-cancellable and cancel is called at once, so it starts hidden;
        // this class never shows it.
        progressDialog = new ProgressDialog(mContext);
        progressDialog.setMessage("指令已经下发，请稍候！");
        progressDialog.setCancelable(false);
        progressDialog.cancel();
    }

    /**
     * Always builds new adapters, unlike setUpGridView, which reuses existing ones and only
     * refreshes their lists.
     */
    public void initData(List<BodyState> list) {
        // subList(0, 8) needs at least eight entries, and sizing page 1 binds its first cell, so
        // the list must hold more than eight.
        adapter1 = new ControlGridAdapter(mContext, 0, list.subList(0, 8));
        adapter1.setOnGridItemClickListener(this);
        gridView1.setAdapter(adapter1);
        setGridViewHeight(gridView1);
        adapter2 = new ControlGridAdapter(mContext, 1, list.subList(8, list.size()));
        adapter2.setOnGridItemClickListener(this);
        gridView2.setAdapter(adapter2);
        setGridViewHeight(gridView2);
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) viewPager.getLayoutParams();
        // The pager height is the last measured grid height plus 25 pixels, e.g. a 60px cell gives
        // 120 + 25 = 145.
        linearParams.height = totalHeight + 25;
        viewPager.setLayoutParams(linearParams);
        viewPager.getAdapter().notifyDataSetChanged();
    }

    public void changeBgToWhite() {
        ll_controllerView.setBackgroundColor(Color.WHITE);
    }

    /**
     * Adapters are created on the first call and afterwards only handed new sublists, so this can
     * run on each data update.
     */
    public void setUpGridView(List<BodyState> list) {
        if (adapter1 == null) {
            adapter1 = new ControlGridAdapter(mContext, 0, list.subList(0, 8));
            adapter1.setOnGridItemClickListener(this);
            gridView1.setAdapter(adapter1);
        } else {
            adapter1.refreshData(list.subList(0, 8));
        }
        setGridViewHeight(gridView1);

        if (adapter2 == null) {
            adapter2 = new ControlGridAdapter(mContext, 1, list.subList(8, list.size()));
            adapter2.setOnGridItemClickListener(this);
            gridView2.setAdapter(adapter2);
        } else {
            adapter2.refreshData(list.subList(8, list.size()));
        }
        setGridViewHeight(gridView2);

        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) viewPager.getLayoutParams();
        linearParams.height = totalHeight + 25;
        viewPager.setLayoutParams(linearParams);
        viewPager.getAdapter().notifyDataSetChanged();
    }

    public void setData(String carId) {
        this.carId = carId;
    }

    public String carId;

    @Override
    public void onGridItemClick(int position, int pageIndex, String type) {
        // The entry is read from the adapter of the page that raised the tap, using its page-local
        // position.
        if (pageIndex == 1) {
            if (adapter2.getItem(position).getValue().equals("2")) {
                ToastUtil.showToast(mContext, "当前设备不可用！");
                return;
            }
            // Page-local positions become list-wide ones: page 1 position 3 becomes 11, matching
            // the split at index 8.
            position = position + 8;
        } else {
            if (adapter1.getItem(position).getValue().equals("2")) {
                ToastUtil.showToast(mContext, "当前设备不可用！");
                return;
            }
        }

        // listener must have been set through setOnGridItemClickListener, as it is called without
        // a check.
        listener.onGridItemClick(position, pageIndex, type);
    }

    public class MyPagerAdapter extends PagerAdapter {

        private List<View> mData;
        private Context mContext;

        public MyPagerAdapter(Context mContext, List<View> datas) {
            this.mContext = mContext;
            mData = datas;
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        /**
         * Pages are fixed, shared views; addView runs only for a view with no parent, since adding
         * an attached view would throw.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = mData.get(position);
            if (view.getParent() == null) {
                container.addView(view);
            }
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // A removed grid loses its parent, so a later instantiateItem attaches it again.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is the grid view itself, so identity decides the match.
            return view == object;
        }

    }

    OnGridItemClickListener listener;

    /**
     * Reports taps with a position over the whole list rather than per page.
     */
    public interface OnGridItemClickListener {
        void onGridItemClick(int position, int pageIndex, String type);
    }

    public void setOnGridItemClickListener(OnGridItemClickListener listener) {
        this.listener = listener;
    }

    protected ProgressDialog progressDialog;

    /**
     * 动态设置GridView的高度
     *
     * @param gridview
     */
    public void setGridViewHeight(GridView gridview) {
        // 获取GridView对应的Adapter
        ListAdapter listAdapter = gridview.getAdapter();
        if (listAdapter == null) {
            return;
        }
        // Cell 0 is bound with no view to reuse and measured with specs of 0, meaning UNSPECIFIED,
        // so it reports its natural height; the adapter must hold at least one entry.
        View listItem = listAdapter.getView(0, null, gridview);
        //测量子View的宽高
        listItem.measure(0, 0);
        //按两行计算总高度
        totalHeight = listItem.getMeasuredHeight() * 2;
        // The cast holds because the grid was added to the ViewPager in init.
        ViewPager.LayoutParams params = (ViewPager.LayoutParams) gridview.getLayoutParams();
        params.height = totalHeight;
        gridview.setLayoutParams(params);
    }
}
