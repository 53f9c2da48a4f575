// Stand-in for EaseUI's com.hyphenate.easeui.widget.chatrow.EaseChatRow: one row of the chat message list
// (time, avatar, nickname, bubble, send progress and status), a plain Android view. Subclasses inflate
// their layout and fill the bubble.
package com.hyphenate.easeui.widget.chatrow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.melsavan.icfw.R;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.model.styles.EaseMessageListItemStyle;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.easeui.widget.EaseChatMessageList;

public abstract class EaseChatRow extends LinearLayout {
    /**
     * What a row asks of the adapter that holds it.
     */
    public interface IMessageAdapter {
        boolean isShowUserNick();

        Drawable getMyBubbleBg();

        Drawable getOtherBubbleBg();
    }

    protected LayoutInflater inflater;
    protected Context context;
    protected BaseAdapter adapter;
    protected EMMessage message;
    protected int position;

    protected TextView timeStampView;
    protected ImageView userAvatarView;
    protected View bubbleLayout;
    protected TextView usernickView;
    protected TextView percentageView;
    protected ProgressBar progressBar;
    protected ImageView statusView;
    protected Activity activity;
    protected TextView ackedView;
    protected TextView deliveredView;

    protected EMCallBack messageSendCallback;
    protected EaseChatMessageList.MessageListItemClickListener itemClickListener;
    protected EaseMessageListItemStyle itemStyle;

    public EaseChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context);
        this.context = context;
        this.activity = context instanceof Activity ? (Activity) context : null;
        this.message = message;
        this.position = position;
        this.adapter = adapter;
        inflater = LayoutInflater.from(context);
        setOrientation(VERTICAL);
        onInflateView();
        timeStampView = (TextView) findViewById(R.id.timestamp);
        userAvatarView = (ImageView) findViewById(R.id.iv_userhead);
        bubbleLayout = findViewById(R.id.bubble);
        usernickView = (TextView) findViewById(R.id.tv_userid);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        statusView = (ImageView) findViewById(R.id.msg_status);
        // The acked and delivered views are looked up but never shown or updated in this stub,
        // while EaseUI's row toggles them from the message's read and delivery acks.
        ackedView = (TextView) findViewById(R.id.tv_ack);
        deliveredView = (TextView) findViewById(R.id.tv_delivered);
        percentageView = (TextView) findViewById(R.id.percentage);
        onFindViewById();
    }

    public void setUpView(EMMessage message, int position, EaseChatMessageList.MessageListItemClickListener itemClickListener,
                          EaseMessageListItemStyle itemStyle) {
        this.message = message;
        this.position = position;
        this.itemClickListener = itemClickListener;
        this.itemStyle = itemStyle;
        setUpBaseView();
        onSetUpView();
        setClickListener();
    }

    private void setUpBaseView() {
        if (timeStampView != null) {
            EMMessage previous = position > 0 && adapter != null && position - 1 < adapter.getCount()
                    && adapter.getItem(position - 1) instanceof EMMessage ? (EMMessage) adapter.getItem(position - 1) : null;
            // This stub shows a timestamp only when the previous message is more than five minutes
            // older, and formats it with a fixed pattern. EaseUI's row decides by its DateUtils
            // closeness check and formats with its own timestamp string.
            if (previous == null || message.getMsgTime() - previous.getMsgTime() > 5 * 60 * 1000) {
                timeStampView.setText(DateFormat.format("yyyy-MM-dd HH:mm", message.getMsgTime()));
                timeStampView.setVisibility(View.VISIBLE);
            } else {
                timeStampView.setVisibility(View.GONE);
            }
        }
        String who = message.getFrom();
        if (usernickView != null) {
            boolean showNick = itemStyle != null ? itemStyle.isShowUserNick()
                    : adapter instanceof IMessageAdapter && ((IMessageAdapter) adapter).isShowUserNick();
            if (showNick && message.direct() == EMMessage.Direct.RECEIVE) {
                EaseUserUtils.setUserNick(who, message.getChatType() == EMMessage.ChatType.Chat ? 1 : 2, usernickView);
                usernickView.setVisibility(View.VISIBLE);
            } else {
                usernickView.setVisibility(View.GONE);
            }
        }
        if (bubbleLayout != null) {
            Drawable bg = null;
            if (itemStyle != null) {
                bg = message.direct() == EMMessage.Direct.SEND ? itemStyle.getMyBubbleBg() : itemStyle.getOtherBubbleBg();
            } else if (adapter instanceof IMessageAdapter) {
                bg = message.direct() == EMMessage.Direct.SEND ? ((IMessageAdapter) adapter).getMyBubbleBg()
                        : ((IMessageAdapter) adapter).getOtherBubbleBg();
            }
            if (bg != null) {
                bubbleLayout.setBackground(bg);
            }
        }
    }

    /**
     * Updates this row when the message's send status changes.
     */
    protected void setMessageSendCallback() {
        if (messageSendCallback == null) {
            messageSendCallback = new EMCallBack() {
                @Override
                public void onSuccess() {
                    updateView();
                }

                @Override
                public void onProgress(final int progress, String status) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (percentageView != null) {
                                percentageView.setText(progress + "%");
                            }
                        }
                    });
                }

                @Override
                public void onError(int code, String error) {
                    updateView();
                }
            };
        }
        message.setMessageStatusCallback(messageSendCallback);
    }

    protected void updateView() {
        post(new Runnable() {
            @Override
            public void run() {
                onUpdateView();
            }
        });
    }

    private void setClickListener() {
        if (bubbleLayout != null) {
            bubbleLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null && itemClickListener.onBubbleClick(message)) {
                        return;
                    }
                    onBubbleClick();
                }
            });
            bubbleLayout.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onBubbleLongClick(message, v, EaseChatRow.this);
                    }
                    return true;
                }
            });
        }
        if (statusView != null) {
            statusView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onResendClick(message);
                    }
                }
            });
        }
        // Only a plain click is wired here, so onUserAvatarLongClick is never called and the
        // avatar image is never loaded, unlike EaseUI's row, which sets the avatar through
        // EaseUserUtils and reports long clicks too.
        if (userAvatarView != null) {
            userAvatarView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onUserAvatarClick(message.getFrom());
                    }
                }
            });
        }
    }

    /**
     * Shows the send status of a sent message in the progress bar and the status icon.
     */
    protected void showSendStatus() {
        if (message.direct() != EMMessage.Direct.SEND || progressBar == null || statusView == null) {
            return;
        }
        switch (message.getStatus()) {
            case SUCCESS:
                progressBar.setVisibility(View.GONE);
                statusView.setVisibility(View.GONE);
                break;
            case FAIL:
                progressBar.setVisibility(View.GONE);
                statusView.setVisibility(View.VISIBLE);
                break;
            default:
                progressBar.setVisibility(View.VISIBLE);
                statusView.setVisibility(View.GONE);
                break;
        }
    }

    public EMMessage getMessage() {
        return message;
    }

    protected abstract void onInflateView();

    protected abstract void onFindViewById();

    protected abstract void onUpdateView();

    protected abstract void onSetUpView();

    protected abstract void onBubbleClick();
}
