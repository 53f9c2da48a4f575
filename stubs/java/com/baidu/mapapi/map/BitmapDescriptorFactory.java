// Stand-in for the Baidu map SDK's BitmapDescriptorFactory: each icon keeps what it was made from
// (a resource icon also its decoded bitmap, as the SDK gives it).
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

public final class BitmapDescriptorFactory {

    public static BitmapDescriptor fromResource(int resourceId) {
        BitmapDescriptor d = new BitmapDescriptor();
        d.resourceId = resourceId;
        d.bitmap = BitmapFactory.decodeResource(application().getResources(), resourceId);
        return d;
    }

    /** the process's Application, whose resources the id names (the SDK keeps the app's context) */
    private static Context application() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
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
