// Stand-in for ShareSDK's cn.sharesdk.framework.Platform (the sharing service, not served here):
// a share target and the parameters handed to it. No sharing service is reached.
package cn.sharesdk.framework;

public class Platform {

    /** The content to share, set by the app before a share. */
    public static class ShareParams {
    }
}
