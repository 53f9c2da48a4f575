/*
 * Shows a directory's images in an adapter with tap-to-toggle selection, capped by the remaining
 * upload slots. Items are file names, each identified by dirPath + "/" + name. Selections are kept
 * as ImageItem objects in mSelectedImage, which convert reads to draw the check marker and the
 * dark overlay.
 */
package cn.melsavan.icfw.weight;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.utils.sharePhoto.ImageItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import utils.LogUtils;

public class AlbumAdapter extends CommonAdapter<String> {

	/**
	 * Public and replaceable through the setter; checkContains and the click handler use whichever
	 * list is current.
	 */
	public ArrayList<ImageItem> mSelectedImage = new ArrayList<ImageItem>();
	private String mDirPath;
	SimpleDateFormat simpleDateFormat;
	private int pictureMaxNum;
	private int pictureNum;

	public AlbumAdapter(Context context, List<String> datas, int layoutId,
			String dirPath, int pictureMaxNum, int pictureNum) {
		super(context, datas, layoutId);
		this.mDirPath = dirPath;
		simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		this.pictureMaxNum = pictureMaxNum;
		this.pictureNum = pictureNum;
	}

	@Override
	public void convert(ViewHolder holder, final String item) {

		// Resets the image, marker and overlay on every bind, since an adapter view may still show
		// an earlier item's state.
		holder.setImageResource(R.id.id_item_image, R.drawable.pictures_no);
		if (checkContains(mDirPath + "/" + item) >= 0) {
			holder.setImageResource(R.id.id_item_select,
					R.drawable.default_check_icon_select);
		} else {
			holder.setImageResource(R.id.id_item_select,
					R.drawable.default_check_icon_normal);
		}

		holder.setImageByUrl(R.id.id_item_image, mDirPath + "/" + item);

		final ImageView mImageView = (ImageView) holder
				.getView(R.id.id_item_image);
		final ImageView mSelect = (ImageView) holder
				.getView(R.id.id_item_select);
		// Clears an overlay left from an earlier item; it is applied again below if this path is
		// selected.
		mImageView.setColorFilter(null);

		// 设置ImageView的点击事件
		mImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Checked again at tap time, because the selection may have changed since the row
				// was bound.
				int index = checkContains(mDirPath + "/" + item);
				if (index >= 0) {
					LogUtils.e("AlbumLog", "已选择过该图片");
					mSelectedImage.remove(index);
					mSelect.setImageResource(R.drawable.default_check_icon_normal);
					mImageView.setColorFilter(null);
				} else {
					// The remaining slots are pictureMaxNum minus pictureNum. With 9 and 3, a
					// seventh pick is refused, while the toast names the overall maximum of 9.
					if(mSelectedImage.size()>= (pictureMaxNum -pictureNum)){
						Toast.makeText(mContext, "最多上传"+pictureMaxNum+"张照片", Toast.LENGTH_SHORT).show();
						return;
					}
					// 未选择该图片
					LogUtils.e("AlbumLog", "// 未选择该图片");
					ImageItem item1 = new ImageItem();
					item1.setImagePath(mDirPath + "/" + item);

					// Records when the picture was selected, using the yyyy-MM-dd HH:mm:ss
					// pattern.
					item1.setHappenDate(simpleDateFormat.format(new Date()));
					mSelectedImage.add(item1);
					mSelect.setImageResource(R.drawable.default_check_icon_select);
					mImageView.setColorFilter(Color.parseColor("#77000000"));
				}
			}

		});

		/**
		 * 已经选择过的图片，显示出选择过的效果
		 */
		if (checkContains(mDirPath + "/" + item) >= 0) {
			mSelect.setImageResource(R.drawable.default_check_icon_select);
			mImageView.setColorFilter(Color.parseColor("#77000000"));
		}

	}

	private int checkContains(String path) {
		// Returns the last matching index, or -1 when there is none.
		int count = -1;
		int size = mSelectedImage.size();
		for (int i = 0; i < size; i++) {
			ImageItem item = mSelectedImage.get(i);
			if (item.getImagePath().equals(path))
				count = i;
		}
		return count;
	}

	public ArrayList<ImageItem> getmSelectedImage() {
		return mSelectedImage;
	}

	public void setmSelectedImage(ArrayList<ImageItem> mSelectedImage) {
		this.mSelectedImage = mSelectedImage;
	}

}
