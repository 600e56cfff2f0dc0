package com.lanletix.lib_slider.SliderTypes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import cn.galteza.hkoffice.R;

/**
 * 轮播的一页：一张图片
 */
public class TextSliderView {

    private final Context mContext;
    private String mUrl;

    public TextSliderView(Context context) {
        mContext = context;
    }

    /**
     * 这一页显示的图片地址
     */
    public TextSliderView image(String url) {
        mUrl = url;
        return this;
    }

    /**
     * 这一页的视图
     */
    public View getView() {
        View v = LayoutInflater.from(mContext).inflate(R.layout.render_type_text, null);
        ImageView target = (ImageView) v.findViewById(R.id.daimajia_slider_image);
        Glide.with(mContext)
                .load(mUrl)
                .placeholder(R.mipmap.default_image)
                .error(R.mipmap.default_image)
                .centerCrop()
                .into(target);
        return v;
    }
}
