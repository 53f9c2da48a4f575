/*
 * Binds a list of string maps to rows of a car message settings list, each row an inner
 * LinearLayout subclass holding an icon, a title, a subtitle, a slide switch and a message count
 * button. getView reuses or builds a row, attaches fresh listeners that report the row's position
 * to three optional callbacks, then fills the row through setData. One edit-mode flag, shared by
 * all rows, decides whether a row shows its switch or its message count. refresh swaps the whole
 * list and redraws.
 */
package cn.melsavan.icfw.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.ui.SlideSwitch;

import java.util.List;
import java.util.Map;

public class CarMessageSettingListAdapter extends BaseAdapter {
	Context mContext;
	/**
	 * Read only in getView, so a change shows only when rows are next bound.
	 */
	boolean isEditMode = false;
	List<Map<String,String>> dataList;
	SwitchViewClickListener switchViewClickListener;
	MessageListItemClickListener listItemClickListener;
	ClearMsgNoClickListener clearMsgNoClickListener;
	
	public CarMessageSettingListAdapter(Context context,List<Map<String,String>> list){
		mContext = context;
		dataList = list;
	}
	public void setSwitchListener(SwitchViewClickListener listener){
		switchViewClickListener = listener;
	}
	
	public void setListItemClickListener(
			MessageListItemClickListener listener) {
		listItemClickListener = listener;
	}
	
	public void setClearMsgNoClickListener(
			ClearMsgNoClickListener listener) {
		clearMsgNoClickListener = listener;
	}
	/**
	 * Replaces the backing list; a null list gives an empty view, since getCount then reports
	 * zero.
	 */
	public void refresh(List<Map<String,String>> list){
		this.dataList = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return dataList == null ? 0 : dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Listeners are reattached on every call, not only on creation, because a recycled row would
	 * otherwise still report the position it was first bound to. Each callback is optional and is
	 * skipped while its setter has not been called.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			convertView = new MenuItem(mContext);
		}
		((MenuItem)convertView).getSlideSwitch().setSlideListener(new SlideSwitch.SlideListener() {
			
			@Override
			public void open() {
				if(switchViewClickListener != null){
					switchViewClickListener.onSwitchViewClick(position, true);
				}
			}
			
			@Override
			public void close() {
				if(switchViewClickListener != null){
					switchViewClickListener.onSwitchViewClick(position, false);
				}
			}
		});
		
		((MenuItem)convertView).getBaseLayout().setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(listItemClickListener != null){
					listItemClickListener.onMessageListItemClick(position);
				}
			}
		});
		
		((MenuItem)convertView).getMsgBtn().setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(clearMsgNoClickListener != null){
					clearMsgNoClickListener.onClearMsgNoClickListener(position);
				}
			}
		});
		MenuItem item = (MenuItem)convertView;
		// The flag is passed on each bind, so every row follows its current value.
		item.setData(isEditMode, dataList.get(position));
		return convertView;
	}
	/**
	 * Only stores the flag and redraws nothing, so the new mode appears after refresh or
	 * notifyDataSetChanged.
	 */
	public void setEditMode(boolean flag){
		isEditMode = flag;
	}
	
	class MenuItem extends LinearLayout{
		LinearLayout baseLayout;
		ImageView imageView;
		TextView titleView,subtitleView;
		SlideSwitch swithcView;
		LinearLayout switchLayout,msgLayout;
		Button msgCountBtn;
		public MenuItem(Context context) {
			super(context);
			LayoutInflater.from(context).inflate(R.layout.car_message_setting_list_item, this);
			baseLayout = (LinearLayout)findViewById(R.id.full_layout);
			imageView = (ImageView)baseLayout.findViewById(R.id.imageiew);
			titleView = (TextView)baseLayout.findViewById(R.id.titileView);
			subtitleView = (TextView)baseLayout.findViewById(R.id.subtitle);
			swithcView = (SlideSwitch)baseLayout.findViewById(R.id.switchView);
			switchLayout = (LinearLayout)baseLayout.findViewById(R.id.switchLayout);
			msgLayout = (LinearLayout)baseLayout.findViewById(R.id.msgLayout);
			msgCountBtn = (Button)baseLayout.findViewById(R.id.msgCount);
			
		}
		/**
		 * Reads the keys "title", "imaage", "isOpen" and "msgNo" from the row map; "imaage" must
		 * parse as an integer drawable id or Integer.valueOf throws. An isOpen of "1" counts as
		 * on, and any other value or a missing key counts as off.
		 */
		public void setData(Boolean isEditMode,Map<String,String> data){
			titleView.setText(data.get("title"));
			imageView.setImageResource(Integer.valueOf(data.get("imaage")));
			String isOpen = data.get("isOpen");
			if(isEditMode){
				switchLayout.setVisibility(View.VISIBLE);
				swithcView.setVisibility(View.VISIBLE);
				msgLayout.setVisibility(View.GONE);
				if("1".equals(isOpen)){
					swithcView.setState(true);
				}else{
					swithcView.setState(false);
				}
			}else{
				swithcView.setVisibility(View.GONE);
				msgLayout.setVisibility(View.VISIBLE);
				String num = data.get("msgNo");
				// A missing or non-numeric msgNo leaves the count at zero, which hides the badge
				// further down.
				int iCount = 0;
				if(num != null){
					try{
						iCount = Integer.valueOf(num);
					}catch(NumberFormatException  exception){
						
					}
				}
				// In view mode the subtitle is shown only for rows whose isOpen is not "1".
				if("1".equals(isOpen)){
					subtitleView.setVisibility(View.GONE);
				}else{
					subtitleView.setVisibility(View.VISIBLE);
					msgCountBtn.setVisibility(View.INVISIBLE);
				}
				// This check runs last, so the badge's visibility depends on the count alone.
				// Above 99 it shows "99+", otherwise the raw msgNo text: "150" gives "99+" and "7"
				// gives "7".
				if(iCount > 0){
					msgCountBtn.setVisibility(View.VISIBLE);
					msgCountBtn.setText(iCount > 99? "99+" : num);
				}else{
					msgCountBtn.setVisibility(View.INVISIBLE);
				}
			}
		}
		public SlideSwitch getSlideSwitch(){
			return swithcView;
		}
		public LinearLayout getBaseLayout(){
			return baseLayout;
		}
		public Button getMsgBtn(){
			return msgCountBtn;
		}
	}
	
	/**
	 * Receives the row position and the switch's new state when the user slides it open or closed.
	 */
	public interface SwitchViewClickListener{
		public void onSwitchViewClick(int position,boolean isOpen);
	}
	public interface MessageListItemClickListener{
		public void onMessageListItemClick(int position);
	}
    public interface ClearMsgNoClickListener{
    	public void onClearMsgNoClickListener(int position);
    }
}
