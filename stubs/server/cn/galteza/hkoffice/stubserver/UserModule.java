package cn.galteza.hkoffice.stubserver;

import java.util.ArrayList;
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

    UserModule(Store store) {
        this.store = store;
    }

    @Override
    public void register(StubServer server) {
        server.on("/user/getRoleFunctions", this::getRoleFunctions);
        server.on("/user/getUser", this::getUser);
    }

    /** GET username, loginCode: {functionId: [...], isQuerydown: 0|1}; none before the user has a company. */
    private Object getRoleFunctions(Req req) {
        if (store.userByLoginCode(req.get("loginCode")) == null) {
            return Reply.expired();
        }
        Store.UserRec u = store.userByUsername(req.get("username"));
        if (u == null) {
            return Reply.fail("用户不存在");
        }
        List<String> functionIds = new ArrayList<>();
        int isQuerydown = 0;
        if (u.companyId != null) {
            if (u.id.equals(store.companyCreators.get(u.companyId))) {
                functionIds.addAll(ALL_FUNCTION_IDS);
                isQuerydown = 1;
            }
            // other members: the codes of their role (added with the role endpoints)
        }
        Map<String, Object> role = new LinkedHashMap<>();
        role.put("functionId", functionIds);
        role.put("isQuerydown", isQuerydown);
        return Reply.ok("", role);
    }

    /** GET username, loginCode: that user's profile. */
    private Object getUser(Req req) {
        if (store.userByLoginCode(req.get("loginCode")) == null) {
            return Reply.expired();
        }
        Store.UserRec u = store.userByUsername(req.get("username"));
        if (u == null) {
            return Reply.fail("用户不存在");
        }
        return Reply.ok("", u);
    }
}
