/*
 * Goods search screen: every edit of the input field is forwarded to a GoodsSearchListFragment
 * hosted in the lin_seek container, and the fragment reports a picked item back through selected.
 * When the start intent carries pageCode PAGE_CODE_OF_GOODS_SEARCH, a confirm action in the
 * navigation bar returns the picked goods as the "goods" extra with RESULT_OK and closes the
 * screen. With nothing picked, it shows a toast and stays open.
 */
package cn.galteza.hkoffice;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Bind;

import cn.galteza.hkoffice.base.BaseActivity;
import cn.galteza.hkoffice.mvc.client.controller.GoodsSearchListFragment;
import cn.galteza.hkoffice.mvc.client.model.Goods;
import cn.galteza.hkoffice.util.ViewUtil;

public class SeekActivity extends BaseActivity implements TextWatcher , GoodsSearchListFragment.OnSelectedListener{

    public static final int PAGE_CODE_OF_GOODS_SEARCH = 0x8101;

    @Bind(R.id.lin_seek)
    LinearLayout lin_content;

    @Bind(R.id.et_seekSearch)
    EditText mEt_inpout;

    /**
     * Stays 0 when the intent has no extras, which is not PAGE_CODE_OF_GOODS_SEARCH, so no confirm
     * action or title is set.
     */
    private int pageCode;

    private GoodsSearchListFragment mFragment;

    private Goods mChooseGoods;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_seek;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);

        init();
    }

    @Override
    protected void onReceiveRequestIntent(Intent intent) {
        super.onReceiveRequestIntent(intent);
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            pageCode = bundle.getInt("pageCode");
        }

        if (pageCode == PAGE_CODE_OF_GOODS_SEARCH) {
            setNavigationRight("确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setResultOfGoods(mChooseGoods);
                }
            });
            setNavigationCenter("选择单品");
        }
    }

    private void setResultOfGoods(Goods goods) {
        // The only caller passes mChooseGoods, so this check and the extra refer to the same
        // object.
        if (mChooseGoods == null) {
            showToast("选择不能为空");
        }else {
            Intent intent = new Intent();
            intent.putExtra("goods", goods);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    private void init() {
        mEt_inpout.addTextChangedListener(this);
        addFragment();
    }


    private void addFragment() {
        // Reuses a fragment already in the container before creating one, so a second copy is not
        // added on top of an existing one.
        if (mFragment == null) {
            mFragment = (GoodsSearchListFragment) getSupportFragmentManager().findFragmentById(R.id.lin_seek);
        }
        if (mFragment == null) {
            mFragment = new GoodsSearchListFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.lin_seek, mFragment).commitAllowingStateLoss();
        }
        // The listener is set on both paths, so a reused fragment also reports selections to this
        // activity.
        mFragment.setOnSelectorListener(this);

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

        // Runs on every edit, including text set from code, and sends the whole current text
        // rather than only the changed part.
        if (mFragment != null) {
            mFragment.search(mEt_inpout.getText().toString());
        }
    }

    @Override
    public void selected(Goods goods) {

        mChooseGoods = goods;
        // setText fires afterTextChanged, so picking an item also sends a search for this composed
        // label, for example a name followed by two spaces and the store in brackets.
        mEt_inpout.setText(goods.getSinglename() + "  （仓库：" + goods.getStoreName() +")");
        ViewUtil.edittextSelection(mEt_inpout);
    }
}
