package com.lanletix.lib_slider;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lanletix.lib_slider.SliderTypes.TextSliderView;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片轮播：左右滑动翻页，每页是一个加入的 TextSliderView
 */
public class SliderLayout extends FrameLayout {

    private final List<TextSliderView> mSliders = new ArrayList<>();
    private final ViewPager mViewPager;
    private final PagerAdapter mAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return mSliders.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View v = mSliders.get(position).getView();
            container.addView(v);
            return v;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    };

    public SliderLayout(Context context) {
        this(context, null);
    }

    public SliderLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SliderLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mViewPager = new ViewPager(context);
        mViewPager.setAdapter(mAdapter);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * 加一页到最后
     */
    public void addSlider(TextSliderView slider) {
        mSliders.add(slider);
        mAdapter.notifyDataSetChanged();
    }
}
