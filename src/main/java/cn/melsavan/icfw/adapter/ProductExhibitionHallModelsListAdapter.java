/*
 * Shows a list of car models with name, market price and own price, and sorts that list in place
 * by price, sales or attribute value. The list given to the constructor or setData() is kept by
 * reference, so each sort also reorders the caller's list before notifying the view. Each row's
 * test-drive button opens the appointment screen with that product's id.
 */
package cn.melsavan.icfw.adapter;

import android.content.Context;
import android.content.Intent;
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

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public	class ProductExhibitionHallModelsListAdapter extends BaseAdapter {

	private Context mContext;
	private List<ProductData> messages;

	public ProductExhibitionHallModelsListAdapter(Context context,
			List<ProductData> list) {
		mContext = context;
		messages = list;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		final ProductData carData = messages.get(position);
		// A row is inflated, without a parent, only when the list offers no view to reuse;
		// otherwise the given view is refilled, so every field and the click listener are set
		// again on each call.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.product_exhibition_models_list_mainlist, null);
		}
		TextView tv_detailname = ViewHolder.get(convertView,
				R.id.productexhibitionmodelslist_tv_detailname);
		TextView tv_oriprice = ViewHolder.get(convertView,
				R.id.productexhibitionmodelslist_tv_oriprice);
		TextView tv_mineprice = ViewHolder.get(convertView,
				R.id.productexhibitionmodelslist_tv_mineprice);
		 

		tv_detailname.setText(carData.getFullName());
		tv_oriprice.setText(CommonUitl.priceFormat(carData.getMarketPrice()));
		tv_mineprice.setText(CommonUitl.priceFormat(carData.getPrice()));

		TextView tv_testdrive = ViewHolder.get(convertView,
				R.id.productexhibitionmodelslist_tv_testdrive);
		// The listener captures this row's product and is replaced on each rebind, so a reused
		// view never opens a previous row's product.
		tv_testdrive.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(mContext,
						CarTestDriveAppointmentActivity.class);
				i.putExtra("productID", carData.getId());
				mContext.startActivity(i);
			}
		});
		

		return convertView;
	}

	
	  public void setData(List<ProductData> list){
		  this.messages = list;
		  notifyDataSetChanged();
	  }

	  public void sortByPrice(final boolean flag){
         Collections.sort(messages, new Comparator<ProductData>() {
           public int compare(ProductData first, ProductData second) { 
              int i;
              // Prices are compared as numbers when both parse as doubles. If either fails, the
              // raw strings are compared instead, so "9" sorts before "10" numerically but after
              // it as text.
              try {
                  i = Double.compare(Double.parseDouble(first.getPrice()), Double.parseDouble(second.getPrice()));
              } catch (NumberFormatException e) {
                  i = first.getPrice().compareTo(second.getPrice());
              }
              // With flag true the order stays ascending. With false, any positive result becomes
              // -1 and any negative one 1, giving descending order, while equal items still return
              // 0.
              if(!flag){
            	  if(i > 0){
            		  i = -1;
            	  }else if(i < 0){
            		  i =  1;
            	  }
              }
              return i;
           }
          });
          notifyDataSetChanged();
         }
	  

	  public void sortBySales(final boolean flag){
         Collections.sort(messages, new Comparator<ProductData>() {
               public int compare(ProductData first, ProductData second) { 
                  // Compares the sales values with their own compareTo, reversed by flag the same
                  // way as in sortByPrice.
                  int i = first.getSales().compareTo(second.getSales());
                  if(!flag){
                	  if(i > 0){
                		  i = -1;
                	  }else if(i < 0){
                		  i =  1;
                	  }
                  }
                  return i;
               }
              });
              notifyDataSetChanged();
             }
	  

	  public void sortByPl(final boolean flag){
         Collections.sort(messages, new Comparator<ProductData>() {
               public int compare(ProductData first, ProductData second) { 
                  // The same pattern, applied to attribute value 0.
                  int i = first.getAttributeValue0().compareTo(second.getAttributeValue0()); 
                  if(!flag){
                	  if(i > 0){
                		  i = -1;
                	  }else if(i < 0){
                		  i =  1;
                	  }
                  }
                  return i;
               }
              });
              notifyDataSetChanged();
             }
	  
	  
}
