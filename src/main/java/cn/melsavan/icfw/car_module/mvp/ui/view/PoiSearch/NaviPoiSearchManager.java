/*
 * Runs a nearby place search on top of a NaviPoiSearchLayout. The constructor wires everything:
 * the clear icon, a text watcher, the result list and the search button, all tied to one Baidu
 * PoiSearch instance. A search-button press sends a keyword query around the stored location. The
 * result listener then fills or creates the adapter and sizes the list to at most ten rows.
 * Tapping a row hands its PoiInfo to SelectItemListenner and hides the list. The adapter exists
 * only after the first successful search, so the clearing code checks it for null.
 */
package cn.melsavan.icfw.car_module.mvp.ui.view.PoiSearch;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.R;
import cn.melsavan.icfw.adapter.AddressListAdapter;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.poi.PoiSortType;

import icfw.melsavan.cn.maplib.location.sp.LocationDataHelper;

import java.util.ArrayList;

import utils.LogUtils;

public class NaviPoiSearchManager {

    /**
     * Created lazily by the first successful search result and reused afterwards through
     * updateListdata.
     */
    private AddressListAdapter mAdapter;
    private PoiSearch mPoiSearch = null;
    private Context mContext;
    NaviPoiSearchLayout mNavilayout;
    SelectItemListenner mListener;

    public  void setSelectItemListenner(SelectItemListenner listenner){
        mListener = listenner;
    }
    public interface SelectItemListenner{
        void onSelectItem(PoiInfo info);
    }
    public NaviPoiSearchManager(Context ctx,NaviPoiSearchLayout layout) {

        // 初始化搜索模块，注册事件监听
        mPoiSearch = PoiSearch.newInstance();
        mContext = ctx;
        mNavilayout = layout;
        // Clears the keyword, empties the result rows and sets the list height to 0 to collapse
        // it.
        mNavilayout.getDeleteText().setOnClickListener((View v)->{
            mNavilayout.getEditGeoCodeKey().setText("");
            if (mAdapter != null) {
                mAdapter.updateListdata(new ArrayList<PoiInfo>());
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mNavilayout.getSearchResultListView().getLayoutParams();
                params.height = 0;
                mNavilayout.getSearchResultListView().setLayoutParams(params);
            }
        });
        mNavilayout.getEditGeoCodeKey().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the clear icon only while the field has text.
                if(s.toString().length()!=0){
                    mNavilayout.getDeleteText().setVisibility(View.VISIBLE);
                }else{
                    mNavilayout.getDeleteText().setVisibility(View.GONE);
                }
            }
        });

        OnGetPoiSearchResultListener poiListener = new OnGetPoiSearchResultListener() {
            public void onGetPoiResult(PoiResult result) {
                // Shows a toast and returns early when the result is null or not found, so those
                // cases are not logged.
                if (result == null
                        || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
                    Toast.makeText(ProjectionApplication.getInstance(), "未找到结果", Toast.LENGTH_LONG)
                            .show();
                    return;
                }
                // Error codes other than not-found leave the list unchanged and are only logged
                // below.
                if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                    mNavilayout.getSearchResultListView().setVisibility(View.VISIBLE);
                    if (mAdapter == null) {
                        mAdapter = new AddressListAdapter(result.getAllPoi());
                        mNavilayout.getSearchResultListView().setAdapter(mAdapter);
                    } else {
                        mAdapter.updateListdata(result.getAllPoi());
                    }
                    // Measures only the first row with an unspecified spec and treats every row as
                    // that height. For example, with 40 px rows, 30 results give 400 px (capped at
                    // ten rows) and 4 results give 160 px.
                    View vi = mAdapter.getView(0, null, mNavilayout.getSearchResultListView());
                    vi.measure(0, 0);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mNavilayout.getSearchResultListView().getLayoutParams();
                    if (result.getAllPoi().size() > 10) {
                        params.height = vi.getMeasuredHeight() * 10;
                    } else {
                        params.height = vi.getMeasuredHeight() * result.getAllPoi().size();
                    }
                    mNavilayout.getSearchResultListView().setLayoutParams(params);
                }
                LogUtils.d("POISearch", result.error.toString());
            }

            // Detail results only produce a toast and do not change the list.
            public void onGetPoiDetailResult(PoiDetailResult result) {
                if (result.error != SearchResult.ERRORNO.NO_ERROR) {
                    Toast.makeText(mContext, "抱歉，未找到结果", Toast.LENGTH_SHORT)
                            .show();
                } else {
                    Toast.makeText(mContext, result.getName() + ": " + result.getAddress(), Toast.LENGTH_SHORT)
                            .show();
                }
            }
        };
        mPoiSearch.setOnGetPoiSearchResultListener(poiListener);
        // Reads the PoiInfo at the tapped position, passes it on, and then hides the list whether
        // or not a listener is set.
        mNavilayout.getSearchResultListView().setOnItemClickListener((AdapterView<?> parent, View view, int position, long id)->{
            PoiInfo info = mAdapter.getItem(position);
            if(mListener!=null){
                mListener.onSelectItem(info);
            }
            mNavilayout.getSearchResultListView().setVisibility(View.GONE);
        });
        mNavilayout.getGeocode().setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The button's label works as a mode flag. When it shows the cancel text, a press
                // restores the search label and hides the list without searching.
                if (mNavilayout.getGeocode().getText().toString().equals(mContext.getString(R.string.cancelBtn))) {
                    mNavilayout.getGeocode().setText(mContext.getString(R.string.searchStr));
                    mNavilayout.getSearchResultListView().setVisibility(View.GONE);
                } else {
                    PoiNearbySearchOption option = new PoiNearbySearchOption();
                    // The search centre is the latitude and longitude held by LocationDataHelper,
                    // not a position taken from the map.
                    option.location(new LatLng(LocationDataHelper.getLatitude(mContext), LocationDataHelper.getLontitude(mContext)));
                    option.keyword(mNavilayout.getEditGeoCodeKey().getText().toString());
                    // Searches within 50,000 metres and asks for the first page of up to 30
                    // places. The list shows ten rows' height, so the rest are reached by
                    // scrolling.
                    option.radius(50000);
                    option.pageCapacity(30);
                    option.pageNum(0);
                    option.sortType(PoiSortType.comprehensive);
                    mPoiSearch.searchNearby(option);
                }
            }
        });
    }

    /**
     * Releases the search instance and drops the context, so this manager should not be used
     * afterwards.
     */
    public void onDestory(){
        mPoiSearch.destroy();
        mContext=null;
    }
    public void hideLayout(){
        // Uses isShown, which is false when any ancestor is hidden as well.
        if(mNavilayout.isShown()){
            mNavilayout.setVisibility(View.GONE);
        }
    }
    public void showLayout(){
        if(!mNavilayout.isShown()){
            mNavilayout.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Shows the layout and clears the previous results. The typed text stays, but the clear icon
     * is hidden until the watcher sees the next edit.
     */
    public void startSearch(){
        showLayout();
        if (mAdapter != null) {
            mAdapter.updateListdata(new ArrayList<PoiInfo>());
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mNavilayout.getSearchResultListView().getLayoutParams();
            params.height = 0;
            mNavilayout.getSearchResultListView().setLayoutParams(params);
        }
        mNavilayout.getDeleteText().setVisibility(View.GONE);
    }
}
