/*
 * Declares click callbacks that a dialog's host implements to receive the user's choice.
 */
package cn.melsavan.icfw.dialog;

public interface DialogActivityCallBack {
	/**
	 * 确定操作
	 */
	public void positiveClick();

	/**
	 * 取消操作
	 */
	public void negativeClick();

	/**
	 * 重复确定操作
	 */
	public void rePositiveClick();

}
