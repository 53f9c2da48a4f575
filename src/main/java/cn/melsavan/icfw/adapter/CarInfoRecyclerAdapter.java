/*
 * Feeds an expandable recycler view of car information. Group rows are CarInfoEnum sections and
 * child rows are CarInfoDisplayData fields. Both use CarInfoViewHolder but inflate separate group
 * and child layouts. Group binding sets the title, the arrow's expanded state and per-section
 * controls. Child binding shows a label and value, loads the car image, or wires an image button.
 * Clicks and checkbox changes go to the OnFunctionItemClickListener registered with
 * setOnFunctionItemClickListener, and isAdd decides whether the BasicInfo header offers the
 * add-friend-car link.
 */
package cn.melsavan.icfw.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.activity.CarAddFriendCarActivity;
import cn.melsavan.icfw.constant.CarInfoDefine;
import cn.melsavan.icfw.domain.CarInfoDisplayData;

import com.bumptech.glide.request.RequestOptions;
import com.melsavan.frame.utils.ArmsUtils;
import com.melsavan.frame.utils.ContextHolder;

import drawthink.expandablerecyclerview.adapter.BaseRecyclerViewAdapter;
import drawthink.expandablerecyclerview.bean.RecyclerViewData;

import java.util.List;

import utils.LMImageLoader;

public class CarInfoRecyclerAdapter extends BaseRecyclerViewAdapter<CarInfoDefine.CarInfoEnum, CarInfoDisplayData, CarInfoViewHolder> {

    private LayoutInflater mInflater;
    private Context ctx;
    /**
     * When true, the BasicInfo header shows a link that starts CarAddFriendCarActivity.
     */
    boolean isAdd = false;
    boolean isCreator = false;
    /**
     * The same list handed to the base adapter; onBindGroupHolder reads expand state from it by
     * position. refresh does not reassign this field.
     */
    List<RecyclerViewData> datas;
    public CarInfoRecyclerAdapter(Context context, List<RecyclerViewData> data) {
        super(context, data);
        this.datas = data;
        mInflater = LayoutInflater.from(context);
        this.ctx = context;
        // Used for child car-image loads, with the default user image as placeholder, error and
        // fallback.
        options = new RequestOptions()
                .error(R.drawable.default_user)
                .placeholder(R.drawable.default_user)
                .fallback(R.drawable.default_user);

    }

    public void setIsAdd(boolean isAdd) {
        this.isAdd = isAdd;
    }

    public void setIsCreator(boolean isCreator){
        this.isCreator = isCreator;
    }

    @Override
    public View getGroupView(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.item_car_info_group, parent, false);
        return view;
    }

    @Override
    public View getChildView(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.item_car_info_child, parent, false);
        return view;
    }

    @Override
    public CarInfoViewHolder createRealViewHolder(Context mContext, View mItemView, int viewType) {
        return new CarInfoViewHolder(mContext, mItemView, viewType);
    }

    @Override
    public void onBindGroupHolder(CarInfoViewHolder holder, int position, int viewType, CarInfoDefine.CarInfoEnum groupData) {
        holder.title.setText(ctx.getResources().getString(groupData.getResID()));
        // The arrow's selected state mirrors whether this group is expanded.
        if (datas.get(position).getGroupItem().isExpand()) {
            holder.arrow.setSelected(true);
        } else {
            holder.arrow.setSelected(false);
        }
        // Each case sets the visibility of every control it uses, because holders are recycled
        // across different sections.
        switch (groupData){
            case BasicInfo:
                holder.checkBoxLayout.setVisibility(View.GONE);
                holder.normalLayout.setVisibility(View.VISIBLE);
                holder.promptInfo.setVisibility(View.VISIBLE);
                holder.title.setVisibility(View.VISIBLE);
                holder.default_car_selected_CK.setVisibility(View.GONE);
                // The link text is shown in the body color. The click handler checks isAdd again,
                // so a later setIsAdd(false) also disables listeners attached earlier.
                if (isAdd){
                    holder.promptInfo.setText("添加好友车辆");
                    holder.promptInfo.setTextColor(ctx.getResources().getColor(R.color.body));
                    holder.promptInfo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (isAdd){
                                Intent intent = new Intent(ctx, CarAddFriendCarActivity.class);
                                ctx.startActivity(intent);
                            }
                        }
                    });
                }else {
                    // The prompt is hidden, so a listener left from an earlier bind cannot be
                    // reached.
                    holder.promptInfo.setVisibility(View.GONE);
                }
                break;
            case AnnualInfo:
            case MaintenanceInfo:
            case InsuranceInfo:
                holder.checkBoxLayout.setVisibility(View.GONE);
                holder.normalLayout.setVisibility(View.VISIBLE);
                holder.promptInfo.setVisibility(View.VISIBLE);
                holder.promptInfo.setTextColor(ctx.getResources().getColor(R.color.text_color_9));
                holder.title.setVisibility(View.VISIBLE);
                holder.default_car_selected_CK.setVisibility(View.GONE);
                // The prompt text comes from the section's info resource. The click listener is
                // cleared so a listener from a recycled BasicInfo header does not carry over.
                holder.promptInfo.setText(groupData.getInfoID());
                holder.promptInfo.setOnClickListener(null);
                holder.promptInfo.setClickable(false);
                break;
            case DeviceInfo:
                holder.checkBoxLayout.setVisibility(View.GONE);
                holder.normalLayout.setVisibility(View.VISIBLE);
                holder.promptInfo.setVisibility(View.GONE);
                holder.title.setVisibility(View.VISIBLE);
                holder.default_car_selected_CK.setVisibility(View.GONE);
                break;
            case DefaultCar:
                holder.checkBoxLayout.setVisibility(View.VISIBLE);
                holder.normalLayout.setVisibility(View.GONE);
                holder.default_car_selected_CK.setVisibility(View.VISIBLE);
                // Forwards every check change to the registered listener, so a listener must be
                // set before the checkbox can be toggled.
                holder.default_car_selected_CK.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        listener.OnCheckBoxClick(isChecked);
                    }
                });
                break;
        }
    }

    RequestOptions options;
    @Override
    public void onBindChildpHolder(CarInfoViewHolder holder, int position, int positionHasAddHeaders, int childPosition, CarInfoDisplayData childData) {
        // The hint shows when a field's value is empty.
        holder.value.setHint("请完善信息");
        holder.title.setText(ctx.getResources().getString(childData.getType().getResID()));
        holder.image.setVisibility(View.VISIBLE);
        // Returning false leaves touches unconsumed. Resetting this on each bind removes the
        // consuming listener an AnnualInspection bind may have left on a recycled row.
        holder.normalLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });


        switch (childData.getType()){
            case carImg:
                holder.titleInfo.setVisibility(View.GONE);
                holder.rightImage.setVisibility(View.VISIBLE);
                holder.value.setVisibility(View.GONE);
                // The URL is the download base plus the stored value plus "/white.png".
                String logUlr = ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getDownloadUrl() + childData.getValue() + "/white.png";
                LMImageLoader.loadImage(ctx, logUlr,options, holder.rightImage);
                break;
            case Vin:
            case EngineNumber:
            case RegistrationDate:
                holder.rightImage.setVisibility(View.GONE);
                holder.titleInfo.setVisibility(View.VISIBLE);
                // Tapping reports the field's enum name, such as "Vin", to OnShowImageClick.
                holder.titleInfo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.OnShowImageClick(childData.getType().name());
                    }
                });
                holder.value.setVisibility(View.VISIBLE);
                holder.value.setText(childData.getValue());
                break;
           case AnnualInspection:
               holder.rightImage.setVisibility(View.GONE);
               holder.titleInfo.setVisibility(View.GONE);
               holder.value.setVisibility(View.VISIBLE);
               holder.value.setText(childData.getValue());
               holder.image.setVisibility(View.GONE);
                // Returning true consumes every touch on the row, so it no longer reacts to taps
                // while showing an annual inspection value.
                holder.normalLayout.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return true;
                    }
                });
               
                break;
            // Other field types show only their label and text value.
            default:
                holder.rightImage.setVisibility(View.GONE);
                holder.titleInfo.setVisibility(View.GONE);
                holder.value.setVisibility(View.VISIBLE);
                holder.value.setText(childData.getValue());
                break;
        }
    }

    /**
     * Hands the new list to the base adapter; the local datas field still refers to the previous
     * list.
     */
    public void refresh(List<RecyclerViewData> list){
        setAllDatas(list);
    }

    OnFunctionItemClickListener listener;

    public void setOnFunctionItemClickListener(OnFunctionItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Implemented by the host: OnShowImageClick receives a field's enum name and OnCheckBoxClick
     * receives the default-car checkbox state.
     */
    public interface OnFunctionItemClickListener {
        void OnShowImageClick(String itemName);
        void OnCheckBoxClick(boolean isChecked);
    }

    @Override
    public boolean canExpandAll() {
        return true;
    }
}
