/*
 * Portrait skin of the platform-selection page. onCreate asks for portrait orientation and then
 * runs the base page's creation. The newAdapter override supplies the portrait adapter for the
 * platform list.
 */
package cn.galteza.hkoffice.cn.sharesdk.onekeyshare.themes.classic.port;

import cn.galteza.hkoffice.cn.sharesdk.onekeyshare.OnekeyShareThemeImpl;
import cn.galteza.hkoffice.cn.sharesdk.onekeyshare.themes.classic.PlatformPage;
import cn.galteza.hkoffice.cn.sharesdk.onekeyshare.themes.classic.PlatformPageAdapter;

import java.util.ArrayList;

/** 平台选择界面的竖屏皮肤 */
public class PlatformPagePort extends PlatformPage {
	
	public PlatformPagePort(OnekeyShareThemeImpl impl) {
		super(impl);
	}

	public void onCreate() {
		// The orientation request comes before super.onCreate, so it is made before any of the
		// base page's own setup.
		requestPortraitOrientation();
		super.onCreate();
	}

	/**
	 * Overrides the base factory so the adapter built for the given platform list is the portrait
	 * one, tied to this page.
	 */
	protected PlatformPageAdapter newAdapter(ArrayList<Object> platforms) {
		return new PlatformPageAdapterPort(this, platforms);
	}

}
