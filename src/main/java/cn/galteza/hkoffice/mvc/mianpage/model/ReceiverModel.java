package cn.galteza.hkoffice.mvc.mianpage.model;

/**
 * Push message content (json): type is the kind of message; custom_content carries its own type and the userId
 * it concerns.
 */
public class ReceiverModel {
    String type;
    CustomContent custom_content;

    public String getType() {
        return type;
    }

    public CustomContent getCustom_content() {
        return custom_content;
    }

    public static class CustomContent {
        String type;
        String userId;

        public String getType() {
            return type;
        }

        public String getUserId() {
            return userId;
        }
    }

}
