package cn.galteza.hkoffice.stubserver;

import java.security.SecureRandom;
import java.util.UUID;

/** /login/...: SMS codes, register, forgotten password, log-in. */
final class LoginModule implements StubServer.Module {

    private final Store store;
    private final SecureRandom random = new SecureRandom();

    LoginModule(Store store) {
        this.store = store;
    }

    @Override
    public void register(StubServer server) {
        server.on("/login/sendPhoneMatcher", this::sendPhoneMatcher);
        server.on("/login/register", this::registerUser);
        server.on("/login/forgetPassword", this::forgetPassword);
        server.on("/login/startlogin", this::startLogin);
    }

    /** GET username: makes a code and "sends" it by printing it (stand-in for the SMS gateway). */
    private Object sendPhoneMatcher(Req req) {
        String phone = req.get("username");
        if (isEmpty(phone)) {
            return Reply.fail("手机号不能为空");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        store.smsCodes.put(phone, code);
        System.out.println("[stub-server] SMS to " + phone + ": " + code);
        return Reply.ok("验证码已发送", null);
    }

    /** POST username, password (md5), rannum. */
    private Object registerUser(Req req) {
        String phone = req.get("username");
        String password = req.get("password");
        if (isEmpty(phone) || isEmpty(password)) {
            return Reply.fail("手机号和密码不能为空");
        }
        if (store.userByUsername(phone) != null) {
            return Reply.fail("该手机号已注册");
        }
        if (!useCode(phone, req.get("rannum"))) {
            return Reply.fail("验证码错误");
        }
        Store.UserRec u = new Store.UserRec();
        u.id = store.newId();
        u.username = phone;
        u.name = phone;
        u.phone = phone;
        u.bindingphone = phone;
        u.chatId = u.id;
        u.password = password;
        store.usersById.put(u.id, u);
        return Reply.ok("注册成功", null);
    }

    /** POST username, newPassword (md5), rannum. */
    private Object forgetPassword(Req req) {
        Store.UserRec u = store.userByUsername(req.get("username"));
        if (u == null) {
            return Reply.fail("该手机号未注册");
        }
        String password = req.get("newPassword");
        if (isEmpty(password)) {
            return Reply.fail("密码不能为空");
        }
        if (!useCode(u.username, req.get("rannum"))) {
            return Reply.fail("验证码错误");
        }
        u.password = password;
        return Reply.ok("修改成功", null);
    }

    /** POST username, password (md5): the user with a new loginCode. */
    private Object startLogin(Req req) {
        Store.UserRec u = store.userByUsername(req.get("username"));
        if (u == null || !u.password.equals(req.get("password"))) {
            return Reply.fail("用户名或密码错误");
        }
        u.loginCode = UUID.randomUUID().toString().replace("-", "");
        return Reply.ok("登录成功", u);
    }

    /** True when the code is the one sent to this phone; a code works once. */
    private boolean useCode(String phone, String code) {
        String sent = store.smsCodes.get(phone);
        if (sent == null || !sent.equals(code)) {
            return false;
        }
        store.smsCodes.remove(phone);
        return true;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
