package cn.galteza.hkoffice.cn.sharesdk.onekeyshare;

/** 一键分享的皮肤实现：各皮肤的页面由它创建 */
public class OnekeyShareThemeImpl {
}
