/*
 * Flattens a list of brands into one list of their series rows, so each brand's series sit
 * together as one section under a sticky header. convertData builds that flat list and, alongside
 * it, cumulative end positions per brand (mSectionIndices). The header-id and section-index
 * methods read those end positions to map rows to sections and back. Header views are filled by
 * looking up the brand whose id matches the row's brandId.
 */
package cn.melsavan.icfw.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.domain.response.showroom.BrandData;
import cn.melsavan.icfw.domain.response.showroom.SeriesData;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class OrderWalletAdapter extends BaseAdapter implements StickyListHeadersAdapter, SectionIndexer {

	String TAG = OrderWalletAdapter.class.getSimpleName();
	private Context mContext;
	private List<SeriesData> productSeriesDatas = new ArrayList<SeriesData>();

	private List<BrandData> brandDatas = new ArrayList<BrandData>();

	/**
	 * One entry per brand, holding 0 to n-1; returned unchanged as the section objects.
	 */
	private Integer[] headIds;
	/**
	 * Exclusive end position of each brand's series in the flat list. For example, brands with 3,
	 * 0 and 2 series give [3, 3, 5].
	 */
	private int[] mSectionIndices;

	public OrderWalletAdapter(Context context, List<BrandData> msgs) {
		super();
		this.mContext = context;
		// Must run before any getCount or getView call, since it fills the flat list and the
		// section arrays.
		convertData(msgs);
	}

	@Override
	public int getCount() {
		return productSeriesDatas.size();
	}

	@Override
	public Object getItem(int position) {
		return productSeriesDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {

		SeriesData proData = productSeriesDatas.get(position);

		if (convertView == null) {
			// A CellView is built only for a fresh row; recycled rows are just refilled by
			// setData.
			convertView = new CellView(mContext, R.layout.vehiclecalc_taxes_fees_list_item);
		}
		((CellView) convertView).setData(proData);
		return convertView;
	}

	public void setData(List<BrandData> msgs) {
		convertData(msgs);
		notifyDataSetChanged();
	}

	class CellView extends LinearLayout {

		TextView title,valueText,subTextView;

		public CellView(Context context, int resId) {
			super(context);
			LayoutInflater.from(context).inflate(resId, this);
			title = (TextView) findViewById(R.id.title);
			valueText= (TextView) findViewById(R.id.valueText);
			subTextView= (TextView) findViewById(R.id.subtitle);
		}

		public void setData(SeriesData data) {
			try {
				title.setText(data.getName());
				valueText.setText(data.getLowestPrice());
				subTextView.setText(data.getName());
			} catch (Exception e) {

			}

		}
	}
	class HeadView extends LinearLayout {

		TextView account_book_date_tv;

		public HeadView(Context context, int resId) {
			super(context);
			LayoutInflater.from(context).inflate(resId, this);
			account_book_date_tv = (TextView) findViewById(R.id.account_book_date_tv);
		}

		public void setData(BrandData data) {
			try {
				account_book_date_tv.setText(data.getName());

			} catch (Exception e) {

			}

		}
	}
	@Override
	public int getPositionForSection(int sectionIndex) {
		if (sectionIndex >= mSectionIndices.length) {
			sectionIndex = mSectionIndices.length - 1;
		} else if (sectionIndex < 0) {
			sectionIndex = 0;
		}
		// Section 0 starts at row 0, and section k starts where section k-1 ends. With [3, 3, 5],
		// section 2 gives 3, and section 7 is clamped to 2 and also gives 3.
		return sectionIndex == 0 ? 0 : mSectionIndices[sectionIndex - 1];
	}

	@Override
	public int getSectionForPosition(int position) {
		// Picks the first section whose end lies past the position, so empty sections are skipped.
		// With [3, 3, 5], position 4 gives 2.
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
		// the header id is the index of the brand section containing this position
		int headerId = mSectionIndices.length;
		// Same scan as getSectionForPosition; a position at or past the last end keeps the value
		// mSectionIndices.length.
		for (int i = 0; i < mSectionIndices.length; i++) {
			if (position < mSectionIndices[i]) {
				headerId = i;
				break;
			}
		}
		return headerId;
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup viewGroup) {
		if (convertView == null) {
			convertView = new HeadView(mContext, R.layout.car_account_book_head_item);
		}
		// The brand is found by the row's brandId, not by section index. When no brand matches,
		// data is null and HeadView.setData swallows the resulting exception.
		BrandData data = getBrandDataByID(productSeriesDatas.get(position).getBrandId());
		((HeadView) convertView).setData(data);
		return convertView;
	}

	void convertData(List<BrandData> brandDatas) {
		this.brandDatas = brandDatas;
		// Reuses the same row list object, so it is emptied in place before refilling.
		if (this.productSeriesDatas != null)
			this.productSeriesDatas.clear();
		// For a null or empty list, the rows are cleared but headIds and mSectionIndices keep
		// their earlier values, or stay null on the first call.
		if (brandDatas != null && brandDatas.size() > 0) {

			int size = brandDatas.size();
			headIds = new Integer[size];
			mSectionIndices = new int[size];

			for (int i = 0; i < size; i++) {
				headIds[i] = i;
				BrandData d = brandDatas.get(i);
				List<SeriesData> pdList = d.getSeries();
				// Running total of series counts, so each entry marks where that brand's rows end.
				if (i == 0)
					mSectionIndices[i] = pdList.size();
				else
					mSectionIndices[i] = pdList.size() + mSectionIndices[i - 1];
				for (SeriesData pd : pdList) {
					this.productSeriesDatas.add(pd);
				}
			}
		}

	}

	/**
	 * Linear search that returns the first brand with an equal id, or null if none matches.
	 */
	BrandData getBrandDataByID(String id) {
		BrandData ret = null;
		for (BrandData d : brandDatas) {
			if (d.getId().equals(id)) {
				ret = d;
				break;
			}
		}
		return ret;

	}

}
