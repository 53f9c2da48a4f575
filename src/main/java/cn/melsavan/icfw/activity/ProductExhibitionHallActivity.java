/*
 * Shows showroom brands and series in a sticky-header list, fetched from the server for the
 * current user. The list is built once from getShowRoomList before any response arrives. After a
 * successful response the same adapter receives the new brands through setData. Tapping a series
 * opens either a model list or a picture-and-text page, depending on its category.
 */
package cn.melsavan.icfw.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.R;
import cn.melsavan.icfw.adapter.ProductExhibitionHallMainAdapter;
import cn.melsavan.icfw.domain.request.eCommerce.QueryShowRoomRequest;
import cn.melsavan.icfw.domain.response.showroom.BrandData;
import cn.melsavan.icfw.domain.response.showroom.QueryShowRoomResponse;
import cn.melsavan.icfw.domain.response.showroom.SeriesData;
import cn.melsavan.icfw.domain.response.showroom.ShowRoomData;
import cn.melsavan.icfw.utils.ErrorPrompt;
import cn.melsavan.icfw.utils.ToastUtil;

import com.melsavan.frame.utils.ArmsUtils;
import com.google.gson.Gson;

import http.LmkjHttpCallBack;
import http.LmkjHttpUtil;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import utils.LogUtils;

public class ProductExhibitionHallActivity extends BaseActivity {
	private String TAG = ProductExhibitionHallActivity.class.getSimpleName();
	private StickyListHeadersListView mListView = null;
	private ProductExhibitionHallMainAdapter mAdapter;
	QueryShowRoomResponse mShowRoomResponse = null;

	private String currentUserId = "";


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_exhibition_hall);

		// The user id is read once here and sent with the showroom query.
		currentUserId = ArmsUtils.obtainAppComponentFromContext(mContext).userService().getUserId();

		initViews();
		loadData();
	}

	private void initViews() {
		View btnBack = findViewById(R.id.ib_back);
		TextView mTitle = (TextView) findViewById(R.id.tv_title);
		mTitle.setText(R.string.home_function_productshow);

		btnBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				finish();
			}
		});

		// This runs before loadData, so with no response yet the adapter is created with an empty
		// list.
		refreshView();
	}


	void loadData() {
		QueryShowRoomRequest request = new QueryShowRoomRequest();
		request.setUserId(currentUserId);

		LmkjHttpUtil.post(request, 10 * 1000, new LmkjHttpCallBack() {

			@Override
			public void onSuccess(String message) {
				super.onSuccess(message);


				// An HTML page in the body is treated as a server error and reported before it
				// reaches Gson.
				if(message.contains("<!DOCTYPE html")){
					ToastUtil.showToast(mContext,mContext.getString(R.string.Common_service_error));

					return;
				}

				LogUtils.d(TAG, "onSuccess = " + message);

				// The parsed response is kept in a field because getShowRoomList reads it on each
				// refresh.
				mShowRoomResponse = ProjectionApplication.getGson().fromJson(message, QueryShowRoomResponse.class);
				String resultCode = mShowRoomResponse.getResultCode();
				if ("100".equals(resultCode)){
					refreshView();
				}else{
					ErrorPrompt.showErrorPrompt(mShowRoomResponse.getResultCode(),mShowRoomResponse.getErrorMessage());
				}
			}

			@Override
			public void onFailure(int errorCode, String message) {
				super.onFailure(errorCode, message);
				LogUtils.d(TAG, "onFailure = " + message);
			}

			@Override
			public void onFinish() {
				LogUtils.d(TAG, "onFinish");
				super.onFinish();
			}
		});
	}

	void refreshView() {
		refreshListView();
	}

	void refreshListView() {

		// The adapter is created on the first call only, and the list and its click listener on
		// the first getListView call; later calls just replace the adapter's data.
		if (mAdapter == null) {
			mAdapter = new ProductExhibitionHallMainAdapter(mContext, getShowRoomList());
			getListView().setAdapter(mAdapter);
		} else {
			mAdapter.setData(getShowRoomList());
		}
	}




	StickyListHeadersListView getListView() {
		if (mListView == null) {
			mListView = (StickyListHeadersListView) findViewById(R.id.list);
			mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					SeriesData data = (SeriesData) mAdapter.getItem(position);
					// Category "0" opens the models list with the whole SeriesData as an extra.
					// Any other non-null category opens the picture-and-text page with the series
					// name and static path. A null category does nothing.
					if (data.getCategory () != null){
						if(data.getCategory().equals("0")){
							Intent intent = new Intent(mContext,ProductExhibitionModelsListActivity.class);
							intent.putExtra(SeriesData.class.getSimpleName(),data);
							mContext.startActivity(intent);
						}else{
							Intent intent = new Intent(mContext,ProductExhibitionModelsPictureAndTextActivity.class);
							intent.putExtra("title",data.getName());
							intent.putExtra("url",data.getStaticPath());
							startActivity(intent);
						}

					}

				}
			});
		}

		return mListView;
	}



	List<BrandData> getShowRoomList() {

		List<BrandData> showRoomSeriesCategoryList = new ArrayList<BrandData>();
		ShowRoomData showRoom;
		// With no response yet, the empty list from testListData is returned; with a response but
		// no showroom, a new empty list; otherwise the response's brands.
		if (mShowRoomResponse != null) {
			showRoom = mShowRoomResponse.getShowRoom();

			if (showRoom != null) {
				showRoomSeriesCategoryList = showRoom.getBrands();
			}
		} else
			showRoomSeriesCategoryList = testListData();

		return showRoomSeriesCategoryList;
	}


	/**
	 * Only the empty list is returned; the serialized request built here goes nowhere else.
	 */
	List<BrandData> testListData() {

		List<BrandData> listData = new ArrayList<BrandData>();
		QueryShowRoomRequest mShowRoomRequest = new QueryShowRoomRequest();
		mShowRoomRequest.setUserId(currentUserId);
		Gson gson = ProjectionApplication.getGson();
		String jsonValue = gson.toJson(mShowRoomRequest);

		return listData;
	}
}
