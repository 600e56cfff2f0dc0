/*
 * Shows the signed-in user's QR business card. It loads the user's avatar as a bitmap, encodes the
 * user id into a QR image with that bitmap passed as its logo, and fills in the name and avatar
 * views. The QR is drawn only from the Glide callbacks, so it appears after the avatar load
 * succeeds or fails. The navigation bar also offers a scan action that opens ZQactivity.
 */
package cn.galteza.hkoffice.mvc.mycenter.controller;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BaseActivity;
import cn.galteza.hkoffice.mvc.mycenter.model.User;
import cn.galteza.hkoffice.util.NetUtil;
import cn.galteza.hkoffice.util.ReturnUtil;
import cn.galteza.hkoffice.util.ViewUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.xys.libzxing.zxing.encoding.EncodingUtils;

/**
 * 描述 :二维码页面
 */
public class RQCodeBusinessCardActivity extends BaseActivity {

    @Bind(R.id.tv_rq_code_business_card_user_name)
    TextView tv_name;
    @Bind(R.id.img_rq_code)
    ImageView img_qrCode;
    @Bind(R.id.img_rq_code_business_card_user_header)
    ImageView img_header;
    @Bind(R.id.tv_rq_code_business_card_user_describe)
    TextView tv_describe;
    @Bind(R.id.tv_rq_code_business_describe)
    TextView mTv_describe;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_rq_code_business_card;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        setNavigationCenter("二维码");
        // 扫一扫别人的二维码名片（ZQactivity）
        setNavigationRight("扫一扫", new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                openActivity(RQCodeBusinessCardActivity.this, ZQactivity.class, null);
            }
        });
        // user is final so the anonymous Glide target can reuse it. The avatar URL is the server
        // base with the user's headportrait path appended.
        final User user = ReturnUtil.getUserInfo(this);
        // The caption fills the rqCode format string with the app name.
        mTv_describe.setText(String.format(getResources().getString(R.string.rqCode), getResources().getString(R.string.app_name)));
        Glide.with(this).load("http://203.0.113.10:8080/attendance" + user.getHeadportrait()).asBitmap().error(R.mipmap.icn_u_header)
                .placeholder(R.mipmap.icn_u_header)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        // On success the downloaded avatar becomes the QR logo.
                        createQRCode(user, resource);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        // On failure the bundled default avatar is decoded and used instead, so
                        // the QR is still drawn.
                        createQRCode(user, BitmapFactory.decodeResource(getResources(), R.mipmap.icn_u_header));
                    }
                });
    }

    /**
     * Draws a square QR of the user id, with width and height both dp2px(183). It then sets the
     * name and loads the avatar into the header view through NetUtil.
     */
    private void createQRCode(User user, Bitmap header) {
        img_qrCode.setImageBitmap(EncodingUtils.createQRCode(user.getId(), ViewUtil.dp2px(this, 183)
                , ViewUtil.dp2px(this, 183), header));
        tv_name.setText(user.getName());
        NetUtil.GlideImage(this, "http://203.0.113.10:8080/attendance" + user.getHeadportrait(), img_header);
    }
}
