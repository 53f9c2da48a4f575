// Stand-in for FlycoTabLayout 2.x (com.flyco.tablayout.listener.OnTabSelectListener), not served here.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    /** Another tab was chosen. */
    void onTabSelect(int position);

    /** The current tab was tapped again. */
    void onTabReselect(int position);
}
