/*
 * Shows up to MAX_COUNT recent post thumbnails. Each URL is built by joining the user service's
 * download base URL with a stored relative path, then handed to the shared image loader with one
 * default drawable for every state other than success. The adapter holds the caller's list itself,
 * replacing null with an empty list, and setData refreshes attached views.
 */
package cn.melsavan.icfw.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.melsavan.icfw.R;

import com.bumptech.glide.request.RequestOptions;
import com.melsavan.commonsdk.utils.LMImageLoader;
import com.melsavan.frame.utils.ArmsUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人资料页 "个人动态" 一栏: 最近几条朋友圈的图片 (服务端给的相对路径) 缩略图.
 */
public class MineActiveAdapter extends BaseAdapter {
    // 一行最多显示的图片数
    private static final int MAX_COUNT = 4;
    private Context mContext;
    private List<String> mList;

    public MineActiveAdapter(Context context, List<String> list) {
        mContext = context;
        mList = list == null ? new ArrayList<String>() : list;
    }

    public void setData(List<String> list) {
        mList = list == null ? new ArrayList<String>() : list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Caps the shown count at MAX_COUNT, so a list of 7 paths shows 4; getItem still indexes
        // the full list.
        return Math.min(mList.size(), MAX_COUNT);
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates only when no recycled row is given; otherwise the recycled row's image view
            // is reloaded.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.social_mine_active_item, parent, false);
        }
        ImageView imageView = (ImageView) convertView.findViewById(R.id.mineActiveImage);
        RequestOptions options = new RequestOptions()
                .error(R.drawable.share_default)
                .placeholder(R.drawable.share_default)
                .fallback(R.drawable.share_default);
        // The full URL is the download base followed directly by the stored relative path, with no
        // separator added between them.
        String url = ArmsUtils.obtainAppComponentFromContext(mContext).userService().getDownloadUrl() + mList.get(position);
        LMImageLoader.loadImage(mContext, url, options, imageView);
        return convertView;
    }
}
