/*
 * Shows a fence's editable settings as list rows whose look and click behaviour depend on each
 * FenceDispLayData's type. getView inflates a row once and keeps its child views in a Holder
 * stored as the row's tag. Each bind calls displayInfo, which records the current data in that
 * holder. The holder answers delete-button and row clicks for delete rows, and switch open and
 * close for switch rows, forwarding each to the data's own action. Other row types get a row click
 * that calls their action directly.
 */
package cn.melsavan.icfw.adapter.car.carFence;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.car.carFence.dataSource.entity.FenceCommonDataDefine;
import cn.melsavan.icfw.car.carFence.dataSource.entity.FenceDispLayData;
import cn.melsavan.icfw.ui.SlideSwitch;

import java.util.List;

import utils.LogUtils;

public class FenceEditAdapter extends BaseAdapter {

    /**
     * May be null; getCount then reports zero, so getView is never asked for a row.
     */
    private List<FenceDispLayData> mFenceDatas;
    public FenceEditAdapter(List<FenceDispLayData> data) {
        mFenceDatas = data;
                }

    /**
     * Takes the new list by reference and redraws.
     */
    public void updateData(List<FenceDispLayData> data){
        mFenceDatas = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mFenceDatas != null ? mFenceDatas.size() : 0;
    }

    @Override
    public FenceDispLayData getItem(int position) {
        return mFenceDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        View itemView = null;

        // A new row wires its delete button, switch and row click to the holder once; later binds
        // only change which data the holder points at.
        if (convertView == null){
            holder = new Holder();
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout
                    .fence_edit_list_item, parent, false);
            holder.titleView = (TextView)itemView.findViewById(R.id.titileView);
            holder.imageView = (ImageView)itemView.findViewById(R.id.rightArrow);
            holder.subtitleView = (TextView)itemView.findViewById(R.id.subtitle);
            holder.swithcView = (SlideSwitch)itemView.findViewById(R.id.switchView);
            holder.deleteBtn = (Button)itemView.findViewById(R.id.deleteFence);
            holder.deleteBtn.setOnClickListener(holder);
            holder.swithcView.setSlideListener(holder);
            itemView.setOnClickListener(holder);
            itemView.setTag(holder);
        } else { // has a view
            itemView = convertView;
            // A reused row gets its holder back from the tag set when the row was made.
            holder = (Holder)convertView.getTag();
        }

        final FenceDispLayData data = getItem(position);
        holder.displayInfo(itemView, holder, data);

        return itemView;
    }


    /**
     * One holder per row view. Because rows are recycled, every callback reads mHolderData, the
     * item bound last, not the one first shown.
     */
    class Holder implements View.OnClickListener, SlideSwitch.SlideListener {
        public TextView titleView;
        public TextView subtitleView;
        public ImageView imageView;
        public SlideSwitch swithcView;
        public Button deleteBtn;

        private FenceDispLayData mHolderData;
        public void displayInfo(View view, Holder holder, final FenceDispLayData data) {
            mHolderData = data;
            // Resets the row click to the holder, undoing the per-item listener the default branch
            // may have set when this view showed another row.
            view.setOnClickListener(holder);
            switch (data.type){
                case DeleteFence:
                    holder.deleteBtn.setVisibility(View.VISIBLE);
                    holder.titleView.setVisibility(View.GONE);
                    holder.imageView.setVisibility(View.GONE);
                    holder.subtitleView.setVisibility(View.GONE);
                    holder.swithcView.setVisibility(View.GONE);
                    holder.titleView.setText(data.title);
                    break;
                case FenceSwitch:
                    holder.deleteBtn.setVisibility(View.GONE);
                    holder.titleView.setVisibility(View.VISIBLE);
                    holder.imageView.setVisibility(View.GONE);
                    holder.subtitleView.setVisibility(View.VISIBLE);
                    holder.swithcView.setVisibility(View.VISIBLE);
                    holder.titleView.setText(data.title);
                    // "0" means off and anything else means on; subTitle must not be null for a
                    // switch row. Example: "0" turns the switch off and shows the switchOff text.
                    if(data.subTitle.equals("0")) {
                        holder.swithcView.update(false);
                        holder.subtitleView.setText(R.string.switchOff);
                    } else {
                        holder.swithcView.update(true);
                        holder.subtitleView.setText(R.string.switchOn);
                    }
                    break;
                default:
                    holder.titleView.setVisibility(View.VISIBLE);
                    holder.imageView.setVisibility(View.VISIBLE);
                    holder.subtitleView.setVisibility(View.VISIBLE);
                    holder.swithcView.setVisibility(View.GONE);
                    holder.deleteBtn.setVisibility(View.GONE);
                    holder.titleView.setText(data.title);
                    holder.subtitleView.setText(data.subTitle);
                    // Rows that are neither delete nor switch rows send row clicks straight to
                    // their action, replacing the holder as listener until the next bind.
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            data.action.onClick(data);
                        }
                    });

                    break;
            }
        }

        /**
         * When a switch row is turned on, "1" is written into the shared data before the action
         * runs, so the action sees the new state; close writes "0" the same way.
         */
        @Override
        public void open(){
            if(mHolderData.type == FenceCommonDataDefine.FenceEditType.FenceSwitch){
                mHolderData.subTitle = "1";
                mHolderData.action.onClick(mHolderData);
            }
        }

        @Override
        public void close(){
            if(mHolderData.type == FenceCommonDataDefine.FenceEditType.FenceSwitch){
                mHolderData.subTitle = "0";
                mHolderData.action.onClick(mHolderData);
            }
        }

        /**
         * Row and delete-button clicks both land here, but only delete rows react; switch rows do
         * nothing on a row click.
         */
        @Override
        public void onClick(View v) {
            LogUtils.d("FenceEditAdapter", "viewID = "+ v.getId());
            if(mHolderData.type == FenceCommonDataDefine.FenceEditType.DeleteFence){
                mHolderData.action.onClick(mHolderData);
            }
        }
    }
}
