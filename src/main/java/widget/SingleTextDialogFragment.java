/*
 * Presents a full-screen single-line editor: a title, a cancel button, a done button, a text field
 * prefilled with the old value and a clear button. Callers set the title, old value, request code
 * and listener before the view is created, because onCreateView reads them once. Done passes the
 * request code and the current text to singleTextComplete, so one listener can tell several such
 * dialogs apart; cancel calls singleTextCancel. Neither button dismisses the fragment.
 * onCreateView also focuses the field and toggles the soft keyboard after 500 ms, while onStart
 * sizes the window and removes its dim.
 */
package widget;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.mikepenz.iconics.view.IconicsImageView;

import icfw.melsavan.cn.baselib.R;

import utils.LogUtils;

public class SingleTextDialogFragment extends DialogFragment {
    public static final String TAG = SingleTextDialogFragment.class.getSimpleName();
    SingleTextDialogFragmentListener singleTextDialogFragmentListener;
    private Dialog dialog;
    TextView tv_left;
    private TextView tv_right1;
    private TextView tv_title;
    EditText valueEdit;
    IconicsImageView delete;
    /**
     * Default title shown when setTitleString is not called.
     */
    private String titleString = "标题";
    /**
     * Echoed back unchanged in singleTextComplete; 0 unless set.
     */
    private int requestCode = 0;
    /**
     * Prefill for the field; the default empty string leaves it empty, and null is skipped in
     * onCreateView.
     */
    private String oldValue = "";

    public String getOldValue() {
        return oldValue;
    }

    public void setOldValue(String oldValue) {
        this.oldValue = oldValue;
    }

    public void setSingleTextDialogFragmentListener(SingleTextDialogFragmentListener valueFragmentListener) {
        this.singleTextDialogFragmentListener = valueFragmentListener;
    }


    @Override
    public void onStart() {
        super.onStart();
        LogUtils.e(TAG, "onStart");
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

            // A dim amount of 0 leaves whatever is behind the window undarkened.
            dialog.getWindow().getAttributes().dimAmount = 0;

            // Width fills the parent; height is the display height, read just above, minus one
            // pixel.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, dm.heightPixels - 1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        LogUtils.e(TAG, "onCreateView");

        dialog = getDialog();
        // Taps outside do not cancel the dialog; this leaves back-key cancelling unchanged.
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        ColorDrawable colorDrawable = new ColorDrawable(getResources().getColor(R.color.background_gray));
        dialog.getWindow().setBackgroundDrawable(colorDrawable);
        View view = inflater.inflate(R.layout.layout_dialog_frgment_single_text_full, container, false);


        tv_title = view.findViewById(R.id.tv_title);
        tv_title.setText(titleString);
        tv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);

        tv_right1 = view.findViewById(R.id.tv_right1);
        tv_right1.setTextColor(getResources().getColor(R.color.body));
        tv_right1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f);
        tv_right1.setText("完成");
        tv_right1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the field text as it is at tap time, untrimmed, together with
                // requestCode.
                if (singleTextDialogFragmentListener != null)
                    singleTextDialogFragmentListener.singleTextComplete(requestCode, valueEdit.getText().toString());
            }
        });

        tv_left = view.findViewById(R.id.ib_back);
        valueEdit = view.findViewById(R.id.valueEdit);
        // For a non-null oldValue the cursor goes to the end, for example "abc" gives selection
        // index 3.
        if (oldValue != null) {
            valueEdit.setText(oldValue);
            valueEdit.setSelection(oldValue.length());
        }
        tv_left.setTextColor(getResources().getColor(R.color.body));
        tv_left.setText("取消");
        tv_left.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f);
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (singleTextDialogFragmentListener != null)
                    singleTextDialogFragmentListener.singleTextCancel();
            }
        });

        delete = view.findViewById(R.id.delete);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires afterTextChanged, which hides this button.
                valueEdit.setText("");
            }
        });

        valueEdit.setFocusable(true);
        valueEdit.setFocusableInTouchMode(true);
        // Takes focus so the keyboard toggled below is attached to this field.
        valueEdit.requestFocus();

        valueEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button is visible only while the field holds text. The watcher is
                // added after the prefill, so until the first edit the button's visibility comes
                // from the layout.
                if (s.toString().length() == 0)
                    delete.setVisibility(View.GONE);
                else
                    delete.setVisibility(View.VISIBLE);
            }
        });
        // Posted with a 500 ms delay, so it runs after this method returns and the view is
        // attached; toggleSoftInput flips the keyboard's current state instead of forcing it open.
        valueEdit.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) valueEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                //显示软键盘
                inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 500);

        return view;
    }

    public String getTitleString() {
        return titleString;
    }

    public void setTitleString(String titleString) {
        this.titleString = titleString;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public EditText getValueEdit() {
        return valueEdit;
    }

    /**
     * onCreateView reassigns this field, so a value set here before the view is created is
     * replaced.
     */
    public void setValueEdit(EditText valueEdit) {
        this.valueEdit = valueEdit;
    }

    /**
     * Done reports the request code and text; cancel takes no arguments.
     */
    public interface SingleTextDialogFragmentListener {
        void singleTextComplete(int requestCode, String text);

        void singleTextCancel();
    }

}
