package cn.galteza.hkoffice.mvc.mycenter.controller;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BaseActivity;
import cn.galteza.hkoffice.mvc.mycenter.model.User;
import cn.galteza.hkoffice.util.ReturnUtil;
import cn.galteza.hkoffice.util.ViewUtil;

import com.xys.libzxing.zxing.encoding.EncodingUtils;

/**
 * 邀请好友：显示我的二维码名片和邀请的文字，供好友扫一扫或复制分享
 */
public class InviteFriendActivity extends BaseActivity {

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_invite_friend;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        setNavigationCenter("邀请好友");
        User user = ReturnUtil.getUserInfo(this);
        String appName = getResources().getString(R.string.app_name);
        ((TextView) findViewById(R.id.tv_invite_friend_user_name)).setText(user.getName());
        ((TextView) findViewById(R.id.tv_invite_friend_text)).setText(
                String.format(getResources().getString(R.string.rqCode), appName) + "\n" + appName + "号：" + user.getId());
        ((ImageView) findViewById(R.id.img_invite_friend_qr_code)).setImageBitmap(
                EncodingUtils.createQRCode(user.getId(), ViewUtil.dp2px(this, 183), ViewUtil.dp2px(this, 183), null));
    }
}
