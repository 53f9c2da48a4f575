/*
 * Binds a list of BodyState entries to grid cells, each showing a label, an icon and a background
 * chosen from the entry's type and its value string. getView reuses cell views through a
 * ViewHolder kept in the view's tag. It maps the type to names and icon resources through
 * CarControlUtil, then picks styling by value "0", "1" or "2". A tap forwards the page-local
 * position, the adapter's pageIndex and the entry's type to the OnGridItemClickListener, which
 * must be registered before any tap because it is called without a check. refreshData swaps the
 * whole list and triggers a redraw.
 */
package cn.melsavan.icfw.car_module.mvp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.car_module.mvp.model.entity.BodyState;
import cn.melsavan.icfw.car_module.utils.CarControlUtil;

import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.view.IconicsImageView;

import java.util.ArrayList;
import java.util.List;

public class ControlGridAdapter extends BaseAdapter {
    List<BodyState> mList = new ArrayList<>();

    /**
     * Index 1 backs cells with value "0" and "1"; index 0 is used only for value "2".
     */
    int[] bgImg = new int[]{
            R.drawable.btn_controller_square_selected,
            R.drawable.btn_controller_square_nor};
    Context context;
    /**
     * 0 ：第一页
     * 1 ：第二页
     */
    int pageIndex;
    /**
     * The list reference is stored as given, so a subList view passed in stays tied to its parent
     * list.
     */
    public ControlGridAdapter(Context context, int pageIndex,List<BodyState> mList) {
        this.context = context;
        this.mList = mList;
        this.pageIndex = pageIndex;
        carControlUtil = CarControlUtil.getInstance();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public BodyState getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }
    CarControlUtil carControlUtil;
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new view is inflated only when none is offered for reuse; otherwise the holder saved
        // in its tag avoids repeated findViewById lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.car_controller_view_item, null);
            holder.ll_item = (LinearLayout) convertView.findViewById(R.id.ll_item);
            holder.iv_item = (IconicsImageView) convertView.findViewById(R.id.iv_item);
            holder.tv_item = (TextView) convertView.findViewById(R.id.tv_item);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The text colour is reset on each bind because a reused view may carry whatever an
        // earlier binding set.
        holder.tv_item.setTextColor(context.getResources().getColor(R.color.text_color_3));
        // The listener captures this call's position, so each rebind of a reused view replaces the
        // old click target; the position is page-local, e.g. the third cell on page 1 reports 2.
        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onGridItemClickListener.onGridItemClick(position, pageIndex,mList.get(position).getType());
            }
        });

        // Values other than "0", "1" and "2" match no branch, leaving a reused cell's text,
        // background and icon as they were last bound.
        if (mList.get(position).getValue().equals("0")){
            holder.tv_item.setText(carControlUtil.getFunctionNameNormal(mList.get(position).getType()));
            holder.ll_item.setBackground(context.getResources().getDrawable(bgImg[1]));
            holder.iv_item.setIcon(new IconicsDrawable(context, carControlUtil.getFunctionResNormal(mList.get(position).getType())).sizeDp(20).color(context.getResources().getColor(R.color.white)));

            // 类型2和11的图标与文字反向显示
            if (mList.get(position).getType().equals("2")||mList.get(position).getType().equals("11")){
                holder.iv_item.setIcon(new IconicsDrawable(context, carControlUtil.getFunctionResSelected(mList.get(position).getType())).sizeDp(20).color(context.getResources().getColor(R.color.white)));
                holder.tv_item.setText(carControlUtil.getFunctionNameSelected(mList.get(position).getType()));
            }
            holder.ll_item.setClickable(true);
        } else if(mList.get(position).getValue().equals("1")){
            holder.tv_item.setText(carControlUtil.getFunctionNameSelected(mList.get(position).getType()));
            holder.ll_item.setBackground(context.getResources().getDrawable(bgImg[1]));
            holder.iv_item.setIcon(new IconicsDrawable(context, carControlUtil.getFunctionResSelected(mList.get(position).getType())).sizeDp(20).color(context.getResources().getColor(R.color.white)));

            if (mList.get(position).getType().equals("2")||mList.get(position).getType().equals("11")){
                holder.iv_item.setIcon(new IconicsDrawable(context, carControlUtil.getFunctionResNormal(mList.get(position).getType())).sizeDp(20).color(context.getResources().getColor(R.color.white)));
                holder.tv_item.setText(carControlUtil.getFunctionNameNormal(mList.get(position).getType()));
            }
            holder.ll_item.setClickable(true);
        } else if(mList.get(position).getValue().equals("2")){  // 不可用
            holder.tv_item.setText(carControlUtil.getFunctionNameNormal(mList.get(position).getType()));
            holder.ll_item.setBackground(context.getResources().getDrawable(bgImg[0]));
            holder.iv_item.setIcon(new IconicsDrawable(context, carControlUtil.getFunctionResNormal(mList.get(position).getType())).sizeDp(20).color(context.getResources().getColor(R.color.grey)));
            holder.ll_item.setClickable(true);
        }

        return convertView;
    }

    OnGridItemClickListener onGridItemClickListener;

    public void setOnGridItemClickListener(OnGridItemClickListener onGridItemClickListener) {
        this.onGridItemClickListener = onGridItemClickListener;
    }

    public interface OnGridItemClickListener {
        void onGridItemClick(int position,int pageIndex,String type);
    }

    /**
     * Only the list reference changes before the redraw; the listener and pageIndex stay as they
     * were.
     */
    public void refreshData(List<BodyState> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }


    /**
     * Caches the three child views of one inflated cell and is stored as that cell's tag.
     */
    public class ViewHolder {
        LinearLayout ll_item;
        IconicsImageView iv_item;
        TextView tv_item;
    }
}
