/*
 * Runs a three-step car picker (brand, then series, then product) in a panel docked to the right
 * of the screen, and returns the chosen names to the caller as result extras. onCreate builds the
 * views and adapters, then asks the presenter for the brand list. The presenter answers through
 * the show*AllSeriesList callbacks, which fill the matching list and switch which RecyclerView is
 * visible. Each item click stores its name in brandString, seriesString or productString and
 * requests the next level. The activity finishes with RESULT_OK once a product is picked or a
 * level comes back empty, while the header rows step back to earlier levels and the letter sidebar
 * jumps within the brand list.
 */
package cn.melsavan.icfw.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.adapter.CommonSingleSelectRecyclerAdapter;
import cn.melsavan.icfw.base.BasePresenter;
import cn.melsavan.icfw.car.carInfoEdit.contract.CarBrandContract;
import cn.melsavan.icfw.car.carInfoEdit.presenter.CarSelectAtyPresenter;
import cn.melsavan.icfw.domain.CommonListData;
import cn.melsavan.icfw.domain.response.CarBrandData;
import cn.melsavan.icfw.domain.response.showroom.BrandData;
import cn.melsavan.icfw.domain.response.showroom.ProductData;
import cn.melsavan.icfw.domain.response.showroom.SeriesData;
import cn.melsavan.icfw.ui.SideBar;
import cn.melsavan.icfw.utils.DensityUtil;
import cn.melsavan.icfw.utils.ErrorPrompt;

import com.melsavan.frame.utils.ArmsUtils;
import com.melsavan.frame.utils.ContextHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mikepenz.iconics.view.IconicsCheckableTextView;

import java.util.ArrayList;
import java.util.List;

public class NewCarSelectAllSeriesActivity extends BaseActivity implements View.OnClickListener, CarBrandContract.ICarSelectAtyView {

    LinearLayout linearLayout;
    SideBar sideBar;
    TextView letter, tv_brand, tv_series, tv_product;
    LinearLayout ll_brand, ll_series, ll_product;
    RecyclerView rv_brand, rv_series, rv_product;
    CommonSingleSelectRecyclerAdapter brandAdapter, seriesAdapter, productAdapter;
    /**
     * Chosen names, empty until the matching item is clicked; they are passed to the presenter
     * when loading the next level and copied into the result Intent. Stepping back through the
     * headers leaves them as they were until a new click overwrites them.
     */
    String brandString = "", seriesString = "", productString = "";//品牌，系列，产品
    /**
     * Brand and model of the running device joined with no separator; initView compares it against
     * one exact device string to add a top margin on that device only.
     */
    String deviceInfo = Build.BRAND + Build.MODEL;
    CarBrandContract.ICarSelectAtyPresenter presenter;
    /**
     * Created along with the activity, so it posts to the main thread; it is used only to hide the
     * letter overlay after a delay.
     */
    private Handler handler = new Handler();
    /**
     * Set together with mToPosition when smoothMoveToPosition targets a brand row below the last
     * visible one; the rv_brand scroll listener reads both once scrolling stops and runs a second,
     * aligning move.
     */
    private boolean mShouldScroll;
    private int mToPosition;


    /**
     * Marks the row checked and redraws, then asks the presenter for that brand's series; the
     * answer arrives in showCarSeriesAllSeriesList.
     */
    BaseQuickAdapter.OnItemClickListener lvBrandItemClick = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            brandAdapter.setCheckedPosition(position);
            brandString = ((CommonListData) adapter.getItem(position)).getName();
            brandAdapter.notifyDataSetChanged();
            presenter.loadCarSeriesAllSeriesList(brandString);
        }
    };
    /**
     * The presenter gets the remembered brand together with the clicked series and an empty third
     * argument, and replies through showCarProductAllSeriesList.
     */
    BaseQuickAdapter.OnItemClickListener lvSeriresItemClick = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            seriesAdapter.setCheckedPosition(position);
            seriesString = ((CommonListData) adapter.getItem(position)).getName();
            seriesAdapter.notifyDataSetChanged();
            presenter.loadCarProductAllSeriesList(brandString, seriesString, "");
        }
    };
    /**
     * A product click ends the picker: all three names go back as extras keyed "brandString",
     * "seriesString" and "productString". It is the only path that returns a product.
     */
    BaseQuickAdapter.OnItemClickListener lvProductItemClick = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            productAdapter.setCheckedPosition(position);
            productString = ((CommonListData) adapter.getItem(position)).getName();
            productAdapter.notifyDataSetChanged();
            Intent intent = new Intent();
            intent.putExtra("brandString", brandString);
            intent.putExtra("seriesString", seriesString);
            intent.putExtra("productString", productString);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_select_new);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Sizes the window to five sixths of the screen width at full height and pins it to the
        // right edge, so it shows as a side panel; on a 1080-pixel-wide screen the panel is 900
        // pixels wide.
        getWindow().setLayout(dm.widthPixels * 5 / 6, ViewGroup.LayoutParams.MATCH_PARENT);
        getWindow().setGravity(Gravity.RIGHT);
        // Must happen before initData, which already calls the presenter; the presenter field is
        // assigned only in setPresenter.
        new CarSelectAtyPresenter(this);
        initView();
        initAdapter();
        initData();
    }

    private void initProgress() {
        mProgDialog = new ProgressDialog(mContext);
        mProgDialog.setMessage(mContext.getString(R.string.Common_service_loading));
        mProgDialog.setCancelable(false);
        mProgDialog.cancel();
    }

    private void initView() {
        initProgress();
        IconicsCheckableTextView ib_back = (IconicsCheckableTextView) $(R.id.ib_back);
        if (ib_back != null) {
            ib_back.setVisibility(View.GONE);
        }

        setTitle("选择车辆");
        linearLayout = (LinearLayout) $(R.id.linearLayout);
        // Only when the brand-and-model string matches exactly is the content pushed down by 24
        // dp, converted to pixels; the cast assumes the layout's parent is a FrameLayout.
        if (deviceInfo.equals("samsungSM-G9550")) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) linearLayout.getLayoutParams();
            params.setMargins(0, DensityUtil.dip2px(24), 0, 0);
            linearLayout.setLayoutParams(params);
        }
        sideBar = (SideBar) $(R.id.sideBar);
        letter = (TextView) $(R.id.letter);
        tv_brand = (TextView) $(R.id.tv_brand);
        tv_series = (TextView) $(R.id.tv_series);
        tv_product = (TextView) $(R.id.tv_product);
        ll_brand = (LinearLayout) $(R.id.ll_brand);
        ll_brand.setOnClickListener(this);
        ll_series = (LinearLayout) $(R.id.ll_series);
        ll_series.setOnClickListener(this);
        ll_product = (LinearLayout) $(R.id.ll_product);
        ll_product.setOnClickListener(this);

        rv_brand = (RecyclerView) $(R.id.rv_brand);
        rv_series = (RecyclerView) $(R.id.rv_series);
        rv_product = (RecyclerView) $(R.id.rv_product);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_brand.setLayoutManager(layoutManager);
        // Gives every row except the first a 1-pixel top offset, leaving a thin gap between rows;
        // the series and product lists repeat the same decoration below.
        rv_brand.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildAdapterPosition(view);
                if (position != 0) {
                    outRect.top = 1;
                }
            }
        });
        // Second half of a far jump in smoothMoveToPosition. Once the list settles, it clears the
        // flag first so this runs once, then calls smoothMoveToPosition again; the target is now
        // on screen and the top-alignment branch applies. Only rv_brand has this listener.
        rv_brand.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (mShouldScroll && RecyclerView.SCROLL_STATE_IDLE == newState) {
                    mShouldScroll = false;
                    smoothMoveToPosition(rv_brand, mToPosition);
                }
            }
        });


        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        rv_series.setLayoutManager(layoutManager2);
        rv_series.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildAdapterPosition(view);
                if (position != 0) {
                    outRect.top = 1;
                }
            }
        });

        LinearLayoutManager layoutManager3 = new LinearLayoutManager(this);
        rv_product.setLayoutManager(layoutManager3);
        rv_product.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildAdapterPosition(view);
                if (position != 0) {
                    outRect.top = 1;
                }
            }
        });

        // Hidden at start; it is shown whenever the brand list is displayed, either by
        // showCarBrandAllSeriesList or by tapping the brand header.
        sideBar.setVisibility(View.GONE);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Only the first character of the touched letter is used to find the first brand
                // row of that section, and -1 means no brand falls under it, so nothing happens.
                // On a match the letter appears in the overlay, the brand list scrolls there, and
                // the overlay hides 500 ms later.
                if (brandAdapter != null) {
                    int position = brandAdapter.getPositionForSection(s.charAt(0));
                    if (position != -1) {
                        letter.setText(s);
                        letter.setVisibility(View.VISIBLE);
                        smoothMoveToPosition(rv_brand, position);
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                letter.setVisibility(View.GONE);
                            }
                        }, 500);
                    }
                }
            }
        });
    }


    private void initAdapter() {
        // The three adapters are built the same way: the download URL from the app's user service,
        // null initial data, a fade-in animation and their own click listener. Rows arrive later
        // through setNewData.
        brandAdapter = new CommonSingleSelectRecyclerAdapter(ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getDownloadUrl(), null);
        brandAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        brandAdapter.setOnItemClickListener(lvBrandItemClick);
        rv_brand.setAdapter(brandAdapter);

        seriesAdapter = new CommonSingleSelectRecyclerAdapter(ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getDownloadUrl(), null);
        seriesAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        seriesAdapter.setOnItemClickListener(lvSeriresItemClick);
        rv_series.setAdapter(seriesAdapter);

        productAdapter = new CommonSingleSelectRecyclerAdapter(ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getDownloadUrl(), null);
        productAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        productAdapter.setOnItemClickListener(lvProductItemClick);
        rv_product.setAdapter(productAdapter);
    }

    private void initData() {
        // Starts the flow by requesting brands with the type "car"; the reply comes back in
        // showCarBrandAllSeriesList.
        presenter.loadCarBrandAllSeriesList("car");
    }

    @Override
    public void onClick(View view) {
        // The headers work as a trail of levels. Tapping one shows that level's list and hides the
        // headers of later levels, while earlier headers stay visible. The stored names are not
        // reset here, and the sidebar appears only for the brand level.
        switch (view.getId()) {
            case R.id.ll_brand:
                sideBar.setVisibility(View.VISIBLE);
                ll_brand.setVisibility(View.VISIBLE);
                ll_series.setVisibility(View.GONE);
                ll_product.setVisibility(View.GONE);

                rv_brand.setVisibility(View.VISIBLE);
                rv_series.setVisibility(View.GONE);
                rv_product.setVisibility(View.GONE);
                break;
            case R.id.ll_series:
                sideBar.setVisibility(View.GONE);
                ll_brand.setVisibility(View.VISIBLE);
                ll_series.setVisibility(View.VISIBLE);
                ll_product.setVisibility(View.GONE);

                rv_brand.setVisibility(View.GONE);
                rv_series.setVisibility(View.VISIBLE);
                rv_product.setVisibility(View.GONE);
                break;
            case R.id.ll_product:
                sideBar.setVisibility(View.GONE);
                ll_brand.setVisibility(View.VISIBLE);
                ll_series.setVisibility(View.VISIBLE);
                ll_product.setVisibility(View.VISIBLE);

                rv_brand.setVisibility(View.GONE);
                rv_series.setVisibility(View.GONE);
                rv_product.setVisibility(View.VISIBLE);
                break;
        }

    }

    @Override
    public void setPresenter(String type, BasePresenter presenter) {
        // The cast requires the passed presenter to be a CarSelectAtyPresenter; the type argument
        // is not read.
        this.presenter = (CarSelectAtyPresenter) presenter;
    }

    @Override
    public void showLoadingDialog() {
        if (mProgDialog != null) {
            mProgDialog.show();
        }
    }

    @Override
    public void showCarBrandList(List<BrandData> data) {

    }

    @Override
    public void showCarSeriesList(List<SeriesData> data) {

    }

    @Override
    public void showCarProductList(List<ProductData> data) {

    }

    @Override
    public void cancelLoadingDialog() {
        if (mProgDialog != null) {
            mProgDialog.cancel();
        }
    }

    @Override
    public void showCarBrandAllSeriesList(List<CarBrandData> data) {
        // Always switches to the brand list and shows the sidebar, then maps each brand to a row
        // holding its logo, name and English name. Resetting the checked position to -1 before
        // loading means no row starts highlighted, even after an earlier pick.
        rv_brand.setVisibility(View.VISIBLE);
        rv_series.setVisibility(View.GONE);
        rv_product.setVisibility(View.GONE);

        sideBar.setVisibility(View.VISIBLE);
        List<CommonListData> list = new ArrayList<>();
        for (int i = 0; i < data.size(); i ++) {
            CommonListData itemData = new CommonListData();
            itemData.setImage(data.get(i).getBrandLogo());
            itemData.setName(data.get(i).getBrandName());
            itemData.setBrandEnglish(data.get(i).getBrandEnglish());
            list.add(itemData);
        }
        brandAdapter.setCheckedPosition(-1);
        brandAdapter.setNewData(list);

    }

    @Override
    public void showCarSeriesAllSeriesList(List<SeriesData> data) {
        // A non-empty reply moves the panel to the series level, with brand and series headers
        // visible, and builds rows from each series' id, image and name. A null or empty reply
        // means the brand has no series, so the activity finishes at once with only "brandString"
        // in the result.
        if (data != null && data.size() > 0) {
            rv_brand.setVisibility(View.GONE);
            sideBar.setVisibility(View.GONE);
            rv_series.setVisibility(View.VISIBLE);
            rv_product.setVisibility(View.GONE);

            ll_brand.setVisibility(View.VISIBLE);
            ll_series.setVisibility(View.VISIBLE);
            ll_product.setVisibility(View.GONE);

            List<CommonListData> list = new ArrayList<>();
            for (int i = 0; i < data.size(); i ++) {
                CommonListData itemData = new CommonListData();
                itemData.setId(data.get(i).getId());
                itemData.setImage(data.get(i).getImage());
                itemData.setName(data.get(i).getName());
                list.add(itemData);
            }
            seriesAdapter.setCheckedPosition(-1);
            seriesAdapter.setNewData(list);
        } else {
            Intent intent = new Intent();
            intent.putExtra("brandString", brandString);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void showCarProductAllSeriesList(List<String> data) {
        // Products arrive as plain names, so each row carries only a name. With a null or empty
        // reply the result holds brand and series but no product.
        if (data != null && data.size() > 0) {
            rv_brand.setVisibility(View.GONE);
            sideBar.setVisibility(View.GONE);
            rv_series.setVisibility(View.GONE);
            rv_product.setVisibility(View.VISIBLE);

            ll_brand.setVisibility(View.VISIBLE);
            ll_series.setVisibility(View.VISIBLE);
            ll_product.setVisibility(View.VISIBLE);

            List<CommonListData> list = new ArrayList<>();
            for (int i = 0; i < data.size(); i ++) {
                CommonListData itemData = new CommonListData();
                itemData.setName(data.get(i));
                list.add(itemData);
            }
            productAdapter.setCheckedPosition(-1);
            productAdapter.setNewData(list);
        } else {
            Intent intent = new Intent();
            intent.putExtra("brandString", brandString);
            intent.putExtra("seriesString", seriesString);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }

    }

    @Override
    public void showErrorMessage(String code, String description) {
        // Errors from the presenter go to ErrorPrompt with the code and description unchanged.
        ErrorPrompt.showErrorPrompt(code, description);
    }

    /**
     * Tries to bring position to the top of the list. The first and last visible layout positions
     * are read from the first and last attached children, and the target is compared with them to
     * choose one of three scroll strategies.
     */
    private void smoothMoveToPosition(RecyclerView mRecyclerView, int position) {
        // 第一个可见位置
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        // 最后一个可见位置
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        // For a target above the screen, smoothScrollToPosition alone brings it into view, and no
        // second pass is scheduled.
        if (position < firstItem) {
            // 第一种可能:跳转位置在第一个可见位置之前
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            // 第二种可能:跳转位置在第一个可见位置之后
            int movePosition = position - firstItem;
            // With rows 10 to 18 on screen and a target of 14, movePosition is 4, so the child at
            // index 4 is the target. Scrolling by its top offset lifts it to the top edge. The
            // bounds check keeps getChildAt within the attached children.
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                mRecyclerView.smoothScrollBy(0, top);
            }
        } else {
            // 第三种可能:跳转位置在最后可见项之后
            mRecyclerView.smoothScrollToPosition(position);
            // With rows 10 to 18 visible and a target of 25, the first scroll only brings row 25
            // onto the screen. When the list goes idle, the listener calls this method again,
            // which now lands in the middle branch and aligns row 25 to the top.
            mToPosition = position;
            // 这里这个变量是用在RecyclerView滚动监听里面的
            mShouldScroll = true;
        }
    }
}
