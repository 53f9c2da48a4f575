/*
 * Shows a car check detail screen with two lists built from fixed data in the code: check items
 * with a header row, and suggestions where each title is followed by two steps. onCreate sets the
 * layout and calls initView, which wires the back button and then calls refreshView and
 * refreshCheckItemList. Each refresh creates its adapter only while the field is still null, so
 * the repeated calls build each adapter once. The list views are found lazily through getters that
 * cache them in fields.
 */
package cn.melsavan.icfw.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.adapter.CarTroubleDetailCheckItemListAdapter;
import cn.melsavan.icfw.adapter.CarTroubleDetailSuggestAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CarTroubleCheckDetailActivity extends BaseActivity {
	ListView checkItemListView;
	ListView suggestListView;
	CarTroubleDetailCheckItemListAdapter checkItemAdapter;
	CarTroubleDetailSuggestAdapter suggestAdapter;
	TextView textView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.car_trouble_check_detail_activity);
		initView();
	}
	void initView() {
		TextView mTitle = (TextView) findViewById(R.id.tv_title);
		View mGoBack = findViewById(R.id.ib_back);
		mTitle.setText(mContext.getString(R.string.car_check));
		mGoBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		refreshView();
		refreshCheckItemList();
	}
	void refreshView() {
		// The background text is looked up and filled only on the first call; later calls reuse
		// the cached view and leave its text alone.
		if(textView==null) {
			textView = (TextView)findViewById(R.id.backgroundText);
			textView.setText(mContext.getString(R.string.CarTroubleBackgroundKnowledge));
		}
		// initView calls refreshCheckItemList again right after this method returns; the null
		// check on checkItemAdapter makes that second call do nothing.
		refreshCheckItemList();
		refreshSuggestListView();
	}
	void refreshSuggestListView() {
		// Once the adapter exists, later calls do not rebuild or reload the suggestion data.
		if(suggestAdapter==null) {
			suggestAdapter = new CarTroubleDetailSuggestAdapter(mContext, getSuggestDataList());
			getSuggestListView().setAdapter(suggestAdapter);
		}
	}
	ListView getSuggestListView() {
		if(suggestListView==null) {
			suggestListView = (ListView)findViewById(R.id.suggestList);
		}
		return suggestListView;
	}
	/**
	 * Builds one flat list that mixes title rows (type "1") and step rows (type "0"), so a row's
	 * kind travels with its data. With two titles this gives six entries: title 0, steps 0 and 1,
	 * title 1, steps 2 and 3.
	 */
	List<Map<String,String>> getSuggestDataList() {
		List<Map<String,String>> list = new ArrayList<Map<String,String>>();
		String[] suggest = new String[]{
				"发动机冷却液温度过高，建议：",
				"环境温度过高，建议："};
		// two suggestions per title, in title order
		String[] list1 = new String[]{"1.检修水箱","2.检修电子扇",
				"1.检测风扇控制器","2.检测节温器"};
		for(int i=0; i<suggest.length; i++) {
			Map<String,String> map = new HashMap<String, String>();
			map.put("title", suggest[i]);
			map.put("type", "1");
			list.add(map);
			for(int j=0; j<2; j++) {
				Map<String,String> map1 = new HashMap<String, String>();
				// i*2+j picks the two steps that belong to title i; for example, i=1 and j=0 gives
				// list1[2]. list1 must hold exactly two entries per title, or this index runs past
				// its end.
				map1.put("title", list1[i*2+j]);
				map1.put("type", "0");
				list.add(map1);
			}
		}
		
		return list;
	}
	void refreshCheckItemList() {
		if(checkItemAdapter==null) {
			checkItemAdapter = new CarTroubleDetailCheckItemListAdapter(mContext, getCheckItemDatalist());
			getCheckItemListView().setAdapter(checkItemAdapter);
		}
	}
	ListView getCheckItemListView() {
		if(checkItemListView==null) {
			checkItemListView = (ListView)findViewById(R.id.checkListView);
			// The header is added inside the getter, which refreshCheckItemList calls before
			// setAdapter, so the header is in place before the adapter is attached. Because the
			// view is cached, it is added only once.
			View headerView = LayoutInflater.from(mContext).inflate(R.layout.car_trouble_check_detail_list_item, null);
			checkItemListView.addHeaderView(headerView);
		}
		return checkItemListView;
	}
	/**
	 * Builds one map per check item by reading four parallel arrays at the same index, so every
	 * array must keep the same length and order as checkItemName.
	 */
	List<Map<String,String>> getCheckItemDatalist() {
		List<Map<String,String>> list = new ArrayList<Map<String,String>>();
		String[] checkItemName = new String[]{
				mContext.getString(R.string.atmosphericPressure),
				mContext.getString(R.string.engineCoolantTemperature),
				mContext.getString(R.string.ambientAirTemperature),
				mContext.getString(R.string.RunningTimeEngineStart),
				mContext.getString(R.string.FuelInput),
				mContext.getString(R.string.AbsolutePositionThrottleValve)
		};
		String[] itemValue = new String[]{"90","125","82","20","50","0"};
		String[] itemUnit = new String[]{"kPa","C","C","seconds","%","%"};
		String[] normalRange = new String[]{"60-105","80-180","-40-60","0-65535","-","0-19"};
		
		for (int i = 0; i < checkItemName.length; i++) {
			Map<String, String> map = new HashMap<String, String>();
			String isError = "0";
			// Rows 1 and 2 are flagged by position alone. isError is not computed from item_value
			// against normalRange.
			if(i==1 || i==2) {
				isError = "1";
			}
			// Every value is stored as a string, including the "0"/"1" error flag.
			map.put("isError", isError);
			map.put("check_item", checkItemName[i]);
			map.put("item_value", itemValue[i]);
			map.put("item_units", itemUnit[i]);
			map.put("normalRange", normalRange[i]);
			list.add(map);
		}
		return list;
	}
}
