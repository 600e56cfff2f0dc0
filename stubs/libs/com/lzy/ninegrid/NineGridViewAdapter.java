// Stand-in for lzy NineGridView's adapter (com.lzy.ninegrid.NineGridViewAdapter): holds the images a
// NineGridView shows, makes each cell's ImageView and is told when a cell is tapped.
package com.lzy.ninegrid;

import android.content.Context;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public abstract class NineGridViewAdapter {

    protected Context context;
    private List<ImageInfo> imageInfo;

    public NineGridViewAdapter(Context context, List<ImageInfo> imageInfo) {
        this.context = context;
        this.imageInfo = imageInfo == null ? new ArrayList<ImageInfo>() : imageInfo;
    }

    /** 点击第 index 张图 */
    protected void onImageItemClick(Context context, NineGridView nineGridView, int index, List<ImageInfo> imageInfo) {
    }

    /** 一格的 ImageView */
    protected ImageView generateImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    public List<ImageInfo> getImageInfo() {
        return imageInfo;
    }
}
