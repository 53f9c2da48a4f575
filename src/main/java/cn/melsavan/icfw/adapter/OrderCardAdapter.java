/*
 * Shows a list of coupon cards, one CouponData per row, each drawn by a HolderView that inflates
 * its own layout and styles itself from the data. getView reuses a passed-in HolderView or creates
 * one, then calls setData, which fills the texts and picks the state label, colors and background
 * from the data's numeric state and from whether its type equals the static coupon value. refresh
 * swaps the backing list and redraws.
 */
package cn.melsavan.icfw.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.activity.JsBaseActivity;
import cn.melsavan.icfw.domain.CouponData;
import cn.melsavan.icfw.utils.JSWebUtil;

import java.util.List;

/** 
 * 适配器
 */
public class OrderCardAdapter extends BaseAdapter {
	
	/**
	 * Public, mutable and static, so a change here affects every adapter instance. setData
	 * compares each row's type against it to decide whether the row is a ticket that can show a
	 * minimum-price condition and the yellow style.
	 */
	public static String coupon="1";
	public final int red;
	public final int yellow;
	public final int gray;
	List<CouponData> listData;
	Context mContext;

	public OrderCardAdapter(Context context,List<CouponData> listData)
	{
		red=1;
		yellow=2;
		gray=0;
		this.listData=listData;
		mContext=context;
	}
	
	public void refresh(List<CouponData> list)
	{
		listData=list;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		// A null list shows as an empty list instead of throwing.
		return listData==null?0:listData.size();
	}

	@Override
	public CouponData getItem(int position) {
		return listData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		// A null convertView gets a new HolderView; a recycled one is cast straight to HolderView,
		// which holds because this adapter creates every row view.
		if(v==null){
			v=new HolderView(mContext);
		}
		
		CouponData data=getItem(position);
		if (data != null) {
			((HolderView)v).setData(data);
			// The tag holds the row's CouponData so code outside the adapter can read it from the
			// view.
			v.setTag(data);
		}
		return v;
	}
	
	
	class HolderView extends LinearLayout{
		public EditText cardValue;
		public TextView cardCondition;
		public TextView cardType;
		public TextView cardState;
		public TextView cardDiscribe;
		public TextView cardTime;
		public RelativeLayout leftlayout;
		public ImageView imageView;
		public HolderView(Context context) {
			super(context);
			View v=LayoutInflater.from(context).inflate(R.layout.order_card_list_item,this);
			cardValue = (EditText)v.findViewById(R.id.cardValue);
			cardCondition = (TextView)v.findViewById(R.id.cardCondition);
			cardType = (TextView)v.findViewById(R.id.cardType);
			cardState = (TextView)v.findViewById(R.id.cardState);
			cardDiscribe = (TextView)v.findViewById(R.id.cardDiscribe);
			cardTime = (TextView)v.findViewById(R.id.cardTime);
			imageView = (ImageView)v.findViewById(R.id.image);
			leftlayout=(RelativeLayout)v.findViewById(R.id.leftlayout);
		}

		void setData(CouponData data) {
			cardValue.setText(data.getAmount());
			cardType.setText(data.getName());
			cardDiscribe.setText(data.getDesc());
			boolean isTicket=false;
			String datatype=data.getType();
			// For the ticket type the condition line shows the minimum price when one is set and
			// is hidden when it is empty; other types just get empty condition text.
			if (datatype != null&&coupon.equals(datatype)) {
				if (TextUtils.isEmpty(data.getMinimumPrice())) {
					cardCondition.setVisibility(View.GONE);
				} else {
					cardCondition.setVisibility(View.VISIBLE);
					cardCondition.setText("满" + data.getMinimumPrice() + "可用");
				}
				isTicket = true;
			} else {
				cardCondition.setText("");
			}
			// Fills the OrderCardActivity_time template with the begin and end dates, in that
			// order.
			cardTime.setText(String.format(
					getResources().getString(R.string.OrderCardActivity_time),
					data.getBeginDate(), data.getEndDate()));
			// Integer.valueOf throws for a null or non-numeric state; the catch prints the trace
			// and leaves the state label as it was.
			try {
				int cardState = Integer.valueOf(data.getState());
				// Cleared first so a recycled row never keeps an earlier row's listener; only
				// state 2 sets a new one.
				this.cardState.setOnClickListener(null);
				// States 1 and 2 use the active style, with a yellow background for tickets and
				// red otherwise; 3 and 4 use grey text and background, right-aligned; any other
				// number changes nothing.
				switch (cardState) {
				case 1:
					this.cardState.setText(mContext
							.getString(R.string.card_state_Get));
					this.cardState.setTextColor(getResources().getColor(
							R.color.white));
					this.cardState
							.setBackgroundResource(R.drawable.selector_yuanjiao_body_background);
					this.cardState.setGravity(Gravity.CENTER);
					this.cardState.setTextSize(13);
					this.cardType.setTextColor(getResources().getColor(
							R.color.black_deep));
					this.cardCondition.setTextColor(getResources().getColor(
							R.color.text_color_gray_m));
					if(isTicket)
						setBackground(2);
					else
						setBackground(1);
					break;
				case 2:
					this.cardState.setText("使用");
					this.cardState.setTextColor(getResources().getColor(
							R.color.white));
					this.cardState
							.setBackgroundResource(R.drawable.selector_yuanjiao_body_background);
					this.cardState.setGravity(Gravity.CENTER);
					// Tapping the label of a state 2 card opens JsBaseActivity with type
					// JS_PRODUCT_GOOS.
					this.cardState.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent=new Intent(mContext,JsBaseActivity.class);
							intent.putExtra("type", JSWebUtil.JS_TYPE.JS_PRODUCT_GOOS);
							mContext.startActivity(intent);
							
						}
					});
					this.cardState.setTextSize(12);
					this.cardType.setTextColor(getResources().getColor(
							R.color.black_deep));
					this.cardCondition.setTextColor(getResources().getColor(
							R.color.text_color_gray_m));
					if(isTicket)
						setBackground(2);
					else
						setBackground(1);
					break;
				case 3:
					this.cardState.setText(R.string.card_state_passed);
					this.cardState.setTextColor(getResources().getColor(
							R.color.text_light_gray));
					this.cardState.setBackgroundResource(R.drawable.none);
					this.cardState.setGravity(Gravity.RIGHT);
					this.cardState.setTextSize(12);
					this.cardType.setTextColor(getResources().getColor(
							R.color.text_light_gray));
					this.cardCondition.setTextColor(getResources().getColor(
							R.color.order_card_grey_already_receive));
					setBackground(0);
					break;
				case 4:
					this.cardState.setText(R.string.card_state_used);
					this.cardState.setTextColor(getResources().getColor(
							R.color.text_light_gray));
					this.cardState.setBackgroundResource(R.drawable.none);
					this.cardState.setGravity(Gravity.RIGHT);
					this.cardState.setTextSize(12);
					this.cardType.setTextColor(getResources().getColor(
							R.color.text_light_gray));
					this.cardCondition.setTextColor(getResources().getColor(
							R.color.order_card_grey_already_receive));
					setBackground(0);
					break;
				default:
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		/**
		 * Maps 1 to red and 2 to yellow; any other value keeps the grey defaults, for both the
		 * left panel and the image.
		 */
		void setBackground(int type){
			int leftlayoutBackgroud=R.drawable.yuanjiao_order_left_grey;
			int integerImage=R.drawable.pic_ticket_bg_grey;
			switch (type) {
			case 1:
				leftlayoutBackgroud=R.drawable.yuanjiao_order_left_red;
				integerImage=R.drawable.pic_ticket_bg_red;
				break;
			case 2:
				leftlayoutBackgroud=R.drawable.yuanjiao_order_left_yellow;
				integerImage=R.drawable.pic_ticket_bg_yellow;
				break;
			default:
				break;
			}
			imageView.setImageDrawable(getResources().getDrawable(integerImage));
			leftlayout.setBackgroundResource(leftlayoutBackgroud);
		}
	}

}
