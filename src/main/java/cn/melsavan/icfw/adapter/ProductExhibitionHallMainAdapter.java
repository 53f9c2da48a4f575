/*
 * Flattens a list of brands into one list of car series rows, for a list with sticky brand headers
 * and section indexing. convertData() copies every brand's series in order into productSeriesDatas
 * and records in mSectionIndices the running row count after each brand. getView, the
 * SectionIndexer methods and getHeaderId all read these two structures, while getHeaderView finds
 * each header's brand by the row's brand id. setData() rebuilds both and then notifies the list.
 */
package cn.melsavan.icfw.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.domain.response.showroom.BrandData;
import cn.melsavan.icfw.domain.response.showroom.SeriesData;

import com.bumptech.glide.request.RequestOptions;
import com.melsavan.commonsdk.utils.LMImageLoader;
import com.melsavan.frame.utils.ArmsUtils;
import com.melsavan.frame.utils.ContextHolder;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

import utils.LogUtils;

@SuppressLint("ViewHolder")
public class ProductExhibitionHallMainAdapter extends BaseAdapter implements
		StickyListHeadersAdapter, SectionIndexer {

	String TAG = ProductExhibitionHallMainAdapter.class.getSimpleName();
	/**
	 * For brands with 3, 2 and 4 series this holds [3, 5, 9]: each value is the exclusive end row
	 * of that brand's section and the start row of the next.
	 */
	private int[] mSectionIndices;// 每个品牌分组结束处的累计位置
	private Integer[] headIds;
	private Context mContext;
	private List<SeriesData> productSeriesDatas = new ArrayList<SeriesData>();
	private List<BrandData> brandDatas = new ArrayList<BrandData>();

	public ProductExhibitionHallMainAdapter(Context context,
			List<BrandData> brandDatas) {
		this.mContext = context;
		convertData(brandDatas);
	}

	@Override
	public int getCount() {
		return productSeriesDatas.size();
	}

	@Override
	public Object getItem(int position) {
		return this.productSeriesDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SeriesData seriesData = productSeriesDatas.get(position);

		// A recycled view is cast to CellView, which holds only while the list passes back views
		// this method created; headers use their own HeadView.
		CellView viewi = null;
		if (null == convertView) {
			viewi = new CellView(mContext, R.layout.product_exhibition_list_item);
		} else {
			viewi = (CellView) convertView;
		}
		viewi.setData(seriesData);
		return viewi;
	}

	public void setData(List<BrandData> list) {
		convertData(list);
		notifyDataSetChanged();
	}

	/**
	 * 实现SectionIndexer接口里的方法，这时通过section这个参数来获得你要查找的信息了 根据新的section获得再集合中的位置
	 */
	@Override
	public int getPositionForSection(int section) {
		// Out-of-range sections are clamped into 0..length-1. With [3, 5, 9], section 5 becomes 2
		// and returns 5, section 1 returns 3, and section 0 always returns row 0.
		if (section >= mSectionIndices.length) {
			section = mSectionIndices.length - 1;

		} else if (section < 0) {
			section = 0;

		}

		return section == 0 ? 0 : mSectionIndices[section - 1];

	}

	/**
	 * 实现SectionIndexer接口里的方法，这时通过section这个参数来获得你要查找的信息了
	 */
	@Override
	public int getSectionForPosition(int position) {
		// Returns the first section whose end lies past the position. With [3, 5, 9], position 4
		// gives 1, and positions of 9 or more fall to the last section, 2.
		for (int i = 0; i < mSectionIndices.length; i++) {
			if (position < mSectionIndices[i]) {
				return i;
			}
		}
		return mSectionIndices.length - 1;

	}

	@Override
	public Object[] getSections() {
		return headIds;
	}

	@Override
	public long getHeaderId(int position) {
		// Uses the same search, but a position past every end yields the array length (3 for [3,
		// 5, 9]) instead of the last index.
		int index = mSectionIndices.length;

		for (int i = 0; i < mSectionIndices.length; i++) {
			if (position < mSectionIndices[i]) {
				index = i;
				break;
			}

		}
		return index;
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {

		LogUtils.e("CMjun", "getHeaderView");
		HeadView viewi = null;
		if (null == convertView) {
			viewi = new HeadView(mContext,
					R.layout.product_exhibition_hall_head_item);
		} else {
			viewi = (HeadView) convertView;
		}
		// The header's content is looked up by the series' brand id rather than by its section, so
		// header and section agree only when every series carries the id of the brand it was
		// listed under.
		viewi.setData(getBrandDataByID(productSeriesDatas.get(position)
				.getBrandId()));
		return viewi;
	}

	void convertData(List<BrandData> list) {
		this.brandDatas = list;
		if (null != list) {
			if (list.size() != 0) {
				LogUtils.e("cmJUN", list.get(0).getLogo());
			}
		}
		// The row list is cleared in place. A null or empty brand list therefore empties the rows
		// while mSectionIndices and headIds keep their previous arrays, which are still null
		// before any non-empty list.
		if (null != productSeriesDatas) {
			productSeriesDatas.clear();
		}
		if (null != list && list.size() > 0) {
			int size = list.size();
			headIds = new Integer[size];
			LogUtils.e("CMjun", "headIds.size=" + headIds.length);
			mSectionIndices = new int[size];
			for (int i = 0; i < size; i++) {
				headIds[i] = i;
				LogUtils.e("CMjun", "headIds[i] " + headIds[i]);
				List<SeriesData> sublist = list.get(i).getSeries();

				// The first brand's end is its own series count, and each later brand adds its
				// count to the previous end. A brand with no series gets the same end as the one
				// before it, and so an empty section.
				if (i == 0) {
					mSectionIndices[i] = sublist.size();
				} else {
					LogUtils.e("CMjun", "mSectionIndices[i]=1");
					mSectionIndices[i] = mSectionIndices[i - 1]
							+ sublist.size();

				}

				for (SeriesData data : sublist) {
					LogUtils.e("CMjun",
							"productSeriesDatas add=" + data.getBrandId());
					productSeriesDatas.add(data);
				}
			}
		}

	}

	/**
	 * Linear search over the current brands; returns the first one with a matching id, or null
	 * when none matches.
	 */
	BrandData getBrandDataByID(String BrandID) {
		BrandData result = null;
		for (BrandData data : brandDatas) {
			if (data.getId().equals(BrandID)) {
				result = data;
				break;
			}
		}
		return result;
	}

	class CellView extends LinearLayout {
		ImageView logo;
		TextView productexhibition_tv_brands, productexhibition_tv_models,
				productexhibition_tv_price;

		public CellView(Context context, int resId) {
			super(context);
			LayoutInflater inflater = LayoutInflater.from(context);
			inflater.inflate(resId, this);
			productexhibition_tv_brands = (TextView) findViewById(R.id.productexhibition_tv_brands);
			productexhibition_tv_price = (TextView) findViewById(R.id.productexhibition_tv_price);
			productexhibition_tv_models = (TextView) findViewById(R.id.productexhibition_tv_models);
			logo = (ImageView) findViewById(R.id.contactitem_avatar);
		}

		public void setData(SeriesData seriesData) {
			try {

				productexhibition_tv_brands.setText(seriesData.getName());
				// The pattern groups digits in threes with the locale's grouping separator, so a
				// lowest price of 1234567 shows as "1,234,567".
				DecimalFormat df = new DecimalFormat("##,###,###,###,###");
				// The price must parse as an Integer, so a value like "12.5" throws. If this or
				// any later step throws, the catch ends setData, leaving price, count and image as
				// the recycled view last showed them.
				Integer i = Integer.valueOf(seriesData.getLowestPrice());
				String priceStr = df.format(i);
				productexhibition_tv_price.setText(priceStr);
				productexhibition_tv_models.setText(seriesData.getCount()
						+ mContext.getString(R.string.styleStr));

				RequestOptions options = new RequestOptions()
						.error(R.drawable.default_user)
						.placeholder(R.drawable.default_user)
						.fallback(R.drawable.default_user);
				String downSeriesUrl = ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getDownloadUrl() + seriesData.getImage();
				LMImageLoader.loadImage(mContext, downSeriesUrl, options, logo);
			} catch (Exception e) {

			}

		}

	}

	class HeadView extends LinearLayout {
		ImageView imageView;
		TextView car_bandTextView, counTextView;

		public HeadView(Context context, int resId) {
			super(context);
			LayoutInflater inflater = LayoutInflater.from(context);
			inflater.inflate(resId, this);
			car_bandTextView = (TextView) findViewById(R.id.car_brand);
			counTextView = (TextView) findViewById(R.id.saleCount);
			imageView = (ImageView) findViewById(R.id.car_logo);
		}

		public void setData(BrandData seriesData) {
			LogUtils.e("CMjun", "#" + seriesData.getLogo());
			try {
				car_bandTextView.setText(seriesData.getName());

				counTextView.setText(seriesData.getCount()
						+ mContext.getString(R.string.styleOnSale));

				RequestOptions options = new RequestOptions()
						.fallback(R.drawable.default_car_logo)
						.error(R.drawable.default_car_logo)
						.placeholder(R.drawable.default_car_logo);
				String downBandUrl = ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getDownloadUrl() + seriesData.getLogo();
				LMImageLoader.loadImage(mContext, downBandUrl, options, imageView);
			} catch (Exception e) {

			}
		}

	}

}
