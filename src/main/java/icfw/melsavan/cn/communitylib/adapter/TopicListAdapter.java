/*
 * Binds a list of topics to one row layout and shows each topic's title. In the default mode the
 * title goes through the topicStr string resource. When built with flag set to true, the plain
 * title is shown instead, with every non-overlapping match of the search key (set through setKey)
 * colored using a foreground span.
 */
package icfw.melsavan.cn.communitylib.adapter;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import icfw.melsavan.cn.communitylib.R;
import icfw.melsavan.cn.communitylib.entity.TopicData;

public class TopicListAdapter extends BaseQuickAdapter<TopicData,BaseViewHolder> {
    /**
     * Chooses the key-highlighting mode. It can only be set through the constructor.
     */
    private boolean flag = false;
    private String key;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public TopicListAdapter() {
        super(R.layout.recycler_item_topic_list);
    }

    public TopicListAdapter(boolean flag) {
        super(R.layout.recycler_item_topic_list);
        this.flag = flag;
    }

    @Override
    protected void convert(BaseViewHolder helper, TopicData item) {
        // A topic with a null or empty title is skipped, and nothing is written to the row.
        if (!TextUtils.isEmpty(item.getTitle())) {
            if (!flag){
                ((TextView) helper.getView(R.id.topicName)).setText(mContext.getString(R.string.topicStr, item.getTitle()));
            }else {
                String text = item.getTitle();
                SpannableStringBuilder style = new SpannableStringBuilder(text);
                int index = 0;
                // An empty or null key skips the loop, so the title shows with no color. For key
                // "ab" in "xabyab", spans cover 1–3 and then 4–6, and index reaching 6 ends the
                // loop.
                while (!TextUtils.isEmpty(key) && index <text.length()){
                    int startIndex = text.indexOf(key, index);
                    if (startIndex != -1)
                    {
                        //字体颜色
                        style.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.body)), startIndex, startIndex + key.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // Jumping past the whole match stops overlapping hits. With "aa" in "aaa",
                        // only 0–2 is colored.
                        index = startIndex + key.length();
                    }else {
                        index = text.length();
                    }
                }
                ((TextView) helper.getView(R.id.topicName)).setText(style);
            }
        }
    }

}
