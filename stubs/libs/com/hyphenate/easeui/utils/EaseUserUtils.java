/* Plain stand-in for EaseUI (com.hyphenate.easeui.utils.EaseUserUtils): user info through the
   profile provider set on EaseUI. */
package com.hyphenate.easeui.utils;

import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;

public class EaseUserUtils {

    /** 没有 provider 或 provider 不认识此用户时为 null。 */
    public static EaseUser getUserInfo(String username) {
        EaseUI.EaseUserProfileProvider provider = EaseUI.getInstance().getUserProfileProvider();
        return provider == null ? null : provider.getUser(username);
    }
}
