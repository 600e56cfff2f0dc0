/*
 * Runs the same Wi-Fi-only update check as CheckVersion, with two additions. A pluggable
 * ResponseAdapter can replace the built-in JSON parsing, and an OnCheckVersionExtensionListener
 * reports which dialog button was pressed through onCancel and onDone. start() checks package info
 * and connectivity, performs one GET on a worker thread and posts every outcome to the main
 * looper. Unlike CheckVersion, it also reports onFailure on a non-Wi-Fi connection. release()
 * stops the loop and drops queued posts.
 */
package com.lanletix.updateversion;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.util.Log;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings({"FieldCanBeLocal", "MismatchedQueryAndUpdateOfCollection"})
public class CheckVersionModel {

    private static final String TAG = "checkVersion";
    private OnCheckVersionListener mListener;
    private int mResId;
    private File mTempFile;
    private PackageInfo mPackageInfo;
    private Context mContext;
    private boolean mStopThreadFlag;
    private Handler mUiHandler = new Handler(Looper.getMainLooper());
    @SuppressWarnings("FieldCanBeLocal")
    private String mUrl;
    // Optional parser; when it is null the worker falls back to getVersionEntity. The field is
    // read on the worker thread at parse time, not captured when start() runs.
    private ResponseAdapter mAdapter;

    public CheckVersionModel(Context context, OnCheckVersionListener listener,
                             String url, int launcherResId, File file) {
        // Delegates with a null adapter, so replies go through the built-in parser unless
        // setResponseAdapter is called.
        this(context, listener, url, launcherResId, file, null);
    }

    public CheckVersionModel(Context context,
                             OnCheckVersionListener listener,
                             String url,
                             int launcherResId,
                             File file,
                             ResponseAdapter adapter) {
        mUrl = url;
        mContext = context;
        mListener = listener;
        mResId = launcherResId;
        mTempFile = file;
        mPackageInfo = getPackageInfo(context);
        mAdapter = adapter;
    }

    public void setResponseAdapter(ResponseAdapter adapter) {
        mAdapter = adapter;
    }

    // Failures found before the thread starts call onFailure synchronously on the caller's thread.
    // Failures from the worker arrive later through mUiHandler.
    public void start() {
        if (mPackageInfo == null) {
            Log.i(TAG, "version null == mPackageInfo");
            mListener.onFailure();
            return;
        }
        ConnectivityManager cwjManager = (ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cwjManager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            Log.i(TAG, "version null ==! isConnected");
            mListener.onFailure();
            return;
        }
        // Only checks for updates over Wi-Fi
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            mStopThreadFlag = true;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    while (mStopThreadFlag) {
                        HttpRequest request = new HttpRequest();
                        String result = request.performGet(mUrl, null);
                        // Clearing the flag here limits the loop to one pass. The continue after
                        // an HTTP error re-tests it and ends the thread, so errors are never
                        // retried.
                        mStopThreadFlag = false;
                        if (HttpRequest.HTTP_ERROR.equals(result)) {
                            mUiHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    Log.i(TAG, "version  HTTP_ERROR");
                                    mListener.onFailure();
                                }
                            });
                            continue;
                        }
                        // A ResponseAdapter, when set, takes precedence. If it returns null, the
                        // listener gets onFailure, the same as for a reply the built-in parser
                        // rejects.
                        final VersionEntity versionEntity = mAdapter != null ? mAdapter.getResponseVersionEntity(result) : getVersionEntity(result);
                        if (versionEntity == null) {
                            mUiHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    Log.i(TAG, "version  null ==versionEntity");
                                    mListener.onFailure();
                                }
                            });
                            break;
                        }
                        // Posted in this order on one queue, so onUpdate runs before the dialog
                        // check, whether or not the remote version is newer.
                        mUiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mListener.onUpdate(versionEntity.getVersionCode(), mPackageInfo.versionCode);
                            }
                        });
                        mUiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                checkUpdatePloy(versionEntity);
                            }
                        });
                    }
                }
            }).start();
        } else {
            // A connected network of another type ends the check here with a failure instead of
            // returning silently.
            mListener.onFailure();
        }
    }

    // The dialog appears only for a strictly higher remote code, for example 12 against installed
    // 10. For equal or lower codes neither onCancel nor onDone is ever called. The message puts
    // the version name after a V prefix, then the update text on a new line.
    private void checkUpdatePloy(final VersionEntity versionEntity) {
        int version = versionEntity.getVersionCode();
        if (version > mPackageInfo.versionCode) {
            new AlertDialog.Builder(mContext)
                    .setTitle("版本更新")
                    .setMessage("V" + versionEntity.getVersionName() + "\n" + versionEntity.getUpdateInfo())
                    .setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Extension callbacks are optional: a plain OnCheckVersionListener
                            // gets nothing when a button is pressed.
                            if (mListener != null && mListener instanceof OnCheckVersionExtensionListener) {
                                ((OnCheckVersionExtensionListener) mListener).onCancel();
                            }
                        }
                    })
                    .setPositiveButton("更新", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            DownLoader downLoader = new DownLoader(versionEntity.getApkUrl(), mTempFile, mContext,
                                    versionEntity.isForceUpdate(), mResId, versionEntity.getProviderUri());
                            // execute() only schedules the AsyncTask, so onDone below fires as
                            // soon as the download has been started, not when it finishes.
                            downLoader.execute();
                            if (mListener != null && mListener instanceof OnCheckVersionExtensionListener) {
                                ((OnCheckVersionExtensionListener) mListener).onDone();
                            }
                        }
                    }).create().show();
        }
    }

    public void release() {
        mStopThreadFlag = false;
        mUiHandler.removeCallbacksAndMessages(null);
    }

    private PackageInfo getPackageInfo(Context context) {
        PackageInfo pi = null;
        try {
            PackageManager pm = context.getPackageManager();
            pi = pm.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return pi;
    }

    // Expects {code:"200", data:{versionNum, versionurl, isForceUpdating, content}}; a numeric 200
    // also passes, since optString turns it into a string. Missing data fields take the opt
    // defaults (0, empty string, false), so a reply without versionNum never triggers the dialog
    // for an installed code of 0 or more. Malformed JSON gives null.
    private VersionEntity getVersionEntity(String result) {
        Log.i(TAG, "getVersionEntity" + result);
        VersionEntity versionEntity = null;
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject == null) {
                return versionEntity;
            }
            String code = jsonObject.optString("code");
            if (!"200".equals(code)) {
                return versionEntity;
            }

            JSONObject optJsonObject = jsonObject.optJSONObject("data");
            if (optJsonObject == null) {
                return versionEntity;
            }

            versionEntity = new VersionEntity();
            versionEntity.setVersionCode(optJsonObject.optInt("versionNum"));
            versionEntity.setApkUrl(optJsonObject.optString("versionurl"));
            versionEntity.setIsForceUpdate(optJsonObject.optBoolean("isForceUpdating"));
            versionEntity.setUpdateInfo(optJsonObject.optString("content"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return versionEntity;
    }

    public interface OnCheckVersionListener {
        void onUpdate(int newVersionCode, int oldVersionCode);

        void onFailure();
    }

    // CheckVersionModel detects this type with instanceof on the ordinary listener, so passing an
    // implementation to the constructor is enough to receive button outcomes.
    public interface OnCheckVersionExtensionListener extends OnCheckVersionListener {
        void onCancel();

        void onDone();
    }
}
