/*
 * Feeds a photo grid of square image cells sized from the screen width, with an optional trailing
 * add-picture cell and, in edit mode, a delete icon on each photo. getCount caps the grid at six
 * cells, and getView treats the cell at position images.size() as the add button. Photos load
 * through ImageLoader, except while a FriendCircleGridView parent is measuring, when cells are
 * returned without loading. Delete clicks go to GridViewImageEditClickListenter with the cell's
 * position; the adapter itself removes nothing.
 */
package cn.melsavan.icfw.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.constant.Common;
import cn.melsavan.icfw.ui.FriendCircleGridView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

public class ImageGridViewAdapter extends BaseAdapter {
	private List<String> images;
	private Context mContext;
	/**
	 * When true, one extra cell after the photos acts as an add button.
	 */
	private boolean isAddviewShow = true;

	private int screenWidth;
	private int columnsNum = 3;
	private GridViewImageEditClickListenter mListenter = null;
	private boolean isEdit = false;

	public interface GridViewImageEditClickListenter {
		public void OnImageDeleteClick(int position);
	}

	/**
	 * 
	 * @param ui
	 *            adapter的数据
	 * @param listenter
	 *            删除图片的监听
	 * @param context
	 *            父类的上下文
	 * @param addviewShow
	 *            是否添加最后一个添加按钮
	 * @param isEdit
	 *            是否显示图片右边的图标
	 * @param screenWidth
	 *            屏幕宽度，用作宽度适应
	 * @param columnsNum
	 *            图片的横向个数
	 */
	public ImageGridViewAdapter(List<String> ui,
			GridViewImageEditClickListenter listenter, Context context,
			Boolean addviewShow, boolean isEdit, int screenWidth, int columnsNum) {
		this.images = ui;
		this.mContext = context;
		this.mListenter = listenter;
		this.isAddviewShow = addviewShow;
		this.screenWidth = screenWidth;
		this.columnsNum = columnsNum;
		this.isEdit = isEdit;
	}

	/**
	 * This form keeps the field defaults: add cell shown, three columns, no edit icons, and the
	 * screen width read from the display metrics.
	 */
	public ImageGridViewAdapter(List<String> ui, Context context) {
		this.images = ui;
		this.mContext = context;
		this.screenWidth = context.getResources().getDisplayMetrics().widthPixels;
	}

	public ImageGridViewAdapter(Context context) {
		this(new ArrayList<String>(), context);
	}

	@Override
	public int getCount() {

		int count = 0;
		// With the add cell, the count is the photo count plus one, capped at 6: 3 photos give 4
		// cells, and 6 or more give 6 cells with no add cell, because no position then equals
		// images.size().
		if (isAddviewShow) {
			if (images != null) {
				if (images.size() >= 6) {
					count = 6;
				} else {
					count = images.size() + 1;
				}
			}
		} else {
			if (images == null) {
				count = 0;
			} else {
				count = images.size();
			}
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		return images.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		MyGridViewHolder gridHolder;
		if (convertView == null) {
			gridHolder = new MyGridViewHolder(mContext);
			// The cell view is its own holder, tagged with itself so a recycled view can be cast
			// back.
			gridHolder.setTag(gridHolder);
		} else {
			gridHolder = (MyGridViewHolder) convertView.getTag();
		}
		// grid在重新计算自身的大小（宽度和高度）时不加载图片
		if (parent instanceof FriendCircleGridView
				&& ((FriendCircleGridView) parent).isOnMeasure()) {
			return gridHolder;
		}

		if (position != images.size()) {

			String url = null;
			// In edit mode, paths starting with file are local and used as they are, while others
			// are joined to Common.DOWNLOAD_URL; outside edit mode each entry is taken as a full
			// URL.
			if (isEdit) {
				if(images.get(position).startsWith("file"))
				{
					url = images.get(position);
				}
				else {
					url = Common.DOWNLOAD_URL + images.get(position);
				}
			} else {
				url = images.get(position);
			}

			int imgERROR = R.drawable.pictures_no;
			// Loading, empty and failed images all show pictures_no; results are cached in memory
			// and on disk and decoded as RGB_565.
			DisplayImageOptions mDisplayImageOptions = new DisplayImageOptions.Builder()
					.showImageOnLoading(imgERROR)
					.showImageForEmptyUri(imgERROR).showImageOnFail(imgERROR)
					.cacheInMemory(true).cacheOnDisk(true)
					.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
					.considerExifParams(true)
					.bitmapConfig(Bitmap.Config.RGB_565)
					.displayer(new SimpleBitmapDisplayer()).build();

			// Clears the add-picture background that a recycled add cell may still carry.
			gridHolder.imageView.setBackground(null);
			ImageLoader.getInstance().displayImage(url, gridHolder.imageView,
					mDisplayImageOptions);
			gridHolder.imageEdit.setTag(position);
			// 这里利用setTag()添加一个删除图片的X按钮，根据选择利用监听回调回去
			if (isEdit) {
				gridHolder.imageEdit.setVisibility(View.VISIBLE);
				// A new listener is set on each bind, so the position it reports is that of the
				// current bind.
				gridHolder.imageEdit.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						if (v.getTag() != null && images.size() != 0) {
							try {
								// 这里回调删除图片的方法
								if (ImageGridViewAdapter.this.mListenter != null) {
									ImageGridViewAdapter.this.mListenter
											.OnImageDeleteClick(position);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				});
			}
		} else {
			gridHolder.imageEdit.setVisibility(View.GONE);
			gridHolder.imageView.setImageDrawable(mContext.getResources()
					.getDrawable(R.drawable.none));

			gridHolder.imageView.setBackground(mContext.getResources()
					.getDrawable(R.drawable.icon_addpic));
		}
		return gridHolder;
	}

	private class MyGridViewHolder extends RelativeLayout {
		public MyGridViewHolder(Context context) {
			super(context);
			View view = LayoutInflater.from(context).inflate(
					R.layout.friends_circle_user_img_item, this);
			imageView = (ImageView) view.findViewById(R.id.iv_user_img);
			imageEdit = (ImageView) view.findViewById(R.id.imageEdit);

			LayoutParams rLayoutParams = new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			int spacing;
			// Four columns use a separate spacing dimension; every other column count uses the
			// default one.
			if (columnsNum == 4) {
				spacing = getResources().getDimensionPixelSize(
						R.dimen.friendCircleSpacing4);
			} else {
				spacing = getResources().getDimensionPixelSize(
						R.dimen.friendCircleSpacing);
			}
			// Cell side = (screen width - 2 x padding - (columns - 1) x spacing) / columns; e.g.
			// 1080 px, padding 30, spacing 15 and 3 columns give (1080 - 60 - 30) / 3 = 330 px.
			int itemWidth = (screenWidth - getResources()
					.getDimensionPixelSize(R.dimen.friendCirclePadding) * 2 - (columnsNum - 1)
					* spacing)
					/ columnsNum;
			rLayoutParams.width = itemWidth;
			rLayoutParams.height = itemWidth;
			imageView.setLayoutParams(rLayoutParams);
			if (isEdit) {
				// The delete icon becomes a square of itemWidth / 5 + 15 pixels, 81 for a 330 px
				// cell, padded 10 px on its left and bottom.
				int editWidth = itemWidth / 5 + 5;
				RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) imageEdit
						.getLayoutParams();
				rl.height = editWidth+10;
				rl.width = editWidth+10;
				imageEdit.setLayoutParams(rl);
				imageEdit.setPadding(10, 0, 0, 10);
			}
		}

		ImageView imageView;
		ImageView imageEdit;
	}

	public void refreshView(List<String> data) {
		this.images = data;
		notifyDataSetChanged();
	}
}
