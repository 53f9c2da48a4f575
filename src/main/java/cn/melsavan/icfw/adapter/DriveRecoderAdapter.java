/*
 * Shows driving records as a list of photo and video rows grouped under date headings. getView
 * passes each row its record plus the day of the record above it, and a row shows its own day
 * heading only when the two days differ, so consecutive records from one day sit under a single
 * heading. Records of type "0" are photos, and tapping one opens a gallery of all rows' images at
 * that photo. Other types show a play button and open the full screen player. Delete taps go to
 * the listener set through setOnDeleteClickListener.
 */
package cn.melsavan.icfw.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.activity.CarDrivingRecordFullScreenActivity;
import cn.melsavan.icfw.activity.GalleryActivity;
import cn.melsavan.icfw.domain.response.DrivingRecordData;

import com.bumptech.glide.request.RequestOptions;
import com.melsavan.commonsdk.utils.LMImageLoader;
import com.mikepenz.iconics.view.IconicsImageView;

import java.util.ArrayList;
import java.util.List;

import utils.LogUtils;

/**
* 行车记录视频/图片列表适配
 */
public class DriveRecoderAdapter extends BaseAdapter {
    Context mContext;
    List<DrivingRecordData> listData;
    /**
     * Receives the record of the row whose delete icon is tapped, and must be set before any
     * delete tap.
     */
    OnDeleteClickListener listener;

    public DriveRecoderAdapter(Context context, List<DrivingRecordData> listData){
        this.mContext = context;
        this.listData = listData;
    }

    @Override
    public int getCount() {
        return listData == null ? 0 : listData.size();
    }

    @Override
    public DrivingRecordData getItem(int i) {
        return listData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DrivingRecordData mdata = getItem(position);
        if (convertView == null) {
            convertView = new ViewHolder(mContext, R.layout.drive_record_list_item, mdata);
        }

        ViewHolder menuItem = (ViewHolder) convertView;
        if (mdata != null){
            // The first row has no row above it, so an empty comparison day makes its heading
            // show.
            if (position == 0){
                menuItem.setData(mdata, "");
            }else {
                if (getItem(position - 1) != null){
                    // The first ten characters of the previous record's begin time form the day
                    // key that setData compares against, so that begin time needs at least ten
                    // characters.
                    String date = getItem(position - 1).getBeginTime().substring(0,10);
                    menuItem.setData(mdata, date);
                }
            }
        }

        return convertView;
    }

    public void setOnDeleteClickListener(OnDeleteClickListener mListener){
        this.listener = mListener;
    }

    /**
     * Row view inflated from the drive record layout. It holds whatever record is currently bound,
     * so its click handlers act on the record the row shows now, not the one it was created with.
     */
    class ViewHolder extends LinearLayout {
        DrivingRecordData mRecordData;
        ImageView vedioImageView;
        TextView address_starTextView;
        TextView duration,titleDate;
        IconicsImageView delete;
        ImageView vedio_play_btn;

        public ViewHolder(Context context, int res, DrivingRecordData mData) {
            super(context);
            LayoutInflater inflater = LayoutInflater.from(context);
            inflater.inflate(res, this);

            vedioImageView = (ImageView) findViewById(R.id.vedio_image);
            address_starTextView = (TextView) findViewById(R.id.address_start);
            duration = findViewById(R.id.duration);
            titleDate = findViewById(R.id.titleDate);
            delete = (IconicsImageView)findViewById(R.id.delete);
            // mRecordData is read at tap time, so a reused row deletes the record it currently
            // displays.
            delete.setOnClickListener(view -> listener.onDelete(mRecordData));

            vedio_play_btn = (ImageView) findViewById(R.id.vedio_play_btn);
            vedio_play_btn.setOnClickListener(view -> {
                // The play button opens the player only for type "1", and setData hides it for
                // photos.
                if (mRecordData.getType().equals("1")){
                    Intent intent = new Intent(mContext, CarDrivingRecordFullScreenActivity.class);
                    intent.putExtra("DrivingRecordData", mRecordData);
                    mContext.startActivity(intent);
                }
            });

            vedioImageView.setOnClickListener(view -> {
                if (mRecordData.getType() != null) {
                    if (mRecordData.getType().equals("0")) {
                        Intent intent = new Intent();
                        ArrayList<String> lists = new ArrayList<>();
                        int index = 0;
                        // Builds the gallery list from every record in list order, using a photo's
                        // picture or another record's cover, so the gallery pages through all
                        // rows.
                        for (DrivingRecordData data:listData){
                            if (data.getType().equals("0")){
                                if (data.getId().equals(mRecordData.getId())){
                                    // The index is read before the add, so it equals the tapped
                                    // photo's slot. For example, records video, photo A, photo B
                                    // with B tapped give the list [cover, A, B] and index 2.
                                    index = lists.size();
                                }
                                lists.add(data.getPicture());
                            }
                            else {
                                lists.add(data.getCover());
                            }
                        }

                        intent.putExtra("position", index);
                        intent.putStringArrayListExtra("images", lists);
                        LogUtils.e("Dev-Adapter","#position="+index+"#lists="+lists.size());
                        intent.setClass(mContext, GalleryActivity.class);
                        mContext.startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, CarDrivingRecordFullScreenActivity.class);
                        intent.putExtra("DrivingRecordData", mRecordData);
                        mContext.startActivity(intent);
                    }
                }
            });
        }

        public void setData(DrivingRecordData mData, String date){
            if(mData != null) {
                mRecordData = mData;
                if (mData.getBeginTime() != null){
                    // The heading is hidden when this day matches the previous row's day, and
                    // otherwise shown with this day's text.
                    String currentDate = mData.getBeginTime().substring(0,10);
                    if (currentDate.equals(date)){
                        titleDate.setVisibility(GONE);
                    }else {
                        titleDate.setVisibility(VISIBLE);
                        titleDate.setText(currentDate);
                    }
                }

                // A missing or empty start address shows "--".
                if (!TextUtils.isEmpty(mData.getBeginAddress())){
                    address_starTextView.setText(mData.getBeginAddress());
                }else {
                    address_starTextView.setText("--");
                }

                StringBuffer sb = new StringBuffer();
                if (mData.getBeginTime() != null){
                    String date1 = mData.getBeginTime();
                    // Characters 11 through 18 of the begin time are shown as the time of day, and
                    // a begin time shorter than 19 characters leaves the text empty.
                    if (!date1.isEmpty() && date1.length()>=19){
                        sb.append(date1.substring(11, 19));
                    }
                }

                duration.setText(sb.toString());
                if (mData.getType() != null) {
                    // The default car logo covers loading, failure and an empty URL alike.
                    RequestOptions optionsBig = new RequestOptions()
                            .error(R.drawable.default_car_logo)          //加载失败显示的图片
                            .placeholder(R.drawable.default_car_logo) //加载成功前显示的图片
                            .fallback(R.drawable.default_car_logo);//url为空的时候,显示的图片
                    // Photos load their picture and hide the play button, and every other type
                    // loads its cover and shows the button.
                    if (mData.getType().equals("0")) {
                        vedio_play_btn.setVisibility(GONE);
                        LMImageLoader.loadImage(mContext, mData.getPicture(),
                                optionsBig, vedioImageView);
                    } else {
                        vedio_play_btn.setVisibility(VISIBLE);
                        LMImageLoader.loadImage(mContext, mData.getCover(),
                                optionsBig, vedioImageView);
                    }
                }
            }
        }
    }

    public interface OnDeleteClickListener{
        void onDelete(DrivingRecordData data);
    }
}
