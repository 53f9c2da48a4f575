package cn.melsavan.icfw.ui.wheel.widget;

/**
 * Deprecated. WheelViewAdapter returns item Views instead of Strings and supports data set
 * observers.
 */
@Deprecated
public interface WheelAdapter {
    /**
     * Returns the amount of items in the adapter
     *
     * @return the amount of items in the adapter
     */
    int getItemsCount();

    /**
     * Returns the item on specified position in adapter.
     *
     * @param index the item index
     * @return the wheel item text or null
     */
    String getItem(int index);

    /**
     * Get the max length of items in adapter.
     * Return 0 if there are not any items.
     *
     * @return the max length of items in adapter
     */
    int getMaximumLength();
}
