/*
 * Binds fleet activity records to the rows of a RecyclerView list. Each row shows the title,
 * address, date range, fleet name and attendance count, plus a circular fleet avatar and a cover
 * image sized to a third of the screen width. The constructor captures today's date and year
 * strings once, and convertDate compares each publish time against them. Image paths are the
 * download base URL passed in plus each record's relative path.
 */
package icfw.melsavan.cn.communitylib.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import icfw.melsavan.cn.communitylib.Constant;
import icfw.melsavan.cn.communitylib.R;
import icfw.melsavan.cn.communitylib.entity.FleetActivityData;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import utils.LMImageLoader;

public class ActivityAdapter extends BaseQuickAdapter<FleetActivityData,BaseViewHolder> {
    /**
     * Base URL put in front of the fleet head path and the cover path in convert.
     */
    private String downUrl;

    /**
     * 获取屏幕宽度
     */
    private int screenWidthPX;
    /**
     * 获取当前日期
     */
    SimpleDateFormat simpleDateFormat;
    /**
     * These are prefixes of the time when the adapter was created. A list kept open past midnight
     * still treats the creation day as today.
     */
    String tody;
    String thisYear;
    /**
     * Circle-cropped options for the fleet avatar. The default user image covers loading, error
     * and a null URL.
     */
    RequestOptions options;
    /**
     * Same placeholders as options but with no crop, used for the cover image.
     */
    RequestOptions optionsBig;
    /**
     * 单图宽高
     */
    int mWidth;
    int mHeight;

    public ActivityAdapter(String downUrl, @Nullable List<FleetActivityData> data, int padding) {
        super(R.layout.recycler_item_activity, data);
        this.downUrl = downUrl;
        screenWidthPX= Constant.screenWidthPX;
        simpleDateFormat= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String s = simpleDateFormat.format(new Date());
        tody=s.substring(0,10);
        thisYear=s.substring(0,4);
        options = new RequestOptions()
                .error(R.drawable.default_user)
                .placeholder(R.drawable.default_user)
                .fallback(R.drawable.default_user)
                .circleCrop();
        optionsBig = new RequestOptions()
                .error(R.drawable.default_user)
                .placeholder(R.drawable.default_user)
                .fallback(R.drawable.default_user);
        // The cover width is a third of the space left after the padding and 2 more pixels. For
        // example, a width of 1080 and padding of 40 give (1080-40-2)/3 = 346, and a height of
        // 346*2/3 = 230, a 3:2 shape.
        mWidth =(screenWidthPX-padding-2)/3;
        mHeight = mWidth*2/3;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, FleetActivityData activityData) {
        ((TextView) baseViewHolder.getView(R.id.title)).setText(activityData.getTitle());
        ((TextView) baseViewHolder.getView(R.id.text_time)).setText(activityData.getAddress());
        ((TextView) baseViewHolder.getView(R.id.text_address)).setText(activityData.getBeginDate()+"--"+activityData.getEndDate());
        ((TextView) baseViewHolder.getView(R.id.groupName)).setText(activityData.getFleet().getName());
        convertDate(((TextView) baseViewHolder.getView(R.id.date)),activityData.getPublishDate());
        ((TextView) baseViewHolder.getView(R.id.text_collectionCount)).setText(activityData.getAttendNumber());
        //加载圆形头像
        String distPathGroup = this.downUrl + activityData.getFleet().getHead();
        LMImageLoader.loadImage(mContext, distPathGroup, options, (ImageView) baseViewHolder.getView(R.id.icon_group));
        // The size is set again on every bind so recycled views keep the fixed cover size. The
        // cast needs singleImg's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) baseViewHolder.getView(R.id.singleImg).getLayoutParams();
        layoutParams.width = mWidth;
        layoutParams.height = mHeight;
        baseViewHolder.getView(R.id.singleImg).setLayoutParams(layoutParams);
        //加载封面
        String distPath = this.downUrl + activityData.getCover();
        LMImageLoader.loadImage(mContext, distPath, optionsBig, (ImageView) baseViewHolder.getView(R.id.singleImg));


        // Visibility is set in both branches so a recycled row does not keep the badge from its
        // previous item.
        if(activityData.getHasAttend().equals("1")){
            baseViewHolder.getView(R.id.rl_sign_up_state).setVisibility(View.VISIBLE);
        }else{
            baseViewHolder.getView(R.id.rl_sign_up_state).setVisibility(View.GONE);
        }
    }
    /**
     * Shortens a time in yyyy-MM-dd HH:mm:ss form. Today's times show HH:mm (characters 11 to 16),
     * this year's show MM-dd (5 to 10), and older ones show yyyy-MM-dd. Empty input returns early
     * and leaves the view's old text. A string too short for its slice goes to the catch and is
     * shown whole.
     */
    private void convertDate(TextView textView,String date){
        if(TextUtils.isEmpty(date)){
            return;
        }
        try{
            if(date.startsWith(tody)){
                textView.setText(date.substring(11,16));
                return;
            }
            if(date.startsWith(thisYear)){
                textView.setText(date.substring(5,10));
                return;
            }
            textView.setText(date.substring(0,10));
        }catch (Exception e){
            textView.setText(date);
            e.printStackTrace();
        }
    }
    /**
     * 设置TextView跑马灯效果
     * @param tv
     */
    public void setTextMarquee(TextView tv){
        // A marquee only scrolls while the view is selected or focused, so both selection and
        // focusability are set.
        if(tv !=null){
            tv.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            tv.setSingleLine(true);
            // 下面三个至少填写一个
            tv.setSelected(true);
            tv.setFocusable(true);
            tv.setFocusableInTouchMode(true);
        }
    }

    @Nullable
    @Override
    public FleetActivityData getItem(int position) {
        return super.getItem(position);
    }
}
