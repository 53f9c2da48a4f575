/*
 * A plain BaseAdapter version of the fleet grid for AdapterView widgets. It inflates
 * grid_item_fleet and shows the name, the member count with "人" and the avatar (not circle-cropped
 * here). When isPersonal is true, it also shows a sign-in button whose tap reports id, name and
 * head to the listener. The backing list is the object passed to the constructor. setData clears
 * and refills that same object, so the caller's list changes too.
 */
package icfw.melsavan.cn.communitylib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;

import icfw.melsavan.cn.communitylib.Constant;
import icfw.melsavan.cn.communitylib.R;
import icfw.melsavan.cn.communitylib.entity.FleetData;

import java.util.List;

import utils.LMImageLoader;

public class MyFleetGridAdapter extends BaseAdapter {

    List<FleetData> list;
    Context context;
    OnSignBtnClickListener listener;
    boolean isPersonal = false;
    RequestOptions options;

    public MyFleetGridAdapter(Context context, List<FleetData> list,boolean isPersonal) {
        this.context = context;
        this.list = list;
        this.isPersonal = isPersonal;
        options = new RequestOptions()
                .error(R.drawable.default_user)
                .placeholder(R.drawable.default_user)
                .fallback(R.drawable.default_user);
    }

    /**
     * Replaces the contents in place. A null argument leaves the list empty. The notify call makes
     * the attached view re-query getCount and getView.
     */
    public void setData(List<FleetData> list){
        this.list.clear();
        if (list != null){
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setOnSignBtnClickListener(OnSignBtnClickListener listener){
        this.listener = listener;
    }


    public interface OnSignBtnClickListener{
        void onSignBtnClick(String id,String name,String head);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public FleetData getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every position returns the same id 0, so item ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = new ViewHolder();
        // Views are inflated only when no recycled view is offered. The holder is stored as the
        // tag, so a reused view skips the findViewById calls and reads it back.
        if (convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.grid_item_fleet,parent,false);
            holder.name = (TextView)convertView.findViewById(R.id.name);
            holder.image = (ImageView)convertView.findViewById(R.id.image);
            holder.sign = (TextView)convertView.findViewById(R.id.sign);
            holder.count = (TextView)convertView.findViewById(R.id.count);
            convertView.setTag(holder);
        }else
            holder = (ViewHolder)convertView.getTag();

        final FleetData data = getItem(position);
        holder.name.setText(data.getName());
        holder.count.setText(data.getMemberCount() + "人");
        LMImageLoader.loadImage(context, Constant.DOWNLOAD_URL + data.getHead(), options,
               holder.image);

        // A new listener per call captures this position's data, so a recycled cell reports its
        // current fleet. The listener field must be set before a tap.
        holder.sign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSignBtnClick(data.getId(),data.getName(),data.getHead());
            }
        });
        if (isPersonal) {
            holder.sign.setVisibility(View.VISIBLE);
        }else
            holder.sign.setVisibility(View.GONE);
        // Same rule as the RecyclerView version: "1" gives a disabled gray button. setClickable
        // must follow setOnClickListener, which re-enables clicking.
        if (data.getSignState().equals("1")){
            holder.sign.setText("已签到");
            holder.sign.setClickable(false);
            holder.sign.setBackground(context.getResources().getDrawable(R.drawable.shape_corners_gray));
        }else {
            holder.sign.setText("签到");
            holder.sign.setClickable(true);
            holder.sign.setBackground(context.getResources().getDrawable(R.drawable.shape_corners_body));
        }


        return convertView;
    }

    class ViewHolder{
        ImageView image;
        TextView name,sign,count;
    }
}
