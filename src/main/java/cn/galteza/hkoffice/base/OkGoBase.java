package cn.galteza.hkoffice.base;

import android.app.Application;
import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 网络请求入口：GET、表单 POST、文件上传，请求以 context 为 tag，可按 context 取消。
 */
public class OkGoBase {

    /** 代码里写死的服务器地址 */
    private static final String[] FIXED_HOSTS = {"http://203.0.113.10:8080/", "http://203.0.113.1:8080/"};

    /** 设置 hkoffice.server 指向实际的服务器，未设置时为本机 */
    private static final String SERVER_PROPERTY = "hkoffice.server";
    private static final String DEFAULT_SERVER = "http://127.0.0.1:8080/";

    public static void initOkGo(Application app) {
        OkGo.init(app);
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new ServerInterceptor())
                .build();
        OkGo.getInstance().setOkHttpClient(client);
        // 图片也走同一个 client
        Glide.get(app).register(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(client));
    }

    public static void getNetInfo(Context context, String url, StringCallback callback) {
        OkGo.get(url).tag(context).execute(callback);
    }

    public static void postNetInfo(Context context, String url, Map<String, ?> params, StringCallback callback) {
        post(context, url, params).execute(callback);
    }

    /** 另带一个多值参数，如 photos=a&photos=b */
    public static void postNetInfo(Context context, String url, Map<String, ?> params, String key, List<String> values, StringCallback callback) {
        post(context, url, params).addUrlParams(key, values).execute(callback);
    }

    /** 文件放在 file 字段里，以 multipart 上传 */
    public static void postNetFile(Context context, String url, Map<String, String> params, List<File> files, StringCallback callback) {
        post(context, url, params).addFileParams("file", files).execute(callback);
    }

    public static void cancelOkGo(Context context) {
        OkGo.getInstance().cancelTag(context);
    }

    private static PostRequest post(Context context, String url, Map<String, ?> params) {
        PostRequest request = OkGo.post(url).tag(context);
        if (params != null) {
            for (Map.Entry<String, ?> e : params.entrySet()) {
                if (e.getValue() != null) {
                    request.params(e.getKey(), String.valueOf(e.getValue()));
                }
            }
        }
        return request;
    }

    /** 把写死的服务器地址换成 hkoffice.server（每次请求时读取） */
    private static class ServerInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String url = request.url().toString();
            for (String host : FIXED_HOSTS) {
                if (url.startsWith(host)) {
                    String server = System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER);
                    if (!server.endsWith("/")) {
                        server = server + "/";
                    }
                    request = request.newBuilder().url(server + url.substring(host.length())).build();
                    break;
                }
            }
            return chain.proceed(request);
        }
    }
}
