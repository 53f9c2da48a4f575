/*
 * Binds geofence entries to recycler rows that show each fence's name, plus a small car icon when
 * the fence's car id list contains carId. Each row's edit icon passes the fence id to the edit
 * listener. Optional item click and long-click listeners receive the row view and its position.
 * setData replaces the whole list and redraws every row.
 */
package cn.melsavan.icfw.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.domain.Fence;

import java.util.ArrayList;
import java.util.List;

public class FenceRecyclerAdapter extends RecyclerView.Adapter<FenceRecyclerAdapter.MyViewHolder> {
    public Context context;
    public List<Fence> fenceList = new ArrayList<>();
    /**
     * Car whose membership in each fence decides whether the car icon shows.
     */
    public String carId;
    OnItemClickListener itemClickListener;
    OnItemLongClickListener itemLongClickListener;
    OnEditFenceClickListener listener;

    public FenceRecyclerAdapter(Context context, List<Fence> data, String carId){
        this.context = context;
        this.carId = carId;
        this.fenceList = data;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.fence_list_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final Fence fence = fenceList.get(position);
        holder.tv_name.setText(fence.getName());

        // The icon is reset to hidden first because holders are recycled, and the loop shows it
        // again only on a match.
        holder.iv_little_car.setVisibility(View.GONE);
        List<String> cars = fence.getCarIds();
        if (cars != null){
            for (String id:cars){
                // Stops at the first match. For example, car ids [a, b] with carId b shows the
                // icon after two comparisons.
                if (id.equals(carId)){
                    holder.iv_little_car.setVisibility(View.VISIBLE);
                    break;
                }
            }
        }

        // A new handler is installed on every bind so it captures this row's fence. The edit
        // listener must be set before any tap.
        holder.right_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onEditFenceClick(fence.getId());
            }
        });
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position passed is the one captured when this row was bound.
                    itemClickListener.onItemClick(holder.itemView, position);
                }
            });
        }

        if (itemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    itemLongClickListener.onItemLongClick(holder.itemView,position);
                    // Returning true consumes the long press, so no click follows it.
                    return true;
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // fenceList must be non-null here, since no null check is made.
        return fenceList.size();
    }

    /**
     * Replaces the list and redraws every row, so the captured positions match the new data.
     */
    public  void setData(List<Fence> data){
        this.fenceList = data;
        notifyDataSetChanged();
    }

    public void setOnEditFenceClickListener(OnEditFenceClickListener listener){
        this.listener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.itemLongClickListener = listener;
    }


    public interface OnEditFenceClickListener{
        void onEditFenceClick(String id);
    }
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemLongClickListener{
        void onItemLongClick(View view, int position);
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        TextView tv_name;
        ImageView iv_little_car;
        ImageView right_edit;

        public MyViewHolder(View view) {
            super(view);
            tv_name = (TextView)view.findViewById(R.id.tv_fencename);
            iv_little_car = (ImageView)view.findViewById(R.id.iv_little_car);
            right_edit = (ImageView)view.findViewById(R.id.right_edit);
        }
    }
}
