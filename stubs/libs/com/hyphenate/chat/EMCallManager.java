/* Plain stand-in for the Hyphenate chat SDK (com.hyphenate.chat.EMCallManager): only the call
   options; there are no calls. */
package com.hyphenate.chat;

public class EMCallManager {
    private final EMCallOptions callOptions = new EMCallOptions();

    public EMCallOptions getCallOptions() {
        return callOptions;
    }
}
