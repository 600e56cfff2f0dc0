package cn.galteza.hkoffice.mvc.mianpage.controller;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BaseFragment;
import cn.galteza.hkoffice.mvc.mianpage.view.InformationToolbarButtonView;

/**
 * 主界面的“消息”页：顶部切换 消息 / 联系人 / 工作圈
 */
public class InformationFragment extends BaseFragment implements InformationToolbarButtonView.OnToolbarButtonCheckedChangeListener {

    /**
     * 下标与InformationToolbarButtonView的item一致：{0,1,2}{contact,information,workSpace}
     */
    private Fragment[] mFragments = new Fragment[3];
    private Fragment mCurrent;

    @Override
    protected int getRootViewLayout() {
        return R.layout.fragment_information;
    }

    @Override
    protected void initView(View parentView) {
        InformationToolbarButtonView toolbar = (InformationToolbarButtonView) parentView.findViewById(R.id.itbv_information);
        toolbar.setOnToolbarButtonCheckedChangeListener(this);
        mFragments[0] = new Fragment();//联系人（ContactFragment加入后放在这里）
        mFragments[1] = new InformationListFragment();
        mFragments[2] = new Fragment();//工作圈（WorkSpaceListFragment加入后放在这里）
        checkedChang(toolbar, 1);
    }

    @Override
    public void checkedChang(View view, int item) {
        Fragment fragment = mFragments[item];
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (mCurrent != null) {
            transaction.hide(mCurrent);
        }
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.fl_information, fragment);
        }
        transaction.commit();
        mCurrent = fragment;
    }
}
