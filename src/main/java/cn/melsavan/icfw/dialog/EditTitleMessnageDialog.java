/*
 * Dialog fragment for a titled form with a message title, a message body, an edit label, an
 * editable text field, and OK and Cancel buttons. Each setter stores its value and, once
 * onCreateDialog has created the views, also pushes it into the matching view. Callers can
 * therefore set content before or after showing. onCreateDialog inflates the layout into an
 * AlertDialog and applies all stored values, turning null into an empty string. Callers read the
 * typed text through getmEditText.
 */
package cn.melsavan.icfw.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.melsavan.icfw.R;

import utils.LogUtils;

public class
EditTitleMessnageDialog extends DialogFragment {
    /**
     * Callback type for handing the entered text back to a caller.
     */
    public interface EditInputListener{
        public void onInputComplete(String msg);
    }

   private String messageTitleString,editTitleString,messageBodyString;
    /**
     * Before the view exists only the field is stored, and onCreateDialog applies it later. Null
     * clears the view rather than leaving the old text.
     */
    public void setMessageTitleString(String messageTitleString) {
        this.messageTitleString = messageTitleString;
        if(messageTitle!= null){

            if(messageTitleString != null){
                messageTitle.setText(messageTitleString);
            }else{
                messageTitle.setText("");
            }
        }
    }

    public void setEditTitleString(String editTitleString) {
        this.editTitleString = editTitleString;
        if(editTitle != null){
            if(editTitleString != null){
                editTitle.setText(editTitleString);
            }else{
                editTitle.setText("");
            }
        }
    }

    public void setMessageBodyString(String messageBodyString) {
        this.messageBodyString = messageBodyString;
        if(messageBody != null){
            if(messageBodyString != null){
                messageBody.setText(messageBodyString);
            }else{
                messageBody.setText("");
            }
        }
    }

    private View.OnClickListener listenerCancel,listenerOK;
    private Context mContext;
    private EditText mEditText;

    private TextView messageTitle,editTitle,messageBody;
    private TextView cancel,ok,dialogTitle;
    /**
     * Attaches the listener to the button directly if the dialog already exists; otherwise
     * onCreateDialog attaches it.
     */
    public void setListenerCancel(View.OnClickListener listenerCancel) {
        this.listenerCancel = listenerCancel;
        if(cancel!=null){
            cancel.setOnClickListener(listenerCancel);
        }
    }

    /**
     * Same late-binding rule as setListenerCancel.
     */
    public void setListenerOK(View.OnClickListener listenerOK) {
        this.listenerOK = listenerOK;
        if(ok != null){
            ok.setOnClickListener(listenerOK);
        }
    }

    private String mTitle,mContent;
    /**
     * Sets the dialog's heading, using the same store-then-push rule as the other setters.
     */
    public void setmTitle(String str)
    {
        this.mTitle = str;
        if(dialogTitle!=null){
            if(str != null){
                dialogTitle.setText(str);
            }else{
                dialogTitle.setText("");
            }
        }
    }

    /**
     * Prefills the editable field. Calling it while the dialog is shown overwrites whatever the
     * user has typed.
     */
    public void setContent(String str)
    {
        mContent = str;
        if(mEditText != null){
            if(str != null){
                mEditText.setText(str);
            }else{
                mEditText.setText("");
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LogUtils.e("Hollis","onCreateDialog");
        super.onCreate( savedInstanceState );
        mContext = getActivity();
        // Inflated with a null parent, because AlertDialog supplies the container through setView.
        View v = getActivity().getLayoutInflater().inflate(R.layout.dialog_edit_title_message_layout, null);
        AlertDialog alertDialog =  new AlertDialog.Builder(mContext)
                .setView(v)
                .create();
        dialogTitle = ((TextView) v.findViewById(R.id.dialog_title));
        if(mTitle != null){
            dialogTitle.setText(mTitle);
        }else{
            dialogTitle.setText("");
        }

        mEditText =v.findViewById(R.id.content);
        messageTitle = v.findViewById(R.id.messageTitile);
        editTitle = v.findViewById(R.id.editTitle);
        messageBody = v.findViewById(R.id.messageBody);
        // The listeners may still be null here. The buttons then do nothing until setListenerOK or
        // setListenerCancel runs.
        ok = (TextView) v.findViewById(R.id.alert_ok);
        ok.setOnClickListener(listenerOK);
        cancel= (TextView)  v.findViewById(R.id.alert_cancel);
        cancel.setOnClickListener(listenerCancel);
        // Applies every value stored before the views existed. Each null becomes "" so no view
        // keeps layout placeholder text.
        if(mContent != null){
            mEditText.setText(mContent);
        }else{
            mEditText.setText("");
        }
        if(messageTitleString != null){
            messageTitle.setText(messageTitleString);
        }else{
            messageTitle.setText("");
        }

        if(messageBodyString != null){
            messageBody.setText(messageBodyString);
        }else{
            messageBody.setText("");
        }

        if(editTitleString != null){
            editTitle.setText(editTitleString);
        }else{
            editTitle.setText("");
        }
        return alertDialog;
    }

    /**
     * Null until onCreateDialog has run; callers read the typed text from it.
     */
    public EditText getmEditText() {
        return mEditText;
    }

    /**
     * After this call setContent writes into the given view, until onCreateDialog assigns the
     * layout's own field again.
     */
    public void setmEditText(EditText editText) {
        mEditText = editText;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }
}
