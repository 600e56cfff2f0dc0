package cn.galteza.hkoffice;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.galteza.hkoffice.mvc.login.controller.LoginActivity;
import cn.galteza.hkoffice.mvc.mianpage.controller.MainPageActivity;
import cn.galteza.hkoffice.stubserver.StubServer;
import cn.galteza.hkoffice.util.DateUtil;
import cn.galteza.hkoffice.util.NetUtil;

import com.lzy.okgo.OkGo;

import okhttp3.Dispatcher;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Response;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app's real screens in tests: one stub server per test run, typing, clicking, waiting
 * for async answers on the main looper, and following the activities that a screen starts.
 */
public final class AppDriver {

    private static StubServer server;

    private AppDriver() {
    }

    /** The stub server, started once, with the setting pointed at it. */
    public static StubServer server() {
        if (server == null) {
            server = StubServer.start(0);
        }
        System.setProperty("hkoffice.server", server.url());
        return server;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (async answers arrive there), or fails. */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        waitUntil(condition, true);
    }

    /** Waits for the condition; without idling, answers stay queued on the main looper. */
    public static void waitUntil(Callable<Boolean> condition, boolean idling) throws Exception {
        long deadline = System.currentTimeMillis() + 30000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > deadline) {
                fail("timed out waiting for the app");
            }
            Thread.sleep(20);
            if (idling) {
                idle();
            }
        }
    }

    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // as on a device: the app keeps its database there
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    /** The activity that this one started last, created as the program would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", next);
        if (!expected.getName().equals(next.getComponent().getClassName())) {
            fail("started " + next.getComponent().getClassName() + ", expected " + expected.getName());
        }
        return start(expected, next);
    }

    /** Waits until the app has no request in flight and their answers have been handled. */
    public static void waitForRequests() throws Exception {
        final Dispatcher requests = OkGo.getInstance().getOkHttpClient().dispatcher();
        waitUntil(() -> requests.runningCallsCount() + requests.queuedCallsCount() == 0);
        idle();
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    public static void click(View view) {
        view.performClick();
        idle();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits until the screen shows this text; returns the view that shows it. */
    public static View waitForText(final Activity activity, final String text) throws Exception {
        waitUntil(() -> findText(activity.getWindow().getDecorView(), text) != null);
        return findText(activity.getWindow().getDecorView(), text);
    }

    /** Waits for a toast with this text. */
    public static void waitForToast(final String text) throws Exception {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(toast());
            }
        });
    }

    /** Creates an account on the server as the register screen does, with the SMS code from its log. */
    public static void register(String phone, String password) throws Exception {
        OkHttpClient http = new OkHttpClient();
        String base = server().url() + "attendance/login/";
        http.newCall(new Request.Builder().url(base + "sendPhoneMatcher?username=" + phone + "&loginCode=").build()).execute().close();
        FormBody form = new FormBody.Builder().add("username", phone).add("password", NetUtil.md5(password))
                .add("rannum", server().lastSmsCode(phone)).add("loginCode", "").build();
        http.newCall(new Request.Builder().url(base + "register").post(form).build()).execute().close();
    }

    /** Logs the account in from another device, as the log-in screen does. */
    public static void loginElsewhere(String phone, String password) throws Exception {
        FormBody form = new FormBody.Builder().add("username", phone).add("password", NetUtil.md5(password)).build();
        new OkHttpClient().newCall(new Request.Builder().url(server().url() + "attendance/login/startlogin").post(form).build()).execute().close();
    }

    private static int phones = 0;

    /** A phone number no other test of this run has used. */
    public static String newPhone() {
        return "1390000" + String.format("%04d", ++phones);
    }

    /** Registers the account (if new) and logs in on the real log-in screen; returns the main page it opens. */
    public static MainPageActivity logIn(String phone, String password) throws Exception {
        if (server().loginCode(phone) == null) {
            register(phone, password);
        }
        final LoginActivity login = start(LoginActivity.class, new Intent());
        type(login, R.id.et_login_phone, phone);
        type(login, R.id.et_login_password_input, password);
        click(login, R.id.bt_login);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return login.isFinishing();
            }
        });
        return follow(login, MainPageActivity.class);
    }

    /** The loginCode the server last gave this account. */
    public static String code(String phone) {
        return server().loginCode(phone);
    }

    /** The account's profile as the server keeps it. */
    public static JSONObject user(String phone) throws Exception {
        return new JSONObject(call("user/getUser", "username", phone, "loginCode", code(phone))).getJSONObject("body");
    }

    /** A new account, registered and logged in on the server (not in the app). */
    public static String account(String password) throws Exception {
        String phone = newPhone();
        register(phone, password);
        loginElsewhere(phone, password);
        return phone;
    }

    /** An approval covering today (type "6" leave, "8" business trip), sent by one account and agreed by the other. */
    public static void approvedToday(String sender, String approver, String type) throws Exception {
        String today = DateUtil.getThisTime("yyyy-MM-dd");
        call("POST approve/addApprove", "type", type, "leaveType", "1", "reason", "外出", "address", "上海", "longtime", "1",
                "starttime", today + " 00:00", "endttime", today + " 23:59", "approveUserIds", user(approver).getString("id"),
                "loginCode", code(sender));
        JSONObject step = new JSONObject(call("POST approve/getAll", "queryType", "1", "loginCode", code(approver)))
                .getJSONArray("body").getJSONObject(0);
        call("POST approve/update", "id", step.getString("id"), "state", "2", "type", type, "typeId", step.getString("typeId"),
                "loginCode", code(approver));
    }

    /** Calls the server as the app does (GET, or POST when the path is prefixed "POST "); returns the reply's JSON. */
    public static String call(String path, String... keysAndValues) throws Exception {
        boolean post = path.startsWith("POST ");
        String url = server().url() + "attendance/" + path.substring(post ? 5 : 0).replaceFirst("^/", "");
        FormBody.Builder form = new FormBody.Builder();
        HttpUrl.Builder get = HttpUrl.parse(url).newBuilder();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            form.add(keysAndValues[i], keysAndValues[i + 1]);
            get.addQueryParameter(keysAndValues[i], keysAndValues[i + 1]);
        }
        Request request = post ? new Request.Builder().url(url).post(form.build()).build() : new Request.Builder().url(get.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }

    /** The view of the 工作 tab (main page position 2). */
    public static View workTab(MainPageActivity main) {
        return ((android.support.v4.app.FragmentPagerAdapter) ((android.support.v4.view.ViewPager) main.findViewById(R.id.vp_main_page))
                .getAdapter()).getItem(2).getView();
    }

    /** Opens the 工作 tab and taps a tile: a row (position < 0) or a grid's position; returns the screen it opens. */
    public static <T extends Activity> T openTile(MainPageActivity main, int id, int position, Class<T> cls) {
        click(main, R.id.tv_menuWork);
        View tile = workTab(main).findViewById(id);
        if (position < 0) {
            click(tile);
        } else {
            android.widget.GridView grid = (android.widget.GridView) tile;
            grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
            idle();
        }
        return follow(main, cls);
    }

    public static Fragment findChild(Fragment parent, Class<?> cls) {
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** The showing dialog with this text, or null. */
    public static Dialog popup(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && texts(dialog.getWindow().getDecorView()).contains(text)) {
                return dialog;
            }
        }
        return null;
    }

    /** The text of a TextView of the screen. */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        if (view instanceof TextView) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    public static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
