/*
 * Binds a list of car-information items to recycled row views. Each row is built from one layout,
 * and the item's display category decides which child views show and what they say. getView
 * inflates a row or reuses one, keeps its child views in a ViewHolder stored as the row's tag, and
 * calls ViewHolder.setData to set visibility and text. It then attaches click handlers for a few
 * item types, and these report back through FunctionItemClickListener. The adapter-wide fields
 * showType, isShowTerminalpriority and terminalpriorityMap are read during every bind, so changing
 * them affects rows only when the rows are bound again.
 */
package cn.melsavan.icfw.car.carInfoEdit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.constant.CarInfoDefine;
import cn.melsavan.icfw.domain.CarInfoDisplayData;

import com.melsavan.commonsdk.utils.LMImageLoader;
import com.melsavan.frame.utils.ArmsUtils;
import com.melsavan.frame.utils.ContextHolder;

import java.util.List;
import java.util.TreeMap;

import utils.LogUtils;

public class CarInfoAdapter extends BaseAdapter {
    FunctionItemClickListener listener;
    /**
     * Held by reference, not copied. Positions sent to the listener are indices into this list.
     */
    List<CarInfoDisplayData> dataList;
    Context mContext;
    /**
     * Read by setData for the DeviceInfoPreferred header and the PriorityDevice row. The setter
     * does not notify, so only refresh shows a change right away.
     */
    private boolean isShowTerminalpriority = false;//是否显示终端优先级

    /**
     * Maps a PriorityDevice item's value to its display text. It may be null, and setData then
     * falls back to its other cases.
     */
    private TreeMap<String,String> terminalpriorityMap;

    public TreeMap<String,String> getTerminalpriorityMap() {
        return terminalpriorityMap;
    }

    public void setTerminalpriorityMap(TreeMap<String,String> terminalpriorityMap) {
        this.terminalpriorityMap = terminalpriorityMap;
    }

    public CarInfoAdapter(Context context, List<CarInfoDisplayData> dataList, FunctionItemClickListener mListener) {
        this.mContext = context;
        this.dataList = dataList;
        this.listener = mListener;
    }

    public boolean isShowTerminalpriority() {
        return isShowTerminalpriority;
    }

    public void setShowTerminalpriority(boolean showTerminalpriority) {
        isShowTerminalpriority = showTerminalpriority;
    }

    /**
     * Read in getView, where BasicInfo prompt clicks are wired only when it is nonzero. Also read
     * in setData for the BasicInfo prompt and the deleteButton label.
     */
    int showType = 0;
    //0 我的车，按钮为保存信息
    //1 添加车辆
    //其他 成为车主
    public void setType(int type) {
        this.showType = type;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so getView and getItem are never asked for a position.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public CarInfoDisplayData getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids change when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LogUtils.e("getView", "position=" + position);
        CarInfoDisplayData data = dataList.get(position);
        // A fresh holder is allocated on every call, but it is replaced by the tagged one when
        // convertView is reused.
        ViewHolder holder = new ViewHolder();
        if (convertView == null) {
            LogUtils.e("getView", "new  Holder");
            convertView = LayoutInflater.from(mContext).inflate(R.layout.car_info_item, null);
            holder.normalLayout = (RelativeLayout) convertView.findViewById(R.id.normalLayout);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.value = (TextView) convertView.findViewById(R.id.value);
            holder.image = (ImageView) convertView.findViewById(R.id.image);
            holder.titleInfo = (ImageView) convertView.findViewById(R.id.titleInfo);
            holder.headTitle = (TextView) convertView.findViewById(R.id.headTitle);
            holder.promptInfo = (TextView) convertView.findViewById(R.id.promptInfo);
            holder.delteCarButton = (Button) convertView.findViewById(R.id.deleteCarMessage);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.default_car_selected_CK);
            holder.titleRightImage = (ImageView) convertView.findViewById(R.id.titleRightImage);
            holder.rightImage = (ImageView) convertView.findViewById(R.id.rightImage);
            holder.titleRightText = (TextView) convertView.findViewById(R.id.titleRightText);
            // Storing the holder as the tag lets reused rows skip findViewById.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // setData runs first, so visibility and text are settled before listeners are attached.
        // Listeners set below stay on a recycled row until replaced; the titleInfo branch of
        // setData clears promptInfo's.
        holder.setData(data);
        CarInfoDefine.CarInfoEnum type = data.getType();
        if (type == CarInfoDefine.CarInfoEnum.DefaultCar) {
            // The handler reads the position from the tag, which each bind overwrites, so a
            // recycled checkbox reports its current row.
            holder.checkBox.setTag(position);
            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        CheckBox checkBox=(CheckBox)v;
                        // A CheckBox toggles before its click listener runs, so isChecked is the
                        // new state. For example, clicking an unchecked box sends "1".
                        listener.onFunctionItemCLick((int) v.getTag(),convertBooleanValue(checkBox.isChecked()));
                    }
                }
            });
        } else if (type == CarInfoDefine.CarInfoEnum.BasicInfo && showType != 0) {
            holder.promptInfo.setTag(position);
            holder.promptInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // An empty value means only the position matters to the listener.
                        listener.onFunctionItemCLick((int) v.getTag(),"");
                    }
                }
            });
        } else if (type == CarInfoDefine.CarInfoEnum.DeviceInfoSelect) {
            holder.promptInfo.setTag(position);
            holder.promptInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onFunctionItemCLick((int) v.getTag(),"");
                    }
                }
            });
        } else if(type.getDisplayEnum()==CarInfoDefine.DisplayEnum.normalDrawble){
            holder.titleInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onFunctionItemCLick(CarInfoDefine.DisplayEnum.normalDrawble);
                    }
                }
            });
        }
        return convertView;
    }

    /**
     * Uses the same "1"/"0" encoding that setData reads from a defaultCar item's value.
     */
    String convertBooleanValue(Boolean value){
        return value?"1":"0";
    }

    /**
     * Replaces the list and both priority settings together, then notifies, so every visible row
     * is bound again with consistent state.
     */
    public void refresh(List<CarInfoDisplayData> data, TreeMap<String,String> terminalpriorityMap,boolean isShowTerminalpriority) {
        this.dataList = data;
        this.isShowTerminalpriority=isShowTerminalpriority;
        this.terminalpriorityMap=terminalpriorityMap;
        this.notifyDataSetChanged();
    }

    /**
     * An inner class so it can read the adapter's mContext, showType, isShowTerminalpriority and
     * terminalpriorityMap while binding.
     */
    class ViewHolder {
        RelativeLayout normalLayout;
        TextView title;//项目名称
        TextView value;//项目value
        ImageView image;//箭头
        ImageView titleInfo;
        TextView headTitle;//小标题
        TextView promptInfo;
        Button delteCarButton;
        CheckBox checkBox;
        ImageView titleRightImage;
        ImageView rightImage;//项目右侧大图标
        TextView titleRightText;

        /**
         * Rows are recycled across categories, so each branch sets the visibility of the views it
         * relies on. Any view a branch leaves out keeps its state from the previous bind.
         */
        public void setData(CarInfoDisplayData data) {
            try {
                CarInfoDefine.CarInfoEnum type = data.getType();
                // The hint appears whenever value's text is empty, for example after setNormal
                // sets "" for a null value.
                value.setHint("请完善信息");
                // A category with no case here gets only the hint. Any exception is caught below,
                // leaving the row partly bound.
                switch (type.getDisplayEnum()) {
                    case title:
                        setViewVisible(titleInfo, false);
                        setViewVisible(normalLayout, false);
                        setViewVisible(headTitle, true);
                        setViewVisible(delteCarButton, false);
                        setViewVisible(checkBox, false);
                        setViewVisible(rightImage, false);
                        // The add-friend-car prompt appears only when showType is 1. Its compound
                        // drawables are cleared, which removes any icon the layout had.
                        if (type == CarInfoDefine.CarInfoEnum.BasicInfo && showType == 1) {
                            setViewVisible(promptInfo, true);
                            promptInfo.setText(R.string.addFriendCar);
                            promptInfo.setTextColor(mContext.getResources().getColor(R.color.body));
                            promptInfo.setCompoundDrawables(null,null,null,null);
                        }
                        else if(type == CarInfoDefine.CarInfoEnum.DeviceInfoPreferred){
                            setViewVisible(promptInfo, false);
                            if(isShowTerminalpriority) {
                                setViewVisible(headTitle, true);
                            }else{
                                setViewVisible(headTitle, false);
                            }
                        }else {
                            setViewVisible(promptInfo, false);
                        }
                        // The header text is set even when the header is hidden, so it is ready if
                        // it becomes visible.
                        headTitle.setText(type.getResID());
                        setViewVisible(titleRightImage, false);
                        setViewVisible(titleRightText, false);
                        break;
                    case titleInfo:
                        setViewVisible(titleInfo, false);
                        setViewVisible(normalLayout, false);
                        setViewVisible(headTitle, true);
                        setViewVisible(delteCarButton, false);
                        setViewVisible(checkBox, false);
                        setViewVisible(rightImage, false);
                        setViewVisible(promptInfo, true);
                        // Clears a listener left from an earlier bind of this recycled view.
                        // getView reattaches one for BasicInfo and DeviceInfoSelect after setData
                        // returns.
                        promptInfo.setOnClickListener(null);
                        promptInfo.setTextColor(mContext.getResources().getColor(R.color.text_color_9));
                        promptInfo.setText(type.getInfoID());
                        headTitle.setText(type.getResID());
                        setViewVisible(titleRightImage, false);
                        setViewVisible(titleRightText, false);
                        break;
                    case normal:
                        setViewVisible(titleInfo, false);
                        setViewVisible(normalLayout, true);
                        setViewVisible(headTitle, false);
                        setViewVisible(delteCarButton, false);
                        setViewVisible(checkBox, false);
                        setViewVisible(promptInfo, false);
                        setViewVisible(value, true);
                        setViewVisible(image, true);
                        // This direct call is needed because setViewVisible only changes GONE, so
                        // an INVISIBLE arrow would otherwise stay invisible.
                        image.setVisibility(View.VISIBLE);
                        setViewVisible(titleRightImage, false);
                        setViewVisible(rightImage, false);
                        // setNormal may hide value and show rightImage for the car image, so it
                        // runs after the defaults above.
                        setNormal(data);
                        image.setImageResource(R.drawable.rigth_arrow);
                        setViewVisible(titleRightText, false);
                        break;
                        // Same as normal except that the titleInfo icon is shown, and getView
                        // gives it a click handler.
                        case normalDrawble:
                        setViewVisible(titleInfo, true);
                        setViewVisible(normalLayout, true);
                        setViewVisible(headTitle, false);
                        setViewVisible(delteCarButton, false);
                        setViewVisible(checkBox, false);
                        setViewVisible(promptInfo, false);
                        setViewVisible(value, true);
                        setViewVisible(image, true);
                        image.setVisibility(View.VISIBLE);
                        setViewVisible(titleRightImage, false);
                        setViewVisible(rightImage, false);
                        setNormal(data);
                        image.setImageResource(R.drawable.rigth_arrow);
                        setViewVisible(titleRightText, false);
                        break;
                    case defaultCar:
                        setViewVisible(titleInfo, false);
                        setViewVisible(normalLayout, false);
                        setViewVisible(headTitle, false);
                        setViewVisible(rightImage, false);
                        setViewVisible(promptInfo, false);
                        setViewVisible(delteCarButton, false);
                        setViewVisible(checkBox, true);
                        // Only the exact string "1" checks the box. Null or any other value
                        // unchecks it.
                        if ("1".equals(data.getValue())) {
                            checkBox.setChecked(true);
                        } else {
                            checkBox.setChecked(false);
                        }
                        titleRightImage.setVisibility(View.GONE);
                        titleRightText.setVisibility(View.GONE);
                        break;
                    case deleteButton:
                        setViewVisible(titleInfo, false);
                        setViewVisible(normalLayout, false);
                        setViewVisible(headTitle, false);
                        setViewVisible(promptInfo, false);
                        setViewVisible(rightImage, false);
                        setViewVisible(delteCarButton, true);
                        setViewVisible(checkBox, false);
                        // For example, showType 0 gives saveInformation, 1 gives addCar, and 2 or
                        // -1 gives beTheOwner.
                        if (showType != 0) {
                            if (showType == 1) {
                                delteCarButton.setText(R.string.addCar);
                            } else {
                                delteCarButton.setText(R.string.beTheOwner);
                            }
                        } else {
                            delteCarButton.setText(R.string.saveInformation);
                        }
                        titleRightImage.setVisibility(View.GONE);
                        titleRightText.setVisibility(View.GONE);
                        break;
                    case PriorityDevice:
                        setViewVisible(titleInfo, false);
                        setViewVisible(headTitle, false);
                        setViewVisible(delteCarButton, false);
                        setViewVisible(checkBox, false);
                        setViewVisible(promptInfo, false);
                        setViewVisible(rightImage, false);
                        setViewVisible(titleRightImage, false);
                        setViewVisible(titleRightText, false);
                        // When priority display is off, the whole row body is hidden and value is
                        // left untouched.
                        if(isShowTerminalpriority) {
                            setViewVisible(normalLayout, true);
                            setViewVisible(value, true);
                            title.setText(type.getResID());
                            // A map entry wins first, then "99" maps to the auto string, and
                            // anything else shows empty. For example, value "99" with no "99" key
                            // shows auto, but if the map has a "99" key its text is used instead.
                            if(terminalpriorityMap!=null&&data.getValue()!=null&&terminalpriorityMap.containsKey(data.getValue())) {
                                value.setText(terminalpriorityMap.get(data.getValue()));
                            }
                            else if("99".equals(data.getValue())){
                                value.setText(mContext.getString(R.string.auto));
                            }
                            else{
                                value.setText("");
                            }
                            image.setImageResource(R.drawable.rigth_arrow);
                        }else{
                            setViewVisible(normalLayout, false);
                        }
                        break;


                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * The title always comes from the type's resource. The value is shown as text unless the
         * type is the car image row.
         */
        public void setNormal(CarInfoDisplayData data) {
            CarInfoDefine.CarInfoEnum type = data.getType();
            title.setText(type.getResID());
            if (type.getResID() == R.string.carImg) {
                setViewVisible(value, false);
                setViewVisible(rightImage, true);
                // The image URL is the user service's download base, then the item's value, then
                // "/white.png". For example, a value of "abc" gives base + "abc/white.png".
                String path = ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getDownloadUrl() + data.getValue() + "/white.png";
                LMImageLoader.loadImage(mContext, path, rightImage);
            } else {
                if (data.getValue() != null) {
                    value.setText(data.getValue());
                } else {
                    value.setText("");
                }
            }
        }

        /**
         * Only moves between GONE and VISIBLE. A view that is INVISIBLE is left as it is for
         * either request, and a view already in the requested state is not touched.
         */
        void setViewVisible(View view, boolean visibleAble) {
            if (visibleAble) {
                if (view.getVisibility() == View.GONE) {
                    view.setVisibility(View.VISIBLE);
                }
            } else {
                if (view.getVisibility() == View.VISIBLE) {
                    view.setVisibility(View.GONE);
                }

            }
        }
    }



    /**
     * The first method carries a position and a string value for checkbox and prompt clicks. The
     * second carries a display category for the titleInfo icon.
     */
    public interface FunctionItemClickListener {
        void onFunctionItemCLick(int position,String value);
        void onFunctionItemCLick(CarInfoDefine.DisplayEnum type);
    }

}
