/*
 * Common contract for dialogs that code shows, updates, hides and dismisses.
 */
package cn.melsavan.icfw.dialog;

/**
 * 
 * @ClassName: IDialog
 * @Description: 对话框操作统一接口
 */
public interface IDialog {

	public void show();

	public void showMessage(String message);

	public void setMessage(String message);

	public void hide();

	public void dismiss();

}
