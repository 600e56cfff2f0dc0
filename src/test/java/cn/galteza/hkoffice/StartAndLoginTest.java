package cn.galteza.hkoffice;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.galteza.hkoffice.mvc.login.controller.ForgetPasswordActivity;
import cn.galteza.hkoffice.mvc.login.controller.LoginActivity;
import cn.galteza.hkoffice.mvc.login.controller.RegisterActivity;
import cn.galteza.hkoffice.mvc.mianpage.controller.InformationListFragment;
import cn.galteza.hkoffice.mvc.mianpage.controller.MainPageActivity;
import cn.galteza.hkoffice.mvc.mycenter.controller.ShowTextInformationActivity;
import cn.galteza.hkoffice.util.ReturnUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import static cn.galteza.hkoffice.AppDriver.click;
import static cn.galteza.hkoffice.AppDriver.findChild;
import static cn.galteza.hkoffice.AppDriver.findText;
import static cn.galteza.hkoffice.AppDriver.popup;
import static cn.galteza.hkoffice.AppDriver.follow;
import static cn.galteza.hkoffice.AppDriver.idle;
import static cn.galteza.hkoffice.AppDriver.server;
import static cn.galteza.hkoffice.AppDriver.start;
import static cn.galteza.hkoffice.AppDriver.toast;
import static cn.galteza.hkoffice.AppDriver.type;
import static cn.galteza.hkoffice.AppDriver.waitForToast;
import static cn.galteza.hkoffice.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Start and log-in jobs, from the launcher screen on the stub server. */
@RunWith(RobolectricTestRunner.class)
public class StartAndLoginTest {

    private static int phones = 0;

    @Before
    public void setUp() {
        server();
    }

    @After
    public void tearDown() {
        idle();
    }

    private static String newPhone() {
        return "1380000" + String.format("%04d", ++phones);
    }

    /** Pages the guide to its last page and taps it. */
    private static GuideActivity tapLastGuidePage() {
        GuideActivity guide = start(GuideActivity.class, new Intent());
        ViewPager pager = (ViewPager) guide.findViewById(R.id.view_pager_guide);
        assertEquals(4, pager.getAdapter().getCount());
        pager.setCurrentItem(3);
        idle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).hasOnClickListeners()) {
                click(pager.getChildAt(i));
            }
        }
        assertTrue(guide.isFinishing());
        return guide;
    }

    private static LoginActivity openLogin() {
        return follow(tapLastGuidePage(), LoginActivity.class);
    }

    private static void submitLogin(LoginActivity login, String phone, String password) {
        type(login, R.id.et_login_phone, phone);
        type(login, R.id.et_login_password_input, password);
        click(login, R.id.bt_login);
    }

    private static MainPageActivity loginToMainPage(final LoginActivity login, String phone, String password) throws Exception {
        submitLogin(login, phone, password);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return login.isFinishing();
            }
        });
        return follow(login, MainPageActivity.class);
    }

    @Test
    public void guideLastPageOpensLogin() {
        openLogin();
    }

    @Test
    public void registerFromLoginScreen() throws Exception {
        String phone = newPhone();
        RegisterActivity register = follow(clickTo(openLogin(), R.id.tv_login_to_register), RegisterActivity.class);
        type(register, R.id.et_register_phone, phone);
        click(register, R.id.tv_register_get_ver);
        waitUntil(() -> server().lastSmsCode(phone) != null);
        type(register, R.id.et_register_ver, server().lastSmsCode(phone));
        type(register, R.id.et_register_password, "secret1");
        type(register, R.id.et_register_confirm_password, "secret1");
        click(register, R.id.cb_register_choose);
        click(register, R.id.bt_register);
        waitForToast("注册成功");
        assertTrue(register.isFinishing());

        MainPageActivity main = loginToMainPage(start(LoginActivity.class, new Intent()), phone, "secret1");
        assertEquals(phone, ReturnUtil.getUserInfo(main).getUsername());
    }

    @Test
    public void registerChecksItsFieldsAndTheCode() throws Exception {
        String phone = newPhone();
        RegisterActivity register = start(RegisterActivity.class, new Intent());
        click(register, R.id.tv_register_get_ver);
        assertEquals("电话不能为空", toast());
        type(register, R.id.et_register_phone, phone);
        type(register, R.id.et_register_ver, "000000");
        type(register, R.id.et_register_password, "12345");
        type(register, R.id.et_register_confirm_password, "12345");
        click(register, R.id.bt_register);
        assertEquals("密码为6-16位数字或字符组成", toast());
        type(register, R.id.et_register_password, "secret1");
        type(register, R.id.et_register_confirm_password, "secret2");
        click(register, R.id.bt_register);
        assertEquals("两次输入密码不一致", toast());
        type(register, R.id.et_register_confirm_password, "secret1");
        click(register, R.id.bt_register);
        assertEquals("请阅读并同意注册协议", toast());
        click(register, R.id.cb_register_choose);
        click(register, R.id.bt_register);
        waitForToast("验证码错误");

        AppDriver.register(phone, "secret1");
        click(register, R.id.tv_register_get_ver);
        waitUntil(() -> server().lastSmsCode(phone) != null);
        type(register, R.id.et_register_ver, server().lastSmsCode(phone));
        click(register, R.id.bt_register);
        waitForToast("该手机号已注册");
        assertFalse(register.isFinishing());
    }

    @Test
    public void registerOpensTheAgreement() {
        ShowTextInformationActivity text = follow(clickTo(start(RegisterActivity.class, new Intent()), R.id.lin_register_agreement),
                ShowTextInformationActivity.class);
        assertEquals(text.getString(R.string.douDouRegistrationProtocol), ((TextView) text.findViewById(R.id.tv)).getText().toString());
    }

    @Test
    public void loginSavesTheUserAndOpensMainPage() throws Exception {
        String phone = newPhone();
        AppDriver.register(phone, "secret1");
        LoginActivity login = openLogin();
        submitLogin(login, "", "secret1");
        assertEquals("账户名不能为空", toast());
        submitLogin(login, phone, " ");
        assertEquals("密码不能为空", toast());
        submitLogin(login, phone, "wrong12");
        waitUntil(() -> toast() != null && !"密码不能为空".equals(toast()));
        assertFalse(login.isFinishing());

        MainPageActivity main = loginToMainPage(login, phone, "secret1");
        Context app = RuntimeEnvironment.getApplication();
        assertFalse(ReturnUtil.getUserInfo(app).getId().isEmpty());
        assertFalse(ReturnUtil.getToken(app).isEmpty());
        assertTrue(main.getWindow().getDecorView().isShown());
    }

    @Test
    public void forgottenPasswordIsReset() throws Exception {
        final String phone = newPhone();
        AppDriver.register(phone, "secret1");
        LoginActivity login = openLogin();
        type(login, R.id.et_login_phone, phone);
        ForgetPasswordActivity forget = follow(clickTo(login, R.id.tv_login_forget_password), ForgetPasswordActivity.class);
        assertEquals(phone, ((TextView) forget.findViewById(R.id.et_forget_password_phone)).getText().toString());
        click(forget, R.id.bt_forget_password_next);
        assertEquals("验证码不能为空", toast());
        click(forget, R.id.tv_forget_password_get_ver);
        waitUntil(() -> server().lastSmsCode(phone) != null);
        type(forget, R.id.et_forget_password_ver, server().lastSmsCode(phone));
        click(forget, R.id.bt_forget_password_next);
        assertEquals("更改密码", ((TextView) forget.findViewById(R.id.bt_forget_password_next)).getText().toString());
        type(forget, R.id.et_forget_password_password, "newpass1");
        type(forget, R.id.et_forget_password_confirm_password, "newpass2");
        click(forget, R.id.bt_forget_password_next);
        assertEquals("两次输入的密码不一致", toast());
        type(forget, R.id.et_forget_password_confirm_password, "newpass1");
        click(forget, R.id.bt_forget_password_next);
        waitForToast("修改成功");

        LoginActivity again = start(LoginActivity.class, new Intent());
        submitLogin(again, phone, "secret1");
        waitUntil(() -> !"修改成功".equals(toast()));
        assertFalse(again.isFinishing());
        loginToMainPage(again, phone, "newpass1");
    }

    @Test
    public void expiredSessionAsksToLogInAgain() throws Exception {
        String phone = newPhone();
        AppDriver.register(phone, "secret1");
        LoginActivity login = openLogin();
        type(login, R.id.et_login_phone, phone);
        type(login, R.id.et_login_password_input, "secret1");
        login.findViewById(R.id.bt_login).performClick();
        // The log-in answer waits on the main looper; the account logs in on another device
        // before the app asks for its rights with the code it was given.
        waitUntil(() -> server().loginCode(phone) != null, false);
        AppDriver.loginElsewhere(phone, "secret1");
        waitUntil(() -> popup("登陆已失效，请重新登陆") != null);
        Dialog popup = popup("登陆已失效，请重新登陆");
        click(findText(popup.getWindow().getDecorView(), "确定"));
        assertFalse(popup.isShowing());
        assertNull(RuntimeEnvironment.getApplication().getSharedPreferences("user", 0).getString("ID", null));
        follow(login, LoginActivity.class);
    }

    /** A screen that was left is let go: only open ones stay for logging out to finish. */
    @Test
    public void aLeftScreenIsLetGo() {
        ActivityController<ForgetPasswordActivity> left = Robolectric.buildActivity(ForgetPasswordActivity.class).setup();
        left.pause().stop().destroy();
        assertFalse(((HKApplication) RuntimeEnvironment.getApplication()).activityList.contains(left.get()));
    }

    @Test
    public void mainPageSwitchesTabsAndGuideOpensItOnceLoggedIn() throws Exception {
        String phone = newPhone();
        AppDriver.register(phone, "secret1");
        MainPageActivity main = loginToMainPage(openLogin(), phone, "secret1");
        ViewPager pager = (ViewPager) main.findViewById(R.id.vp_main_page);
        int[] tabs = {R.id.tv_menuReportForms, R.id.tv_menuWork, R.id.tv_menuClient, R.id.tv_menuMyCenter, R.id.tv_menuInformation};
        for (int i = 0; i < tabs.length; i++) {
            click(main, tabs[i]);
            assertEquals((i + 1) % 5, pager.getCurrentItem());
        }
        Fragment messages = main.getSupportFragmentManager().getFragments().get(0);
        Fragment list = findChild(messages, InformationListFragment.class);
        assertFalse(list.isHidden());
        click(messages.getView().findViewById(R.id.lin_information_toolbar_button_contact));
        assertTrue(list.isHidden());
        click(messages.getView().findViewById(R.id.lin_information_toolbar_button_information_workSpace));
        assertTrue(list.isHidden());
        click(messages.getView().findViewById(R.id.lin_information_toolbar_button_information));
        assertFalse(list.isHidden());

        follow(tapLastGuidePage(), MainPageActivity.class);
    }

    private static Activity clickTo(Activity activity, int id) {
        click(activity, id);
        return activity;
    }
}
