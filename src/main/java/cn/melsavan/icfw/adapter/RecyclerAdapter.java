/*
 * Backs a RecyclerView with a list of image/text/id items that is created on first use. Callers
 * fill the list through addItem. onCreateViewHolder inflates the layout resource given to the
 * constructor, and onBindViewHolder copies each item's text and image into that view. Click and
 * long-click listeners are attached during binding and report the item's id, not its position, to
 * the registered OnItemClickListener.
 */
package cn.melsavan.icfw.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melsavan.icfw.R;

import java.util.ArrayList;
import java.util.List;

public class RecyclerAdapter extends RecyclerView.Adapter {

	/**
	 * Layout resource inflated for every row; it must contain views with ids image and text, which
	 * BodyViewHolder looks up.
	 */
	private int mRes;
	private OnItemClickListener mOnItemClickListener;

	private List<RecyclerItem> dataList;

	public RecyclerAdapter(int mRes) {
		super();
		this.mRes = mRes;
	}

	/**
	 * The list is created on the first call, so getItemCount reports 0 until an item has been
	 * added.
	 */
	public void addItem(int imageRes, String text, int id) {
		if (dataList == null)
			dataList = new ArrayList<>();
		dataList.add(new RecyclerItem(imageRes, text, id));
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		return new BodyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(mRes, null));
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
		BodyViewHolder holder = (BodyViewHolder) viewHolder;
		holder.getTextView().setText(dataList.get(position).text);
		holder.getImageView().setImageResource(dataList.get(position).imageRes);

		// Listeners are only attached while binding, so a listener set after rows are bound takes
		// effect only when those rows are bound again.
		if (mOnItemClickListener != null) {
			holder.itemView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					mOnItemClickListener.onClick(dataList.get(position).id);
				}
			});
			holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {

				@Override
				public boolean onLongClick(View v) {
					mOnItemClickListener.onLongClick(dataList.get(position).id);
					return false;
				}
			});
		}
	}

	@Override
	public int getItemCount() {
		if (dataList == null)
			return 0;
		return dataList.size();
	}

	public class RecyclerItem {
		public int imageRes;
		public String text;
		public int id;

		public RecyclerItem(int imageRes, String text, int id) {
			super();
			this.imageRes = imageRes;
			this.text = text;
			this.id = id;
		}

	}

	public class BodyViewHolder extends RecyclerView.ViewHolder {

		private TextView textView;
		private ImageView imageView;

		public BodyViewHolder(View itemView) {
			super(itemView);

			imageView = (ImageView) itemView.findViewById(R.id.image);
			textView = (TextView) itemView.findViewById(R.id.text);
		}

		public TextView getTextView() {
			return textView;
		}

		public ImageView getImageView() {
			return imageView;
		}
	}

	public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
		this.mOnItemClickListener = mOnItemClickListener;
	}

	/**
	 * Both callbacks receive the id that was passed to addItem for the touched row.
	 */
	public interface OnItemClickListener {

		void onClick(int msgId);

		void onLongClick(int msgId);
	}
}
