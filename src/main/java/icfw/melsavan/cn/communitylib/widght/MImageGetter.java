/*
 * Image getter for Html parsing that answers each image source at once with an empty placeholder
 * drawable, then fills it asynchronously with Glide. When the bitmap arrives, it is scaled to the
 * width of the TextView, the placeholder switches to it, and the TextView's text is set again so
 * the new size is laid out.
 */
package icfw.melsavan.cn.communitylib.widght;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import icfw.melsavan.cn.communitylib.R;

import utils.LogUtils;

public class MImageGetter implements Html.ImageGetter {

    Context mContext;
    TextView container;

    public MImageGetter(TextView textView, Context context) {
        mContext = context;
        container = textView;
    }

    @Override
    public Drawable getDrawable(String source) {

        LogUtils.e("MImageGetter", "source = " + source);
        // Returned straight away at level 0 with no bounds; the Glide callback later adds the
        // bitmap at level 1.
        final LevelListDrawable drawable = new LevelListDrawable();

        // If the context is not an Activity, nothing is loaded and the empty placeholder is
        // returned as is.
        if (mContext instanceof Activity) {
            if (((Activity) mContext).isFinishing() || ((Activity) mContext).isDestroyed()) {
                //界面已销毁
                return mContext.getResources().getDrawable(R.drawable.none);
            }
            SimpleTarget<Bitmap> simpleTarget = new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    if (resource == null) {
                        return;
                    }
                    BitmapDrawable bitmapDrawable = new BitmapDrawable(mContext.getResources(), resource);
                    drawable.addLevel(1, 1, bitmapDrawable);
                    float w = container.getWidth();

                    // 按容器宽度等比缩放
                    float h = w / resource.getWidth() * resource.getHeight();

                    drawable.setBounds(0, 0, (int) w, (int) h);
                    drawable.setLevel(1);

                    container.invalidate();
                    // Setting the same text again makes the TextView measure the span anew,
                    // because invalidate alone only redraws at the old size.
                    container.setText(container.getText());
                }
            };
            Glide.with(mContext).asBitmap().load(source).into(simpleTarget);
        }
        return drawable;
    }

}
