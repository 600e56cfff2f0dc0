package cn.galteza.hkoffice.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** /user/...: the logged-in user's profile and rights. */
final class UserModule implements StubServer.Module {

    /** Every jurisdiction code the app checks (ReturnUtil.hasJurisdiction): a company's creator has them all. */
    static final List<String> ALL_FUNCTION_IDS = Arrays.asList(
            "21", "22", "23", "24", "25", "28", "29", "32", "33", "34", "35", "36", "37", "38", "39", "40",
            "41", "42", "43", "44", "45", "48", "49", "50", "51", "52", "53", "54", "55", "56", "57", "58",
            "59", "60", "61", "63", "64", "65", "67", "68", "69", "70", "71", "72", "73", "77", "79");

    private final Store store;
    private StubServer server;

    UserModule(Store store) {
        this.store = store;
    }

    @Override
    public void register(StubServer server) {
        this.server = server;
        server.onUser("/user/getRoleFunctions", this::getRoleFunctions);
        server.onUser("/user/getUser", this::getUser);
        server.onUser("/user/getUserById", this::getUserById);
        server.onUser("/user/sendPower", this::sendPower);
    }

    /** GET username, loginCode: {functionId: [...], isQuerydown: 0|1}; none before the user has a company. */
    private Object getRoleFunctions(Req req, Store.UserRec me) {
        Store.UserRec u = store.userByUsername(req.get("username"));
        if (u == null) {
            return Reply.fail("用户不存在");
        }
        CompanyModule company = server.module(CompanyModule.class);
        Map<String, Object> role = new LinkedHashMap<>();
        role.put("functionId", company.functionIds(u));
        role.put("isQuerydown", company.isQuerydown(u));
        return Reply.ok("", role);
    }

    /** GET username, loginCode: that user's profile, with companyId, companyname, deptId, deptName, firstDeptId, roleName. */
    private Object getUser(Req req, Store.UserRec me) {
        Store.UserRec u = store.userByUsername(req.get("username"));
        if (u == null) {
            return Reply.fail("用户不存在");
        }
        return Reply.ok("", profile(u));
    }

    /** GET id, loginCode: that user's profile. */
    private Object getUserById(Req req, Store.UserRec me) {
        Store.UserRec u = store.usersById.get(req.get("id"));
        if (u == null) {
            return Reply.fail("用户不存在");
        }
        return Reply.ok("", profile(u));
    }

    /** The user as the app reads it, without the loginCode. */
    private static JsonObject profile(Store.UserRec u) {
        JsonObject profile = new Gson().toJsonTree(u).getAsJsonObject();
        profile.remove("loginCode");
        return profile;
    }

    /** GET id (me), toUserId: the company's creator hands the company over to another member. */
    private Object sendPower(Req req, Store.UserRec me) {
        if (!me.id.equals(req.get("id"))) {
            return Reply.fail("只能移交自己的权限");
        }
        String error = server.module(CompanyModule.class).transferCreator(me, store.usersById.get(req.get("toUserId")));
        return error == null ? Reply.ok("移交成功", null) : Reply.fail(error);
    }
}
