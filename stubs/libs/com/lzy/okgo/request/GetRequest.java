// Stands in for OkGo 2's GetRequest: parameters go into the query string.
package com.lzy.okgo.request;

import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class GetRequest extends BaseRequest<GetRequest> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected Request.Builder generateRequest() {
        HttpUrl.Builder builder = HttpUrl.parse(url).newBuilder();
        for (Map.Entry<String, List<String>> e : urlParams.entrySet()) {
            for (String value : e.getValue()) {
                builder.addQueryParameter(e.getKey(), value);
            }
        }
        return new Request.Builder().url(builder.build()).get();
    }
}
