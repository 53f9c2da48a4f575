/*
 * Lets the user pick a car and then hands that choice to whichever screen opened this one, based
 * on the integer "from" extra. There are two ways to pick. One is a brand → series → model
 * cascade, built from a brand list fetched from the server and edited through single-choice
 * dialogs. The other is a tap on one of the user's own cars, fetched in a second request. Both
 * paths end in jumpToNextActivity(Intent), which starts the next screen or returns a result
 * depending on jumpToActivityID. The cascade's state lives in mSelectedData, and any change at one
 * level clears the levels below it.
 */
package cn.melsavan.icfw.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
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
import cn.melsavan.icfw.constant.Common;
import cn.melsavan.icfw.dialog.SingleCheckDialog;
import cn.melsavan.icfw.domain.request.carInfoEdit.ListBrandRequest;
import cn.melsavan.icfw.domain.request.carInfoEdit.ListCarRequest;
import cn.melsavan.icfw.domain.response.ListCarResponse;
import cn.melsavan.icfw.domain.response.showroom.BrandData;
import cn.melsavan.icfw.domain.response.showroom.ListBrandResponse;
import cn.melsavan.icfw.domain.response.showroom.ProductData;
import cn.melsavan.icfw.domain.response.showroom.SeriesData;
import cn.melsavan.icfw.utils.ErrorPrompt;
import cn.melsavan.icfw.utils.FunctionExtendMenuItemClickListener;
import cn.melsavan.icfw.utils.ToastUtil;

import com.melsavan.frame.utils.ArmsUtils;
import com.google.gson.Gson;

import http.LmkjHttpCallBack;
import http.LmkjHttpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import utils.JSWebUtil;
import utils.LogUtils;

/**
 * Screen for choosing a car by brand/series/model or from the user's own car list, then routing
 * the choice onward.
 */
public class CarSelectActivity extends BaseActivity {
    /**
     * Source-screen code read from the "from" extra. Every routing switch branches on it, and
     * unknown values just close the screen.
     */
    private int jumpToActivityID;
    private ListView listView;
    private CommonViewAdapter listAdapter;
    private String TAG = CarSelectActivity.class.getSimpleName();

    /**
     * Brand tree from the server; each brand holds its series and each series its products. It
     * stays null until loadData succeeds, so every dialog checks it first.
     */
    List<BrandData> mBrands = null;

    TextView selectButton = null;
    /**
     * Filled in onCreate from the app component's user service and sent with both list requests.
     */
    private String currentUserId = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order of the calls below matters. initFromActivity must run before initView because
        // refreshMineView reads chooseType. initView must run before loadData because the brand
        // callback uses listAdapter, which refreshListView creates. initMyCarListView must run
        // before loadDataMyCar because that callback uses carAdapter.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_car_select);

        currentUserId =  ArmsUtils.obtainAppComponentFromContext(mContext).userService().getUserId();

        // Non-cancelable progress dialog, shown while the brand list loads and cancelled in that
        // request's onFinish.
        mProgDialog = new ProgressDialog(this);
        mProgDialog.setMessage(getString(R.string.Common_service_loading));
        mProgDialog.setCancelable(false);
        mProgDialog.cancel();
        initFromActivity();
        initView();

        initMyCarListView();
        // The user's own cars are requested only when chooseType is not 2, the mode in which that
        // list is hidden anyway.
        if(2 != chooseType&&2 != chooseType) {
            loadDataMyCar();
        }


        loadData();
    }

    /**
     * Reads "from" and "chooseType" only when the intent has extras. Otherwise both stay 0, which
     * routes to the default branch and shows both sections.
     */
    private void initFromActivity() {
        if(getIntent().getExtras() != null) {
            this.jumpToActivityID = getIntent().getExtras().getInt("from");
            this.chooseType = getIntent().getExtras().getInt("chooseType");
        }
    }

    void initView() {
        initTitleView();
        initAppointmentButton();
        refreshMineView();
        refreshListView();
    }

    /**
     * The confirm button is used only for the cascade path. It sets carSelectType to 2 so routing
     * sends the model's productID rather than a carId, and it passes a null Intent.
     */
    void initAppointmentButton() {
        selectButton = (TextView) findViewById(R.id.selectButton);
        selectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkImput shows a toast and blocks the jump until brand, series and model all
                // have names.
                if(checkImput()) {
                    carSelectType = 2;
                    jumpToNextActivity(null);
                }
            }
        });
    }

    /**
     * The back button and the title text both just close the screen without returning a result.
     */
    void initTitleView() {
        TextView titleText = (TextView) findViewById(R.id.tv_title);
        findViewById(R.id.ib_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleText.setText(mContext.getString(R.string.carSelect));
        titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /**
     * Holds the current cascade choice. Each level keeps the chosen id, its display name, and its
     * index into the matching list: mBrands, the brand's series, or the series' products.
     */
    class SelectedData {
        /**
         * One level of the choice. A null id means nothing is chosen yet at that level.
         */
        class CommonData {
            public String id = null;
            public String name = "";
            public int selectIndex;
            /**
             * Clears a level back to unselected. The empty name makes checkImput reject it, and
             * index 0 makes the next dialog preselect the first entry.
             */
            void init() {
                id = null;
                name = "";
                selectIndex = 0;
            }
        }

        public CommonData brandData = new CommonData();
        public CommonData seriesData = new CommonData();
        public CommonData productData = new CommonData();
    }
    private SelectedData mSelectedData = new SelectedData();

    LinearLayout select_mine_lv = null;
    LinearLayout select_all_lv = null;
    LinearLayout select_mine_item = null;
    /**
     * 1 means a personal car was tapped and a carId is sent; 2 means a model was picked through
     * the button and a productID is sent. Routing for 313, 314 and 326 reads it.
     */
    private int carSelectType = 0;
    private int chooseType = 0;//2：只选车型 3：只选个人车辆
    /**
     * Shows or hides the personal-car list, the full cascade and the confirm button depending on
     * chooseType. selectButton must already be bound, so initAppointmentButton runs first.
     */
    private void refreshMineView() {
        select_all_lv = (LinearLayout) this.findViewById(R.id.select_all_lv);
        select_mine_lv = (LinearLayout) this.findViewById(R.id.select_mine_lv);
        if(2 == chooseType) {
            select_mine_lv.setVisibility(View.GONE);
            select_all_lv.setVisibility(View.VISIBLE);
            selectButton.setVisibility(View.VISIBLE);
        }else if(3 == chooseType)
        {
            select_mine_lv.setVisibility(View.VISIBLE);
            select_all_lv.setVisibility(View.GONE);
            selectButton.setVisibility(View.GONE);
        }else {
            select_mine_lv.setVisibility(View.VISIBLE);
            select_mine_lv.setVisibility(View.VISIBLE);
            selectButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fetches the brand tree for the current user, passing 10000 as the request's timeout
     * argument, and shows the progress dialog from start until the request finishes.
     */
    void loadData() {
        ListBrandRequest commonRequest = new ListBrandRequest();
        commonRequest.setUserId(currentUserId);
        LmkjHttpUtil.post(commonRequest, 10000, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();

                if (mProgDialog != null
                        && !mProgDialog.isShowing()) {
                    mProgDialog.show();
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                LogUtils.d(TAG, "onFailure = " + strMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (mProgDialog != null
                        && mProgDialog.isShowing()) {
                    mProgDialog.cancel();
                }
            }

            @Override
            public void onSuccess(String str) {
                super.onSuccess(str);
                // A body containing an HTML doctype is treated as a server error page rather than
                // JSON, so only a toast is shown and nothing is parsed.
                if((str.contains("<!DOCTYPE html"))) {
                    ToastUtil.showToast(mContext, mContext.getString(R.string.Common_service_error)) ;
                    return;
                }

                LogUtils.d(TAG, "onSuccess = " + str);
                Gson gson = ProjectionApplication.getGson();
                ListBrandResponse response = gson.fromJson(str, ListBrandResponse.class);
                // Result code "100" is the success case; any other code goes to ErrorPrompt with
                // the server's message.
                if ("100".equals(response.getResultCode())) {
                    mBrands = response.getBrands();


                    // Fires the list's item listener with itemId -1 so the first brand becomes the
                    // default choice and the rows redraw. The row view built for position 0 is
                    // only there to fill the listener's View argument.
                    listAdapter.getListener().onClick(-1, listAdapter.getView(0, null, null));
                } else {
                    ErrorPrompt.showErrorPrompt(response.getResultCode(),response.getErrorMessage());
                }
            }
        });
    }



    /**
     * Builds the three rows (brand, series, model) in that fixed order, each with its title, the
     * current chosen name, and id 0, 1 or 2. Those ids are the indices doCarTypeSelected switches
     * on.
     */
    ArrayList<Map<String, Object>> getDataList() {
        ArrayList<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>();
        String[] title = {mContext.getString(R.string.brand), mContext.getString(R.string.carSeries), mContext.getString(R.string.carType)};
        String[] value = {mSelectedData.brandData.name, mSelectedData.seriesData.name, mSelectedData.productData.name};
        for(int i = 0; i < title.length ; ++ i) {
            Map<String, Object> dataMap = new HashMap<String, Object>();
            dataMap.put("title", title[i]);
            dataMap.put("value", value[i]);
            dataMap.put("id", i);
            dataList.add(dataMap);
        }

        return dataList;
    }

    /**
     * Creates the adapter, list and listener on the first call. Later calls only push fresh row
     * data, so the listener built here is created once and reused.
     */
    void refreshListView() {
        ArrayList<Map<String, Object>> list = getDataList();
        if (listAdapter == null) {
            FunctionExtendMenuItemClickListener selectListener = new FunctionExtendMenuItemClickListener() {
                @Override
                public void onClick(int itemId, View v) {
                    LogUtils.d(TAG, "itemId = " + itemId);
                    // -1 is the internal "apply default brand" signal from loadData; every other
                    // id is a row tap.
                    if(itemId == -1) {
                        if(mBrands != null && mBrands.size() > 0) {
                            // When no brand is chosen yet, the first brand's id and name are
                            // taken.
                            if(mSelectedData.brandData.id == null) {
                                BrandData brandData = mBrands.get(0);
                                mSelectedData.brandData.id = brandData.getId();
                                mSelectedData.brandData.name = brandData.getName();
                            }
                            String[] brandNames = new String[mBrands.size()];
                            {
                                int i = 0;
                                // Finds the position of the chosen brand id in mBrands, so
                                // selectIndex lines up with that id.
                                for(BrandData brandData: mBrands) {
                                    brandNames[i] = brandData.getName();
                                    if(mSelectedData.brandData.id.equals(brandData.getId())) {
                                        mSelectedData.brandData.selectIndex = i;
                                    }
                                    ++ i;
                                }
                            }

                            if(mBrands != null && mBrands.size() > 0) {
                                mSelectedData.brandData.selectIndex = 0;
                            }
                            // Commits the brand at selectIndex, clears series and model because
                            // they belonged to the old brand, and redraws the rows so they show
                            // the new names.
                            BrandData brandData = mBrands.get(mSelectedData.brandData.selectIndex);
                            mSelectedData.brandData.id = brandData.getId();
                            mSelectedData.brandData.name = brandData.getName();
                            mSelectedData.seriesData.init();
                            mSelectedData.productData.init();
                            refreshListView();
                        }
                    } else {
                        doCarTypeSelected(itemId);
                    }

                }
            };


            listAdapter = new CommonViewAdapter(this, list, R.layout.vechile_calc_list_item, selectListener);

            listView = (ListView) findViewById(R.id.carSelectListView);
            listView.setAdapter(listAdapter);
            // Sizes the list to fit all three rows once it has its adapter.
            getTotalHeightofListView(listView);
        } else {
            listAdapter.refresh(list);
        }
    }

    /**
     * 0, 1 and 2 match the row ids from getDataList and open the brand, series and model dialogs;
     * any other value is ignored.
     */
    void doCarTypeSelected(int index) {
        switch (index) {
            case 0:
                showBrandDialog();
                break;
            case 1:
                showSeriesDataDialog();
                break;
            case 2:
                showProductDataDialog();
                break;
            default:
                break;
        }
    }
    /**
     * Lists every brand name in the same order as mBrands, so the dialog's index maps straight
     * back into mBrands.
     */
    void showBrandDialog() {
        if(mBrands != null && mBrands.size() > 0) {
            if(mSelectedData.brandData.id == null) {
                BrandData brandData = mBrands.get(0);
            }
            String[] brandNames = new String[mBrands.size()];
            {
                int i = 0;
                for(BrandData brandData: mBrands) {
                    brandNames[i++] = brandData.getName();
                }
            }

            SingleCheckDialog dialog = new SingleCheckDialog();
            dialog.setTitle(getString(R.string.pleaseChoose));
            dialog.setItems(brandNames);
            // Preselects the brand currently held in selectIndex.
            dialog.setChecked(mSelectedData.brandData.selectIndex);
            dialog.setCheckedListener(new SingleCheckDialog.CheckedListener() {
                                          @Override
                                          public void onSelect(int which) {
                                              int tmp = which;
                                              if(mBrands != null && mBrands.size() > 0) {
                                                  // A new brand changes the tree below it, so the
                                                  // chosen series and model are cleared before the
                                                  // rows are redrawn.
                                                  mSelectedData.brandData.selectIndex = tmp;
                                              }
                                              BrandData brandData = mBrands.get(mSelectedData.brandData.selectIndex);
                                              mSelectedData.brandData.id = brandData.getId();
                                              mSelectedData.brandData.name = brandData.getName();
                                              mSelectedData.seriesData.init();
                                              mSelectedData.productData.init();
                                              refreshListView();
                                          }
                                      }
            );
            dialog.show(getSupportFragmentManager(), "changeBrand");
        }
        else {
            // Shown when the brand list has not loaded or came back empty.
            ToastUtil.showToast(mContext, mContext.getString(R.string.Brand_list_null_waring));
        }
    }

    /**
     * Needs a chosen brand. It lists that brand's series in order and stores the picked index, id
     * and name. The model level is cleared because models depend on the series.
     */
    void showSeriesDataDialog() {
        if(mBrands != null && mBrands.size() > 0) {
            if(mSelectedData.brandData.id == null) {
                Toast.makeText(mContext, mContext.getString(R.string.pleaseChooseBrand), Toast.LENGTH_SHORT).show();
            }
            else {
                // Reads the series through the brand's selectIndex, not its id, so the index must
                // stay in step with mBrands.
                BrandData brandData = mBrands.get(mSelectedData.brandData.selectIndex);
                List<SeriesData> seriesDataList = brandData.getSeries();
                String[] series = new String[seriesDataList.size()];
                int i = 0;
                for(SeriesData data: seriesDataList) {
                    series[i++] = data.getName();
                }
                SingleCheckDialog dialog = new SingleCheckDialog();
                dialog.setTitle(getString(R.string.pleaseChoose));
                dialog.setItems(series);
                dialog.setChecked(mSelectedData.seriesData.selectIndex);
                dialog.setCheckedListener(new SingleCheckDialog.CheckedListener() {
                                          @Override
                                          public void onSelect(int which) {
                                              if(mBrands != null && mBrands.size() > 0) {
                                                  mSelectedData.seriesData.selectIndex = which;
                                              }

                                              BrandData brandData = mBrands.get(mSelectedData.brandData.selectIndex);
                                              SeriesData data = brandData.getSeries().get(mSelectedData.seriesData.selectIndex);
                                              mSelectedData.seriesData.id = data.getId();
                                              mSelectedData.seriesData.name = data.getName();
                                              mSelectedData.productData.init();
                                              refreshListView();
                                          }
                                      }
                );
                dialog.show(getSupportFragmentManager(), "changeSeries");
            }
        }
        else {
            ToastUtil.showToast(mContext, mContext.getString(R.string.Series_list_null_waring));
        }

    }

    /**
     * Needs both a brand and a series. It lists the series' products by full name and stores the
     * pick. When the product list is null or empty, no dialog opens and no message is shown.
     */
    void showProductDataDialog() {
        if(mBrands != null && mBrands.size() > 0) {
            if(mSelectedData.brandData.id == null) {
                Toast.makeText(mContext, mContext.getString(R.string.pleaseChooseBrand), Toast.LENGTH_SHORT).show();
            }
            else if(mSelectedData.seriesData.id == null) {
                Toast.makeText(mContext, mContext.getString(R.string.pleaseChooseSeries), Toast.LENGTH_SHORT).show();
            }
            else {
                BrandData brandData = mBrands.get(mSelectedData.brandData.selectIndex);
                SeriesData seriesData = brandData.getSeries().get(mSelectedData.seriesData.selectIndex);
                List<ProductData> dataList = seriesData.getProducts();
                if(dataList != null && dataList.size() > 0) {
                    if(mSelectedData.productData.id == null) {
                        ProductData data = dataList.get(0);
                    }
                    String[] productName = new String[dataList.size()];
                    {
                        int i = 0;
                        for(ProductData data: dataList) {
                            // Full names are both shown in the dialog and stored as the model
                            // name, so the 317 routing compares against the full name.
                            productName[i++] = data.getFullName();
                        }
                    }
                    SingleCheckDialog dialog = new SingleCheckDialog();
                    dialog.setTitle(getString(R.string.pleaseChoose));
                    dialog.setItems(productName);
                    dialog.setChecked(mSelectedData.productData.selectIndex);
                    dialog.setCheckedListener(new SingleCheckDialog.CheckedListener() {
                                            @Override
                                            public void onSelect(int which) {
                                                if(mBrands != null && mBrands.size() > 0) {
                                                    mSelectedData.productData.selectIndex = which;
                                                }

                                                BrandData brandData = mBrands.get(mSelectedData.brandData.selectIndex);
                                                SeriesData seriesData = brandData.getSeries().get(mSelectedData.seriesData.selectIndex);
                                                List<ProductData> dataList =seriesData.getProducts();
                                                // Looks the product up again from the stored brand
                                                // and series indices rather than from the dialog's
                                                // own array; which is the same position in both.
                                                ProductData productData = dataList.get(mSelectedData.productData.selectIndex);
                                                mSelectedData.productData.id = productData.getId();
                                                mSelectedData.productData.name = productData.getFullName();
                                                refreshListView();
                                            }
                                        }
                    );
                    dialog.show(getSupportFragmentManager(), "changeProduct");
                }
            }
        }
        else {
            // Shown when the brand tree is not loaded yet, even though the model row was tapped.
            ToastUtil.showToast(mContext, mContext.getString(R.string.Product_list_null_waring));
        }


    }

    /**
     * Checks the levels top-down and stops at the first empty name with its own toast. For
     * example, a brand with no series yields only the series warning.
     */
    public boolean checkImput() {
        if(mSelectedData.brandData.name == null || mSelectedData.brandData.name.isEmpty()) {
            ToastUtil.showToast(mContext, mContext.getString(R.string.car_brand_null_warning));
            return false;
        }

        if(mSelectedData.seriesData.name == null || mSelectedData.seriesData.name.isEmpty()) {
            ToastUtil.showToast(mContext, mContext.getString(R.string.car_series_null_warning));
            return false;
        }

        if(mSelectedData.productData.name == null || mSelectedData.productData.name.isEmpty()) {
            ToastUtil.showToast(mContext, mContext.getString(R.string.car_type_null_warning));
            return false;
        }

        return true;
    }

    /**
     * Routes the choice by source code. 327, 324 and 330 open a new screen, and only 327 also
     * closes this one. 317, 329 and 326 return a result and close. 313 and 314 open the web screen
     * and close. Any other code just closes. data is read only when carSelectType is 1, which only
     * the car-list path sets, and that path builds data with "carId" for 313, 314 and 326.
     */
    void jumpToNextActivity(Intent data) {
        switch (jumpToActivityID) {
            case 327: {
                Intent intent = new Intent(mContext, CarTestDriveAppointmentActivity.class);
                intent.putExtra("productID", mSelectedData.productData.id);
                mContext.startActivity(intent);
                finish();
                break;
            }
            case 324: {
                Intent intent = new Intent(mContext, VehicleCalcActivity.class);
                intent.putExtra("from", Common.CAR_SELECT_ACTIVITY);
                intent.putExtra("productID", mSelectedData.productData.id);

                mContext.startActivity(intent);
                break;
            }
            case 317: {
                Intent intent = new Intent();
                intent.putExtra("productID", mSelectedData.productData.id);
                String prodcutName = mSelectedData.productData.name;

                String brandName = mSelectedData.brandData.name;
                String seriesName = mSelectedData.seriesData.name;

                // For example, brand "Foo" with series "Bar 5" becomes "FooBar 5", and model "X"
                // under that series becomes "FooBar 5X". A name that already contains the prefix
                // is left unchanged.
                if(-1 == seriesName.indexOf(brandName)) {     //车系名中不含品牌名时补上品牌名
                    seriesName = brandName + seriesName;
                }
                if(-1 == prodcutName.indexOf(seriesName)) {     //车型名中不含车系名时补上车系名
                    prodcutName = seriesName + prodcutName;
                }
                intent.putExtra("carTypeStr", prodcutName);
                // 317 and 329 both reply with result code 320 and the chosen productID; 317 also
                // adds the combined display name.
                setResult(320, intent);
                finish();
                break;
            }
            case 330: {
                Intent intent = new Intent(mContext, ProductExhibitionModelsCompareActivity.class);

                // The compare screen gets a one-item list holding only the chosen productID.
                ArrayList<String> list = new ArrayList<String>();
                list.add(mSelectedData.productData.id);
                intent.putExtra("compareList", list);
                mContext.startActivity(intent);
                break;
            }
            case 329: {
                Intent intent = new Intent();
                intent.putExtra("productID", mSelectedData.productData.id);
                setResult(320, intent);
                finish();
                break;
            }
            case 313: {
                Intent protectIntent = new Intent(mContext, JsBaseActivity.class);
                // The web screen gets a type flag and carSelectType, plus either the tapped car's
                // id or the chosen model's productID; with carSelectType 0 neither id is added.
                protectIntent.putExtra("type", JSWebUtil.JS_TYPE.JS_PROTECT);

                protectIntent.putExtra("carSelectType", carSelectType);
                if(1 == carSelectType) {
                    protectIntent.putExtra("carId", data.getExtras().getString("carId"));
                }else if(2 == carSelectType) {
                    protectIntent.putExtra("productID", mSelectedData.productData.id);
                }
                mContext.startActivity(protectIntent);
                finish();
                break;
            }
            case 314: {
                Intent repairIntent = new Intent(mContext, JsBaseActivity.class);
                repairIntent.putExtra("type", JSWebUtil.JS_TYPE.JS_REPAIR);
                repairIntent.putExtra("carSelectType", carSelectType);
                if(1 == carSelectType) {
                    repairIntent.putExtra("carId", data.getExtras().getString("carId"));
                }else if(2 == carSelectType) {
                    repairIntent.putExtra("productID", mSelectedData.productData.id);
                }
                mContext.startActivity(repairIntent);
                finish();
                break;
            }
            case 326: {
                Intent inspectionIntent = new Intent();
                inspectionIntent.putExtra("carSelectType", carSelectType);
                if(1 == carSelectType){
                    inspectionIntent.putExtra("carId", data.getExtras().getString("carId"));
                }else if(2 == carSelectType) {
                    inspectionIntent.putExtra("productID", mSelectedData.productData.id);
                }

                // Replies with result code 326, carrying whichever id matches carSelectType.
                setResult(326, inspectionIntent);
                finish();
                break;
            }
            default:
                finish();
                break;
        }
    }
    /**
     * super is called only when a result intent was returned; a null intent is dropped here.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode,
                                    final Intent intent) {
        if(intent == null)
            return;
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /*个人车辆相关*/

    private ListView carListView;
    private MyCarListSingleSelectAdapter carAdapter;
    /**
     * Backs carAdapter. loadDataMyCar may replace this reference with the response's list, and it
     * is handed back to the adapter each time.
     */
    private List<CarData> mCarList = new ArrayList<CarData>();
    /**
     * Binds the personal-car list. A tap passes its int position to the int overload of
     * jumpToNextActivity, not the Intent one.
     */
    private void initMyCarListView() {
        carListView = (ListView) findViewById(R.id.myCarList);

        carAdapter = new MyCarListSingleSelectAdapter(mContext, mCarList);
        carListView.setAdapter(carAdapter);

        carListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {        // 初始化监听器
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LogUtils.e("SDFGH","/" + position);
                jumpToNextActivity(position);
            }
        });
    }


    /**
     * Turns a tapped row into a result Intent carrying that car's id. Source code 317 also adds
     * brand+series as "carType", and 313 adds the plate number and carSelectType 1. For any other
     * code data stays null and carSelectType is unchanged before routing.
     */
    private void jumpToNextActivity(int position) {
        Intent data = null;
        switch (jumpToActivityID) {
            case 317:{
                data = new Intent();
                data.putExtra("carId", mCarList.get(position).getId());
                data.putExtra("carType", mCarList.get(position).getBrand() + mCarList.get(position).getSeries());
                carSelectType = 1;
                break;
            }
            case 326: {
                data = new Intent();
                data.putExtra("carId", mCarList.get(position).getId());
                carSelectType = 1;
                break;
            }
            case 314: {
                data = new Intent();
                data.putExtra("carId", mCarList.get(position).getId());
                carSelectType = 1;
                break;
            }
            case 313: {
                data = new Intent();
                data.putExtra("carId", mCarList.get(position).getId());
                data.putExtra("carSelectType", 1);
                data.putExtra("PlateNumber", mCarList.get(position).getPlateNumber());
                carSelectType = 1;
                break;
            }
        }
        jumpToNextActivity(data);
    }
    /**
     * Fetches the user's own cars quietly, without a progress dialog or failure message. It uses
     * the same HTML check and "100" success code as loadData.
     */
    private void loadDataMyCar() {
        ListCarRequest commonRequest = new ListCarRequest();
        commonRequest.setUserId(currentUserId);
        LmkjHttpUtil.post(commonRequest, 10000, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onSuccess(String str) {
                super.onSuccess(str);
                if((str.contains("<!DOCTYPE html"))) {
                    ToastUtil.showToast(mContext, mContext.getString(R.string.Common_service_error)) ;
                    return;
                }

                LogUtils.d(TAG, "onSuccess = " + str);
                Gson gson = ProjectionApplication.getGson();
                ListCarResponse response = gson.fromJson(str, ListCarResponse.class);
                if ("100".equals(response.getResultCode())) {
                    List<CarData> dataList = response.getOwnCars();
                    // The list is emptied first, so a null car list leaves it empty; a non-null
                    // one replaces the reference, and the adapter is given whichever list results.
                    mCarList.clear();
                    if(dataList != null) {
                        mCarList = dataList;
                    }
                    carAdapter.setData(mCarList);
                    // Resizes the car list after new rows arrive so all cars fit.
                    getTotalHeightofListView(carListView);
                } else {
                    ErrorPrompt.showErrorPrompt(response.getResultCode(),response.getErrorMessage());
                }
            }
        });
    }

    /**
     * Sets the list's height to the sum of its rows' natural heights plus the dividers between
     * them, so every row fits without the list scrolling. It does nothing when no adapter is set.
     */
    public void getTotalHeightofListView(ListView listView) {
        ListAdapter mAdapter = listView.getAdapter();
        if (mAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < mAdapter.getCount(); i++) {
            // Each row is built fresh and measured with unspecified specs, giving its natural
            // height whatever the list's current size.
            View mView = mAdapter.getView(i, null, listView);
            mView.setLayoutParams(new ViewGroup.LayoutParams( ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) );
            mView.measure(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            totalHeight += mView.getMeasuredHeight();
            LogUtils.w("HEIGHT" + i, String.valueOf(totalHeight));
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers fall only between rows, hence count − 1 and never below 0. For example, 3 rows
        // of 40 px with 2 px dividers give 120 + 2 × 2 = 124 px.
        params.height = (totalHeight + (listView.getDividerHeight() * Math.max(0, mAdapter.getCount() - 1)));//listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
        listView.requestLayout();
    }

    /**
     * 界面销毁相关操作
     */
    @Override
    public void onDestroy() {
        // The progress dialog is dismissed before super.onDestroy so its window does not outlive
        // the activity.
        if (mProgDialog != null) {
            mProgDialog.dismiss();
        }
        super.onDestroy();
    }

}
