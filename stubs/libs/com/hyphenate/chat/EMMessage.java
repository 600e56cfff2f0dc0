/* Plain stand-in for the Hyphenate chat SDK (com.hyphenate.chat.EMMessage): one chat message. */
package com.hyphenate.chat;

public class EMMessage {

    public enum Type {
        TXT, CMD
    }

    public enum ChatType {
        Chat, GroupChat
    }

    public enum Direct {
        SEND, RECEIVE
    }

    private final Type type;
    private ChatType chatType = ChatType.Chat;
    private Direct direct = Direct.SEND;
    private String from;
    private String to;
    private EMMessageBody body;
    private long msgTime = System.currentTimeMillis();

    private EMMessage(Type type) {
        this.type = type;
    }

    /** 发出的消息，发送者为当前登录用户。 */
    public static EMMessage createSendMessage(Type type) {
        EMMessage message = new EMMessage(type);
        message.from = EMClient.getInstance().getCurrentUser();
        return message;
    }

    public static EMMessage createTxtSendMessage(String content, String username) {
        EMMessage message = createSendMessage(Type.TXT);
        message.addBody(new EMTextMessageBody(content));
        message.setTo(username);
        return message;
    }

    /** 同一消息在另一方会话里的一份。 */
    EMMessage copy(Direct direct) {
        EMMessage copy = new EMMessage(type);
        copy.chatType = chatType;
        copy.direct = direct;
        copy.from = from;
        copy.to = to;
        copy.body = body;
        copy.msgTime = msgTime;
        return copy;
    }

    public void addBody(EMMessageBody body) {
        this.body = body;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public Type getType() {
        return type;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public Direct direct() {
        return direct;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public long getMsgTime() {
        return msgTime;
    }

    @Override
    public String toString() {
        return "EMMessage{" + type + " " + from + "->" + to + "}";
    }
}
