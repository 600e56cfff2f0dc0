// Stands in for OkGo 2's PostRequest: a url-encoded form, or multipart when files are added.
package com.lzy.okgo.request;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostRequest extends BaseRequest<PostRequest> {

    private final LinkedHashMap<String, List<File>> fileParams = new LinkedHashMap<>();

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest addFileParams(String key, List<File> files) {
        if (files != null && !files.isEmpty()) {
            List<File> list = fileParams.get(key);
            if (list == null) {
                list = new ArrayList<>();
                fileParams.put(key, list);
            }
            list.addAll(files);
        }
        return this;
    }

    @Override
    protected Request.Builder generateRequest() {
        RequestBody body;
        if (fileParams.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, List<String>> e : urlParams.entrySet()) {
                for (String value : e.getValue()) {
                    form.add(e.getKey(), value);
                }
            }
            body = form.build();
        } else {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, List<String>> e : urlParams.entrySet()) {
                for (String value : e.getValue()) {
                    multipart.addFormDataPart(e.getKey(), value);
                }
            }
            for (Map.Entry<String, List<File>> e : fileParams.entrySet()) {
                for (File file : e.getValue()) {
                    String type = URLConnection.guessContentTypeFromName(file.getName());
                    MediaType mediaType = MediaType.parse(type != null ? type : "application/octet-stream");
                    multipart.addFormDataPart(e.getKey(), file.getName(), RequestBody.create(mediaType, file));
                }
            }
            body = multipart.build();
        }
        return new Request.Builder().url(url).post(body);
    }
}
