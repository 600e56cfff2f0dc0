/* Plain stand-in for EaseUI (com.hyphenate.easeui.domain.EaseUser): a chat user's name, nickname
   and avatar. */
package com.hyphenate.easeui.domain;

import android.text.TextUtils;

public class EaseUser {
    private final String username;
    private String nickname;
    private String avatar;

    public EaseUser(String username) {
        this.username = username;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /** 昵称，没有时为用户名。 */
    public String getNick() {
        return TextUtils.isEmpty(nickname) ? username : nickname;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
