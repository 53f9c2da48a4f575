/*
 * A grid of function menu cells whose height grows to fit all its rows. Callers register
 * FunctionMenuItemModel entries into itemModels and then call init, which builds an ItemAdapter
 * over that same list. The adapter renders each model as a FunctionMenuItem showing an icon or a
 * loaded image, a name, an unread badge and a new-alarm tip. In edit mode each cell shows an add
 * or delete button that passes the cell's position to updateFunctionClick. When isShowAdd is set,
 * the adapter can add a trailing "more" cell that has no model, with the total capped at eight
 * cells.
 */
package cn.melsavan.icfw.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.R;
import cn.melsavan.icfw.activity.ServiceActivity;
import cn.melsavan.icfw.utils.FunctionExtendMenuItemClickListener;

import com.melsavan.frame.utils.ArmsUtils;
import com.melsavan.frame.utils.ContextHolder;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.view.IconicsImageView;

import iconfont.VfacFont;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import utils.LMImageLoader;
import utils.LogUtils;

public class FunctionGridView extends CustomGridView {
    /**
     * One grid cell, inflated from the layout id the adapter passes in; it uses the outer grid's
     * mContext and upFunctionClick.
     */
    class FunctionMenuItem extends LinearLayout
    {
        private ImageView addOrDel;
        private IconicsImageView imageView;
        private TextView textView;
        private TextView unreadMsgView;
        private TextView itemTips;
        private Context context;


        public FunctionMenuItem(Context context,int res)
        {
            super(context);
            init(context, null, res);
        }

        private void init(Context context, AttributeSet attrs, int res)
        {
            this.context=context;
            // The layout may leave out addOrDel, unread_msg_number or item_tips; the methods that
            // use those views check for null first.
            LayoutInflater.from(context).inflate(res, this);
            this.imageView = ((IconicsImageView)findViewById(R.id.image));
            this.textView = ((TextView)findViewById(R.id.text));
            this.unreadMsgView = ((TextView)findViewById(R.id.unread_msg_number));
            this.itemTips = ((TextView)findViewById(R.id.item_tips));
            this.addOrDel = ((ImageView)findViewById(R.id.addOrDel));
        }

        public void setImage(VfacFont.Icon icon)
        {
            // Draws the font icon at 25dp in a fixed color.
            this.imageView.setIcon(new IconicsDrawable(context).icon(icon).sizeDp(25).color(Color.parseColor("#F98700")));
        }

        public void setImageByUrl(String url,VfacFont.Icon icon){
            // Loads the remote image into the same IconicsImageView that setImage draws into.
            LMImageLoader.loadImage(FunctionGridView.this.mContext, url, imageView);
        }

        public void setText(int resId)
        {
            this.textView.setText(resId);
        }

        /**
         * 设置 字并且监听  是否有新警报
         * @param text
         */
        public void setText(String text)
        {
            // Unlike setText(int), this overload also refreshes the new-alarm tip from the text.
            this.textView.setText(text);
            setNewAlarm(text);

        }

        /**
         * State 0 shows the delete image and calls removeFunction with the cell position; state 1
         * shows the add image and calls addFunction. Any other state leaves the button's image and
         * listener as they were.
         */
        private void setAddOrDelByState(int state, final int position) {
            switch (state) {
                case 0:
                    if (addOrDel != null) {
                        addOrDel.setImageDrawable(FunctionGridView.this.mContext.getResources().getDrawable(R.drawable.icon_del_apha));
                        addOrDel.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (upFunctionClick != null)
                                    upFunctionClick.removeFunction(position);

                            }
                        });
                    }

                    break;
                case 1:

                    if (addOrDel != null) {
                        addOrDel.setImageDrawable(FunctionGridView.this.mContext.getResources().getDrawable(R.drawable.icon_add_apha));
                        addOrDel.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (upFunctionClick != null)
                                    upFunctionClick.addFunction(position);

                            }
                        });
                    }
                    break;
            }

        }

        private void setEditIng(boolean isIng) {
            if (addOrDel != null) {
                if (isIng) {
                    addOrDel.setVisibility(View.VISIBLE);

                } else {
                    addOrDel.setVisibility(View.GONE);
                }


            }

        }
        /**
         * The trailing "more" cell never shows the add/delete button, even in edit mode.
         */
        public void setLastEditIng() {
            if (addOrDel != null) {
                addOrDel.setVisibility(View.GONE);


            }

        }
        public void setUnreadMsg(int count)
        {
            if (this.unreadMsgView == null)
                return;
            if (count > 0)
            {
                this.unreadMsgView.setVisibility(View.VISIBLE);
                this.unreadMsgView.setText(String.valueOf(count));
                return;
            }
            // A zero or negative count hides the badge with INVISIBLE, so the badge keeps its
            // space, while the alarm tip uses GONE.
            this.unreadMsgView.setVisibility(View.INVISIBLE);
        }

        private void setNewAlarm(String text)
        {
            String productShowTitle = FunctionGridView.this.mContext.getString(R.string.home_function_productshow);//标题
            String salesPromotionTitle = FunctionGridView.this.mContext.getString(R.string.home_function_sales_promotion);
            String couponsTitle = FunctionGridView.this.mContext.getString(R.string.home_function_coupons);
            String classroomTitle = FunctionGridView.this.mContext.getString(R.string.home_function_calssroom);
            String salesPromotionActivityTitle = FunctionGridView.this.mContext.getString(R.string.SalesPromotionActivity_title);
            if (this.itemTips == null) {
                return;
            }
            // Only the five titles loaded above can show the tip, matched by exact text; for those
            // titles ProjectionApplication decides whether there is a new alarm. Every other title
            // hides the tip.
            if ((text.equals(productShowTitle))
                    || (text.equals(salesPromotionTitle))
                    || (text.equals(couponsTitle))
                    || (text.equals(classroomTitle))
                    || (text.equals(salesPromotionActivityTitle)) )
            {
                if (ProjectionApplication.getInstance().hasNewAlarm(text))
                {
                    setNewAlarmShow(true);
                    return;
                }
            }
            setNewAlarmShow(false);
        }


        private void setNewAlarmShow(boolean show)
        {
            if (!show) {
                itemTips.setVisibility(View.GONE);
                return;
            }
            itemTips.setVisibility(View.VISIBLE);
            return;
        }
    }



    class FunctionMenuItemModel
    {

        VfacFont.Icon icon;
        int id;
        String name;
        FunctionExtendMenuItemClickListener clickListener;
        boolean isEditIng=false;
        int unreadMsgNum=0;
        /**
         * An empty imageUrl makes getView draw the font icon instead of loading an image.
         */
        String imageUrl = "";
        int state = 0;//0删除，1添加
    }


    public interface updateFunctionClick{
        void addFunction(int position);
        void removeFunction(int id);

    }
	/**
	 * Passed straight to ItemAdapter, so the adapter's remove and insert calls change this list
	 * too.
	 */
	private List<FunctionMenuItemModel> itemModels =new ArrayList<>();
	protected Context mContext;
	ItemAdapter adapter;
	private updateFunctionClick upFunctionClick = null;
    private int from;
    public updateFunctionClick getUpFunctionClick() {
        return upFunctionClick;
    }

    public void setUpFunctionClick(updateFunctionClick upFunctionClick) {
        this.upFunctionClick = upFunctionClick;
    }

    public FunctionGridView(Context context)
    {
        super(context);
		init(context, null);
    }

	/**
	 * Skips init but sets mContext itself, which registerMenuItem and the adapter depend on.
	 */
	public FunctionGridView(Context context, int columns){
		super(context);
		mContext = context;
		setNumColumns(columns);
	}

    public FunctionGridView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context, attrs);
    }

    public FunctionGridView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        // Drops defStyleAttr and behaves like the two-argument constructor.
        this(context, attrs);
    }

    private void init(Context context, AttributeSet attrs)
    {
        this.mContext = context;

    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // 536870911 is Integer.MAX_VALUE >> 2, the largest size a MeasureSpec can hold; with
        // AT_MOST the grid measures itself at the full height of its rows instead of scrolling.
        // The call still runs through CustomGridView.onMeasure, so isOnMeasure is set.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(536870911, MeasureSpec.AT_MOST));
    }


    /**
     * init() must already have created the adapter.
     */
    public void updateUnreadMsg(int index, int unreadCount)
    {
        // index must be below itemModels.size(). The model object is changed in place, so
        // updateItem removes and reinserts the same object at the same index, and the net effect
        // is a redraw.
        FunctionMenuItemModel item = this.itemModels.get(index);
        item.unreadMsgNum=unreadCount;
        adapter.updateItem(index,item);
    }

    public void updateItemTitle(int index, String title)
    {
        FunctionMenuItemModel item = this.itemModels.get(index);
        item.name=title;
        adapter.updateItem(index,item);
    }
    public void init()
    {

        // A second call replaces the adapter; isShowAdd starts as false on each new adapter.
        adapter =new ItemAdapter(mContext,itemModels, R.layout.functionview_item);
        setAdapter(adapter);
    }

    public void init(int res)
    {

        adapter =new ItemAdapter(mContext,itemModels,res);
        setAdapter(adapter);
    }

    @Override
    public ItemAdapter getAdapter(){
        // Returns null before init, so CustomGridView.setTotalHeightofGridView returns early until
        // an adapter exists.
        return adapter;
    }

    public void registerMenuItem(String name,VfacFont.Icon icon,int id
            ,FunctionExtendMenuItemClickListener listener, int state, int position)
    {
        FunctionMenuItemModel item =new FunctionMenuItemModel();
        item.name=name;
        item.icon=icon;
        item.id=id;
        item.clickListener=listener;
        item.state=state;
        LogUtils.e("addFunction","registerMenuItem=name="+name);
        // A position of -1 appends the entry; any other value inserts it at that index and shifts
        // later entries. The adapter is not notified, so the new cell appears after init or the
        // next refresh.
        if(position==-1){
            itemModels.add(item);
        }else{
            itemModels.add(position,item);
        }

    }


    public void registerMenuItem(String name,VfacFont.Icon icon,int id
            ,FunctionExtendMenuItemClickListener listener)
    {
        FunctionMenuItemModel item =new FunctionMenuItemModel();
        item.name=name;
        item.icon=icon;
        item.id=id;
        item.clickListener=listener;
        // This overload leaves state at 0, so in edit mode the cell shows the delete button.
        itemModels.add(item);

    }

    public void registerMenuItem(int nameid,VfacFont.Icon icon,int id
            ,FunctionExtendMenuItemClickListener listener, int state, int position)
    {
        registerMenuItem(mContext.getString(nameid),icon,id,listener,state,position);
    }
    public void removeMenuItem(int index)
    {
        itemModels.remove(index);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void UpdateMenuItemIcon(Map<Integer, String> iconUrl, String moreUrl) {

        // Runs only when the grid shows 8 cells and there are at least 7 models, for example 7
        // models plus the "more" cell. Map keys 1 to 7 give the image paths for models 0 to 6,
        // each prefixed with the download URL.
        if(getCount()==8&& itemModels != null&& itemModels.size()>=7){
        for(int i=1;i<8;i++){
            itemModels.get(i-1).imageUrl= ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getDownloadUrl()+iconUrl.get(i);
        }
            LogUtils.e("CMjun","moreUrl="+moreUrl);
            // The eighth cell, "more", takes its image from moreUrl, which gets the same prefix.
            adapter.showAddUrl=ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getDownloadUrl()+moreUrl;
        if(adapter!=null){
            adapter.notifyDataSetChanged();
        }
        }
    }


    public void setFunctionMenuItemModelIsEdit(boolean isIng){
        for (FunctionMenuItemModel item  : itemModels
                ) {
            item.isEditIng=isIng;
        }
        // adapter must already exist, so init has to come first.
        adapter.notifyDataSetChanged();
    }

    public void clearitemModels(){
        // Does not notify the adapter; callers refresh it after registering new items.
        itemModels.clear();
    }

	public class ItemAdapter extends ArrayAdapter<FunctionMenuItemModel>
	{
		private int res;
		private Context context;
		private String showAddUrl ="";
		private boolean isShowAdd=false;//是否显示+号添加
		public ItemAdapter(Context context, List<FunctionMenuItemModel> itemList,int res)
		{
			// The layout id given to super is never used by getView, which builds FunctionMenuItem
			// cells from res.
			super(context, 1, itemList);
			this.context=context;
			this.res=res;
		}
		@Override
		public int getCount() {
			// With isShowAdd, 5 models give 6 cells (the sixth is "more"), 7 give 8, and 10 give 8
			// model cells with no "more" cell.
			if(isShowAdd){
				if(itemModels!=null){
					if(itemModels.size()>=8){
						return 8;
					}else{
						return itemModels.size()+1;
					}
				}else{
					return 0;
				}
			}else {
				if(itemModels!=null){
					return itemModels.size();
				}else{
					return 0;
				}
			}
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				// A recycled convertView is reused as is, so getView always has to reset every
				// part of the cell that can differ.
				convertView = new FunctionMenuItem(context,res);
			}
			FunctionMenuItem item = (FunctionMenuItem) convertView;
			// position == itemModels.size() marks the trailing "more" cell; that index can only be
			// reached when isShowAdd adds the extra cell.
			if(position!=itemModels.size()){
				final FunctionMenuItemModel model = getItem(position);
				item.setAddOrDelByState(model.state, position);
				// Remote images are used only when the grid has at least 8 cells; otherwise the
				// font icon is shown.
				if(model.imageUrl!=null&&!model.imageUrl.equals("")&&getCount()>=8){
					item.setImageByUrl(model.imageUrl,model.icon);
				}else{
					item.setImage(model.icon);
				}

				item.setText(model.name);
                item.setUnreadMsg(model.unreadMsgNum);
				item.setEditIng(model.isEditIng);
				item.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Reads the model again at click time, so the click goes to whatever model
						// is at that position when it is tapped.
						final FunctionMenuItemModel model = getItem(position);
						if(model.clickListener!=null)
							model.clickListener.onClick(model.id, v);
					}
				});
			}else{
				item.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
                        // The "more" cell opens ServiceActivity only when from is 315; for any
                        // other value a tap does nothing.
                        if(from==315){
                            Intent intent =new Intent(mContext, ServiceActivity.class);
                            mContext.startActivity(intent);
                        }
					}
				});
                item.setLastEditIng();
                item.setUnreadMsg(0);
                // The "more" image comes from showAddUrl only when there are exactly 8 cells.
                if(showAddUrl!=null&&!showAddUrl.equals("")&&getCount()==8){
                    item.setImageByUrl(showAddUrl, VfacFont.Icon.fon_service_more);
                }else{
                    item.setImage(VfacFont.Icon.fon_service_more);
                }

                item.setText(mContext.getString(R.string.home_function_more_function));



            }

			item.setOnLongClickListener(new OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					// 末尾的“更多”项没有对应的数据
					if(position>=itemModels.size())
						return false;
					final FunctionMenuItemModel model = getItem(position);
                    if(model.clickListener!=null)
						model.clickListener.onLongClick();
					// Returning false leaves the long press unconsumed, so other handlers still
					// receive it.
					return false;
				}
			});
			return item;
		}
		public boolean isShowAdd() {
			return isShowAdd;
		}

		public void setShowAdd(boolean showAdd) {
			isShowAdd = showAdd;
		}

        public void updateItem(int position,FunctionMenuItemModel model)
        {
            // Turns auto-notify off so that remove and insert do not each trigger a refresh;
            // ArrayAdapter.notifyDataSetChanged turns it back on.
            setNotifyOnChange(false);
            // remove drops the first element equal to the model at position, and insert puts the
            // model back at that same index.
            remove(getItem(position));
            insert(model, position);
            notifyDataSetChanged();

        }
	}



}
