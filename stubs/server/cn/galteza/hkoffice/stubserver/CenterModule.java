package cn.galteza.hkoffice.stubserver;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** the my-center endpoints: profile changes, password and phone, gesture lock, feedback, help and updates. */
final class CenterModule implements StubServer.Module {

    private final Store store;
    private final SecureRandom random = new SecureRandom();

    /** the user manual: chapter type ("1".."6") -> {type, remarks, helps: [{title, content}]} (entered by BackOffice) */
    final Map<String, Map<String, Object>> manual = new LinkedHashMap<>();
    /** the FAQ: category type -> {type, prolems: [...]}; hot questions (entered by BackOffice) */
    final Map<String, Map<String, Object>> problems = new LinkedHashMap<>();
    final List<Map<String, String>> hotProblems = new ArrayList<>();
    /** the newest release of the app (BackOffice), or null */
    Map<String, Object> release;
    byte[] releaseApk;
    /** feedback sent with /help/userReturn */
    final List<Map<String, Object>> feedback = new ArrayList<>();

    CenterModule(Store store) {
        this.store = store;
    }

    /** the server's lock: endpoints run under it */
    Object lock() {
        return store;
    }

    @Override
    public void register(StubServer server) {
        server.onUser("/user/updateUser", this::updateUser);
        server.onUser("/login/updatePassword", this::updatePassword);
        server.onUser("/user/checkPassword", this::checkPassword);
        server.onUser("/user/sendUpdatePhone", this::sendUpdatePhone);
        server.onUser("/user/updatePhone", this::updatePhone);
        server.onUser("/user/updateHandPassword", this::updateHandPassword);
        server.onUser("/user/deleteHandPassword", this::deleteHandPassword);
        server.onUser("/user/checkHandPassword", this::checkHandPassword);
        server.onUser("/help/getHelpUse", this::getHelpUse);
        server.onUser("/help/problem", this::problem);
        server.onUser("/help/userReturn", this::userReturn);
        server.on("/file/checkVersion", this::checkVersion);
        server.on("/file/download", this::download);
    }

    /** POST username, name, phone, empNumber, email, address, sex (1 男 / 0 女), birthday, othername, otherPhone, headportrait. */
    private Object updateUser(Req req, Store.UserRec me) {
        if (!me.username.equals(req.get("username"))) {
            return Reply.fail("只能修改自己的资料");
        }
        me.name = req.get("name");
        me.phone = req.get("phone");
        me.empNumber = req.get("empNumber");
        me.email = req.get("email");
        me.address = req.get("address");
        me.sex = req.get("sex");
        me.birthday = req.get("birthday");
        me.othername = req.get("othername");
        me.otherPhone = req.get("otherPhone");
        if (req.get("headportrait") != null) {
            me.headportrait = req.get("headportrait");
        }
        return Reply.ok("修改成功", null);
    }

    /** POST username, password (md5, old), newPassword (md5). */
    private Object updatePassword(Req req, Store.UserRec me) {
        if (!me.username.equals(req.get("username")) || !me.password.equals(req.get("password"))) {
            return Reply.fail("原密码错误");
        }
        if (isEmpty(req.get("newPassword"))) {
            return Reply.fail("新密码不能为空");
        }
        me.password = req.get("newPassword");
        return Reply.ok("修改成功", null);
    }

    /** POST Username (the app's key), password (md5): the logged-in user's password is right. */
    private Object checkPassword(Req req, Store.UserRec me) {
        if (!me.username.equals(req.get("Username")) || !me.password.equals(req.get("password"))) {
            return Reply.fail("密码错误");
        }
        return Reply.ok("", null);
    }

    /** POST id, bindingphone (the new phone): makes a code and "sends" it by printing it (stand-in for the SMS gateway). */
    private Object sendUpdatePhone(Req req, Store.UserRec me) {
        String phone = req.get("bindingphone");
        if (isEmpty(phone)) {
            return Reply.fail("手机号不能为空");
        }
        if (store.userByUsername(phone) != null) {
            return Reply.fail("该手机号已注册");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        store.smsCodes.put(phone, code);
        System.out.println("[stub-server] SMS to " + phone + ": " + code);
        return Reply.ok("验证码已发送", null);
    }

    /** POST id, bindingphone (the new phone), rannum: the new phone becomes the log-in name and the bound phone. */
    private Object updatePhone(Req req, Store.UserRec me) {
        String phone = req.get("bindingphone");
        String sent = phone == null ? null : store.smsCodes.get(phone);
        if (sent == null || !sent.equals(req.get("rannum"))) {
            return Reply.fail("验证码错误");
        }
        if (store.userByUsername(phone) != null) {
            return Reply.fail("该手机号已注册");
        }
        store.smsCodes.remove(phone);
        me.username = phone;
        me.bindingphone = phone;
        return Reply.ok("修改成功", null);
    }

    /** POST id, handpassword (new lock; or the old one with newhandpassword to change it). */
    private Object updateHandPassword(Req req, Store.UserRec me) {
        String hand = req.get("handpassword");
        String newHand = req.get("newhandpassword");
        if (newHand != null) {
            if (me.handpassword == null || !me.handpassword.equals(hand)) {
                return Reply.fail("原手势密码错误");
            }
            hand = newHand;
        }
        if (isEmpty(hand)) {
            return Reply.fail("手势密码不能为空");
        }
        me.handpassword = hand;
        me.needHandpassword = true;
        return Reply.ok("设置成功", null);
    }

    /** POST id, handpassword: removes the lock when the gesture is right. */
    private Object deleteHandPassword(Req req, Store.UserRec me) {
        if (me.handpassword == null || !me.handpassword.equals(req.get("handpassword"))) {
            return Reply.fail("手势密码错误");
        }
        me.handpassword = null;
        me.needHandpassword = false;
        return Reply.ok("解绑成功", null);
    }

    /** POST id, handpassword: the gesture unlocks the app. */
    private Object checkHandPassword(Req req, Store.UserRec me) {
        if (me.handpassword == null || !me.handpassword.equals(req.get("handpassword"))) {
            return Reply.fail("手势密码错误");
        }
        return Reply.ok("", null);
    }

    /** GET loginCode: the manual's chapters, and the manual's title picture ("photo", beside body). */
    private Object getHelpUse(Req req, Store.UserRec me) {
        Map<String, Object> reply = Reply.ok("", new ArrayList<>(manual.values()));
        reply.put("photo", null);
        return reply;
    }

    /** GET loginCode: {heatproblem: [{title, content}], problem: [{type, prolems: [...]}]}. */
    private Object problem(Req req, Store.UserRec me) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("heatproblem", hotProblems);
        body.put("problem", new ArrayList<>(problems.values()));
        return Reply.ok("", body);
    }

    /** POST userId, content, phone, photos (repeated, paths from /file/upFile). */
    private Object userReturn(Req req, Store.UserRec me) {
        if (isEmpty(req.get("content")) || isEmpty(req.get("phone"))) {
            return Reply.fail("内容或电话不能为空");
        }
        Map<String, Object> f = new LinkedHashMap<>();
        f.put("userId", me.id);
        f.put("content", req.get("content"));
        f.put("phone", req.get("phone"));
        f.put("photos", new ArrayList<>(req.all("photos")));
        feedback.add(f);
        return Reply.ok("提交成功", null);
    }

    /** GET: the newest release {code, version}; body null before any release. */
    private Object checkVersion(Req req) {
        return Reply.ok("", release);
    }

    /** GET: the newest release's apk. */
    private Object download(Req req) {
        if (releaseApk == null) {
            return Reply.fail("暂无安装包");
        }
        return releaseApk;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
