/*
 * Renders a chat message whose text body describes a location and, on tap, opens
 * CarShareTrackOnMapActivity for the track named in the message. onSetUpView fills the location
 * text and the sent-status views, and onBubbleClick builds the intent from the "traceID" and
 * "trackType" attributes.
 */
package cn.melsavan.icfw.controller.im;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.activity.CarShareTrackOnMapActivity;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.messageBody.EMTextMessageBody;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;

public class ChatRowTraceLocation extends EaseChatRow {

    private TextView locationView;

    public ChatRowTraceLocation(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        // Reuses the received and sent location layouts, which must contain tv_location.
        inflater.inflate(message.getDirection() == EMMessage.Direct.RECEIVE ?
                R.layout.ease_row_received_location : R.layout.ease_row_sent_location, this);
    }

    @Override
    protected void onFindViewById() {
        locationView = (TextView) findViewById(R.id.tv_location);
    }

    @Override
    protected void onSetUpView() {
        // The body is cast to a text body, so a message with any other body type throws here.
        EMTextMessageBody txtBody = (EMTextMessageBody) message.getBody();
        if (message.getDirection() == EMMessage.Direct.SEND) {
            setMessageSendCallback();
            // CREATE and INPROGRESS show the spinner, FAIL shows the status view alone, and
            // SUCCESS hides both.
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
        }
        // The text is left unchanged when the body or its text is null.
        if (txtBody != null && txtBody.getMessage() != null) {
            locationView.setText(txtBody.getMessage());
        }
    }

    @Override
    protected void onUpdateView() {
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onBubbleClick() {
        try {
            // traceID is required. If reading it throws, the outer catch prints the trace and no
            // activity opens.
            String traceID = message.getStringAttribute("traceID");
            String trackType = "0";
            // trackType is optional and stays "0" when reading it throws.
            try {
                trackType = message.getStringAttribute("trackType");
            } catch (Exception e) {
            }
            Intent intent = new Intent(context, CarShareTrackOnMapActivity.class);
            intent.putExtra("type", "shareTrack");
            intent.putExtra("trackID", traceID);
            intent.putExtra("trackType", trackType);
            activity.startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
