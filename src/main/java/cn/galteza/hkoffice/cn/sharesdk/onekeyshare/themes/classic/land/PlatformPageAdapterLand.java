package cn.galteza.hkoffice.cn.sharesdk.onekeyshare.themes.classic.land;

import cn.galteza.hkoffice.cn.sharesdk.onekeyshare.themes.classic.PlatformPage;
import cn.galteza.hkoffice.cn.sharesdk.onekeyshare.themes.classic.PlatformPageAdapter;

import java.util.ArrayList;

/** 横屏的平台列表适配器 */
public class PlatformPageAdapterLand extends PlatformPageAdapter {

	public PlatformPageAdapterLand(PlatformPage page, ArrayList<Object> platforms) {
		super(page, platforms);
	}
}
