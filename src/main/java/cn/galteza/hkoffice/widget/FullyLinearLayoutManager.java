package cn.galteza.hkoffice.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * 放在 ScrollView 里的 RecyclerView 用的 LinearLayoutManager：按全部条目的总高度（横向时总宽度）测量，
 * 列表完整显示，由外层滚动
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    private final int[] mMeasuredDimension = new int[2];

    public FullyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return false;
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        final int widthMode = View.MeasureSpec.getMode(widthSpec);
        final int heightMode = View.MeasureSpec.getMode(heightSpec);
        final int widthSize = View.MeasureSpec.getSize(widthSpec);
        final int heightSize = View.MeasureSpec.getSize(heightSpec);
        boolean vertical = getOrientation() == VERTICAL;
        int width = 0;
        int height = 0;
        for (int i = 0; i < state.getItemCount(); i++) {
            measureScrapChild(recycler, i,
                    vertical ? widthSpec : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    vertical ? View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED) : heightSpec);
            if (vertical) {
                height += mMeasuredDimension[1];
                width = Math.max(width, mMeasuredDimension[0]);
            } else {
                width += mMeasuredDimension[0];
                height = Math.max(height, mMeasuredDimension[1]);
            }
        }
        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        if (widthMode == View.MeasureSpec.EXACTLY) {
            width = widthSize;
        }
        if (heightMode == View.MeasureSpec.EXACTLY) {
            height = heightSize;
        }
        setMeasuredDimension(width, height);
    }

    private void measureScrapChild(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec) {
        View view = recycler.getViewForPosition(position);
        RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
        int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                getPaddingLeft() + getPaddingRight() + p.leftMargin + p.rightMargin, p.width);
        int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                getPaddingTop() + getPaddingBottom() + p.topMargin + p.bottomMargin, p.height);
        view.measure(childWidthSpec, childHeightSpec);
        mMeasuredDimension[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
        mMeasuredDimension[1] = view.getMeasuredHeight() + p.topMargin + p.bottomMargin;
        recycler.recycleView(view);
    }
}
