/*
 * Shows a list of group type labels with a check box on each row, keeps at most one label chosen,
 * and returns that label from getData. Rows reuse a car list item layout with its icon, letter and
 * arrow hidden. Each newly inflated row's holder is added to checkList. The check box click
 * handler unchecks the other boxes there and stores the clicked row's label in type. getView then
 * sets each box's state from type on every bind.
 */
package cn.melsavan.icfw.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melsavan.icfw.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 群组类型Adapter
 */
public class GroupTypeListAdapter extends BaseAdapter {

    private Context mContext;
    private static final String TAG = GroupTypeListAdapter.class.getSimpleName();
    private List<String> mList = new ArrayList<String>();
    /**
     * Label of the chosen row; getView calls equals on it, so the default passed in must not be
     * null.
     */
    private String type = "";
    private List<Holder> checkList = new ArrayList<Holder>();

    public GroupTypeListAdapter(Context context, List<String> list, String defaultData) {
        this.mContext = context;
        this.mList = list;
        this.type = defaultData;
    }

    public String getData(){
    	return type;
    }
    
    @Override
    public int getCount() {
        return mList != null ? mList.size() : 0;
    }

    @Override
    public String getItem(int position) {
        return mList != null ? mList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        // Rows are disabled so list clicks do nothing; choosing happens only through the check
        // boxes.
        return false;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.personal_car_list_item, null);
            holder = new Holder();
            holder.carPlate = (TextView) convertView.findViewById(R.id.car_TextView2);
            holder.carIcon = (ImageView) convertView.findViewById(R.id.car_ImageView1);
            holder.carIcon.setVisibility(View.GONE);
            holder.letter = (TextView) convertView.findViewById(R.id.car_TextView1);
            holder.letter.setVisibility(View.GONE);
            holder.arrow = (ImageView) convertView.findViewById(R.id.right_arrow_im);
            holder.arrow.setVisibility(View.GONE);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.invite_child__Ckbox);
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.checkBox.setOnClickListener(new View.OnClickListener() {
            	

				@Override
				public void onClick(View v) {
					CheckBox checkboxs = (CheckBox) v;
					boolean  isCheck = checkboxs.isChecked();
					
					// A box turned on clears every other box in checkList and records its label; a
					// click that turns a box off sets it back on, so the choice can be moved but
					// never emptied.
					if( isCheck ) {
						
						int pos = (Integer) checkboxs.getTag();
						for (int i = 0; i < checkList.size(); i++) {
							if (checkList.get(i).checkBox != checkboxs) {
								checkList.get(i).checkBox.setChecked(false);
							} 
						}
						type = mList.get(pos);
					}else {
						checkboxs.setChecked(true);
					}
				}
			});
           

            // checkList holds each holder in the order it was created, and the click handler
            // clears every box in it except the clicked one.
            checkList.add(holder);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        
        holder.carPlate.setText(mList.get(position));
        // The position and checked state are set on every bind, so a reused row's check box
        // tells the click handler its current label.
        holder.checkBox.setTag(new Integer(position));
        holder.checkBox.setChecked(type.equals(mList.get(position)));
       
        
        
        return convertView;
    }

    /**
     * Holds the row's views on the row's tag so a recycled row skips the findViewById lookups.
     */
    static class Holder {
        public ImageView carIcon;
        public TextView letter;
        public TextView carPlate;
        public ImageView arrow;
        public CheckBox checkBox;
    }

    /**
     * Replaces the labels and the chosen value, then rebinds every box against the new type; with
     * a null list the previous list is emptied and kept, so no rows show.
     */
    public void setData(List<String> list, String defaultData) {
        mList.clear();
        if (list != null) {
        	
            mList = list;
        }
        this.type = defaultData;
        notifyDataSetChanged();

    }

}
