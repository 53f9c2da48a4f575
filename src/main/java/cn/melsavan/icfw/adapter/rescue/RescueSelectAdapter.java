/*
 * Backs a grid of rescue-reason checkboxes where at most three can be ticked at once. checkList
 * holds one flag per row and is the state the click handler writes and getView reads; reasonList
 * supplies the label at the same index, so both lists must line up. A tap on a row's layout flips
 * its checkbox, records the new value in checkList at the position stored in the checkbox tag, and
 * notifies the optional rescueSelectOnClick listener. Callers read the selection back through
 * getCheckList.
 */
package cn.melsavan.icfw.adapter.rescue;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.domain.MemberRescueReasonData;
import cn.melsavan.icfw.ui.GridViewInScrollView;
import cn.melsavan.icfw.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 问题模块以及救援问题list
 */
public class RescueSelectAdapter extends BaseAdapter {

    Context mContext;
    ArrayList<Boolean> checkList;
    List<MemberRescueReasonData> reasonList;
    private rescueSelectOnClick listenerClick = null;

    public RescueSelectAdapter(Context context, ArrayList<Boolean> checkList, List<MemberRescueReasonData> reasonList) {
        this.mContext = context;
        this.checkList = checkList;
        this.reasonList = reasonList;
    }

    @Override
    public int getCount() {
        // Row count follows checkList, not reasonList.
        return checkList == null ? 0 : checkList.size();
    }

    @Override
    public Object getItem(int position) {
        return checkList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder vh;
        if (convertView == null) {
            vh = new ViewHolder();
            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            view = inflater.inflate(R.layout.select_adapter_item, null);
            vh.selectedLayout = view.findViewById(R.id.selectedLayout);
            vh.selected = view.findViewById(R.id.selected_ck);
            // 点击由外层布局处理
            vh.selected.setClickable(false);
            vh.name = view.findViewById(R.id.valueText);
            vh.selectedLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CheckBox selected_ck = v.findViewById(R.id.selected_ck);
                    // Unchecking is always allowed; checking is allowed only while two or fewer
                    // are checked, e.g. a count of 2 lets the third through, while a count of 3
                    // shows the toast instead.
                    if (selected_ck.isChecked() || getCheckCount() <= 2) { // 最多选三项
                        selected_ck.setChecked(!selected_ck.isChecked());
                        // The tag is rewritten on every bind with the row's current position, so
                        // the single listener attached to a recycled view updates the right index.
                        checkList.set((Integer) selected_ck.getTag(), selected_ck.isChecked());
                        if (listenerClick != null) {
                            listenerClick.reasuceOnClick();
                        }
                    } else {
                        ToastUtil.showToast(mContext, "最多选三项");
                    }

                }
            });
            view.setTag(vh);
        } else
            vh = (ViewHolder) view.getTag();

        // While GridViewInScrollView reports it is measuring, the view is returned unbound,
        // skipping the tag, check state and label writes for that pass.
        if (parent instanceof GridViewInScrollView && ((GridViewInScrollView) parent).isOnMeasure()) {
            return view;
        }
        vh.selected.setTag(position);
        vh.selected.setChecked(checkList.get(position));
        vh.name.setText(reasonList.get(position).getContent());
        // 根据position控制gravity
        int i = position % 3;
        if (i == 1) {
            vh.selectedLayout.setGravity(Gravity.CENTER);
        } else if (i == 2) {
            vh.selectedLayout.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        } else if (i == 0) {
            vh.selectedLayout.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        }
        return view;
    }


    public ArrayList<Boolean> getCheckList() {
        return checkList;
    }

    public void setCheckList(ArrayList<Boolean> checkList) {
        this.checkList = checkList;
    }

    class ViewHolder {
        TextView name;
        CheckBox selected;
        LinearLayout selectedLayout;
    }

    /**
     * Counts true flags over the first reasonList.size() entries of checkList, so checkList must
     * be at least that long.
     */
    private int getCheckCount() {
        int count = 0;
        int size = reasonList.size();
        for (int i = 0; i < size; i++) {
            boolean checked = checkList.get(i);
            if (checked) {
                count++;
            }
        }
        return count;
    }


    public rescueSelectOnClick getListenerClick() {
        return listenerClick;
    }

    public void setListenerClick(rescueSelectOnClick listenerClick) {
        this.listenerClick = listenerClick;
    }

    /**
     * Called after each accepted toggle, never when the limit rejects a tap.
     */
    public interface rescueSelectOnClick {
        void reasuceOnClick();
    }
}
