package cn.galteza.hkoffice.stubserver;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/** Everything the server knows, in memory. Used under the server's lock. */
final class Store {

    /** A user as the app reads it (JSON names are the app's User fields). */
    static final class UserRec {
        String id;
        String username;
        String name;
        String phone;
        String bindingphone;
        String chatId;
        String companyId;
        /** kept by CompanyModule while the user belongs to a company (null otherwise) */
        String companyname, deptId, deptName, firstDeptId, roleName;
        /** the profile the user edits in 我的 (CenterModule) */
        String headportrait, sex, birthday, address, email, empNumber, othername, otherPhone;
        /** a gesture lock is set (CenterModule) */
        boolean needHandpassword;
        /** the gesture lock's points as the app sends them; never sent back */
        transient String handpassword;
        String loginCode;
        /** md5 hex as the app sends it; never sent back */
        transient String password;
    }

    final Map<String, UserRec> usersById = new LinkedHashMap<>();
    /** phone -> SMS code sent and not used yet */
    final Map<String, String> smsCodes = new HashMap<>();
    /** companyId -> id of the user who created it (filled when companies are added) */
    final Map<String, String> companyCreators = new HashMap<>();

    private int nextId = 1;

    /** The server's clock, as its records show times. */
    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    String newId() {
        return String.valueOf(nextId++);
    }

    UserRec userByUsername(String username) {
        if (username == null) {
            return null;
        }
        for (UserRec u : usersById.values()) {
            if (username.equals(u.username)) {
                return u;
            }
        }
        return null;
    }

    /** The logged-in user of this loginCode, or null. */
    UserRec userByLoginCode(String loginCode) {
        if (loginCode == null || loginCode.isEmpty()) {
            return null;
        }
        for (UserRec u : usersById.values()) {
            if (loginCode.equals(u.loginCode)) {
                return u;
            }
        }
        return null;
    }
}
