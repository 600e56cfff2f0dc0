package cn.galteza.hkoffice;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.galteza.hkoffice.mvc.login.controller.LoginActivity;
import cn.galteza.hkoffice.mvc.mianpage.controller.FriendDetailInfoActivity;
import cn.galteza.hkoffice.mvc.mianpage.controller.MainPageActivity;
import cn.galteza.hkoffice.mvc.mycenter.controller.AboutUsActivity;
import cn.galteza.hkoffice.mvc.mycenter.controller.AccountProtectionActivity;
import cn.galteza.hkoffice.mvc.mycenter.controller.AccountSecurityActivity;
import cn.galteza.hkoffice.mvc.mycenter.controller.BlackListActivity;
import cn.galteza.hkoffice.mvc.mycenter.controller.BlackListAddActivity;
import cn.galteza.hkoffice.mvc.mycenter.controller.ChangePasswordActivity;
import cn.galteza.hkoffice.mvc.mycenter.controller.ChangePhoneNumberActivity;
import cn.galteza.hkoffice.mvc.mycenter.controller.EmergencyContactActivity;
import cn.galteza.hkoffice.mvc.mycenter.controller.HelpCenterActivity;
import cn.galteza.hkoffice.mvc.mycenter.controller.InviteFriendActivity;
import cn.galteza.hkoffice.mvc.mycenter.controller.LockViewActivity;
import cn.galteza.hkoffice.mvc.mycenter.controller.MultilingualChooseActivity;
import cn.galteza.hkoffice.mvc.mycenter.controller.MyCenterFragment;
import cn.galteza.hkoffice.mvc.mycenter.controller.NewInformationActivity;
import cn.galteza.hkoffice.mvc.mycenter.controller.NormalQuestionActivity;
import cn.galteza.hkoffice.mvc.mycenter.controller.PrivacyActivity;
import cn.galteza.hkoffice.mvc.mycenter.controller.QuestionHelpDetailActivity;
import cn.galteza.hkoffice.mvc.mycenter.controller.QuestionTitleListActivity;
import cn.galteza.hkoffice.mvc.mycenter.controller.RQCodeBusinessCardActivity;
import cn.galteza.hkoffice.mvc.mycenter.controller.SettingActivity;
import cn.galteza.hkoffice.mvc.mycenter.controller.UserFeedBackActivity;
import cn.galteza.hkoffice.mvc.mycenter.controller.UserInfoActivity;
import cn.galteza.hkoffice.mvc.mycenter.controller.UserManualActivity;
import cn.galteza.hkoffice.mvc.mycenter.controller.ZQactivity;
import cn.galteza.hkoffice.stubserver.BackOffice;
import cn.galteza.hkoffice.util.ReturnUtil;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.okgo.OkGo;
import com.suke.widget.SwitchButton;
import com.xys.libzxing.zxing.activity.CaptureActivity;

import okhttp3.Dispatcher;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;

import static cn.galteza.hkoffice.AppDriver.user;
import static cn.galteza.hkoffice.AppDriver.call;
import static cn.galteza.hkoffice.AppDriver.click;
import static cn.galteza.hkoffice.AppDriver.findText;
import static cn.galteza.hkoffice.AppDriver.follow;
import static cn.galteza.hkoffice.AppDriver.idle;
import static cn.galteza.hkoffice.AppDriver.logIn;
import static cn.galteza.hkoffice.AppDriver.newPhone;
import static cn.galteza.hkoffice.AppDriver.popup;
import static cn.galteza.hkoffice.AppDriver.server;
import static cn.galteza.hkoffice.AppDriver.texts;
import static cn.galteza.hkoffice.AppDriver.start;
import static cn.galteza.hkoffice.AppDriver.toast;
import static cn.galteza.hkoffice.AppDriver.type;
import static cn.galteza.hkoffice.AppDriver.waitForText;
import static cn.galteza.hkoffice.AppDriver.waitForToast;
import static cn.galteza.hkoffice.AppDriver.waitForRequests;
import static cn.galteza.hkoffice.AppDriver.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 我的 tab from the log-in on the stub server. */
@RunWith(RobolectricTestRunner.class)
public class MyCenterTest {

    private static final String PW = "secret1";

    private MainPageActivity main;

    @Before
    public void setUp() {
        server();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @After
    public void tearDown() {
        idle();
    }

    /** Logs in and opens the 我的 tab; waits until it shows the user fetched from the server. */
    private MyCenterFragment center(String phone) throws Exception {
        main = logIn(phone, PW);
        click(main, R.id.tv_menuMyCenter);
        MyCenterFragment center = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyCenterFragment) {
                center = (MyCenterFragment) f;
            }
        }
        final View view = center.getView();
        waitUntil(() -> ((TextView) view.findViewById(R.id.tv_user_center_userName)).length() > 0);
        return center;
    }

    /** Taps a row of the 我的 tab; returns the screen it opens. */
    private <T extends Activity> T tap(MyCenterFragment center, int id, Class<T> cls) {
        click(center.getView().findViewById(id));
        return follow(main, cls);
    }

    private static <T extends Activity> T tap(Activity from, int id, Class<T> cls) {
        click(from, id);
        return follow(from, cls);
    }

    private static void toolbarRight(Activity activity) {
        click(activity, R.id.tv_toolbar_right_text);
    }

    /** Hands the result of the screen that `from` started for a result back to it, as the system does. */
    private static void returnResult(Activity from, Activity opened) {
        shadowOf(from).receiveResult(new Intent(from, opened.getClass()), shadowOf(opened).getResultCode(), shadowOf(opened).getResultIntent());
        idle();
    }

    private MyCenterFragment centerOfNewUser() throws Exception {
        return center(newPhone());
    }

    private <T extends Activity> T settingRow(int id, Class<T> cls) throws Exception {
        return tap(tap(centerOfNewUser(), R.id.rel_setting, SettingActivity.class), id, cls);
    }

    /** Picks a picture on the image picker that `from` opened (a PNG put in the device's Pictures folder). */
    private static void pickAPicture(Activity from) throws Exception {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "me.png"))) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageGridActivity picker = follow(from, ImageGridActivity.class);
        GridView grid = find(picker.getWindow().getDecorView(), GridView.class);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        if (!picker.isFinishing()) {
            click(find(picker.getWindow().getDecorView(), Button.class)); // 完成 (several pictures allowed)
        }
        returnResult(from, picker);
    }

    /** Draws a gesture through the points (1–9, rows from the top left) of the lock view. */
    private static void draw(Activity activity, int... points) {
        View lock = activity.findViewById(R.id.lockView);
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < points.length; i++) {
            float x = ((points[i] - 1) % 3 + 0.5f) * lock.getWidth() / 3, y = ((points[i] - 1) / 3 + 0.5f) * lock.getHeight() / 3;
            lock.dispatchTouchEvent(MotionEvent.obtain(t, t, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
            if (i == points.length - 1) {
                lock.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
        idle();
    }

    @Test
    public void overviewShowsAndCachesTheUser() throws Exception {
        String phone = newPhone();
        MyCenterFragment center = center(phone);
        assertEquals(phone, ((TextView) center.getView().findViewById(R.id.tv_user_center_userName)).getText().toString());
        assertEquals(phone, ReturnUtil.getUserInfo(main).getBindingphone());
        // back on the page, the user leaves it just as the page's fresh answer lands
        Instrumentation lifecycle = new Instrumentation();
        lifecycle.callActivityOnPause(main);
        lifecycle.callActivityOnStop(main);
        lifecycle.callActivityOnRestart(main);
        lifecycle.callActivityOnStart(main);
        lifecycle.callActivityOnResume(main);
        Dispatcher requests = OkGo.getInstance().getOkHttpClient().dispatcher();
        waitUntil(() -> requests.runningCallsCount() + requests.queuedCallsCount() == 0, false);
        lifecycle.callActivityOnPause(main);
        lifecycle.callActivityOnStop(main);
        lifecycle.callActivityOnDestroy(main);
        idle();
    }

    /** While the user can't be fetched, 个人资料 says so and closes: it has nothing to edit or save. */
    @Test
    public void profileWithoutTheUserCloses() throws Exception {
        String phone = newPhone();
        AppDriver.register(phone, PW);
        LoginActivity login = start(LoginActivity.class, new Intent());
        type(login, R.id.et_login_phone, phone);
        type(login, R.id.et_login_password_input, PW);
        click(login, R.id.bt_login);
        waitUntil(login::isFinishing);
        System.setProperty("hkoffice.server", "http://127.0.0.1:1/"); // logged in, then offline
        try {
            main = follow(login, MainPageActivity.class);
            click(main, R.id.tv_menuMyCenter);
            waitForRequests();
            click(main, R.id.lin_userInfo);
            UserInfoActivity info = follow(main, UserInfoActivity.class);
            assertEquals("用户数据出错", toast());
            assertTrue(info.isFinishing());
        } finally {
            server();
        }
    }

    @Test
    public void editProfileWithAvatar() throws Exception {
        String phone = newPhone();
        UserInfoActivity info = tap(center(phone), R.id.lin_userInfo, UserInfoActivity.class);
        toolbarRight(info); // 修改
        click(info, R.id.rel_user_info_of_user_header);
        pickAPicture(info);
        waitForRequests(); // the avatar's upload
        type(info, R.id.et_user_info_of_name, "张三");
        type(info, R.id.et_user_info_of_mail, "bad-mail");
        toolbarRight(info); // 保存
        waitForToast("邮件格式不对");
        type(info, R.id.et_user_info_of_mail, "zs@example.com");
        click(info, R.id.rel_user_info_user_sex);
        click(findText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "男"));
        toolbarRight(info);
        waitForToast("修改成功");
        JSONObject u = user(phone);
        assertEquals("张三", u.getString("name"));
        assertEquals("zs@example.com", u.getString("email"));
        assertEquals("1", u.getString("sex"));
        assertTrue(u.getString("headportrait").startsWith("/upload/1/"));
    }

    @Test
    public void emergencyContactIsSavedWithTheProfile() throws Exception {
        String phone = newPhone();
        UserInfoActivity info = tap(center(phone), R.id.lin_userInfo, UserInfoActivity.class);
        toolbarRight(info);
        EmergencyContactActivity contact = tap(info, R.id.rel_user_info_of_contact, EmergencyContactActivity.class);
        type(contact, R.id.et_emergency_contact_inputName, "李四");
        type(contact, R.id.et_emergency_contact_inputPhoneNumber, "12");
        click(contact, R.id.bt_emergency_contact_button);
        assertFalse(contact.isFinishing()); // a bad phone is refused
        type(contact, R.id.et_emergency_contact_inputPhoneNumber, "13912345678");
        click(contact, R.id.bt_emergency_contact_button);
        returnResult(info, contact);
        assertEquals("李四  13912345678", ((TextView) info.findViewById(R.id.tv_other_name)).getText().toString());
        toolbarRight(info);
        waitForToast("修改成功");
        assertEquals("13912345678", user(phone).getString("otherPhone"));
    }

    /** The QR card encodes the user's id; its 扫一扫 scans another's card and sends a friend request. */
    @Test
    public void qrCardAndScanToAddFriend() throws Exception {
        String other = newPhone();
        logIn(other, PW);
        String otherId = user(other).getString("id");
        String phone = newPhone();
        UserInfoActivity info = tap(center(phone), R.id.lin_userInfo, UserInfoActivity.class);
        final RQCodeBusinessCardActivity card = tap(info, R.id.rel_user_info_of_QRCode, RQCodeBusinessCardActivity.class);
        waitUntil(() -> ((ImageView) card.findViewById(R.id.img_rq_code)).getDrawable() != null);
        Bitmap qr = ((BitmapDrawable) ((ImageView) card.findViewById(R.id.img_rq_code)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        assertEquals(ReturnUtil.getUserInfo(card).getId(), text);

        CaptureActivity.setScanText(otherId);
        toolbarRight(card); // 扫一扫
        ZQactivity scan = follow(card, ZQactivity.class);
        returnResult(scan, follow(scan, CaptureActivity.class));
        waitUntil(() -> findText(scan.getWindow().getDecorView(), other) != null);
        click(scan.findViewById(R.id.bt_add_friend));
        waitUntil(() -> "已请求".equals(((Button) scan.findViewById(R.id.bt_add_friend)).getText().toString()));
    }

    @Test
    public void inviteFriendsShowsMyCard() throws Exception {
        String phone = newPhone();
        InviteFriendActivity invite = tap(center(phone), R.id.rel_inviteFriend, InviteFriendActivity.class);
        assertTrue(texts(invite.getWindow().getDecorView()).contains("号：" + user(phone).getString("id")));
        assertNotNull(((ImageView) invite.findViewById(R.id.img_invite_friend_qr_code)).getDrawable());
    }

    @Test
    public void userManualChapterToArticle() throws Exception {
        BackOffice.addManualArticle(server(), "1", "登录、注册与找回密码", "如何注册", "在登录页点击注册，填写手机号和验证码。");
        HelpCenterActivity help = tap(centerOfNewUser(), R.id.rel_helpCenter, HelpCenterActivity.class);
        UserManualActivity manual = tap(help, R.id.rel_help_center_user_manual, UserManualActivity.class);
        waitUntil(() -> ((TextView) manual.findViewById(R.id.tv_user_manual_basic_function_intro)).length() > 0);
        QuestionTitleListActivity list = tap(manual, R.id.rel_user_manual_basic_function, QuestionTitleListActivity.class);
        clickFirstItem(list);
        QuestionHelpDetailActivity detail = follow(list, QuestionHelpDetailActivity.class);
        assertEquals("在登录页点击注册，填写手机号和验证码。", ((TextView) detail.findViewById(R.id.tv_question_content)).getText().toString());
    }

    @Test
    public void faqHotQuestionAndCategory() throws Exception {
        for (String q : new String[]{"怎样打卡", "怎样请假", "怎样添加客户"}) {
            BackOffice.addQuestion(server(), "1", q, q + "：见工作页。", true);
        }
        HelpCenterActivity help = tap(centerOfNewUser(), R.id.rel_helpCenter, HelpCenterActivity.class);
        NormalQuestionActivity faq = tap(help, R.id.rel_help_center_normal_question, NormalQuestionActivity.class);
        waitUntil(() -> ((TextView) faq.findViewById(R.id.tv_hotProblem_one)).length() > 0);
        QuestionHelpDetailActivity hot = tap(faq, R.id.rel_hotProblem_one, QuestionHelpDetailActivity.class);
        assertTrue(((TextView) hot.findViewById(R.id.tv_question_content)).getText().toString().endsWith("：见工作页。"));
        QuestionTitleListActivity list = tap(faq, R.id.rel_normal_question_classify, QuestionTitleListActivity.class);
        clickFirstItem(list);
        assertNotNull(shadowOf(list).getNextStartedActivity());
    }

    /** Checks for an update over Wi-Fi, then downloads the newer apk and hands it to the installer. */
    @Test
    public void checkForUpdateAndDownload() throws Exception {
        byte[] apk = new byte[3000];
        apk[0] = 'P';
        BackOffice.publishRelease(server(), 1, "1.0", apk);
        HelpCenterActivity help = tap(centerOfNewUser(), R.id.rel_helpCenter, HelpCenterActivity.class);
        click(help, R.id.rel_help_center_check_for_updates); // on mobile data it does not check
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        click(help, R.id.rel_help_center_check_for_updates);
        waitForToast("已是最新版本");
        BackOffice.publishRelease(server(), 2, "2.0", apk);
        click(help, R.id.rel_help_center_check_for_updates); // a second check asks the server again
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("V2.0"));
        click(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "更新"));
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        File saved = HelpCenterActivity.getDownloadApkFile(help, "豆豆营销.apk");
        assertArrayEquals(apk, Files.readAllBytes(saved.toPath()));
        assertEquals(help.getExternalFilesDir(null), saved.getParentFile()); // the app's own folder, not shared storage
    }

    @Test
    public void feedbackWithAPicture() throws Exception {
        UserFeedBackActivity feedback = settingRow(R.id.rel_setting_feedback, UserFeedBackActivity.class);
        click(feedback, R.id.bt_user_feedBack_submit);
        waitForToast("内容或电话不能为空");
        clickFirstItem(feedback); // the grid's add cell
        pickAPicture(feedback);
        assertEquals(2, find(feedback.getWindow().getDecorView(), RecyclerView.class).getAdapter().getItemCount());
        type(feedback, R.id.et_user_feedback_content, "希望增加夜间模式");
        type(feedback, R.id.et_user_feedback_phone, "13912345678");
        click(feedback, R.id.bt_user_feedBack_submit);
        waitForToast("上传成功");
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void changePasswordThenLogInWithIt() throws Exception {
        String phone = newPhone();
        AccountSecurityActivity security = tap(tap(center(phone), R.id.rel_setting, SettingActivity.class),
                R.id.rel_setting_account_security, AccountSecurityActivity.class);
        ChangePasswordActivity change = tap(security, R.id.rel_account_security_change_password, ChangePasswordActivity.class);
        type(change, R.id.et_change_password_of_oldPassword, PW);
        type(change, R.id.et_change_password_of_newPassword, "newpass1");
        type(change, R.id.et_change_password_of_confirmPassword, "newpass2");
        click(change, R.id.bt_change_password_confirm);
        waitForToast("两次输入密码不一致");
        type(change, R.id.et_change_password_of_confirmPassword, "newpass1");
        click(change, R.id.bt_change_password_confirm);
        waitForToast("修改成功");
        logIn(phone, "newpass1");
    }

    @Test
    public void changeBoundPhone() throws Exception {
        String phone = newPhone();
        AccountSecurityActivity security = tap(tap(center(phone), R.id.rel_setting, SettingActivity.class),
                R.id.rel_setting_account_security, AccountSecurityActivity.class);
        click(security, R.id.rel_account_security_change_phone_number);
        Dialog dialog = popup("请输入密码");
        typePassword(dialog, "wrong1");
        click(dialog.findViewById(R.id.tv_my_dialog_confirm));
        waitForToast("密码错误");
        typePassword(dialog, PW);
        click(dialog.findViewById(R.id.tv_my_dialog_confirm));
        waitUntil(() -> shadowOf(security).peekNextStartedActivity() != null);
        ChangePhoneNumberActivity change = follow(security, ChangePhoneNumberActivity.class);
        String newPhone = newPhone();
        type(change, R.id.et_change_phone_number, newPhone);
        click(change, R.id.tv_change_phone_number_get_ver);
        waitUntil(() -> server().lastSmsCode(newPhone) != null);
        type(change, R.id.et_change_phone_number_ver, server().lastSmsCode(newPhone));
        click(change, R.id.button);
        waitForToast("修改成功");
        returnResult(security, change);
        assertEquals(newPhone, ((TextView) security.findViewById(R.id.tv_account_security_phone)).getText().toString());
        logIn(newPhone, PW);
    }

    /** Sets, changes and removes the gesture lock from 账号安全. */
    @Test
    public void gestureLockSetChangeRemove() throws Exception {
        AccountSecurityActivity security = settingRow(R.id.rel_setting_account_security, AccountSecurityActivity.class);
        LockViewActivity lock = tap(security, R.id.rel_account_security_gesture_lock, LockViewActivity.class);
        draw(lock, 1, 2, 3, 6);
        draw(lock, 1, 2, 3, 5);
        waitForToast("两次输入的密码不相同");
        draw(lock, 1, 2, 3, 6);
        draw(lock, 1, 2, 3, 6);
        waitForToast("设置成功");
        backTo(security);
        assertEquals("已设置", ((TextView) security.findViewById(R.id.tv_account_security_lock)).getText().toString());

        click(security, R.id.rel_account_security_gesture_lock);
        View sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click((View) findText(sheet, "修改手势锁").getParent());
        lock = follow(security, LockViewActivity.class);
        draw(lock, 1, 2, 3, 6);
        draw(lock, 7, 8, 9, 6);
        waitForToast("设置成功");

        click(security, R.id.rel_account_security_gesture_lock);
        click((View) findText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "解绑手势锁").getParent());
        lock = follow(security, LockViewActivity.class);
        draw(lock, 7, 8, 9, 6);
        draw(lock, 7, 8, 9, 6);
        waitForToast("解绑成功");
        assertFalse(ReturnUtil.getUserInfo(lock).isNeedHandpassword());
    }

    /** With a gesture lock set, the main page asks for it when the app starts. */
    @Test
    public void unlockTheAppWithTheGesture() throws Exception {
        String phone = newPhone();
        logIn(phone, PW);
        call("POST user/updateHandPassword", "id", user(phone).getString("id"), "handpassword", "14789",
                "loginCode", server().loginCode(phone));
        main = logIn(phone, PW);
        LockViewActivity lock = follow(main, LockViewActivity.class);
        draw(lock, 1, 2, 3, 6);
        waitForToast("手势密码错误");
        draw(lock, 1, 4, 7, 8, 9);
        waitUntil(lock::isFinishing);
    }

    @Test
    public void accountProtectionScreenOpens() throws Exception {
        AccountSecurityActivity security = settingRow(R.id.rel_setting_account_security, AccountSecurityActivity.class);
        AccountProtectionActivity protection = tap(security, R.id.rel_account_security, AccountProtectionActivity.class);
        assertTrue(texts(protection.getWindow().getDecorView()).contains("账号保护"));
    }

    @Test
    public void newMessageSwitchesAreSaved() throws Exception {
        NewInformationActivity settings = settingRow(R.id.rel_setting_new_information, NewInformationActivity.class);
        SwitchButton sound = (SwitchButton) settings.findViewById(R.id.sb_sing);
        assertTrue(sound.isChecked());
        sound.toggle(); // a tap: switches with its animation, then tells the screen
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(ReturnUtil.getNotificationVoice(settings));
        assertTrue(ReturnUtil.getNotification(settings));
    }

    @Test
    public void privacyScreenOpens() throws Exception {
        PrivacyActivity privacy = settingRow(R.id.rel_setting_privacy, PrivacyActivity.class);
        assertTrue(texts(privacy.getWindow().getDecorView()).contains("黑名单"));
    }

    /** Blacklists a friend picked from the contacts, then takes them off from their profile. */
    @Test
    public void blacklistAFriendAndRemoveThem() throws Exception {
        String phone = newPhone(), friend = newPhone();
        AppDriver.register(phone, PW);
        AppDriver.register(friend, PW);
        AppDriver.loginElsewhere(phone, PW);
        AppDriver.loginElsewhere(friend, PW);
        String myId = user(phone).getString("id");
        call("POST push/sendNews", "toUserId", myId, "userId", user(friend).getString("id"), "type", "1", "loginCode", server().loginCode(friend));
        String newsId = new JSONObject(call("news/addFriendList", "userId", myId, "loginCode", server().loginCode(phone)))
                .getJSONArray("body").getJSONObject(0).getString("id");
        call("POST news/addFriend", "contactUserId", user(friend).getString("id"), "userId", myId, "newsId", newsId,
                "isAgree", "1", "loginCode", server().loginCode(phone));

        PrivacyActivity privacy = tap(tap(center(phone), R.id.rel_setting, SettingActivity.class), R.id.rel_setting_privacy, PrivacyActivity.class);
        BlackListActivity blackList = tap(privacy, R.id.rel_privacy_of_add_black_list, BlackListActivity.class);
        // ticked, then the screen is left a moment: the friends come again unticked, and 确定 takes none of them
        toolbarRight(blackList); // 添加
        BlackListAddActivity left = follow(blackList, BlackListAddActivity.class);
        click(find(friendRow(left, friend), CheckBox.class));
        backTo(left);
        waitForRequests();
        toolbarRight(left); // 确定
        waitUntil(left::isFinishing);
        assertEquals(0, new JSONObject(call("news/getUserBlacklists", "id", myId, "loginCode", server().loginCode(phone)))
                .getJSONArray("body").length());

        backTo(blackList);
        toolbarRight(blackList); // 添加
        BlackListAddActivity add = follow(blackList, BlackListAddActivity.class);
        click(find(friendRow(add, friend), CheckBox.class));
        toolbarRight(add); // 确定
        waitUntil(add::isFinishing);
        backTo(blackList); // it reloads
        waitUntil(() -> findText(blackList.getWindow().getDecorView(), friend) != null);
        clickFirstItem(blackList);
        FriendDetailInfoActivity detail = follow(blackList, FriendDetailInfoActivity.class);
        waitUntil(() -> detail.findViewById(R.id.bt_friend_detail_info_relieve_BLACK).isShown());
        waitForRequests(); // the profile
        click(detail, R.id.bt_friend_detail_info_relieve_BLACK);
        waitForToast("解除成功");
        assertEquals(0, new JSONObject(call("news/getUserBlacklists", "id", myId, "loginCode", server().loginCode(phone)))
                .getJSONArray("body").length());
    }

    @Test
    public void languageScreenOpens() throws Exception {
        MultilingualChooseActivity language = settingRow(R.id.rel_setting_multilingual, MultilingualChooseActivity.class);
        assertTrue(texts(language.getWindow().getDecorView()).contains("多语言设置"));
    }

    @Test
    public void aboutUsShowsNameAndVersion() throws Exception {
        HelpCenterActivity help = tap(centerOfNewUser(), R.id.rel_helpCenter, HelpCenterActivity.class);
        AboutUsActivity about = tap(help, R.id.rel_help_center_about_us, AboutUsActivity.class);
        assertTrue(texts(about.getWindow().getDecorView()).contains("版本 V1.0"));
    }

    /** The list row of a friend on the contact picker, once it shows. */
    private static View friendRow(Activity picker, String friend) throws Exception {
        View row = waitForText(picker, friend);
        while (!(row.getParent() instanceof ListView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** The screen comes back to the front after the one it opened has finished (stop, restart, start, resume). */
    private static void backTo(Activity activity) {
        Instrumentation lifecycle = new Instrumentation();
        lifecycle.callActivityOnPause(activity);
        lifecycle.callActivityOnStop(activity);
        lifecycle.callActivityOnRestart(activity);
        lifecycle.callActivityOnStart(activity);
        lifecycle.callActivityOnResume(activity);
        idle();
    }

    private static void typePassword(Dialog dialog, String text) {
        ((TextView) dialog.findViewById(R.id.et_input_password)).setText(text);
    }

    /** Taps the first row of the screen's list. */
    private static void clickFirstItem(Activity list) {
        RecyclerView rv = find(list.getWindow().getDecorView(), RecyclerView.class);
        click(rv.findViewHolderForAdapterPosition(0).itemView);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View view, Class<T> cls) {
        if (cls.isInstance(view)) {
            return (T) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                T found = find(((android.view.ViewGroup) view).getChildAt(i), cls);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
