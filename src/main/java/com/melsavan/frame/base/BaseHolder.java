/*
 * Base for RecyclerView item holders. The constructor makes the whole item view clickable, scales
 * it when autolayout is in use, and passes the holder and view to ThirdViewUtil.bindTarget.
 * Subclasses draw the item in setData, and each click reaches the listener set through
 * setOnItemClickListener together with the item's position.
 */
package com.melsavan.frame.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.melsavan.frame.utils.ThirdViewUtil;
import com.zhy.autolayout.utils.AutoUtils;

/**
 * Describe:  RecyclerView itemView 的基类
 *
 */
public abstract class BaseHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener {
    protected OnViewClickListener mOnViewClickListener = null;
    /**
     * Uses the runtime class, so each subclass gets its own name.
     */
    protected final String TAG = this.getClass().getSimpleName();
    public BaseHolder(View itemView) {
        super(itemView);
        // Only the item view is registered here; child views forward clicks only if a subclass
        // registers this holder on them.
        itemView.setOnClickListener(this);
        //使用自动布局时适配尺寸
        if (ThirdViewUtil.isUseAutolayout())
            AutoUtils.autoSize(itemView);
        //绑定视图
        ThirdViewUtil.bindTarget(this, itemView);
    }
    /**
     * 设置数据并绘制 ItemView,必须实现
     */
    public abstract void setData(T data, int position);
    //释放视图
    protected void onRelease() {
    }
    @Override
    public void onClick(View v) {
        // Clicks before a listener is set are dropped.
        if (mOnViewClickListener != null) {
            mOnViewClickListener.onViewClick(v, getPosition());
        }
    }
    public void setOnItemClickListener(OnViewClickListener onItemClickListener) {
        this.mOnViewClickListener = onItemClickListener;
    }

    public interface OnViewClickListener {
        /**
         *
         * @param view itemView 中的具体控件
         * @param position 当前条目位置
         */
        void onViewClick(View view, int position);
    }

}
