/*
 * Shows one product series: a header with its name, price range and image, a count of its models,
 * and a list of its products that can be sorted three ways. onCreate builds the views from the
 * SeriesData passed in the launching Intent, then posts a query for that series. A successful
 * reply is stored in mProdutSeriesResponse, and refreshView redraws the list, header and count
 * from it. Until then the header stays blank, the list is empty and the count comes from the
 * Intent. Tapping a product opens its detail screen; tapping the total label opens
 * HelpOnlineWebActivity for the series.
 */
package cn.melsavan.icfw.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.R;
import cn.melsavan.icfw.adapter.ProductExhibitionHallModelsListAdapter;
import cn.melsavan.icfw.constant.Common;
import cn.melsavan.icfw.domain.request.eCommerce.QueryProductSeriesRequest;
import cn.melsavan.icfw.domain.response.showroom.ProductData;
import cn.melsavan.icfw.domain.response.showroom.QueryProductSeriesResponse;
import cn.melsavan.icfw.domain.response.showroom.SeriesData;
import cn.melsavan.icfw.ui.RadioGroupController;
import cn.melsavan.icfw.utils.CommonUitl;
import cn.melsavan.icfw.utils.ErrorPrompt;
import cn.melsavan.icfw.utils.ToastUtil;

import com.bumptech.glide.request.RequestOptions;
import com.melsavan.commonsdk.utils.LMImageLoader;
import com.melsavan.frame.utils.ArmsUtils;
import com.melsavan.frame.utils.ContextHolder;

import http.LmkjHttpCallBack;
import http.LmkjHttpUtil;

import java.util.ArrayList;
import java.util.List;

import utils.LogUtils;

public class ProductExhibitionModelsListActivity extends  BaseActivity  implements View.OnClickListener {


    private String TAG  = ProductExhibitionModelsListActivity.class.getSimpleName();

    /**
     * Stays null until loadData parses a reply. The list, header, count and web-page handlers each
     * branch on it, so null means no data has arrived yet.
     */
    private QueryProductSeriesResponse mProdutSeriesResponse = null;
    private ListView mListView                               = null;
    private ProductExhibitionHallModelsListAdapter mAdapter  = null;

    private RadioGroupController radioGroupController;
    private TextView totleCount;
    private ContentViewController  titleContentViewController;
    private String htmlUrl;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before initViews, because every later findViewById depends on it.
        // initViews also creates the adapter that the request callback later refills.
        setContentView(R.layout.activity_product_exhibition_models_list);
        initViews();
        loadData();
    }


    /**
     * The three sort buttons and the total label share this activity's onClick. The first
     * refreshView runs before any reply, so it installs an empty adapter and takes the count from
     * the Intent.
     */
    private  void initViews(){
        TextView title_tv = ((TextView) findViewById(R.id.tv_title));
        title_tv.setText(R.string.home_function_productshow);
        findViewById(R.id.ib_back).setOnClickListener(this);
        findViewById(R.id.RadioButton_total).setOnClickListener(this);
        findViewById(R.id.RadioButton_prices).setOnClickListener(this);
        findViewById(R.id.RadioButton_sales).setOnClickListener(this);
        findViewById(R.id.productexhibitionmodelslist_tv_total).setOnClickListener(this);

        getRadioGroupController().init();
        refreshView();
    }


    /**
     * The series comes from the Intent extra keyed by the SeriesData simple class name, the same
     * key refreshSeriesCount and testListData read. The request times out after 10*1000 = 10000
     * ms.
     */
    void loadData(){
        SeriesData seriesData =  (SeriesData) getIntent().getSerializableExtra(SeriesData.class.getSimpleName());
        QueryProductSeriesRequest request = new QueryProductSeriesRequest(seriesData);
        LmkjHttpUtil.post(request, 10*1000, new LmkjHttpCallBack() {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                LogUtils.d(TAG,"onSuccess = "+s);
                // A reply containing an HTML doctype is taken as a server error page and is not
                // parsed as JSON.
                if (s.contains("<!DOCTYPE html")){
                    ToastUtil.showToast(mContext, mContext.getString(R.string.Common_service_error));
                }else {
                    mProdutSeriesResponse = ProjectionApplication.getGson().fromJson(s, QueryProductSeriesResponse.class);
                    // Only result code "100" counts as success and triggers a redraw. Any other
                    // code is shown through ErrorPrompt, although the parsed response stays
                    // stored.
                    if("100".equals(mProdutSeriesResponse.getResultCode()))
                    {
                        refreshView();
                    }else{
                        ErrorPrompt.showErrorPrompt(mProdutSeriesResponse.getResultCode(), mProdutSeriesResponse.getErrorMessage());
                    }
                }
            }

            // A network failure is only logged, so the screen keeps whatever it last showed.
            @Override
            public void onFailure(int error_no, String strMsg) {
                super.onFailure(error_no, strMsg);
                LogUtils.d(TAG,"onFailure = "+ strMsg);
            }

            @Override
            public void onFinish() {
                LogUtils.d(TAG,"onFinish");
                super.onFinish();
            }
        });
    }


    /**
     * Each of the three refreshers reads mProdutSeriesResponse on its own, so this can run before
     * or after a reply arrives.
     */
    void refreshView(){
        refreshListView();
        refreshContentView();
        refreshSeriesCount();
    }


    void refreshContentView(){
        // The header controller is built once and reused on later refreshes.
        if(titleContentViewController == null){
            titleContentViewController = new ContentViewController(findViewById(R.id.productexhibitionmodelslist_tv_brands),
                                                           findViewById(R.id.productexhibitionmodelslist_tv_price),
                                                           findViewById(R.id.contactitem_avatar));
        }
        if(mProdutSeriesResponse != null){
            SeriesData data = mProdutSeriesResponse.getProductSeries();
            // The header is only filled when the series has a name. Without one, the previous
            // header text and image are left unchanged.
            if(data != null && data.getName() != null){
                titleContentViewController.setData(data.getName(),getProductSeriesPrice(data.getLowestPrice(),data.getHighestPrice()));
                // The image path from the reply is appended to the user service's download base
                // URL.
                String url =  ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().
                        getDownloadUrl()+ data.getImage();
                titleContentViewController.setImage(url);
            }
        }
    }


    /**
     * With a reply holding a series, the count comes from that series. Otherwise it falls back to
     * the SeriesData in the Intent.
     */
    void refreshSeriesCount(){
        if(totleCount == null){
            totleCount = (TextView) findViewById(R.id.vehicle_total_tv);
        }

        SeriesData data = new SeriesData();
        if (mProdutSeriesResponse != null && mProdutSeriesResponse.getProductSeries() != null){
            data = mProdutSeriesResponse.getProductSeries();
        }else {
            data = (SeriesData) getIntent().getSerializableExtra(SeriesData.class.getSimpleName());
        }
        totleCount.setText("(共"+ data.getCount() +"款)");
    }

    /**
     * Builds the controller lazily from three rows of arrow icons. A row's index is the value
     * onClick passes to setViewState: 0 for total, 1 for sales, 2 for prices.
     */
    RadioGroupController getRadioGroupController(){
        if(radioGroupController == null){
            View view = findViewById(R.id.productexhibitionmodelslist_tv_brands);
            List<List<View>> rows      = new ArrayList<>();
            // each row holds the up/down arrow icons of one sort button
            int[][] idRows   = {
                    {R.id.icon_up_small,                R.id.icon_down_small},
                    {R.id.icon_up_sales_small,          R.id.icon_down_sales_small},
                    {R.id.icon_up_prices_small,         R.id.icon_down_prices_small}

            };

            for (int[] ids : idRows ) {
                List<View> row = new ArrayList<>();
                for (int id : ids ) {
                    row.add(findViewById(id));
                }
                rows.add(row);
            }
            // The controller is cached, so the same arrow state is shared by every click.
            radioGroupController = new RadioGroupController(rows);
        }
        return radioGroupController;
    }


    /**
     * Returns one formatted price when the first price is at least the second, otherwise a
     * "low-high" range. For example "12.5" and "20" give the two formatted values joined by "-",
     * while "20" and "12.5" give only 20 formatted. A null or unparsable price lands in the catch
     * and yields an empty string.
     */
    String getProductSeriesPrice(String price1,String price2){
        String tenThousand = "0" + mContext.getString(R.string.tenThousand);

        String priceText = "";
        try {
            double p1 = Double.valueOf(price1);
            double p2 = Double.valueOf(price2);
            if (p1 >= p2){
                priceText =  CommonUitl.priceFormatDouble(p1);
            }else {
                priceText = CommonUitl.priceFormatDouble(p1) + "-" + CommonUitl.priceFormatDouble(p2);
            }
        } catch (Exception e){
            priceText = "";
        }
        return priceText;
    }


    /**
     * The first call creates the adapter and attaches it to the list. Later calls only swap the
     * adapter's data, so sort handlers keep the same adapter.
     */
    void refreshListView(){
        if(mAdapter == null){
            mAdapter =  new ProductExhibitionHallModelsListAdapter(mContext,getProdutSeries());
            getListView().setAdapter(mAdapter);
        }else{
            mAdapter.setData(getProdutSeries());
        }
    }


    /**
     * The list and its click listener are set up once, on first access.
     */
    ListView getListView(){
        if(mListView == null){
            mListView = (ListView) findViewById(R.id.mListView);
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(mContext,ProductExhibitionModelsDetailsActivity.class);
                    // Each adapter item is cast to ProductData. Its id goes to the detail screen
                    // under the "productID" extra.
                    ProductData data =  (ProductData) mListView.getAdapter().getItem(position);
                    intent.putExtra("productID",data.getId());
                    mContext.startActivity(intent);
                }
            });
        }
        return mListView;
    }

    /**
     * Before any reply this returns testListData, an empty list. With a reply but no series it
     * returns a new empty list; otherwise it returns the series' own product list.
     */
    List<ProductData> getProdutSeries(){
        List<ProductData> list = new ArrayList<>();
        if(mProdutSeriesResponse != null){
            SeriesData data = mProdutSeriesResponse.getProductSeries();
            if(data != null){
                list =  data.getProducts();
            }
        }else{
            list = testListData();
        }
        return list;
    }



    /**
     * Serializes a request for the Intent's series and logs it as JSON. The returned list is
     * always empty.
     */
    List<ProductData> testListData(){
        List<ProductData> list  = new ArrayList<ProductData>();
        SeriesData data =  (SeriesData) getIntent().getSerializableExtra(SeriesData.class.getSimpleName());
        QueryProductSeriesRequest request = new QueryProductSeriesRequest(data);
        String  requestStr =  ProjectionApplication.getGson().toJson(request);
        LogUtils.d(TAG,"requestStr = "+ requestStr);
        return list;
    }





    /**
     * Each sort button sets its arrow row through the controller and sorts the adapter in the
     * direction setViewState returns. mAdapter already exists by then, because initViews created
     * it.
     */
    @Override
    public void onClick(View view) {
        LogUtils.d(TAG,"id = "+ view.getId());
        int id = view.getId();
        if (id == R.id.ib_back) {
            finish();

        } else if (id == R.id.productexhibitionmodelslist_tv_total) {
            showPictureAndText();

        } else if (id == R.id.RadioButton_prices) {
            boolean desc = getRadioGroupController().setViewState(2);
            mAdapter.sortByPrice(desc);

        } else if (id == R.id.RadioButton_sales) {
            boolean desc = getRadioGroupController().setViewState(1);
            mAdapter.sortBySales(desc);

        } else if (id == R.id.RadioButton_total) {
            boolean desc = getRadioGroupController().setViewState(0);
            mAdapter.sortByPl(desc);

        }
    }


    /**
     * Does nothing until a reply with a series is stored. It then passes the series name as title
     * and its static path joined to the download base as url, along with a source marker, the
     * series id and the SeriesData itself.
     */
    void showPictureAndText(){
        if (mProdutSeriesResponse != null){
            SeriesData data = mProdutSeriesResponse.getProductSeries();
            if (data != null){
                Intent intent = new Intent(mContext,HelpOnlineWebActivity.class);
                intent.putExtra("title", data.getName());
                String url =  ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().
                        getDownloadUrl() + data.getStaticPath();
                intent.putExtra("url", url);
                intent.putExtra("from", Common.PRODUCE_EXHIBITION_MODELS_LIST_ACTIVITY);
                intent.putExtra("id", data.getId());
                intent.putExtra("data",data);
                startActivity(intent);

            }
        }

    }


    /**
     * Binds the header views. It casts the given views to TextView, TextView and ImageView, so the
     * ids passed in must match those widget types.
     */
    class ContentViewController {
        private TextView  brandsTextView;
        private TextView  priceTextView;
        private ImageView imageView;

        public ContentViewController(View brandsTextView,View priceTextView,View imageView) {
            this.brandsTextView = (TextView) brandsTextView;
            this.priceTextView = (TextView) priceTextView;
            this.imageView = (ImageView) imageView;
        }
        public  void setData(String brands,String price){
            brandsTextView.setText(brands);
            priceTextView.setText(price);
        }
        /**
         * One default drawable serves as placeholder, error image and fallback for a null URL.
         */
        public void setImage(String url){
            RequestOptions options = new RequestOptions()
                    .error(R.drawable.default_car_logo)
                    .placeholder(R.drawable.default_car_logo)
                    .fallback(R.drawable.default_car_logo);
            LMImageLoader.loadImage(mContext,url,options,imageView);
        }
    }






}
