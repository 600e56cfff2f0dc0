/*
 * Binds the guide screen's pager and its four indicator images from a view source into the
 * activity's fields, and clears them again on unbind. Each id goes through findRequiredView and
 * then castView to the field's type, with the quoted field name passed to the finder for its
 * messages.
 */
package cn.galteza.hkoffice;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

public class GuideActivity$$ViewBinder<T extends GuideActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for all five lookups; each lookup is cast before the next one
    // replaces it.
    View view;
    view = (View) finder.findRequiredView(source, R.id.view_pager_guide, "field 'mViewPager'");
    target.mViewPager = (ViewPager) finder.castView(view, R.id.view_pager_guide, "field 'mViewPager'");
    view = (View) finder.findRequiredView(source, R.id.view_page_indicator_one, "field 'mOneIndicator'");
    target.mOneIndicator = (ImageView) finder.castView(view, R.id.view_page_indicator_one, "field 'mOneIndicator'");
    view = (View) finder.findRequiredView(source, R.id.view_page_indicator_two, "field 'mTwoIndicator'");
    target.mTwoIndicator = (ImageView) finder.castView(view, R.id.view_page_indicator_two, "field 'mTwoIndicator'");
    view = (View) finder.findRequiredView(source, R.id.view_page_indicator_three, "field 'mThreeIndicator'");
    target.mThreeIndicator = (ImageView) finder.castView(view, R.id.view_page_indicator_three, "field 'mThreeIndicator'");
    view = (View) finder.findRequiredView(source, R.id.view_page_indicator_four, "field 'mFourIndicator'");
    target.mFourIndicator = (ImageView) finder.castView(view, R.id.view_page_indicator_four, "field 'mFourIndicator'");
  }

  /**
   * Nulls every field that bind set, so the activity stops holding these views once it is unbound.
   */
  @Override
  public void unbind(T target) {
    target.mViewPager = null;
    target.mOneIndicator = null;
    target.mTwoIndicator = null;
    target.mThreeIndicator = null;
    target.mFourIndicator = null;
  }
}
