/*
 * Lists products with full name, market price, own price and the gap between them. A test-drive
 * button, shown only for category type "0", opens the appointment screen with the product id. The
 * three sort methods reorder the shared list in place by price, sales or the first attribute
 * value, then refresh the view.
 */
package cn.melsavan.icfw.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.activity.CarTestDriveAppointmentActivity;
import cn.melsavan.icfw.domain.response.showroom.ProductData;
import cn.melsavan.icfw.utils.CommonUitl;
import cn.melsavan.icfw.utils.ViewHolder;

import java.text.DecimalFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ProductExhibitionHallModelsPromotionListAdapter extends BaseAdapter {

	private Context mContext;
	private List<ProductData> messages;

	public ProductExhibitionHallModelsPromotionListAdapter(Context context, List<ProductData> msgs) {
		super();
		this.mContext = context;
		messages = msgs;

	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		final ProductData msgInfo = messages.get(position);

		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.product_exhibition_models_promotion_list_mainlist, null);
		}

		TextView modelslist_tv_detailname = ViewHolder.get(convertView, R.id.productexhibitionmodelslist_tv_detailname);

		TextView modelslist_tv_oriprice = ViewHolder.get(convertView, R.id.productexhibitionmodelslist_tv_oriprice);
		TextView modelslist_tv_mineprice = ViewHolder.get(convertView, R.id.productexhibitionmodelslist_tv_mineprice);
		TextView modelslist_tv_preferentialprice = ViewHolder.get(convertView, R.id.productexhibitionmodelslist_tv_preferentialrice);
		modelslist_tv_detailname.setText(msgInfo.getFullName());
		modelslist_tv_oriprice.setText(CommonUitl.priceFormat(msgInfo.getMarketPrice()));
		modelslist_tv_mineprice.setText(CommonUitl.priceFormat(msgInfo.getPrice()));
		modelslist_tv_preferentialprice.setText(calculatePreferentialPrice(msgInfo.getMarketPrice(), msgInfo.getPrice()));

		TextView modelslist_tv_testdrive = ViewHolder.get(convertView, R.id.productexhibitionmodelslist_tv_testdrive);
		View line_vertical = ViewHolder.get(convertView, R.id.line_vertical);
		
		// Only category type "0" sets the test-drive button and its divider visible. Other
		// categories hide them.
		if(!TextUtils.isEmpty(msgInfo.getCategoryType())&&msgInfo.getCategoryType().equals("0")){
			modelslist_tv_testdrive.setVisibility(View.VISIBLE);
			line_vertical.setVisibility(View.VISIBLE);
		} else {
			modelslist_tv_testdrive.setVisibility(View.GONE);
			line_vertical.setVisibility(View.GONE);
		}
		// The listener is set again on every bind so a recycled row opens the product it now
		// shows.
		modelslist_tv_testdrive.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            	Intent intent = new Intent(mContext, CarTestDriveAppointmentActivity.class);
            	intent.putExtra("productID", msgInfo.getId());
            	mContext.startActivity(intent);
            	
            }});

		return convertView;
	}

	public void setData(List<ProductData> msgs) {
		messages = msgs;
		notifyDataSetChanged();
	}

	/**
     * 价格排序
     */
    public void sortByPrice(final boolean isAscending) {
        // Prices are compared as numbers when both parse, so "9" comes before "10". If either
        // fails to parse, plain string order is used, where "10" comes before "9".
        Collections.sort(messages, new Comparator<ProductData>() {
			@Override
			public int compare(ProductData lhs, ProductData rhs) {
				int ret;
				try {
					ret = Double.compare(Double.parseDouble(lhs.getPrice()), Double.parseDouble(rhs.getPrice()));
				} catch (NumberFormatException e) {
					ret = lhs.getPrice().compareTo(rhs.getPrice());
				}
				// Descending order flips the sign of each comparison result, and equal items stay
				// equal.
				if (!isAscending) {
					if (ret > 0) {
						ret = -1;
					} else if (ret < 0) {
						ret = 1;
					}
				}
				return ret;
			}
        });
        notifyDataSetChanged();
    }

	/**
	 * 销量排序
	 */
	public void sortBySales(final boolean isAscending) {
		Collections.sort(messages, new Comparator<ProductData>() {
			@Override
			public int compare(ProductData lhs, ProductData rhs) {
				// Uses the natural compareTo of whatever getSales returns.
				int ret = lhs.getSales().compareTo(rhs.getSales());
				if (!isAscending) {
					if (ret > 0) {
						ret = -1;
					} else if (ret < 0) {
						ret = 1;
					}
				}
				return ret;
			}
		});
		notifyDataSetChanged();
	}

	/**
	 * PL排序
	 */
	public void sortByPl(final boolean isAscending) {
		Collections.sort(messages, new Comparator<ProductData>() {
			@Override
			public int compare(ProductData lhs, ProductData rhs) {
				// Uses the natural compareTo of getAttributeValue0.
				int ret = lhs.getAttributeValue0().compareTo(
						rhs.getAttributeValue0());
				if (!isAscending) {
					if (ret > 0) {
						ret = -1;
					} else if (ret < 0) {
						ret = 1;
					}
				}
				return ret;
			}
		});
		notifyDataSetChanged();
	}

	/**
     * 优惠价
     */
    private String calculatePreferentialPrice(String originalPrice, String favorablePrice) {
    	String result = "--元";
    	try {
    		double prim2 = Double.valueOf(originalPrice);
    		double pref2 = Double.valueOf(favorablePrice);
			double calPret = prim2 - pref2;
			// A zero gap shows "0元". A gap of 10000 or more is shown in 万元 with up to two
			// decimals, so 125000 minus 112300 gives "1.27万元". Smaller gaps, including negative
			// ones, keep up to one decimal, for example "850.5元".
			if (0 != calPret) {
				if (calPret >= 10000) {
					DecimalFormat df = new DecimalFormat(".##");
					double pre3 = calPret / 10000;
					result = df.format(pre3) + "万元";
				} else {
					DecimalFormat df = new DecimalFormat(".#");
					result = df.format(calPret) + "元";
				}
			} else {
				result = "0元";
			}
		} catch (Exception e) {
			// 数据异常
		}
        return result;
    }

}
