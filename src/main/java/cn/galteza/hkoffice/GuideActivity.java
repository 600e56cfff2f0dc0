/*
 * Shows a full-screen guide with no toolbar, made of four swipeable image pages and four indicator
 * images that mark the selected page. onCreateViewAfter builds the pager adapter, attaches the
 * page listener and sets the indicators for the first page. Tapping the last page opens the login
 * screen when the stored user has an empty id, otherwise the main page, and then closes the guide.
 */
package cn.galteza.hkoffice;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;

import cn.galteza.hkoffice.base.BaseActivity;
import cn.galteza.hkoffice.mvc.login.controller.LoginActivity;
import cn.galteza.hkoffice.mvc.mianpage.controller.MainPageActivity;
import cn.galteza.hkoffice.util.BitmapWorkerTask;
import cn.galteza.hkoffice.util.ReturnUtil;

import com.lanletix.common.tool.DimensionTool;

public class GuideActivity extends BaseActivity {

    @Bind(R.id.view_pager_guide)
    ViewPager mViewPager;

    @Bind(R.id.view_page_indicator_one)
    ImageView mOneIndicator;
    @Bind(R.id.view_page_indicator_two)
    ImageView mTwoIndicator;

    @Bind(R.id.view_page_indicator_three)
    ImageView mThreeIndicator;

    @Bind(R.id.view_page_indicator_four)
    ImageView mFourIndicator;

    /**
     * Page order and page count come from this array: getCount returns its length, and the last
     * index is the only page that gets a tap handler. onPageSelected only handles positions 0 to
     * 3, so a fifth entry would leave every indicator unmarked on that page.
     */
    private int[] imageResId = {
            R.mipmap.icn_guidance1,
            R.mipmap.icn_guidance2,
            R.mipmap.icn_guidance3,
            R.mipmap.icn_guidance4};

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);

        // With four pages and a limit of 4, every page stays within range of any position (the
        // largest distance is 3), so swiping does not destroy and reload pages.
        mViewPager.setOffscreenPageLimit(4);

        mViewPager.setAdapter(new PagerAdapter() {

            @Override
            public int getCount() {
                return imageResId.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so comparing by
                // identity is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each page is a new ImageView stretched to fill the pager with FIT_XY; its bitmap
                // is loaded asynchronously by BitmapWorkerTask, which gets the screen width and
                // height along with the resource id.
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                new BitmapWorkerTask(imageView, DimensionTool.getScreenWidth(container.getContext()), DimensionTool.getScreenHeight(container.getContext())).execute(imageResId[position]);
                container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                // Only the last page reacts to a tap; with four images that is position 3.
                if (position == imageResId.length - 1) {
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // An empty id on the stored user info chooses LoginActivity, any other
                            // id chooses MainPageActivity; finish then removes the guide from the
                            // back stack in both cases.
                            if (TextUtils.isEmpty(ReturnUtil.getUserInfo(GuideActivity.this).getId())) {
                                LoginActivity.openActivity(GuideActivity.this, LoginActivity.class, null);
                            } else {
                                MainPageActivity.openActivity(GuideActivity.this, MainPageActivity.class, null);
                            }
                            finish();
                        }
                    });
                }
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the view that instantiateItem added; the instanceof check leaves the
                // container untouched for any other key object.
                if (object instanceof View) {
                    container.removeView((View) object);
                }
            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Resets all four indicators to the unselected image and then marks only the
                // selected one; a position outside 0 to 3 would leave all four unselected.
                mOneIndicator.setImageResource(R.mipmap.icn_guidance_tip1);
                mTwoIndicator.setImageResource(R.mipmap.icn_guidance_tip1);
                mThreeIndicator.setImageResource(R.mipmap.icn_guidance_tip1);
                mFourIndicator.setImageResource(R.mipmap.icn_guidance_tip1);
                if (position == 0) {
                    mOneIndicator.setImageResource(R.mipmap.icn_guidance_tip2);
                } else if (position == 1) {
                    mTwoIndicator.setImageResource(R.mipmap.icn_guidance_tip2);
                } else if (position == 2) {
                    mThreeIndicator.setImageResource(R.mipmap.icn_guidance_tip2);
                } else if (position == 3) {
                    mFourIndicator.setImageResource(R.mipmap.icn_guidance_tip2);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Starting state matches page 0 being selected, the same images onPageSelected(0) would
        // set.
        mOneIndicator.setImageResource(R.mipmap.icn_guidance_tip2);
        mTwoIndicator.setImageResource(R.mipmap.icn_guidance_tip1);
        mThreeIndicator.setImageResource(R.mipmap.icn_guidance_tip1);
        mFourIndicator.setImageResource(R.mipmap.icn_guidance_tip1);
        ReturnUtil.sharedPreferencdsOnce(this, true);


    }

    /**
     * Full screen with no toolbar, through the two base-class hooks below.
     */
    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    protected boolean toolbarIsEnable() {
        return false;
    }

}
