// Stand-in for lzy NineGridView (com.lzy.ninegrid.NineGridView): a ViewGroup that lays out up to nine
// images of its adapter in a grid of square cells (three columns; two for four images), showing each
// thumbnail through the app-wide image loader set once by HKApplication, and tells the adapter of a tap.
package com.lzy.ninegrid;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public class NineGridView extends ViewGroup {

    private static final int MAX_SIZE = 9;
    private static ImageLoader mImageLoader;

    private NineGridViewAdapter mAdapter;
    private int columnCount;
    private int rowCount;
    private int gridSize;
    private final int gridSpacing;

    public NineGridView(Context context) {
        this(context, null);
    }

    public NineGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NineGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gridSpacing = (int) (3 * context.getResources().getDisplayMetrics().density);
    }

    public static void setImageLoader(ImageLoader imageLoader) {
        mImageLoader = imageLoader;
    }

    public static ImageLoader getImageLoader() {
        return mImageLoader;
    }

    public void setAdapter(NineGridViewAdapter adapter) {
        mAdapter = adapter;
        removeAllViews();
        final List<ImageInfo> infos = adapter == null ? null : adapter.getImageInfo();
        if (infos == null || infos.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        int count = Math.min(infos.size(), MAX_SIZE);
        columnCount = count == 4 ? 2 : Math.min(count, 3);
        rowCount = (count + columnCount - 1) / columnCount;
        for (int i = 0; i < count; i++) {
            final int index = i;
            ImageView imageView = adapter.generateImageView(getContext());
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAdapter.onImageItemClick(getContext(), NineGridView.this, index, infos);
                }
            });
            addView(imageView);
            if (mImageLoader != null) {
                mImageLoader.onDisplayImage(getContext(), imageView, infos.get(i).getThumbnailUrl());
            }
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        int totalWidth = width - getPaddingLeft() - getPaddingRight();
        if (getChildCount() > 0 && totalWidth > 0) {
            gridSize = (totalWidth - gridSpacing * 2) / 3;
            int spec = MeasureSpec.makeMeasureSpec(gridSize, MeasureSpec.EXACTLY);
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).measure(spec, spec);
            }
            height = gridSize * rowCount + gridSpacing * (rowCount - 1) + getPaddingTop() + getPaddingBottom();
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            int row = i / columnCount;
            int column = i % columnCount;
            int left = getPaddingLeft() + (gridSize + gridSpacing) * column;
            int top = getPaddingTop() + (gridSize + gridSpacing) * row;
            getChildAt(i).layout(left, top, left + gridSize, top + gridSize);
        }
    }

    /** 九宫格显示图片用的加载器 */
    public interface ImageLoader {

        /** 把 url 的图片显示到 imageView */
        void onDisplayImage(Context context, ImageView imageView, String url);

        /** 缓存中 url 的图片，没有为 null */
        Bitmap getCacheImage(String url);
    }
}
