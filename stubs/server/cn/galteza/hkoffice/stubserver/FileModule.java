package cn.galteza.hkoffice.stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** /file/...: uploads kept in memory and served back. */
final class FileModule implements StubServer.Module {

    private final Store store;
    private StubServer server;
    /** path (as the app gets it, under /attendance) -> bytes */
    final Map<String, byte[]> files = new LinkedHashMap<>();
    private int next = 1;

    FileModule(Store store) {
        this.store = store;
    }

    @Override
    public void register(StubServer server) {
        this.server = server;
        server.onUser("/file/upFile", this::upFile);
    }

    /** POST multipart type, loginCode, file (repeated): [{file: path}], each path then served at /attendance + path. */
    private Object upFile(Req req, Store.UserRec me) {
        List<Map<String, String>> body = new ArrayList<>();
        for (Req.Upload upload : req.files("file")) {
            Map<String, String> m = new LinkedHashMap<>();
            m.put("file", keep(req.get("type"), upload.filename, upload.bytes));
            body.add(m);
        }
        return Reply.ok("上传成功", body);
    }

    /** Keeps a file under /upload/type/ and serves it back; returns its path. */
    String keep(String type, String filename, byte[] bytes) {
        String path = "/upload/" + type + "/" + (next++) + "_" + filename.replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(path, bytes);
        server.on(path, r -> bytes);
        return path;
    }
}
