// Stand-in for ExpandableRecyclerView (drawthink.expandablerecyclerview.adapter.BaseRecyclerViewAdapter), not served here.
package drawthink.expandablerecyclerview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import drawthink.expandablerecyclerview.bean.GroupItem;
import drawthink.expandablerecyclerview.bean.RecyclerViewData;
import drawthink.expandablerecyclerview.holder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView list of groups: each group row, then its children when it is expanded. A tap on
 * a group row shows or hides its children; unless canExpandAll, opening one group closes the others.
 */
public abstract class BaseRecyclerViewAdapter<T, S, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {
    protected Context ctx;
    protected List<RecyclerViewData> allDatas;

    public BaseRecyclerViewAdapter(Context ctx, List<RecyclerViewData> datas) {
        this.ctx = ctx;
        this.allDatas = datas == null ? new ArrayList<RecyclerViewData>() : datas;
    }

    public abstract View getGroupView(ViewGroup parent);

    public abstract View getChildView(ViewGroup parent);

    public abstract VH createRealViewHolder(Context ctx, View view, int viewType);

    public abstract void onBindGroupHolder(VH holder, int groupPos, int position, T groupData);

    public abstract void onBindChildpHolder(VH holder, int groupPos, int position, int childPos, S childData);

    /** Whether several groups may be open at once. */
    public boolean canExpandAll() {
        return true;
    }

    public void setAllDatas(List<RecyclerViewData> datas) {
        this.allDatas = datas == null ? new ArrayList<RecyclerViewData>() : datas;
        notifyDataSetChanged();
    }

    private GroupItem group(int groupPos) {
        return allDatas.get(groupPos).getGroupItem();
    }

    private int childCount(int groupPos) {
        GroupItem item = group(groupPos);
        return item.isExpand() && item.hasChilds() ? item.getChildDatas().size() : 0;
    }

    /** {groupPos, childPos} for an adapter position; childPos is -1 for the group row. */
    private int[] locate(int position) {
        int index = 0;
        for (int g = 0; g < allDatas.size(); g++) {
            if (index == position) {
                return new int[]{g, -1};
            }
            index++;
            int children = childCount(g);
            if (position < index + children) {
                return new int[]{g, position - index};
            }
            index += children;
        }
        throw new IndexOutOfBoundsException("position " + position);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (int g = 0; g < allDatas.size(); g++) {
            count += 1 + childCount(g);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return locate(position)[1] < 0 ? BaseViewHolder.VIEW_TYPE_PARENT : BaseViewHolder.VIEW_TYPE_CHILD;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = viewType == BaseViewHolder.VIEW_TYPE_PARENT ? getGroupView(parent) : getChildView(parent);
        return createRealViewHolder(ctx, view, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(final VH holder, int position) {
        int[] at = locate(position);
        final int groupPos = at[0];
        if (at[1] < 0) {
            onBindGroupHolder(holder, groupPos, position, (T) group(groupPos).getGroupData());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(groupPos);
                }
            });
        } else {
            onBindChildpHolder(holder, groupPos, position, at[1], (S) group(groupPos).getChildDatas().get(at[1]));
        }
    }

    private void toggle(int groupPos) {
        GroupItem item = group(groupPos);
        boolean expand = !item.isExpand();
        if (expand && !canExpandAll()) {
            for (RecyclerViewData data : allDatas) {
                data.getGroupItem().setExpand(false);
            }
        }
        item.setExpand(expand);
        notifyDataSetChanged();
    }
}
