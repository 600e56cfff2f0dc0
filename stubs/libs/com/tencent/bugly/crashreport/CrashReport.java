// Stand-in for Tencent Bugly crash reporting (com.tencent.bugly.crashreport.CrashReport). The real
// one uploads crash reports to an outside host; this one keeps the settings and sends nothing.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public class CrashReport {

    public static void initCrashReport(Context context, String appId, boolean isDebug, UserStrategy strategy) {
        Log.i("CrashReport", "crash report stand-in: nothing is uploaded");
    }

    public static class UserStrategy {
        private final Context context;
        private boolean uploadProcess;

        public UserStrategy(Context context) {
            this.context = context;
        }

        /** 是否由本进程上报 */
        public void setUploadProcess(boolean uploadProcess) {
            this.uploadProcess = uploadProcess;
        }
    }
}
