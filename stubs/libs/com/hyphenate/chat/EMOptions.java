/* Plain stand-in for the Hyphenate chat SDK (com.hyphenate.chat.EMOptions): the options are kept,
   nothing in this in-process stand-in acts on them. */
package com.hyphenate.chat;

public class EMOptions {
    private boolean acceptInvitationAlways;
    private boolean requireAck;
    private boolean requireDeliveryAck;
    private String gcmNumber;
    private String mipushAppId;
    private String mipushAppKey;
    private String huaweiPushAppId;

    public void setAcceptInvitationAlways(boolean value) {
        acceptInvitationAlways = value;
    }

    public void setRequireAck(boolean value) {
        requireAck = value;
    }

    public void setRequireDeliveryAck(boolean value) {
        requireDeliveryAck = value;
    }

    public void setGCMNumber(String number) {
        gcmNumber = number;
    }

    public void setMipushConfig(String appId, String appKey) {
        mipushAppId = appId;
        mipushAppKey = appKey;
    }

    public void setHuaweiPushAppId(String appId) {
        huaweiPushAppId = appId;
    }
}
