package cn.galteza.hkoffice.stubserver;

/** /company/..., /dept/... and /role/...: companies, departments, members and roles. */
final class CompanyModule implements StubServer.Module {

    private final Store store;

    CompanyModule(Store store) {
        this.store = store;
    }

    @Override
    public void register(StubServer server) {
    }
}
