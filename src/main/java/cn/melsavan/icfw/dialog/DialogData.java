/*
 * Serializable carrier for the text of a two-button alert, so it can be written as one object.
 * Every text field starts null and the class does no checking, so the side that displays it must
 * handle a missing title, message or button label.
 */
package cn.melsavan.icfw.dialog;

import java.io.Serializable;

/**
 * 推送提醒对话框（DialogActivity）的内容：标题、正文、两个按钮的文字和是否可点外部取消。
 */
public class DialogData implements Serializable {
    private static final long serialVersionUID = 1L;

    private String title;
    private String message;
    private String negativeText;
    private String positiveText;
    /**
     * Defaults to true, so the dialog can be cancelled from outside unless a sender sets it to
     * false.
     */
    private boolean cancelable = true;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getNegativeText() {
        return negativeText;
    }

    public void setNegativeText(String negativeText) {
        this.negativeText = negativeText;
    }

    public String getPositiveText() {
        return positiveText;
    }

    public void setPositiveText(String positiveText) {
        this.positiveText = positiveText;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }
}
