package cn.galteza.hkoffice.stubserver;

/** /statistics/... and /login/index: figures counted from what the other modules hold. */
final class StatisticsModule implements StubServer.Module {

    private final Store store;

    StatisticsModule(Store store) {
        this.store = store;
    }

    @Override
    public void register(StubServer server) {
    }
}
