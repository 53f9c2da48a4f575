/*
 * Shows search results for a keyword passed in the launching intent, in two sections. The first
 * holds the current user's stored service items from Realm whose name contains the keyword. The
 * second holds nearby places fetched from a server, using the latitude and longitude read from
 * LocationDataHelper. onCreate reads the extras, binds views and listeners, fills the service list
 * at once, then sends the request; its callback turns each result into a display row and shows at
 * most five, plus a "more" row that opens a fuller list. Tapping a service runs its function
 * through the current role, and tapping a nearby place starts driving directions.
 */
package cn.melsavan.icfw.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.R;
import cn.melsavan.icfw.adapter.NearbyServiceListAdapter;
import cn.melsavan.icfw.adapter.ServiceListViewAdapter;
import cn.melsavan.icfw.domain.NearbyServiceData;
import cn.melsavan.icfw.domain.SurroundingInfoData;
import cn.melsavan.icfw.domain.request.QuerySurroundingInfoRequest;
import cn.melsavan.icfw.domain.response.QuerySurroundingInfoResponse;
import cn.melsavan.icfw.realm.bean.ServiceItem;
import cn.melsavan.icfw.role.BaseRole;
import cn.melsavan.icfw.role.RoleManager;
import cn.melsavan.icfw.utils.CommonUitl;
import cn.melsavan.icfw.utils.ErrorPrompt;
import cn.melsavan.icfw.utils.ToastUtil;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviParaOption;
import com.melsavan.frame.utils.ArmsUtils;
import com.melsavan.frame.utils.ContextHolder;
import com.obnoria.tool.NetWorkUtils;

import http.LmkjHttpCallBack;
import http.LmkjHttpUtil;

import icfw.melsavan.cn.maplib.location.sp.LocationDataHelper;

import io.realm.Realm;
import io.realm.RealmResults;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class SearchResultActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

    private LinearLayout ll_service;
    private LinearLayout ll_nearby;
    private ListView     lv_services;
    private ListView     lv_nearbys;
    private RelativeLayout rl_more;
    private TextView tv_noData;
    private ServiceListViewAdapter serviceListViewAdapter;
    /**
     * Unmanaged copy of the matching Realm rows; onItemClick indexes it by list position, and the
     * network callback checks its size to decide whether to show the no-data text.
     */
    List<ServiceItem> serviceItems;
    /**
     * Set in loadSurroundingInfoList and reused by naviToTarget as the start point; both stay 0.0
     * when no request was sent.
     */
    private double myLatitude;
    private double myLontitude;
    /**
     * Every nearby result in server order; the adapter may show only the first five, but those
     * keep the same indices, so a list position can index this list directly.
     */
    private List<NearbyServiceData> dataList = new ArrayList<NearbyServiceData>();
    private NearbyServiceListAdapter mNearbyServiceListAdapter;
    private BaseRole currentRole;
    private Realm realm;
    private int type;
    /**
     * Only forwarded to the "more" screen.
     */
    private String carId;
    private String keyWord;
    private ScrollView scroll_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        // Opened before initServiceDatas queries it and closed in onDestroy.
        realm= Realm.getDefaultInstance();
        currentRole =new RoleManager(mContext).getRole();
        Intent intent = getIntent();
        keyWord = intent.getStringExtra("keyword");
        carId = intent.getStringExtra("carid");
        type = intent.getIntExtra("type", -1);
        // Order matters: initView binds the views that initServiceDatas fills, and serviceItems
        // must exist before the network callback reads its size.
        initView();
        initServiceDatas();
        loadDataForDiscovery();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView() {
        // A quick search titles the page with the keyword itself; other searches get the generic
        // result title.
        if (getIntent().getBooleanExtra("quick", false)) {
            setTitle(keyWord);
        } else {
            setTitle("搜索结果");
        }
        setLeftBack();
        findViewById();
        setListener();
    }

    private void initServiceDatas() {
        // Filters on the current user's uuid and on the keyword appearing anywhere inside the item
        // name.
        RealmResults<ServiceItem> siteList = realm.where(ServiceItem.class)
                .equalTo("uuId", ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getUserInfo().getUserUuid())
                .contains("name", keyWord)
                .findAll();
         // copyFromRealm detaches the objects, so the list does not update live and can still be
         // read without the Realm instance.
         serviceItems = realm.copyFromRealm(siteList);
        // The service section is only switched on here and is never hidden again in this code.
        if (serviceItems != null&&serviceItems.size()>0) {
            ll_service.setVisibility(View.VISIBLE);
        }
        serviceListViewAdapter = new ServiceListViewAdapter(mContext, serviceItems);
        lv_services.setAdapter(serviceListViewAdapter);
        // Gives the list a fixed height that fits every row, so all matches show inside the page
        // instead of the list scrolling on its own.
        setListViewHeightBasedOnChildren(lv_services);
    }

    private void findViewById() {
        ll_service = (LinearLayout) $(R.id.ll_service);
        ll_nearby = (LinearLayout) $(R.id.ll_nearby);
        lv_services = (ListView) $(R.id.lv_services);
        lv_nearbys = (ListView) $(R.id.lv_nearbys);
        rl_more= (RelativeLayout) $(R.id.rl_more);
        tv_noData= (TextView) $(R.id.tv_noData);
        scroll_view= (ScrollView) $(R.id.scroll_view);
        // Starts with no data; adapterSetData supplies rows once the server answers.
        mNearbyServiceListAdapter = new NearbyServiceListAdapter(mContext, null);
        lv_nearbys.setAdapter(mNearbyServiceListAdapter);
    }

    /**
     * Builds each row from the adapter, measures it with unspecified size (measure(0, 0)), adds up
     * the heights, and adds one divider between each pair of rows. Example: 3 rows of 60px with
     * 2px dividers give 180 + 2 * 2 = 184px. An empty adapter gives 0, because Math.max keeps the
     * divider count from going negative.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        if (listView == null)
            return;

        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0, len = adapter.getCount(); i < len; i++) {
            // listAdapter.getCount()返回数据项的数目
            View listItem = adapter.getView(i, null, listView);
            // 计算子项View 的宽高
            listItem.measure(0, 0);
            // 统计所有子项的总高度
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        params.height = totalHeight + (listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1));
        listView.setLayoutParams(params);
    }

    /**
     * Both lists share this activity as item listener, and onItemClick tells them apart by view
     * id; rl_more is the only view registered for onClick.
     */
    private void setListener() {
        lv_services.setOnItemClickListener(this);
        lv_nearbys.setOnItemClickListener(this);
        rl_more.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        realm.close();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.lv_nearbys:// 附近周边
                // If the coordinates failed to parse, location is null; in the Baidu app branch of
                // naviToTarget, building the URI then throws and the inner handler shows the
                // service error toast.
                naviToTarget(dataList.get(position).location);
                break;
            case R.id.lv_services:// 服务
                // Passes the item's function to the current role with no extra argument.
                currentRole.doFuction(serviceItems.get(position).getFunction(),null);
                break;
            default:
                break;
        }
    }

    /**
     * Hides the nearby section when there are no results. Otherwise it shows the first five and
     * the "more" row if there are more than five. Example: 8 results show rows 0 to 4 with "more"
     * visible; 3 results show all three with "more" hidden.
     */
    private void adapterSetData() {
        if (dataList == null || dataList.size() == 0) {
            ll_nearby.setVisibility(View.GONE);
        } else {
            ll_nearby.setVisibility(View.VISIBLE);
            if (mNearbyServiceListAdapter == null) {
                mNearbyServiceListAdapter = new NearbyServiceListAdapter(mContext, null);
            }
            lv_nearbys.setAdapter(mNearbyServiceListAdapter);
            if (dataList.size()>5){
                // subList is a view of the first five entries of dataList, not a separate list.
                mNearbyServiceListAdapter.setData(dataList.subList(0,5));
                rl_more.setVisibility(View.VISIBLE);
            }else {
                mNearbyServiceListAdapter.setData(dataList);
                rl_more.setVisibility(View.GONE);
            }
            // Re-measures after the data changes so the fixed height matches the new row count.
            setListViewHeightBasedOnChildren(lv_nearbys);
        }
    }


    /**
     * Without a network the request is skipped, so neither the nearby section nor the no-data text
     * is shown.
     */
    private void loadDataForDiscovery() {
        if (!NetWorkUtils.isNetworkAvailable(mContext)) {
            return;
        }
        loadSurroundingInfoList();
    }

    private void loadSurroundingInfoList(){
        QuerySurroundingInfoRequest request=new QuerySurroundingInfoRequest();
        request.setKeyword(keyWord);
        //获取经纬度
        myLatitude = LocationDataHelper.getLatitude(this);
        myLontitude = LocationDataHelper.getLontitude(this);
        // Sent as strings built by concatenation, for example 31.2 becomes "31.2".
        request.setLatitude(myLatitude+"");
        request.setLongitude(myLontitude+"");
        LmkjHttpUtil.post(request, new LmkjHttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                QuerySurroundingInfoResponse response= ProjectionApplication.getGson().fromJson(t,QuerySurroundingInfoResponse.class);
                // Only result code "100" takes the success path; any other code is passed with its
                // message to ErrorPrompt.
                if ("100".equals(response.getResultCode())){
                    if (response.getSurroundingInfos() != null){
                        // The no-data text replaces the whole scroll view only when both the
                        // server list and the stored services are empty. A null server list skips
                        // this check, and adapterSetData just hides the nearby section.
                        if (response.getSurroundingInfos().size()<1&&serviceItems.size()<1){
                            scroll_view.setVisibility(View.GONE);
                            tv_noData.setVisibility(View.VISIBLE);
                        }
                        for (int i = 0; i < response.getSurroundingInfos().size(); i++) {
                            SurroundingInfoData item=response.getSurroundingInfos().get(i);
                                NearbyServiceData nearbyData = new NearbyServiceData();
                                nearbyData.head = item.getLogo();
                                nearbyData.name = item.getName();
                                nearbyData.address = item.getAddress();
                                nearbyData.phone = item.getTelephone();
                                // The server distance is read as metres and turned into display
                                // text by getDistanceString.
                                nearbyData.distance = getDistanceString(item.getDistance());

                                // Bad or missing coordinates do not drop the place: it is still
                                // listed, with a null location.
                                try {
                                    nearbyData.location = new LatLng(Double.parseDouble(item.getLatitude()), Double.parseDouble(item.getLongitude()));
                                } catch (Exception E) {
                                    nearbyData.location = null;
                                }
                                nearbyData.drawableId = R.drawable.icon_4sdefault;
                                dataList.add(nearbyData);
                            }
                    }
                    adapterSetData();
                }else {
                    ErrorPrompt.showErrorPrompt(response.getResultCode(),response.getErrorMessage());
                }
            }
        });
    }

    /**
     * Values above 1000 are divided by 1000 and shown with two decimals plus "km"; others are
     * rounded to a whole number plus "m". Examples: "1534.6" gives "1.53km", "820.4" gives "820m",
     * and exactly "1000" gives "1000m". DecimalFormat's default half-even rounding applies.
     */
    private String getDistanceString(String distance) {
        DecimalFormat fnum = new DecimalFormat("######0.00");
        Double dist = Double.parseDouble(distance);
        if (dist > 1000) {
            distance = fnum.format(dist / 1000);
            return distance + "km";
        } else {
            fnum = new DecimalFormat("0");
            return Integer.parseInt(fnum.format(dist)) + "m";
        }
    }

    /**
     * Opens the full nearby list with the same keyword and car id, plus a fixed type value of 3.
     */
    @Override
    public void onClick(View v) {//查看更多周边
        Intent intent=new Intent(mContext,NearbyServiceListActivity.class);
        intent.putExtra("keyword", keyWord);
        intent.putExtra("carid", carId);
        intent.putExtra("type", 3);
        mContext.startActivity(intent);
    }

    /**
     * Routes from the stored position to the tapped place. If the Baidu Map app is installed, it
     * is opened through a bdapp intent URI with origin, destination, driving mode and the current
     * city as region. Otherwise the web navigation page is opened. Each branch shows its own toast
     * when it fails, and the outer catch handles anything else, such as a failure in the install
     * check.
     */
    private void naviToTarget(LatLng location) {
        try {
            LatLng startPosition = new LatLng(myLatitude, myLontitude);
            if (CommonUitl.isAvilible(this.getApplicationContext(), "com.baidu.BaiduMap")) {//传入指定应用包名
                try {
                    // Intent.parseUri with flag 0 turns the URI string into an intent for that
                    // package.
                    startActivity(Intent.parseUri("intent://map/direction?" +
                            "origin=latlng:"+startPosition.latitude+","+startPosition.longitude+"|name:"+"从这里开始"+    //起点
                            "&destination=latlng:"+location.latitude+","+location.longitude+"|name:"+"到这里结束"+ //终点
                            "&mode=driving" +          //导航路线方式
                            "&region="+ LocationDataHelper.getCurrentCity(this)+
                            "&referer="+"Autohome|GasStation"+//应用名称
                            "#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end", 0));
                } catch (Exception e) {
                    ToastUtil.showToast(mContext, mContext.getString(R.string.Common_service_error));
                    e.printStackTrace();
                }
            }else{//打开web百度地图
                try {
                    // The web route takes the same start and end points through NaviParaOption.
                    BaiduMapNavigation.openWebBaiduMapNavi(new NaviParaOption().startPoint(startPosition).endPoint(location), mContext);
                } catch (BaiduMapAppNotSupportNaviException e) {
                    ToastUtil.showToast(mContext, getString(R.string.BaiduMapAppNotSupportNaviException));
                } catch (Exception e) {
                    ToastUtil.showToast(mContext, mContext.getString(R.string.Common_service_error));
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToast(mContext, "服务错误");
        }
    }

}
