// Stand-in for ExpandableRecyclerView (drawthink.expandablerecyclerview.holder.BaseViewHolder), not served here.
package drawthink.expandablerecyclerview.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Holder of a group row (VIEW_TYPE_PARENT) or a child row (VIEW_TYPE_CHILD). */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE_PARENT = 1;
    public static final int VIEW_TYPE_CHILD = 2;

    public View groupView;
    public View childView;
    protected final Context ctx;

    public BaseViewHolder(Context ctx, View itemView, int viewType) {
        super(itemView);
        this.ctx = ctx;
        if (viewType == VIEW_TYPE_PARENT) {
            groupView = itemView.findViewById(getGroupViewResId());
        } else {
            childView = itemView.findViewById(getChildViewResId());
        }
    }

    public abstract int getChildViewResId();

    public abstract int getGroupViewResId();
}
