/*
 * Lists cars by plate number, keeping a Holder in each inflated row's tag so its views are looked
 * up only once. The list stays null until setData supplies one, and until then getCount reports
 * zero and getItem returns null.
 */
package cn.melsavan.icfw.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.domain.response.CarData;

import java.util.List;

public class CarCenterListAdapter extends BaseAdapter {

	private Context mContext;
	public List<CarData> carDataList;

	public CarCenterListAdapter(Context c) {
		mContext = c;
	}


	public void setData(List<CarData> list){
		this.carDataList = list;
		this.notifyDataSetChanged();
	}

	public int getCount() {
		return carDataList != null ? carDataList.size() : 0;
	}

	public Object getItem(int position) {
		return carDataList != null ? carDataList.get(position) : null;
	}

	public long getItemId(int position) {
		return position;
	}

	static class Holder {
		TextView carPlateTextView;
		ImageView carImageView;
		ImageView rightArrow;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder = null;

		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.car_center_list_item, null);
			holder = new Holder();
			holder.carPlateTextView = ((TextView)convertView.findViewById(R.id.carPlate));
			holder.carImageView = (ImageView)convertView.findViewById(R.id.carImage);
			holder.rightArrow = (ImageView)convertView.findViewById(R.id.right_arrow_im);
			// The Holder is stored as the tag here and read back when the row is recycled.
			convertView.setTag(holder);
		}else{
			holder = (Holder)convertView.getTag();
		}
		// Only the plate text is written on each bind; the image and arrow views keep what the
		// layout defines.
		holder.carPlateTextView.setText(carDataList.get(position).getPlateNumber());
		return convertView;
	}

}
