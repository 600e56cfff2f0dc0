/*
 * Shows one help entry: the title and content of a parcelable item passed in the launching intent.
 * onCreateViewAfter sets a fixed help caption as the navigation title, and the intent's own title
 * replaces it when extras are present.
 */
package cn.galteza.hkoffice.mvc.mycenter.controller;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BaseActivity;
import cn.galteza.hkoffice.mvc.mycenter.model.HelpUseitem;

public class QuestionHelpDetailActivity extends BaseActivity {

    @Bind(R.id.tv_question_title)
    TextView tv_title;
    @Bind(R.id.tv_question_content)
    TextView tv_content;

    private HelpUseitem helpUseitem;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_question_help_detail;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        setNavigationCenter("帮助");
    }

    @Override
    protected void onReceiveRequestIntent(Intent intent) {
        super.onReceiveRequestIntent(intent);
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // Keys must match those QuestionTitleListFragment writes: "helpUserItem" for the item
            // and "title" for the caption.
            helpUseitem = (HelpUseitem) bundle.getParcelable("helpUserItem");
            setNavigationCenter(bundle.getString("title"));
        }
        // Runs even without extras; setViewInfo then leaves both views untouched because the item
        // stays null.
        setViewInfo();
    }

    private void setViewInfo() {
        if (helpUseitem != null) {
            tv_title.setText(helpUseitem.getTitle());
            tv_content.setText(helpUseitem.getContent());
        }
    }
}
