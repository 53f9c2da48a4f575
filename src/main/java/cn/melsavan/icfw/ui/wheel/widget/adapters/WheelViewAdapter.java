package cn.melsavan.icfw.ui.wheel.widget.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wheel adapter interface
 */
public interface WheelViewAdapter {
    /**
     * Returns the amount of items in the adapter
     *
     * @return the amount of items in the adapter
     */
    int getItemsCount();

    /**
     * Returns the view for wheel item on specified position.
     * If the view does not exist, it will be created.
     *
     * @param index       the item index
     * @param convertView the old view to reuse if possible
     * @param parent      the parent wheel view
     * @return the wheel item text view or null;
     * if there is no item for this position
     */
    View getItem(int index, View convertView, ViewGroup parent);

    /**
     * Returns the view for an empty item.
     *
     * @param convertView the old view to reuse if possible
     * @param parent      the parent wheel view
     * @return the empty item view or null
     */
    View getEmptyItem(View convertView, ViewGroup parent);

    /**
     * Register an observer that is called when changes happen to the data used by this adapter.
     *
     * @param observer the observer to be registered.
     */
    void registerDataSetObserver(DataSetObserver observer);

    /**
     * Unregister an observer that has previously been registered with this
     * adapter via {@link #registerDataSetObserver}.
     *
     * @param observer the object to unregister.
     */
    void unregisterDataSetObserver(DataSetObserver observer);
}
