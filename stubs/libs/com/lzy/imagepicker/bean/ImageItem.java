// Stand-in for lzy ImagePicker's image bean (com.lzy.imagepicker.bean.ImageItem): one picked image,
// known by its file path (two items with the same path are the same image).
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {

    /** 图片的路径 */
    public String path;

    @Override
    public boolean equals(Object o) {
        if (o instanceof ImageItem) {
            ImageItem item = (ImageItem) o;
            return path == null ? item.path == null : path.equals(item.path);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }
}
