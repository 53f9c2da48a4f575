/*
 * Lets the user pick one province, city or county from a list supplied by the server and returns
 * that choice to the caller. onCreate reads the area type, parent id and checked id from the
 * intent extras and closes at once if there are none. It then sets the title and the list, starts
 * the request and creates the progress dialog. initData posts a ListAreaRequest for the parent id;
 * on result "100", the returned areas replace mCityList and go to the adapter. Tapping a row
 * returns its id, name, type and a municipality flag with result code 505.
 */
package cn.melsavan.icfw.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.R;
import cn.melsavan.icfw.adapter.CityListAdapter;
import cn.melsavan.icfw.car.carFence.dataSource.Utils.RegionAreaDataUtil;
import cn.melsavan.icfw.domain.AreaData;
import cn.melsavan.icfw.domain.request.other.ListAreaRequest;
import cn.melsavan.icfw.domain.response.ListAreaResponse;
import cn.melsavan.icfw.utils.ErrorPrompt;
import cn.melsavan.icfw.utils.ToastUtil;

import http.LmkjHttpCallBack;
import http.LmkjHttpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择所在地区列表展示
 */
public class CityListActivity extends BaseActivity implements View.OnClickListener {
	private ListView lv;
	// 头布局
	private LinearLayout carMessageLL;
	private CityListAdapter adapter;
	// 城市列表
	private List<AreaData> mCityList;
	// 选中标志
	private int mChecked = -1;
	// 区域类型
	private String mAreaType;

	private int childPosition = 0;
	// 存管区域list数据源
	private ListAreaResponse mListAreaResponse = null;

	/**
	 * mAreaFather：上层区域的Id<br>
	 * mAreaChecked：下一级区域的Id
	 */
	private String mAreaFather = "", mAreaChecked = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// Without extras there is nothing to query, so the activity closes before setting its
		// layout; the return keeps the rest of onCreate from running.
		if (null == bundle) {
			finish();
			return;
		}
		mAreaType = bundle.getString("aear_type");
		mAreaFather = bundle.getString("aear_father");
		mAreaChecked = bundle.getString("aear_checked");
		intent.putExtras(bundle);
		setContentView(R.layout.activity_city_list);
		setTitleBar();
		mCityList = new ArrayList<>();
		initView();
		initData();
		initProgress();
	}

	/**
	 * 初始化Progress
	 */
	private void initProgress() {
		mProgDialog = new ProgressDialog(mContext);
		mProgDialog.setMessage(mContext
				.getString(R.string.Common_service_loading));
		mProgDialog.setCancelable(false);
		mProgDialog.cancel();

	}

	/**
	 * 标题栏及返回键的设置<br>
	 * 给返回键加上监听
	 */
	private void setTitleBar() {
		TextView mTitle = (TextView) findViewById(R.id.tv_title);
		View mGoBack = findViewById(R.id.ib_back);
		// The "aear_type" extra must be present, because equals is called on it. "province" and
		// "county" choose their titles, and any other value falls back to the city title.
		if (mAreaType.equals("province")) {
			mTitle.setText(mContext.getString(R.string.provinceList));
		} else if (mAreaType.equals("county")) {
			mTitle.setText(mContext.getString(R.string.countyList));
		} else {
			mTitle.setText(mContext.getString(R.string.cityList));
		}

		mGoBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void initView() {
		lv = (ListView) findViewById(R.id.city_list);
		adapter = new CityListAdapter(CityListActivity.this);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent sendIntent = new Intent();
				// position indexes mCityList directly; the list has no header view, so row
				// positions line up with list entries.
				String aearId = mCityList.get(position).getId();
				String aearName = mCityList.get(position).getName();
				sendIntent.putExtra("aearId", aearId);
				sendIntent.putExtra("aearName", aearName);
				sendIntent.putExtra("aear_type", mAreaType);
				// Sends 1 when RegionAreaDataUtil.isMunicipalities accepts the area name, and 0
				// otherwise.
				sendIntent.putExtra("aear_Municipalities", RegionAreaDataUtil.isMunicipalities(aearName) ? 1 :0);
				// The caller receives the choice as result code 505 together with these extras.
				setResult(505, sendIntent);
				finish();
			}
		});
	}

	/**
	 * 从服务器获取区域数据，并显示在ListView中
	 */
	public void initData() {
		ListAreaRequest request = new ListAreaRequest();
		request.setAreaId(mAreaFather);
		LmkjHttpUtil.post(request, 10000, new LmkjHttpCallBack() {
			@Override
			public void onPreStart() {
				super.onPreStart();
				// The null check covers the case where this runs before initProgress has created
				// the dialog.
				if (mProgDialog != null) {
					mProgDialog.setMessage(mContext.getString(R.string.queryIng));
					mProgDialog.show();
				}
			}

			@Override
			public void onFinish() {
				super.onFinish();
				if (mProgDialog != null) {
					mProgDialog.cancel();
				}
			}

			@Override
			public void onSuccess(String content) {
				super.onSuccess(content);
				// A response that contains an HTML doctype is treated as a server error page and
				// is never handed to Gson.
				if (content.contains("<!DOCTYPE html")) {
					ToastUtil.showToast(mContext,
							mContext.getString(R.string.Common_service_error));
				} else {
					mListAreaResponse = ProjectionApplication.getGson()
							.fromJson(content, ListAreaResponse.class);
					// Only result code "100" counts as success; any other code goes to ErrorPrompt
					// with the server's message. Calling equals on the literal keeps a null result
					// code from throwing.
					if ("100".equals(mListAreaResponse.getResultCode())) {
						// mCityList is replaced with the list the adapter shows, so clicks index
						// the same data the user sees.
						mCityList = mListAreaResponse.getAreaDatas();
						adapter.setData(mCityList, 1);
						
					} else {
						ErrorPrompt.showErrorPrompt(mListAreaResponse.getResultCode(), mListAreaResponse.getErrorMessage());
					}
				}
			}
		});
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroy() {
		// The dialog is dismissed before the activity is destroyed, so it is not left attached to
		// a window that has gone.
		if (mProgDialog != null) {
			mProgDialog.dismiss();
		}
		super.onDestroy();
	}

}
