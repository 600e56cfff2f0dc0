/*
 * Edits one user-profile text value. The caller's PAGE_KEY extra chooses which value is edited,
 * and that choice sets the bar title, the label and the hint. The confirm button returns the typed
 * text together with the same key under RESULT_OK, so one result handler can tell which field
 * changed.
 */
package cn.galteza.hkoffice.mvc.mycenter.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BaseActivity;

public class TextInputActivity extends BaseActivity {

    /**
     * The five keys are the only values that onReceiveRequestIntent recognises. The caller sends
     * one of them under PAGE_KEY and reads it back under PAGE_KEY in the result.
     */
    public static final int CHANGE_USER_NAME=0x1001;
    public static final int CHANGE_USER_PHONE=0x1002;
    public static final int CHANGE_USER_NUMBER=0x1003;
    public static final int CHANGE_USER_MAIL=0x1004;
    public static final int CHANGE_USER_ADDRESS=0x1005;
    public static final String PAGE_KEY="pageKey";
    public static final String RESULT="result";
    @Bind(R.id.et_text_input)
    EditText mEt_inputText;

    @Bind(R.id.tv_input_title)
    TextView mTv_inputTitle;

    @OnClick({R.id.bt_text_input_confirm})
    public void onClick(View view) {
        // The id check means only the confirm button leads to a result, even if more ids are later
        // added to the @OnClick list.
        if(R.id.bt_text_input_confirm==view.getId()){
            setResultInfo(constant);
        }

    }

    /**
     * Holds the page key taken from the request so that setResultInfo can echo it back. It stays 0
     * until a request arrives.
     */
    int constant;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_text_input;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        setNavigationCenter("地址修改");

    }

    @Override
    protected void onReceiveRequestIntent(Intent request) {
        super.onReceiveRequestIntent(request);
        // A missing PAGE_KEY reads as 0. That matches no branch, so the views keep their layout
        // defaults and the result carries key 0.
        int pageKey=request.getExtras().getInt(PAGE_KEY);
        constant=pageKey;
        if(pageKey==CHANGE_USER_NAME){
            initView("姓名","姓名","请输入姓名");
        }else if(pageKey==CHANGE_USER_PHONE){
            initView("电话","电话","请输入号码");
        }else if(pageKey==CHANGE_USER_NUMBER){
            initView("编号","编号","请输入编号");
        }else if(pageKey==CHANGE_USER_MAIL){
            initView("邮箱","邮箱","请输入邮箱");
        }else if(pageKey==CHANGE_USER_ADDRESS){
            initView("地址","地址","请输入地址");
        }
    }

    /**
     * The second setNavigationCenter call replaces the first, so for CHANGE_USER_PHONE the bar
     * reads 电话修改. key fills the label and inputTitle becomes the field hint.
     */
    private void initView(String title,String key,String inputTitle) {
        setNavigationCenter(title);
        mEt_inputText.setHint(inputTitle);
        mTv_inputTitle.setText(key);
        setNavigationCenter(title+"修改");
    }

    /**
     * The text is returned as typed, with no check, so an empty string is a valid result. finish
     * closes the screen once the result is set.
     */
    private void setResultInfo(int key){
        Intent intent=new Intent();
        intent.putExtra(PAGE_KEY, key);
        intent.putExtra(RESULT,mEt_inputText.getText().toString());
        setResult(Activity.RESULT_OK,intent);
        finish();
    }
}
