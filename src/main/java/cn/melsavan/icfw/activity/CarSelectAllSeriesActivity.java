/*
 * Lets the user choose a car, either by tapping one of their own cars loaded from the server or by
 * building a brand, series and model choice through child screens. onCreate reads the "from" and
 * "chooseType" extras, builds the views and requests the user's car list. Each of the three picker
 * rows opens a child activity for a result, and onActivityResult stores the returned name in
 * mSelectedData and clears the levels below it when a higher level changes. Both paths end in
 * jumpToNextActivity, which hands a CarData back to the caller only when "from" is 317 and always
 * finishes the screen.
 */
package cn.melsavan.icfw.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.R;
import cn.melsavan.icfw.adapter.CommonViewAdapter;
import cn.melsavan.icfw.adapter.MyCarListSingleSelectAdapter;
import cn.melsavan.icfw.car_module.mvp.model.entity.CarData;
import cn.melsavan.icfw.domain.request.carInfoEdit.ListCarRequest;
import cn.melsavan.icfw.domain.request.carInfoEdit.QueryCarInfoRequest;
import cn.melsavan.icfw.domain.response.CarBrandData;
import cn.melsavan.icfw.domain.response.ListCarResponse;
import cn.melsavan.icfw.domain.response.QueryCarInfoResponse;
import cn.melsavan.icfw.utils.ErrorPrompt;
import cn.melsavan.icfw.utils.FunctionExtendMenuItemClickListener;
import cn.melsavan.icfw.utils.ToastUtil;

import com.melsavan.frame.utils.ArmsUtils;
import com.google.gson.JsonSyntaxException;

import http.LmkjHttpCallBack;
import http.LmkjHttpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import utils.LogUtils;

public class CarSelectAllSeriesActivity extends BaseActivity {
    private String TAG = CarSelectAllSeriesActivity.class.getSimpleName();

    /**
     * Shown when chooseType is 2 or any value other than 3; its click handler sends back a CarData
     * built from the three picked names.
     */
    TextView selectButton=null;

    /**
     * Sent as the user id of the ListCarRequest in loadDataMyCar.
     */
    private String currentUserId="";

    private String carSerial;

    /**
     * Holds the brand, series and type picked through the child screens; getDataList reads the
     * names for display and checkImput validates them.
     */
    private SelectedData mSelectedData =new SelectedData();
    LinearLayout select_mine_lv=null;
    LinearLayout select_all_lv=null;
    LinearLayout select_mine_item=null;
    private CommonViewAdapter listAdapter;
    private ListView listView;

    /**
     * Value of the "from" extra; only 317 makes jumpToNextActivity set a result for the caller.
     */
    private int jumpToActivityID;
    /**
     * Sent back as "carSelectType": 1 when a car was tapped in the user's own list, 2 when it was
     * built from the three pickers.
     */
    private int carSelectType=0;

    /**
     * Value of the "chooseType" extra, 0 when the intent has no extras; refreshMineView uses it to
     * decide which sections and buttons are visible.
     */
    private int chooseType=0;

    private ListView carListView;

    private MyCarListSingleSelectAdapter carAdapter;
    /**
     * loadDataMyCar replaces this reference with the server list, so the item click listener
     * always indexes the list the adapter currently shows.
     */
    private List<CarData> mCarList = new ArrayList<CarData>();



    class SelectedData{

        /**
         * Only name is set outside init; id and selectIndex are only reset.
         */
        class CommonData{
            public String id = null;
            public String name = "";
            public int selectIndex;
            /**
             * An empty name marks the level as unselected, so checkImput rejects it and its row
             * shows no value.
             */
            void init(){
                id = null;
                name = "";
                selectIndex = 0;
            }
        }
        public CommonData brandData = new CommonData();
        public CommonData seriesData = new CommonData();
        public CommonData productData = new CommonData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_car_select);


        currentUserId= ArmsUtils.obtainAppComponentFromContext(mContext).userService().getUserId();
        // The dialog is stored in the inherited mProgDialog field and dismissed in onDestroy.
        mProgDialog=new ProgressDialog(this);
        mProgDialog.setMessage(getString(R.string.Common_service_loading));
        mProgDialog.setCancelable(false);
        mProgDialog.cancel();
        // Must run before initView, because refreshMineView reads chooseType.
        initFromActivity();
        initView();

        // The adapter must exist before loadDataMyCar, because its success callback calls
        // carAdapter.setData.
        initMyCarListView();
        if(2==chooseType){

        }else if(2==chooseType){

        }else{
            // Runs for every chooseType other than 2, so the manual-only mode does not fetch the
            // user's cars.
            loadDataMyCar();
        }
    }
    private void initFromActivity(){
        // Without extras, jumpToActivityID and chooseType stay 0, so no result is ever set and the
        // default layout is used.
        if (getIntent().getExtras() == null) {
            return;
        }
        jumpToActivityID=getIntent().getExtras().getInt("from");
        chooseType=getIntent().getExtras().getInt("chooseType");
    }
    void initView(){

        initTitleView();
        // Must come before refreshMineView, which sets selectButton's visibility and would
        // otherwise dereference a null field.
        initAppointmentButton();

        refreshMineView();

        refreshListView();
    }


    void initAppointmentButton() {
        selectButton = (TextView) findViewById(R.id.selectButton);
        selectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkImput toasts the first missing level and returns false, so nothing is sent
                // until brand, series and type are all filled.
                if(checkImput()) {
                    carSelectType=2;
                    // This CarData carries only the three names and no id, unlike the server
                    // record used when a car is tapped in the own list.
                    CarData carData = new CarData();
                    carData.setBrand(mSelectedData.brandData.name);
                    carData.setSeries(mSelectedData.seriesData.name);
                    carData.setType(mSelectedData.productData.name);
                    jumpToNextActivity(carData);
                }
            }
        });
    }

    void initTitleView(){

        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        findViewById(R.id.ib_back).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CarSelectAllSeriesActivity.this.finish();
            }
        });
        tvTitle.setText(mContext.getString(R.string.carSelect));
        tvTitle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CarSelectAllSeriesActivity.this.finish();
            }
        });

    }

    private void refreshMineView(){

        select_all_lv=(LinearLayout)findViewById(R.id.select_all_lv);
        select_mine_lv=(LinearLayout)findViewById(R.id.select_mine_lv);

        if(2==chooseType){
            select_mine_lv.setVisibility(View.GONE);
            select_all_lv.setVisibility(View.VISIBLE);
            selectButton.setVisibility(View.VISIBLE);
        }else if(3==chooseType){
            select_mine_lv.setVisibility(View.VISIBLE);
            select_all_lv.setVisibility(View.GONE);
            selectButton.setVisibility(View.GONE);
        }else{
            select_mine_lv.setVisibility(View.VISIBLE);
            select_mine_lv.setVisibility(View.VISIBLE);
            selectButton.setVisibility(View.VISIBLE);
        }
    }

    void refreshListView(){


        ArrayList<Map<String, Object>> dataList = getDataList();


        // The first call creates the adapter and measures the list height. Later calls only swap
        // in new data, because the row count stays at three.
        if(listAdapter==null){
            // The itemId passed here is handed to doCarTypeSelected, which maps 0, 1 and 2 to the
            // brand, series and type pickers.
            FunctionExtendMenuItemClickListener listener=new FunctionExtendMenuItemClickListener() {
                @Override
                public void onClick(int itemId, View v) {
                    LogUtils.d(TAG,"itemId = "+itemId);
                    doCarTypeSelected(itemId);
                }
            };

            listAdapter=new CommonViewAdapter(CarSelectAllSeriesActivity.this,dataList
                    ,R.layout.vechile_calc_list_item,listener);
            listView = (ListView) findViewById(R.id.carSelectListView);
            listView.setAdapter(listAdapter);
            // Fixes the list height to the sum of its rows, so all three rows are laid out at full
            // size.
            getTotalHeightofListView(listView);
        } else{
            listAdapter.refresh(dataList);
        }
    }

    /**
     * Index values other than 0, 1 and 2 are ignored.
     */
    void doCarTypeSelected(int index){
        switch (index){
            case 0:
                showBrandDialog();
                break;
            case 1:
                showSeriesDataDialog();
                break;
            case 2:
                showProductDataDialog();
                break;
        }
    }


    /**
     * Builds one row per level with keys "title", "value" and "id"; for example, after only a
     * brand is chosen, the rows hold that brand name, "" and "".
     */
    ArrayList<Map<String, Object>> getDataList() {
        ArrayList<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>();
        String[] titles = new String[]{mContext.getString(R.string.brand),
                mContext.getString(R.string.carSeries),
                mContext.getString(R.string.carType)
        };
        String[] values = new String[]{mSelectedData.brandData.name,mSelectedData.seriesData.name,mSelectedData.productData.name };

        for (int i = 0; i < titles.length; i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("title", titles[i]);
            map.put("value", values[i]);
            map.put("id", i);
            dataList.add(map);
        }

        return dataList;
    }

    /**
     * For "from" 317 the car and carSelectType are bundled under result code 321 before finishing;
     * for any other value the screen just closes.
     */
    void jumpToNextActivity(CarData carData)   {
         if(jumpToActivityID==317){
            Intent data = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("carInfo", carData);
            bundle.putInt("carSelectType",carSelectType);
            data.putExtras(bundle);

            setResult(321, data);
            finish();
        }

        CarSelectAllSeriesActivity.this.finish();
    }

    /**
     * The result comes back in onActivityResult under BrandListRequest as a CarBrandData extra.
     */
    void showBrandDialog(){


        Intent intent = new Intent(mContext,CarBrandListActivity.class);
        intent.putExtra("from", CarCategorySelectActivity.BrandListRequest);
        startActivityForResult(intent, CarCategorySelectActivity.BrandListRequest);
    }

    void showSeriesDataDialog(){
        // A series can only be picked after a brand, because its name is sent as "brandName" to
        // scope the list.
        if (TextUtils.isEmpty(mSelectedData.brandData.name)) {
            Toast.makeText(mContext, mContext.getString(R.string.pleaseChooseBrand), Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(mContext,CarCategorySelectActivity.class);
        intent.putExtra("from", CarCategorySelectActivity.SeriesListRequest);
        intent.putExtra("brandName", mSelectedData.brandData.name);

 
        startActivityForResult(intent, CarCategorySelectActivity.SeriesListRequest);
    }

    void showProductDataDialog(){
        // The model picker needs both a brand and a series, checked in that order, and sends both
        // names to scope its list.
        if (TextUtils.isEmpty(mSelectedData.brandData.name)) {
            Toast.makeText(mContext, mContext.getString(R.string.pleaseChooseBrand), Toast.LENGTH_SHORT).show();
            return;
        }
        if(TextUtils.isEmpty(mSelectedData.seriesData.name)){
            Toast.makeText(mContext, mContext.getString(R.string.pleaseChooseSeries), Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(mContext,CarCategorySelectActivity.class);
        intent.putExtra("from", CarCategorySelectActivity.CarModelListRequest);


        intent.putExtra("brandName",  mSelectedData.brandData.name);
        intent.putExtra("serialName",  mSelectedData.seriesData.name);

        startActivityForResult(intent, CarCategorySelectActivity.CarModelListRequest);
    }


    /**
     * Checks brand, then series, then type, stopping at the first one that is null or empty and
     * toasting its warning; returns true only when all three have text.
     */
    public  boolean checkImput(){
        boolean isAllSuccess = true;

        if((mSelectedData.brandData.name!=null) && !mSelectedData.brandData.name.isEmpty()){

        }else{
            isAllSuccess=false;
            ToastUtil.showToast(mContext, mContext.getString(R.string.car_brand_null_warning));
            return isAllSuccess;
        }

        if((mSelectedData.seriesData.name!=null)&& !mSelectedData.seriesData.name.isEmpty()){

        }else{
            isAllSuccess=false;
            ToastUtil.showToast(mContext, mContext.getString(R.string.car_series_null_warning));
            return isAllSuccess;
        }

        if((mSelectedData.productData.name!=null)&& !mSelectedData.productData.name.isEmpty()){

        }else{
            isAllSuccess=false;
            ToastUtil.showToast(mContext, mContext.getString(R.string.car_type_null_warning));
            return isAllSuccess;
        }
        return isAllSuccess;

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result without an Intent is ignored before the request code is checked, so a child
        // closed without data changes nothing.
        if (data == null) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case CarCategorySelectActivity.BrandListRequest:
                // Result code 1 is the only success code handled for each of the three pickers.
                if (resultCode == 1) {
                    CarBrandData carBrand = (CarBrandData) data.getSerializableExtra("carBrand");

                    String  brandName = mSelectedData.brandData.name;
                    // Only reset series and type when a different brand was picked
                    if(!TextUtils.equals(carBrand.getBrandName(), brandName)){

                        // For example, changing the brand from A to B sets the brand to B and
                        // blanks the series and type, so the user must pick them again for the new
                        // brand.
                        mSelectedData.brandData.name = carBrand.getBrandName();
                        mSelectedData.seriesData.init();
                        mSelectedData.productData.init();
                    }
                    refreshListView();
                }
                break;
            case CarCategorySelectActivity.SeriesListRequest:
                if (resultCode == 1) {
                    String serisalName = data.getStringExtra("carSerial");

                    // A different series invalidates the chosen type, so the type is cleared;
                    // choosing the same series again keeps it.
                    if(!serisalName.equals(mSelectedData.seriesData.name)){
                        mSelectedData.seriesData.name = serisalName;
                        mSelectedData.productData.init();
                    }else{
                        mSelectedData.seriesData.name = serisalName;
                    }

                    refreshListView();
                }
                break;

            case CarCategorySelectActivity.CarModelListRequest:
                if (resultCode == 1) {
                    // The model is stored as returned, with no comparison, and the brand and
                    // series are left unchanged.
                    mSelectedData.productData.name  = data.getStringExtra("carModel");

                    refreshListView();
                }
                break;
        }
    }


    private void initMyCarListView(){
        carListView=(ListView)findViewById(R.id.myCarList);
        carAdapter=new MyCarListSingleSelectAdapter(mContext,mCarList);
        carListView.setAdapter(carAdapter);
        carListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                LogUtils.e("SDFGH","/"+i);
                // Set before the request, so the result sent back marks the car as taken from the
                // user's own list.
                carSelectType=1;
                // The position i indexes mCarList, which is the same list last passed to
                // carAdapter.setData.
                getCarData(mCarList.get(i).getId());
            }
        });
    }
    private void getCarData(String carId){
        QueryCarInfoRequest request=new QueryCarInfoRequest();
        request.setCarId(carId);
        // The same fixed type "1" is sent for every lookup.
        request.setType("1");
        LmkjHttpUtil.post(request,20000,new LmkjHttpCallBack(){
            @Override
            public void onPreStart() {
                super.onPreStart();
            }

            @Override
            public void onSuccess(String responseString) {
                super.onSuccess(responseString);
                try {
                    QueryCarInfoResponse response=ProjectionApplication.getGson().fromJson(responseString,QueryCarInfoResponse.class);
                    if(null != response && response.getResultCode() != null) {
                        // Result code "100" is success; the server's full car record is returned
                        // to the caller instead of the list entry.
                        if ("100".equals(response.getResultCode())) {
                            jumpToNextActivity(response.getCar());

                        } else {
                            // Any other code goes to ErrorPrompt with the server's code and
                            // message.
                            ErrorPrompt.showErrorPrompt(response.getResultCode(),response.getErrorMessage());

                        }
                    }else{
                        // A null body or a missing result code gets the generic service error
                        // toast; a JSON syntax error is only printed.
                        ToastUtil.showToast(mContext, getString(R.string.Common_service_error));
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorCode, String responseString) {
                super.onFailure(errorCode, responseString);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    private void loadDataMyCar(){
        ListCarRequest request=new ListCarRequest();
        request.setUserId(currentUserId);
        LmkjHttpUtil.post(request,10000,new LmkjHttpCallBack(){
            @Override
            public void onPreStart() {
                super.onPreStart();
            }

            @Override
            public void onFailure(int errorCode, String responseString) {
                super.onFailure(errorCode, responseString);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onSuccess(String responseString) {
                super.onSuccess(responseString);
                // An HTML page in place of JSON is treated as a service error before parsing.
                if(responseString.contains("<!DOCTYPE html")){
                    ToastUtil.showToast(mContext, mContext.getString(R.string.Common_service_error));
                    return;
                }
                LogUtils.d(TAG, "onSuccess = " + responseString);
                ListCarResponse carResponse;
                try {
                    // A parse failure becomes null, so it takes the same error toast path as an
                    // empty body.
                    carResponse=ProjectionApplication.getGson().fromJson(responseString,ListCarResponse.class);
                } catch (JsonSyntaxException e) {
                    carResponse=null;
                }
                if(carResponse==null){
                    ToastUtil.showToast(mContext, mContext.getString(R.string.Common_service_error));
                    return;
                }
                if("100".equals(carResponse.getResultCode())) {

                    List<CarData> Car = carResponse.getOwnCars();

                    // The old entries are cleared first, so a null getOwnCars leaves an empty list
                    // rather than the previous cars.
                    mCarList.clear();
                    if(Car!=null){
                        mCarList=Car;
                    }
                    carAdapter.setData(mCarList);
                    // The row count may have changed, so the list height is measured again.
                    getTotalHeightofListView(carListView);
                }else {
                    ErrorPrompt.showErrorPrompt(carResponse.getResultCode(),carResponse.getErrorMessage());
                }
            }
        });
    }
    /**
     * Sets the list height to the measured height of every row plus one divider between each pair.
     * For example, 3 rows of 100 px with 2 px dividers give 300 + 2 × 2 = 304; Math.max keeps an
     * empty adapter at height 0.
     */
    public void getTotalHeightofListView(ListView listView) {
        ListAdapter mAdapter = listView.getAdapter();
        if (mAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < mAdapter.getCount(); i++) {
            // Each row is inflated fresh (convertView is null) and measured with no size limit, so
            // it reports its natural height.
            View mView = mAdapter.getView(i, null, listView);
            mView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            mView.measure(View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                    .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            totalHeight += mView.getMeasuredHeight();
            LogUtils.w("HEIGHT" + i, String.valueOf(totalHeight));
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight
                + (listView.getDividerHeight() * Math.max(0, mAdapter.getCount() - 1));

        listView.setLayoutParams(params);

        listView.requestLayout();
    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed before the window is torn down.
        if (mProgDialog != null) {
            mProgDialog.dismiss();
        }
        super.onDestroy();
    }
}
