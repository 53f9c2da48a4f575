/*
 * Shows tracking entries as timeline rows, each entry being a map read under the keys "content"
 * and "date". getView reuses a recycled row or builds a Holder, which is itself the row layout,
 * then styles the row by position: the first entry gets the big circle and the body colour, the
 * rest the small circle and grey. refresh swaps in a new list and redraws.
 */
package cn.melsavan.icfw.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melsavan.icfw.R;

import java.util.List;
import java.util.Map;

public class LogisticsTrackingAdapter extends BaseAdapter {

    Context mContext;
    List<Map<String,String>> dataList;

    public LogisticsTrackingAdapter(Context context, List<Map<String,String>> dataList){
        mContext = context;
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list asks for no rows until refresh supplies data.
        return dataList == null? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        // Reads the list directly, so it needs a non-null list and a position below getCount.
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null){
            convertView = new Holder(mContext);
        }
        // Every row this adapter creates is a Holder, so a recycled convertView can be cast
        // straight back to it.
        Holder holder = (Holder) convertView;
        //首条数据显示大圆圈
        int imgId = R.drawable.icon_express_circle_small;
        // These are the defaults for every row after the first; position 0 overrides both the icon
        // and the text colour below.
        int colorId = R.color.grey;
        Map<String,String> map = dataList.get(position);
        if(position == 0){
            imgId = R.drawable.account_express_big_circle_icon;
            colorId = R.color.body;
        }
        holder.setContent(map.get("content"),colorId);
        holder.setDate(map.get("date"),colorId);
        holder.setImage(imgId);
        return convertView;
    }

    public void refresh(List<Map<String,String>> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    class Holder extends RelativeLayout {

        ImageView imageView;
        TextView contentView;
        TextView dateView;
        public Holder(Context context) {
            super(context);
            // Inflating with this as the root attaches the item layout inside the Holder, so the
            // lookups below search that layout.
            View view = LayoutInflater.from(context).inflate(R.layout.logistics_tracking_item,this);
            imageView = view.findViewById(R.id.iconView);
            contentView = view.findViewById(R.id.info);
            dateView = view.findViewById(R.id.date);
        }

        public void setImage(int imgId){
            imageView.setBackgroundResource(imgId);
        }

        /**
         * colorId is a resource id, which is resolved to an actual colour through the view's
         * resources.
         */
        public void setContent(String content,int colorId) {
            if(content != null){
                contentView.setText(content);
                contentView.setTextColor(getResources().getColor(colorId));
            }
        }

        public void setDate(String date,int colorId) {
            if(date != null){
                dateView.setText(date);
                dateView.setTextColor(getResources().getColor(colorId));
            }
        }
    }

}
