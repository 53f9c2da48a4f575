/*
 * Binds a list of moment comments to rows, each showing the sender's name, an optional receiver
 * name for replies, and the content with emoji text rendered by EaseSmileUtils. getItemViewType
 * splits rows into plain comments (0) and replies (1), so the ListView only hands getView a
 * recycled row built from the matching layout. getView picks a layout only when it has to create a
 * new row. Display names come from getName, which falls back through several member fields.
 */
package cn.melsavan.icfw.adapter.friendcircle;

import android.content.Context;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.domain.response.MemberData;
import cn.melsavan.icfw.domain.space.SpaceCommentData;

import com.hyphenate.easeui.utils.EaseSmileUtils;

import java.util.List;

//朋友圈评论的适配器
public class FriendCircleCommentAdapter extends BaseAdapter {
    /**
     * Backing comments, which may be null; getCount treats null as empty. setmList only swaps this
     * reference, so the caller has to call notifyDataSetChanged afterwards.
     */
    private List<SpaceCommentData> mList;
    private Context mContext;

    public FriendCircleCommentAdapter(List<SpaceCommentData> mList, Context context) {
        this.mList = mList;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public SpaceCommentData getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is parsed from the comment's string id. A null comment, or an id that is not a
        // plain long such as "abc", yields 0.
        SpaceCommentData p = mList.get(position);
        long id = 0l;
        if (p != null) {
            try {
                id = Long.valueOf(p.getId());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return id;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Replies use the reply layout, so they are recycled separately from plain comments.
        return getItem(position).getParent() != null ? 1 : 0;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SpaceCommentData p = getItem(position);
        // Only new rows choose a layout: a comment with a parent gets the reply layout. Recycled
        // rows are reused as they are, which matches only because getItemViewType tests the same
        // parent check.
        if (convertView == null) {
            int layout = R.layout.friends_circle_comment_item;
            if (p.getParent() != null) {
                layout = R.layout.friends_circle_comment_replay_item;
            }
            convertView = new ViewHolder(mContext, layout);
        }
        // The holder is the row view itself, so the recycled view is cast back directly instead of
        // being read from a tag.
        ViewHolder holder = (ViewHolder) convertView;
        holder.sendTextView.setText(getName(p.getMember()) + "：");
        // findViewById gives null when the inflated layout lacks that id, so the receiver name is
        // set only on rows whose layout has it. The parent is the member being replied to.
        if (holder.receiveTextView != null) {
            holder.receiveTextView.setText(getName(p.getParent()));
        }
        Spannable span = EaseSmileUtils.getSmiledText(mContext, p.getContent());
        holder.commenTextView.setText(span);
        return convertView;

    }

    /**
     * Row view that inflates the chosen layout into itself and keeps the three text views it
     * finds.
     */
    class ViewHolder extends LinearLayout {
        TextView sendTextView;//回复人
        TextView receiveTextView;//被回复人
        TextView commenTextView;//内容

        public ViewHolder(Context context, int layout) {
            super(context);
            LayoutInflater.from(context).inflate(layout, this);
            sendTextView = (TextView) findViewById(R.id.tv_comment_sendname);
            receiveTextView = (TextView) findViewById(R.id.tv_comment_receivename);
            commenTextView = (TextView) findViewById(R.id.tv_comment_content);
        }


    }

    /**
     * Picks the first non-empty value of remark, nickname, name and user name. A null member, or
     * one with all four empty, gives an empty string. Example: remark "" and nickname "Ann"
     * returns "Ann".
     */
    String getName(MemberData user) {
        String nick = "";
        if (user != null) {
            if (user.getRemark() != null && !TextUtils.isEmpty(user.getRemark()))
                nick = user.getRemark();
            else if (user.getNickname() != null && !TextUtils.isEmpty(user.getNickname()))
                nick = user.getNickname();
            else if (user.getName() != null && !TextUtils.isEmpty(user.getName()))
                nick = user.getName();
            else if (user.getUserName() != null && !TextUtils.isEmpty(user.getUserName()))
                nick = user.getUserName();
        }
        return nick;
    }

    public List<SpaceCommentData> getmList() {
        return mList;
    }

    public void setmList(List<SpaceCommentData> mList) {
        this.mList = mList;
    }
}
