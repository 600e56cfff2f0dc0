/*
 * Client selection screen that reads an optional preselected clientId from the start intent. It
 * shows ChooseClientListFragment with that id marked and listens for the user's pick. When the
 * fragment reports a client, the activity returns it as the "client" extra with RESULT_OK and
 * finishes, so the caller receives it through its activity result.
 */
package cn.galteza.hkoffice.mvc.workspace.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BaseActivity;
import cn.galteza.hkoffice.mvc.reportforms.model.Client;

public class ClientListActivity extends BaseActivity implements ChooseClientListFragment.OnChooseListener {
    String clientId;
    ChooseClientListFragment mfragment;


    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_fragment;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        init();
        addFragment();
    }

    private void init() {
        setNavigationCenter("选择客户");
    }

    @Override
    protected void onReceiveRequestIntent(Intent intent) {
        super.onReceiveRequestIntent(intent);
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            clientId = bundle.getString("clientId");
        }
    }
    private void addFragment() {
        // When the container already holds a ChooseClientListFragment, as after recreation, the
        // listener and preselected id are attached again to that instance and nothing new is
        // added. The fragment keeps its listener only in a plain field, so without this step picks
        // would go nowhere.
        if (mfragment == null && getSupportFragmentManager().findFragmentById(R.id.lin_fragment) instanceof ChooseClientListFragment) {
            mfragment = (ChooseClientListFragment) getSupportFragmentManager().findFragmentById(R.id.lin_fragment);
            mfragment.setOnChooseListener(this);
            // The preselected id reaches the fragment only if the intent has been read by the time
            // addFragment runs.
            if(!TextUtils.isEmpty(clientId)){
                mfragment.setChooseClientId(clientId);
            }
            return;
        }
        if (mfragment == null) {
            mfragment = new ChooseClientListFragment();
            mfragment.setOnChooseListener(this);
            if(!TextUtils.isEmpty(clientId)){
                mfragment.setChooseClientId(clientId);
            }

        }
        getSupportFragmentManager().beginTransaction().add(R.id.lin_fragment, mfragment).commitAllowingStateLoss();
    }

    @Override
    public void choose(Client client) {
        setResult(client);
    }
    private void setResult(Client client) {
        Intent intent = new Intent();
        // Passing the Client object as an extra requires Client to be Parcelable or Serializable.
        intent.putExtra("client", client);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
