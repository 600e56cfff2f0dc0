// Stands in for OkGo 2 (com.lzy.okgo.OkGo): a small HTTP client on OkHttp 3, only the members the app calls.
package com.lzy.okgo;

import android.app.Application;
import android.content.Context;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * 全局入口：持有应用上下文和唯一的 OkHttpClient，所有请求都从这里发出。
 */
public class OkGo {

    private static OkGo instance;
    private static Application context;

    private OkHttpClient okHttpClient = new OkHttpClient();

    private OkGo() {
    }

    public static synchronized OkGo getInstance() {
        if (instance == null) {
            instance = new OkGo();
        }
        return instance;
    }

    /** 在 Application.onCreate 里调用 */
    public static void init(Application app) {
        context = app;
    }

    public static Context getContext() {
        return context;
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    public OkGo setOkHttpClient(OkHttpClient client) {
        okHttpClient = client;
        return this;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    /** 取消所有用这个 tag 发出、还没结束的请求；被取消的请求不再回调 */
    public void cancelTag(Object tag) {
        if (tag == null) {
            return;
        }
        for (Call call : okHttpClient.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : okHttpClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }
}
