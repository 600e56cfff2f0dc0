/* Plain stand-in for the Hyphenate chat SDK (com.hyphenate.chat.EMCmdMessageBody): a command
   message's action string (this app sends JSON in it). */
package com.hyphenate.chat;

public class EMCmdMessageBody extends EMMessageBody {
    private final String action;

    public EMCmdMessageBody(String action) {
        this.action = action;
    }

    public String action() {
        return action;
    }
}
