package cn.galteza.hkoffice.stubserver;

/** the my-center endpoints: profile changes, feedback, help and settings. */
final class CenterModule implements StubServer.Module {

    private final Store store;

    CenterModule(Store store) {
        this.store = store;
    }

    @Override
    public void register(StubServer server) {
    }
}
