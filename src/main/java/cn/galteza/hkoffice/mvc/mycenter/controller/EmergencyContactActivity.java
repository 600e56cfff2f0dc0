/*
 * Edits an emergency contact's name and phone and hands them back to the caller. When started with
 * an existing contact, the fields open read-only with confirm hidden, and an edit action in the
 * navigation bar unlocks them. Confirm validates the phone and returns both values as extras with
 * RESULT_OK.
 */
package cn.galteza.hkoffice.mvc.mycenter.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BaseActivity;
import cn.galteza.hkoffice.util.ViewUtil;

/**
 * 其它联系人联系人
 */
public class EmergencyContactActivity extends BaseActivity {
    @Bind(R.id.et_emergency_contact_inputName)
    EditText mEt_inputName;
    @Bind(R.id.et_emergency_contact_inputPhoneNumber)
    EditText mEt_inputPhoneNumber;
    @Bind(R.id.bt_emergency_contact_button)
    Button bt_confirm;

    @OnClick({R.id.bt_emergency_contact_button})
    public void onClick(View view) {
        // Results go back under otherName and otherPhone, which differ from the contactName and
        // contactPhone keys read on entry.
        if (R.id.bt_emergency_contact_button == view.getId()) {
            if (isOk()) {
                Intent intent = new Intent();
                intent.putExtra("otherName", mEt_inputName.getText().toString());
                intent.putExtra("otherPhone", mEt_inputPhoneNumber.getText().toString());
                setResult(Activity.RESULT_OK, intent);
                this.finish();
            }
        }
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_emergency_contact;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        setNavigationCenter("紧急联系人");
    }

    @Override
    protected void onReceiveRequestIntent(Intent intent) {
        super.onReceiveRequestIntent(intent);
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            String contactName = bundle.getString("contactName");
            String contactPhone = bundle.getString("contactPhone");
            // Either value being present locks both fields and fills a missing one with an empty
            // string; with neither present, the fields stay editable and the button stays visible.
            if (!TextUtils.isEmpty(contactName) || !TextUtils.isEmpty(contactPhone)) {
                mEt_inputName.setText(TextUtils.isEmpty(contactName) ? "" : contactName);
                mEt_inputName.setFocusable(false);
                mEt_inputName.setFocusableInTouchMode(false);
                mEt_inputName.setEnabled(false);
                bt_confirm.setVisibility(View.GONE);
                mEt_inputPhoneNumber.setText(TextUtils.isEmpty(contactPhone) ? "" : contactPhone);
                mEt_inputPhoneNumber.setFocusableInTouchMode(false);
                mEt_inputPhoneNumber.setEnabled(false);
                mEt_inputPhoneNumber.setFocusable(false);
                bt_confirm.setVisibility(View.GONE);
            }
            // Read-only state is detected through focusability, so the edit action appears only
            // when the block above has locked the fields.
            if (!mEt_inputName.isFocusable() || !mEt_inputPhoneNumber.isFocusable()) {
                setNavigationRight("编辑", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Undoes every lock set above and shows confirm again so the edited values
                        // can be returned.
                        mEt_inputName.setFocusable(true);
                        mEt_inputPhoneNumber.setFocusable(true);
                        mEt_inputName.setFocusableInTouchMode(true);
                        mEt_inputPhoneNumber.setFocusableInTouchMode(true);
                        mEt_inputName.setEnabled(true);
                        mEt_inputPhoneNumber.setEnabled(true);
                        bt_confirm.setVisibility(View.VISIBLE);
                    }
                });
            }
        }

    }

    //判断用户输入是否合格
    private boolean isOk() {
        // An empty phone is accepted and the name is never checked; a non-empty phone must pass
        // ViewUtil.isPhoneNumber, otherwise confirm does nothing and no message is shown.
        if (!TextUtils.isEmpty(mEt_inputPhoneNumber.getText().toString())) {
            return ViewUtil.isPhoneNumber(mEt_inputPhoneNumber.getText().toString());
        } else {
            return true;
        }
    }
}
