// Stand-in for lzy NineGridView (com.lzy.ninegrid.NineGridView): the image grid's app-wide image
// loader, set once by HKApplication.
package com.lzy.ninegrid;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

public class NineGridView {

    private static ImageLoader mImageLoader;

    public static void setImageLoader(ImageLoader imageLoader) {
        mImageLoader = imageLoader;
    }

    /** 九宫格显示图片用的加载器 */
    public interface ImageLoader {

        /** 把 url 的图片显示到 imageView */
        void onDisplayImage(Context context, ImageView imageView, String url);

        /** 缓存中 url 的图片，没有为 null */
        Bitmap getCacheImage(String url);
    }
}
