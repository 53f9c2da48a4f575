// Stand-in for the Baidu map SDK's BitmapDescriptorFactory: each icon keeps what it was made from.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.view.View;

public final class BitmapDescriptorFactory {

    public static BitmapDescriptor fromResource(int resourceId) {
        BitmapDescriptor d = new BitmapDescriptor();
        d.resourceId = resourceId;
        return d;
    }

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        BitmapDescriptor d = new BitmapDescriptor();
        d.bitmap = bitmap;
        return d;
    }

    public static BitmapDescriptor fromView(View view) {
        BitmapDescriptor d = new BitmapDescriptor();
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        d.view = view;
        return d;
    }

    public static BitmapDescriptor fromAssetWithDpi(String assetName) {
        BitmapDescriptor d = new BitmapDescriptor();
        d.assetName = assetName;
        return d;
    }
}
