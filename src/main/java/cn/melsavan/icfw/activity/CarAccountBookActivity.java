/*
 * Shows the maintenance and repair log of one car, which can be picked from a spinner filled with
 * the cars stored in the local database. When the screen opens, and whenever the selected car
 * changes or an edit screen reports an update, loadData posts a list request for carId. A
 * successful response is kept in mResponse, and refreshView then fills the mileage, the record
 * count, the plate, the brand logo and the sticky-header list from it. The add button and adapter
 * item clicks both open editors with request code 99, and onActivityResult reloads the data when
 * they return result 100 with "update" set.
 */
package cn.melsavan.icfw.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.R;
import cn.melsavan.icfw.adapter.CarAccountBookAdapter;
import cn.melsavan.icfw.car.car.dataSource.CarDataRepository;
import cn.melsavan.icfw.car.car.dataSource.localData.CarLocalDataSource;
import cn.melsavan.icfw.car.car.dataSource.remoteData.CarRemoteDataSource;
import cn.melsavan.icfw.constant.Common;
import cn.melsavan.icfw.domain.carMaintain.CarMaintainData;
import cn.melsavan.icfw.domain.request.carMaintain.ListCarMaintainRequest;
import cn.melsavan.icfw.car_module.mvp.model.entity.CarData;
import cn.melsavan.icfw.domain.response.carMaintain.ListCarMaintainResponse;
import cn.melsavan.icfw.realm.bean.DbCarData;
import cn.melsavan.icfw.ui.spinner.NiceSpinner;
import cn.melsavan.icfw.utils.ErrorPrompt;
import cn.melsavan.icfw.utils.ImageUtil;
import cn.melsavan.icfw.utils.ToastUtil;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import http.LmkjHttpCallBack;
import http.LmkjHttpUtil;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import utils.LogUtils;

public class CarAccountBookActivity extends BaseActivity implements CarAccountBookAdapter.CarAccountBookClick{

	private String TAG = CarAccountBookActivity.class.getSimpleName();
	private StickyListHeadersListView mListView = null;
	private CarAccountBookAdapter mAdapter;
	private NiceSpinner niceSpinner;
	/**
	 * Starts as the account's default car and is replaced when another car is chosen in the
	 * spinner.
	 */
	private String carId = ProjectionApplication.getInstance().getAccountData().getDefaultCarId();
	private List<DbCarData> carDataList;
	TextView vehicle_total_tv;
	/**
	 * Last parsed list response; getCarMaintainDataList and the add button read from it.
	 */
	ListCarMaintainResponse mResponse;
	TextView distanceTextView;
	TextView totaloilView;
	ImageView carLogo;
	/**
	 * Car returned by the last response; it stays null until a response includes a car, which
	 * blocks opening the editors.
	 */
	private CarData carData;
	/**
	 * Screen width in pixels, handed to the list adapter.
	 */
	private int screenWidth;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_book);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		CarDataRepository mCarDataRepository= CarDataRepository.getInstance(CarRemoteDataSource.getInstance(), CarLocalDataSource.getInstance());
		carDataList = mCarDataRepository.getCarDatasFromDb();
		initViews();
		loadData();
		// loadData runs before this creates the dialog, which is why the request callbacks check
		// the dialog for null.
		initProgress();
	}

	/**
	 * 初始化进度条控件
	 */
	private void initProgress() {
		mProgDialog = new ProgressDialog(mContext);
		mProgDialog.setMessage(mContext.getString(R.string.Common_service_loading));
		mProgDialog.setCancelable(false);
		// Leaves the new dialog hidden; the request callbacks show and hide it.
		mProgDialog.cancel();
		
	}

	/**
	 * 初始化界面视图
	 */
	private void initViews() {
		setTitle(mContext.getString(R.string.home_function_account_book));
		setLeftBack();
		
		ImageView iv_right1 = (ImageView)$(R.id.iv_right1);
		iv_right1.setVisibility(View.VISIBLE);
		iv_right1.setImageDrawable(mContext.getResources().getDrawable(R.drawable.friend_bar_add_icon));
		//点击添加新的维修保养记录
		iv_right1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, MaintainEditActivity.class);
				if (carData!=null) {
					intent.putExtra("carData", carData);
					// nowDrivingRange comes from mResponse, which is set by the same response that
					// set carData.
					intent.putExtra("nowDrivingRange", mResponse.getNowDrivingRange());
					// Request code 99 is the one onActivityResult checks to decide on a reload.
					startActivityForResult(intent, 99);
				}else{
					ToastUtil.showToast(mContext, "请先选择默认车辆");
				}

			}
		});
		
		distanceTextView=(TextView)$(R.id.driving_distance_tv);
		totaloilView=(TextView)$(R.id.driving_totaloil_tv);
		vehicle_total_tv = (TextView) $(R.id.vehicle_total_tv);
		niceSpinner = (NiceSpinner) $(R.id.nice_spinner);
		carLogo = (ImageView) $(R.id.carLogo);
		//创建显示车辆信息的下拉列表
		List<String> dataset = new LinkedList<>();
		// Plates are added in carDataList order, so a spinner position is also an index into
		// carDataList.
		if (carDataList!=null) {
			for (DbCarData carData:carDataList) {
				dataset.add(carData.getCarPlateNumber());
			}
		}
		niceSpinner.attachDataSource(dataset);
		//点击下拉列表不同车辆更新界面信息
		niceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
				DbCarData tempData = carDataList.get(position);
				// Selecting the car that is already shown sends no new request.
				if (!carId.equals(tempData.getCarId())) {
					carId = tempData.getCarId();
					loadData();
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {

			}
		});
	}

	/**
	 * 刷新维修保养记录列表界面
	 */
	void refreshListView()
	{
		// The adapter is created and attached on the first refresh only; later refreshes just swap
		// its data.
		if(mAdapter == null){
			mAdapter = new CarAccountBookAdapter(mContext, getCarMaintainDataList(), screenWidth);
			mAdapter.setListenser(this);
			getListView().setAdapter(mAdapter);
		}else{
			mAdapter.setData(getCarMaintainDataList());
		}
	}
	
	/**
	 * 初始化列表视图控件
	 */
	StickyListHeadersListView getListView(){
		if(mListView == null){
			mListView = (StickyListHeadersListView) $(R.id.account_book_list);
		}
		return mListView;
	}
	
	/**
	 * 初始化列表数据
	 */
	List<CarMaintainData> getCarMaintainDataList(){
		List<CarMaintainData> brandDatas;
		// Before any response arrives, the list falls back to the empty list from testListData.
		if(mResponse != null){
			brandDatas = mResponse.getCarMaintains();
		}else{
			brandDatas = testListData();
		}
		return brandDatas;
	}
	List<CarMaintainData> testListData(){
		List<CarMaintainData> brandDatas = new ArrayList<CarMaintainData>();
		return brandDatas;
	}

	/**
	 * 从网络获得车辆的维修保养列表数据
	 */
	void loadData()
	{
		final ListCarMaintainRequest requset = new ListCarMaintainRequest();
		requset.setCarId(carId);
		// Request with a timeout value of 10000; the callbacks show a loading dialog while it runs
		// and hide it when it finishes.
		LmkjHttpUtil.post(requset, 10000, new LmkjHttpCallBack() {
			@Override
			public void onFailure(int errorNo, String strMsg) {
				super.onFailure(errorNo, strMsg);
				ToastUtil.showToast(mContext, mContext.getString(R.string.Internet_apply_failed_warning));
			}
			
			@Override
			public void onPreStart() {
				super.onPreStart();
				if (mProgDialog != null) {
					mProgDialog.setMessage(mContext.getString(R.string.Is_landing));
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
				LogUtils.d(TAG, "content=" + content);
				// An HTML page instead of JSON is treated as a server error, and mResponse is left
				// unchanged.
				if (content.contains("<!DOCTYPE html")) {
					ToastUtil.showToast(mContext, mContext.getString(R.string.Common_service_error));
				}else {
					// mResponse is replaced before the result code is checked, so an error
					// response also becomes the source of later list and button data.
					mResponse = ProjectionApplication.getGson().fromJson(content, ListCarMaintainResponse.class);
					LogUtils.d(TAG, "mResponse" + content);
					String resocode = mResponse.getResultCode();
					// Only result code "100" counts as success; any other code is shown through
					// ErrorPrompt.
					if ("100".equals(resocode)) {
						refreshView();
					}else{
						ErrorPrompt.showErrorPrompt(mResponse.getResultCode(),mResponse.getErrorMessage());
					}
				}
			}
		});
	}

	/**
	 * 网络访问成功后刷新界面数据
	 */
	void refreshView()
	{
		if(mResponse != null){
			// Each field is updated only when present, so missing values keep the previous text.
			if (mResponse.getNowDrivingRange()!=null) {
				distanceTextView.setText(mResponse.getNowDrivingRange());
			}
			if (mResponse.getNextDrivingRange()!=null) {
				totaloilView.setText(mResponse.getNextDrivingRange());
			}
			if ( mResponse.getCarMaintains()!=null) {
				// The total uses the size of the record list, formatted into the Common_total_num
				// string.
				vehicle_total_tv.setText(String.format(mContext.getString(R.string.Common_total_num),String.valueOf(mResponse.getCarMaintains().size())));
			}
			carData = mResponse.getCar();
			if (carData != null) {
				//设置车辆车牌号
				niceSpinner.setText(mResponse.getCar().getPlateNumber());
				//设置车辆品牌Logo
				DisplayImageOptions options = new DisplayImageOptions.Builder()
						.showImageOnLoading(R.drawable.default_car_logo)
						.showImageForEmptyUri(R.drawable.default_car_logo)
						.showImageOnFail(R.drawable.default_car_logo)
						.cacheInMemory(true).cacheOnDisk(true)
						.considerExifParams(true)
						.displayer(new SimpleBitmapDisplayer()).build();
				// The logo URL is relative to Common.DOWNLOAD_URL; the default car logo covers
				// loading, empty and failed cases, and a loaded bitmap is replaced by its round
				// version.
				ImageLoader.getInstance().displayImage(Common.DOWNLOAD_URL+mResponse.getCar().getBrandLogo(), carLogo, options, new SimpleImageLoadingListener(){
					@Override
					public void onLoadingComplete(String imageUri, View view,
												  Bitmap loadedImage) {
						carLogo.setImageBitmap(ImageUtil.toRoundBitmap(loadedImage));
					}
				});
            }

		}
		// The list is refreshed even when mResponse is null, and then shows the empty fallback
		// list.
		refreshListView();
	
	}
	
	@Override
	protected void onDestroy() {
		if (mProgDialog != null) {
			// Dismisses the dialog before the activity's window goes away, so it is not left
			// attached to a destroyed activity.
			mProgDialog.dismiss();
		}
		super.onDestroy();
	}

	/**
	 * 当进行完添加维修记录界面的操作后重新加载数据
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Reloads only for request 99 when the editor returned 100 and set "update" to true.
		if (requestCode == 99 && resultCode == 100) {
			
			if(data.getBooleanExtra("update", false)){
				loadData();
				
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void OnCarAccountBookClick(Intent intent) {
		// The adapter builds the intent, and this adds the current car so that item edits follow
		// the same 99 / reload path as the add button.
		if (carData!=null) {
			intent.putExtra("carData", carData);
			startActivityForResult(intent, 99);
		}else{
			ToastUtil.showToast(mContext, "请先选择默认车辆");
		}
	}

}
