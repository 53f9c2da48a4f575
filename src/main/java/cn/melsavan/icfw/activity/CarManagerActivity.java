/*
 * Shows the user's vehicles as three stacked lists inside one ScrollView: own cars (with cars
 * under appeal placed first), other cars, and store search results. loadDataForCar fetches the own
 * and other lists, while typing in the search view sends a store search that temporarily replaces
 * them. Both requests share requestSeq, so only the newest response may update the screen. Tapping
 * a row opens the edit or appeal screen; onActivityResult and AppealUpdate events trigger a
 * reload. The EventBus registration made in onCreate is released in onDestroy.
 */
package cn.melsavan.icfw.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SearchView;
import android.widget.TextView;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.R;
import cn.melsavan.icfw.adapter.CarManagerListAdapter;
import cn.melsavan.icfw.car_module.mvp.model.entity.CarData;
import cn.melsavan.icfw.domain.request.car.ListCarByStoreRequest;
import cn.melsavan.icfw.domain.request.carInfoEdit.ListCarRequest;
import cn.melsavan.icfw.domain.response.ListCarByStoreResponse;
import cn.melsavan.icfw.domain.response.ListCarResponse;
import cn.melsavan.icfw.domain.vechile.price.AppealUpdate;
import cn.melsavan.icfw.utils.ErrorPrompt;
import cn.melsavan.icfw.utils.ToastUtil;

import com.alibaba.android.arouter.facade.annotation.Route;

import http.LmkjHttpCallBack;
import http.LmkjHttpUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import utils.LogUtils;

/**
 * Registered with ARouter under this path, so the screen can be opened by path as well as by
 * class.
 */
@Route(path = "/app/CarManagerActivity")
public class CarManagerActivity extends BaseActivity implements SearchView.OnQueryTextListener {

    /**
     * Other cars from the list response; it is replaced by the response's list on each successful
     * load rather than filled in place.
     */
    private List<CarData> carDataList;
    private CarManagerListAdapter carAdapter;
    private ListView carListView;
    private LinearLayout addCarLayout;
    private LinearLayout ll_noData;
    TextView tv_noData;
    SearchView carSearchView;
    /**
     * Own cars with the appeal cars placed in front; after a load it is the same list object as
     * appealCars.
     */
    private List<CarData> myCarDataList;
    private List<CarData> appealCars;
    private CarManagerListAdapter myCarAdapter;
    private ListView myCarListView;
    private TextView friendCarsTextView;
    private TextView myCarsTextView;
    private CarManagerListAdapter searchCarAdapter;
    private ListView searchCarsListView;
    TextView editText;
    private TextView searchCarsTextView;
    ScrollView scrollView;
    /**
     * Defaults to "", but becomes null when the launching intent has no "from" extra, which is why
     * the back handler checks it with TextUtils.isEmpty.
     */
    String from = "";
    /**
     * Incremented by every list or search request; each callback keeps its own value and ignores
     * its response if a newer request has started since.
     */
    private int requestSeq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_manager);
        // Needed for onEventMainThread to receive AppealUpdate; it is paired with the unregister
        // call in onDestroy.
        EventBus.getDefault().register(this);
        if (getIntent() != null) {
            from = getIntent().getStringExtra("from");
        }
        // Views and adapters must exist before the listeners are attached and before the load
        // callback touches them, so this order must be kept.
        initView();
        setlistenerForCar();
        loadDataForCar();
    }

    void initView() {
        setTitle(mContext.getString(R.string.car_message));
        $(R.id.ib_back).setOnClickListener(v -> {
            // Reports RESULT_OK to the caller only when from equals "CarMapActivity"; otherwise
            // the activity closes without setting a result.
            if(!TextUtils.isEmpty(from) && from.equals("CarMapActivity")){
                setResult(RESULT_OK);
                back(v);
            }else{
                back(v);
            }

        });
        carSearchView = (SearchView) $(R.id.txt_search);
        carSearchView.setQueryHint("\u8f93\u5165\u8f66\u724c\u53f7/\u8f66\u8f86\u8bc6\u522b\u4ee3\u53f7\uff0c\u68c0\u7d22\u5e97\u94fa\u8f66\u8f86");
        carSearchView.setOnQueryTextListener(this);
        carSearchView.setSubmitButtonEnabled(false);
        // Looks up the SearchView's inner text field by its framework resource name, so its text
        // size and height can be adjusted and loadDataForCar can clear it.
        int id = carSearchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
        editText = (TextView) carSearchView.findViewById(id);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0f);
        ViewGroup.LayoutParams vl = editText.getLayoutParams();
        // WRAP_CONTENT lets the field's height follow the 13sp text instead of the default height.
        vl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        editText.setLayoutParams(vl);
        RelativeLayout all_select = (RelativeLayout) $(R.id.all_select);
        // Hides the selection row and shows the add-car row, so that row is the only way into add
        // mode from here.
        all_select.setVisibility(View.GONE);
        addCarLayout = (LinearLayout) $(R.id.addCarLayout);
        addCarLayout.setVisibility(View.VISIBLE);
        ll_noData = (LinearLayout) $(R.id.ll_noData);
        tv_noData = (TextView) $(R.id.tv_noData);
        carListView = (ListView) $(R.id.car_center_list);
        carListView.setTextFilterEnabled(true);
        carAdapter = new CarManagerListAdapter(mContext);
        carListView.setAdapter(carAdapter);
        myCarsTextView = (TextView) $(R.id.myCars);
        friendCarsTextView = (TextView) $(R.id.friendCars);
        searchCarsTextView = (TextView) $(R.id.searchCars);
        myCarListView = (ListView) $(R.id.my_car_center_list);
        myCarListView.setTextFilterEnabled(true);
        myCarAdapter = new CarManagerListAdapter(mContext);
        myCarListView.setAdapter(myCarAdapter);
        searchCarsListView = (ListView) $(R.id.search_car_center_list);
        searchCarsListView.setTextFilterEnabled(true);
        searchCarAdapter = new CarManagerListAdapter(mContext);
        searchCarsListView.setAdapter(searchCarAdapter);
        scrollView = (ScrollView) $(R.id.ScrolllView);
    }

    private void setlistenerForCar() {
        addCarLayout.setOnClickListener(v -> {
            // Opens the edit screen in add mode; request code 31 matches the "from" value, and the
            // result is handled generically by onActivityResult.
            Intent intent1 = new Intent(mContext, CarInfoEditActivity.class);
            intent1.putExtra("from", 31);
            intent1.putExtra("isAdd", true);
            intent1.putExtra("iscreator", true);
            startActivityForResult(intent1, 31);
        });
        carListView.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent1 = new Intent(mContext, CarInfoEditActivity.class);
            // position indexes the adapter's list, which is the list shown in
            // this ListView.
            intent1.putExtra("carId", carAdapter.carDataList.get(position).getId());
            // 32 marks an entry from the other-cars list, which is also why iscreator is false.
            intent1.putExtra("from", 32);
            intent1.putExtra("carplate", carAdapter.carDataList.get(position).getPlateNumber());
            intent1.putExtra("terminalId", carAdapter.carDataList.get(position).getTerminalId());
            intent1.putExtra("defaultCar", carAdapter.carDataList.get(position).getDefaultCar());
            intent1.putExtra("iscreator", false);
            startActivityForResult(intent1, 32);
        });

        myCarListView.setOnItemClickListener((parent, view, position, id) -> {
            // Cars marked as under appeal open the appeal query screen with startActivity, so
            // returning from it never reaches onActivityResult; only an AppealUpdate event reloads
            // the list.
            if(myCarAdapter.carDataList.get(position).isAppeal()){
                Intent intent = new Intent(mContext, CarAppealActivity.class);
                intent.putExtra("appealAction", CarAppealActivity.AppealAction.QUERY);
                intent.putExtra("plateNumber", myCarAdapter.carDataList.get(position).getPlateNumber());
                intent.putExtra("plateNumberType", myCarAdapter.carDataList.get(position).getPlateNumberType());
                intent.putExtra("id", myCarAdapter.carDataList.get(position).getId());
                intent.putExtra("vin", myCarAdapter.carDataList.get(position).getVin());
                intent.putExtra("engineNumber", myCarAdapter.carDataList.get(position).getEngineNumber());
                startActivity(intent);
            }else {
                Intent intent1 = new Intent(mContext, CarInfoEditActivity.class);
                intent1.putExtra("carId", myCarAdapter.carDataList.get(position).getId());
                // Own cars open the edit screen with from 33 and iscreator true.
                intent1.putExtra("from", 33);
                intent1.putExtra("carplate", myCarAdapter.carDataList.get(position).getPlateNumber());
                intent1.putExtra("terminalId", myCarAdapter.carDataList.get(position).getTerminalId());
                intent1.putExtra("defaultCar", myCarAdapter.carDataList.get(position).getDefaultCar());
                intent1.putExtra("iscreator", true);
                startActivityForResult(intent1, 33);
            }
        });

        searchCarsListView.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent1 = new Intent(mContext, CarInfoEditActivity.class);
            intent1.putExtra("carId", searchCarAdapter.carDataList.get(position).getId());
            // Search results pass from 34 but reuse request code 33; onActivityResult does not
            // tell these codes apart.
            intent1.putExtra("from", 34);
            intent1.putExtra("carplate", searchCarAdapter.carDataList.get(position).getPlateNumber());
            intent1.putExtra("terminalId", searchCarAdapter.carDataList.get(position).getTerminalId());
            intent1.putExtra("defaultCar", searchCarAdapter.carDataList.get(position).getDefaultCar());
            intent1.putExtra("iscreator", false);
            startActivityForResult(intent1, 33);
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads whenever the child returned an Intent, or for request code 2 even without one.
        // For example, a child closed by back with no data under code 32 causes no reload. super
        // is only called inside this branch.
        if ((data != null || 2 == requestCode)) {
            super.onActivityResult(requestCode, resultCode, data);
            loadDataForCar();
        }
    }

    private void loadDataForCar() {
        // Fresh lists are created before the request, so a failed or stale response leaves empty
        // lists here while the adapters keep their old data.
        carDataList = new ArrayList<>();
        myCarDataList = new ArrayList<>();
        ListCarRequest listCarRequest = new ListCarRequest();
        // Captures this request's sequence number for the stale-response check in onSuccess.
        final int seq = ++requestSeq;
        LmkjHttpUtil.post(listCarRequest, 10000, new LmkjHttpCallBack() {
            @Override
            public void onFailure(int resultCode, String message) {
                super.onFailure(resultCode, message);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // A load numbered 1 whose reply arrives after a search numbered 2 has started sees
                // 1 != 2 and returns without touching the views.
                if (seq != requestSeq) {
                    return;
                }
                // An HTML page instead of JSON shows the service-error toast and stops before Gson
                // tries to parse it.
                if(result.contains("<!DOCTYPE html")){
                    ToastUtil.showToast(mContext, mContext.getString(R.string.Common_service_error));
                    return;
                }
                LogUtils.d(TAG, "onSuccess = " + result);
                ListCarResponse listCarResponse = ProjectionApplication.getGson().fromJson(result, ListCarResponse.class);
                // Only result code "100" is treated as success; any other code goes to
                // ErrorPrompt.
                if ("100".equals(listCarResponse.getResultCode())) {
                    carDataList.clear();
                    myCarDataList.clear();
                    myCarDataList = listCarResponse.getOwnCars();
                    carDataList = listCarResponse.getOtherCars();
                    // 添加申诉车辆
                    appealCars = listCarResponse.getAppealCars();
                    // 标记申诉中的车辆
                    for(CarData cd : appealCars){
                        // The appeal flag is what the own-list click handler reads to pick the
                        // appeal screen over the edit screen.
                        cd.setAppeal(true);
                    }

                    // Appends own cars after the appeal cars in the response's appeal list. For
                    // example, 1 appeal car and 2 own cars give a 3-item list with the appeal car
                    // at index 0.
                    appealCars.addAll(myCarDataList);

                    myCarDataList = appealCars;
                     // Each section's header and list are shown only when that section has data;
                     // the shared no-data panel is hidden whenever either list has entries.
                     if (carDataList.size() != 0) {
                        ll_noData.setVisibility(View.GONE);
                        friendCarsTextView.setVisibility(View.VISIBLE);
                        carListView.setVisibility(View.VISIBLE);
                    } else {
                        friendCarsTextView.setVisibility(View.GONE);
                        carListView.setVisibility(View.GONE);
                    }
                    if (myCarDataList.size() != 0) {
                        ll_noData.setVisibility(View.GONE);
                        myCarsTextView.setVisibility(View.VISIBLE);
                        myCarListView.setVisibility(View.VISIBLE);
                    } else {
                        myCarsTextView.setVisibility(View.GONE);
                        myCarListView.setVisibility(View.GONE);
                    }
                    // The no-data panel and its message appear only when both lists are empty.
                    if(carDataList.size() == 0 && myCarDataList.size() == 0){
                        ll_noData.setVisibility(View.VISIBLE);
                        tv_noData.setText("您还未添加车辆!");
                    }

                    // A reload always ends search mode: the search results are hidden and the
                    // query text is cleared.
                    searchCarsTextView.setVisibility(View.GONE);
                    searchCarsListView.setVisibility(View.GONE);
                    editText.setText("");
                    carAdapter.setData(carDataList);
                    myCarAdapter.setData(myCarDataList);
                    //设置ListView的高度
                    getTotalHeightofListView(carListView);
                    getTotalHeightofListView(myCarListView);
                    // Returns the view to the top after the list heights change.
                    scrollView.smoothScrollTo(0, 0);
                } else {
                    ErrorPrompt.showErrorPrompt(listCarResponse.getResultCode(), listCarResponse.getErrorMessage());
                }
            }
        });
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // A query that is empty or only spaces restores the full lists; any other text searches
        // with the trimmed value. Each keystroke sends its own request, and requestSeq keeps an
        // older reply from overwriting a newer one.
        if (newText.trim().length() == 0) {
            loadDataForCar();   //clear input -> reload current data
        } else {
            onQueryTextSubmit(newText.trim());
        }
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        ListCarByStoreRequest listCarByStoreRequest = new ListCarByStoreRequest();
        // Only the first page is requested: index "0" with count "20". No further pages are
        // fetched here.
        listCarByStoreRequest.setIndex("0");
        listCarByStoreRequest.setCount("20");
        listCarByStoreRequest.setSearchValue(query);
        final int seq = ++requestSeq;
        LmkjHttpUtil.post(listCarByStoreRequest, 10000, new LmkjHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                if (seq != requestSeq) {
                    return;
                }
                if(result.contains("<!DOCTYPE html")){
                    ToastUtil.showToast(mContext, mContext.getString(R.string.Common_service_error));
                    return;
                }
                ListCarByStoreResponse listCarByStoreResponse = ProjectionApplication.getGson().fromJson(result, ListCarByStoreResponse.class);
                if ("100".equals(listCarByStoreResponse.getResultCode())) {
                    List<CarData> cars = listCarByStoreResponse.getCars();
                    // Hides both the own and other sections while results or the not-found message
                    // are shown; the next loadDataForCar makes them visible again.
                    friendCarsTextView.setVisibility(View.GONE);
                    carListView.setVisibility(View.GONE);
                    myCarsTextView.setVisibility(View.GONE);
                    myCarListView.setVisibility(View.GONE);
                    //有结果
                    if(cars != null && cars.size() > 0){
                        ll_noData.setVisibility(View.GONE);
                        searchCarsListView.setVisibility(View.VISIBLE);
                        searchCarsTextView.setVisibility(View.VISIBLE);
                        searchCarAdapter.setData(cars);
                        getTotalHeightofListView(searchCarsListView);
                    }else{//没找到
                        searchCarsListView.setVisibility(View.GONE);
                        searchCarsTextView.setVisibility(View.GONE);
                        ll_noData.setVisibility(View.VISIBLE);
                        tv_noData.setText("未找到相关车辆！");
                    }

                } else {
                    ErrorPrompt.showErrorPrompt(listCarByStoreResponse.getResultCode(), listCarByStoreResponse.getErrorMessage());
                }
            }

            @Override
            public void onFailure(int resultCode, String message) {
                super.onFailure(resultCode, message);
                // Unlike the list request, a search failure is shown to the user, with an empty
                // result code and the callback's message.
                ErrorPrompt.showErrorPrompt("", message);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
        // Returning false leaves the submit to the SearchView's default handling.
        return false;
    }

    /**
     * Inflates every row with no recycled view, measures it at unspecified size, and sums the
     * heights plus one divider between each pair of rows. For example, 3 rows of 120px with 2px
     * dividers give 360 + 2*2 = 364. An empty adapter gives height 0, since max(0, -1) is 0.
     */
    public void getTotalHeightofListView(ListView listView) {
        ListAdapter mAdapter = listView.getAdapter();
        if (mAdapter == null)
            return;
        int totalHeight = 0;
        for (int i = 0; i < mAdapter.getCount(); i++) {
            View mView = mAdapter.getView(i, null, listView);
            mView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mView.measure(
                    View.MeasureSpec.makeMeasureSpec(0,
                            View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0,
                            View.MeasureSpec.UNSPECIFIED));
            totalHeight += mView.getMeasuredHeight();
            // Logs the running total after each row under a tag that includes the row index.
            LogUtils.w("HEIGHT" + i, String.valueOf(totalHeight));
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight
                + (listView.getDividerHeight() * Math.max(0, mAdapter.getCount() - 1));
        listView.setLayoutParams(params);
        listView.requestLayout();
    }

    /**
     * Delivered on the main thread, so the reload and the view updates it triggers run on the UI
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AppealUpdate event) {
        if (event != null) {
            loadDataForCar();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, EventBus would keep a reference to the destroyed activity and keep calling
        // onEventMainThread.
        EventBus.getDefault().unregister(this);
    }
}
