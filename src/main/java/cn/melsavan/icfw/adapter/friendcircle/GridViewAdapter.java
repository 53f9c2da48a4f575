/*
 * Feeds an image grid for a moment, either read-only or editable with delete badges, and can end
 * the grid with an add-picture tile. Image URLs come from a list that refreshView can swap, and
 * the add tile is the position equal to the list size. Cell size is computed once per created cell
 * from the screen width, column count and spacing dimensions, so those values must be set before
 * the grid first asks for views. Deletion itself is left to the listener; the adapter only redraws
 * after calling it.
 */
package cn.melsavan.icfw.adapter.friendcircle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.ui.FriendCircleGridView;

import com.bumptech.glide.request.RequestOptions;
import com.melsavan.commonsdk.utils.LMImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片显示的适配器
 */
public class GridViewAdapter extends BaseAdapter {

    private List<String> images;
    OnDeleteBtnClickListener listener;
    /**
     * columnsNum picks both the spacing dimension and the cell-width divisor; a value of 4
     * switches to friendCircleSpacing4.
     */
    private int columnsNum = 3;
    private int screenWidth;
    private boolean isAddviewShow = true;
    private Context mContext;
    private boolean isEdit = false;

    public GridViewAdapter(List<String> selectedImages, Context mContext) {
        this.images = selectedImages;
        this.mContext = mContext;
    }

    public GridViewAdapter(List<String> selectedImages, Context mContext, Boolean addviewShow, boolean isEdit, int screenWidth, int columnsNum, OnDeleteBtnClickListener listener) {
        this.images = selectedImages;
        this.mContext = mContext;
        this.isAddviewShow = addviewShow;
        this.screenWidth = screenWidth;
        this.columnsNum = columnsNum;
        this.isEdit = isEdit;
        this.listener = listener;
    }

    public GridViewAdapter(Context mContext) {
        this(new ArrayList<String>(), mContext);

    }

    public int getCount() {
        // With the add tile on, at most 9 cells show. Fewer than 9 images adds one cell for the
        // add tile (4 images -> 5 cells), while 9 or more shows 9 image cells and no add tile.
        // Without it, every image gets a cell. A null list gives 0 either way.
        if (isAddviewShow) {
            if (images != null) {
                return images.size() >= 9 ? 9 : images.size() + 1;
            }
        } else {
            if (images != null) {
                return images.size();
            }
        }
        return 0;
    }

    public Object getItem(int position) {
        return images.get(position);

    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, final ViewGroup parent) {

        MyGridViewHolder holder = null;
        if (convertView == null) {
            holder = new MyGridViewHolder(mContext);
            convertView = holder;
            convertView.setTag(holder);
        } else {
            holder = (MyGridViewHolder) convertView.getTag();
        }
        // While FriendCircleGridView reports a measuring pass, the cell is returned without
        // binding, so no image load starts just to measure.
        if (parent instanceof FriendCircleGridView && ((FriendCircleGridView) parent).isOnMeasure())
            return convertView;

        //加载图片
        if (position != images.size()) {
            String url;
            if (isEdit)
                url = images.get(position);
            else
                url = images.get(position);

            RequestOptions options = new RequestOptions()
                    .error(R.drawable.pictures_no)
                    .placeholder(R.drawable.pictures_no)
                    .fallback(R.drawable.pictures_no);
            // Clears any add-tile background left on a recycled cell. pictures_no shows while
            // loading, on error and for a null URL.
            holder.imageView.setBackground(null);
            LMImageLoader.loadImage(mContext, url, options, holder.imageView);
            holder.imageEdit.setTag(position);
            // The delete badge is wired only in edit mode. A click reports this cell's position to
            // the listener and then redraws the grid. The click is ignored if the list is empty.
            if (isEdit) {
                holder.imageEdit.setVisibility(View.VISIBLE);
                holder.imageEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v.getTag() == null || images.size() == 0) return;
                        try {
                            listener.onDeleteBtnClick(position);
                            notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            }
        } else {
            // The add tile hides the badge, blanks the image and shows icon_addpic as the
            // background, which the image branch clears again when the cell is reused.
            holder.imageEdit.setVisibility(View.GONE);
            holder.imageView.setImageDrawable(mContext.getResources()
                    .getDrawable(R.drawable.none));
            holder.imageView.setBackground(mContext.getResources().getDrawable(R.drawable.icon_addpic));


        }
        return convertView;
    }

    /**
     * 刷新图片列表
     */
    public void refreshView(List<String> mList) {
        // Replaces the list reference and redraws; the adapter does not copy the list.
        this.images = mList;
        notifyDataSetChanged();
    }

    /**
     * Cell view that inflates the item layout into itself and makes the image square. Width =
     * (screenWidth - 2 x padding - spacing x (columns - 1)) / columns. For instance, a 1080 px
     * screen, 30 px padding, 3 columns and 15 px spacing give (1080 - 60 - 30) / 3 = 330 px.
     */
    private class MyGridViewHolder extends RelativeLayout {
        ImageView imageView, imageEdit;

        public MyGridViewHolder(final Context context) {
            super(context);
            View layout = LayoutInflater.from(context).inflate(R.layout.friends_circle_user_img_item, MyGridViewHolder.this);
            imageView = (ImageView) layout.findViewById(R.id.iv_user_img);
            imageEdit = (ImageView) layout.findViewById(R.id.imageEdit);
            RelativeLayout.LayoutParams jcParam = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int divide = getResources().getDimensionPixelSize(R.dimen.friendCircleSpacing);
            if (columnsNum == 4)
                divide = getResources().getDimensionPixelSize(R.dimen.friendCircleSpacing4);
            int width = (screenWidth - getResources().getDimensionPixelSize(R.dimen.friendCirclePadding) * 2 - divide * (columnsNum - 1)) / columnsNum;
            jcParam.width = width;
            jcParam.height = width;
            imageView.setLayoutParams(jcParam);
            // In edit mode the delete badge gets a side of width/5 + 15 px (a 330 px cell gives 66
            // + 5 + 10 = 81), with 10 px padding on the left and bottom.
            if (isEdit) {
                int r = width / 5 + 5;
                RelativeLayout.LayoutParams jcParam1 = (RelativeLayout.LayoutParams) imageEdit.getLayoutParams();
                jcParam1.width = r + 10;
                jcParam1.height = r + 10;
                imageEdit.setLayoutParams(jcParam1);
                imageEdit.setPadding(10, 0, 0, 10);
            }
        }


    }

    //删除按钮点击回调
    public interface OnDeleteBtnClickListener {
        /**
         * Called with the tapped image's index. The adapter calls notifyDataSetChanged right after
         * this returns, so any list change has to be finished by then.
         */
        public void onDeleteBtnClick(int position);

    }

}
