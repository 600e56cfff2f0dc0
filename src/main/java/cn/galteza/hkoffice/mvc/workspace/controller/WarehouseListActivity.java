/*
 * Hosts a warehouse list fragment in one of two modes, chosen by the caller's "pageCode" extra. In
 * choose mode, picking a store returns it to the caller as the "store" result extra and closes the
 * screen. In manage mode, a remove button asks for confirmation, then posts the chosen store ids
 * for deletion and closes on success. onReceiveRequestIntent must have stored the title and page
 * code before init runs, since the title, the fragment's arguments and its listener all depend on
 * them.
 */
package cn.galteza.hkoffice.mvc.workspace.controller;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BaseActivity;
import cn.galteza.hkoffice.base.OkGoBase;
import cn.galteza.hkoffice.mvc.client.model.Store;
import cn.galteza.hkoffice.util.ReturnUtil;
import cn.galteza.hkoffice.widget.MyDialog;

import com.lzy.okgo.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class WarehouseListActivity extends BaseActivity {

    /**
     * The two pageCode values acted on; any other value, including the default 0 when the extra is
     * missing, shows the list with neither action.
     */
    public static final int PAGE_CODE_CHOOSE = 0x7801;
    public static final int PAGE_CODE_MANAGE = 0x7802;

    private String centerTitle;
    private int pageCode;
    private WarehouseListFragment mFragment;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_fragment;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);

        init();
    }

    private void init() {
        setNavigationCenter(centerTitle);
        addFragment();
        if (pageCode == PAGE_CODE_MANAGE) {
            setNavigationRight("移除", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDialog();
                }
            });
        } else if (pageCode == PAGE_CODE_CHOOSE) {

        }
    }

    /**
     * Confirmation is the only path to deletion; cancel just closes the dialog. Tapping outside is
     * disabled, so the user has to pick a button.
     */
    private void showDialog() {
        MyDialog.Builder builder = new MyDialog.Builder(this);
        MyDialog dialog = builder
                .setMessage("移除仓库后将失去该仓库的库存信息，建议移除前调拨库存，确定要移除该仓库么?")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Deletion works on whichever stores the fragment reports as chosen at the
                        // moment of confirming.
                        if (mFragment != null)
                            deleteWarehouse(mFragment.getStoresChoose());
                        dialog.dismiss();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setCanceledOnTouchOutside(false).creat();

        dialog.show();
    }

    @Override
    protected void onReceiveRequestIntent(Intent requestIntent) {
        super.onReceiveRequestIntent(requestIntent);
        Bundle bundle = requestIntent.getExtras();
        if (bundle != null) {
            centerTitle = bundle.getString("title");
            pageCode = bundle.getInt("pageCode");
        }
    }

    private void addFragment() {
        // Looks up a fragment already in the container, so a recreated activity reuses it instead
        // of stacking another. Only a new fragment is added, and it receives the page code as an
        // argument.
        WarehouseListFragment restored = (WarehouseListFragment) getSupportFragmentManager().findFragmentById(R.id.lin_fragment);
        if (mFragment == null) {
            mFragment = restored;
        }
        if (mFragment == null) {
            Bundle bundle = new Bundle();
            bundle.putInt("pageCode", pageCode);
            mFragment = new WarehouseListFragment();
            mFragment.setArguments(bundle);
        }
        // The listener is set whether the fragment is reused or new, so in choose mode the result
        // path is attached either way.
        if (pageCode == PAGE_CODE_CHOOSE) {
            mFragment.setOnStoreChooseListener(new WarehouseListFragment.OnStoreChooseListener() {
                @Override
                public void storeChoose(Store store) {
                    Intent intent = new Intent();
                    intent.putExtra("store", store);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        }
        if (restored == null) {
            // commitAllowingStateLoss lets the add go through even after state was saved, at the
            // cost of possibly losing the change if the activity is later restored.
            getSupportFragmentManager().beginTransaction().add(R.id.lin_fragment, mFragment).commitAllowingStateLoss();
        }
    }

    private void deleteWarehouse(List<String> ids) {
        // A null id list sends nothing and shows no progress. Otherwise the ids are posted under
        // the "ids" key alongside the token.
        if (ids != null) {
            showProgress();
            Map<String, String> params = new HashMap<>();
            params.put("loginCode", ReturnUtil.getToken(this));
            OkGoBase.postNetInfo(this, "http://203.0.113.10:8080/attendance/store/deleteStores", params, "ids", ids, new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    ReturnUtil.isOk(s, new ReturnUtil.IsOkCallBack() {
                        @Override
                        public void onSuccess(String result) {
                            showToast("删除成功");
                            // On success the screen closes and the spinner is dismissed; on
                            // failure the screen stays open and shows the message.
                            finish();
                            dismissProgress();
                        }

                        @Override
                        public void onFailure(String msg) {
                            showToast(msg);
                            dismissProgress();
                        }
                    });
                }
            });
        }
    }
}
