/*
 * Spinner adapter over a list that hides the item at the inherited selectedIndex from the
 * dropdown, unless isContain is set.
 */
package cn.melsavan.icfw.ui.spinner;

import android.content.Context;

import java.util.List;

public class NiceSpinnerAdapter<T> extends NiceSpinnerBaseAdapter {

    private final List<T> items;
    private boolean isContain = false;

    NiceSpinnerAdapter(
            Context context, List<T> items, int textColor, int background, SpinnerTextFormatter spinnerTextFormatter) {
        super(context, textColor, background, spinnerTextFormatter);
        this.items = items;
    }

    NiceSpinnerAdapter(
            Context context, List<T> items, int textColor, int background, SpinnerTextFormatter spinnerTextFormatter,boolean isContain) {
        super(context, textColor, background, spinnerTextFormatter);
        this.items = items;
        this.isContain = isContain;
    }

    @Override
    public int getCount() {
        if (isContain) {
            return items.size();
        }else {
            // The count is one less because the selected item is left out of the dropdown.
            return items.size() - 1;
        }
    }

    @Override
    public T getItem(int position) {
        if (isContain) {
            return items.get(position);
        } else if (position >= selectedIndex){
            return items.get(position + 1);
        }else {
            return items.get(position);
        }
    }

    @Override
    public T getItemInDataset(int position) {
        // Indexes the raw list and ignores the selection; returns null for a null list or a
        // position past its end.
        return (items != null && items.size() > position) ? items.get(position) : null;
    }
}
