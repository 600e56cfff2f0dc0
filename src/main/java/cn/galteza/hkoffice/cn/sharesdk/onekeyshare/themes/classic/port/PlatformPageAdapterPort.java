package cn.galteza.hkoffice.cn.sharesdk.onekeyshare.themes.classic.port;

import cn.galteza.hkoffice.cn.sharesdk.onekeyshare.themes.classic.PlatformPage;
import cn.galteza.hkoffice.cn.sharesdk.onekeyshare.themes.classic.PlatformPageAdapter;

import java.util.ArrayList;

/** 竖屏的平台列表适配器 */
public class PlatformPageAdapterPort extends PlatformPageAdapter {

	public PlatformPageAdapterPort(PlatformPage page, ArrayList<Object> platforms) {
		super(page, platforms);
	}
}
