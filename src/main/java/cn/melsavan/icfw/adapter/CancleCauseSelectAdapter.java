/*
 * Multi-select list of five fixed rescue-cancel reasons, with one CheckBox per row; the checked
 * reason texts are kept in a set that getReasons joins.
 */
package cn.melsavan.icfw.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 救援取消原因的多选列表，getReasons 返回所选原因，以逗号分隔。
 */
public class CancleCauseSelectAdapter extends BaseAdapter {
    private static final List<String> CAUSES = Arrays.asList(
            "车主已自行解决", "距离太远无法到达", "车主联系不上", "车况超出救援能力", "其他原因");
    private final Context mContext;
    /**
     * Holds reason texts, not positions, so a recycled row view cannot mix up selections.
     */
    private final Set<String> selected = new LinkedHashSet<>();

    public CancleCauseSelectAdapter(Context context) {
        this.mContext = context;
    }

    public String getReasons() {
        StringBuilder sb = new StringBuilder();
        // Walks CAUSES, so the output follows list order rather than click order: ticking "其他原因"
        // then "车主联系不上" gives "车主联系不上,其他原因", and nothing ticked gives "".
        for (String cause : CAUSES) {
            if (selected.contains(cause)) {
                if (sb.length() > 0) {
                    sb.append(",");
                }
                sb.append(cause);
            }
        }
        return sb.toString();
    }

    @Override
    public int getCount() {
        return CAUSES.size();
    }

    @Override
    public String getItem(int position) {
        return CAUSES.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row as a CheckBox, which holds because this adapter creates only
        // CheckBox rows.
        CheckBox checkBox = (CheckBox) convertView;
        if (checkBox == null) {
            checkBox = new CheckBox(mContext);
        }
        final String cause = CAUSES.get(position);
        // Clears the old listener first; otherwise setChecked on a recycled box would fire the
        // listener bound to its previous reason and change the set.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setText(cause);
        checkBox.setChecked(selected.contains(cause));
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    selected.add(cause);
                } else {
                    selected.remove(cause);
                }
            }
        });
        return checkBox;
    }
}
