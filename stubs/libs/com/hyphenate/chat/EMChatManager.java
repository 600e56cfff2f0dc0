/* Plain stand-in for the Hyphenate chat SDK (com.hyphenate.chat.EMChatManager): conversations and
   message delivery, in memory. A sent message lands in the sender's conversation with the
   recipient and in the recipient's conversation with the sender; when the recipient is the
   logged-in user the message listeners are called on the main thread. Command (CMD) messages go
   to the listeners only and are kept in no conversation. */
package com.hyphenate.chat;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.hyphenate.EMMessageListener;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private final EMClient client;
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<EMMessageListener>();
    /** 用户名 -> (对方用户名 -> 会话)。 */
    private final Map<String, Map<String, EMConversation>> conversations = new HashMap<String, Map<String, EMConversation>>();

    EMChatManager(EMClient client) {
        this.client = client;
    }

    public void addMessageListener(EMMessageListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    /** 会话都在内存里，无需加载。 */
    public void loadAllConversations() {
    }

    /** 当前用户与 username 的会话，没有时为 null。 */
    public synchronized EMConversation getConversation(String username) {
        String me = client.getCurrentUser();
        if (me == null || !conversations.containsKey(me)) {
            return null;
        }
        return conversations.get(me).get(username);
    }

    /** 删除当前用户与 username 的会话（连同消息）。 */
    public synchronized boolean deleteConversation(String username, boolean deleteMessages) {
        String me = client.getCurrentUser();
        if (me == null || !conversations.containsKey(me)) {
            return false;
        }
        return conversations.get(me).remove(username) != null;
    }

    /** 发送者是消息的 from（createSendMessage 时为当前用户）。 */
    public void sendMessage(EMMessage message) {
        String from = message.getFrom();
        String to = message.getTo();
        if (TextUtils.isEmpty(from) || TextUtils.isEmpty(to)) {
            Log.w("EMChatManager", "message without sender or recipient dropped: " + message);
            return;
        }
        boolean cmd = message.getType() == EMMessage.Type.CMD;
        boolean delivered = !client.contactManager().blocks(to, from);
        EMMessage received = message.copy(EMMessage.Direct.RECEIVE);
        synchronized (this) {
            if (!cmd) {
                conversation(from, to).addMessage(message);
                if (delivered && !from.equals(to)) {
                    conversation(to, from).addMessage(received);
                }
            }
        }
        if (delivered && to.equals(client.getCurrentUser())) {
            notifyListeners(cmd, received);
        }
    }

    private EMConversation conversation(String owner, String peer) {
        Map<String, EMConversation> own = conversations.get(owner);
        if (own == null) {
            own = new LinkedHashMap<String, EMConversation>();
            conversations.put(owner, own);
        }
        EMConversation conversation = own.get(peer);
        if (conversation == null) {
            conversation = new EMConversation(peer);
            own.put(peer, conversation);
        }
        return conversation;
    }

    private void notifyListeners(final boolean cmd, final EMMessage message) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                List<EMMessage> messages = Collections.singletonList(message);
                for (EMMessageListener listener : listeners) {
                    if (cmd) {
                        listener.onCmdMessageReceived(messages);
                    } else {
                        listener.onMessageReceived(messages);
                    }
                }
            }
        });
    }
}
