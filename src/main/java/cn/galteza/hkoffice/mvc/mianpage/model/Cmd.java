package cn.galteza.hkoffice.mvc.mianpage.model;

/**
 * 环信透传(cmd)消息 action 里的 json：type 为消息种类（"1" 好友请求 … "9" 登录失效），
 * title/description 用于通知栏，custom_content.userId 为相关用户。
 */
public class Cmd {
    String type;
    String title;
    String description;
    CustomContent custom_content;

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public CustomContent getCustom_content() {
        return custom_content;
    }

    public static class CustomContent {
        String userId;

        public String getUserId() {
            return userId;
        }
    }
}
