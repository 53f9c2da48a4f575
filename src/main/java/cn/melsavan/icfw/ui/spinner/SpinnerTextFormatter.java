/*
 * Contract for turning a spinner item's text into a styled Spannable.
 */
package cn.melsavan.icfw.ui.spinner;

import android.text.Spannable;

public interface SpinnerTextFormatter {
  Spannable format(String text);
}
