package cn.galteza.hkoffice.stubserver;

/** /customer/... and /visit/...: clients, plans and visits. */
final class CustomerModule implements StubServer.Module {

    private final Store store;

    CustomerModule(Store store) {
        this.store = store;
    }

    @Override
    public void register(StubServer server) {
    }
}
