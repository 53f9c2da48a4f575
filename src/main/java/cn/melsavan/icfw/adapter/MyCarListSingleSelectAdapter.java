/*
 * Shows the user's cars sorted by plate through the pinyin comparator. It marks the car whose id
 * equals the default car id from the user service and loads each brand logo from the download base
 * URL. Filtering narrows mList to plates that contain the typed text while keeping a snapshot of
 * the full list, and setData discards that snapshot along with the old data. The SectionIndexer
 * part maps a letter to a row by the first pinyin letter of each plate; its other two methods
 * return fixed values.
 */
package cn.melsavan.icfw.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.car_module.mvp.model.entity.CarData;
import cn.melsavan.icfw.utils.pinyin.PingYinUtil;
import cn.melsavan.icfw.utils.pinyin.PinyinComparatorByCarPlate;

import com.bumptech.glide.request.RequestOptions;
import com.melsavan.frame.utils.ArmsUtils;
import com.melsavan.frame.utils.ContextHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import utils.LMImageLoader;

public class MyCarListSingleSelectAdapter extends BaseAdapter implements Filterable, SectionIndexer {
    private List<CarData> mList = new ArrayList<CarData>();
    private Context mContext;
    private static final String TAG = "MyCarListSingleSelectAdapter";
    private MyFilter mFilter;
    private final Object mLock = new Object();
    /**
     * The full list is saved on the first filter run and guarded by mLock; null means the next
     * filter copies mList afresh.
     */
    private List<CarData> mOriginalList;
	
	public MyCarListSingleSelectAdapter(Context context, List<CarData> list) {
		super();
		mContext = context;
		this.mList = list;
		// Sorts the caller's list in place, since mList holds that same object.
		Collections.sort(mList, new PinyinComparatorByCarPlate());
	}
	
	public int getCount() {
		if (mList != null) {
			return mList.size();
		}
		return 0;
	}

	@Override
	public CarData getItem(int position) {
		if (mList != null) {
			return mList.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Holder holder = null;

		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
							R.layout.personal_car_list_item, null);
			holder = new Holder();
			holder.carPlate = (TextView) convertView
					.findViewById(R.id.car_TextView2);
			holder.carIcon = (ImageView) convertView
					.findViewById(R.id.car_ImageView1);
			holder.letter = (TextView) convertView
					.findViewById(R.id.car_TextView1);
			holder.defaultText = (TextView)convertView.findViewById(R.id.defaultText);
			holder.right_arrow_im=(ImageView)convertView.findViewById(R.id.right_arrow_im);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		// The default car id is looked up on every bind, so a change of default car shows after
		// the next redraw.
		String userId = ArmsUtils.obtainAppComponentFromContext(mContext).userService().getDefaultCarId();
		// The car id must be non-null here, since equals is called on it.
		if(mList.get(position).getId().equals(userId)){
			holder.defaultText.setVisibility(View.VISIBLE);
		}else{
			holder.defaultText.setVisibility(View.GONE);
		}
		// On every row, this list hides the arrow and the letter header that the shared item
		// layout provides.
		holder.right_arrow_im.setVisibility(View.INVISIBLE);
		holder.carPlate.setText(mList.get(position).getPlateNumber());
		holder.letter.setVisibility(View.GONE);
		CarData car = mList.get(position);
		// The icon is reset first, so a recycled row never keeps the previous car's logo while the
		// new one loads, and rows without a logo end on the default.
		holder.carIcon.setImageResource(R.drawable.default_car_logo);
		if(car.getBrandLogo()!=null&&!"".equals(car.getBrandLogo())){
			String BrandLogoUrl = car.getBrandLogo();
			RequestOptions options = new RequestOptions()
					.error(R.drawable.default_car_logo)
					.placeholder(R.drawable.default_car_logo)
					.fallback(R.drawable.default_car_logo);

			String downUrl = ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getDownloadUrl() + BrandLogoUrl;
			LMImageLoader.loadImage(mContext,downUrl,options,holder.carIcon);
		}
		
		
		return convertView;
	}

	static class Holder {
		public TextView carPlate;
		public ImageView carIcon;
		public TextView letter;
		public TextView defaultText;
		public ImageView right_arrow_im;
	}
	
	public void setData(List<CarData> carList){
		this.mList = carList;
		Collections.sort(mList, new PinyinComparatorByCarPlate());
		synchronized (mLock) {
			// Dropping the snapshot makes the next filter start from the new list instead of the
			// old cars.
			mOriginalList = null;
		}
		notifyDataSetChanged();
	}

	@Override
	public Object[] getSections() {
		return null;
	}

	@Override
	public int getPositionForSection(int sectionIndex) {
		// sectionIndex is compared as a character code. For 'B' (66), if the first plate whose
		// pinyin initial is B sits at index 3, the result is 4. No match returns 0.
		for(int i=0; i<mList.size(); i++){
            // Takes the first letter of the plate's pinyin spelling, upper-cased with the English
            // locale so the result does not depend on the device language.
            String sortStr = PingYinUtil.converterToFirstSpellEx(mList.get(i).getPlateNumber()).substring(0, 1).toUpperCase(Locale.ENGLISH);
            char firstChar = sortStr.charAt(0);
            if(firstChar == sectionIndex){
            	return i+1;
            }
		}

		return 0;
	}

	@Override
	public int getSectionForPosition(int position) {
		return 0;
	}
	
	public Filter getFilter() {
        if (mFilter == null) {
            mFilter = new MyFilter();
        }
        return mFilter;
    }
	
	private class MyFilter extends Filter{
		
		@Override
	    protected Filter.FilterResults performFiltering(CharSequence prefix) {
            // Initiate our results object
            FilterResults results = new FilterResults();
            
            // The first run keeps a copy of the full mList, and every run filters that copy, so
            // an empty prefix returns the full list. setData clears the copy.
            List<CarData> originalDeviceList = null;
            synchronized (mLock) {
            	if (mOriginalList == null) {
            		mOriginalList = new ArrayList<CarData>(mList);
            	}
            	originalDeviceList = new ArrayList<CarData>(mOriginalList);
             }

            // No prefix is sent to filter by so we're going to send back the original array
	        if (prefix == null || prefix.length() == 0) {
	            synchronized (mLock) {
	                ArrayList<CarData> list = new ArrayList<CarData>(originalDeviceList);
	                results.values = list;
	                results.count = list.size();
	            }
        } else {
	            // The match is a case-insensitive substring test, so "b1" matches the plate
	            // "AB123".
	            String prefixString = prefix.toString().toLowerCase();
	            
	            List<CarData> values = originalDeviceList;
	            final int count = values.size();
	            
	            final List<CarData> newValues = new ArrayList<CarData>(count);
	            
	            for (CarData item : values) {
	            	String plate = item.getPlateNumber();
	                if (plate.toLowerCase().indexOf(prefixString)!=-1) {
	                	newValues.add(item);
	                }
	            }
	            
	            // Assign the new list and return
	            results.values = newValues;
	            results.count = newValues.size();
	        }
	       return results;
	    }

	   @Override
	       protected void publishResults(CharSequence constraint, FilterResults results) {
		        // mList becomes the filtered list, while later filters still start from
		        // mOriginalList, so clearing the text restores every car.
		        mList = (List<CarData>) results.values;
		        // An empty result invalidates the list instead of only refreshing it.
		        if (results.count > 0) {
		            notifyDataSetChanged();
		        } else {
		            notifyDataSetInvalidated();
		        }
		    }
	}

}
