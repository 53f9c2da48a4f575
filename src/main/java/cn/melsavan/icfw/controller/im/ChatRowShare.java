/*
 * Renders a chat message that carries a share card, with a title, optional text and optional
 * image, and opens the shared content when the bubble is tapped. onSetUpView copies the card's
 * string attributes from the message into the views and into the fields. onBubbleClick reads those
 * same fields and views, plus further attributes read from the message at click time, into a
 * ShareData object that it hands to CommonUitl.toWebViewByShareData. The fields are the state
 * shared between setup and click, so setup must run before a click sees meaningful values.
 */
package cn.melsavan.icfw.controller.im;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.utils.CommonUitl;

import com.bumptech.glide.request.RequestOptions;
import com.melsavan.commonsdk.utils.LMImageLoader;
import com.melsavan.frame.utils.ArmsUtils;
import com.melsavan.frame.utils.ContextHolder;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;

import entity.ShareData;

import utils.LogUtils;

/**
 * 分享消息显示Item Controller
 *
 */
public class ChatRowShare extends EaseChatRow {

    private TextView shareText;
    private TextView shareTitle;
    private ImageView shareImage;
    /**
     * The five string fields below are filled by onSetUpView from the message attributes "url",
     * "id", "shareFuncName", "image" and "shareType", and are read back by onBubbleClick. Each is
     * left null when its attribute is missing or empty.
     */
    private String TargetUrl;
    private String id;
    private String shareFuncName;
    private String shareImageUrl;
    private String shareType;
    public ChatRowShare(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        // Received and sent messages use different layouts, and both must contain the shareTitle,
        // shareText and shareImage ids that onFindViewById looks up.
        inflater.inflate(message.getDirection() == EMMessage.Direct.RECEIVE ?
                R.layout.ease_row_received_share_message : R.layout.ease_row_sent_share_message, this);
    }

    @Override
    protected void onFindViewById() {
        shareTitle = (TextView) findViewById(R.id.shareTitle);
        shareText = (TextView) findViewById(R.id.shareText);
        shareImage = (ImageView) findViewById(R.id.shareImage);
    }

    @Override
    public void onSetUpView() {
        // Everything is cleared first so that an attribute missing or empty in this message leaves
        // its field null, its text blank and its optional view hidden, instead of keeping a value
        // from an earlier setup call.
        id = null;
        TargetUrl = null;
        shareFuncName = null;
        shareType = null;
        shareImageUrl = null;
        shareTitle.setText("");
        shareText.setText("");
        shareText.setVisibility(GONE);
        shareImage.setVisibility(GONE);
        // Each attribute below is used only when it is neither null nor the empty string, and the
        // same getter is called again to fetch the value.
        if(message.getStringAttribute("id", null) != null &&
                !message.getStringAttribute("id", null).equals("")){
            id = message.getStringAttribute("id", null);
        }

        if(message.getStringAttribute("url", null) != null &&
                !message.getStringAttribute("url", null).equals("")){
            TargetUrl = message.getStringAttribute("url", null);
        }

        if(message.getStringAttribute("shareFuncName", null) != null &&
                !message.getStringAttribute("shareFuncName", null).equals("")){
            shareFuncName = message.getStringAttribute("shareFuncName", null);
        }

        if(message.getStringAttribute("title", null) != null &&
                !message.getStringAttribute("title", null).equals("")) {
            shareTitle.setText(message.getStringAttribute("title", ""));
            // The title doubles as the function name when none was given. With shareFuncName
            // absent and title "Trip", shareFuncName becomes "Trip", while a non-empty
            // shareFuncName is kept as it is.
            if (TextUtils.isEmpty(shareFuncName)){
                shareFuncName = message.getStringAttribute("title", "");
            }
        }

        if(message.getStringAttribute("text", null) != null &&
                !message.getStringAttribute("text", null).equals("")) {
            shareText.setVisibility(VISIBLE);
            shareText.setText(message.getStringAttribute("text", ""));
        }

        if(message.getStringAttribute("shareType", null) != null &&
                !message.getStringAttribute("shareType", null).equals("")) {
            shareType = message.getStringAttribute("shareType", "");
        }

        if(message.getStringAttribute("image", null) != null &&
                !message.getStringAttribute("image", null).equals("")) {
            shareImageUrl = message.getStringAttribute("image", null);

            shareImage.setVisibility(VISIBLE);
            // share_default is shown while the image loads, and also when the load fails or the
            // address is null.
            RequestOptions options = new RequestOptions()
                    .error(R.drawable.share_default)
                    .placeholder(R.drawable.share_default)
                    .fallback(R.drawable.share_default);
            // The "image" attribute is a path appended to the download base URL from the user
            // service to form the full address.
            String imagePath = ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getDownloadUrl() +shareImageUrl;
            LMImageLoader.loadImage(shareImage.getContext(), imagePath, options, shareImage);

        }

        // Only sent messages show delivery state. CREATE and INPROGRESS show the spinner, FAIL
        // shows the status view alone, SUCCESS hides both, and any other status leaves the two
        // views as they were.
        if (message.getDirection() == EMMessage.Direct.SEND) {
            setMessageSendCallback();
            switch (message.getStatus()) {
                case CREATE:
                    progressBar.setVisibility(View.VISIBLE);
                    statusView.setVisibility(View.GONE);
                    break;
                case SUCCESS:
                    progressBar.setVisibility(View.GONE);
                    statusView.setVisibility(View.GONE);
                    break;
                case FAIL:
                    progressBar.setVisibility(View.GONE);
                    statusView.setVisibility(View.VISIBLE);
                    break;
                case INPROGRESS:
                    progressBar.setVisibility(View.VISIBLE);
                    statusView.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        } else {
            if (!message.isAcked()) {
                if (message.getChatType() == EMMessage.ChatType.Chat) {
                }
            }
        }
    }

    @Override
    protected void onUpdateView() {
        // A change refreshes the whole list through the adapter, not only this row.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onBubbleClick() {

        LogUtils.e("CMjun", "##$shareTargetUrl5=" + TargetUrl);


        // The card is rebuilt on every tap. Title and text come from the views, so they are empty
        // strings rather than null when the message lacked them, while the other values come from
        // the fields set in onSetUpView.
        ShareData shareData = new ShareData();
        shareData.setId(id);

        shareData.setShareTitle(shareTitle.getText().toString());
        shareData.setShareText(shareText.getText().toString());
        shareData.setShareFuncName(shareFuncName);
        shareData.setShareImageUrl(shareImageUrl);
        shareData.setTargetUrl(TargetUrl);
        shareData.setShareType(shareType);

        // These attributes are read straight from the message at click time. Each setter is called
        // only when its attribute is non-empty.
        if(message.getStringAttribute("timeType", null) != null &&
                !message.getStringAttribute("timeType", null).equals("")) {
            shareData.setTimeType(message.getStringAttribute("timeType", ""));
        }

        if(message.getStringAttribute("shareBeginTime", null) != null &&
                !message.getStringAttribute("shareBeginTime", null).equals("")) {
            shareData.setShareBeginTime(message.getStringAttribute("shareBeginTime", ""));
        }

        if(message.getStringAttribute("shareEndTime", null) != null &&
                !message.getStringAttribute("shareEndTime", null).equals("")) {
            shareData.setShareEndTime(message.getStringAttribute("shareEndTime", ""));
        }

        if(message.getStringAttribute("shareCarId", null) != null &&
                !message.getStringAttribute("shareCarId", null).equals("")) {
            shareData.setShareCarId(message.getStringAttribute("shareCarId", ""));
        }

        if(message.getStringAttribute("diagType", null) != null &&
                !message.getStringAttribute("diagType", null).equals("")) {
            shareData.setDiagType(message.getStringAttribute("diagType", ""));
        }

        if(message.getStringAttribute("latitude", null) != null &&
                !message.getStringAttribute("latitude", null).equals("")) {
            shareData.setLatitude(message.getStringAttribute("latitude", ""));
        }

        if(message.getStringAttribute("longitude", null) != null &&
                !message.getStringAttribute("longitude", null).equals("")) {
            shareData.setLongitude(message.getStringAttribute("longitude", ""));
        }

        if(message.getStringAttribute("needOAuth", null) != null &&
                !message.getStringAttribute("needOAuth", null).equals("")) {
            shareData.setNeedOAuth(message.getStringAttribute("needOAuth", ""));
        }

        // "requestUrl" goes to the original target URL, kept apart from the "url" attribute held
        // in TargetUrl.
        if(message.getStringAttribute("requestUrl", null) != null &&
                !message.getStringAttribute("requestUrl", null).equals("")) {
            shareData.setOrgTargetUrl(message.getStringAttribute("requestUrl", ""));
        }

        shareData.setShareText(shareText.getText().toString());
        shareData.setShareTitle(shareTitle.getText().toString());
        CommonUitl.toWebViewByShareData(context, shareData);


    }
}
