/*
 * Hosts the work-summary list behind a permission check and a two-way switch. After init sets up
 * the switch, initAttention either adds WorkSummarizeListFragment to the container or shows a
 * notice panel. The switch then sets the fragment's type to "2" on the left (received) side and
 * "1" on the right (sent) side, which reloads the list.
 */
package cn.galteza.hkoffice.mvc.workspace.controller;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BaseActivity;
import cn.galteza.hkoffice.util.ReturnUtil;
import cn.galteza.hkoffice.widget.ClientChooseButton;

public class WorkSummarizeListActivity extends BaseActivity {

    @Bind(R.id.clientChooseButton)
    ClientChooseButton mClientButton;
    @Bind(R.id.rel_has_no_jurisdiction)
    RelativeLayout mRel_attention;
    @Bind(R.id.tv_text_error)
    TextView mTv_attention;
    private WorkSummarizeListFragment mFragment;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_work_summarize_list;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        init();
        initAttention();

    }

    private void initAttention() {
        // ReturnUtil.hasJurisdiction is asked about the "64" entry. Without it no fragment is
        // created, so the switch listeners in init find mFragment null and do nothing.
        if (ReturnUtil.hasJurisdiction(this,"64")) {
            addFragment();
        } else {
            mRel_attention.setVisibility(View.VISIBLE);
            mTv_attention.setText(R.string.attention_text);
        }
    }


    private void init() {
        setNavigationCenter("查看总结");
        mClientButton.setLeftText("我收到的");
        mClientButton.setRightText("我发送的");
        mClientButton.setOnChooseListener(new ClientChooseButton.OnChooseListener() {
            @Override
            public void onLeftClick(View v) {
                if (mFragment != null) {
                    mFragment.setType("2");
                }
            }

            @Override
            public void onRightClick(View v) {
                if (mFragment != null) {
                    mFragment.setType("1");
                }
            }
        });
    }

    private void addFragment() {
        // A fragment already in the container, such as one the fragment manager restored, is
        // reused and not added a second time.
        if (mFragment == null) {
            mFragment = (WorkSummarizeListFragment) getSupportFragmentManager().findFragmentById(R.id.lin_listFragment);
            if (mFragment != null) {
                return;
            }
            mFragment = new WorkSummarizeListFragment();
        }
        // commitAllowingStateLoss lets the add go through even after the activity's state has been
        // saved. The cost is that the change may be missing from that saved state.
        getSupportFragmentManager().beginTransaction().add(R.id.lin_listFragment, mFragment).commitAllowingStateLoss();


    }
}
