package com.lanletix.updateversion;

import com.lzy.okgo.OkGo;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 同步的 GET 请求（在子线程里调用），走应用的 OkHttp client
 */
public class HttpRequest {

    public static final String HTTP_ERROR = "http_error";

    /**
     * GET url（params 可为 null，拼在查询串里），返回响应内容；请求失败时返回 "http_error"
     */
    public String performGet(String url, Map<String, String> params) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            return HTTP_ERROR;
        }
        HttpUrl.Builder builder = httpUrl.newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                builder.addQueryParameter(e.getKey(), e.getValue());
            }
        }
        Request request = new Request.Builder().url(builder.build()).build();
        try (Response response = OkGo.getInstance().getOkHttpClient().newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return HTTP_ERROR;
            }
            return response.body().string();
        } catch (Exception e) {
            e.printStackTrace();
            return HTTP_ERROR;
        }
    }
}
