/*
 * Lets the user report damaged stock for a client, with photos and an approver. The Submit button
 * reads a Report from the hosted ReportDefectFragment. compressPhote re-encodes each photo with a
 * text stamp on a background thread, then postPhoto uploads the files, and postAddLose sends the
 * loss record with the returned file URLs. The approver comes back through onActivityResult and
 * has to be set before postPhoto uploads or sends anything. mFragments holds the one fragment at
 * index 0, which both the Submit button and onActivityResult read.
 */
package cn.galteza.hkoffice.mvc.client.controller;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BaseActivity;
import cn.galteza.hkoffice.base.OkGoBase;
import cn.galteza.hkoffice.mvc.client.model.Report;
import cn.galteza.hkoffice.mvc.mycenter.model.FileUrl;
import cn.galteza.hkoffice.mvc.mycenter.model.FileUrlPares;
import cn.galteza.hkoffice.mvc.mycenter.model.User;
import cn.galteza.hkoffice.mvc.reportforms.model.Client;
import cn.galteza.hkoffice.util.BitmapUtil;
import cn.galteza.hkoffice.util.NetUtil;
import cn.galteza.hkoffice.util.ReturnUtil;
import cn.galteza.hkoffice.util.ViewUtil;

import com.lzy.okgo.callback.StringCallback;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 报损上报
 */

public class ReportDefectActivity extends BaseActivity {
    private FragmentManager mManager;
    private List<Fragment> mFragments;
    /**
     * Read from the "client" parcelable. It reaches the fragment only when a new fragment is
     * created.
     */
    private Client mClient;
    private User mUser;
    /**
     * Stays null until an approver is picked, and while it is empty postPhoto stops with a prompt
     * to choose one.
     */
    private String approverId;
    private String approverName;

    @Override
    protected void onReceiveRequestIntent(Intent requestIntent) {
        super.onReceiveRequestIntent(requestIntent);
        Bundle bundle = requestIntent.getExtras();
        if (bundle!=null){
            mClient = bundle.getParcelable("client");
        }
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_report_defect;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        initTool();
        init();
        addFragment();
    }

    private void initTool(){
        setNavigationCenter("缺损上报");
        setNavigationRight("提交", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Index 0 is filled by addFragment during onCreateViewAfter. getInfo may return
                // null, and compressPhote then skips straight to postPhoto.
                ReportDefectFragment fragment = (ReportDefectFragment) mFragments.get(0);
                compressPhote(fragment.getInfo());
            }
        });
    }

    private void init(){
        mManager = getSupportFragmentManager();
        mFragments = new ArrayList<>();
        mUser = ReturnUtil.getUserInfo(this);
    }

    private void addFragment(){
            // Reuses a fragment already in the container instead of adding a second one. The list
            // then holds whichever instance is in the container.
            ReportDefectFragment fragment = (ReportDefectFragment) mManager.findFragmentById(R.id.lin_fragment);
            if (fragment == null) {
                fragment = ReportDefectFragment.getInstance(mClient);
                mManager.beginTransaction().add(R.id.lin_fragment,fragment).commit();
            }
            mFragments.add(fragment);
    }
    /**
     * The progress dialog shown here is dismissed by the later steps on each failure path and on
     * the approver check.
     */
    private void compressPhote(final Report report){
        if (report!=null){
            final List<String> urls = report.getUrls();
            showProgress();
            Log.i("result", "---compressPhoto---");
            new Thread(){
                @Override
                public void run() {
                    super.run();
                    try {
                        final List<String> list = new ArrayList<>();
                        // Each photo is decoded at a reduced sample size bounded by 720 by 1280,
                        // stamped with a fixed text, and written as JPEG at quality 50. The output
                        // goes into the cache directory under the photo's own file name.
                        for (int i=0;i<urls.size();i++){
                            Log.i("result",urls.get(i)+"---onActivityResult---"+getContentResolver());
                            Bitmap bitmap = BitmapUtil.decodeSampledBitmapFromFile(urls.get(i),720,1280);
                            Log.i("result","---bitmap---"+bitmap.getByteCount());

                            File file = new File(getCacheDir(), new File(urls.get(i)).getName());
                            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
                            try {
                                bitmap = ViewUtil.drawTextToBitmap(ReportDefectActivity.this,bitmap,"豆豆营销");
                                bitmap.compress(Bitmap.CompressFormat.JPEG,50,bos);
                                Log.i("result","---bitmap2---"+bitmap.getByteCount());
                                Log.i("result","---path---"+file.getPath());
                                list.add(file.getPath());
                                bos.flush();
                            } finally {
                                bos.close();
                            }
                        }
                        // The new paths are handed back on the UI thread, where postPhoto shows
                        // dialogs and starts the requests.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                report.setUrls(list);
                                postPhoto(report);
                            }
                        });
                    } catch (IOException e) {
                        e.printStackTrace();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgress();
                                showToast("图片上传失败");
                            }
                        });
                    }
                }
            }.start();
        }else {
            postPhoto(report);
        }
    }


    private void postPhoto(final Report report){
        if (TextUtils.isEmpty(approverId)){
            dismissProgress();
            showToast("请选择审批人");
            return;
        }
        if (report!=null){
            List<String> urls = report.getUrls();
            // With no photos the upload is skipped, and the record is sent with an empty URL list.
            if (urls!=null&&urls.size()>=1){
                Log.i("result", "---postPhoto---"+urls.size());
                // The dialog may still be showing from compression, so it is shown again only if
                // hidden.
                if (!mProgressDialog.isShowing())
                    showProgress();
                Map<String,String> map = new HashMap<>();
                List<File> files = new ArrayList<>();
                for (String url:urls){
                    files.add(new File(url));
                }
                // The upload form carries type "2" and the login token alongside the files.
                map.put("type","2");
                map.put("loginCode",ReturnUtil.getToken(this));
                NetUtil.postFile(this, map, files, new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.i("result","---postPhoto---"+s);
                        ReturnUtil.isOk(ReportDefectActivity.this, s, new ReturnUtil.IsOkCallBack() {
                            @Override
                            public void onSuccess(String result) {
                                // Collects each returned file URL in the order given. A null body
                                // gives an empty list, and the record is still sent.
                                FileUrlPares pares = ReturnUtil.gsonFromJson(result, FileUrlPares.class);
                                if (pares!=null){
                                    List<FileUrl> list = pares.getBody();
                                    List<String> urls = new ArrayList<>();
                                    if (list!=null){
                                        for (FileUrl url:list){
                                            urls.add(url.getFile());
                                        }
                                    }
                                    postAddLose(report,urls,report.getGoodsId());
                                }else {
                                    dismissProgress();
                                    showToast("图片上传失败");
                                }
                            }

                            @Override
                            public void onFailure(String msg) {
                                dismissProgress();
                            }
                        });

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissProgress();
                    }
                });
            }else {
                postAddLose(report,new ArrayList<String>(),report.getGoodsId());
            }
        }
    }



    /**
     * stockId is the report's goods id. The remarks field is sent only when non-null, so an empty
     * remark is still sent.
     */
    private void postAddLose(Report report,List<String> urls,String stockId){
        Map<String,String> map = new HashMap<>();
        map.put("number",report.getGoodsNum());
        map.put("price",report.getPrice());
        map.put("customerId",report.getCustomerId());
        map.put("userId",mUser.getId());
        map.put("approveUserId",approverId);
        map.put("stockId",stockId);
        map.put("loginCode",ReturnUtil.getToken(this));
        if (report.getRemark()!=null)
            map.put("remarks",report.getRemark());
        // The uploaded URLs are passed under the name "photos" with the form fields.
        OkGoBase.postNetInfo(ReportDefectActivity.this, "http://203.0.113.1:8080/attendance/loss/add",map,"photos",urls, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.i("result","---addLoss---"+s);
                ReturnUtil.isOk(ReportDefectActivity.this, s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        // On success the screen closes after the toast.
                        showToast("提交成功");
                        dismissProgress();
                        finish();
                    }

                    @Override
                    public void onFailure(String msg) {
                        showToast(msg);
                        dismissProgress();
                    }
                });
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                dismissProgress();
                showToast(e.getMessage());
            }
        });

    }

    /**
     * Handles only the approver pick returned with RESULT_OK. It stores the id and name and shows
     * the name in the fragment.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 5122: approver selection request
        if (resultCode==RESULT_OK&&requestCode==ReportDefectFragment.REQUEST_CODE){
            approverId = data.getStringExtra("id");
            approverName = data.getStringExtra("name");
            ReportDefectFragment mFragment = (ReportDefectFragment) mFragments.get(0);
            mFragment.setApproverText(approverName);
        }
    }

}
