package cn.galteza.hkoffice.stubserver;

/** /file/...: uploads kept in memory and served back. */
final class FileModule implements StubServer.Module {

    private final Store store;

    FileModule(Store store) {
        this.store = store;
    }

    @Override
    public void register(StubServer server) {
    }
}
