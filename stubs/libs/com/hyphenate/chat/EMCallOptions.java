/* Plain stand-in for the Hyphenate chat SDK (call options): kept, not acted on. */
package com.hyphenate.chat;

public class EMCallOptions {
    private boolean sendPushIfOffline;

    public void setIsSendPushIfOffline(boolean sendPushIfOffline) {
        this.sendPushIfOffline = sendPushIfOffline;
    }
}
