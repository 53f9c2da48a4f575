/*
 * Renders a rescue's timeline in a RecyclerView, turning each RescueProgressData item into one
 * numbered step whose title and text are picked from its stage string. The adapter reads the list
 * handed to its constructor and resolves string resources through the application instance rather
 * than the parent view's context. onCreateViewHolder inflates a row and ViewHolder caches its
 * subviews once; onBindViewHolder then fills those cached views for each position.
 */
package cn.melsavan.icfw.adapter.rescue;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.R;
import cn.melsavan.icfw.car_module.mvp.model.entity.CarData;
import cn.melsavan.icfw.constant.Common;
import cn.melsavan.icfw.domain.RescueProgressData;
import cn.melsavan.icfw.domain.response.MemberData;

import java.util.List;

public class RescueProgressAdapter extends RecyclerView.Adapter<RescueProgressAdapter.ViewHolder> {

    private List<RescueProgressData> listDatas;
    Context mContext;
    private int step = 1;

    public RescueProgressAdapter(List<RescueProgressData> listDatas) {
        this.listDatas = listDatas;
        mContext = ProjectionApplication.getInstance();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_recuse_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        RescueProgressData rescueProgressData = listDatas.get(position);
        // Step numbers are one-based: position 0 shows "1" and position 4 shows "5".
        holder.tv_stepFlag.setText(String.valueOf(position + 1));
        String stage = rescueProgressData.getStage();
        // Both views are made visible before the switch because holders are reused, and one last
        // bound to a "reviewed" step would otherwise keep its line and content hidden.
        holder.stepLine.setVisibility(View.VISIBLE);
        holder.tv_stepContent.setVisibility(View.VISIBLE);
        String happenDate = rescueProgressData.getHappenDate();
        String location = rescueProgressData.getLocation();

        // Car and rescuer are read for every item but only dereferenced by the "unimplemented"
        // case (plate number) and the two dispatch cases (rescuer name and mobile).
        CarData car = rescueProgressData.getCar();
        MemberData rescuer = rescueProgressData.getRescuer();

        // Each of the eight listed stages sets a title resource and a multi-line text carrying the
        // happen date plus stage details; a stage outside these cases sets no text, so the holder
        // keeps what it showed before.
        switch (stage) {
            case "canceled":
                holder.tv_stepTitile.setText(mContext.getString(R.string.rescue_cancel));
                holder.tv_stepContent.setText("该救援已取消" + "\n" + "时间: " + happenDate);
                break;
            case "implemented":
                holder.tv_stepTitile.setText(mContext.getString(R.string.rescue_complete));
                holder.tv_stepContent.setText("进展: 救援完成" + "\n" + "时间: " + happenDate);
                break;

            case "started":
                holder.tv_stepTitile.setText(mContext.getString(R.string.rescue_progress));
                holder.tv_stepContent.setText("进展: 救援人员开始救援" + "\n" + "时间: " + happenDate);
                break;

            case "arrived":
                holder.tv_stepTitile.setText(mContext.getString(R.string.rescue_progress));
                holder.tv_stepContent.setText("进展: 到达救援地点" + "\n" + "时间: " + happenDate);
                break;
            case "unimplemented":
                holder.tv_stepTitile.setText(mContext.getString(R.string.rescue_start));
                holder.tv_stepContent.setText(car.getPlateNumber() + " 发起救援请求"
                        + "\n" + "时间: " + happenDate + "\n" + "地点: " + location);
                break;
            // "manual" and "auto" share the dispatch title and differ only in the dispatch-type
            // line; both show the rescuer's name through Common.getName and the rescuer's mobile.
            case "manual":
                holder.tv_stepTitile.setText(mContext.getString(R.string.rescue_dispatch));
                holder.tv_stepContent.setText("派单类型: 手动派单"
                        + "\n" + "任务发给用户: " + Common.getName(rescuer)
                        + "\n" + "电话: " + rescuer.getMobile() + "\n" + "时间:" + happenDate);
                break;
            // The review step shows only its title, hiding both the connecting line and the
            // content text.
            case "reviewed":
                holder.tv_stepTitile.setText(mContext.getString(R.string.rescue_evaluate));
                holder.stepLine.setVisibility(View.GONE);
                holder.tv_stepContent.setVisibility(View.GONE);
                break;
            case "auto":
                holder.tv_stepTitile.setText(mContext.getString(R.string.rescue_dispatch));
                holder.tv_stepContent.setText("派单类型: 自动派单"
                        + "\n" + "任务发给用户: " + Common.getName(rescuer)
                        + "\n" + "电话: " + rescuer.getMobile() + "\n" + "时间:" + happenDate);
                break;
        }


    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
        return listDatas != null ? listDatas.size() : 0;
    }


    /**
     * Holds the four subviews looked up by id once per inflated row, so binding does no further
     * lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_stepFlag;
        private TextView tv_stepTitile;
        private TextView tv_stepContent;
        private View stepLine;

        public ViewHolder(View view) {
            super(view);
            tv_stepFlag = view.findViewById(R.id.tv_stepFlag);
            tv_stepTitile = view.findViewById(R.id.tv_stepTitile);
            tv_stepContent = view.findViewById(R.id.tv_stepContent);
            stepLine = view.findViewById(R.id.stepLine);
        }
    }
}
