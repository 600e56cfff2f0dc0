/* Plain stand-in for EaseUI (com.hyphenate.easeui.model.EaseAtMessageHelper): "@" mentions in
   group messages. Messages here carry no "@" list, so none is an "@ me" message. */
package com.hyphenate.easeui.model;

import com.hyphenate.chat.EMMessage;

public class EaseAtMessageHelper {
    private static EaseAtMessageHelper instance;

    public static synchronized EaseAtMessageHelper get() {
        if (instance == null) {
            instance = new EaseAtMessageHelper();
        }
        return instance;
    }

    public boolean isAtMeMsg(EMMessage message) {
        return false;
    }
}
