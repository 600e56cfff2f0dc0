package cn.galteza.hkoffice.cn.sharesdk.onekeyshare;

import android.graphics.Bitmap;
import android.view.View;

/** 自定义的平台分享按钮 */
public class CustomerLogo {
    /** 显示在分享界面上该平台图标的标题文字 */
    public String label;

    /** 显示在分享界面上的平台图标 */
    public Bitmap logo;

    /** 该平台在分享时的点击事件。在这里你要自行实现分享 */
    public View.OnClickListener listener;
}
