/*
 * Shows a titled list of tracking entries. onCreate calls loadData, then initView sets the title
 * text and back button and fills the list. getDataList builds four sample rows from demo string
 * resources, each a map with content and date keys. refreshListView creates the adapter on first
 * use and refreshes it with new rows afterwards.
 */
package cn.melsavan.icfw.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.adapter.LogisticsTrackingAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LogisticsTrackingActivity extends BaseActivity implements View.OnClickListener {

    Map<String,String> orderDetailInfo;
    LogisticsTrackingAdapter mAdapter;
    ListView listView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.logistics_tracking_activity);
        loadData();
        initView();
    }

    void initView(){
        initTitleView();
        refreshView();
    }

    void initTitleView(){
        TextView titleTv = (TextView)findViewById(R.id.tv_title);
        titleTv.setText(R.string.LogisticsTrackingActivity_title);
        findViewById(R.id.ib_back).setOnClickListener(this);
    }

    void refreshView(){
        refreshListView();
    }

    /**
     * The first call creates the adapter and attaches it. Later calls pass fresh rows to refresh,
     * so the ListView keeps the same adapter.
     */
    void refreshListView(){
        if(mAdapter == null) {
            mAdapter = new LogisticsTrackingAdapter(mContext,getDataList());
            getListView().setAdapter(mAdapter);
        } else {
            mAdapter.refresh(getDataList());
        }
    }

    /**
     * Each of the four rows uses the demo address string twice as its content and the demo time as
     * its date.
     */
    List<Map<String, String>> getDataList() {
        List<Map<String, String>> dataList = new ArrayList<>();
        for (int i=0;i<4;i++){
            String userAvatar = mContext.getString(R.string.Demo_user_address);
            String contentStr = userAvatar+userAvatar;
            Map<String, String> itemMap = new HashMap<>();
            itemMap.put("content", contentStr);
            itemMap.put("date", mContext.getString(R.string.Demo_Time));
            dataList.add(itemMap);
        }
        return  dataList;
    }

    /**
     * Looks up the ListView once and caches it in listView for later calls.
     */
    ListView getListView(){
        if(listView == null){
            listView = (ListView)findViewById(R.id.listView);
        }
        return listView;
    }

    @Override
    public void onClick(View v) {
        // Only the back button is handled, and it closes the screen.
        switch (v.getId()){
            case R.id.ib_back:
                finish();
                break;
            default:
                break;
        }
    }

    void loadData(){}
}
