package cn.galteza.hkoffice.cn.sharesdk.onekeyshare.themes.classic;

import java.util.ArrayList;

/** 平台选择界面的平台列表适配器 */
public class PlatformPageAdapter {
	protected final PlatformPage page;
	protected final ArrayList<Object> platforms;

	public PlatformPageAdapter(PlatformPage page, ArrayList<Object> platforms) {
		this.page = page;
		this.platforms = platforms;
	}
}
