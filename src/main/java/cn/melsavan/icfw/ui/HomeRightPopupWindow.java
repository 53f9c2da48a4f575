/*
 * Shows a drop-down menu of up to three tappable rows inflated from a layout and sized to a
 * quarter of the screen width. Each row forwards its tap to the listener interface declared at the
 * bottom and then closes the window. The third row starts hidden, and the two setters toggle the
 * first or third row together with its divider line. showPopupWindow works as a toggle: it opens
 * under an anchor view, or dismisses the window if it is already open.
 */
package cn.melsavan.icfw.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import cn.melsavan.icfw.R;

public class HomeRightPopupWindow extends PopupWindow
{

	private View conentView;
	public HomeRightPopupWindow(Context context) {  
        conentView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.home_right_popup_window, null);
        Activity activity = (Activity)context;
        int h = activity.getWindowManager().getDefaultDisplay().getHeight();  
        // w is the display width in pixels, so a 1080px-wide screen gives a 270px-wide popup.
        int w = activity.getWindowManager().getDefaultDisplay().getWidth();  
        // 设置弹出窗体的View  
        this.setContentView(conentView);  
        // 设置弹出窗体的宽  
        this.setWidth(w / 4);  
        // 设置弹出窗体的高  
        this.setHeight(LayoutParams.WRAP_CONTENT);
        // Focusable lets the window take key input, and outside-touchable makes it informed of
        // touches that land outside it.
        this.setFocusable(true);  
        this.setOutsideTouchable(true);  
        this.update();  
  
        // Alpha zero makes the background fully transparent, so only the inflated layout's own
        // drawing shows.
        ColorDrawable dw = new ColorDrawable(0x00000000);  
  
        this.setBackgroundDrawable(dw);  
        // 设置弹出窗体动画效果  
        this.setAnimationStyle(R.style.home_right_pop_animation);  
        
        conentView.findViewById(R.id.tv_Qr).setOnClickListener(new View.OnClickListener()
        {
			
			@Override
			public void onClick(View v) 
			{
				// setOnPopupItemClickListener must be called before any row is tapped, since each
				// handler calls the listener directly.
				onPopupItemClickListener.onQrItemClick();
				HomeRightPopupWindow.this.dismiss();
			}
		});
        
        conentView.findViewById(R.id.tv_addCar).setOnClickListener(new View.OnClickListener() 
        {
			
			@Override
			public void onClick(View v)
			{
				onPopupItemClickListener.onAddCarClick();
				HomeRightPopupWindow.this.dismiss();
			}
		});
        // The third row is hidden at creation, and setThirdBtnShow(true) brings it back along with
        // its divider.
        conentView.findViewById(R.id.tv_addFriend).setVisibility(View.GONE);
        conentView.findViewById(R.id.tv_addFriend).setOnClickListener(new View.OnClickListener() 
        {
			
			@Override
			public void onClick(View v)
			{
				onPopupItemClickListener.onAddFriendClick();
				HomeRightPopupWindow.this.dismiss();
			}
		});
    }
	
	public void setThirdBtnShow(boolean isShow)
	{
		if(isShow)
		{
			conentView.findViewById(R.id.line_2).setVisibility(View.VISIBLE);
			conentView.findViewById(R.id.tv_addFriend).setVisibility(View.VISIBLE);
		}
		else
		{
			conentView.findViewById(R.id.line_2).setVisibility(View.GONE);
			conentView.findViewById(R.id.tv_addFriend).setVisibility(View.GONE);
		}
	}
	public void setFirstBtnShow(boolean isShow)
	{
		if(isShow)
		{
			conentView.findViewById(R.id.line_1).setVisibility(View.VISIBLE);
			conentView.findViewById(R.id.tv_Qr).setVisibility(View.VISIBLE);
		}
		else
		{
			conentView.findViewById(R.id.line_1).setVisibility(View.GONE);
			conentView.findViewById(R.id.tv_Qr).setVisibility(View.GONE);
		}
	}
	public void showPopupWindow(View view)
	{
		if(!isShowing()) 
		{
			LayoutParams layParams = view.getLayoutParams();
			// Opens below the anchor, shifted right by the anchor's layout-params width and 10
			// pixels down.
			showAsDropDown(view,layParams.width,10);
		} else {  
		    dismiss();  
		}  
	}
	OnPopupItemClickListener onPopupItemClickListener;
	public void setOnPopupItemClickListener(OnPopupItemClickListener onPopupItemClickListener)
	{
		this.onPopupItemClickListener = onPopupItemClickListener;
	}
	public static interface OnPopupItemClickListener
	{
		public void onQrItemClick();
		public void onAddFriendClick();
		public void onAddCarClick();
	}
}
