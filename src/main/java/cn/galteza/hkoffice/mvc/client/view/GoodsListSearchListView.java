/*
 * Holds one GoodsSearchListFragment and shows or hides a caller-supplied LinearLayout container
 * with in/out animations. On the first showView into an empty container, the fragment is added to
 * it. search and setOnSelectorListener forward to that fragment, and isShowing reports the
 * container's visibility.
 */
package cn.galteza.hkoffice.mvc.client.view;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.mvc.client.controller.GoodsSearchListFragment;

public class GoodsListSearchListView extends LinearLayout {
    /**
     * 当前的Fragment
     */
    private GoodsSearchListFragment mFragment;
    private FragmentManager manager;

    public GoodsListSearchListView(Context context, FragmentManager manager) {
        super(context);
        this.manager = manager;
        init();
    }

    private void init() {
        // The fragment is created once here and reused by every later show, search and listener
        // call.
        mFragment = new GoodsSearchListFragment();
    }

    /**
     * 添加Fragment
     */
    private void addFragment() {
        manager.beginTransaction().add(R.id.lin_Fragment, mFragment).commit();
    }

    public void search(String content) {
        if (mFragment != null) {
            mFragment.search(content);
        }
    }

    public void setOnSelectorListener(GoodsSearchListFragment.OnSelectedListener listener) {
        if (mFragment != null) {
            mFragment.setOnSelectorListener(listener);
        }
    }

    public void showView(LinearLayout lin, int fragmentId) {
        if (lin != null) {
            // The fragment is added only while the container has no children, so repeated shows do
            // not add the same fragment instance a second time.
            if (lin.getChildCount() < 1) {
                manager.beginTransaction().add(fragmentId, mFragment).commit();
            }
            // Any running animation is cleared before the new one is set, so quick show/close
            // toggles do not stack animations.
            lin.clearAnimation();
            lin.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.dd_menu_in));
            lin.setVisibility(VISIBLE);
            Log.i("result", lin.getHeight() + "---showView---" + (lin.getVisibility() == VISIBLE));
        }
    }

    public void closeView(LinearLayout lin) {
        if (lin != null) {
            lin.clearAnimation();
            lin.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.dd_menu_out));
            // The container is hidden with GONE, so it takes no space in the layout.
            lin.setVisibility(GONE);
            Log.i("result", "---showView---" + (lin.getVisibility() == GONE));
        }
    }

    public boolean isShowing(LinearLayout groupView) {
        // groupView must be non-null; this only checks VISIBLE, so INVISIBLE also counts as not
        // showing.
        return groupView.getVisibility() == VISIBLE;
    }


}
