/*
 * Builds one list of nearby service points from two sources in sequence. First comes the server's
 * surrounding-info query; then, from the server callback, a Baidu nearby POI search runs whether
 * or not the query succeeded. Both sources append to dataList, which the adapter shows, so server
 * rows come first and map results follow, with no duplicate removal. The position is read once in
 * onCreate and used for the request, the search centre, the distances and the navigation start.
 * Tapping a row opens web navigation to that row's location.
 */
package cn.melsavan.icfw.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviParaOption;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.poi.PoiSortType;
import com.baidu.mapapi.utils.DistanceUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.R;
import cn.melsavan.icfw.adapter.NearbyServiceListAdapter;
import cn.melsavan.icfw.domain.NearbyServiceData;
import cn.melsavan.icfw.domain.SurroundingInfoData;
import cn.melsavan.icfw.domain.request.QuerySurroundingInfoRequest;
import cn.melsavan.icfw.domain.response.QuerySurroundingInfoResponse;
import cn.melsavan.icfw.utils.ErrorPrompt;
import cn.melsavan.icfw.utils.ToastUtil;
import http.LmkjHttpCallBack;
import http.LmkjHttpUtil;
import icfw.melsavan.cn.maplib.location.sp.LocationDataHelper;

/**
 * 周边服务列表: 按关键字 (extra "keyword"; type 1 汽车维修, 2 保险公司, 3 搜索) 列出附近的服务点,
 * 先是服务器的周边信息 (QuerySurroundingInfo), 再是地图的周边检索. 点一行导航过去, 点电话拨号.
 */
public class NearbyServiceListActivity extends BaseActivity implements OnGetPoiSearchResultListener {

    /**
     * Shared by both sources and the adapter; rows are only ever appended.
     */
    private final List<NearbyServiceData> dataList = new ArrayList<>();
    private NearbyServiceListAdapter adapter;
    private TextView tv_noData;
    private PoiSearch poiSearch;
    private String keyword;
    private double myLatitude;
    private double myLongitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.services_nearby_service_list_activity);
        keyword = getIntent().getStringExtra("keyword");
        if (keyword == null) {
            // A missing keyword becomes empty, so the title and both queries always get a string.
            keyword = "";
        }
        TextView title = findViewById(R.id.tv_title);
        title.setText(keyword);
        findViewById(R.id.ib_back).setOnClickListener(v -> finish());
        tv_noData = findViewById(R.id.tv_noData);
        ListView listView = findViewById(R.id.lv_nearbys);
        adapter = new NearbyServiceListAdapter(mContext, null);
        // The adapter gets this same list instance, and showData passes it again after each append
        // to refresh the view.
        adapter.setData(dataList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((AdapterView<?> parent, View view, int position, long id) ->
                naviToTarget(dataList.get(position).location));

        // Read once here; every later query and distance on this screen reuses these values.
        myLatitude = LocationDataHelper.getLatitude(this);
        myLongitude = LocationDataHelper.getLontitude(this);
        poiSearch = PoiSearch.newInstance();
        // Search results arrive in onGetPoiResult.
        poiSearch.setOnGetPoiSearchResultListener(this);
        loadSurroundingInfo();
    }

    /** 服务器的周边信息, 之后再做地图检索 */
    private void loadSurroundingInfo() {
        QuerySurroundingInfoRequest request = new QuerySurroundingInfoRequest();
        request.setKeyword(keyword);
        // Coordinates are sent as decimal strings.
        request.setLatitude(String.valueOf(myLatitude));
        request.setLongitude(String.valueOf(myLongitude));
        LmkjHttpUtil.post(request, new LmkjHttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                QuerySurroundingInfoResponse response = ProjectionApplication.getGson().fromJson(t, QuerySurroundingInfoResponse.class);
                // "100" is the success code; any other code shows the server's error message and
                // still continues to the map search.
                if ("100".equals(response.getResultCode())) {
                    if (response.getSurroundingInfos() != null) {
                        for (SurroundingInfoData item : response.getSurroundingInfos()) {
                            NearbyServiceData data = new NearbyServiceData();
                            data.head = item.getLogo();
                            data.name = item.getName();
                            data.address = item.getAddress();
                            data.phone = item.getTelephone();
                            // The server's distance string is formatted the same way as the map
                            // distances.
                            data.distance = distanceString(item.getDistance());
                            try {
                                // A missing or unparsable coordinate leaves location null, and
                                // naviToTarget returns early for such a row.
                                data.location = new LatLng(Double.parseDouble(item.getLatitude()), Double.parseDouble(item.getLongitude()));
                            } catch (Exception e) {
                                data.location = null;
                            }
                            data.drawableId = R.drawable.icon_4sdefault;
                            dataList.add(data);
                        }
                    }
                } else {
                    ErrorPrompt.showErrorPrompt(response.getResultCode(), response.getErrorMessage());
                }
                // Shows the server rows before the map search starts, so they appear without
                // waiting for it.
                showData();
                searchNearby();
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                // On network failure the map search starts directly, and the list is first
                // refreshed when its result arrives.
                searchNearby();
            }
        });
    }

    private void searchNearby() {
        // onDestroy clears poiSearch, so a server reply arriving after that starts no search.
        if (poiSearch == null) {
            return;
        }
        PoiNearbySearchOption option = new PoiNearbySearchOption();
        option.location(new LatLng(myLatitude, myLongitude));
        option.keyword(keyword);
        // Searches within 10 km and asks only for the first page of up to 20 results, nearest
        // first.
        option.radius(10000);
        option.pageCapacity(20);
        option.pageNum(0);
        option.sortType(PoiSortType.distance_from_near_to_far);
        poiSearch.searchNearby(option);
    }

    @Override
    public void onGetPoiResult(PoiResult result) {
        // A failed or empty search adds nothing but still calls showData, so the empty view
        // appears when neither source returned rows.
        if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR && result.getAllPoi() != null) {
            LatLng me = new LatLng(myLatitude, myLongitude);
            for (PoiInfo info : result.getAllPoi()) {
                NearbyServiceData data = new NearbyServiceData();
                data.name = info.name;
                data.address = info.address;
                // A null phone number becomes an empty string.
                data.phone = info.phoneNum == null ? "" : info.phoneNum;
                data.location = info.location;
                if (info.location != null) {
                    // Straight-line distance in metres from the saved position, formatted by
                    // distanceString.
                    data.distance = distanceString(String.valueOf(DistanceUtil.getDistance(me, info.location)));
                }
                data.drawableId = R.drawable.icon_4sdefault;
                dataList.add(data);
            }
        }
        showData();
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult result) {
    }

    @Override
    protected void onDestroy() {
        // Destroys the search and nulls the field, so searchNearby does nothing afterwards.
        if (poiSearch != null) {
            poiSearch.destroy();
            poiSearch = null;
        }
        super.onDestroy();
    }

    private void showData() {
        adapter.setData(dataList);
        tv_noData.setVisibility(dataList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** 超过 1000 米按公里两位小数显示, 否则按整米 */
    private String distanceString(String distance) {
        // For example, "2560" gives "2.56km", "850.4" gives "850m", and "1000" gives "1000m"
        // because only values above 1000 switch to km; null or non-numeric input gives "".
        try {
            double dist = Double.parseDouble(distance);
            if (dist > 1000) {
                return new DecimalFormat("######0.00").format(dist / 1000) + "km";
            }
            return new DecimalFormat("0").format(dist) + "m";
        } catch (Exception e) {
            return "";
        }
    }

    private void naviToTarget(LatLng location) {
        if (location == null) {
            return;
        }
        try {
            // Web navigation runs from the saved position; the SDK's not-supported exception shows
            // a toast, and any other error is only logged.
            BaiduMapNavigation.openWebBaiduMapNavi(new NaviParaOption()
                    .startPoint(new LatLng(myLatitude, myLongitude)).endPoint(location), mContext);
        } catch (BaiduMapAppNotSupportNaviException e) {
            ToastUtil.showToast(mContext, getString(R.string.BaiduMapAppNotSupportNaviException));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
