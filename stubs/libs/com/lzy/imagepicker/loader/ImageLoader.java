// Stand-in for lzy ImagePicker's image loader interface (com.lzy.imagepicker.loader.ImageLoader):
// the picker shows each image file through the loader the app sets.
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

public interface ImageLoader {

    /** 把本地图片 path 显示到 imageView，width/height 为目标大小 */
    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);
}
