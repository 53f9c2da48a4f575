/*
 * Drives the POI search panel by wiring the layout's widgets to a Baidu PoiSearch instance and
 * showing nearby results through an AddressListAdapter. Tapping the search button builds a nearby
 * query around the location held in the app's data preferences. The SDK answers asynchronously
 * through the listener registered in the constructor, which creates the adapter on the first
 * successful result and refreshes it afterwards. Choosing a row passes its PoiInfo to the
 * registered SelectItemListenner and hides the list. mAdapter is shared by the clear icon, the
 * result callback, row clicks and startSearch, and onDestory releases the search instance and
 * drops the context.
 */
package cn.melsavan.icfw.car.car.view.PoiSearch;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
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

import java.util.ArrayList;

import utils.LogUtils;

public class NaviPoiSearchManager {
    NaviPoiSearchLayout mNavilayout;
    private PoiSearch mPoiSearch = null;

    private AddressListAdapter mAdapter;
    private Context mContext;
    /**
     * Optional: when it is null, row clicks still hide the list.
     */
    SelectItemListenner mListener;

    public interface SelectItemListenner {
        void onSelectItem(PoiInfo info);
    }

    public void setSelectItemListenner(SelectItemListenner listenner) {
        mListener = listenner;
    }

    /**
     * All listeners are attached here, so the layout must already hold its four inflated children
     * before this runs.
     */
    public NaviPoiSearchManager(Context context, NaviPoiSearchLayout layout) {
        mPoiSearch = PoiSearch.newInstance();

        mContext = context;
        mNavilayout = layout;

        mNavilayout.getDeleteText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text also fires afterTextChanged, which hides this clear icon
                // again.
                mNavilayout.getEditGeoCodeKey().setText("");
                // No adapter exists before the first successful search, so there is nothing to
                // empty.
                if (mAdapter != null) {
                    mAdapter.updateListdata(new ArrayList<>());
                }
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
                // The clear icon is shown only while the field has text: typing one character
                // makes it VISIBLE, and deleting that character makes it GONE.
                if (s.toString().length() == 0) {
                    mNavilayout.getDeleteText().setVisibility(View.GONE);
                } else {
                    mNavilayout.getDeleteText().setVisibility(View.VISIBLE);
                }
            }
        });

        OnGetPoiSearchResultListener poiListener = new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult poiResult) {
                // A null result or RESULT_NOT_FOUND only shows a long toast through the
                // application context, and the list keeps its previous rows.
                if (poiResult == null
                        || poiResult.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
                    Toast.makeText(ProjectionApplication.getInstance(), "未找到结果", Toast.LENGTH_LONG)
                            .show();
                } else {
                    // Any other error code skips the list update and only reaches the log line
                    // below.
                    if (poiResult.error == SearchResult.ERRORNO.NO_ERROR) {
                        mNavilayout.getSearchResultListView().setVisibility(View.VISIBLE);
                        // The adapter is created from the first successful list and reused
                        // afterwards, so the ListView keeps one adapter instance and later results
                        // only replace its data.
                        if (mAdapter == null) {
                            mAdapter = new AddressListAdapter(poiResult.getAllPoi());
                            mNavilayout.getSearchResultListView().setAdapter(mAdapter);
                        } else {
                            mAdapter.updateListdata(poiResult.getAllPoi());
                        }
                    }
                    LogUtils.d("POISearch", poiResult.error.toString());
                }

            }

            @Override
            public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
                // Any detail error code shows a short failure toast; on success the toast shows
                // the name and the address joined by ": ".
                if (poiDetailResult.error != SearchResult.ERRORNO.NO_ERROR) {
                    Toast.makeText(mContext, "抱歉，未找到结果", Toast.LENGTH_SHORT)
                            .show();
                } else {
                    Toast.makeText(mContext,
                            poiDetailResult.getName() + ": " + poiDetailResult.getAddress(),
                            Toast.LENGTH_SHORT).show();
                }
            }
        };
        // The listener is registered in the constructor, before any search can start, so results
        // from searchNearby are delivered to it.
        mPoiSearch.setOnGetPoiSearchResultListener(poiListener);

        mNavilayout.getSearchResultListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the adapter's current list, so the PoiInfo returned is the one
                // shown in the tapped row.
                PoiInfo info = mAdapter.getItem(position);
                if (mListener != null) {
                    mListener.onSelectItem(info);
                }
                mNavilayout.getSearchResultListView().setVisibility(View.GONE);
            }
        });

        mNavilayout.getGeocode().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button acts as a toggle: when its label equals the cancel string, it
                // restores the search label and hides the list instead of searching.
                if (mNavilayout.getGeocode().getText().toString().equals(mContext.getString(R.string.cancelBtn))) {
                    mNavilayout.getGeocode().setText(mContext.getString(R.string.searchStr));
                    mNavilayout.getSearchResultListView().setVisibility(View.GONE);
                } else {
                    PoiNearbySearchOption tmp = new PoiNearbySearchOption();
                    // The centre comes from the latitude and longitude held in data preferences,
                    // so the results follow whatever position was last stored there.
                    LatLng pt1 = new LatLng(ProjectionApplication.getInstance().getDataPreferences().getLatitude(),
                            ProjectionApplication.getInstance().getDataPreferences().getLontitude());
                    tmp.location(pt1);

                    tmp.keyword(mNavilayout.getEditGeoCodeKey().getText().toString());
                    // Searches within radius 50000 and asks for up to 30 results from page 0,
                    // sorted in the SDK's comprehensive order; no later pages are requested.
                    tmp.radius(50000);
                    tmp.pageCapacity(30);
                    tmp.pageNum(0);
                    tmp.sortType(PoiSortType.comprehensive);
                    mPoiSearch.searchNearby(tmp);
                }
            }
        });
    }

    /**
     * After this call the manager must not search again: the PoiSearch is destroyed, and mContext
     * is null while the button handler and the detail toast still read it.
     */
    public void onDestory() {
        mPoiSearch.destroy();
        mContext = null;
    }

    public void hideLayout() {
        // isShown also depends on the view's ancestors, so hideLayout leaves the view alone when a
        // parent is hidden, while showLayout then still sets the view VISIBLE.
        if (mNavilayout.isShown()) {
            mNavilayout.setVisibility(View.GONE);
        }
    }

    public void showLayout() {
        if (!mNavilayout.isShown()) {
            mNavilayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Resets the panel for a new query by showing it, emptying any existing result list and hiding
     * the clear icon; the typed text is kept.
     */
    public void startSearch() {
        showLayout();
        if (mAdapter != null) {
            mAdapter.updateListdata(new ArrayList<>());
        }
        mNavilayout.getDeleteText().setVisibility(View.GONE);
    }
}
