/*
 * Shows up to six products side by side and keeps the list of compared ids in sync with the
 * server. The id list comes from the "compareList" extra and is posted in full on every change. On
 * a successful reply the response is stored, the hide-same toggle is reset, and the header slots
 * and list adapter are rebuilt from it. Each header slot holds a product name with a delete icon,
 * and the slot after the last product shows "+", which opens a car picker whose returned id is
 * appended before the list is re-fetched. Touches on the list are forwarded to the header's
 * horizontal scroll view so the columns scroll together.
 */
package cn.melsavan.icfw.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.R;
import cn.melsavan.icfw.adapter.ProductExhibitionModelsCompareAdapter;
import cn.melsavan.icfw.constant.Common;
import cn.melsavan.icfw.domain.request.eCommerce.QueryProductCompareRequest;
import cn.melsavan.icfw.domain.response.showroom.ProductData;
import cn.melsavan.icfw.domain.response.showroom.QueryProductCompareResponse;
import cn.melsavan.icfw.utils.ErrorPrompt;
import cn.melsavan.icfw.utils.ToastUtil;

import http.LmkjHttpCallBack;
import http.LmkjHttpUtil;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import utils.LogUtils;

public class ProductExhibitionModelsCompareActivity extends BaseActivity implements View.OnTouchListener,View.OnClickListener {

	private String TAG = ProductExhibitionModelsCompareActivity.class.getSimpleName();
	private StickyListHeadersListView stickyList;
	private RelativeLayout mHead;
	//比较列表
	private ProductExhibitionModelsCompareAdapter mAdapter;
	//响应
	private QueryProductCompareResponse mProductCompareResponse;
	//隐藏相同项
	private TextView titleRightView;
	
	
	/**
	 * Built once by initHeadlist. Entry i pairs the i-th ids of the three arrays below, so those
	 * arrays must keep the same length and order.
	 */
	List<ListHeadViewHolder> listHeadViewList;
	/**
	 * Six title ids, which caps the number of columns that can be shown.
	 */
	int titleHeadResArray[] = {R.id.compare_title_tv_1, R.id.compare_title_tv_2,
			R.id.compare_title_tv_3, R.id.compare_title_tv_4, R.id.compare_title_tv_5,R.id.compare_title_tv_6 };
	/**
	 * Delete icons; headViewClick turns a click's position in this array into the index of the id
	 * to remove.
	 */
	int imageHeadResArray[] = { R.id.pop_del1, R.id.pop_del2, R.id.pop_del3,
			R.id.pop_del4, R.id.pop_del5,R.id.pop_del6,  };
	int titleRelayout[] = {R.id.compare_title_1,R.id.compare_title_2,R.id.compare_title_3
			,R.id.compare_title_4,R.id.compare_title_5,R.id.compare_title_6};
	//参与比较的车型ID
	List<String> mCompareReqList = new ArrayList<String>();
	
	/**
	 * Toggled by changeItemState and set back to false after each successful fetch, because the
	 * adapter then receives the full data again.
	 */
	boolean isHideSameItem = false;
	/**
	 * Holds one header slot, which can show a product name with a delete icon, a "+" add button,
	 * or nothing.
	 */
	class ListHeadViewHolder {
		TextView textView;
		ImageView imageView;
		RelativeLayout layout;
		void hide(){
			layout.setVisibility(View.GONE);
		}
		
		void setAddButton(){
			layout.setVisibility(View.VISIBLE);
			textView.setText("+");
			textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			imageView.setVisibility(View.GONE);
		}
		
		void setText(String title){
			layout.setVisibility(View.VISIBLE);
			textView.setText(title);
			textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
			imageView.setVisibility(View.VISIBLE);
		}
		
		void hideImageView(){
			imageView.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Holds the view id of the slot showing "+", not a position, and stays -1 when all six slots
	 * hold products. With two products it is R.id.compare_title_tv_3.
	 */
	int addButtonIndex= -1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Views are found before loadData so that the response callback can use titleRightView and
		// the header holders.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_exhibition_models_compare);
		initViews();
		loadData();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only requires non-null data, whatever the request and result codes are.
		if(data == null)
			return ;
		String newId = data.getStringExtra("productID");
		LogUtils.d(TAG,"newId = "+newId);
		// An id already being compared is ignored, so a product never gets two columns and no
		// needless request is sent.
		if(!mCompareReqList.contains(newId)){
			mCompareReqList.add(newId);
			synchronizeServiceData();
		}
	}
	
	void initViews(){
		initTitleViews();
		initHeadlist();
		getListView();
	}

	//标题栏
	private void initTitleViews() {
		findViewById(R.id.ib_back).setOnClickListener(this);
		((TextView)findViewById(R.id.tv_title)).setText(R.string.carTypeCompare);
		titleRightView = (TextView) findViewById(R.id.tv_right1);
		titleRightView.setText(R.string.hideSame);
		titleRightView.setTextColor(mContext.getResources().getColor(R.color.text_color_2));
		titleRightView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,12);
		titleRightView.setOnClickListener(this);
	}

	/**
	 * Found lazily. The touch listener set here is what keeps the header scrolling with the list.
	 */
	private StickyListHeadersListView getListView() {
		if (stickyList == null) {
			stickyList = (StickyListHeadersListView)findViewById(R.id.list);
			stickyList.setDrawingListUnderStickyHeader(true);
			stickyList.setAreHeadersSticky(true);
			stickyList.setOnTouchListener(this);
			stickyList.setOverScrollMode(View.OVER_SCROLL_NEVER);

		}
		return stickyList;
	}	
	//标题
	RelativeLayout getHead(){
		// Found lazily; the same view is passed to the adapter as its header.
		if(mHead == null){
			mHead = (RelativeLayout)findViewById(R.id.head);		
			mHead.setBackgroundColor(Color.parseColor("#ECECEC")); 	
		}	
		return mHead;
	}
	//刷新
	void refreshView(){
		refreshListHeadview();
		refreshList();
	}
	//标头
	List<ListHeadViewHolder> initHeadlist(){
		if( listHeadViewList == null){
			listHeadViewList = new ArrayList<ListHeadViewHolder> ();	
			for(int i=0; i< titleHeadResArray.length;++i){	
				ListHeadViewHolder temp = new ListHeadViewHolder();	
				temp.textView = (TextView) findViewById(titleHeadResArray[i]);
				temp.textView.setOnClickListener(this);
				temp.imageView = (ImageView)findViewById(imageHeadResArray[i]);
				temp.imageView.setOnClickListener(this);
				temp.layout = (RelativeLayout)findViewById(titleRelayout[i]);
				listHeadViewList.add(temp);
			}
		}
		return listHeadViewList;
	}
	//刷新标头 
	void refreshListHeadview(){
		// Reset first so that a "+" id from an earlier refresh does not remain once six products
		// fill every slot.
		addButtonIndex = -1;	
		List<ProductData> dataList = getDataList();
		int viewCount = listHeadViewList.size();
		int dataCount = dataList.size();
		// With three products and six slots: slots 0–2 show names, slot 3 shows "+" and slots 4–5
		// are hidden.
		for( int i=0; i<viewCount;i++){
			ListHeadViewHolder holder = listHeadViewList.get(i);
			if(i < dataCount){
				holder.setText(dataList.get(i).getName());
			}else if(i == dataCount){
				holder.setAddButton();
				addButtonIndex = titleHeadResArray[i];
			}else {
				holder.hide();
			}
		}
	}

	void refreshList(){
		// The first call creates the adapter with the header view. Later calls pass the full data
		// through setData, which also brings back items hidden by hideTheSameItem.
		if(mAdapter== null){
			mAdapter= new ProductExhibitionModelsCompareAdapter(this, getHead(), getDataList());
			getListView().setAdapter(mAdapter);
		}
		else {
			List<ProductData> dataList = getDataList();
			if(dataList!= null){
				int count = dataList.size();
			}
			mAdapter.setData(getDataList());
		}
	}

	List<ProductData> getDataList(){
		// Returns an empty list before any successful response, so the header and list code can
		// run without a null check on the response.
		return mProductCompareResponse== null ?
		new ArrayList<ProductData>() : mProductCompareResponse.getProducts();
	}
	
	//触摸列表时同步滚动标题
	@Override
	public boolean onTouch(View v, MotionEvent event) {

		HorizontalScrollView headerScrollView = (HorizontalScrollView)getHead().findViewById(R.id.horizontalScrollView1);
		// Each list touch event is replayed on the header scroll view. Returning false lets the
		// list handle the same event.
		headerScrollView.onTouchEvent(event);
		return false;
	}
	
	
	void loadData(){
		try{
		// Replaces the initial empty list with the ids passed in by the starting screen.
		mCompareReqList =getIntent().getStringArrayListExtra("compareList");
		synchronizeServiceData();
		}catch(Exception e){
		}
	}
	
	
	//同步服务器数据
		void synchronizeServiceData(){
			QueryProductCompareRequest requestDate = new QueryProductCompareRequest();
			// The complete id list is sent each time, so any add or delete re-fetches every
			// column.
			requestDate.setProductIds(mCompareReqList);
			
			LmkjHttpUtil.post(requestDate, 10000, new LmkjHttpCallBack(){
				
				@Override
				public void onSuccess(String content) {
					super.onSuccess(content);
					// An HTML page in place of JSON is reported as a service error and leaves the
					// current columns unchanged.
					if (content.contains("<!DOCTYPE html")){
						ToastUtil.showToast(mContext, mContext.getString(R.string.Common_service_error));
					}else{
						LogUtils.d(TAG, "onSuccess = "+content);
						QueryProductCompareResponse response = ProjectionApplication.getGson().fromJson(content, QueryProductCompareResponse.class);
						String resultCode = response.getResultCode();
						// Only result code "100" replaces the data. Any other code is shown
						// through ErrorPrompt with the server's message.
						if("100".equals(resultCode)){
							mProductCompareResponse = response;
							isHideSameItem = false;
							titleRightView.setText(R.string.hideSame);
							refreshView();
						}
						else{
							ErrorPrompt.showErrorPrompt(response.getResultCode(),response.getErrorMessage());
						}
					}
				}
				
				
				
				@Override
				public void onFailure(int statusCode, String content) {
					super.onFailure(statusCode, content);
					// Failures are only logged; the screen keeps its previous data.
					LogUtils.d(TAG,"onFailure = "+content);
				}

				@Override
				public void onFinish() {
					LogUtils.d(TAG,"onFinish");
					super.onFinish();
				}
				
			});
		}
		
		
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.ib_back: 
				finish();
				break;
			case R.id.tv_right1:
				changeItemState();
				break;
			// Clicks on header titles and delete icons all arrive here.
			default:
				headViewClick(v.getId());
				break;
			}
		}
		
		//切换隐藏相同项
		void changeItemState(){
			//至少两款
			if(mCompareReqList == null || mCompareReqList.size() <=1){
				// With fewer than two ids there is nothing to compare, so the toggle is ignored.
				return ;
			}
			isHideSameItem = !isHideSameItem;
			// Hiding is delegated to the adapter. Showing all goes through refreshList, which
			// hands the full data back to the adapter.
			if(isHideSameItem){
				titleRightView.setText(R.string.displayAll);
				if(mAdapter!= null){
					mAdapter.hideTheSameItem();	
				}
			}else{
				titleRightView.setText(R.string.hideSame);	
				refreshList();
			}
		}
		//标头点击
		void headViewClick(int clickId){
			// The icon's position in the array is used directly as an index into mCompareReqList.
			for( int i=0; i< imageHeadResArray.length; i++){
				if(clickId == imageHeadResArray[i]){
					deleteColumn(i);
				}
			}
			// Only the title view of the "+" slot can match, because delete icon ids never equal
			// addButtonIndex.
			if(addButtonIndex == clickId){
				showAddCarCompareActivity();
			}
		}
		
		//删除列
		void deleteColumn(int index){
			// An index past the end of the id list is ignored. Otherwise the id is removed and all
			// columns are re-fetched.
			if(index < mCompareReqList.size()){
				mCompareReqList.remove(index);
				synchronizeServiceData();
			}
		}
		
		//添加车辆
		void showAddCarCompareActivity(){
			
			// The picked product comes back through onActivityResult under the "productID" extra.
			Intent intent = new Intent(mContext,CarSelectActivity.class);
			intent.putExtra("from", Common.PRODUCT_EXHIBITION_MODELS_COMPARE_ACTIVITY);
			intent.putExtra("chooseType", 2);
			startActivityForResult(intent, 0);
		
		}
}
