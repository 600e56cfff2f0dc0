package cn.galteza.hkoffice.stubserver;

/** /store/..., /stock/... and /makeOrder/...: warehouses, stock and bills. */
final class StockModule implements StubServer.Module {

    private final Store store;

    StockModule(Store store) {
        this.store = store;
    }

    @Override
    public void register(StubServer server) {
    }
}
