/*
 * Turns a list of account-setting menu models into list rows. Each row is a FunctionMenuItemView
 * built with the layout resource given at construction. getView fills a recycled or new row from
 * the model at its position and sends clicks to an optional listener along with the model's id.
 * updateData swaps in a new list and asks the list to redraw.
 */
package cn.melsavan.icfw.user.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.melsavan.icfw.activity.AccountSettingActivity;
import cn.melsavan.icfw.user.view.FunctionMenuItemView;

import java.util.ArrayList;
import java.util.List;

public class AccountSettingItemAdapter extends BaseAdapter {

    private Context context;

    private int res;

    List<AccountSettingActivity.FunctionMenuItemModel> itemModels = new ArrayList<>();

    OnFunctionItemListener listener;

    public void setListener(OnFunctionItemListener onFunctionItemListener) {
        this.listener = onFunctionItemListener;
    }

    /**
     * The list is kept by reference, so changes made to it elsewhere appear after the next redraw.
     */
    public AccountSettingItemAdapter(Context context, List<AccountSettingActivity.FunctionMenuItemModel> objects, int res) {
        this.context = context;
        this.res= res;
        itemModels = objects;
    }

    @Override
    public int getCount() {
        return itemModels.size();
    }

    @Override
    public Object getItem(int position) {
        return itemModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids follow list order and change after updateData
        // reorders the items.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are reused. A recycled view is cast to FunctionMenuItemView, which holds because
        // this adapter only creates that type.
        if(convertView==null){
            convertView = new FunctionMenuItemView(context,res);
        }

        FunctionMenuItemView menuItem = (FunctionMenuItemView)convertView;
        final AccountSettingActivity.FunctionMenuItemModel model = (AccountSettingActivity.FunctionMenuItemModel)getItem(position);
        menuItem.setImageVisable(model.imageVisable);
        menuItem.setTitleText(model.title);
        String content = model.content;
        menuItem.setContentText(content);
        // A new click listener replaces the one from the row's previous position on each bind. The
        // model and the listener are read again at click time, so a listener set after binding
        // still gets clicks.
        menuItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    AccountSettingActivity.FunctionMenuItemModel model = (AccountSettingActivity.FunctionMenuItemModel) getItem(position);
                    listener.onClick(model.id, v);
                }
            }
        });
        return convertView;
    }

    public void updateData(List<AccountSettingActivity.FunctionMenuItemModel> objects) {
        this.itemModels = objects;
        notifyDataSetChanged();
    }

    public interface OnFunctionItemListener {
        void onClick(AccountSettingActivity.ListItemEnum id, View v);
    }

}
