/*
 * Binds a list of SpaceData posts into timeline rows for a ListView, grouping consecutive posts
 * under one date header. getView parses each post's publish date, caches the formatted day in mMap
 * by position, and shows the header only when that day differs from the day cached for the row
 * above, so headers rely on the row above having been bound first. Each row then shows either a
 * text or share card, or a grid of up to four images whose URLs are built from the user service's
 * download URL. It also shows an optional location, and a footer on the last row only. setData
 * replaces the list and empties the date cache.
 */
package cn.melsavan.icfw.space.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.domain.SpaceShareData;
import cn.melsavan.icfw.domain.space.SpaceData;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.melsavan.commonsdk.utils.LMImageLoader;
import com.melsavan.frame.utils.ArmsUtils;
import com.melsavan.frame.utils.ContextHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import utils.LogUtils;

/**
 * Rows are recycled through convertView, so getView sets visibility and contents explicitly on
 * each branch instead of relying on layout defaults; a view left untouched keeps whatever state
 * the post it last showed gave it.
 */
public class FriendCircleHistoryAdapter extends BaseAdapter {

    private List<SpaceData> mList;
    private Context mContext;
    /**
     * Display format for the day shown in headers. The year is always four digits followed by 年,
     * which is what the substring(0, 4) and substring(5) calls in getView depend on.
     */
    private SimpleDateFormat format1 = null;
    /**
     * Parses the publish date string. Input in any other shape throws ParseException, which
     * getView catches, leaving the header text at its default.
     */
    private SimpleDateFormat format2 = null;
    /**
     * Position, as a decimal string, mapped to the formatted day of that row. Only rows bound and
     * parsed since the last setData have entries; a later row reads its predecessor's entry to
     * decide whether to show a header.
     */
    private Map<String, String> mMap;
    /**
     * The initial value is overwritten in the constructor, so this holds the day the adapter was
     * created and is not refreshed while it lives.
     */
    private String today = "2016";

    /**
     * Both formatters use the device's default locale and time zone, so the "today" check and the
     * day shown follow the device clock.
     */
    public FriendCircleHistoryAdapter(Context mContext, List<SpaceData> mList) {
        this.mContext = mContext;
        this.mList = mList;
        format1 = new SimpleDateFormat("yyyy年M月d日");
        format2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date now = new Date();
        today = format1.format(now);
        mMap = new HashMap<>();
    }

    /**
     * Swaps the list and forgets the cached dates. Call notifyDataSetChanged afterwards to redraw.
     */
    public void setData(List<SpaceData> mList) {
        this.mList = mList;
        // Entries are keyed by position, so they describe the old list; keeping them would let a
        // new row compare against a stale neighbour's day.
        mMap.clear();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView never asks getView for a row, and getView
        // can index mList without a null check.
        if (mList != null) {
            LogUtils.d("mList ", mList.size() + "");
            return mList.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null only for a null list; an out-of-range position on a non-null list still
        // throws from List.get.
        if (mList != null) {
        return mList.get(position);
    }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids do not follow a post when setData reorders the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LogUtils.e("cmJUN", "position=" + position);
        Holder holder;
        SpaceData data = mList.get(position);
        LogUtils.e("cmJUN", "date  =" + data.getPublishDate());
        if (convertView == null) {
            // Inflated with a null parent, so layout params from the item root are not applied
            // against the ListView.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.friend_circle_history_item, null);
            holder = new Holder();
            holder.content = (TextView) convertView.findViewById(R.id.content);
            holder.line_top = convertView.findViewById(R.id.line_top);
            holder.line_bottom = convertView.findViewById(R.id.line_bottom);
            holder.dividerLine = convertView.findViewById(R.id.dividerLine);
            holder.line_head = convertView.findViewById(R.id.line_head);
            holder.imageCount = (TextView) convertView.findViewById(R.id.imageCount);
            holder.date = (TextView) convertView.findViewById(R.id.date);
            holder.pointImageView = (ImageView) convertView.findViewById(R.id.pointImageView);
            holder.imageLayout = (LinearLayout) convertView.findViewById(R.id.imageLayout);
            holder.leftLayout = (LinearLayout) convertView.findViewById(R.id.left_layout);
            holder.rightLayout = (LinearLayout) convertView.findViewById(R.id.right_layout);
            holder.contentLayout = (RelativeLayout) convertView.findViewById(R.id.contentLayout);
            holder.image1 = (ImageView) convertView.findViewById(R.id.image1);
            holder.image2 = (ImageView) convertView.findViewById(R.id.image2);
            holder.image3 = (ImageView) convertView.findViewById(R.id.image3);
            holder.image4 = (ImageView) convertView.findViewById(R.id.image4);
            holder.address = (TextView) convertView.findViewById(R.id.address);
            holder.bottomLayout = (LinearLayout) convertView.findViewById(R.id.bottomLayout);
            holder.shareLayout = (LinearLayout) convertView.findViewById(R.id.shareLayout);
            holder.shareImage = (ImageView) convertView.findViewById(R.id.shareImage);
            holder.shareText = (TextView) convertView.findViewById(R.id.shareText);
            holder.shareTitle = (TextView) convertView.findViewById(R.id.shareTitle);
            // The holder is stored as the tag so a recycled row skips every findViewById call.
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // Kept when parsing fails. This text does not start with the current year, so the header
        // shows it unchanged, and no cache entry is written for this position.
        String dateT = "日期";
        try {
            dateT = format1.format(format2.parse(data.getPublishDate()));
            mMap.put(position + "", dateT);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The first row always opens a group. line_top is INVISIBLE rather than GONE so it still
        // takes its space with nothing drawn above the first dot.
        if (position == 0) {
            holder.date.setVisibility(View.VISIBLE);
            holder.pointImageView.setVisibility(View.VISIBLE);
            holder.dividerLine.setVisibility(View.GONE);
            holder.line_head.setVisibility(View.GONE);
            holder.line_top.setVisibility(View.INVISIBLE);

            // Same year as today: the current day shows the today string, any other day drops its
            // first five characters, turning yyyy年M月d日 into M月d日. Days from other years keep the
            // full text.
            if (dateT.startsWith(today.substring(0, 4))) {
                if (dateT.equals(today)) {
                    holder.date.setText(mContext.getString(R.string.today));
                } else {
                    holder.date.setText(dateT.substring(5));
                }
            } else {
                holder.date.setText(dateT);
            }
        } else {
            // Compared with the date cached for position - 1. If that row was never bound or
            // failed to parse since the last setData, the lookup gives null, and the header is shown.
            if (!dateT.equals(mMap.get((position - 1) + ""))) {
                holder.date.setVisibility(View.VISIBLE);
                holder.pointImageView.setVisibility(View.VISIBLE);
                holder.dividerLine.setVisibility(View.VISIBLE);
                holder.line_head.setVisibility(View.VISIBLE);
                holder.line_top.setVisibility(View.VISIBLE);
                if (dateT.startsWith(today.substring(0, 4))) {
                    if (dateT.equals(today)) {
                        holder.date.setText(mContext.getString(R.string.today));
                    } else {
                        holder.date.setText(dateT.substring(5));

                    }

                } else {
                    holder.date.setText(dateT);
                }
            } else {
                // Same day as the row above: the header, dot and connector views are all hidden so
                // this row reads as part of the group above.
                holder.date.setVisibility(View.GONE);
                holder.pointImageView.setVisibility(View.GONE);
                holder.dividerLine.setVisibility(View.GONE);
                holder.line_head.setVisibility(View.GONE);
                holder.line_top.setVisibility(View.GONE);
            }
        }
        //图片布局
        if (data.getContent() == null||data.getContent().trim().isEmpty()) {
            holder.content.setVisibility(View.GONE);
        } else {
            holder.content.setVisibility(View.VISIBLE);
            holder.content.setText(data.getContent());
        }
        // getImages is used without a null check, so posts must carry a list, possibly empty.
        int count = data.getImages().size();
        // A missing or empty space type is treated as "0", the only type that can show the image
        // grid.
        String typeText = "0";
        if (data.getSpaceType()!=null&&!data.getSpaceType().equals("")) {
            typeText = data.getSpaceType();
        }
        // For example, a type "1" post with three images still takes this branch, so its images
        // are not shown.
        if (count == 0||!typeText.equals("0")) {
            holder.imageLayout.setVisibility(View.GONE);
            holder.imageCount.setVisibility(View.GONE);
            holder.content.setBackgroundColor(mContext.getResources().getColor(R.color.friendCircelShareColor));
            // The content area wraps its text here, undoing the fixed height the image branch may
            // have set on this recycled row.
            ViewGroup.LayoutParams layoutParams = holder.contentLayout.getLayoutParams();
            layoutParams.height= ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.width= ViewGroup.LayoutParams.MATCH_PARENT;
            holder.contentLayout.setLayoutParams(layoutParams);

            if (typeText.equals("1")) {

                // A share card is shown only when the share has a non-empty title; otherwise the
                // row falls back to plain white content.
                if (data.getShare() != null && data.getShare().getTitle() != null && !data.getShare().getTitle().equals("")) {
                    holder.contentLayout.setBackgroundResource(R.color.background_3);
                    SpaceShareData spaceShareData = data.getShare();
                    holder.shareLayout.setVisibility(View.VISIBLE);
                    holder.shareLayout.setTag(spaceShareData);
                    holder.shareTitle.setText(spaceShareData.getTitle() == null ? "" : spaceShareData.getTitle());
                    holder.shareText.setText(spaceShareData.getContent() == null ? "" : spaceShareData.getContent());
                    // A null image URL skips the loader and shows the default picture directly.
                    if (spaceShareData.getImage() != null) {
                        RequestOptions options = new RequestOptions()
                                .error(R.drawable.share_default)
                                .placeholder(R.drawable.share_default).fallback(R.drawable.share_default);
                        LMImageLoader.loadImage(mContext, spaceShareData.getImage(), options, holder.shareImage);
                        LogUtils.e("CMjun", "##=" + spaceShareData.getImage());
                    } else {
                        // Cancels any load still pending on this recycled ImageView, so an earlier
                        // post's image cannot land over the default afterwards.
                        Glide.with(mContext).clear(holder.shareImage);
                        holder.shareImage.setImageResource(R.drawable.share_default);
                    }
                } else {
                    holder.contentLayout.setBackgroundResource(R.color.white);
                    holder.shareLayout.setVisibility(View.GONE);
                }
            } else {
                // Any type other than "0" and "1" shows only the text with no share card.
                holder.contentLayout.setBackgroundResource(R.color.white);
                holder.shareLayout.setVisibility(View.GONE);
            }
        } else {
            // Image posts: type "0" with at least one image.
            holder.contentLayout.setBackgroundResource(R.color.white);
            holder.shareLayout.setVisibility(View.GONE);
            holder.content.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            ViewGroup.LayoutParams layoutParams = holder.contentLayout.getLayoutParams();
            // The content area gets a fixed height from resources so the image grid has a stable
            // size.
            layoutParams.height=mContext.getResources().getDimensionPixelSize(R.dimen.friendCircleHistoryContentLayoutSize);
            layoutParams.width= ViewGroup.LayoutParams.MATCH_PARENT;
            holder.contentLayout.setLayoutParams(layoutParams);
            List<String> data2 = data.getImages();
            holder.imageCount.setVisibility(View.VISIBLE);
            // The label always shows the full count, even when only four images fit in the grid.
            holder.imageCount.setText("共" + count + "张");
            holder.imageLayout.setVisibility(View.VISIBLE);
            RequestOptions options = new RequestOptions()
                    .error(R.drawable.default_user)
                    .placeholder(R.drawable.default_user).fallback(R.drawable.default_user);
            // Each case shows as many slots as there are images and loads each URL as the download
            // base URL followed by the stored image path.
            switch (count) {
                case 1:
                    holder.leftLayout.setVisibility(View.VISIBLE);
                    holder.rightLayout.setVisibility(View.GONE);
                    holder.image1.setVisibility(View.VISIBLE);
                    holder.image3.setVisibility(View.GONE);

                    LMImageLoader.loadImage(mContext, ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getDownloadUrl() + data2.get(0), options, holder.image1);
                    break;
                case 2:
                    holder.leftLayout.setVisibility(View.VISIBLE);
                    holder.rightLayout.setVisibility(View.VISIBLE);
                    holder.image1.setVisibility(View.VISIBLE);
                    holder.image2.setVisibility(View.VISIBLE);
                    holder.image3.setVisibility(View.GONE);
                    holder.image4.setVisibility(View.GONE);

                    LMImageLoader.loadImage(mContext, ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getDownloadUrl() + data2.get(0), options, holder.image1);
                    LMImageLoader.loadImage(mContext, ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getDownloadUrl() + data2.get(1), options, holder.image2);
                    break;
                case 3:
                    holder.leftLayout.setVisibility(View.VISIBLE);
                    holder.rightLayout.setVisibility(View.VISIBLE);
                    holder.image1.setVisibility(View.VISIBLE);
                    holder.image2.setVisibility(View.VISIBLE);
                    holder.image3.setVisibility(View.VISIBLE);
                    holder.image4.setVisibility(View.GONE);

                    LMImageLoader.loadImage(mContext, ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getDownloadUrl() + data2.get(0), options, holder.image1);
                    LMImageLoader.loadImage(mContext, ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getDownloadUrl() + data2.get(1), options, holder.image2);
                    LMImageLoader.loadImage(mContext, ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getDownloadUrl() + data2.get(2), options, holder.image3);
                    break;
                case 4:
                    holder.leftLayout.setVisibility(View.VISIBLE);
                    holder.rightLayout.setVisibility(View.VISIBLE);
                    holder.image1.setVisibility(View.VISIBLE);
                    holder.image2.setVisibility(View.VISIBLE);
                    holder.image3.setVisibility(View.VISIBLE);
                    holder.image4.setVisibility(View.VISIBLE);
                    LMImageLoader.loadImage(mContext, ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getDownloadUrl() + data2.get(0), options, holder.image1);
                    LMImageLoader.loadImage(mContext, ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getDownloadUrl() + data2.get(1), options, holder.image2);
                    LMImageLoader.loadImage(mContext, ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getDownloadUrl() + data2.get(2), options, holder.image3);
                    LMImageLoader.loadImage(mContext, ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getDownloadUrl() + data2.get(3), options, holder.image4);
                    break;
                // Counts above four reach no case and are handled by the check below; a count of
                // zero never gets here, because the branch above takes it.
                default:
                    break;
            }
            // For example, seven images show the first four slots and the label 共7张; the other
            // three paths are not loaded.
            if (count > 4) {
                holder.leftLayout.setVisibility(View.VISIBLE);
                holder.rightLayout.setVisibility(View.VISIBLE);
                holder.image1.setVisibility(View.VISIBLE);
                holder.image2.setVisibility(View.VISIBLE);
                holder.image3.setVisibility(View.VISIBLE);
                holder.image4.setVisibility(View.VISIBLE);
                LMImageLoader.loadImage(mContext, ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getDownloadUrl() + data2.get(0), options, holder.image1);
                LMImageLoader.loadImage(mContext, ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getDownloadUrl() + data2.get(1), options, holder.image2);
                LMImageLoader.loadImage(mContext, ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getDownloadUrl() + data2.get(2), options, holder.image3);
                LMImageLoader.loadImage(mContext, ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getDownloadUrl() + data2.get(3), options, holder.image4);
            }
        }

        //底部分割线
        if (mList.size() - 1 == position) {
            holder.bottomLayout.setVisibility(View.VISIBLE);
        } else {
            holder.bottomLayout.setVisibility(View.GONE);
        }

        //定位
        String address = data.getPosition();
        // A null or empty position hides the location line; any other text, even blank, is shown
        // as is.
        if (address!=null&&!address.isEmpty()) {
            holder.address.setVisibility(View.VISIBLE);
            holder.address.setText(address);
        }else{
            holder.address.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Caches the row's child views; fields are filled once when the row is inflated and reused on
     * every later bind.
     */
    static class Holder {
        TextView content, imageCount, date,address;
        ImageView image1, image2, image3, image4, pointImageView,shareImage;
        View line_top, line_bottom, dividerLine, line_head;
        LinearLayout imageLayout, leftLayout, rightLayout,bottomLayout,shareLayout;
        RelativeLayout contentLayout;
        TextView shareText,shareTitle;
    }
}
