/*
 * Binds a grid of picked media, with each thumbnail forced to an imageSize square, plus an "add"
 * tile. Taps are reported to ImageListener as add, show(position) or remove(position), so the host
 * owns every list change. Image items load the compressed path when one exists, and video items
 * load the original path and show a formatted duration. Loading and tap wiring are skipped once
 * the activity is finishing.
 */
package icfw.melsavan.cn.communitylib.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DateUtils;

import icfw.melsavan.cn.communitylib.R;

import utils.LMImageLoader;

public class RecyclerImageAdapter extends BaseQuickAdapter<LocalMedia, BaseViewHolder> {
    /**
     * Kept as an Activity, shadowing the base context field, so that isFinishing can be checked
     * before loading images.
     */
    private Activity mContext;
    ImageListener imageListener;
    /**
     * Unlike the avatar adapters, no circle crop is applied, so thumbnails keep Glide's default
     * shape handling.
     */
    RequestOptions options;
    int imageSize;

    public void setImageListener(ImageListener imageListener) {
        this.imageListener = imageListener;
    }

    public RecyclerImageAdapter(Activity mContext,int imageSize) {
        // Starts empty; the host supplies the media list, including the add tile, later.
        super(R.layout.recycler_grid_image_item, null);
        this.mContext = mContext;
        options = new RequestOptions()
                .error(R.drawable.default_user)
                .placeholder(R.drawable.default_user)
                .fallback(R.drawable.default_user);
        this.imageSize = imageSize;
    }

    @Override
    protected void convert(BaseViewHolder helper,LocalMedia media) {
        // A null item leaves the recycled row untouched.
        if (media != null){
            ImageView iv_image = helper.getView(R.id.image);
            TextView tvDuration = helper.getView(R.id.tv_duration);
            // Reuses the existing layout params and sets both sides to imageSize; for example, 200
            // gives a 200×200 pixel cell.
            ViewGroup.LayoutParams params = iv_image.getLayoutParams();
            params.height = imageSize;
            params.width = imageSize;
            iv_image.setLayoutParams(params);
            final ImageView delete = helper.getView(R.id.delete);
            // a mime type of -1 marks the "add" placeholder item
            if (media.getMimeType() == -1){
                // The add tile clears the image and draws its icon as the background. The other
                // branch resets the background to 0, so a recycled cell does not keep the add icon
                // behind a photo.
                iv_image.setImageResource(R.drawable.none);
                delete.setVisibility(View.GONE);
                tvDuration.setVisibility(View.GONE);
                if (!mContext.isFinishing()){
                    iv_image.setBackgroundResource(R.drawable.base_icon_add);
                    iv_image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (imageListener != null){
                                imageListener.add();
                            }
                        }
                    });
                }
            }else {
                delete.setVisibility(View.VISIBLE);
                delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (imageListener != null){
                            // The position is read at click time, so it matches the current layout
                            // even after items were inserted or removed since binding.
                            imageListener.remove(helper.getLayoutPosition());
                        }
                    }
                });
                // Clears any add-icon background left from a recycled add tile.
                iv_image.setBackgroundResource(0);
                if (!mContext.isFinishing()){
                    // The picture type prefix picks the loader. A type that starts with neither
                    // "image" nor "video" loads nothing and leaves the duration label's visibility
                    // as it was.
                    if (media.getPictureType().startsWith("image")){
                        tvDuration.setVisibility(View.GONE);
                        if (media.isCompressed()){
                            LMImageLoader.loadImage(mContext,media.getCompressPath(),options,iv_image);
                        }else {
                            LMImageLoader.loadImage(mContext,media.getPath(),options,iv_image);
                        }
                    }else if (media.getPictureType().startsWith("video")){
                        tvDuration.setVisibility(View.VISIBLE);
                        // The media duration is formatted by the picker library's
                        // DateUtils.timeParse.
                        tvDuration.setText(DateUtils.timeParse(media.getDuration()));
                        LMImageLoader.loadImage(mContext,media.getPath(),options,iv_image);
                    }
                    iv_image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (imageListener != null){
                                imageListener.show(helper.getLayoutPosition());
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Callbacks for the host, which adds, previews or removes media by adapter position.
     */
    public interface ImageListener{
        void add();
        void show(int position);
        void remove(int position);
    }

}
