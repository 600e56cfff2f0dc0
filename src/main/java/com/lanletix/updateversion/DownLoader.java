/*
 * Downloads an APK in the background into a given file, then launches the system package installer
 * on it. onPreExecute picks the progress display: a status-bar notification normally, or a
 * non-cancelable progress dialog in force-update mode, and onProgressUpdate feeds that same
 * display. doInBackground fetches the URL through OkGo's shared OkHttp client and streams the body
 * into a RandomAccessFile. It returns DOWNLOAD_WRONG on any failure and an empty string on
 * success. onPostExecute removes the display and either opens the installer or posts a failure
 * notification; the static flagStop links the read loop to this final step.
 */
package com.lanletix.updateversion;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;

import com.lzy.okgo.OkGo;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

@SuppressLint("SimpleDateFormat")
public class DownLoader extends AsyncTask<String, Integer, String> {

    // 这是下载文件所在的网络路径
    private String strUrl;
    // 已下载文件大小
    private int curSize;
    // 需下载的文件的大小
    private long length;
    //保存的文件
    private File saveFile;
    private NotificationCompat.Builder builder;
    private ProgressDialog pd;
    //状态栏通知控制器
    private NotificationManager nm;
    /**
     * Static, so it is shared by every DownLoader, and each constructor resets it to false.
     * Setting it true during a download ends the read loop at its next test. onPostExecute then
     * skips its cleanup and install, because it acts only while the flag is still false.
     */
    public static boolean flagStop;
    private static final String UPDATE_FORCE_NOT = "0";
    private static final String UPDATE_FORCE = "1";
    public static final String DOWNLOAD_WRONG = "downloadWrong";
    private Context context;
    private boolean isForceUpdate;
    private int notificationIconResId;
    public static final int ID_NOTIFICATION = 101;
    public static final int ID_NOTIFICATION_FAILURE = 102;
    public String providerUri;

    public DownLoader(String url, File dstFile, Context context, boolean isForceUpdate, int notificationIconResId, String providerUri) {
        this.flagStop = false;
        this.strUrl = url;
        this.saveFile = dstFile;
        // The progress dialog is built from the caller's context before the field below is
        // switched to the application context. That application context is used for notifications,
        // FileProvider and starting the installer.
        pd = new ProgressDialog(context);
        this.context = context.getApplicationContext();
        this.isForceUpdate = isForceUpdate;
        this.notificationIconResId = notificationIconResId;
        this.providerUri = providerUri;

    }

    @Override
    protected void onPreExecute() {
        if (!isForceUpdate) {//非强制更新模式
            nm = (NotificationManager) this.context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            builder = new NotificationCompat.Builder(context)
                    .setTicker("正在下载")
                    .setSmallIcon(notificationIconResId)
                    .setContentTitle("版本更新中")
                    .setProgress(100, 0, false);
            // Starts at 0 of 100 under ID_NOTIFICATION; onProgressUpdate and onPostExecute reuse
            // this id to update and cancel it.
            nm.notify(ID_NOTIFICATION, builder.build());
        } else {//强制更新模式
            pd.setTitle("正在更新");
            pd.setCancelable(false);
            pd.setMax(100);
            pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            pd.show();
        }
        super.onPreExecute();
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onProgressUpdate(Integer... values) {
        Log.i("updateVersion", "--progressUpdate--" + values[0]);
        if (!isForceUpdate) {
            this.builder.setProgress(100, values[0], false);
            nm.notify(ID_NOTIFICATION, this.builder.build());
        } else {//强制更新模式
            pd.setProgress(values[0]);
        }
        super.onProgressUpdate(values);
    }

    @Override
    protected String doInBackground(String... params) {
        String e = "";
        HttpURLConnection httpURLConnection = null;
        RandomAccessFile randomAccessFile = null;
        InputStream inputStream = null;
        if (saveFile.exists()) {
            saveFile.delete();
        }
        try {
            URL url = new URL(strUrl);
            // 走应用的 OkHttp client（它把写死的服务器地址换成设置 hkoffice.server），不直接连接 url
            okhttp3.Response httpResponse = OkGo.getInstance().getOkHttpClient().newCall(new okhttp3.Request.Builder().url(url).get().build()).execute();
            Log.i("updateVersion", url + "--ResponseCode--"
                    + httpResponse + "---"
                    + httpResponse.code());
            if (httpResponse.code() == HttpURLConnection.HTTP_OK) {
                // OkHttp reports -1 when the server sends no length. The file is then not
                // pre-sized, and the curSize == length check below never matches.
                length = httpResponse.body().contentLength();
                Log.i("updateVersion", "---length--" + length);
                inputStream = httpResponse.body().byteStream();
                randomAccessFile = new RandomAccessFile(saveFile, "rw");
                if (length >= 0) {
                    randomAccessFile.setLength(length);
                }
                randomAccessFile.seek(0);
                byte[] buffer = new byte[1024 * 100];
                int index;
                curSize = 0;
                int time = 0;
                while (!flagStop) {
                    System.out.println("-----------------down-----------------");
                    index = inputStream.read(buffer);
                    Log.i("result", "----read:" + index);
                    if (index == -1) {
                        break;
                    }
                    randomAccessFile.write(buffer, 0, index);
                    curSize += index;
                    // Example: 512000 of 1024000 bytes gives 0.5 * 100 = 50. Multiplying by 1.0
                    // first avoids integer division, which would give 0 until the end.
                    int percent = (int) ((curSize * 1.0 / length) * 100);
                    // Progress is published once every 100 reads
                    if (time == 100) {
                        System.out.println("-----------------update-----------------");
                        // time starts at 0 and is incremented after each read, so the first
                        // publish comes on the 101st read and the next one 100 reads after the
                        // reset. A download that finishes in fewer than 101 reads publishes no
                        // progress at all.
                        time = 0;
                        Log.i("result", "---time---" + percent);
                        publishProgress(percent);
                    }
                    Log.i("result", length + "--curSize--" + curSize);
                    // Ends as soon as the announced length is reached, without waiting for the -1
                    // end-of-stream read. With an unknown length, only end-of-stream or flagStop
                    // ends the loop.
                    if (curSize == length) {
                        break;
                    }
                    time++;
                }
                inputStream.close();
                randomAccessFile.close();
                httpResponse.close();
            } else {
                httpResponse.close();
                // Any status other than 200 counts as a failure and is turned into the
                // DOWNLOAD_WRONG marker.
                return DOWNLOAD_WRONG;
            }
        } catch (Exception e1) {
            e1.printStackTrace();
            Log.i("updateVersion", "--error--");
            return DOWNLOAD_WRONG;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                    if (randomAccessFile != null) {
                        randomAccessFile.close();
                    }
                    if (httpURLConnection != null) {
                        httpURLConnection.disconnect();
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }
        return e;
    }

    @Override
    protected void onPostExecute(String result) {
        Log.i("updateVersion", "--e--" + result);
        // Sets the flag at once, so removing the display and showing either the installer or the
        // failure notice happen a single time.
        if (!flagStop) {
            flagStop = true;
            if (!isForceUpdate) {
                this.nm.cancel(ID_NOTIFICATION);
            } else {
                pd.cancel();
            }
            if (!DOWNLOAD_WRONG.equals(result)) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                Uri data;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//适配7.0的特殊处理
                    data = FileProvider.getUriForFile(context, providerUri, saveFile);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } else {
                    data = Uri.fromFile(saveFile);
                }
                intent.setDataAndType(data,
                        "application/vnd.android.package-archive");
                // Needed because the activity is started from the application context, which is
                // not an activity and so has no task to launch into.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else {
                NotificationManager nm = (NotificationManager) context
                        .getSystemService(Context.NOTIFICATION_SERVICE);
                // Uses ID_NOTIFICATION_FAILURE so it does not clash with the progress notification
                // cancelled above; setAutoCancel removes it when tapped.
                nm.notify(
                        ID_NOTIFICATION_FAILURE,
                        new NotificationCompat.Builder(context)
                                .setTicker("下载失败")
                                .setSmallIcon(notificationIconResId)
                                .setContentTitle("下载失败")
                                .setContentText("请检查网络是否正常")
                                .setAutoCancel(true)
                                .build()
                );
            }
        }
        super.onPostExecute(result);
    }

}
