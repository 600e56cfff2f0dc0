package cn.galteza.hkoffice.stubserver;

/** /news/... and /push/...: friends, friend requests, work notices and the work circle. */
final class NewsModule implements StubServer.Module {

    private final Store store;

    NewsModule(Store store) {
        this.store = store;
    }

    @Override
    public void register(StubServer server) {
    }
}
