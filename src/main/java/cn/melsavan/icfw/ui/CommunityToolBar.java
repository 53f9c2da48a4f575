/*
 * Inflates a row of five icon buttons (photo, camera, at, emoji and topic) and forwards each tap
 * to the matching method of one listener. No state here changes when an icon is tapped. The
 * listener must be set before any tap, because onClick calls it without a null check.
 */
package cn.melsavan.icfw.ui;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import cn.melsavan.icfw.R;

import com.mikepenz.iconics.view.IconicsImageView;

public class CommunityToolBar extends LinearLayout implements View.OnClickListener{

    public static final String TAG = "CommunityToolBar";
    View community_tool_bar;
    Context mContext;

    private boolean isZan;
    OnItemClickListenser listenser;

    IconicsImageView photo;
    IconicsImageView camera;
    IconicsImageView at;
    IconicsImageView emoji;
    IconicsImageView topic;

    public CommunityToolBar(Context context) {
        super(context);
        init(context);
    }

    public CommunityToolBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CommunityToolBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CommunityToolBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context){
        this.mContext = context;
        // Passing this as the root attaches the inflated views to the bar, so the lookups below
        // find them.
        community_tool_bar = LayoutInflater.from(context).inflate(R.layout.community_tool_bar,this);
        photo = (IconicsImageView)community_tool_bar.findViewById(R.id.photo);
        camera = (IconicsImageView)community_tool_bar.findViewById(R.id.camera);
        at = (IconicsImageView)community_tool_bar.findViewById(R.id.at);
        emoji = (IconicsImageView)community_tool_bar.findViewById(R.id.emoji);
        topic = (IconicsImageView)community_tool_bar.findViewById(R.id.topic);
        // Each icon uses this bar as its click listener, and onClick tells them apart by view id.
        topic.setOnClickListener(this);
        camera.setOnClickListener(this);
        emoji.setOnClickListener(this);
        at.setOnClickListener(this);
        photo.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Only the five registered ids can reach this switch, and each one maps to exactly one
        // callback.
        switch (v.getId()){
            case R.id.topic:
                listenser.onTopicClick();
                break;
            case R.id.emoji:
                listenser.onEmojilick();
                break;
            case R.id.at:
                listenser.onAtClick();
                break;
            case R.id.camera:
                listenser.onCameraClick();
                break;
            case R.id.photo:
                listenser.onPhotoClick();
                break;
        }
    }

    public void setOnItemClickListenser(OnItemClickListenser listenser) {
        this.listenser = listenser;
    }

    /**
     * One callback per icon, none of them with arguments, so receivers learn only which icon was
     * tapped.
     */
    public interface OnItemClickListenser{
        void onTopicClick();
        void onEmojilick();
        void onAtClick();
        void onPhotoClick();
        void onCameraClick();
    }

}
