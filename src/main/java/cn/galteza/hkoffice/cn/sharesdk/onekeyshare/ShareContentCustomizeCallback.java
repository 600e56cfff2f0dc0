package cn.galteza.hkoffice.cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

/**
 * 
 * 用这个回调来编辑分享内容，<br>
 * 你可以根据不同的分享目标来定义不同的分享内容。
 */
public interface ShareContentCustomizeCallback {

	/**
	 * 定义分享内容。
	 * <p>
	 * 实现的过程即是把你将要分享的属性设置到sp参数中。
	 * @param platform Platform对象可用来判断当前要分享的平台类型
	 * @param paramsToShare 要分享的内容
	 */
	public void onShare(Platform platform, Platform.ShareParams paramsToShare);
	
}
