/*
 * Shows a grid of text labels, each with an icon picked by matching the label text. Each row keeps
 * its views in a Holder stored on the row's tag. setData swaps in a new list and redraws.
 */
package cn.melsavan.icfw.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melsavan.icfw.R;

import java.util.ArrayList;
import java.util.List;

public class ImageTextGridAdapter extends BaseAdapter {
	

    private static final String TAG = ImageTextGridAdapter.class.getSimpleName();
	private List<String> conditionDatas = new ArrayList<String>();	
	private Context mContext;  

	public ImageTextGridAdapter(Context context, List<String> list) {
		this.conditionDatas = list;
		this.mContext = context;
	}

	@Override
	public int getCount() {
		// conditionDatas must not be null, since its size is read directly; the empty list it
		// starts with is replaced by the constructor's argument.
		return conditionDatas.size();
	}

	@Override
	public Object getItem(int position) {
		return conditionDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public boolean isEnabled(int position) {		
		return true;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        
		// A new row is inflated and given a Holder only when no view is offered for reuse;
		// otherwise the holder comes from the tag.
		if (convertView == null) {			
	
            convertView = LayoutInflater.from(mContext).inflate(R.layout.image_text_item, null);			
            holder = new Holder();
            holder.itemTV = (TextView) convertView.findViewById(R.id.item);
            holder.itemIV = (ImageView) convertView.findViewById(R.id.image);
            convertView.setTag(holder);
		} else {			
            holder = (Holder) convertView.getTag();
		}
		
		String str = conditionDatas.get(position);
        holder.itemTV.setText(str);
       
        // Four exact labels each pick their own selector drawable; this method sets no image for
        // any other label.
        if(str.equals("4S店")){
        	holder.itemIV.setImageResource(R.drawable.image_selector_4sdian);
        } else if(str.equals("加油站")){
        	holder.itemIV.setImageResource(R.drawable.image_selector_jiayouzhan);
        } else if(str.equals("停车场")){
        	holder.itemIV.setImageResource(R.drawable.image_selector_tingchechang);
        } else if(str.equals("汽修厂")){
        	holder.itemIV.setImageResource(R.drawable.image_selector_weixiuchang);
        }
      
		return convertView;
	}	
	
    static class Holder {
        private TextView itemTV;
        private ImageView itemIV;
    }

	public void setData(List<String> list) {
		this.conditionDatas = list;
		notifyDataSetChanged();
	}
	
}
