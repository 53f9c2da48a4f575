/*
 * Shows the user's cars sorted by plate, one row each, with a letter label printed only on the
 * first row of each initial-letter group. Each row also shows the brand logo, loaded through
 * ImageLoader. A substring filter narrows the rows. It keeps a snapshot of the unfiltered data and
 * swaps mList for each result, and setData drops that snapshot so the next filter pass rebuilds
 * it.
 */
package cn.melsavan.icfw.adapter;

import android.content.Context;
import android.graphics.Bitmap;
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
import cn.melsavan.icfw.constant.Common;
import cn.melsavan.icfw.domain.response.CarData;
import cn.melsavan.icfw.utils.pinyin.PingYinUtil;
import cn.melsavan.icfw.utils.pinyin.PinyinComparatorByCarPlate;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class PersonalCarListAdapter extends BaseAdapter implements Filterable,SectionIndexer{

	private static final String TAG = PersonalCarListAdapter.class.getSimpleName();
    private Context mContext;
	private List<CarData> mList;
    private MyFilter mFilter;
	/**
	 * Guards creation and reset of mOriginalValues between setData and the filter's background
	 * pass.
	 */
	private final Object mLock = new Object();
	/**
	 * Unfiltered data captured on the first filter pass; it stays null until then and after
	 * setData.
	 */
	private List<CarData> mOriginalValues;

    public PersonalCarListAdapter(Context context, List<CarData> list) {
        super();
        mList = new ArrayList<CarData>();
        mContext = context;
        mList = list;
        // Sorts the caller's list in place; the earlier empty ArrayList is simply replaced by it.
        Collections.sort(mList, new PinyinComparatorByCarPlate());
    }

    @Override
    public int getCount() {
        if (mList != null)
            return mList.size();
        else
            return 0;
    }

    @Override
    public CarData getItem(int position) {
        if (mList != null)
            return mList.get(position);
        else
            return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        Holder holder = null;
        String catalog;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.personal_car_list_item, null);
            holder = new Holder();
            holder.carPlate = (TextView) convertView.findViewById(R.id.car_TextView2);
            holder.carIcon = (ImageView) convertView.findViewById(R.id.car_ImageView1);
            holder.letter = (TextView) convertView.findViewById(R.id.car_TextView1);

            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        holder.carPlate.setText(mList.get(position).getPlateNumber());
        // The group label is the first character of PingYinUtil.converterToFirstSpellEx's result
        // for the plate, upper-cased.
        catalog = PingYinUtil.converterToFirstSpellEx(mList.get(position).getPlateNumber()).substring(0, 1)
                .toUpperCase(Locale.ENGLISH);
        // The label shows on row 0 and wherever it differs from the previous row's label. For
        // labels A, A, B, it shows on rows 0 and 2 only.
        if (position == 0) {
            holder.letter.setVisibility(View.VISIBLE);
            holder.letter.setText(catalog);
        } else {
          CarData carInfo = mList.get(position - 1);
            String lastCatalog = PingYinUtil.converterToFirstSpellEx(carInfo.getPlateNumber()).substring(0, 1).toUpperCase(Locale.ENGLISH);
            if (catalog.equals(lastCatalog)) {
                holder.letter.setVisibility(View.GONE);
            } else {
                holder.letter.setVisibility(View.VISIBLE);
                holder.letter.setText(catalog);
            }
        }

        CarData carData = mList.get(position);
        // Resets to the default icon first, so a recycled row never keeps the previous car's logo
        // when this car has none.
        holder.carIcon.setImageResource(R.drawable.default_car_logo);
        if (carData.getBrandLogo() != null && !"".equals(carData.getBrandLogo())) {
            String url = carData.getBrandLogo();
            DisplayImageOptions localDisplayImageOptions = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.default_car_logo)
                    .showImageForEmptyUri(R.drawable.default_car_logo).showImageOnFail(R.drawable.default_car_logo)
                    .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
                    .bitmapConfig(Bitmap.Config.RGB_565).displayer(new SimpleBitmapDisplayer()).build();
            // The full address is Common.DOWNLOAD_URL followed by the logo path. Images are cached
            // in memory and on disk and decoded as RGB_565.
            ImageLoader.getInstance().displayImage(Common.DOWNLOAD_URL + url, holder.carIcon, localDisplayImageOptions);
        }

        return convertView;
    }

    static class Holder {
        public ImageView carIcon;
        public TextView carPlate, letter;
    }

    public void setData(List<CarData> list) {
        synchronized (mLock) {
            // Dropping the snapshot makes the next filter pass copy the new list instead of
            // filtering stale data.
            mOriginalValues = null;
        }
        mList = list;
        // Sorted in place, like in the constructor, so letter grouping in getView holds.
        Collections.sort(mList, new PinyinComparatorByCarPlate());
        notifyDataSetChanged();
    }
    @Override
    public Filter getFilter() {
        // Created lazily, and one instance is reused for every call.
        if (mFilter == null) {
            mFilter = new MyFilter();
        }
        return mFilter;
    }

    private class MyFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence prefix) {
            FilterResults results = new FilterResults();

            // The first filtering pass snapshots mList under mLock. Later passes reuse that
            // snapshot until setData supplies new data.
             if (mOriginalValues == null) {
                synchronized (mLock) {
                    mOriginalValues = new ArrayList<CarData>(mList);
                }
            }

            // An empty or null query returns a copy of the whole snapshot.
            if (prefix == null || prefix.length() == 0) {
                synchronized (mLock) {
                    ArrayList<CarData> list = new ArrayList<CarData>(mOriginalValues);
                    results.values = list;
                    results.count = list.size();
                }
            } else {
                // Case-insensitive match anywhere in the plate; for example, "b1" keeps plate
                // "AB123".
                String prefixString = prefix.toString().toLowerCase();
                List<CarData> values = mOriginalValues;
                int count = values.size();

                List<CarData> newValues = new ArrayList<CarData>(count);

                for (int i = 0; i<count; i++) {
                	CarData value = values.get(i);
                	String title = value.getPlateNumber().toLowerCase();

                    // keep plates that contain the typed text anywhere
                    if (title.indexOf(prefixString)!=-1) {
                        newValues.add(value);
                    } 
                }
                results.values = newValues;
                results.count = newValues.size();
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            //noinspection unchecked
            mList = (List<CarData>) results.values;
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }
   
    @Override
    public Object[] getSections() {
      // No section objects are offered, and every position reports section 0.
      return null;
    }

    @Override
    public int getSectionForPosition(int position) {
      return 0;
    }

    @Override
    public int getPositionForSection(int section) {
        // The section is compared as a character code with each row's upper-cased label. The
        // method returns one past the first match, so section 'B' first seen at index 4 gives 5,
        // and it gives 0 when nothing matches.
        for (int i = 0; i < mList.size(); i++) {
          String sortStr = PingYinUtil.converterToFirstSpellEx(mList.get(i).getPlateNumber()).substring(0, 1);
          char firstChar = sortStr.toUpperCase(Locale.ENGLISH).charAt(0);
          if (firstChar == section) {
            return i+1;
          }
        }
        return 0;
    }
    
}
