/*
 * Binds a list of string-keyed maps to rows built from a caller-chosen layout resource. getView
 * reuses or creates a MenuItem, fills it from the map's "title" and "value" entries, and colours
 * it by the adapter-wide state and type strings. When a click listener was supplied, tapping a row
 * passes the map's "id" entry and the view to it. refresh swaps the backing list and redraws.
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
import cn.melsavan.icfw.utils.FunctionExtendMenuItemClickListener;

import java.util.ArrayList;
import java.util.Map;

public class ServiceRecordListItemAdapter extends BaseAdapter{

    private Context mContext ;
    /**
     * Each map is expected to hold "title" and "value" as String and "id" as Integer, since
     * getView casts those entries to these types.
     */
    ArrayList<Map<String, Object>> data_list;
    /**
     * Layout resource inflated into every MenuItem; it must contain views with the ids title,
     * valueText and image.
     */
    int res;
    FunctionExtendMenuItemClickListener clickListener;
    /**
     * state and type apply to every row alike, so all rows share one style.
     */
    String state ;
    String type ;

    public ServiceRecordListItemAdapter(Context mContext, ArrayList<Map<String, Object>> data_list,int res, String state, String type) {
        // With no listener, getView attaches no click handler, so tapping a row does nothing.
        this( mContext,  data_list, res,null, state,  type);
    }


    public ServiceRecordListItemAdapter(Context mContext, ArrayList<Map<String, Object>> data_list,int res, FunctionExtendMenuItemClickListener clickListener, String state, String type) {

        this.mContext = mContext;
        this.data_list = data_list;
        this.res = res;
        this.clickListener = clickListener;
        this.state = state;
        this.type = type;
    }
    @Override
    public int getCount() {
        return data_list.size();
    }
    @Override
    public Object getItem(int position) {
        return data_list.get(position);
    }
    @Override
    public long getItemId(int position) {
        return position;
    }

    public FunctionExtendMenuItemClickListener getListener() {
        return clickListener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View view = convertView;

        if(view == null){

            // getView always returns a MenuItem, so any convertView this adapter handed out
            // earlier can be cast below.
            view = new MenuItem(mContext, res);
        }

        Map<String, Object> map = data_list.get(position);
        MenuItem thisItem = (MenuItem)view;

        if(getListener()!= null){

            // The handler is set again on each bind and reads the map at click time, so a recycled
            // row reports the id of the position it now shows.
            thisItem.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Map<String, Object> map = (Map<String, Object>)getItem(position);
                    Integer id = (Integer)map.get("id");
                    getListener().onClick(id, v);
                }
            });
        }

        String title = (String)map.get("title");
        // A null title or value clears the view's text, so a reused row shows an empty field.
        if(title != null){
            thisItem.setTitle(title);
        } else{
            thisItem.setTitle("");
        }
        String value = (String)map.get("value");
        if(value != null){
            thisItem.setValue(value);
        } else{
            thisItem.setValue("");
        }

        // Only types other than "6" and "7" are styled, and then by state: "0" gives the active
        // look and every other value the inactive one.
        if(type.equals("6") || type.equals("7")){
            // 类型6、7保持布局的默认样式
        } else{

            if(state.equals("0")){
                thisItem.setStyleActive();
            } else{
                thisItem.setStyleInactive();
            }
        }

        return view;
    }

    /**
     * 刷新数据 若整体更新则要刷新数据源
     * @param data_list
     */
    public void refresh(ArrayList<Map<String, Object>> data_list){
        // The new list reference is kept as is, so later changes to the caller's list appear the
        // next time the list is redrawn.
        this.data_list = data_list;
        notifyDataSetChanged();
    }

    /**
     * 单独一项的自定义视图
     */
    class MenuItem extends RelativeLayout {

        TextView titleView;
        TextView valueView;
        ImageView imageView;

        public MenuItem(Context context, int res) {
            super(context);
            // Inflating with this view as root makes the layout's views its children, so the
            // findViewById calls below find them inside this row.
            LayoutInflater.from(context).inflate(res, this);
            titleView = (TextView) findViewById(R.id.title);
            valueView = (TextView) findViewById(R.id.valueText);
            imageView = (ImageView)findViewById(R.id.image);

        }

        public void setTitle(String title) { titleView.setText(title);}

        public void setValue(String value) { valueView.setText(value);}

        public void setImage(int imageId) {
        }

        /**
         * Inactive rows use light gray text on both fields and a grey circle icon, while
         * setStyleActive uses two black shades and a different icon.
         */
        public void setStyleInactive(){
            titleView.setTextColor(getResources().getColor(R.color.text_light_gray));
            valueView.setTextColor(getResources().getColor(R.color.text_light_gray));
            imageView.setImageResource(R.drawable.icon_circle_grey);
        }
        public void setStyleActive(){
            titleView.setTextColor(getResources().getColor(R.color.text_color_black_type_1));
            valueView.setTextColor(getResources().getColor(R.color.text_color_black_type_3));
            imageView.setImageResource(R.drawable.account_express_big_circle_icon);
        }
    }



}
