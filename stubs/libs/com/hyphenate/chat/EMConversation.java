/* Plain stand-in for the Hyphenate chat SDK (com.hyphenate.chat.EMConversation): the messages
   between the logged-in user and one other user, in memory. */
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {
    private final String conversationId;
    private final List<EMMessage> messages = new ArrayList<EMMessage>();

    EMConversation(String conversationId) {
        this.conversationId = conversationId;
    }

    public String conversationId() {
        return conversationId;
    }

    /** 按时间顺序的全部消息（副本）。 */
    public synchronized List<EMMessage> getAllMessages() {
        return new ArrayList<EMMessage>(messages);
    }

    synchronized void addMessage(EMMessage message) {
        messages.add(message);
    }
}
