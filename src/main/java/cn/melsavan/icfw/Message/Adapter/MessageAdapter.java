/*
 * Binds a list of MessageData to list rows, using an activity layout for messages of type "20" and
 * a normal layout for every other message. getView inflates a row or reuses a recycled one, caches
 * its child views in a ViewHolder kept as the view's tag, and then calls ViewHolder.setData to
 * fill it. setData derives a relative time label from each message's "yyyy-MM-dd HH:mm:ss" send
 * time. It also compares that time with the previous item, so the label's visibility depends on
 * the list's order. Image URLs are the user service's download URL plus a file name, and the
 * avatar uses whatever carLogo was set before the rows bind.
 */
package cn.melsavan.icfw.Message.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.domain.response.MessageData;

import com.bumptech.glide.request.RequestOptions;
import com.melsavan.commonsdk.utils.LMImageLoader;
import com.melsavan.frame.utils.ArmsUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MessageAdapter extends BaseAdapter {
    public static final int VALUE_NORMAL = 0;
    public static final int VALUE_ACTIVITY = 1;
    /**
     * Holds the reference handed to the constructor or setData rather than a copy, so outside
     * changes to that list show up in getCount and getItem.
     */
    List<MessageData> messageList = new ArrayList<>();
    Context mContext;
    String category;
    int normalItemResource = R.layout.messages_list_item_normal;
    int activityItemResource = R.layout.messages_list_item_activity;
    /**
     * File name appended to the download URL for the avatar of category "0" messages; it stays
     * null until setCarLogo is called.
     */
    String carLogo;

    public MessageAdapter(Context context, List<MessageData> messages, String category) {
        mContext = context;
        messageList = messages;
        this.category = category;
    }

    /**
     * Only swaps the backing list; the caller must still notify the list view for rows to redraw
     * with the new data.
     */
    public void setData(List<MessageData> messages) {
        messageList = messages;
    }

    @Override
    public int getCount() {
        return messageList.size();
    }

    public void setCarLogo(String carLogo) {
        this.carLogo = carLogo;
    }

    @Override
    public int getViewTypeCount() {
        // Must match the two type constants, so the list view keeps separate recycle pools and a
        // reused convertView always has the layout for its row's type.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // A null type is checked first so such messages fall back to the normal layout instead of
        // throwing.
        if (getItem(position).getType() != null && getItem(position).getType().equals("20"))
            return VALUE_ACTIVITY;
        else
            return VALUE_NORMAL;
    }


    @Override
    public MessageData getItem(int i) {
        return messageList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        int type = getItemViewType(position);
        // A new row gets only the views its layout defines: activity rows leave v_line and ll_jump
        // null and normal rows leave activitytime and image null, which is why setData branches on
        // the view type again.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            if (type == VALUE_ACTIVITY) {
                // Inflating with a null parent means layout parameters from the item's root
                // element are not applied against the list.
                convertView = LayoutInflater.from(mContext).inflate(activityItemResource, null);
                viewHolder.time = convertView.findViewById(R.id.time);
                viewHolder.title = convertView.findViewById(R.id.title);
                viewHolder.content = convertView.findViewById(R.id.content);
                viewHolder.activitytime = convertView.findViewById(R.id.activitytime);
                viewHolder.image = convertView.findViewById(R.id.image);
                viewHolder.avatar = convertView.findViewById(R.id.avatar);
                convertView.setTag(viewHolder);
            } else {
                convertView = LayoutInflater.from(mContext).inflate(normalItemResource, null);
                viewHolder.time = convertView.findViewById(R.id.time);
                viewHolder.title = convertView.findViewById(R.id.title);
                viewHolder.content = convertView.findViewById(R.id.content);
                viewHolder.avatar = convertView.findViewById(R.id.avatar);
                viewHolder.v_line=convertView.findViewById(R.id.v_line);
                viewHolder.ll_jump=convertView.findViewById(R.id.ll_jump);
                convertView.setTag(viewHolder);
            }
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.setData(position);

        return convertView;
    }

    class ViewHolder {
        TextView time;
        TextView title;
        TextView content;
        ImageView avatar;
        TextView activitytime;
        RelativeLayout ll_jump;
        LinearLayout ll_noData;
        ImageView image;

        View v_line;
        public void initView(View view) {
            time = view.findViewById(R.id.time);
            title = view.findViewById(R.id.title);
            content = view.findViewById(R.id.content);
            activitytime = view.findViewById(R.id.activitytime);
            v_line=view.findViewById(R.id.v_line);
            ll_jump=view.findViewById(R.id.ll_jump);
            image=view.findViewById(R.id.image);
        }


        /**
         * Builds a new SimpleDateFormat on each call with the default locale and time zone;
         * parsing throws ParseException when the start of the string does not fit the pattern.
         */
        public Date stringToDate(String dateStr, String formatStr) throws ParseException {
            DateFormat sdf = new SimpleDateFormat(formatStr);

            return sdf.parse(dateStr);
        }

        public long stringToLong(String strTime, String formatStr) throws ParseException {
            // For example, two send times one minute apart convert to millisecond values that
            // differ by 60000.
            Date date = stringToDate(strTime, formatStr); // String类型转成date类型
            if (date == null) {
                return 0;
            } else {
                long currentTime = date.getTime(); // date类型转成long类型
                return currentTime;
            }
        }
        public void setData(int position) {
            // The avatar is loaded only for messages whose own category is "0", using the
            // adapter-wide carLogo, so every such row shows the same image.
            if (getItem(position).getCategory().equals("0")) {
                RequestOptions options = new RequestOptions()
                        .placeholder(R.drawable.default_user)//加载前占位
                        .placeholder(R.drawable.default_user)//加载时占位
                        .error(R.drawable.default_user);//加载失败图片
                LMImageLoader.loadImage(mContext, ArmsUtils.obtainAppComponentFromContext(mContext).userService().getDownloadUrl() + carLogo, options, avatar);
            }

            // Splitting on whitespace yields the day part at index 0 and the clock part at index
            // 1, which the later comparisons use as strings.
            String[] sendtime = getItem(position).getSendTime().split("\\s+");
            Date date = new Date(System.currentTimeMillis());
            // Today's and yesterday's dates are formatted with the same pattern as the day part,
            // so plain string equality decides the day.
            String todayStr = new SimpleDateFormat("yyyy-MM-dd").format(date);
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.DATE, -1);
            String yestodayStr = new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime());
            // Gap to the previous message, left at 0 for the first row or when either time fails
            // to parse.
            long sendTime = 0;
            if (position > 0) {
                MessageData lastData = getItem(position - 1);

                try {
                    sendTime = stringToLong(getItem(position).getSendTime(), "yyyy-MM-dd HH:mm:ss") - stringToLong(lastData.getSendTime(), "yyyy-MM-dd HH:mm:ss");
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // The absolute value lets the list be sorted either ascending or descending.
                if (sendTime < 0) {
                    sendTime = -sendTime;
                }
            }
            long currentSpaceTime = 0;
            try {
                // Distance from now; if parsing fails it stays 0, which a message sent today would
                // then show as just now.
                currentSpaceTime = System.currentTimeMillis() - stringToLong(getItem(position).getSendTime(), "yyyy-MM-dd HH:mm:ss");
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (currentSpaceTime < 0) {
                currentSpaceTime = -currentSpaceTime;
            }
            // The first row always shows its time. A later row hides it when it is from today and
            // within 60 seconds of the previous row, or, for other days, when it shares the
            // previous row's day.
            if (position == 0) {
                time.setVisibility(View.VISIBLE);
            } else {
                if (todayStr.equals(sendtime[0])) {
                    if (sendTime < 60 * 1000) {
                        time.setVisibility(View.GONE);
                    } else {
                        time.setVisibility(View.VISIBLE);
                    }
                } else {
                    String[] lastDataTime = getItem(position - 1).getSendTime().split("\\s+");
                    if (sendtime[0].equals(lastDataTime[0])) {
                        time.setVisibility(View.GONE);
                    } else {
                        time.setVisibility(View.VISIBLE);
                    }
                }
            }
            String mTime = "";
            // Labels for today: under 60000 ms gives "刚刚", under an hour gives whole minutes, e.g.
            // 150000 ms / 60000 = 2 gives "2分钟前", and otherwise the clock part is shown. Yesterday
            // gives "昨天", and older days show the day part.
            if (todayStr.equals(sendtime[0])) {
                if (currentSpaceTime < 60 * 1000) {
                    mTime = "刚刚";
                } else if (currentSpaceTime < 60 * 60 * 1000) {
                    mTime = currentSpaceTime / (60 * 1000) + "分钟前";
                } else {
                    mTime = sendtime[1];
                }
            } else if (yestodayStr.equals(sendtime[0])) {
                mTime = "昨天";
            } else {
                mTime = sendtime[0];
            }
            time.setText(mTime);
            if (getItemViewType(position) == VALUE_ACTIVITY) {
                // Empty or null text falls back to fixed placeholder strings so a recycled row
                // never keeps the previous item's text.
                title.setText(!TextUtils.isEmpty(getItem(position).getTitle()) ?
                        getItem(position).getTitle() : "活动标题");
                content
                        .setText(!TextUtils.isEmpty(getItem(position).getContent()) ?
                                getItem(position).getContent() : "活动内容");
                // The period is shown as "begin 至 end" only when the activity and both dates are
                // present; otherwise the placeholder "起止时间" is shown.
                if (getItem(position).getActivity() == null || TextUtils.isEmpty(getItem(position).getActivity().getBeginDate()) ||
                        TextUtils.isEmpty(getItem(position).getActivity().getEndDate())) {
                    activitytime.setText("起止时间");
                } else {
                    String mActivitytime = getItem(position).getActivity().getBeginDate() + " 至 "
                            + getItem(position).getActivity().getEndDate();
                    activitytime.setText(mActivitytime);
                }
                // The image name is appended to the download URL as it is, with no null check.
                String url = ArmsUtils.obtainAppComponentFromContext(mContext).userService().getDownloadUrl() + getItem(position).getImage();
                LMImageLoader.loadImage(mContext, url, image);
            } else {
                // Decides whether the jump row and its divider line show. Types not listed here,
                // and type "88" without "succeed", hide both views.
                v_line.setVisibility(View.GONE);
                ll_jump.setVisibility(View.GONE);
                // Mapping a null type to "" lets the switch run without a null check and sends
                // such messages to the hidden default.
                switch (getItem(position).getType() == null ? "" : getItem(position).getType()) {
                    case "13":
                    case "17":
                    case "18":
                    case "23":
                    case "24":
                    case "31":
                    case "32":
                    case "33":
                    case "34":
                    case "43":
                    case "1":
                    case "5":
                    case "7":
                    case "8":
                    case "11":
                    case "15":
                    case "27":
                    case "28":
                    case "30":
                    case "44":
                    case "45":
                    case "47":
                    case "50":
                    case "51":
                    case "52":
                    case "53":
                    case "54":
                    case "55":
                    case "56":
                    case "57":
                    case "58":
                    case "59":
                    case "60":
                    case "61":
                    case "62":
                    case "86":
                        v_line.setVisibility(View.GONE);
                        ll_jump.setVisibility(View.GONE);
                        break;
                    case "0":
                    case "4":
                    case "6":
                    case "9":
                    case "12":
                    case "16":
                    case "19":
                    case "21":
                    case "22":
                    case "29":
                    case "35":
                    case "36":
                    case "37":
                    case "38":
                    case "39":
                    case "40":
                    case "41":
                    case "42":
                    case "46":
                    case "48":
                    case "63":
                    case "82":
                    case "87":
                        v_line.setVisibility(View.VISIBLE);
                        ll_jump.setVisibility(View.VISIBLE);
                        break;
                    case "14":
                    case "64":
                        // Types "14" and "64" show the jump row unless value2 is exactly "cancel";
                        // a null value2 shows it.
                        if (getItem(position).getValue2() != null && getItem(position).getValue2().equals("cancel")) {
                            v_line.setVisibility(View.GONE);
                            ll_jump.setVisibility(View.GONE);
                        } else {
                            v_line.setVisibility(View.VISIBLE);
                            ll_jump.setVisibility(View.VISIBLE);
                        }
                        break;
                    case "88":
                        // Comparing from the literal side handles a null value, which leaves both
                        // views hidden.
                        if ("succeed".equals(getItem(position).getValue())) {
                            v_line.setVisibility(View.VISIBLE);
                            ll_jump.setVisibility(View.VISIBLE);
                        }
                        break;
                    case "25":
                    case "26":
                        // Types "25" and "26" show the jump row unless value is "success", so a
                        // null value shows it.
                        if (getItem(position).getValue() != null && getItem(position).getValue().equals("success")) {
                            v_line.setVisibility(View.GONE);
                            ll_jump.setVisibility(View.GONE);
                        } else {
                            v_line.setVisibility(View.VISIBLE);
                            ll_jump.setVisibility(View.VISIBLE);
                        }
                }
                // Normal rows set title and content as given, with no placeholder fallback.
                title.setText(getItem(position).getTitle());
                content.setText(getItem(position).getContent());

            }

        }

    }
}
