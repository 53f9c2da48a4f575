/*
 * Renders each string item into the text1 view of the home title spinner item layout through
 * BaseQuickAdapter's convert hook.
 */
package cn.melsavan.icfw.adapter;

import android.widget.TextView;

import cn.melsavan.icfw.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TitleCarRecAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    List<String> homeTitles;

    public TitleCarRecAdapter(List<String> homeTitles) {
        super(R.layout.home_title_spinner_item);
        this.homeTitles = homeTitles;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // A null item leaves the text untouched, so a recycled view keeps its previous title.
        if (item != null) {
            TextView textView = helper.getView(R.id.text1);
            textView.setText(item);
        }
    }
}
