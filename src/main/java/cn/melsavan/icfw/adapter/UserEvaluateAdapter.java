/*
 * Lists user evaluations in rows built from the product_detail_list_item layout. Each
 * UserEvaluateInfo fills in the text views, loads the avatar through Universal Image Loader and,
 * when the entry has images, fills a nested grid through a fresh GridViewAdapter. refresh replaces
 * the backing list, which may be null, and redraws.
 */
package cn.melsavan.icfw.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.adapter.friendcircle.GridViewAdapter;
import cn.melsavan.icfw.constant.Common;
import cn.melsavan.icfw.domain.UserEvaluateInfo;
import cn.melsavan.icfw.ui.FriendCircleGridView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import java.util.List;

public class UserEvaluateAdapter extends BaseAdapter {
    List<UserEvaluateInfo> dataList;
    Context mContext;
    public UserEvaluateAdapter(Context context,List<UserEvaluateInfo> dataList){
        this.dataList = dataList;
        mContext = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be attached before any data arrives.
        // getView is then never asked for a row, and getItem is not guarded.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public UserEvaluateInfo getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if(convertView == null){
            convertView = new HolderView(mContext);
        }

        // Reads from the field directly, so getView uses whatever list the last refresh installed.
        UserEvaluateInfo data = dataList.get(position);
        ((HolderView)convertView).setData(data);

        // A new grid adapter is built on every bind. The grid is set to GONE when the image list
        // is null or empty, so a recycled row does not show the previous entry's pictures.
        if(data.getImagesList() != null && data.getImagesList().size() > 0){
            ((HolderView)convertView).grideView.setVisibility(View.VISIBLE);
            ((HolderView)convertView).grideView.setAdapter(new GridViewAdapter(data.getImagesList(),mContext));
        }else{
            ((HolderView)convertView).grideView.setVisibility(View.GONE);
        }

        return convertView;
    }
    /**
     * 刷新已显示的数据
     * @param receiveMessageList
     */
    public void refresh(List<UserEvaluateInfo> receiveMessageList){
        // Passing null here is allowed, because getCount then reports zero rows.
        this.dataList = receiveMessageList;
        notifyDataSetChanged();
    }

    /**
     * Row view that holds references to its inflated children, so binding does not search the
     * layout again.
     */
    class HolderView extends LinearLayout{

        public TextView userName;

        public TextView dateTextView;

        public ImageView userIconImageView;

        public TextView  contentTextView;

        public FriendCircleGridView grideView;

        public HolderView(Context context) {
            super(context);
            // Inflates into this LinearLayout, which makes the returned view the row itself.
            View view = LayoutInflater.from(context).inflate(R.layout.product_detail_list_item,
                        this);

            userName = view.findViewById(R.id.name_user);
            dateTextView = view.findViewById(R.id.time);
            userIconImageView = view.findViewById(R.id.icon);
            contentTextView = view.findViewById(R.id.content);
            grideView = view.findViewById(R.id.share_content_gridView);
        }

        public void setData(UserEvaluateInfo data){
            // Null fields are skipped rather than cleared, so a recycled row keeps the previous
            // user's text or avatar when the new entry lacks that field.
            if(data.getContent() != null ){
                contentTextView.setText(data.getContent());
            }

            if(data.getUserName() != null ){
                userName.setText(data.getUserName());
            }
            if(data.getDate() != null ){
                dateTextView.setText(data.getDate());
            }
            if(data.getUserIcon() != null){
                // The default_car_logo image is shown while loading, for an empty URI and on
                // failure. The image is cached in memory and on disk, and RGB_565 uses two bytes
                // per pixel instead of the four of ARGB_8888.
                DisplayImageOptions mDisplayImageOptions = new DisplayImageOptions.Builder()
                        .showImageOnLoading(R.drawable.default_car_logo)
                        .showImageForEmptyUri(R.drawable.default_car_logo)
                        .showImageOnFail(R.drawable.default_car_logo)
                        .cacheInMemory(true)
                        .cacheOnDisk(true)
                        .considerExifParams(true)
                        .bitmapConfig(Bitmap.Config.RGB_565)
                        .displayer(new SimpleBitmapDisplayer())
                        .build();
                // The avatar value is treated as a path relative to Common.DOWNLOAD_URL and joined
                // by plain string concatenation.
                ImageLoader.getInstance().displayImage(Common.DOWNLOAD_URL + data.getUserIcon(),
                        userIconImageView, mDisplayImageOptions);
            }
        }
    }
}
