package cn.galteza.hkoffice.stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The server's back office: what its staff enter and the app only reads (the user manual, the FAQ, a new
 * release of the app, the banner pictures). For the start and the tests.
 */
public final class BackOffice {

    private BackOffice() {
    }

    /** Adds an article to a chapter of the user manual (type "1".."6"; remarks: the chapter's intro). */
    public static void addManualArticle(StubServer server, String type, String remarks, String title, String content) {
        CenterModule center = server.module(CenterModule.class);
        synchronized (center.lock()) {
            Map<String, Object> chapter = center.manual.computeIfAbsent(type, t -> new LinkedHashMap<>());
            chapter.put("type", type);
            chapter.put("remarks", remarks);
            articles(chapter, "helps").add(article(title, content));
        }
    }

    /** Adds a question to a FAQ category (type "1".."5"), and to the hot questions when hot. */
    public static void addQuestion(StubServer server, String type, String title, String content, boolean hot) {
        CenterModule center = server.module(CenterModule.class);
        synchronized (center.lock()) {
            Map<String, Object> category = center.problems.computeIfAbsent(type, t -> new LinkedHashMap<>());
            category.put("type", type);
            articles(category, "prolems").add(article(title, content));
            if (hot) {
                center.hotProblems.add(article(title, content));
            }
        }
    }

    /** Publishes a release of the app: its version code and name, and its apk. */
    public static void publishRelease(StubServer server, int code, String version, byte[] apk) {
        CenterModule center = server.module(CenterModule.class);
        synchronized (center.lock()) {
            Map<String, Object> release = new LinkedHashMap<>();
            release.put("code", code);
            release.put("version", version);
            center.release = release;
            center.releaseApk = apk;
        }
    }

    /** Publishes a banner picture for the workspace tab: kept and served back as uploads are. */
    public static void publishBanner(StubServer server, String filename, byte[] picture) {
        synchronized (server.module(CenterModule.class).lock()) {
            server.module(StatisticsModule.class).banners.add(server.module(FileModule.class).keep("banner", filename, picture));
        }
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, String>> articles(Map<String, Object> group, String key) {
        return (List<Map<String, String>>) group.computeIfAbsent(key, k -> new ArrayList<Map<String, String>>());
    }

    private static Map<String, String> article(String title, String content) {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("title", title);
        m.put("content", content);
        return m;
    }
}
