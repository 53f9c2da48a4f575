/*
 * Shows a list of settings rows, where each row comes from a map that may hold the keys "title",
 * "value", "image" and "id". Each row is an inner RelativeLayout subclass inflated from the layout
 * id the caller passes in. getView reuses a recycled row and fills in only the fields that are
 * present in the map. When a listener was supplied, getView also forwards each click with that
 * row's "id". refresh swaps in a new list and tells the list view to redraw.
 */
package cn.melsavan.icfw.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.R;
import cn.melsavan.icfw.utils.FunctionExtendMenuItemClickListener;

import com.mikepenz.iconics.IconicsDrawable;

import iconfont.VfacFont;

import java.util.ArrayList;
import java.util.Map;

public class SystemSettingListViewAdapter extends BaseAdapter {


    private Context mContext;
    ArrayList<Map<String, Object>> data_list;
    int res;
    FunctionExtendMenuItemClickListener clickListener;
    /**
     * A null listener is passed here, so getView never attaches click handlers to rows built
     * through this constructor.
     */
    public SystemSettingListViewAdapter(Context context, ArrayList<Map<String, Object>> data_list, int res) {
        this(context,data_list,res,null);
    }

    public SystemSettingListViewAdapter(Context context, ArrayList<Map<String, Object>> data_list, int res, FunctionExtendMenuItemClickListener clickListener){
        mContext = context;
        this.data_list = data_list;
        this.res = res;
        this.clickListener = clickListener;
    }

    @Override
    public int getCount() {
        // The list must be non-null, because size() is called on it with no guard.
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

    public FunctionExtendMenuItemClickListener getListener(){
        return clickListener;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Only rows this adapter built are handed back as convertView, which is why the cast to
        // MenuItem below holds.
        View viewRet = convertView;
        if(viewRet == null){
            // A new row inflates the layout res. That layout needs views with the ids title,
            // valueText, image and item_tips, or the setters below will hit null views.
            viewRet = new MenuItem(mContext,res);
        }
        Map<String, Object>dataItem = data_list.get(position);
        MenuItem menuItem  = (MenuItem)viewRet;
        if(getListener() != null){
            menuItem.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    // The item is looked up again when the click happens, so after refresh the
                    // click reads the map at that position in the new list. "id" must hold an
                    // Integer, or this cast throws.
                    Map<String, Object>dataItem = (Map<String, Object>)getItem(position);
                    Integer id = (Integer)dataItem.get("id");
                    getListener().onClick(id, v);
                }
            });
        }
        String strTitle = (String)dataItem.get("title");
        // Each setter runs only when its key is present, so a recycled row keeps the previous
        // row's title, value or icon when the new map lacks that key.
        if(strTitle!= null){
            menuItem.setTitle(strTitle);
        }
        String str = (String)dataItem.get("value");
        if(str != null){
            menuItem.setValue(str);
        }
        VfacFont.Icon res = (VfacFont.Icon)dataItem.get("image");
        if(res != null){
            menuItem.setImage(res);
        }

        return viewRet;
    }

    public void refresh(ArrayList<Map<String, Object>> data_list){
        this.data_list = data_list;
        // notifyDataSetChanged makes the list view call getCount and getView again against the new
        // list.
        SystemSettingListViewAdapter.this.notifyDataSetChanged();
    }
    //一条设置项的显示界面：图标、标题、值和提示标记
    class MenuItem extends RelativeLayout {
        TextView itemTtipsView;
        //内部的视图
        TextView titleView;
        TextView valueView;
        ImageView imageView;
        public MenuItem(Context context,int res){
            super(context);
            // The layout is inflated straight into this RelativeLayout, so the four views found
            // below are its children.
            LayoutInflater.from(context).inflate(res, this);

            titleView = (TextView)findViewById(R.id.title);
            valueView = (TextView)findViewById(R.id.valueText);
            imageView = (ImageView)findViewById(R.id.image);
            itemTtipsView = (TextView) findViewById(R.id.item_tips);
        }
        //"关于我们"项在需要更新时显示提示标记
        public void setTitle(String string){
            titleView.setText(string);
            // The badge is hidden first so a recycled row does not keep it. It is shown again only
            // when the title equals the about_us string and the application reports that an update
            // is needed.
            itemTtipsView.setVisibility(View.GONE);
            if (string.equals(mContext.getString(R.string.about_us))) {
                if (ProjectionApplication.getInstance().isNeedUpdate()) {
                    itemTtipsView.setVisibility(View.VISIBLE);
                }
            }
        }
        public void setValue(String string){
            valueView.setText(string);
        }


        public void setImage(VfacFont.Icon res){
            // Draws the font icon at 40dp with 5dp padding, tinted grey.
            IconicsDrawable generateIcon = new IconicsDrawable(mContext,res)
                    .sizeDp(40)
                    .color(Color.parseColor("#666666") ).paddingDp(5);
            imageView.setImageDrawable(generateIcon);
        }
    }
}
