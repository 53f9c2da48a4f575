// Stand-in for the Baidu map SDK's BitmapDescriptor: keeps the bitmap, resource, view or asset
// the icon was made from.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.view.View;

public final class BitmapDescriptor {
    Bitmap bitmap;
    int resourceId;
    View view;
    String assetName;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getResourceId() {
        return resourceId;
    }

    public View getView() {
        return view;
    }

    public String getAssetName() {
        return assetName;
    }

    public void recycle() {
        if (bitmap != null) {
            bitmap.recycle();
        }
        bitmap = null;
    }

    /** Icon size in pixels as far as it is known (bitmap or measured view), else 0. */
    int width() {
        if (bitmap != null) {
            return bitmap.getWidth();
        }
        return view != null ? view.getMeasuredWidth() : 0;
    }

    int height() {
        if (bitmap != null) {
            return bitmap.getHeight();
        }
        return view != null ? view.getMeasuredHeight() : 0;
    }
}
