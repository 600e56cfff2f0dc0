package cn.galteza.hkoffice.base;

/**
 * 服务器返回的外层信封：is_success 为 "1" 成功，"3" 登录已失效，其它为失败，message 为提示。
 */
public class Msg {

    String is_success;
    String message;

    public String getIs_success() {
        return is_success;
    }

    public String getMessage() {
        return message;
    }
}
