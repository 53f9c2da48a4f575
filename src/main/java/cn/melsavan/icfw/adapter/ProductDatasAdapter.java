/*
 * Lists cart items, each row showing the unit price times the quantity and the product name. A
 * "--" placeholder stands in when the item, its product, its quantity or its name is missing.
 */
package cn.melsavan.icfw.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.domain.CartItem;

import java.util.List;

import utils.LogUtils;

public class ProductDatasAdapter extends BaseAdapter {

	
	private Context mContext;
	private List<CartItem> lists;

	public ProductDatasAdapter(Context context, List<CartItem> lists) {
		super();
		this.mContext = context;
		this.lists=lists;
	}
	@Override
	public int getCount() {
		
		if(lists!=null){
			// Logs the list size on every getCount call.
			LogUtils.d("lists ",""+lists.size());
			return lists.size();
		}else{
			return 0;
		}
		
	}

	@Override
	public Object getItem(int position) {
		return lists!=null?lists.get(position):null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {
		 
		 // A holder is allocated on every call, but for a recycled row it is replaced by the one
		 // stored in the view's tag.
		 ViewHolder viewHolder = new ViewHolder();
		 if(view==null){
			 view = LayoutInflater.from(mContext).inflate(R.layout.product_list_item, null);
			 viewHolder.tv_price=(TextView) view.findViewById(R.id.tv_price);
			 viewHolder.tv_productName=(TextView) view.findViewById(R.id.tv_productName);
			
			 view.setTag(viewHolder);
		 }else{
			 viewHolder = (ViewHolder) view.getTag();
		 }
		 if(lists.get(position)!=null){
			 CartItem pd = lists.get(position); 
			 // Price and quantity are joined into one string; for example, price 12.5 and quantity
			 // 2 show "¥12.5×2".
			 if(pd.getProduct()!=null && pd.getQuantity()!=null){
				 viewHolder.tv_price.setText("¥"+lists.get(position).getProduct().getPrice()+"×"+lists.get(position).getQuantity());
			 }else{
				 viewHolder.tv_price.setText("¥--×--");
			 }
			 
			 if(pd.getProduct()!=null && pd.getProduct().getName()!=null){
				 viewHolder.tv_productName.setText(lists.get(position).getProduct().getName());
			 }else{
				 viewHolder.tv_productName.setText("--");
			 }
		  }else{
			  viewHolder.tv_price.setText("¥--×--");
			  viewHolder.tv_productName.setText("--");
		  }
		return view;
	}

	public class ViewHolder {
		public TextView tv_price;
		public TextView tv_productName;

	}

}
