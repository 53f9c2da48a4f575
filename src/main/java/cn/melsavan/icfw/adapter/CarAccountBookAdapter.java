/*
 * Feeds a sticky-header list of car maintenance records grouped into date-range sections. Each
 * header shows a range, and each row shows the date, mileage, cost, photo grid, item names and an
 * edit button. convertData runs from the constructor and from setData; it stores the list and
 * rebuilds two parallel lists, mSectionIndices with the exclusive end position of every section
 * and headIds with its date range. getPositionForSection, getSectionForPosition and getHeaderId
 * all scan mSectionIndices, so they match the shown list only after convertData has run on it.
 * Edit taps are not started here; they build an Intent and hand it to the registered
 * CarAccountBookClick.
 */
package cn.melsavan.icfw.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.activity.GalleryActivity;
import cn.melsavan.icfw.activity.MaintainEditActivity;
import cn.melsavan.icfw.adapter.friendcircle.GridViewAdapter;
import cn.melsavan.icfw.constant.Common;
import cn.melsavan.icfw.domain.carMaintain.CarMaintainData;
import cn.melsavan.icfw.domain.carMaintain.CarMaintainItemData;
import cn.melsavan.icfw.ui.FriendCircleGridView;
import cn.melsavan.icfw.ui.OrderGridView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class CarAccountBookAdapter extends BaseAdapter implements StickyListHeadersAdapter, SectionIndexer {

	/**
	 * Receives the fully built edit Intent, so the host decides how to launch it.
	 */
	public interface CarAccountBookClick {	
		public void OnCarAccountBookClick(Intent intent);
	}
	
	String TAG = CarAccountBookAdapter.class.getSimpleName();
	private Context mContext;
	private List<CarMaintainData> mCarMaintainDatas = new ArrayList<CarMaintainData>();
	private List<Integer> mSectionIndices = new ArrayList<Integer>();
	private ArrayList<String> headIds = new ArrayList<String>();
	private CarAccountBookClick listenser = null;
	
	public CarAccountBookClick getListenser() {
		return listenser;
	}
	public void setListenser(CarAccountBookClick listenser) {
		this.listenser = listenser;
	}
	
	public CarAccountBookAdapter(Context context, List<CarMaintainData> messages,
			int screenWidth) {
		this.mContext = context;
		this.screenWidth = screenWidth;
		this.convertData(messages);
	}

	@Override
	public int getCount() {
		return this.mCarMaintainDatas.size();
	}

	@Override
	public CarMaintainData getItem(int position) {
		return this.mCarMaintainDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {	
		CarMaintainData proData = this.mCarMaintainDatas.get(position);
		if (convertView == null) {
			convertView = new CellView(this.mContext,
					R.layout.car_account_book_list_item);
		}

		CellView cellView = (CellView) convertView;
		cellView.setData(proData);
		return convertView;
	}

	public void setData(List<CarMaintainData> msgs) {
		this.convertData(msgs);
		notifyDataSetChanged();
	}
	
	/**
	 * Indices out of range are clamped to the first or last section. The value returned is the
	 * section's first position, which is also the end bound of the previous section.
	 */
	@Override
	public int getPositionForSection(int sectionIndex) {
		if (sectionIndex >= mSectionIndices.size()) {
			sectionIndex = mSectionIndices.size() - 1;
		} else if (sectionIndex < 0) {
			sectionIndex = 0;
		}
		// Example: with section ends [2, 5, 6], section 0 starts at 0, section 1 at 2 and section
		// 2 at 5.
		return sectionIndex == 0 ? 0 : mSectionIndices.get(sectionIndex - 1);
	}

	@Override
	public int getSectionForPosition(int position) {
		int section ;
		// Returns the first section whose end bound exceeds position. With ends [2, 5, 6],
		// position 3 gives 1, and position 6 or beyond falls through to the last section, 2.
		for (int i = 0; i < mSectionIndices.size(); i++) {
			if (position < mSectionIndices.get(i)) {
				section = i;
				return section;
			}
		}
		section = mSectionIndices.size() - 1;
		return section;
	}

	@Override
	public Object[] getSections() {
		// Section labels are the date ranges in section order, so index i here matches index i of
		// mSectionIndices.
		return headIds.toArray();
	}

	@Override
	public long getHeaderId(int position) {
		// This is the same scan as getSectionForPosition, but a position past every end bound
		// yields the section count rather than the last index.
		int id = mSectionIndices.size();
		for (int i = 0; i < mSectionIndices.size(); i++) {
			if (position < mSectionIndices.get(i)) {
				id = i;
				break;
			}
		}
		return id;
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = new HeadView(mContext,
					R.layout.car_account_book_head_item);
		}
	
		HeadView view = (HeadView)convertView;
		if(this.mCarMaintainDatas != null){
			// Any position the list cannot supply shows a blank header instead of throwing.
			try {
				CarMaintainData data = this.mCarMaintainDatas.get(position);
				view.setData(data.getDateRange());
			} catch (IndexOutOfBoundsException e) {
				view.setData("");
			}	
		}
		
		return convertView;
	}

	class HeadView extends LinearLayout{
		
		TextView account_book_date_tv;
		
		public HeadView(Context context, int res) {
			super(context);
	
			LayoutInflater inflater = LayoutInflater.from(context);
			inflater.inflate(res, this);

			account_book_date_tv = (TextView) findViewById(R.id.account_book_date_tv);

		}
		
		public void setData(String text){
			try {
				account_book_date_tv.setText(text);
			} catch (Exception e) {
				
			}
		}
		
	}
	class CellView extends LinearLayout {
		
		TextView title;
		TextView valueText;	
		TextView spend;
		OrderGridView oGridView;
		FriendCircleGridView imageGridView;
		CommonViewAdapter adapter = null;
		LinearLayout editLayout ; 
		LinearLayout modelLayout;

		public CellView(Context context, int res) {
			super(context);

			LayoutInflater inflater = LayoutInflater.from(context);
			inflater.inflate(res, this);

			title = (TextView) findViewById(R.id.title);
			valueText = (TextView) findViewById(R.id.valueText);
			spend = (TextView) findViewById(R.id.spend);
			oGridView = (OrderGridView) findViewById(R.id.orderDetailDetailView);
			imageGridView = (FriendCircleGridView)findViewById(R.id.gridView);
			editLayout =(LinearLayout)findViewById(R.id.editLayout);
			modelLayout = (LinearLayout) findViewById(R.id.modelLayout);
			
		}

		/**
		 * The whole body runs inside one try, so an exception midway leaves the fields not yet
		 * reached showing whatever the recycled view last held.
		 */
		public void setData(final CarMaintainData data) {
			try {
				if (!TextUtils.isEmpty(data.getHappenDate())) {
					title.setText(data.getHappenDate());
				} else {
					title.setText("");
				}
				if (!TextUtils.isEmpty(data.getDrivingRange())) {
					valueText.setText(data.getDrivingRange());
				} else {
					valueText.setText("");
				}
				if (!TextUtils.isEmpty(data.getCost())) {
					// The currency sign is always shown, with the cost appended when it is
					// present.
					spend.setText("￥"+data.getCost());
				} else {
					spend.setText("￥");
				}
				if(data.getImages() != null){
					List<String> images = data.getImages();
					final ArrayList<String> dataStrings = new ArrayList<String>();
					for(String string : images){
						// Each stored image name becomes a full download address by prefixing
						// Common.DOWNLOAD_URL.
						dataStrings.add(Common.DOWNLOAD_URL + string);
					}	
				
				if (dataStrings.size() == 0) {
					modelLayout.setVisibility(View.GONE);				
				} else {
					modelLayout.setVisibility(View.VISIBLE);
					// The grid adapter receives the screen width that was passed to this adapter's
					// constructor.
					imageGridView.setAdapter(new GridViewAdapter(dataStrings,
							mContext, false, false, screenWidth,
							4,null));
					imageGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						
						@Override
						public void onItemClick(AdapterView<?> parent, View view,
								int position, long id) {
							try {
								if (dataStrings!=null&&dataStrings.size() > 0) {
									Intent intent = new Intent();
									// The gallery receives the whole address list under "images"
									// and the tapped index under "position".
									intent.putStringArrayListExtra("images", dataStrings);
									intent.putExtra("position", position);
									intent.setClass(mContext, GalleryActivity.class);
									mContext.startActivity(intent);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
					}});		
				}
				}else{
					modelLayout.setVisibility(View.GONE);	
				}

				//item text
				if (data.getItems() != null) {

					ArrayList<Map<String, Object>> data_list = new ArrayList<Map<String,Object>>();
					List<CarMaintainItemData> itemDatas = data.getItems();
					for(CarMaintainItemData itemData : itemDatas){
						Map<String, Object> map = new HashMap<String,Object>();
						// Only each item's name is carried over, under the "title" key.
						map.put("title",itemData.getName());
						data_list.add(map);
					}
					if (data_list.size() != 0) {	
						oGridView.setVisibility(View.VISIBLE);
						// The CommonViewAdapter is created once per CellView and only refreshed on
						// later binds, so a recycled cell reuses it.
						if (adapter == null) {
							adapter = new CommonViewAdapter(mContext, data_list, R.layout.account_book_detail_item);
							oGridView.setAdapter(adapter);
						} else {
							adapter.refresh(data_list);
						}
					} else {
						oGridView.setVisibility(View.GONE);
					}
				} else {
					oGridView.setVisibility(View.GONE);
				}
				
				//edit
				if(data.getMode().equals("1")){
					//不可编辑状态 隐藏
					editLayout.setVisibility(View.GONE);	
				}else{
					editLayout.setVisibility(View.VISIBLE);	
					// The record is stored as the tag and read back in onClick, so the click acts
					// on the record bound most recently to this cell.
					editLayout.setTag(data);
					editLayout.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							try {
								if(listenser !=null){
									Intent intent = new Intent(mContext,MaintainEditActivity.class);
									intent.putExtra("isEdit", true);
									CarMaintainData data = (CarMaintainData)v.getTag();
									intent.putExtra("id",data.getId());
									// Images and items are cast to Serializable for the extras; if
									// either cast fails, the outer catch logs it and the listener
									// is not called.
									intent.putExtra("data", (Serializable)data.getImages());
									intent.putExtra("itemData", (Serializable)data.getItems());
									intent.putExtra("costValue", data.getCost());
									intent.putExtra("timeValue", data.getHappenDate());
									intent.putExtra("rangeValue", data.getDrivingRange());
									if(data.getType() != null){
										try {
											// A type that is not numeric is logged and left out of
											// the Intent; the other extras are still sent.
											int type = Integer.parseInt(data.getType());
											intent.putExtra("type", type);
										} catch (Exception e) {
											e.printStackTrace();
										}
									}
									listenser.OnCarAccountBookClick(intent);	
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});	
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			

		}
		
	}

	/**
	 * 按照时间段确定section分组
	 */
	void convertData(List<CarMaintainData> brandDatas) {
		// Example: date ranges A, A, B, B, B, C give mSectionIndices [2, 5, 6] and headIds [A, B,
		// C]. A record whose range is null stays in the current section.
		mCarMaintainDatas = brandDatas;
		if (mCarMaintainDatas != null) {
			int length = mCarMaintainDatas.size();	
			
			// Both lists are cleared first so repeated setData calls do not pile up sections; an
			// empty list leaves them empty.
			headIds.clear();
			mSectionIndices.clear();
			if (length > 0) {
				CarMaintainData currentCarMaintainData = mCarMaintainDatas.get(0);
				if (length > 1) {
					for (int i = 1; i < length; i++) {
						CarMaintainData compareData = mCarMaintainDatas.get(i);
						if ((compareData.getDateRange() != null && !compareData
								.getDateRange().equals(
										currentCarMaintainData.getDateRange()))) {
							mSectionIndices.add(i);
							headIds.add(currentCarMaintainData.getDateRange());							
							currentCarMaintainData = compareData;							
						}
					}
				}
				
				if (currentCarMaintainData != null) {
					mSectionIndices.add(length);
					headIds.add(currentCarMaintainData.getDateRange());
				}
			}
		}	
	}
	/**
	 * Set once in the constructor and used only when CellView builds its image grid.
	 */
	private int screenWidth;
}
