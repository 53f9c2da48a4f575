/*
 * Renders a grid of body-control tiles, one per BodyState in the list, and passes tile taps to a
 * listener by position. getView takes each tile's label and icon from CarControlUtil by the item's
 * type. It picks the normal or selected variant by the item's value, and draws types "2" and "11"
 * the opposite way round. refreshData swaps in a new list.
 */
package cn.melsavan.icfw.car.carControl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.car.carControl.CarControlUtil;
import cn.melsavan.icfw.car_module.mvp.model.entity.BodyState;

import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.view.IconicsImageView;

import java.util.ArrayList;
import java.util.List;

public class CarControllerGridAdapter extends BaseAdapter {

    Context context;

    OnGridItemClickListener onGridItemClickListener;

    CarControlUtil carControlUtil;

    /**
     * The constructor and refreshData assign the caller's list here without copying it, so later
     * changes to that list appear on the next redraw.
     */
    List<BodyState> mList = new ArrayList<>();

    //0：正常，即选中状态
    //1：异常，即需要关注列表中的内容
    //2：关闭
    int[] bgImg= new int[]{R.drawable.btn_controller_square_selected, R.drawable.btn_controller_square_nor};

    public CarControllerGridAdapter(Context mContext, List<BodyState> mInitList) {
        this.context = mContext;
        this.mList = mInitList;
        carControlUtil = CarControlUtil.getInstance();

    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public BodyState getItem(int i) {

        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {

        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final ViewHolder viewHolder;
        // Reuses a recycled tile when one is passed in: its child views were looked up once and
        // stored in the tag, so only new inflations call findViewById.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.car_controller_view_item, null);
            viewHolder.ll_item = (LinearLayout) view.findViewById(R.id.ll_item);
            viewHolder.iv_item = (IconicsImageView) view.findViewById(R.id.iv_item);
            viewHolder.tv_item = (TextView) view.findViewById(R.id.tv_item);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.tv_item.setTextColor(context.getResources().getColor(R.color.text_color_3));
        // The listener is attached again on every bind so that the captured position i matches the
        // item now shown, not the one the recycled view held before.
        viewHolder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onGridItemClickListener.onGridItemClick(i);
            }
        });
        // Value "0" gives background bgImg[0], a grey normal icon and the normal name; "1" gives
        // bgImg[1], a white selected icon and the selected name; "2" looks like "0" with no
        // inversion. Any other value sets none of these, so the tile keeps what a recycled view
        // last showed.
        if (mList.get(i).getValue().equals("0")) { //0：正常，即选中状态
            viewHolder.tv_item.setText(carControlUtil.getFunctionNameNormal(mList.get(i).getType()));
            viewHolder.ll_item.setBackground(context.getResources().getDrawable(bgImg[0]));
            viewHolder.iv_item.setIcon(new IconicsDrawable(context, (carControlUtil.getFunctionResNormal(mList.get(i).getType()))).sizeDp(20).color(context.getResources().getColor(R.color.grey)));

            //type为2和11时状态显示反转
            if(mList.get(i).getType().equals("2")||mList.get(i).getType().equals("11")){
                // For types "2" and "11" the defaults set just above are overwritten with the
                // selected icon, bgImg[1] and the selected name.
                viewHolder.iv_item.setIcon(new IconicsDrawable(context, (carControlUtil.getFunctionResSelected(mList.get(i).getType()))).sizeDp(20).color(context.getResources().getColor(R.color.white)));
                viewHolder.ll_item.setBackground(context.getResources().getDrawable(bgImg[1]));
                viewHolder.tv_item.setText(carControlUtil.getFunctionNameSelected(mList.get(i).getType()));
            }
            viewHolder.ll_item.setClickable(true);
        } else if (mList.get(i).getValue().equals("1")) {   //1：异常，即需要关注列表中的内容
            viewHolder.tv_item.setText(carControlUtil.getFunctionNameSelected(mList.get(i).getType()));
            viewHolder.ll_item.setBackground(context.getResources().getDrawable(bgImg[1]));
            viewHolder.iv_item.setIcon(new IconicsDrawable(context, (carControlUtil.getFunctionResSelected(mList.get(i).getType()))).sizeDp(20).color(context.getResources().getColor(R.color.white)));

            //type为2和11时状态显示反转
            if(mList.get(i).getType().equals("2")||mList.get(i).getType().equals("11")){
                // Mirror of the inversion above: a type "2" or "11" tile with value "1" gets the
                // grey normal icon, bgImg[0] and the normal name.
                viewHolder.iv_item.setIcon(new IconicsDrawable(context, (carControlUtil.getFunctionResNormal(mList.get(i).getType()))).sizeDp(20).color(context.getResources().getColor(R.color.grey)));
                viewHolder.ll_item.setBackground(context.getResources().getDrawable(bgImg[0]));
                viewHolder.tv_item.setText(carControlUtil.getFunctionNameNormal(mList.get(i).getType()));
            }
            viewHolder.ll_item.setClickable(true);
        } else if (mList.get(i).getValue().equals("2")) { //2：关闭
            viewHolder.tv_item.setText(carControlUtil.getFunctionNameNormal(mList.get(i).getType()));
            viewHolder.ll_item.setBackground(context.getResources().getDrawable(bgImg[0]));
            viewHolder.iv_item.setIcon(new IconicsDrawable(context, (carControlUtil.getFunctionResNormal(mList.get(i).getType()))).sizeDp(20).color(context.getResources().getColor(R.color.grey)));
            viewHolder.ll_item.setClickable(true);

        }
        return view;
    }

    public class ViewHolder {
        LinearLayout ll_item;
        IconicsImageView iv_item;
        TextView tv_item;
    }

    /**
     * Needs to be set before the grid gets a tap, since onClick calls this listener directly.
     */
    public void setOnGridItemClickListener(OnGridItemClickListener mOnGridItemClickListener) {
        this.onGridItemClickListener = mOnGridItemClickListener;
    }

    public interface OnGridItemClickListener {
        public void onGridItemClick(int i);
    }

    /**
     * Replaces the list reference and asks the grid to rebind its visible tiles from it.
     */
    public void refreshData(List<BodyState> mList) {

        this.mList = mList;
        notifyDataSetChanged();

    }


}
