/*
 * Help-center screen: its four rows route through click to the user manual, about-us and
 * common-questions screens, or start an update check in place. checkVersion builds one
 * CheckVersionModel from the version endpoint, a download file chosen by getDownloadApkFile and a
 * ResponseAdapter that turns the server JSON into a VersionEntity. The mCheckVersionModel field
 * doubles as a busy flag: while it is non-null, update taps do nothing, and the listener callbacks
 * set it back to null when a check ends without a download.
 */
package cn.galteza.hkoffice.mvc.mycenter.controller;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;

import butterknife.OnClick;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BaseActivity;
import cn.galteza.hkoffice.mvc.mianpage.model.ApkVersion;
import cn.galteza.hkoffice.mvc.mianpage.model.ApkVersionParse;
import cn.galteza.hkoffice.util.ReturnUtil;

import com.lanletix.updateversion.CheckVersionModel;
import com.lanletix.updateversion.ResponseAdapter;
import com.lanletix.updateversion.VersionEntity;

import java.io.File;

public class HelpCenterActivity extends BaseActivity {
    @OnClick({R.id.rel_help_center_user_manual,R.id.rel_help_center_about_us,R.id.rel_help_center_check_for_updates,R.id.rel_help_center_normal_question})
    public void click(View view){

        // Each other row opens its screen with a null bundle; only the update row stays on this
        // screen.
        if(R.id.rel_help_center_user_manual==view.getId()){
            UserManualActivity.openActivity(this,UserManualActivity.class,null);
        }else if(R.id.rel_help_center_about_us==view.getId()){
            AboutUsActivity.openActivity(this,AboutUsActivity.class,null);
        }else if(R.id.rel_help_center_check_for_updates==view.getId()){
            checkVersion();
        }else if(R.id.rel_help_center_normal_question==view.getId()){
            NormalQuestionActivity.openActivity(this,NormalQuestionActivity.class,null);
        }
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_help_center;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
    }

    /**
     * Besides the centered title, the navigation button gets a content description, which
     * accessibility services announce in place of its icon.
     */
    @Override
    protected void decorationWithToolBar(Toolbar toolbar) {
        super.decorationWithToolBar(toolbar);
        setNavigationCenter("帮助中心");
        toolbar.setNavigationContentDescription("我的");
    }

    /**
     * Set when a check starts and cleared by onFailure, onCancel or an up-to-date onUpdate; onDone
     * leaves it set, so after a download begins the update row stays inert.
     */
    CheckVersionModel mCheckVersionModel;
    private void checkVersion() {
        // A tap while a check is pending skips this block, so at most one model and one progress
        // dialog exist at a time.
        if (mCheckVersionModel == null) {
            showProgress();
            File apkTempFile = getDownloadApkFile(this,"豆豆营销.apk");
            Log.i("TAG","apkTempFile:"+apkTempFile.getAbsolutePath());
            mCheckVersionModel = new CheckVersionModel(this, new CheckVersionModel.OnCheckVersionExtensionListener() {
                @Override
                public void onUpdate(int newVersionCode, int localVersionCode) {

                    dismissProgress();
                    // A higher server code, e.g. 6 against local 5, leaves the field set; only an
                    // equal or lower code toasts up-to-date and frees the field for another tap.
                    if (newVersionCode <= localVersionCode) {
                        showToast("已是最新版本");
                        mCheckVersionModel = null;
                    }
                }

                @Override
                public void onFailure() {
                    dismissProgress();
                    mCheckVersionModel = null;
                }

                @Override
                public void onDone() {
                    dismissProgress();
                    showToast("正在下载");
                }

                @Override
                public void onCancel() {
                    showToast("取消更新");
                    mCheckVersionModel = null;
                }
            }, "http://203.0.113.1:8080/attendance/file/checkVersion", R.mipmap.ic_launcher
                    ,apkTempFile, new ResponseAdapter() {
                @Override
                public VersionEntity getResponseVersionEntity(String content) {

                    Log.i("result","--getResponseVersion--"+content);
                    ApkVersionParse parse = ReturnUtil.gsonFromJson(content,ApkVersionParse.class);
                    // A reply without a body yields null. Otherwise the entity is always marked
                    // forced, uses the fixed download endpoint and an empty update text, and takes
                    // its code and version name from the parsed body.
                    if(parse.getBody()!=null&&parse.getBody()!=null){
                        ApkVersion apkVersion = parse.getBody();

                        VersionEntity versionEntity = new VersionEntity();
                        versionEntity.setApkUrl("http://203.0.113.1:8080/attendance/file/download");
                        versionEntity.setIsForceUpdate(true);
                        versionEntity.setVersionCode(apkVersion.getCode());
                        versionEntity.setUpdateInfo("");
                        versionEntity.setVersionName(apkVersion.getVersion());
                        versionEntity.setProviderUri("cn.galteza.hkoffice.provider");
                        return versionEntity;
                    }else{
                        return null;
                    }

                }
            });
            mCheckVersionModel.start();
        }
    }
    /**
     * Uses the app-specific external files directory when external storage is mounted, else
     * internal app storage; only the path is built, and no file is created.
     */
    public static File getDownloadApkFile(Context context, String simpleFileName) {
        File apkTempFile;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            apkTempFile = new File(context.getExternalFilesDir(null), simpleFileName);
        } else {
            apkTempFile = new File(context.getFilesDir(), simpleFileName);
        }
        return apkTempFile;
    }
}
