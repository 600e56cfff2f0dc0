// Stands in for OkGo 2's StringCallback: the response body as text, delivered on the main thread.
package com.lzy.okgo.callback;

import android.util.Log;

import okhttp3.Call;
import okhttp3.Response;

public abstract class StringCallback {

    /** 服务器返回 2xx 时，主线程回调响应体文本 */
    public abstract void onSuccess(String s, Call call, Response response);

    /** 网络失败或非 2xx 时，主线程回调；response 在网络失败时为 null */
    public void onError(Call call, Response response, Exception e) {
        Log.w("OkGo", "request failed: " + (call != null ? call.request().url() : null), e);
    }
}
