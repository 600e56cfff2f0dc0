package cn.galteza.hkoffice.stubserver;

/** /attendance/...: punches, attendance groups and work tracks. */
final class AttendanceModule implements StubServer.Module {

    private final Store store;

    AttendanceModule(Store store) {
        this.store = store;
    }

    @Override
    public void register(StubServer server) {
    }
}
