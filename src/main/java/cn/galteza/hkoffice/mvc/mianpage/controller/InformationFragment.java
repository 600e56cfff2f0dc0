package cn.galteza.hkoffice.mvc.mianpage.controller;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.HKApplication;
import cn.galteza.hkoffice.base.BaseActivity;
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
    private TextView mTv_open;//右侧按钮：工作通知、联系人页（加好友）、工作圈页（发动态）
    private int mItem;

    @Override
    protected int getRootViewLayout() {
        return R.layout.fragment_information;
    }

    @Override
    protected void initView(View parentView) {
        InformationToolbarButtonView toolbar = (InformationToolbarButtonView) parentView.findViewById(R.id.itbv_information);
        toolbar.setOnToolbarButtonCheckedChangeListener(this);
        mTv_open = (TextView) parentView.findViewById(R.id.tv_information_open);
        mTv_open.setOnClickListener(this);
        mFragments[0] = ContactFragment.getInstance(ContactFragment.PAGE_TYPE_CONTACT, HKApplication.getFriendInformation());//联系人
        mFragments[1] = new InformationListFragment();
        mFragments[2] = new WorkSpaceListFragment();//工作圈
        checkedChang(toolbar, 1);
    }

    @Override
    public void checkedChang(View view, int item) {
        mItem = item;
        mTv_open.setText(item == 0 ? "加好友" : item == 2 ? "发动态" : "工作通知");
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

    @Override
    protected void onViewClick(View v) {
        BaseActivity.openActivity(getActivity(), mItem == 0 ? ContactActivity.class : mItem == 2 ? WorkSpaceDynamicActivity.class : WorkNoticeListActivity.class, null);
    }
}
