/* Plain stand-in for EaseUI (com.hyphenate.easeui.domain.EaseAvatarOptions): avatar shape setting. */
package com.hyphenate.easeui.domain;

public class EaseAvatarOptions {
    private int avatarShape;

    public void setAvatarShape(int avatarShape) {
        this.avatarShape = avatarShape;
    }
}
