/*
 * Lists cars for multi-selection, each row showing a plate, a brand logo and a checkbox whose
 * state lives in a map from car id to Boolean shared with the caller. The list is sorted by plate
 * through the pinyin comparator, and then consecutive entries with the same car id are dropped,
 * both on construction and in setData. Ticking a box flips its map entry, recomputes whether every
 * entry in the map is selected and reports that to the hosting MultiCarSelectedActivity, which
 * mContext must be. Filtering matches plate substrings against a snapshot of the list and hands
 * the matches to that activity rather than to this adapter's list.
 */
package cn.melsavan.icfw.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.activity.MultiCarSelectedActivity;
import cn.melsavan.icfw.car_module.mvp.model.entity.CarData;
import cn.melsavan.icfw.car_module.mvp.model.entity.CarStateData;
import cn.melsavan.icfw.utils.pinyin.PinyinComparatorByCarPlate;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.melsavan.commonsdk.utils.LMImageLoader;
import com.melsavan.frame.utils.ArmsUtils;
import com.melsavan.frame.utils.ContextHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import utils.LogUtils;

public class MultiSelectedCarAdapter extends BaseAdapter implements Filterable {

	/**
	 * This is always the sorted, de-duplicated list. removeSameCarById assigns a new list here, so
	 * the list passed in by the caller is sorted in place but is not de-duplicated.
	 */
	public List<CarStateData> mDataList;
	/**
	 * Keyed by CarData id. A missing key draws as unchecked. The map object is the caller's, so
	 * changes made here are visible to the caller.
	 */
	private Map<String,Boolean> isSelected;
	private Context mContext;
	private MyFilter mFilter;
	/**
	 * Snapshot of mDataList taken on the first filter run; later runs filter this copy, not the
	 * current list.
	 */
	private List<CarStateData> mOriginalValues;
	private final Object mLock = new Object();
	
	public MultiSelectedCarAdapter(Context context, Map<String, Boolean> ckStatus, List<CarStateData> carList) {
		super();
		mContext=context;
		isSelected = ckStatus;
		this.mDataList = carList;
		// Sorting must come first, because removeSameCarById compares only neighbours and so needs
		// duplicates to sit next to each other.
		Collections.sort(mDataList, new PinyinComparatorByCarPlate());
		removeSameCarById();
	}
	
	@Override
	public int getCount() {
		if(mDataList != null){
			return mDataList.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		if(mDataList != null){
			return mDataList.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		// This maps a position to itself; mPosition is final so that the click listener below can
		// capture it.
		final int mPosition=getPosition(position);
		CarData mCar = mDataList.get(position).getCar();
		
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
							R.layout.multi_car_selected_list_item, null);
			holder = new Holder();
			holder.carHeader = (ImageView) convertView
					.findViewById(R.id.multi_carImage);
			holder.carPlate = (TextView) convertView
					.findViewById(R.id.multi_carPlate);
			holder.ckBox = (CheckBox) convertView
					.findViewById(R.id.multi_device_selected_CK);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}

		holder.carPlate.setText(mCar.getPlateNumber());
		//图片下载
		if(mCar.getBrandLogo()!=null&&!"".equals(mCar.getBrandLogo())){
			String BrandLogoUrl = mCar.getBrandLogo();
			// The logo field is a path that is appended to the download base URL from the user
			// service.
			String downUrl = ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getDownloadUrl()+ BrandLogoUrl;

			RequestOptions options = new RequestOptions()
					.fallback(R.drawable.default_car_logo)
					.error(R.drawable.default_car_logo)
					.placeholder(R.drawable.default_car_logo);
			LMImageLoader.loadImage(mContext,downUrl,options,holder.carHeader);

		}else{
			// Clearing any pending load stops an earlier request on this recycled view from
			// overwriting the default logo.
			Glide.with(mContext).clear(holder.carHeader);
			holder.carHeader.setImageResource(R.drawable.default_car_logo);
		}

		// A new listener replaces the old one on each bind. A car with no entry in isSelected
		// is toggled to selected.
		holder.ckBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LogUtils.d("carSelected ", mDataList.get(mPosition).getCar().getId());
				Boolean current = isSelected.get(mDataList.get(mPosition).getCar().getId());
				boolean selected = current == null || !current;
				isSelected.put(mDataList.get(mPosition).getCar().getId(), selected);
				
				// Updates the activity's select-all box from the whole map, then redraws so every
				// checkbox shows the new state.
				changeAllSelectedBtn();
				notifyDataSetChanged();
			}
		});
		
		boolean currentState = false;
		if(mDataList != null && isSelected.get(mCar.getId()) != null){
			currentState = isSelected.get(mCar.getId());
		}
		holder.ckBox.setChecked(currentState);
		return convertView;
	}

	public static class Holder {
		public ImageView carHeader;
		public TextView carPlate;
		public CheckBox ckBox;
	}
	
	public void setData(List<CarStateData> carList){
		if(carList != null){
			this.mDataList = carList;
			Collections.sort(mDataList, new PinyinComparatorByCarPlate());
			removeSameCarById();
			notifyDataSetChanged();
		}
	}
	
	public void setSelectedData(Map<String,Boolean> ckStatus){
		this.isSelected = ckStatus;
		notifyDataSetChanged();
	}

    public final int getPosition(int position) {
        return position;
    }
    
    private void changeAllSelectedBtn(){
    	if(isSelected == null){
    		return;
    	}
    	// Looks at every value in the map, not only at the cars currently in mDataList.
    	List<Boolean> l = new ArrayList<Boolean>(isSelected.values());
    	boolean allCurrentNodeSelected = true;
    	// An empty map unchecks the select-all box.
    	if(l.size()!=0){
    		allCurrentNodeSelected = l.get(0);
    	}else{
    		((MultiCarSelectedActivity)mContext).setAllSelectedChecked(false);
    		return;
    	}
		// The result is true only when all values are true. For [true, true, false] the loop hits
		// the mismatch and yields false. For [false, false] the starting value false survives the
		// loop.
		for(int i=1;i<l.size();i++){
			if(l.get(i) != allCurrentNodeSelected){
				allCurrentNodeSelected = false;
				break;
			}
		}
		if(allCurrentNodeSelected){
			((MultiCarSelectedActivity)mContext).setAllSelectedChecked(allCurrentNodeSelected);
		}else{
			((MultiCarSelectedActivity)mContext).setAllSelectedChecked(false);
		}
    }
    
    /**
     * Keeps the first entry of each run of equal car ids in the sorted list; an entry is dropped
     * only when it and its predecessor both have non-null, equal ids. For example, ids A, A, null,
     * null, B become A, null, null, B.
     */
    private void removeSameCarById() {
		List<CarStateData> dataList = new ArrayList<>();
		for (int i = 0; i < mDataList.size(); i++) {
			if(i==0){
				dataList.add(mDataList.get(i));
			}else{
				CarStateData car1 = mDataList.get(i);
				CarStateData car2 = mDataList.get(i-1);
				if(car1.getCarId()==null||car2.getCarId()==null){
					dataList.add(mDataList.get(i));
				}else if(!car1.getCarId().equals(car2.getCarId())){
					dataList.add(mDataList.get(i));
				}
			}
		}
		mDataList = dataList;
	}

    public Filter getFilter() {
        if (mFilter == null) {
            mFilter = new MyFilter();
        }
        return mFilter;
    }

    private class MyFilter extends Filter {


        protected FilterResults performFiltering(CharSequence prefix) {
            // Initiate our results object
            FilterResults results = new FilterResults();

            // Keep a snapshot of the full list the first time a filter runs
            if (mOriginalValues == null) {
                synchronized (mLock) {
                    // The copy is taken under the lock because performFiltering runs on a worker
                    // thread.
                    mOriginalValues = new ArrayList<CarStateData>(mDataList);
                }
            }

            // No prefix is sent to filter by so we're going to send back the original array
            if (prefix == null || prefix.length() == 0) {
                synchronized (mLock) {
                    ArrayList<CarStateData> list = new ArrayList<CarStateData>(mOriginalValues);
                    results.values = list;
                    results.count = list.size();
                }
            } else {
                // Matching is case-insensitive containment anywhere in the plate, so the prefix
                // "b1" matches the plate "AB123".
                String prefixString = prefix.toString().toLowerCase();

                // Something was entered so we need to test each item in the original array
                // And add those items that contain the filter criteria
                final List<CarStateData> values = mOriginalValues;
                final int count = values.size();

                final List<CarStateData> newValues = new ArrayList<CarStateData>(count);

                for (CarStateData item : values) {
                	String name = item.getCar().getPlateNumber();
                    if (name.toLowerCase().indexOf(prefixString)!=-1) {
                        newValues.add(item);
                    }
                }

                // Assign the new list and return
                results.values = newValues;
                results.count = newValues.size();
            }

            return results;
        }

        @SuppressWarnings("unchecked")
		protected void publishResults(CharSequence constraint, FilterResults results) {
        	// The select-all button is shown only when something matched; an empty result
        	// invalidates the list.
        	if (results.count > 0) {
        		((MultiCarSelectedActivity)mContext).setAllSelectedBtnVisable(true);
                notifyDataSetChanged();
            } else {
            	((MultiCarSelectedActivity)mContext).setAllSelectedBtnVisable(false);
                notifyDataSetInvalidated();
            }
        	// The matches go to the activity, and this adapter's mDataList is left as it was.
        	List<CarStateData> list = (List<CarStateData>)results.values;
        	((MultiCarSelectedActivity)mContext).updateSearchCarResult(list);
        }
    }
}
