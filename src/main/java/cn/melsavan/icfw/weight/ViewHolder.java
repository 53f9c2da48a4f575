/*
 * A row holder for CommonAdapter. It inflates the layout once and stores itself as the row's tag;
 * on reuse it is fetched back from that tag and its position is updated. Child views found by id
 * are cached per holder, and the setter methods return the holder so calls can be chained.
 */
package cn.melsavan.icfw.weight;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * CommonAdapter 的条目持有者：缓存条目里按 id 找到的 View。
 */
public class ViewHolder {
	private final SparseArray<View> mViews = new SparseArray<>();
	private final View mConvertView;
	private int mPosition;

	private ViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
		this.mPosition = position;
		// Passing parent with attachToRoot false applies the parent's layout params without adding
		// the row to it.
		mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
		mConvertView.setTag(this);
	}

	public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
		if (convertView == null) {
			return new ViewHolder(context, parent, layoutId, position);
		}
		// Assumes every recycled convertView was created by this class; a row with a different tag
		// fails the cast.
		ViewHolder holder = (ViewHolder) convertView.getTag();
		holder.mPosition = position;
		return holder;
	}

	public View getConvertView() {
		return mConvertView;
	}

	public int getPosition() {
		return mPosition;
	}

	@SuppressWarnings("unchecked")
	public <T extends View> T getView(int viewId) {
		View view = mViews.get(viewId);
		if (view == null) {
			view = mConvertView.findViewById(viewId);
			mViews.put(viewId, view);
		}
		return (T) view;
	}

	public ViewHolder setImageResource(int viewId, int drawableId) {
		ImageView view = getView(viewId);
		view.setImageResource(drawableId);
		return this;
	}

	/** 按文件路径显示本地图片（缩小到约 200 像素宽） */
	public ViewHolder setImageByUrl(int viewId, String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass reads only the image size and allocates no pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		// Example: a 1000 px wide image gives 5, which the decoder rounds down to the power of two
		// 4, producing a 250 px wide bitmap. Widths under 400 give 1, and so does an unreadable
		// file, whose outWidth of -1 divides to 0.
		options.inSampleSize = Math.max(1, options.outWidth / 200);
		options.inJustDecodeBounds = false;
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		// If decoding fails, the view keeps whatever image it was showing before.
		if (bitmap != null) {
			ImageView view = getView(viewId);
			view.setImageBitmap(bitmap);
		}
		return this;
	}
}
