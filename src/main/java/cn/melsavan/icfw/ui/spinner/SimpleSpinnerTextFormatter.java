/*
 * Formats spinner text as a plain SpannableString with no styling applied.
 */
package cn.melsavan.icfw.ui.spinner;

import android.text.Spannable;
import android.text.SpannableString;

public class SimpleSpinnerTextFormatter implements SpinnerTextFormatter {

  @Override
  public Spannable format(String text) {
    return new SpannableString(text);
  }
}
