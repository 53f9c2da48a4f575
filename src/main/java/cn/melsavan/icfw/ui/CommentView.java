/*
 * Inflates a comment input row and forwards taps on its send text and four icon buttons to one
 * listener. Sending passes only whether the forward checkbox is ticked; the text typed in
 * et_comment is not passed along. The listener must be set before any tap, because onClick calls
 * it without a null check.
 */
package cn.melsavan.icfw.ui;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melsavan.icfw.R;

import com.mikepenz.iconics.view.IconicsImageView;

public class CommentView extends LinearLayout implements View.OnClickListener{

    public static final String TAG = "CommentView";
    View comment_view;
    Context mContext;


    OnItemClickListenser listenser;
    /**
     * Text entry field that nothing in this class reads or clears.
     */
    EditText et_comment;
    CheckBox cb_forward;
    TextView tv_comment;

    IconicsImageView photo;
    IconicsImageView at;
    IconicsImageView emoji;
    IconicsImageView topic;

    public CommentView(Context context) {
        super(context);
        init(context);
    }

    public CommentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CommentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CommentView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context){
        this.mContext = context;
        // Inflating with this as the root adds the layout's views under this view, so the lookups
        // below find them here.
        comment_view = LayoutInflater.from(context).inflate(R.layout.comment_view,this);
        et_comment = (EditText) comment_view.findViewById(R.id.et_comment);
        tv_comment = (TextView) comment_view.findViewById(R.id.tv_comment);
        cb_forward = (CheckBox) comment_view.findViewById(R.id.cb_forward);
        photo = (IconicsImageView)comment_view.findViewById(R.id.photo);
        at = (IconicsImageView)comment_view.findViewById(R.id.at);
        emoji = (IconicsImageView)comment_view.findViewById(R.id.emoji);
        topic = (IconicsImageView)comment_view.findViewById(R.id.topic);
        // Only these five views get this as their click listener; the checkbox is read at send
        // time instead of being listened to.
        tv_comment.setOnClickListener(this);
        topic.setOnClickListener(this);
        emoji.setOnClickListener(this);
        at.setOnClickListener(this);
        photo.setOnClickListener(this);

    }



    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_comment:
                // The checkbox is read at tap time, so the listener sees whatever it shows at that
                // moment.
                listenser.onCommentClick(cb_forward.isChecked());
                break;
            case R.id.topic:
                listenser.onTopicClick();
                break;
            case R.id.emoji:
                listenser.onEmojilick();
                break;
            case R.id.at:
                listenser.onAtClick();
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
     * One callback for each tappable view; the flag passed to onCommentClick is the forward
     * checkbox state.
     */
    public interface OnItemClickListenser{
        void onCommentClick(boolean b);
        void onTopicClick();
        void onEmojilick();
        void onAtClick();
        void onPhotoClick();
    }

}
