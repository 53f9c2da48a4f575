package cn.melsavan.icfw.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.domain.response.MessageData;
import cn.melsavan.icfw.message_module.catche.MessageDataHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 消息列表适配器
 */
public class MessageListAdapter extends BaseAdapter {

    private Context mContext;
    private boolean isCarMessage;
    SimpleDateFormat simpleDateFormat ;
    Map<String, String> mCarUnreadMap;
    private List<MessageData> lastMessageList = new ArrayList<>();
    String today;
    String thisYear;

    /**
     * Rows are built in the fixed order car, community, service, system. A key missing from the
     * map leaves null in its slot.
     */
    public MessageListAdapter(Context mContext, Map<String, MessageData> lastMessageMap, boolean isCarMessage) {
        this.mContext = mContext;
        lastMessageList.clear();
        lastMessageList.add(0,lastMessageMap.get("car"));
        lastMessageList.add(1,lastMessageMap.get("community"));
        lastMessageList.add(2,lastMessageMap.get("service"));
        lastMessageList.add(3,lastMessageMap.get("system"));
        this.isCarMessage = isCarMessage;
        // today ("yyyy-MM-dd", 10 chars) and thisYear ("yyyy", 4 chars) are computed once here.
        // They reflect the date the adapter was created.
        simpleDateFormat  = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String todayStamp = simpleDateFormat.format(new Date());
        today = todayStamp.substring(0,10);
        thisYear = todayStamp.substring(0,4);
    }

    @Override
    public int getCount() {
        return lastMessageList.size();
    }

    @Override
    public MessageData getItem(int position) {
        return lastMessageList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.message_list_item_fragment, parent, false);
            holder = new ViewHolder();

            holder.avatar = (ImageView) convertView.findViewById(R.id.avatar);
            holder.unread = (ImageView) convertView.findViewById(R.id.unread);
            holder.name =  (TextView) convertView.findViewById(R.id.name);
            holder.time = (TextView) convertView.findViewById(R.id.time);
            holder.message = (TextView) convertView.findViewById(R.id.message);
            holder.rl_item = (RelativeLayout) convertView.findViewById(R.id.rl_item);

            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        // The background is reset on every bind because rows are recycled.
        holder.rl_item.setBackgroundResource(R.drawable.setting_item_selector);

        MessageData messageData = lastMessageList.get(position);

        // Category codes map to rows: "5" community, "1" service, "2" system, "0" car. The unread
        // dot shows only when the helper's flag for that category is 1. Any other code leaves
        // name, avatar and dot as the recycled view had them.
        if(messageData.getCategory().equals("5")){//小V社区
            holder.name.setText("小V社区");
            holder.avatar.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_shequ));
            if(MessageDataHelper.getInstance().getCommunityMessage()==1){
                holder.unread.setVisibility(View.VISIBLE);
            }else{
                holder.unread.setVisibility(View.GONE);
            }
        }else if(messageData.getCategory().equals("1")){//小V服务
            holder.name.setText("小V服务");
            holder.avatar.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_bean));
            if(MessageDataHelper.getInstance().getServiceMessage()==1){
                holder.unread.setVisibility(View.VISIBLE);
            }else{
                holder.unread.setVisibility(View.GONE);
            }
        }else if(messageData.getCategory().equals("2")){//小V系统
            holder.name.setText("小V系统");
            holder.avatar.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_system));
            if(MessageDataHelper.getInstance().getSystemMessage()==1){
                holder.unread.setVisibility(View.VISIBLE);
            }else{
                holder.unread.setVisibility(View.GONE);
            }
        }else if(messageData.getCategory().equals("0")){//小V车辆
            holder.name.setText("小V车辆");
            holder.avatar.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_vehiclemessage));
            if(MessageDataHelper.getInstance().getCarMessage()==1){
                holder.unread.setVisibility(View.VISIBLE);
            }else{
                holder.unread.setVisibility(View.GONE);
            }
        }

        // An empty send time or content leaves the previous text in the view.
        if(!TextUtils.isEmpty(messageData.getSendTime()))
            holder.time.setText(convertDate(messageData.getSendTime()));
        if(!TextUtils.isEmpty(messageData.getContent()))
            holder.message.setText(messageData.getContent());

        return convertView;
    }

    /**
     * Rows come back in the map's iteration order, not the fixed order set up by the constructor.
     */
    public void refresh(Map<String, MessageData> lastMessageMap) {
        lastMessageList.clear();
        lastMessageList.addAll(lastMessageMap.values());
        notifyDataSetChanged();
    }

    private class ViewHolder {
        ImageView avatar;
        ImageView unread;
        TextView name;
        TextView time;
        TextView message;
        RelativeLayout rl_item;
    }

    public void setCarUnreadMap(Map<String, String> carUnreadList){
        mCarUnreadMap = carUnreadList;
        notifyDataSetChanged();
    }

    /**
     * Expects "yyyy-MM-dd HH:mm:ss". A time from today becomes "HH:mm" (chars 11–16), one from
     * this year becomes "MM-dd", and older ones become "yyyy-MM-dd". A string too short for the
     * substring throws; the exception is caught and the input is returned unchanged.
     */
    private String convertDate(String date){
        if(TextUtils.isEmpty(date)){
            return date;
        }
            try {
                if (date.startsWith(today)) {
                    date = date.substring(11, 16);
                }else if(date.startsWith(thisYear)){
                    date = date.substring(5, 10);
                }else {
                    date = date.substring(0,10);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        return date;
    }
}
