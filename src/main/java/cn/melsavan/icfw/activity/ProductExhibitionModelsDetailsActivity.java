/*
 * Shows one product's details: name, formatted price, image and a sticky-header list of parameter
 * groups. The product is fetched by the "productID" extra. On a "100" result, productData is
 * replaced and both the list and the header are refreshed. The bottom buttons pass this product on
 * to other screens: the calculator gets the whole productData, the compare screen a one-id list,
 * and the test-drive screen the id. The phone button dials the shop's mobile number.
 * TitleContentController groups the three header views, and its setImage builds the image URL from
 * the user service's download prefix.
 */
package cn.melsavan.icfw.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.R;
import cn.melsavan.icfw.adapter.ProductExhibitionModelsDetailsAdapter;
import cn.melsavan.icfw.constant.Common;
import cn.melsavan.icfw.domain.request.eCommerce.QueryProductRequest;
import cn.melsavan.icfw.domain.response.showroom.ParameterGroupData;
import cn.melsavan.icfw.domain.response.showroom.ProductData;
import cn.melsavan.icfw.domain.response.showroom.QueryProductResponse;
import cn.melsavan.icfw.utils.CommonUitl;
import cn.melsavan.icfw.utils.ErrorPrompt;
import cn.melsavan.icfw.utils.ToastUtil;

import com.bumptech.glide.request.RequestOptions;
import com.melsavan.commonsdk.utils.LMImageLoader;
import com.melsavan.commonservice.login.bean.shop.ShopData;
import com.melsavan.frame.utils.ArmsUtils;
import com.melsavan.frame.utils.ContextHolder;

import http.LmkjHttpCallBack;
import http.LmkjHttpUtil;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import utils.LogUtils;

public class ProductExhibitionModelsDetailsActivity extends BaseActivity implements View.OnClickListener {

    private String TAG = ProductExhibitionModelsDetailsActivity.class.getSimpleName();
    //车型明细
    private ProductExhibitionModelsDetailsAdapter mAdapter = null;
    //车型明细响应
    private QueryProductResponse mProdutDetailsResponse = null;

    private StickyListHeadersListView mListView = null;

    TitleContentController mTitleContent = null;
    /**
     * Starts as an empty object so that buttons pressed before the fetch completes still pass a
     * non-null product. It is replaced by the product from the response on success.
     */
    ProductData productData = new ProductData();
    String productId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_exhibition_models_details);
        // Read before loadData, because the request is built from this id.
        productId = getIntent().getStringExtra("productID");
        loadData();
        initImageViews();
    }

    //初始化View
    private void initImageViews() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.home_function_productshow);
        findViewById(R.id.ib_back).setOnClickListener(this);
        findViewById(R.id.productdetails_tv_calculate).setOnClickListener(this);
        findViewById(R.id.productdetails_tv_compare).setOnClickListener(this);
        findViewById(R.id.contactitem_tel).setOnClickListener(this);
        findViewById(R.id.contactitem_drive).setOnClickListener(this);

        // Guarded so the header views are wrapped only once.
        if (mTitleContent == null) {
            mTitleContent = new TitleContentController(
                    (ImageView) findViewById(R.id.contactitem_avatar),
                    (TextView) findViewById(R.id.productexhibitionmodelslist_tv_brands),
                    (TextView) findViewById(R.id.productexhibitionmodelslist_tv_price));

        }

    }

    //获取StickyListHeadersListView
    private StickyListHeadersListView getListView() {
        // Found lazily. mAdapter may still be null at this point, so refreshListView sets the
        // adapter again right after creating it.
        if (mListView == null) {
            mListView = (StickyListHeadersListView) findViewById(R.id.mlistView);
            mListView.setDrawingListUnderStickyHeader(true);
            mListView.setAreHeadersSticky(true);
            mListView.setAdapter(mAdapter);
            mListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
        return mListView;
    }

    //加载数据
    private void loadData() {
        //请求函数
        QueryProductRequest requestData = new QueryProductRequest();
        requestData.setProductId(productId);

        //回调响应函数
        LmkjHttpUtil.post(requestData, 10000, new LmkjHttpCallBack() {
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                // An HTML page in place of JSON is shown as a service error, and nothing is
                // parsed.
                if (content.contains("<!DOCTYPE html")) {
                    ToastUtil.showToast(mContext, mContext.getString(R.string.Common_service_error));
                } else {
                    LogUtils.d(TAG, "onSuccess = " + content);
                    // The parsed response is stored even when the result code is an error.
                    mProdutDetailsResponse = ProjectionApplication.getGson().fromJson(content, QueryProductResponse.class);
                    String resultCode = mProdutDetailsResponse.getResultCode();

                    // Only "100" counts as success; other codes go to ErrorPrompt with the
                    // server's message.
                    if ("100".equals(resultCode)) {
                        productData = mProdutDetailsResponse.getProduct();//获取到真正的 ProductData
                        refreshView();
                    } else {
                        ErrorPrompt.showErrorPrompt(mProdutDetailsResponse.getResultCode(), mProdutDetailsResponse.getErrorMessage());
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String content) {
                super.onFailure(statusCode, content);
                // Failures are only logged, so the screen keeps whatever it last showed.
                LogUtils.d(TAG, "onFailure = " + content);
            }

            @Override
            public void onFinish() {
                LogUtils.d(TAG, "onFinish");
                super.onFinish();
            }

        });
    }

    private void refreshView() {
        // Refreshes the list first and then the header, both built from the same productData.
        refreshListView();
        refreshTitleContent();
    }
    //刷新ListView
    private void refreshListView() {
        // The first successful response creates and attaches the adapter; later ones only swap in
        // new data.
        if (mAdapter == null) {
            mAdapter = new ProductExhibitionModelsDetailsAdapter(mContext, getProdutDetails());
            getListView().setAdapter(mAdapter);
        } else {
            mAdapter.setData(getProdutDetails());
        }
    }
    //刷新抬头处
    private void refreshTitleContent() {
        // Skips the header when the response carried no product.
        if (productData != null) {
            mTitleContent.setTitle(productData.getFullName());
            mTitleContent.setPrice(CommonUitl.priceFormat(productData.getPrice()));
            mTitleContent.setImage(productData.getImage());
        }
    }

    /**
     * 获取链表数据
     */
    List<ParameterGroupData> getProdutDetails() {
        List<ParameterGroupData> temp = new ArrayList<ParameterGroupData>();
        // Falls back to an empty list only when productData is null. Otherwise it returns the
        // product's own parameter-group list.
        temp = productData != null ? productData.getParameterGroups() : temp;
        return temp;
    }

    /*
   按键监听事件
    */
    @Override
    public void onClick(View v) {

        // Each button id maps to one navigation action. Unknown ids are ignored.
        switch (v.getId()) {
            case R.id.ib_back:
                finish();//点击返回按钮，结束整个活动
                break;
            case R.id.productdetails_tv_calculate:
                showVehicleCalc();
                break;
            case R.id.productdetails_tv_compare:
                showProductExhibition();
                break;
            case R.id.contactitem_drive:
                showDrive();
                break;
            case R.id.contactitem_tel:
                makeCall();
                break;
            default:
                break;
        }
    }

    /**
     * 显示车辆计算界面
     */
    void showVehicleCalc() {
        Intent intent = new Intent(mContext, VehicleCalcActivity.class);
        Bundle bundle = new Bundle();
        // The whole product is passed serialized under "productData", together with a "from"
        // marker telling the calculator which screen opened it.
        bundle.putSerializable("productData", productData);
        intent.putExtras(bundle);
        intent.putExtra("from", Common.PRODUCT_MODELS_DETAILS_ACTIVITY);
        mContext.startActivity(intent);
    }

    /**
     * 显示产品比较界面
     */
    void showProductExhibition() {
        Intent intent = new Intent(mContext, ProductExhibitionModelsCompareActivity.class);
        // The compare screen starts with only this product and reads the list from "compareList".
        ArrayList<String> productIdList = new ArrayList<String>();
        productIdList.add(productId);//将自身Id加入到产品比对列表
        intent.putStringArrayListExtra("compareList", productIdList);
        mContext.startActivity(intent);
    }

    /**
     * 预约试驾
     */
    void showDrive() {
        Intent intent = new Intent(mContext, CarTestDriveAppointmentActivity.class);
        intent.putExtra("productID", productId);
        mContext.startActivity(intent);
    }

    void makeCall() {
        // Dials only when the shop data exists and has a non-empty mobile number. ACTION_DIAL
        // opens the dialer with the number filled in rather than placing the call.
        ShopData shopData = ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getShopData();
        if (shopData != null) {
            if (!TextUtils.isEmpty(shopData.getMobile())) {
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                Uri callData = Uri.parse("tel:" + shopData.getMobile());
                callIntent.setData(callData);
                mContext.startActivity(callIntent);
            }
        }
    }

    //车型标题、价格、图片显示
    class TitleContentController {
        ImageView imageView;
        TextView titleView;
        TextView priceTextView;

        /**
         * Keeps the avatar, brand and price views that the refresh methods fill in.
         */
        TitleContentController(ImageView image, TextView titleView, TextView price) {
            this.imageView = image;
            this.titleView = titleView;
            this.priceTextView = price;
        }

        void setTitle(String title) {
            this.titleView.setText(title);
        }

        void setImage(String image) {
            // The same default car logo is used while loading, on a load error, and when the URL
            // is null.
            RequestOptions mRequestOptions = new RequestOptions()
                    .error(R.drawable.default_car_logo)
                    .placeholder(R.drawable.default_car_logo)
                    .fallback(R.drawable.default_car_logo);
            // The image field holds a relative path that is appended to the download URL prefix
            // from the user service.
            String subImageUrl = ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getDownloadUrl() + image;
            LMImageLoader.loadImage(mContext, subImageUrl,
                    mRequestOptions,
                    imageView);
        }

        void setPrice(String price) {
            // Expects text already formatted by CommonUitl.priceFormat.
            this.priceTextView.setText(price);
        }

    }//class TitleContentController
}
