/*
 * Screen for viewing breakage reports that reuses the visit layout. It sets the title and a
 * right-hand add action, then labels the two sides of the chooser as own reports and subordinates'
 * reports.
 */
package cn.galteza.hkoffice.mvc.reportforms.controller;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BaseActivity;
import cn.galteza.hkoffice.widget.ClientChooseButton;

public class CheckBreakageActivity extends BaseActivity {

    /**
     * Set by the generated CheckBreakageActivity$$ViewBinder and set back to null when unbind is
     * called.
     */
    @Bind(R.id.my_visit_clientChooseButton)
    ClientChooseButton clientChooseButton;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_my_visit;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);

        // Runs after the base hook and reads clientChooseButton, so the binding must already have
        // filled that field.
        init();
    }

    private void init() {
        setNavigationCenter("报损查看");
        setNavigationRight("新增", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        clientChooseButton.setLeftText("我的报损");
        clientChooseButton.setRightText("下属报损");
        clientChooseButton.setOnChooseListener(new ClientChooseButton.OnChooseListener() {
            @Override
            public void onLeftClick(View left) {

            }

            @Override
            public void onRightClick(View right) {

            }
        });
    }
}
