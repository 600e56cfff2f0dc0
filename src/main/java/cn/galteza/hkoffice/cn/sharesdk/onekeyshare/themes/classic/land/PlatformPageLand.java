/*
 * Landscape skin of the platform-selection page. onCreate asks for landscape orientation and then
 * runs the base page's creation. The newAdapter override supplies the landscape adapter for the
 * platform list.
 */
package cn.galteza.hkoffice.cn.sharesdk.onekeyshare.themes.classic.land;

import cn.galteza.hkoffice.cn.sharesdk.onekeyshare.OnekeyShareThemeImpl;
import cn.galteza.hkoffice.cn.sharesdk.onekeyshare.themes.classic.PlatformPage;
import cn.galteza.hkoffice.cn.sharesdk.onekeyshare.themes.classic.PlatformPageAdapter;

import java.util.ArrayList;

/** 平台选择界面的横屏皮肤 */
public class PlatformPageLand extends PlatformPage {
	
	public PlatformPageLand(OnekeyShareThemeImpl impl) {
		super(impl);
	}

	public void onCreate() {
		// The orientation request comes before super.onCreate, so it is made before any of the
		// base page's own setup.
		requestLandscapeOrientation();
		super.onCreate();
	}

	/**
	 * Overrides the base factory so the adapter built for the given platform list is the landscape
	 * one, tied to this page.
	 */
	protected PlatformPageAdapter newAdapter(ArrayList<Object> platforms) {
		return new PlatformPageAdapterLand(this, platforms);
	}

}
