/*
 * Lets the user tick products across several categories and hands the ticked list back to the
 * calling screen. onCreate measures the screen width, reads the incoming "selectedList" extra, and
 * posts a category request. Its success callback keeps the categories of type "2" and calls
 * initCommonTab, which builds the tabs, one RecyclerView page per category, and one product
 * request per category. Every page's adapter is given the same selectedList, which
 * onCheckedChanged adds to or removes from, and the confirm button returns that list as the
 * result. onTabSelect and the page listener keep the tab bar and the pager in step.
 */
package cn.melsavan.icfw.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.R;
import cn.melsavan.icfw.adapter.ProductSelectRecyclerAdapter;
import cn.melsavan.icfw.domain.ProductCategoryData;
import cn.melsavan.icfw.domain.request.carMaintain.ListProductByCategoryRequest;
import cn.melsavan.icfw.domain.request.carMaintain.ListProductCategoryRequest;
import cn.melsavan.icfw.domain.response.ListProductByCategoryResponse;
import cn.melsavan.icfw.domain.response.ListProductCategoryResponse;
import cn.melsavan.icfw.domain.response.showroom.ProductData;
import cn.melsavan.icfw.utils.ErrorPrompt;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import http.LmkjHttpCallBack;
import http.LmkjHttpUtil;

import icfw.melsavan.cn.communitylib.entity.TabEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import widget.tablayout.LMKJCommonTabLayout;

public class MaintainSelectActivity extends BaseActivity implements View.OnClickListener,OnTabSelectListener,ProductSelectRecyclerAdapter.OnCheckedChangedListener {

    private LMKJCommonTabLayout commonTabLayout;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    private ViewPager viewPager;
    private List<ProductCategoryData> tabItems = new ArrayList<>();
    private List<ProductData> selectedList = new ArrayList<>();
    /**
     * Static, so every instance shares it and each onCreate overwrites it.
     */
    public static int screenWidthPX;
    private int screenWidthDP = 0;

    /**
     * Keyed by category id so each product response can find its page's adapter; if two categories
     * share an id, the later put wins and both responses fill that one adapter.
     */
    Map<String, ProductSelectRecyclerAdapter> adapterMap = new HashMap<>();

    private List<View> mViewList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintain_select);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = getResources().getDisplayMetrics().density;
        screenWidthPX = dm.widthPixels;
        // Converts pixels to dp, rounded to the nearest whole number; for example 1080 px at
        // density 3.0 gives 360 + 0.5, truncated to 360.
        screenWidthDP = (int) (screenWidthPX / density + 0.5f);

        // The adapters built later receive this same list object, so ticks made on any page all
        // land in it.
        selectedList = (List<ProductData>) getIntent().getSerializableExtra("selectedList");
        initView();
        initData();
    }

    private void initData() {
        ListProductCategoryRequest request = new ListProductCategoryRequest();
        request.setType("2");
        LmkjHttpUtil.post(request, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                ListProductCategoryResponse response = ProjectionApplication.getGson().fromJson(result, ListProductCategoryResponse.class);
                // Only result code "100" counts as success; any other code, including null, goes
                // to ErrorPrompt.
                if (response.getResultCode() != null && "100".equals(response.getResultCode())) {
                    for (ProductCategoryData pcd : response.getProductCategorys()) {
                        // tabItems and mTabEntities grow together, so tab i, page i and
                        // tabItems[i] always refer to the same category.
                        if (pcd.getType() != null && pcd.getType().equals("2")) {
                            tabItems.add(pcd);
                            mTabEntities.add(new TabEntity(pcd.getName(), 0, 0));
                        }
                    }

                    // Tabs and pages are built only after the categories arrive; with no matching
                    // category, initCommonTab returns at once and the screen shows no tabs or
                    // pages.
                    initCommonTab(tabItems.size());
                } else {
                    ErrorPrompt.showErrorPrompt(response.getResultCode(), response.getErrorMessage());
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    private void initView() {
        TextView tvRight = (TextView) $(R.id.tv_right1);
        tvRight.setText("确认选择");
        tvRight.setOnClickListener(this);
        setLeftBack();
        setTitle("项目列表");
        commonTabLayout = (LMKJCommonTabLayout) $(R.id.lmCommonTabLayout);
        viewPager=(ViewPager) $(R.id.viewPager);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Sends back the shared list under the same key it was read from.
            case R.id.tv_right1:
                Intent intent = new Intent();
                intent.putExtra("selectedList", (Serializable)selectedList);

                setResult(RESULT_OK,intent);
                finish();
                break;
        }
    }

    @Override
    public void onTabSelect(int position) {
        viewPager.setCurrentItem(position);
    }

    @Override
    public void onTabReselect(int position) {

    }

    void initCommonTab(int tabCount) {
        // Guards the width division below against a zero tab count.
        if (tabCount == 0) {
            return;
        }
        // Integer division drops any remainder; for example 360 dp over 3 tabs gives 120 dp, and
        // over 7 tabs gives 51 dp.
        commonTabLayout.setTabWidth(screenWidthDP / tabCount);
        commonTabLayout.setTabData(mTabEntities);
        commonTabLayout.setCurrentTab(0);
        commonTabLayout.setOnTabSelectListener(this);

        initViewPager();
        // Must follow initViewPager, because the product callbacks look up adapters that
        // initViewPager puts into adapterMap.
        initProductData();
    }

    void initViewPager() {
        RecyclerView recyclerView;
        for (final ProductCategoryData item : tabItems) {
            recyclerView = new RecyclerView(this);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(OrientationHelper.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);

            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // Adds a 2 px gap below every row except the first.
                    if (parent.getChildAdapterPosition(view) != 0)
                        outRect.bottom = 2;
                }
            });

            // Starts empty and is filled when this category's product response arrives.
            final ProductSelectRecyclerAdapter adapter = new ProductSelectRecyclerAdapter(new ArrayList<ProductData>(), selectedList);
            adapterMap.put(item.getId(), adapter);
            adapter.setOnCheckedChangedListener(this);
            recyclerView.setAdapter(adapter);
            mViewList.add(recyclerView);
        }

        ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(mViewList);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(myListener);
    }

    void initProductData() {

        for (final ProductCategoryData item : tabItems) {

            ListProductByCategoryRequest category = new ListProductByCategoryRequest();
            category.setCategoryId(item.getId());
            // Asks for up to 1000 products from index 0. Each category's request is sent at once,
            // so responses may arrive in any order; each one is routed to its adapter by category
            // id.
            category.setCount("1000");
            category.setIndex("0");
            category.setFilterType("0");
            category.setOrderType("0");
            LmkjHttpUtil.post(category, new LmkjHttpCallBack() {
                @Override
                public void onSuccess(String result) {
                    super.onSuccess(result);

                    ListProductByCategoryResponse response = ProjectionApplication.getGson().fromJson(result, ListProductByCategoryResponse.class);
                    if (response.getResultCode() != null && "100".equals(response.getResultCode())) {
                        List<ProductData> pd = response.getProducts();
                        // A null or empty product list leaves the page as it was, with no rows.
                        if (pd != null && pd.size() > 0) {
                            adapterMap.get(item.getId()).setNewData(pd);
                            adapterMap.get(item.getId()).notifyDataSetChanged();
                        }

                    } else {
                        ErrorPrompt.showErrorPrompt(response.getResultCode(), response.getErrorMessage());
                    }
                }

                @Override
                public void onFailure(int errorNo, String strMsg) {
                    super.onFailure(errorNo, strMsg);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                }
            });
        }
    }

    ViewPager.OnPageChangeListener myListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        // 新的页卡被选中时调用
        @Override
        public void onPageSelected(int position) {
            // Moves the tab highlight when the user swipes pages; onTabSelect handles the other
            // direction.
            commonTabLayout.setCurrentTab(position);
        }
    };

    class ViewPagerAdapter extends PagerAdapter {

        /**
         * Holds the same list object as the activity's mViewList.
         */
        private List<View> mViewList;

        public ViewPagerAdapter(List<View> views) {
            mViewList = views;
        }

        @Override
        public int getCount() {
            return mViewList.size();
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The key object is the Integer position returned by instantiateItem, so its text is
            // parsed back into an index.
            return view == mViewList.get(Integer.parseInt(object.toString()));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(mViewList.get(position));
            // Uses the position itself as the page key that isViewFromObject checks.
            return position;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(mViewList.get(position));
        }
    }

    @Override
    public void onCheckedChanged(boolean isCheck, ProductData productData) {
        if(isCheck){
            selectedList.add(productData);
        }
        else {
            // Matches on getId() rather than object identity, so a product passed in by the caller
            // is still removed when the same product from a fresh response is unticked. Only the
            // first match is removed, and nothing changes if no id matches.
            int index = -1;
            for (int i = 0; i < selectedList.size(); i++){
                if(selectedList.get(i).getId().equals(productData.getId())){
                    index = i;
                    break;
                }
            }
            if(index > -1){
                selectedList.remove(index);
            }
        }
    }
}
