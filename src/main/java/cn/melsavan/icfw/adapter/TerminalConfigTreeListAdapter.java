/*
 * Shows a collapsible tree of configuration nodes in a ListView. The constructor links each node
 * to its parent by id, expands the upper levels, computes the visible rows and installs a click
 * listener that toggles expansion. mVisibleNodes is rebuilt from mAllNodes after every toggle,
 * keeping input order. Switch rows write the new setting into their node, and getAllNodes lets the
 * caller read the edited values back.
 */
package cn.melsavan.icfw.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.melsavan.icfw.ui.SlideSwitch;
import cn.melsavan.icfw.ui.tree.Node;

/**
 * 终端配置的树形列表：点击有子项的节点展开/收起；开关项显示 SlideSwitch，
 * 滑动后把节点值设为 "1"/"0" 并通知 OnSwitchSlideListener。
 */
public class TerminalConfigTreeListAdapter extends BaseAdapter {

    public interface OnSwitchSlideListener {
        void onSwitchSlide();
    }

    private final Context mContext;
    private final List<Node> mAllNodes = new ArrayList<>();
    private final List<Node> mVisibleNodes = new ArrayList<>();
    private final int iconExpand;
    private final int iconNoExpand;
    private OnSwitchSlideListener onSwitchSlideListener;

    /**
     * @param datas              按先序排好的节点（父节点在前，根的父 id 为 "-1"）
     * @param defaultExpandLevel 默认展开到的层级
     */
    public TerminalConfigTreeListAdapter(ListView listView, Context context, List<Node> datas,
                                         int defaultExpandLevel, int iconExpand, int iconNoExpand) {
        this.mContext = context;
        this.iconExpand = iconExpand;
        this.iconNoExpand = iconNoExpand;
        // Indexing every id before linking lets a child find its parent anywhere in the list; when
        // ids repeat, the last node with that id wins.
        Map<Object, Node> byId = new HashMap<>();
        for (Node node : datas) {
            byId.put(node.getId(), node);
        }
        for (Node node : datas) {
            Node parent = byId.get(node.getpId());
            // A node whose parent id is its own id is not linked, which keeps the upward walk in
            // isAllAncestorsExpanded from looping on it; a node with no matching parent stays
            // unlinked.
            if (parent != null && parent != node) {
                node.setParent(parent);
                parent.getChildren().add(node);
            }
            mAllNodes.add(node);
        }
        for (Node node : mAllNodes) {
            // For example, defaultExpandLevel 2 expands the nodes at levels 0 and 1, so their
            // children are visible from the start.
            if (node.getLevel() < defaultExpandLevel) {
                node.setExpand(true);
            }
        }
        refreshVisible();
        // This replaces any item click listener already on the ListView, and the clicked position
        // is used directly as an index into mVisibleNodes.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                expandOrCollapse(position);
            }
        });
    }

    public void setOnSwitchSlideListener(OnSwitchSlideListener listener) {
        this.onSwitchSlideListener = listener;
    }

    public List<Node> getAllNodes() {
        return mAllNodes;
    }

    /**
     * position indexes the visible rows, not mAllNodes; clicking a leaf changes nothing.
     */
    public void expandOrCollapse(int position) {
        Node node = mVisibleNodes.get(position);
        if (!node.getChildren().isEmpty()) {
            node.setExpand(!node.isExpand());
            refreshVisible();
            notifyDataSetChanged();
        }
    }

    private void refreshVisible() {
        mVisibleNodes.clear();
        for (Node node : mAllNodes) {
            // A node shows only when every ancestor is expanded, so collapsing a grandparent hides
            // its grandchildren even while their own parent is still marked expanded, and
            // reopening it restores them.
            if (node.isRoot() || isAllAncestorsExpanded(node)) {
                mVisibleNodes.add(node);
            }
        }
    }

    private boolean isAllAncestorsExpanded(Node node) {
        for (Node p = node.getParent(); p != null; p = p.getParent()) {
            if (!p.isExpand()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int getCount() {
        return mVisibleNodes.size();
    }

    @Override
    public Node getItem(int position) {
        return mVisibleNodes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Node node = mVisibleNodes.get(position);
        // Each call builds a fresh row instead of recycling one, so every switch listener is bound
        // to the node of its own row.
        float density = mContext.getResources().getDisplayMetrics().density;
        LinearLayout row = new LinearLayout(mContext);
        row.setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (12 * density);
        // Indentation is 12 dp plus 20 dp per level: at density 2.0 and level 2, the left padding
        // is 24 + 80 = 104 px.
        row.setPadding(pad + (int) (20 * density) * node.getLevel(), pad, pad, pad);
        ImageView icon = new ImageView(mContext);
        if (!node.getChildren().isEmpty()) {
            icon.setImageResource(node.isExpand() ? iconExpand : iconNoExpand);
        }
        row.addView(icon, new LinearLayout.LayoutParams((int) (20 * density), (int) (20 * density)));
        TextView name = new TextView(mContext);
        name.setText(node.getName());
        row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        if (node.isSwitch()) {
            SlideSwitch slideSwitch = new SlideSwitch(mContext);
            slideSwitch.setStateView("1".equals(node.getValue()));
            // A focusable child in a ListView row would swallow the row's item clicks, so the
            // switch is made non-focusable.
            slideSwitch.setFocusable(false);
            slideSwitch.setSlideListener(new SlideSwitch.SlideListener() {
                @Override
                public void open() {
                    // The node's value changes in place, so getAllNodes later returns the new
                    // setting; the listener is optional.
                    node.setValue("1");
                    if (onSwitchSlideListener != null) {
                        onSwitchSlideListener.onSwitchSlide();
                    }
                }

                @Override
                public void close() {
                    node.setValue("0");
                    if (onSwitchSlideListener != null) {
                        onSwitchSlideListener.onSwitchSlide();
                    }
                }
            });
            row.addView(slideSwitch);
        } else if (node.isLeaf() && node.getValue() != null) {
            TextView value = new TextView(mContext);
            value.setText(node.getValue());
            row.addView(value);
        }
        return row;
    }
}
