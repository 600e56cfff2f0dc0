package cn.galteza.hkoffice.cn.sharesdk.onekeyshare.themes.classic;

import android.content.pm.ActivityInfo;

import cn.galteza.hkoffice.cn.sharesdk.onekeyshare.OnekeyShareThemeImpl;

import java.util.ArrayList;

/** 平台选择界面：横竖屏皮肤继承它，提供各自的列表适配器 */
public abstract class PlatformPage {
	protected final OnekeyShareThemeImpl impl;
	protected int requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
	protected PlatformPageAdapter adapter;

	public PlatformPage(OnekeyShareThemeImpl impl) {
		this.impl = impl;
	}

	public void onCreate() {
		adapter = newAdapter(new ArrayList<Object>());
	}

	protected void requestLandscapeOrientation() {
		requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
	}

	protected void requestPortraitOrientation() {
		requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
	}

	protected abstract PlatformPageAdapter newAdapter(ArrayList<Object> platforms);
}
