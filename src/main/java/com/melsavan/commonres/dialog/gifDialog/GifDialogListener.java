/*
 * Callback with one no-argument method, run when a dialog button is clicked.
 */
package com.melsavan.commonres.dialog.gifDialog;

public interface GifDialogListener {
    void OnClick();
}
