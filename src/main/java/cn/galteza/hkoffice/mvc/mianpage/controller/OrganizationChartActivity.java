/*
 * Shows one department's organization list fragment and carries a chosen person back to the screen
 * that opened it. onReceiveRequestIntent stores the title, pageCode, id and multiple flag from the
 * launch extras. addFragment reads pageCode, id and isMultiple, so the extras must be read before
 * it runs. With pageCode 1537, the fragment's dismiss listener finishes this screen with the
 * picked id and name. Tapping a sub-department opens another copy of this activity for
 * REQUST_CODE, and onActivityResult passes an OK result from it straight up, so one pick closes
 * every nested level in turn.
 */
package cn.galteza.hkoffice.mvc.mianpage.controller;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BaseActivity;

/**
 * 组织架构
 */

public class OrganizationChartActivity extends BaseActivity {
    public static final int REQUST_CODE=0x1401;
    OrganizationListFragment mFragment;
    int pageCode;
    String id;

    boolean isMultiple;
    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_organization_chart;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        addFragment();
    }

    @Override
    protected void onReceiveRequestIntent(Intent intent) {
        super.onReceiveRequestIntent(intent);
        Bundle bundle=intent.getExtras();
        if (bundle!=null){
            setNavigationCenter(bundle.getString("title"));
            pageCode=bundle.getInt("pageCode");
            id=bundle.getString("id");
            Log.i("result","---userId---"+id);
            isMultiple=bundle.getBoolean("multiple");
        }
        // In multiple mode the right button only returns RESULT_OK without data; the picked users
        // are kept in the application's approve list by the fragment's check boxes.
        if (isMultiple){
            setNavigationRight("确定", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setResult(RESULT_OK);
                    finish();
                }
            });
        }

    }

    private void addFragment() {
        mFragment = (OrganizationListFragment) getSupportFragmentManager().findFragmentById(R.id.lin_listFragment);
        // A fragment already in the container, for example after re-creation, is reused and not
        // added again, but for pageCode 1537 it still gets the listener, because mListener is a
        // plain field that a re-created fragment starts without.
        boolean isNew = mFragment == null;
        if (pageCode==1537) {
              if (isNew) mFragment = OrganizationListFragment.getInstance(pageCode, id,isMultiple);
              mFragment.setOnDismisslistener(new OrganizationListFragment.OnDismissListener() {
                  @Override
                  public void onDismiss(String id, String name) {
                      chooseOk(id,name);
                  }
              });
        }
        // Any other pageCode gets a fragment with pageCode fixed at 8195 and no multiple flag, so
        // user taps in that fragment open the detail page.
        if (mFragment == null) {
            Bundle  bundle=new Bundle();
            bundle.putString("id",id);
            bundle.putInt("pageCode",8195);
            mFragment = new OrganizationListFragment();
            mFragment.setArguments(bundle);
        }

        if (isNew) getSupportFragmentManager().beginTransaction().add(R.id.lin_listFragment, mFragment).commit();
    }
    private void chooseOk(String id,String name){
        Intent intent=new Intent();
        intent.putExtra("id",id);
        intent.putExtra("name",name);
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("result","---result---");
        // Only an OK result from a nested chart started with REQUST_CODE is forwarded; cancelling
        // a nested level leaves this one open.
        if (resultCode==RESULT_OK&&requestCode==REQUST_CODE){
            setResult(RESULT_OK,data);
            finish();
        }
    }
}
