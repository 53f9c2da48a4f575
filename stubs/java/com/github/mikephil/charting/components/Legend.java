// Stand-in for MPAndroidChart (com.github.mikephil.charting), not served here: only what the app calls,
// drawn plainly with Canvas.
package com.github.mikephil.charting.components;

/** The legend (a colour box and label per data set) under the chart. */
public class Legend extends ComponentBase {
}
