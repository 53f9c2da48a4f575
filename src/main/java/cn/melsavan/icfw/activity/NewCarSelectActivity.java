/*
 * Shows a car picker as a panel docked to the right of the screen, where the user drills down from
 * brand to series to model. Tapping a brand asks the presenter for that brand's series, and
 * tapping a series asks for its models. Each presenter callback fills one single-select list and
 * shows only that list. The three tap listeners record the chosen names, and the model tap returns
 * the model id and the joined names to the caller, then finishes. The header rows act as tabs that
 * switch back to an earlier list without clearing what was picked.
 */
package cn.melsavan.icfw.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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
import cn.melsavan.icfw.utils.DensityUtil;
import cn.melsavan.icfw.utils.ErrorPrompt;

import com.melsavan.frame.utils.ArmsUtils;
import com.melsavan.frame.utils.ContextHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class NewCarSelectActivity extends BaseActivity implements View.OnClickListener, CarBrandContract.ICarSelectAtyView {

    /**
     * Its layout params are cast to FrameLayout.LayoutParams in initView, so this view must sit
     * inside a FrameLayout.
     */
    LinearLayout linearLayout;  //车辆品牌、车系、车型的主布局
    TextView tv_brand;    //品牌显示和点击
    TextView tv_series;   //车系显示和点击
    TextView tv_product;  //车型显示和点击
    RecyclerView rv_brand;   //品牌列表
    RecyclerView rv_series;  //车系列表
    RecyclerView rv_product; //车型列表
    LinearLayout ll_brand;   //品牌
    LinearLayout ll_series;  //车系
    LinearLayout ll_product; //车型

    CommonSingleSelectRecyclerAdapter brandAdapter;   //品牌适配器
    CommonSingleSelectRecyclerAdapter seriesAdapter;  //车系适配器
    CommonSingleSelectRecyclerAdapter productAdapter; //车型适配器

    CarBrandContract.ICarSelectAtyPresenter presenter;

    //记录品牌，车系，车型

    String brandString = "";
    String seriesString = "";
    String productString = "";

    /**
     * Brand and model are joined with no separator, for example "samsung" and "SM-G9550" give
     * "samsungSM-G9550", which is the form initView compares against.
     */
    String deviceModel = Build.BRAND + Build.MODEL;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order below matters: initView finds the RecyclerViews that initAdapter binds to, and
        // initData calls the presenter and relies on the brand adapter already being attached.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_select_new);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The window takes five sixths of the screen width at full height, for example 900px on a
        // 1080px-wide screen. With right gravity it appears as a side panel anchored to the right
        // edge.
        getWindow().setLayout(dm.widthPixels * 5 / 6, WindowManager.LayoutParams.MATCH_PARENT);
        Window window = getWindow();
        window.setGravity(Gravity.RIGHT);
        // The presenter field is only assigned in setPresenter, and initData calls through it. It
        // must therefore be set by the time initData runs.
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

        View leftbutton = $(R.id.ib_back);
        if (leftbutton != null) {
            leftbutton.setVisibility(View.GONE);
        }
        setTitle("选择车辆");

        // Only this one model string gets the 24dp top margin; every other device keeps the
        // layout's own margins.
        linearLayout = (LinearLayout) this.$(R.id.linearLayout);
        // 该机型需要额外的顶部边距
        if (deviceModel.equals("samsung" + "SM-G9550")) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) linearLayout.getLayoutParams();
            layoutParams.setMargins(0, DensityUtil.dip2px(24), 0, 0);
            linearLayout.setLayoutParams(layoutParams);
        }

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
        // Every row except the first gets a 1px top offset, so each row after the first is pushed
        // down 1px and a thin gap forms between rows. Position 0 gets no offset, so there is no
        // gap above the list. The same decoration is repeated for the series and model lists.
        rv_brand.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if (parent.getChildAdapterPosition(view) != 0)
                    outRect.top = 1;
            }
        });
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        rv_series.setLayoutManager(layoutManager2);
        rv_series.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if (parent.getChildAdapterPosition(view) != 0)
                    outRect.top = 1;
            }
        });
        LinearLayoutManager layoutManager3 = new LinearLayoutManager(this);
        rv_product.setLayoutManager(layoutManager3);

        rv_product.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if (parent.getChildAdapterPosition(view) != 0)
                    outRect.top = 1;
            }
        });
    }

    private void initAdapter() {
        // All three adapters are built alike and differ only in their click listener. Each is
        // given the download URL from the app component's user service.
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
        // Only the brand list is requested at start. The series and model lists stay empty until a
        // row above them is tapped.
        presenter.loadCarBrandList("car");
    }

    /**
     * Picking a brand shows the series tab and hides the model tab, because any earlier model list
     * belongs to the old brand. The series list is then reloaded with the brand's id.
     */
    BaseQuickAdapter.OnItemClickListener lvBrandItemClick = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            ll_brand.setVisibility(View.VISIBLE);
            ll_series.setVisibility(View.VISIBLE);
            ll_product.setVisibility(View.GONE);
            brandAdapter.setCheckedPosition(position);
            // Both the name and the id are read from the adapter's item at the tapped position,
            // which comes from the CommonListData built in showCarBrandList.
            brandString = ((CommonListData) adapter.getItem(position)).getName();
            brandAdapter.notifyDataSetChanged();
            presenter.loadCarSeriesList(((CommonListData) adapter.getItem(position)).getId());
        }
    };

    /**
     * Picking a series shows the model tab and asks for the models of that series id. The list
     * itself switches in showCarSeriesList and showCarProductList once the presenter answers.
     */
    BaseQuickAdapter.OnItemClickListener lvSeriresItemClick = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            ll_brand.setVisibility(View.VISIBLE);
            ll_series.setVisibility(View.VISIBLE);
            ll_product.setVisibility(View.VISIBLE);
            seriesAdapter.setCheckedPosition(position);
            seriesString = ((CommonListData) adapter.getItem(position)).getName();
            seriesAdapter.notifyDataSetChanged();
            presenter.loadCarProductList(((CommonListData) adapter.getItem(position)).getId());
        }
    };

    /**
     * The final step returns the result instead of loading more data.
     */
    BaseQuickAdapter.OnItemClickListener lvProductItemClick = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            productAdapter.setCheckedPosition(position);
            productString = ((CommonListData) adapter.getItem(position)).getName();
            productAdapter.notifyDataSetChanged();
            Intent intent = new Intent();
            intent.putExtra("productID", ((CommonListData) adapter.getItem(position)).getId());
            // The three names are joined without separators, so brand "A", series "B" and model
            // "C" give "ABC".
            intent.putExtra("carTypeStr", brandString + seriesString + productString);
            // The caller receives result code 326 with the "productID" and "carTypeStr" extras,
            // and the panel closes straight away.
            setResult(326, intent);
            finish();
        }
    };

    /**
     * The tab rows only change which list is visible and which later tabs remain. Picked names,
     * checked rows and loaded data are kept, so going back to the brand tab and choosing the same
     * brand reloads the series list.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_brand:
                ll_brand.setVisibility(View.VISIBLE);
                ll_series.setVisibility(View.GONE);
                ll_product.setVisibility(View.GONE);
                rv_brand.setVisibility(View.VISIBLE);
                rv_series.setVisibility(View.GONE);
                rv_product.setVisibility(View.GONE);
                break;
            case R.id.ll_series:
                ll_brand.setVisibility(View.VISIBLE);
                ll_series.setVisibility(View.VISIBLE);
                ll_product.setVisibility(View.GONE);
                rv_brand.setVisibility(View.GONE);
                rv_series.setVisibility(View.VISIBLE);
                rv_product.setVisibility(View.GONE);
                break;
            case R.id.ll_product:
                ll_brand.setVisibility(View.VISIBLE);
                ll_series.setVisibility(View.VISIBLE);
                ll_product.setVisibility(View.VISIBLE);
                rv_brand.setVisibility(View.GONE);
                rv_series.setVisibility(View.GONE);
                rv_product.setVisibility(View.VISIBLE);

                break;
            default:
                break;
        }
    }

    @Override
    public void showErrorMessage(String title, String message) {
        ErrorPrompt.showErrorPrompt(title, message);
    }

    @Override
    public void showCarBrandList(List<BrandData> brandDataList) {
        rv_brand.setVisibility(View.VISIBLE);
        rv_series.setVisibility(View.GONE);
        rv_product.setVisibility(View.GONE);
        List<CommonListData> list = new ArrayList<CommonListData>();
        for (int i = 0; i < brandDataList.size(); i++) {
            CommonListData data = new CommonListData();
            data.setId(brandDataList.get(i).getId());
            // Brands take their picture from getLogo, while series and models use getImage.
            data.setImage(brandDataList.get(i).getLogo());
            data.setName(brandDataList.get(i).getName());
            list.add(data);
        }
        // The checked position is reset to -1 before new data arrives, so a row picked in an
        // earlier list is not marked in the fresh one.
        brandAdapter.setCheckedPosition(-1);
        brandAdapter.setNewData(list);
    }

    @Override
    public void showCarSeriesList(List<SeriesData> seriersDataList) {
        rv_brand.setVisibility(View.GONE);
        rv_series.setVisibility(View.VISIBLE);
        rv_product.setVisibility(View.GONE);
        List<CommonListData> list = new ArrayList<CommonListData>();
        for (int i = 0; i < seriersDataList.size(); i++) {
            CommonListData data = new CommonListData();
            data.setId(seriersDataList.get(i).getId());
            data.setImage(seriersDataList.get(i).getImage());
            data.setName(seriersDataList.get(i).getName());
            list.add(data);
        }
        // This runs each time a brand is tapped, so the previous brand's series selection is
        // dropped here.
        seriesAdapter.setCheckedPosition(-1);
        seriesAdapter.setNewData(list);
    }

    @Override
    public void showCarProductList(List<ProductData> productDataList) {
        rv_brand.setVisibility(View.GONE);
        rv_series.setVisibility(View.GONE);
        rv_product.setVisibility(View.VISIBLE);
        List<CommonListData> list = new ArrayList<CommonListData>();
        for (int i = 0; i < productDataList.size(); i++) {
            CommonListData data = new CommonListData();
            data.setId(productDataList.get(i).getId());
            data.setImage(productDataList.get(i).getImage());
            data.setName(productDataList.get(i).getName());
            list.add(data);
        }
        // This runs each time a series is tapped, which drops the checked model row from the
        // previous series.
        productAdapter.setCheckedPosition(-1);
        productAdapter.setNewData(list);
    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void cancelLoadingDialog() {

    }

    @Override
    public void setPresenter(String tag, BasePresenter presenter) {
        // The tag is ignored. A presenter of any other class would fail this cast with a
        // ClassCastException.
        this.presenter = (CarSelectAtyPresenter) presenter;
    }

    @Override
    public void showCarBrandAllSeriesList(List<CarBrandData> data) {

    }

    @Override
    public void showCarSeriesAllSeriesList(List<SeriesData> data) {

    }

    @Override
    public void showCarProductAllSeriesList(List<String> data) {

    }


}
