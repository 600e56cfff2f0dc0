package cn.galteza.hkoffice.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.galteza.hkoffice.HKApplication;
import cn.galteza.hkoffice.R;

/**
 * 所有页面的父类：标题栏、绑定控件、接收跳转参数、提示和进度框
 * <p>
 * onCreate的顺序：setContentView(标题栏+getContentViewLayoutId) → ButterKnife.bind →
 * decorationWithToolBar → onReceiveRequestIntent(getIntent()) → initMapView → onCreateViewAfter
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Toolbar mToolbar;
    protected TextView mNavigationCenterText;
    /**
     * 标题栏右侧按钮（文字或图标）
     */
    protected TextView mNavigationRightButton;
    protected ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((HKApplication) getApplication()).addActivityList(this);
        if (isFullScreen()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(createContentView());
        ButterKnife.bind(this);
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setCanceledOnTouchOutside(false);
        if (toolbarIsEnable()) {
            mToolbar = (Toolbar) findViewById(R.id.toolbar);
            mNavigationCenterText = (TextView) findViewById(R.id.tv_toolbar_center_text);
            mNavigationRightButton = (TextView) findViewById(R.id.tv_toolbar_right_text);
            setSupportActionBar(mToolbar);
            getSupportActionBar().setTitle("");
            decorationWithToolBar(mToolbar);
        }
        onReceiveRequestIntent(getIntent());
        initMapView(savedInstanceState);
        onCreateViewAfter(savedInstanceState);
    }

    /**
     * 标题栏在上，页面布局在下
     */
    private View createContentView() {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LayoutInflater inflater = LayoutInflater.from(this);
        if (toolbarIsEnable()) {
            inflater.inflate(R.layout.view_toolbar, root, true);
        }
        View content = inflater.inflate(getContentViewLayoutId(), root, false);
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }

    /**
     * 页面布局
     */
    protected abstract int getContentViewLayoutId();

    /**
     * 控件已绑定、跳转参数已接收之后调用
     */
    protected void onCreateViewAfter(Bundle savedInstanceState) {
    }

    /**
     * 如果有其他Activity跳转过来的 都去重写这个方法（在onCreateViewAfter之前调用）
     */
    protected void onReceiveRequestIntent(Intent intent) {
    }

    /**
     * 有地图的页面重写，在onCreateViewAfter之前调用
     */
    public void initMapView(Bundle savedInstanceState) {
    }

    /**
     * 是否显示标题栏
     */
    protected boolean toolbarIsEnable() {
        return true;
    }

    /**
     * 沉浸式
     */
    public boolean isFullScreen() {
        return false;
    }

    /**
     * 标题栏：左侧返回
     */
    protected void decorationWithToolBar(Toolbar toolbar) {
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationContentDescription("返回");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    protected void setNavigationCenter(String title) {
        if (mNavigationCenterText != null) {
            mNavigationCenterText.setText(title);
            mNavigationCenterText.setVisibility(View.VISIBLE);
        }
    }

    protected void setNavigationRight(String text) {
        if (mNavigationRightButton != null) {
            mNavigationRightButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            mNavigationRightButton.setText(text);
            mNavigationRightButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 右侧显示图标
     */
    protected void setNavigationRight(int iconResId) {
        if (mNavigationRightButton != null) {
            mNavigationRightButton.setText("");
            mNavigationRightButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, iconResId, 0);
            mNavigationRightButton.setVisibility(View.VISIBLE);
        }
    }

    protected void setNavigationRight(View.OnClickListener listener) {
        if (mNavigationRightButton != null) {
            mNavigationRightButton.setOnClickListener(listener);
        }
    }

    protected void setNavigationRight(String text, View.OnClickListener listener) {
        setNavigationRight(text);
        setNavigationRight(listener);
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showProgress() {
        showProgress("加载中...");
    }

    public void showProgress(String msg) {
        if (isFinishing()) {
            return;
        }
        mProgressDialog.setMessage(msg);
        mProgressDialog.show();
    }

    public void dismissProgress() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * 跳转页面，bundle可为null
     */
    public static void openActivity(Activity activity, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(activity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivity(intent);
    }

    /**
     * 跳转页面并等待结果（onActivityResult）
     */
    public static void openActivity(Activity activity, Class<?> cls, int requestCode, Bundle bundle) {
        Intent intent = new Intent(activity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onDestroy() {
        ((HKApplication) getApplication()).removeActivityList(this);
        dismissProgress();
        OkGoBase.cancelOkGo(this);
        super.onDestroy();
    }
}
