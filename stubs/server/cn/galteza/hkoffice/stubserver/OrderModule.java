package cn.galteza.hkoffice.stubserver;

/** /order/..., /return/..., /loss/..., /shop/... and /payment/...: orders and what follows them. */
final class OrderModule implements StubServer.Module {

    private final Store store;

    OrderModule(Store store) {
        this.store = store;
    }

    @Override
    public void register(StubServer server) {
    }
}
