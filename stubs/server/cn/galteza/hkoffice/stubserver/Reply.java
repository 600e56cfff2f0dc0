package cn.galteza.hkoffice.stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

/** The envelope every answer has: {"is_success": "1"|"0"|"3", "message": ..., "body": ...}. */
final class Reply {

    private Reply() {
    }

    static Map<String, Object> ok(String message, Object body) {
        return envelope("1", message, body);
    }

    static Map<String, Object> fail(String message) {
        return envelope("0", message, null);
    }

    /** loginCode unknown: the app shows its session-expired popup. */
    static Map<String, Object> expired() {
        return envelope("3", "登录已失效，请重新登录", null);
    }

    private static Map<String, Object> envelope(String isSuccess, String message, Object body) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("is_success", isSuccess);
        m.put("message", message);
        m.put("body", body);
        return m;
    }
}
