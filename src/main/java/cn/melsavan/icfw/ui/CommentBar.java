/*
 * Inflates a bar with three tappable sections and a like icon, and reports taps to a single
 * listener. Taps on the first two sections call onForwardClick and onCommentClick. A tap on the
 * third passes the current liked state to onZanClick without changing it, leaving the caller to
 * decide whether to call zan. setIsZan sets the state and icon with no animation, while zan flips
 * both and plays an animation. The listener must be set before any section is tapped, because
 * onClick calls it without a null check.
 */
package cn.melsavan.icfw.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melsavan.icfw.R;

import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.view.IconicsImageView;

import iconfont.VfacFont;

public class CommentBar extends LinearLayout implements View.OnClickListener{

    public static final String TAG = "CommentBar";
    LinearLayout ll_1;
    LinearLayout ll_2;
    LinearLayout ll_3;
    TextView comment;
    IconicsImageView iv_zan;
    View commentBar;
    Context mContext;


    /**
     * Liked state shown by iv_zan; only setIsZan and zan change it, and each of them also swaps
     * the icon.
     */
    private boolean isZan;
    OnItemClickListenser listenser;

    public CommentBar(Context context) {
        super(context);
        init(context);
    }

    public CommentBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CommentBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CommentBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context){
        this.mContext = context;
        // Passing this as the root attaches the layout's views to this bar, so the lookups below
        // search its own children.
        commentBar = LayoutInflater.from(context).inflate(R.layout.comment_bar,this);
        ll_1 = (LinearLayout) commentBar.findViewById(R.id.ll_1);
        ll_2 = (LinearLayout) commentBar.findViewById(R.id.ll_2);
        ll_3 = (LinearLayout) commentBar.findViewById(R.id.ll_3);
        comment = (TextView)commentBar.findViewById(R.id.comment);
        iv_zan = (IconicsImageView)commentBar.findViewById(R.id.iv_zan);
        ll_1.setOnClickListener(this);
        ll_2.setOnClickListener(this);
        ll_3.setOnClickListener(this);

    }

    public void setCommentNumber(String number){
        comment.setText(number);
    }

    /**
     * Sets the state and its matching 18 dp icon directly, with no animation, so calling it twice
     * with the same value changes nothing visible.
     */
    public void setIsZan(boolean isZan){
        this.isZan = isZan;
        if (isZan){
            iv_zan.setIcon(
                    new IconicsDrawable(mContext, VfacFont.Icon.fon_community_zan_selected)
                            .color(Color.parseColor("#F98700"))
                            .sizeDp(18));
        }else{
            iv_zan.setIcon(
                    new IconicsDrawable(mContext, VfacFont.Icon.fon_community_zan_normal)
                            .color(Color.parseColor("#666666"))
                            .sizeDp(18));
        }
    }

    //点赞反向
    public void zan(){
        if (isZan){
            isZan = false;
            iv_zan.setIcon(
                    new IconicsDrawable(mContext, VfacFont.Icon.fon_community_zan_normal)
                            .color(Color.parseColor("#666666"))
                            .sizeDp(18));
        }else{
            isZan = true;
            iv_zan.setIcon(
                    new IconicsDrawable(mContext, VfacFont.Icon.fon_community_zan_selected)
                            .color(Color.parseColor("#F98700"))
                            .sizeDp(18));
        }
        // The animation is loaded and played on every toggle, whichever way the state went.
        Animation anim = AnimationUtils.loadAnimation( mContext, R.anim.dianzan_anim );
        iv_zan.startAnimation(anim);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_1:
                listenser.onForwardClick();
                break;
            case R.id.ll_2:
                listenser.onCommentClick();
                break;
            case R.id.ll_3:
                // Reports the state as it was before any toggle, since this handler never calls
                // zan itself.
                listenser.onZanClick(isZan);
                break;
        }
    }

    public void setOnItemClickListenser(OnItemClickListenser listenser) {
        this.listenser = listenser;
    }

    /**
     * Callbacks for the three sections, each invoked from onClick on the main thread.
     */
    public interface OnItemClickListenser{
        void onForwardClick();
        void onCommentClick();
        void onZanClick(boolean isZan);
    }

}
