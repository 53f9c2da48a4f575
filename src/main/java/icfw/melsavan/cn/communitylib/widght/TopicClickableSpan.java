/*
 * Makes a topic range clickable and draws it as orange text without an underline; a tap hands the
 * topic data to the topic listener, and nothing happens when that listener is null.
 */
package icfw.melsavan.cn.communitylib.widght;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import icfw.melsavan.cn.communitylib.Constant;
import icfw.melsavan.cn.communitylib.entity.TopicData;

public class TopicClickableSpan extends ClickableSpan {

    final String TAG = getClass().getSimpleName();
    private TopicData data;
    private Constant.OnTopicClickListener onTopicClickListener;
    /**
     * Fixed orange, applied in updateDrawState in place of the default link color.
     */
    int color = Color.parseColor("#F98700");

    public TopicClickableSpan(TopicData data, Constant.OnTopicClickListener onTopicClickListener) {
        this.data = data;
        this.onTopicClickListener = onTopicClickListener;
    }

    @Override
    public void onClick(View widget) {
        if (onTopicClickListener != null) {
            onTopicClickListener.onTopicClick(data);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(color);
        // Turns off the underline that ClickableSpan draws by default.
        ds.setUnderlineText(false);
    }
}
