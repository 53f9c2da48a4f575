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

/**
 * Adapter for the service message list. Each row is a map with the keys "title", "imaage",
 * "isOpen" and "msgNo". Edit mode shows an on/off switch per row; normal mode shows a count badge
 * instead.
 */
public class ServiceMessageListAdapter extends BaseAdapter {

    Context mContext;
    List<Map<String,String>> dataList;
    /**
     * Read only in getView. After changing it through setEditMode, call refresh or
     * notifyDataSetChanged so visible rows are redrawn.
     */
    boolean isEditMode = false;
    public ServiceMessageListAdapter(Context context, List<Map<String,String>> list) {
         mContext = context;
         dataList = list;
    }

    SwitchViewClickListener  switchViewClickListener;
    public void setSwitchListener(SwitchViewClickListener l)
    {
          this.switchViewClickListener = l;
    }
    public interface SwitchViewClickListener
    {
          public  void onSwitchViewClick(int position,boolean isOpen);
    }

    MessageListItemClickListener listItemClickListener;
    public interface  MessageListItemClickListener
    {
           void onMessageListItemClick(int position);
    }
    public  void  setListItemClickListener(MessageListItemClickListener l )
    {
         this.listItemClickListener = l;
    }

    ClearMsgNoClickListener clearMsgNoClickListener;
    public interface ClearMsgNoClickListener{
        void onClearMsgNoClickListener(int position);
    }
    public void setClearMsgNoClickListener(ClearMsgNoClickListener listener){
        this.clearMsgNoClickListener = listener;
    }

    /**
     * Replaces the list reference rather than copying it. A null list is allowed and shows no
     * rows.
     */
    public void refresh(List<Map<String,String>> list)
    {
        this.dataList = list;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Treats a null list as empty so refresh(null) does not crash the ListView.
        return dataList==null?0:dataList.size();
    }

    @Override
    public Object getItem(int position) {
        // Unlike getCount, this does not handle null; only call it with a position below getCount.
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
            if(convertView == null)
            {
                  // A row view and its listeners are created only here. Recycled views skip this
                  // block and only get new data through setData.
                  convertView = new MenuItem(mContext);
                ((MenuItem) convertView).getSlideSwitch().setSlideListener(new SlideSwitch.SlideListener() {
                      @Override
                      public void open() {
                           if(switchViewClickListener!=null)
                           {
                                switchViewClickListener.onSwitchViewClick(position,true);
                           }
                      }

                      @Override
                      public void close() {
                          if(switchViewClickListener!=null)
                          {
                              switchViewClickListener.onSwitchViewClick(position,false);
                          }
                      }
                  });
                ((MenuItem) convertView).getBaseLayout().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(listItemClickListener!=null)
                        {
                            listItemClickListener.onMessageListItemClick(position);
                        }
                    }
                });

                ((MenuItem) convertView).getBaseLayout().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                          if(listItemClickListener!=null)
                          {
                               listItemClickListener.onMessageListItemClick(position);
                          }
                    }
                });
                ((MenuItem) convertView).getMsgBtn().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(clearMsgNoClickListener!=null){
                               clearMsgNoClickListener.onClearMsgNoClickListener(position);
                        }
                    }
                });
            }
         ((MenuItem) convertView).setData(isEditMode ,dataList.get(position));
        return convertView;
    }


    /**
     * Row view that inflates its own layout and keeps direct references to its children, so no
     * view holder tag is needed.
     */
    class MenuItem extends LinearLayout
    {
         LinearLayout baseLayout;
         SlideSwitch swithcView;
         TextView titleView;
         TextView subtitleView;
         ImageView imageView;
         LinearLayout switchLayout;
         LinearLayout msgLayout;
         Button msgCountBtn;
         public MenuItem(Context context) {
             super(context);
             LayoutInflater.from(context).inflate(R.layout.service_message_list_item,this);
             baseLayout = (LinearLayout)findViewById(R.id.full_layout);
             imageView = (ImageView) baseLayout.findViewById(R.id.imageiew);
             titleView = (TextView) baseLayout.findViewById(R.id.titileView);
             subtitleView = (TextView) baseLayout.findViewById(R.id.subtitle);
             swithcView = (SlideSwitch)baseLayout.findViewById(R.id.switchView);
             switchLayout = (LinearLayout)baseLayout.findViewById(R.id.switchLayout);
             msgLayout  = (LinearLayout)baseLayout.findViewById(R.id.msgLayout);
             msgCountBtn = (Button)baseLayout.findViewById(R.id.msgCount);
         }

         /**
          * The "imaage" value must be a decimal drawable resource id. Integer.valueOf throws
          * NumberFormatException if it is missing or not numeric.
          */
         public void setData( Boolean isEditMode,Map<String,String> data)
         {
             titleView.setText(data.get("title"));
             imageView.setImageResource(Integer.valueOf(data.get("imaage")));
             String isOpen = data.get("isOpen");
             if(isEditMode)
             {
                  switchLayout.setVisibility(View.VISIBLE);
                  swithcView.setVisibility(View.VISIBLE);
                  msgLayout.setVisibility(View.GONE);
                 // Only the exact string "1" means open. Null or any other value turns the switch
                 // off.
                 if("1".equals(isOpen)){
                     swithcView.setState(true);
                 }else{
                     swithcView.setState(false);
                 }

             }else
             {
                 swithcView.setVisibility(View.GONE);
                 msgLayout.setVisibility(View.VISIBLE);
                 // A missing or unparsable count falls back to 0, which hides the badge.
                 String num = data.get("msgNo");
                 int iCount = 0;
                 if(num!=null){
                     try{
                         iCount = Integer.valueOf(num);
                     }catch (NumberFormatException e){

                     }
                 }
                 if("1".equals(isOpen)){
                     subtitleView.setVisibility(View.GONE);
                 }else{
                     subtitleView.setVisibility(View.VISIBLE);
                     msgCountBtn.setVisibility(View.INVISIBLE);
                 }
                 // The badge check runs after the isOpen branch, so a positive count shows the
                 // badge even for closed rows.
                 if(iCount>0){
                     msgCountBtn.setVisibility(View.VISIBLE);
                     // Caps the badge text, for example 150 is shown as "99+", while 42 is shown
                     // as "42".
                     if(iCount>99){
                         num = "99+";
                     }
                     msgCountBtn.setText(num);
                 }else{
                     msgCountBtn.setVisibility(View.INVISIBLE);
                 }
             }
         }

         public SlideSwitch getSlideSwitch()
         {
               return swithcView;
         }

        public LinearLayout getBaseLayout(){
             return baseLayout;
        }

        public Button  getMsgBtn(){
            return msgCountBtn;
        }

    }


    /**
     * Does not redraw by itself.
     */
    public void setEditMode(boolean flag)
    {
        this.isEditMode = flag ;
    }
}
