/*
 * Shows rescue images in a grid, with a delete badge on each image and an optional trailing add
 * tile. Each image is loaded from a local file or from the service download URL. Deleting removes
 * the item straight from the list the adapter was given and redraws, using the position the last
 * binding stored in the badge's tag. Cell size is fixed from imageSize when a cell is first
 * created.
 */
package cn.melsavan.icfw.adapter.rescue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.domain.ContentData;
import cn.melsavan.icfw.ui.CustomGridView;
import cn.melsavan.icfw.ui.GridViewInScrollView;

import com.bumptech.glide.request.RequestOptions;
import com.melsavan.commonsdk.utils.LMImageLoader;
import com.melsavan.frame.utils.ArmsUtils;
import com.melsavan.frame.utils.ContextHolder;

import java.util.List;

import utils.LogUtils;

public class RescueImageAdapter extends BaseAdapter {
    private Context mContext;
    private List<ContentData> selectedImages;
    private boolean isAddviewShow = true;
    /**
     * Side of a grid cell in px; image views are set 2 px smaller.
     */
    private int ImageSize = 0;

    public RescueImageAdapter(Context mContext, List<ContentData> selectedImages, int imageSize, Boolean addviewShow) {
        this.mContext = mContext;
        this.selectedImages = selectedImages;
        this.ImageSize = imageSize;
        this.isAddviewShow = addviewShow;
    }

    public int getCount() {
        // With the add tile on, up to 9 images show plus one add cell (3 images -> 4 cells). From
        // 10 images on, the count stays 10 and no add cell appears. Without the add tile, each
        // image gets a cell. A null list gives 0.
        int c = 10;
        if (isAddviewShow) {
            if (selectedImages != null) {
                c = selectedImages.size() < 10 ? selectedImages.size() + 1 : 10;
            } else {
                c = 0;
            }
        } else {
            if (selectedImages != null) {
                c = selectedImages.size();
            } else {
                c = 0;
            }

        }
        LogUtils.e("CMjun", "#count=" + c);
        return c;
    }

    public Object getItem(int position) {
        if (selectedImages != null) {
            return selectedImages.get(position);
        } else {
            return null;
        }

    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            LogUtils.e("CMjun", "#convertView null");
            LogUtils.e("CMjun", "#Holder new");
            holder = new Holder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.rescue_gridview_item, null);
            holder.imageView = (ImageView) convertView.findViewById(R.id.activeImage);
            holder.delete = (ImageView) convertView.findViewById(R.id.delete);
            // The badge's tag holds the position of the item it was last bound to, so a click
            // removes that index from the shared list. The listener is set once per created cell.
            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectedImages.remove(Integer.parseInt(view.getTag() + ""));
                    notifyDataSetChanged();
                }
            });
            // Makes the cell square at imageSize - 2, for example 200 -> 198 px, once per created
            // cell.
            ViewGroup.LayoutParams params = holder.imageView.getLayoutParams();
            params.height = ImageSize - 2;
            params.width = ImageSize - 2;
            holder.imageView.setLayoutParams(params);
            convertView.setTag(holder);
        } else {
            LogUtils.e("CMjun", "#convertView not null " + position);
            LogUtils.e("CMjun", "#Holder getTag " + position);
            holder = (Holder) convertView.getTag();
        }
        // Measuring passes get the cell back unbound, which skips the image load and the badge tag
        // update below.
        if (parent instanceof GridViewInScrollView && ((GridViewInScrollView) parent).isOnMeasure())
            return convertView;

        if (parent instanceof CustomGridView && ((CustomGridView) parent).isOnMeasure())
            return convertView;

        //加载图片
        if (selectedImages!=null && position == selectedImages.size() && isAddviewShow) {
            holder.delete.setVisibility(View.GONE);
            LogUtils.e("CMjun", "#=positio=" + position + "#selectedImages.size()=" + selectedImages.size() + "#add   |");
            holder.imageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.none));
            holder.imageView.setBackgroundResource(R.drawable.icon_addpic);
        } else {
            LogUtils.e("CMjun", "#=positio=" + position + "#selectedImages.size()=" + selectedImages.size() + "#nnn  |");
            holder.delete.setVisibility(View.VISIBLE);
            // Clears any add-tile background left on a recycled cell.
            holder.imageView.setBackgroundResource(0);

            ContentData data = selectedImages.get(position);

            String sourceUrl;
            // A non-empty local path is loaded as a file URI. Otherwise the stored path is
            // appended to the service download URL.
            if (data.getNativePath() != null && !data.getNativePath().isEmpty()) {
                sourceUrl = "file://" + data.getNativePath();
            } else {
                sourceUrl = ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService()
                        .getDownloadUrl() + data.getPath();
            }

            // pictures_no shows while loading and on error.
            RequestOptions options = new RequestOptions()
                    .error(R.drawable.pictures_no)
                    .placeholder(R.drawable.pictures_no)
                    .fallback(R.drawable.pictures_no);
            LMImageLoader.loadImage(mContext, sourceUrl, options, holder.imageView);

        }

        // Set after both branches, so a delete click always uses the latest position of a bound
        // cell.
        holder.delete.setTag(position);
        return convertView;
    }

    class Holder {
        ImageView imageView, delete;
    }

}
