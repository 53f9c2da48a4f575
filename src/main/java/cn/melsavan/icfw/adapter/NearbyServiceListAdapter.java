/*
 * Lists nearby service points, each row showing a name, an optional address and distance, a phone
 * line and a head image, and lets the user dial a point by tapping the row's right area. Rows are
 * recycled through a Holder in the view tag. The click listener is attached only once per inflated
 * row, so each bind stores the row's current position in the right area's tag for the listener to
 * read. Before dialing, the listener hands the tapped item to the CreateRescueRecordListener given
 * to the constructor, if there is one.
 */
package cn.melsavan.icfw.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.domain.NearbyServiceData;

import com.bumptech.glide.request.RequestOptions;
import com.melsavan.commonsdk.utils.LMImageLoader;
import com.melsavan.frame.utils.ArmsUtils;
import com.melsavan.frame.utils.ContextHolder;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.typeface.IIcon;
import com.mikepenz.iconics.view.IconicsImageView;

import iconfont.VfacFont;

import java.util.ArrayList;
import java.util.List;

import utils.LogUtils;

public class NearbyServiceListAdapter extends BaseAdapter {

	/**
	 * Public and replaced by reference in setData; a null list gives a count of zero.
	 */
	public List<NearbyServiceData> dataList = new ArrayList<>();
	private Context mContext;
	public CreateRescueRecordListener createRescueRecordListener;

	public NearbyServiceListAdapter(Context context, CreateRescueRecordListener listener) {
		this.mContext = context;
		this.createRescueRecordListener = listener;
	}

	@Override
	public int getCount() {
		if (dataList != null)
			return dataList.size();
		else
			return 0;
	}

	@Override
	public Object getItem(int position) {
		if (dataList != null)
			return dataList.get(position);
		else
			return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(this.mContext).inflate(R.layout.nearby_list_item, null);
			holder = new Holder();
			holder.head = (ImageView) convertView.findViewById(R.id.ImageView11);
			holder.name = (TextView) convertView.findViewById(R.id.TextView21);
			holder.address = (TextView) convertView.findViewById(R.id.TextView22);
			holder.phone = (TextView) convertView.findViewById(R.id.TextView23);
			holder.distance = (TextView) convertView.findViewById(R.id.TextView31);
			holder.phoneBtn = (IconicsImageView) convertView.findViewById(R.id.ImageView31);
			holder.rightLayout = (LinearLayout) convertView.findViewById(R.id.rightLayout);
			holder.rightLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					// the listener stays with a recycled row, so the current position is read from the tag
					int index = position;
					if (v.getTag() instanceof Integer && (Integer) v.getTag() >= 0) {
						index = (Integer) v.getTag();
					}

					if (createRescueRecordListener != null) {
						// The listener is told before dialing, so it gets the item even when the
						// dialer cannot be started.
						createRescueRecordListener.CreateRescueRecord(dataList.get(index));
					}

					String number = dataList.get(index).phone;
					// Spaces, parentheses and dashes are stripped before the number goes into a
					// tel: URI, so "(010) 123-4567" becomes "0101234567".
					number = number.replace(" ", "");
					number = number.replace("(", "");
					number = number.replace(")", "");
					number = number.replace("-", "");
					try {
						// ACTION_DIAL opens the dialer with the number filled in rather than
						// placing the call; a failure to start it is only logged.
						Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
						mContext.startActivity(intent);
					} catch (Exception localException) {
						LogUtils.e("NearbyServiceListAdapter", localException.toString());
						localException.printStackTrace();
					}
				}
			});
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		NearbyServiceData data = dataList.get(position);
		holder.name.setText(data.name);

		// 设置address
		if (data.address != null && !"".equals(data.address)) {
			holder.address.setVisibility(View.VISIBLE);
			holder.address.setText(mContext.getString(R.string.addressColon) + data.address);
		} else {
			holder.address.setVisibility(View.GONE);
		}
		holder.name.setText(data.name);

		// 设置距离
		if (data.distance != null && !"".equals(data.distance)) {
			holder.distance.setVisibility(View.VISIBLE);
			holder.distance.setText(data.distance);
		} else {
			holder.distance.setVisibility(View.GONE);
		}

		// 设置电话
		if (data.phone != null && !"".equals(data.phone)) {
			// With a phone number, the right area is clickable, shows the phone icon in the body
			// color and carries the position for the click handler.
			holder.rightLayout.setClickable(true);
			holder.phoneBtn.setIcon(getIcon(VfacFont.Icon.fon_phone, 15, mContext.getResources().getColor(R.color.body)));
			holder.rightLayout.setTag(position);

			// 设置拨打电话显示样式
			if (holder.distance.getVisibility() == View.GONE) {
				holder.phone.setText(mContext.getString(R.string.rescueTelephone) + data.phone);
			} else {
				holder.phone.setText(mContext.getString(R.string.phoneColon) + data.phone);
			}
		} else {
			// Without a phone number, the area is made unclickable and tagged -1. The phone line
			// then shows the unknown text, and the icon uses the text_color_2 color.
			holder.rightLayout.setClickable(false);
			holder.rightLayout.setTag(-1);
			holder.phone.setText(mContext.getString(R.string.phoneColon) + mContext.getString(R.string.unknownStr));
			holder.phoneBtn.setIcon(getIcon(VfacFont.Icon.fon_phone, 15, mContext.getResources().getColor(R.color.text_color_2)));
		}

		// The default logo is set first so that a recycled row drops its previous image. The
		// item's own drawableId then serves as placeholder, error and fallback image while the
		// head loads from the download URL plus the head path.
		holder.head.setImageResource(R.drawable.icon_4sdefault);
		if (data.head != null && !"".equals(data.head)) {

			String url = data.head;
			RequestOptions options = new RequestOptions();
			options.error(data.drawableId)
					.placeholder(data.drawableId)
					.fallback(data.drawableId);
			String path=ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService()
					.getDownloadUrl()+url;
			LMImageLoader.loadImage(mContext,path,options,holder.head);

		}
		return convertView;
	}

	static class Holder {
		ImageView head;
		TextView name;
		TextView address;
		TextView phone;
		TextView distance;
		IconicsImageView phoneBtn;
		LinearLayout rightLayout;
	}

	public void setData(List<NearbyServiceData> list) {
		dataList = list;
		notifyDataSetChanged();
	}

	/**
	 * Builds a font icon drawable of the given size in dp and color; here it is used for the phone
	 * button.
	 */
	private IconicsDrawable getIcon(IIcon iIcon, int size, int color) {
		return new IconicsDrawable(mContext).icon(iIcon).sizeDp(size).color(color);
	}

	/**
	 * Receives the tapped service point from the row click, on the main thread, before the dialer
	 * opens.
	 */
	public interface CreateRescueRecordListener {
		void CreateRescueRecord(NearbyServiceData data);
	}
}
