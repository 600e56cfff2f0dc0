package cn.galteza.hkoffice.util;

import android.content.Context;
import android.widget.ImageView;

import cn.galteza.hkoffice.base.OkGoBase;

import com.bumptech.glide.Glide;
import com.lzy.okgo.callback.StringCallback;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Map;

public class NetUtil {

    /**
     * 字符串（UTF-8）的 md5，32 位小写十六进制
     */
    public static String md5(String str) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                String hex = Integer.toHexString(b & 0xff);
                if (hex.length() == 1) {
                    sb.append('0');
                }
                sb.append(hex);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 上传文件到 /file/upFile，返回的是上传后的文件地址列表
     */
    public static void postFile(Context context, Map<String, String> params, List<File> files, StringCallback callback) {
        OkGoBase.postNetFile(context, "http://203.0.113.10:8080/attendance/file/upFile", params, files, callback);
    }

    public static void GlideImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }
}
