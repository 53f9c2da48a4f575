/*
 * Wraps Glide so callers can load an image into an ImageView, or a bitmap into a SimpleTarget,
 * from a Context, a framework Fragment, a support Fragment or an Activity. Each four-argument
 * overload first checks its lifecycle owner: it logs and returns on null, and returns silently
 * when the owner is finishing, destroyed, not added or detached. Otherwise it builds a Glide
 * request tied to that owner and applies the RequestOptions only when they are non-null. The
 * three-argument overloads pass null options, so they load with Glide's defaults.
 */
package utils;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * <pre>
 *     desc   : 统一的图片加载工具类
 * </pre>
 */

public class LMImageLoader {

    private static final String TAG = "LMImageLoader";


    /**
     * The url is an Object because Glide's load accepts several model types, such as a String,
     * Uri, File or resource id, and it is handed over without change.
     */
    public static void loadImage(Context context, Object url, RequestOptions options, ImageView imageView) {
        if (context == null) {
            LogUtils.e(TAG, "context is null");
            return;
        }
        // Only an Activity context has a lifecycle to check here; an application or service
        // context goes straight to the load.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // A finishing or destroyed Activity ends the call, so no request is started for a
            // screen that is going away.
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
        }
        // With null options there is no apply call, so the request uses Glide's default options.
        if (options != null) {
            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .into(imageView);
        } else {
            Glide.with(context)
                    .load(url)
                    .into(imageView);
        }
    }

    public static void loadImage(Context context, Object url, ImageView imageView) {
        loadImage(context,url,null,imageView);
    }

    public static void loadImage(Fragment fragment, Object url, RequestOptions options, ImageView imageView) {
        if (fragment == null) {
            LogUtils.e(TAG, "app fragment is null");
            return;
        }

        // A fragment that is not added, or is detached, has no live host to tie the request to, so
        // the load is dropped without logging.
        if (!fragment.isAdded() || fragment.isDetached()) {
            return;
        }

        if (options != null) {
            Glide.with(fragment)
                    .load(url)
                    .apply(options)
                    .into(imageView);
        } else {
            Glide.with(fragment)
                    .load(url)
                    .into(imageView);
        }
    }

    public static void loadImage(Fragment fragment, Object url, ImageView imageView) {
        loadImage(fragment,url,null,imageView);
    }

    /**
     * Same guards and request as the framework Fragment overload, for the support library Fragment
     * type.
     */
    public static void loadImage(android.support.v4.app.Fragment fragment, Object url, RequestOptions options, ImageView imageView) {
        if (fragment == null) {
            LogUtils.e(TAG, "v4 fragment is null");
            return;
        }

        if (!fragment.isAdded() || fragment.isDetached()) {
            return;
        }

        if (options != null) {
            Glide.with(fragment)
                    .load(url)
                    .apply(options)
                    .into(imageView);
        } else {
            Glide.with(fragment)
                    .load(url)
                    .into(imageView);
        }
    }

    public static void loadImage(android.support.v4.app.Fragment fragment, Object url, ImageView imageView) {
        loadImage(fragment,url,null,imageView);
    }

    /**
     * The parameter type already guarantees an Activity, so no instanceof check is needed before
     * the lifecycle test.
     */
    public static void loadImage(Activity activity, Object url, RequestOptions options, ImageView imageView) {
        if (activity == null) {
            LogUtils.e(TAG, "context is null");
            return;
        }
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (options != null) {
            Glide.with(activity)
                    .load(url)
                    .apply(options)
                    .into(imageView);
        } else {
            Glide.with(activity)
                    .load(url)
                    .into(imageView);
        }
    }

    public static void loadImage(Activity activity, Object url, ImageView imageView) {
        loadImage(activity,url,null,imageView);
    }

    /**
     * asBitmap makes the target receive a decoded Bitmap instead of a Drawable; the null and
     * Activity guards match loadImage(Context, ...).
     */
    public static void loadImageAsBitMap(Context context, Object url, RequestOptions options, SimpleTarget target) {
        if (context == null) {
            LogUtils.e(TAG, "context is null");
            return;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
        }
        if (options != null) {
            Glide.with(context).asBitmap()
                    .load(url)
                    .apply(options)
                    .into(target);
        }else{
            Glide.with(context).asBitmap()
                    .load(url)
                    .into(target);
        }
    }
}
