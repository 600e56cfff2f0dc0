/* Plain stand-in for the Hyphenate chat SDK (com.hyphenate.chat.EMPushManager): keeps the
   nickname shown in push notices of each user. */
package com.hyphenate.chat;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class EMPushManager {
    private final EMClient client;
    private final Map<String, String> pushNicknames = new HashMap<String, String>();

    EMPushManager(EMClient client) {
        this.client = client;
    }

    /** 需已登录且昵称非空，否则返回 false。 */
    public synchronized boolean updatePushNickname(String nickname) {
        String me = client.getCurrentUser();
        if (me == null || TextUtils.isEmpty(nickname)) {
            return false;
        }
        pushNicknames.put(me, nickname);
        return true;
    }
}
