// Stands in for the AMap map SDK (com.amap.api.maps.model.BitmapDescriptor): an icon, given as a
// bitmap or as a resource that is decoded when the map first draws it.
package com.amap.api.maps.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapDescriptor {

    private Bitmap bitmap;
    private final int resId;

    BitmapDescriptor(Bitmap bitmap, int resId) {
        this.bitmap = bitmap;
        this.resId = resId;
    }

    /** The icon's bitmap (a resource icon is decoded with the context's resources); may be null. */
    public Bitmap getBitmap(Context context) {
        if (bitmap == null && resId != 0 && context != null)
            bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        return bitmap;
    }
}
