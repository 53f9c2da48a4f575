/*
 * Holds the views of one row in an expandable car-information list, looking each up once when the
 * row is created so binding code can set them directly.
 */
package cn.melsavan.icfw.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melsavan.icfw.R;

import drawthink.expandablerecyclerview.holder.BaseViewHolder;

public class CarInfoViewHolder extends BaseViewHolder {

    TextView title;
    TextView value;

    ImageView titleInfo;
    ImageView arrow;
    ImageView image;
    ImageView rightImage;

    TextView promptInfo;
    RelativeLayout normalLayout;

    CheckBox default_car_selected_CK;
    RelativeLayout checkBoxLayout;

    /**
     * Looks up every view whatever the viewType is, so a group layout and a child layout can share
     * this holder; an id missing from the inflated layout leaves its field null, and binding code
     * must only touch views that layout has.
     */
    public CarInfoViewHolder(Context context, View itemView, int viewType) {
        super(context, itemView, viewType);

        normalLayout = itemView.findViewById(R.id.normalLayout);
        checkBoxLayout = itemView.findViewById(R.id.checkBoxLayout);

        title = itemView.findViewById(R.id.title);
        titleInfo = itemView.findViewById(R.id.titleInfo);
        value = itemView.findViewById(R.id.value);
        rightImage = itemView.findViewById(R.id.rightImage);
        image = itemView.findViewById(R.id.image);
        arrow = itemView.findViewById(R.id.arrow);
        promptInfo = itemView.findViewById(R.id.promptInfo);

        default_car_selected_CK = itemView.findViewById(R.id.default_car_selected_CK);
    }


    /**
     * Supplies item_car_info_child as the child-row view id that BaseViewHolder requires, paired
     * with the group id below.
     */
    @Override
    public int getChildViewResId() {
        return R.id.item_car_info_child;
    }

    @Override
    public int getGroupViewResId() {
        return R.id.item_car_info_group;
    }
}
