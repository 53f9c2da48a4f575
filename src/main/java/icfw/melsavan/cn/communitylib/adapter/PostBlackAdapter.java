/*
 * Lists Temp reasons as checkboxes and tracks the chosen ones in checkList. Each user click adds
 * or removes that item and then notifies the optional OnCheckChangeListener. getCheckList exposes
 * the same list object, so readers always see the current selection.
 */
package icfw.melsavan.cn.communitylib.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import icfw.melsavan.cn.communitylib.R;
import icfw.melsavan.cn.communitylib.entity.Temp;

import java.util.ArrayList;
import java.util.List;

public class PostBlackAdapter extends BaseQuickAdapter<Temp, BaseViewHolder> {

    private List<Temp> checkList = new ArrayList<>();
    OnCheckChangeListener onCheckChangeListener;
    public PostBlackAdapter() {
        // Data starts null. Items are supplied later through BaseQuickAdapter's data methods.
        super(R.layout.recycler_item_black_list_reason, null);
    }

    public interface OnCheckChangeListener {
        void onCheckChanged();
    }

    public void setOnCheckChangeListener(OnCheckChangeListener onCheckChangeListener) {
        this.onCheckChangeListener = onCheckChangeListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final Temp item) {
        final CheckBox checkBox = helper.getView(R.id.checkbox);
        checkBox.setText(item.getName());
        // Membership uses Temp.equals. Without a value-based equals, new instances of the same
        // reasons would show unchecked.
        checkBox.setChecked(checkList.contains(item));
        // Only user clicks update checkList. Binding a row does not change the list; it sets the
        // box state from checkList.
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CheckBox toggles itself before its click listener runs, so isChecked already
                // reports the new state.
                if (((CheckBox) v).isChecked()) {
                    checkList.add(item);
                } else {
                    checkList.remove(item);
                }
                if (onCheckChangeListener != null) {
                    onCheckChangeListener.onCheckChanged();
                }
            }
        });
    }

    /**
     * Returns the live list, not a copy. A caller's changes alter which boxes appear checked on
     * the next bind.
     */
    public List<Temp> getCheckList() {
        return checkList;
    }
}
