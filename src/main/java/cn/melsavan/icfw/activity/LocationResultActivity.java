/*
 * Reverse-geocodes the last stored location with Baidu's GeoCoder and lists the nearby points of
 * interest for the user to pick. initView starts the request and onGetReverseGeoCodeResult fills
 * the list. Tapping a row returns the chosen name to the caller with result code 10, along with
 * coordinates, POI name and phone unless the row reads as the no-address entry.
 */
package cn.melsavan.icfw.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.adapter.LocationResultListAdapter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

import icfw.melsavan.cn.maplib.location.sp.LocationDataHelper;

import java.util.List;

import utils.LogUtils;

/**
 * Registers the screen under this ARouter path, so other modules can open it by path.
 */
@Route(path = "/service/LocationResultActivity")
public class LocationResultActivity  extends BaseActivity implements View.OnClickListener, OnGetGeoCoderResultListener {
    //搜索相关
    private GeoCoder mSearch = null;
    private ListView mListView;
    private LocationResultListAdapter adapter;
    private List<PoiInfo> listData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        setContentView(R.layout.activity_location_result);

        findViewById();
        initView();
    }

    //初始化标题栏
    void initTitleView() {
        TextView root_title = (TextView) findViewById(R.id.tv_title);
        View btn_back = findViewById(R.id.ib_back);
        root_title.setText(R.string.commonRes_MineShareActivity_location);
        // Both the back button and the hidden tv_right1 go to onClick, which simply finishes.
        btn_back.setOnClickListener((View.OnClickListener) this);
        TextView  tv_right1 = (TextView) findViewById(R.id.tv_right1);
        tv_right1.setVisibility(View.GONE);
        tv_right1.setTextColor(getResources().getColor(R.color.red_type_1));
        tv_right1.setText(mContext.getString(R.string.cancelBtn));
        tv_right1.setOnClickListener((View.OnClickListener) this);

    }

    private void findViewById() {
        mListView = (ListView) findViewById(R.id.mListView);;
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LogUtils.e("CMjun", "onItemClick position=" + position);
                Intent intent = new Intent();
                TextView mTextView = (TextView) view.findViewById(R.id.name);
                if (mTextView == null) {
                    return;
                }
                String location = mTextView.getText().toString();
                intent.putExtra("location", location);
                if (!location.equals(mContext.getString(R.string.noAddress))) {
                    // Position 0 is the header added with the first geocode result, so list row 1
                    // maps to listData index 0.
                    PoiInfo mPoiInfo = listData.get(position - 1);
                    double latitude=mPoiInfo.location.latitude;
                    double longitude=mPoiInfo.location.longitude;
                    String address=mPoiInfo.address;
                    String telephone=mPoiInfo.phoneNum;

                    intent.putExtra("latitude",latitude);
                    intent.putExtra("longitude",longitude);
                    // The "address" extra is filled from the POI's name, not its address field.
                    intent.putExtra("address",mPoiInfo.name);
                    intent.putExtra("telephone", telephone);

                }
                // Result code 10 is what the caller must check to read these extras.
                setResult(10, intent);
                finish();
            }
        });
    }

    private void initView() {
        initTitleView();
        // 初始化搜索模块，注册事件监听
        mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(this);
        //这里从配置文件获取
        mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(new LatLng(LocationDataHelper.getLatitude(this),LocationDataHelper.getLontitude(this))));

    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.ib_back) {
            finish();
        }else if(i == R.id.tv_right1){
           finish();
        }
    }


    @Override
    protected void onDestroy() {
        // Destroying the GeoCoder releases its search and stops further callbacks.
        if (mSearch != null) {
            mSearch.destroy();
        }
        super.onDestroy();

    }

    /**
     * Left empty because only reverse geocoding is requested.
     */
    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {

    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // The first result adds the header before setting the adapter and adopts the result's POI
        // list as listData. Later results append to that list and refresh, which relies on the
        // adapter holding the same list.
        if (adapter == null) {
            View header = LayoutInflater.from(mContext).inflate(R.layout.location_result_header,null);
            mListView.addHeaderView(header);
            listData = result.getPoiList();
            adapter = new LocationResultListAdapter(mContext, listData);
            mListView.setAdapter(adapter);
        }else {
            listData.addAll(result.getPoiList());
            adapter.notifyDataSetChanged();
        }

    }

}
