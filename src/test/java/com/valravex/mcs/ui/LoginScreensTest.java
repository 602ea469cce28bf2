/*
 * Runs the login, settings, password change and password recovery screens under Robolectric
 * against a BackendServer from TestServers. Each test builds its screens with
 * Robolectric.buildActivity(...).setup() and drives them through the static helpers: type sets
 * text, tap clicks and idles the main looper, and next and classOf report which screen was
 * started. Results are read from the latest toast, from PreferencesManager values, from the
 * backend's tables, and from AccountsTest.login, which returns null when the server refuses a
 * password.
 */
package com.valravex.mcs.ui;

import static com.valravex.mcs.TestServers.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.shawnlin.preferencesmanager.PreferencesManager;
import com.valravex.mcs.R;
import com.valravex.mcs.TestServers;
import com.valravex.mcs.mvp.AccountsTest;
import com.valravex.mcs.ui.activity.FindPwdActivity;
import com.valravex.mcs.ui.activity.LoginActivity;
import com.valravex.mcs.ui.activity.MainActivity;
import com.valravex.mcs.ui.activity.WebHFiveActivity;
import com.valravex.mcs.ui.activity.my.AboutActivity;
import com.valravex.mcs.ui.activity.my.AddressActivity;
import com.valravex.mcs.ui.activity.my.PwdModificationActivity;
import com.valravex.mcs.ui.activity.my.SettingUpActivity;
import com.valravex.mcs.ui.activity.my.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import stub.backend.BackendServer;

/**
 * Logging in, settings and the two password screens, against the stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginScreensTest {

    /**
     * Set per test. Only the recovery test reads it, to fetch the code the server stored.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = TestServers.backend();
    }

    /**
     * Replaces the field's whole text rather than appending to it.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Taps a view, then lets ButterKnife's debouncing reset run. */
    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    static Class<?> next(Activity activity) {
        // Returns null when no activity was started. Otherwise the intent is consumed from the
        // queue.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : classOf(intent);
    }

    static Class<?> classOf(Intent intent) {
        try {
            // Turns the component's class name back into a Class, so tests compare against the
            // class itself. A name that does not load becomes an AssertionError and fails the
            // test.
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static LoginActivity loginScreen() {
        // setup() runs through onResume, so an automatic login from stored credentials already
        // starts during this call.
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @Test
    public void loginChecksRunInOrder() {
        LoginActivity login = loginScreen();
        // Each tap shows one toast: empty username, then empty password, then the unticked
        // agreement box. Even with all three fields filled, no screen starts.
        tap(login, R.id.login_bt);
        assertEquals("用户名不能为空!", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_login_username, "13800000000");
        tap(login, R.id.login_bt);
        assertEquals("密码不能为空!", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_login_pwassword, "123456");
        tap(login, R.id.login_bt);
        assertEquals("请确认阅读服务协议", ShadowToast.getTextOfLatestToast());
        assertNull(next(login));
    }

    @Test
    public void theLoginScreenAsksForPermissionsAndLinksItsAgreementAndPrivacyTerms() {
        LoginActivity login = loginScreen();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // On creation the screen shows a permission dialog whose view tree holds a TextView
        // reading exactly 定位.
        assertNotNull(MainScreenTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "定位"));
        tap(login, R.id.ll_agreement);
        assertEquals(WebHFiveActivity.class, next(login));
        tap(login, R.id.text_about_clause);
        Intent privacy = shadowOf(login).getNextStartedActivity();
        assertEquals(WebViewActivity.class, classOf(privacy));
        // The privacy link passes its page address in the url extra.
        assertEquals("http://web.app.example/user/index/privacy", privacy.getStringExtra("url"));
    }

    @Test
    public void theRightAccountOpensTheMainScreen() {
        LoginActivity login = loginScreen();
        type(login, R.id.et_login_username, "13800000000");
        type(login, R.id.et_login_pwassword, "123456");
        // Ticks the agreement box that loginChecksRunInOrder left unticked.
        login.findViewById(R.id.ck_register_chkced).performClick();
        tap(login, R.id.login_bt);
        // Success is awaited on a stored token. Then uid 1001 and a key text containing PUBLIC KEY
        // must be stored, MainActivity started, and the login screen finishing.
        await(() -> !PreferencesManager.getString("token").isEmpty());
        assertEquals("1001", PreferencesManager.getString("uid"));
        assertTrue(PreferencesManager.getString("publickey").contains("PUBLIC KEY"));
        assertEquals(MainActivity.class, next(login));
        assertTrue(login.isFinishing());
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageAndStays() {
        LoginActivity login = loginScreen();
        type(login, R.id.et_login_username, "13800000000");
        type(login, R.id.et_login_pwassword, "000000");
        login.findViewById(R.id.ck_register_chkced).performClick();
        tap(login, R.id.login_bt);
        // The toast text comes from the server's reply, so it is awaited.
        await(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(next(login));
    }

    @Test
    public void aStoredAccountLogsInByItself() {
        PreferencesManager.putString("username", "13800000000");
        PreferencesManager.putString("password", "123456");
        LoginActivity login = loginScreen();
        // Creating the screen with a stored username and password starts the login itself.
        // Finishing comes after the background request, hence the wait.
        await(login::isFinishing);
        assertEquals(MainActivity.class, next(login));
    }

    @Test
    public void settingsRowsOpenTheirScreensAndLogoutForgetsTheAccount() {
        AccountsTest.login("13800000000", "123456");
        PreferencesManager.putString("username", "13800000000");
        PreferencesManager.putString("password", "123456");
        // The login and stored credentials let settings act on a logged-in account.
        SettingUpActivity settings = Robolectric.buildActivity(SettingUpActivity.class).setup().get();
        tap(settings, R.id.rel_setting_address);
        assertEquals(AddressActivity.class, next(settings));
        tap(settings, R.id.rel_setting_pwd);
        assertEquals(PwdModificationActivity.class, next(settings));
        tap(settings, R.id.rel_setting_about);
        assertEquals(AboutActivity.class, next(settings));

        tap(settings, R.id.button_setting);
        assertEquals(LoginActivity.class, next(settings));
        // Logout starts LoginActivity and clears the stored password.
        assertEquals("", PreferencesManager.getString("password"));
        LoginActivity login = loginScreen();
        ShadowLooper.idleMainLooper();
        // With no password stored, a new login screen stays put even after the looper idles.
        assertNull(next(login));
    }

    @Test
    public void changingThePasswordChecksItAndOnlyTheNewOneWorks() {
        AccountsTest.login("13800000000", "123456");
        PwdModificationActivity screen = Robolectric.buildActivity(PwdModificationActivity.class).setup().get();
        tap(screen, R.id.bt_new_pwd_ok);
        assertEquals("请输入原密码", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.et_former_pwd, "111111");
        // The old password is checked only by the server, so the local checks come first: empty
        // old, then empty new, then the mismatch 654320 against 654321.
        tap(screen, R.id.bt_new_pwd_ok);
        assertEquals("新密码不能为空", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.et_new_pwd, "654321");
        type(screen, R.id.et_new_pwd_two, "654320");
        tap(screen, R.id.bt_new_pwd_ok);
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.et_new_pwd_two, "654321");
        tap(screen, R.id.bt_new_pwd_ok);
        // 111111 reaches the server, which rejects it as the old password.
        await(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));

        type(screen, R.id.et_former_pwd, "123456");
        tap(screen, R.id.bt_new_pwd_ok);
        await(() -> "修改成功,请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(LoginActivity.class, next(screen));
        // After the change, only 654321 logs in and 123456 returns null.
        assertNull(AccountsTest.login("13800000000", "123456"));
        assertNotNull(AccountsTest.login("13800000000", "654321"));
    }

    @Test
    public void aForgottenPasswordIsResetWithTheSentCode() {
        LoginActivity login = loginScreen();
        tap(login, R.id.tv_login_forget_pwd);
        Intent opened = shadowOf(login).getNextStartedActivity();
        assertEquals(FindPwdActivity.class, classOf(opened));
        FindPwdActivity screen = Robolectric.buildActivity(FindPwdActivity.class, opened).setup().get();
        type(screen, R.id.et_find_phone, "13800000000");
        // Requests a code. When its progress dialog closes, two seconds on the looper clock turn
        // the button into a countdown containing 秒.
        tap(screen, R.id.tv_find_code);
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(((android.widget.TextView) screen.findViewById(R.id.tv_find_code)).getText().toString().contains("秒"));

        // The code is read straight from the server's codes table rather than from a message.
        String code = backend.find("codes", "phone", "13800000000").get("code").getAsString();
        type(screen, R.id.et_et_find_code, code);
        type(screen, R.id.et_find_new_pwd, "888888");
        type(screen, R.id.et_find_new_pwd_two, "888888");
        tap(screen, R.id.bt_find_ok);
        await(screen::isFinishing);
        assertEquals(LoginActivity.class, next(screen));
        // The screen finishes, starts LoginActivity, and the new password 888888 logs in.
        assertNotNull(AccountsTest.login("13800000000", "888888"));
    }
}
