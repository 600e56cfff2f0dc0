package cn.galteza.hkoffice.stubserver;

/** /approve/..., /task/... and /report/...: approvals, tasks and work summaries. */
final class OfficeModule implements StubServer.Module {

    private final Store store;

    OfficeModule(Store store) {
        this.store = store;
    }

    @Override
    public void register(StubServer server) {
    }
}
