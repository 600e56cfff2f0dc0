package cn.galteza.hkoffice.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

/**
 * 所有Fragment的父类
 * <p>
 * onCreateView的顺序：inflate(getRootViewLayout) → initView → initMapView → initData
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    private ProgressDialog mProgressDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(getRootViewLayout(), container, false);
        initView(rootView);
        initMapView(savedInstanceState);
        initData();
        return rootView;
    }

    protected abstract int getRootViewLayout();

    protected abstract void initView(View parentView);

    protected void initData() {
    }

    /**
     * 有地图的页面重写，在initView之后、initData之前调用
     */
    public void initMapView(Bundle savedInstanceState) {
    }

    /**
     * setOnClickListener(this)的控件点击后到这里
     */
    @Override
    public void onClick(View v) {
        onViewClick(v);
    }

    protected void onViewClick(View v) {
    }

    public void showToast(String msg) {
        if (getActivity() == null) {
            return;
        }
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    public void showErrorToast(String msg) {
        showToast(msg);
    }

    public void showProgress() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setMessage("加载中...");
        }
        mProgressDialog.show();
    }

    public void dismissProgress() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        dismissProgress();
        super.onDestroyView();
    }
}
