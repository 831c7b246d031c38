/*
 * Robolectric tests that drive the account screens by setting view text and performing clicks,
 * then judge the outcome by toasts, whether a screen is finishing and the uid saved in
 * preferences. Screens are chained by hand: follow builds the activity a screen launched from its
 * intent, and closes waits for a child to finish and delivers its result to the parent. Every
 * click idles the main looper, and Wait.until polls for results that arrive later. SMS codes come
 * from the replacement server's code map, which code reads by reflection under the key
 * mobile|type.
 */
package com.dornevo.itaoke;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dornevo.itaoke.newlogin.InvitationCodeActivity;
import com.dornevo.itaoke.newlogin.NForgetPasswordActivity;
import com.dornevo.itaoke.newlogin.NLoginActivity;
import com.dornevo.itaoke.newlogin.NPhoneLoginActivity;
import com.dornevo.itaoke.newlogin.NPhoneNumberActivity;
import com.dornevo.itaoke.newlogin.VerificationLoginActivity;
import com.dornevo.itaoke.user.FindPasswordActivity;
import com.dornevo.itaoke.user.LoginActivity;
import com.dornevo.itaoke.user.UserManager;
import com.dornevo.itaoke.user.response.LaunchResponse;
import com.dornevo.itaoke.utils.SpUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The account jobs as a user runs them against the backend replacement, then the rules they rest
 * on. A user reads the SMS; here the code is read from the replacement's memory. The server keeps
 * its users for the whole run, so each test signs up its own mobiles and changes no seed password,
 * and each stand-in oauth account (WeChat, QQ, Taobao) is signed in by one test only.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {

    @Test
    public void phonePasswordLogin() throws Exception {
        Activity hub = start(NLoginActivity.class, null);
        click(hub, R.id.lin_call);
        // phoneLogin always starts NPhoneLoginActivity; here it gets the intent the hub launched.
        Activity login = phoneLogin(shadowOf(hub).getNextStartedActivity(), "13800000001", "123456");
        closes(login, hub);
        // The seeded mobile ending 0001 signs in as uid 1.
        assertEquals("1", pref("uid"));
        assertTrue(hub.isFinishing());
    }

    @Test
    public void smsLogin() throws Exception {
        Activity phone = start(NPhoneLoginActivity.class, null);
        click(phone, R.id.tv_verification_login);
        Activity sms = follow(phone);
        type(sms, R.id.et_phone_number, "13800000003");
        click(sms, R.id.tv_get_verification);
        toast("验证码已发送");
        // The code stored under this mobile with type login is the one the request above produced.
        type(sms, R.id.et_verification, code("13800000003", "login"));
        click(sms, R.id.tv_login_enter);
        closes(sms, phone);
        assertEquals("3", pref("uid"));
        assertTrue(phone.isFinishing());
    }

    @Test
    public void hubWeChatSignInAsksForAPhoneThenLogsIn() throws Exception {
        Session.launch();
        Activity hub = start(NLoginActivity.class, null);
        click(hub, R.id.lin_weixin);
        final Activity invite = follow(hub); // status "1": a new account starts at the invitation code
        assertEquals("weixin", invite.getIntent().getStringExtra("typeName"));
        type(invite, R.id.et_invitation_code, "CZ0002");
        // Next is not enabled straight after typing the invitation code, so the test polls until
        // it is.
        Wait.until(() -> invite.findViewById(R.id.tv_next_step).isEnabled());
        click(invite, R.id.tv_next_step);
        Activity number = follow(invite);
        Activity verify = verify(number, "13961000003", "oauth");
        assertEquals("登录", text(verify, R.id.tv_next_step));
        click(verify, R.id.tv_next_step);
        closes(verify, number);
        closes(number, invite);
        closes(invite, hub);
        assertTrue(hub.isFinishing());
        String uid = pref("uid");
        // Clearing the saved user data forces the second tap to sign in through the server again.
        prefs().edit().clear().commit();
        LaunchResponse launch = UserManager.getManager().getLaunchResponse();
        // Clears qq_auth on the cached launch response for the second pass by reflection, and
        // restores the value once the hub finishes, so later tests see it unchanged.
        Field qq = LaunchResponse.class.getDeclaredField("qq_auth");
        qq.setAccessible(true);
        Object qqAuth = qq.get(launch);
        qq.set(launch, null); // QQ sign-in is off, WeChat's is on
        Activity again = start(NLoginActivity.class, null);
        click(again, R.id.lin_weixin); // status "0": the bound account logs in
        // The hub finishing with no further screen shows that the already bound account signed
        // straight in.
        Wait.until(again::isFinishing);
        qq.set(launch, qqAuth);
        assertEquals(uid, pref("uid"));
    }

    @Test
    public void registrationThroughFourScreens() throws Exception {
        Activity hub = start(NLoginActivity.class, null);
        click(hub, R.id.tv_login_enter);
        final Activity invite = follow(hub);
        click(invite, R.id.iv_scan_code);
        Activity scan = follow(invite);
        Intent camera = shadowOf(scan).getNextStartedActivity();
        // Answers the camera request with a 200 by 200 QR bitmap of LU0001 in the data extra. The
        // invitation field is then expected to hold LU0001.
        shadowOf(scan).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", qr("LU0001")));
        closes(scan, invite);
        assertEquals("LU0001", text(invite, R.id.et_invitation_code));
        Wait.until(() -> "鹿小省".equals(text(invite, R.id.tv_user_name)));
        click(invite, R.id.tv_next_step);
        Activity number = follow(invite);
        Activity verify = verify(number, "13961000001", "register");
        click(verify, R.id.tv_next_step);
        Activity password = follow(verify);
        type(password, R.id.et_password, "123456");
        click(password, R.id.tv_confirm);
        closes(password, verify);
        closes(verify, number);
        closes(number, invite);
        closes(invite, hub);
        assertTrue(hub.isFinishing());
        String uid = pref("uid");
        prefs().edit().clear().commit();
        // After the preferences are cleared, logging in again with the new mobile must give back
        // the uid saved by the registration.
        Session.logIn("13961000001");
        assertEquals(uid, pref("uid"));
    }

    @Test
    public void oauthSignInBindsAPhone() throws Exception {
        Session.launch();
        Activity login = start(LoginActivity.class, null);
        click(login, R.id.iv_down);
        click(login, R.id.qq_login);
        Activity number = follow(login);
        Activity verify = verify(number, "13800000002", "oauth");
        click(verify, R.id.tv_next_step);
        closes(verify, number);
        closes(number, login);
        assertTrue(login.isFinishing());
        // Binding the seeded mobile ending 0002 signs in as its uid 2.
        assertEquals("2", pref("uid"));
    }

    @Test
    public void forgotPassword() throws Exception {
        // A mobile of its own, registered first, so the resets below leave the seed accounts'
        // passwords alone.
        String mobile = "13961000002";
        Activity verify = verify(start(NPhoneNumberActivity.class, null), mobile, "register");
        click(verify, R.id.tv_next_step);
        Activity set = follow(verify);
        type(set, R.id.et_password, "111111");
        click(set, R.id.tv_confirm);
        Wait.until(set::isFinishing);
        prefs().edit().clear().commit();

        Activity phone = start(NPhoneLoginActivity.class, null);
        click(phone, R.id.tv_forget_password);
        Activity forget = follow(phone);
        type(forget, R.id.et_phone_number, mobile);
        click(forget, R.id.tv_get_verification);
        toast("发送成功！");
        assertFalse(prefs().getAll().containsValue(code(mobile, "reset"))); // the code reaches the user by SMS only
        type(forget, R.id.et_verification, code(mobile, "reset"));
        type(forget, R.id.et_password, "222222");
        click(forget, R.id.tv_confirm);
        toast("密码重置成功");
        assertTrue(forget.isFinishing());
        // With a null intent, phoneLogin starts a fresh login screen; its finishing proves that
        // the new password works.
        assertTrue(phoneLogin(null, mobile, "222222").isFinishing());
        prefs().edit().clear().commit();

        // A second reset through the LoginActivity path, which asks for the password twice.
        Activity login = start(LoginActivity.class, null);
        click(login, R.id.tv_forget_password);
        Activity find = follow(login);
        type(find, R.id.et_input_mobile, mobile);
        click(find, R.id.tv_get_verification_code);
        toast("发送成功！");
        assertFalse(prefs().getAll().containsValue(code(mobile, "reset")));
        type(find, R.id.et_input_verification_code, code(mobile, "reset"));
        type(find, R.id.et_input_password, "333333");
        type(find, R.id.et_confirm_password, "333333");
        click(find, R.id.tv_find_password_ok);
        toast("密码重置成功");
        assertTrue(phoneLogin(null, mobile, "333333").isFinishing());
    }

    @Test
    public void loginActivityPasswordAutoLoginAndTaobao() throws Exception {
        Activity login = start(LoginActivity.class, null);
        click(login, R.id.iv_down);
        click(login, R.id.taobao_login);
        Activity number = follow(login); // the stand-in Taobao account is new: status "1" asks for a phone
        assertEquals("taobao", number.getIntent().getStringExtra("typeName"));
        // The password fields are still on the first login screen, which the test keeps driving
        // after the oauth screen opened.
        type(login, R.id.et_loginUser, "13800000001");
        type(login, R.id.et_loginPwd, "123456");
        attempt(login, R.id.btn_login);
        assertTrue(login.isFinishing());
        assertEquals("1", pref("uid"));
        Activity again = start(LoginActivity.class, null); // the saved uid and token log in on resume
        Wait.until(again::isFinishing);
    }

    @Test
    public void mobileFormatIsChecked() throws Exception {
        Activity sms = start(VerificationLoginActivity.class, null);
        // Both fail the format of 1, a digit from 3 to 9, then nine more digits: the first has
        // only ten digits, and the second has 2 as its second digit.
        for (String mobile : new String[]{"1380000000", "12800000003"}) {
            type(sms, R.id.et_phone_number, mobile);
            click(sms, R.id.tv_get_verification);
            assertEquals("请输入正确的手机号码！", ShadowToast.getTextOfLatestToast());
            // The button stays enabled, so a refused mobile starts no resend countdown.
            assertTrue(sms.findViewById(R.id.tv_get_verification).isEnabled());
        }
        Activity find = start(FindPasswordActivity.class, null);
        type(find, R.id.et_input_mobile, "1380000000");
        click(find, R.id.tv_find_password_ok);
        assertEquals("手机号码格式不正确，请填写正确手机号码！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wrongOrStaleCodeIsRefused() throws Exception {
        String mobile = "13800000001";
        Activity sms = start(VerificationLoginActivity.class, null);
        type(sms, R.id.et_phone_number, mobile);
        click(sms, R.id.tv_get_verification);
        toast("验证码已发送");
        // The code is read before the attempts so the same value can be reused after it has been
        // consumed.
        String code = code(mobile, "login");
        type(sms, R.id.et_verification, "000000");
        // The wrong code must not consume the real one, since the next attempt with the real code
        // succeeds.
        click(sms, R.id.tv_login_enter);
        toast("验证码不正确或已经失效");
        type(sms, R.id.et_verification, code);
        click(sms, R.id.tv_login_enter);
        Wait.until(sms::isFinishing);
        Activity again = start(VerificationLoginActivity.class, null);
        type(again, R.id.et_phone_number, mobile);
        type(again, R.id.et_verification, code); // used up by the first login
        click(again, R.id.tv_login_enter);
        toast("验证码不正确或已经失效");
        assertFalse(again.isFinishing());

        Activity verify = verify(start(NPhoneNumberActivity.class, null), "13961000009", "register");
        type(verify, R.id.view_verification, "000000"); // never sent: codes have no leading 0
        click(verify, R.id.tv_next_step);
        Activity set = follow(verify);
        type(set, R.id.et_password, "111111");
        click(set, R.id.tv_confirm);
        // The wrong code is only refused at the password step, when the account is created.
        toast("注册失败");
        assertFalse(set.isFinishing());

        Activity forget = start(NForgetPasswordActivity.class, null); // no code sent from here yet
        type(forget, R.id.et_phone_number, mobile);
        // A login code is refused for a reset, because codes are stored per mobile and per type.
        type(forget, R.id.et_verification, code);
        type(forget, R.id.et_password, "222222");
        click(forget, R.id.tv_confirm);
        toast("验证码不正确或已经失效");
        assertFalse(forget.isFinishing());
    }

    @Test
    public void unequalPasswordsAreRefused() throws Exception {
        Activity find = start(FindPasswordActivity.class, null);
        type(find, R.id.et_input_mobile, "13800000001");
        click(find, R.id.tv_get_verification_code);
        toast("发送成功！");
        type(find, R.id.et_input_verification_code, code("13800000001", "reset"));
        type(find, R.id.et_input_password, "111111");
        // A valid code with two different passwords isolates the equality check.
        type(find, R.id.et_confirm_password, "222222");
        click(find, R.id.tv_find_password_ok);
        assertEquals("密码不能为空或两次输入密码不一致,请检查！", ShadowToast.getTextOfLatestToast());
        assertFalse(find.isFinishing());
    }

    @Test
    public void codeIsResentOnlyAfterTheCountdown() throws Exception {
        Activity sms = start(VerificationLoginActivity.class, null);
        TextView get = sms.findViewById(R.id.tv_get_verification);
        type(sms, R.id.et_phone_number, "13800000001");
        click(sms, R.id.tv_get_verification);
        toast("验证码已发送");
        assertFalse(get.isEnabled());
        // Right after the request, the button shows the full 60 seconds.
        assertEquals("60秒后重新获取", get.getText().toString());
        int requests = ShadowDialog.getShownDialogs().size(); // each request shows its loading dialog
        click(sms, R.id.tv_get_verification);
        // A tap during the countdown makes no request, so no new loading dialog is shown.
        assertEquals(requests, ShadowDialog.getShownDialogs().size());
        // Advances the main looper past the 60-second countdown so that its finish runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(get.isEnabled());
        // The button's earlier text is back.
        assertEquals("获取验证码", get.getText().toString());
        click(sms, R.id.tv_get_verification);
        assertEquals(requests + 1, ShadowDialog.getShownDialogs().size());
        toast("验证码已发送");
    }

    @Test
    public void wrongPasswordLogsNobodyIn() throws Exception {
        assertFalse(phoneLogin(null, "13800000001", "654321").isFinishing());
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(phoneLogin(null, "13961000099", "123456").isFinishing()); // no such account
        Activity login = start(LoginActivity.class, null);
        type(login, R.id.et_loginUser, "13800000001");
        type(login, R.id.et_loginPwd, "654321");
        attempt(login, R.id.btn_login);
        assertFalse(login.isFinishing());
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        // Failed logins leave no uid saved, and pref reads the missing key as an empty string.
        assertEquals("", pref("uid"));
    }

    @Test
    public void serverErrorsReachTheScreen() throws Exception {
        final Activity invite = start(InvitationCodeActivity.class, null);
        type(invite, R.id.et_invitation_code, "AM0003");
        Wait.until(() -> invite.findViewById(R.id.rel_user_info).getVisibility() == View.VISIBLE);
        type(invite, R.id.et_invitation_code, "ZZ9999");
        // An unknown code hides the inviter info again and leaves the next button disabled.
        Wait.until(() -> invite.findViewById(R.id.rel_user_info).getVisibility() == View.INVISIBLE);
        assertFalse(invite.findViewById(R.id.tv_next_step).isEnabled());

        Activity number = start(NPhoneNumberActivity.class, new Intent(App.getApp(), NPhoneNumberActivity.class)
                .putExtra("invitecode", "AM0003"));
        type(number, R.id.et_phone_number, "13800000001"); // already registered
        click(number, R.id.tv_next_step);
        toast("验证码获取失败!");
        // A failed code request opens no further screen.
        assertNull(shadowOf(number).getNextStartedActivity());

        Activity verify = verify(start(NPhoneNumberActivity.class, new Intent(App.getApp(), NPhoneNumberActivity.class)
                .putExtra("invitecode", "ZZ9999").putExtra("typeName", "weixin").putExtra("openid", "o1")
                .putExtra("unionid", "o1")), "13961000008", "oauth");
        click(verify, R.id.tv_next_step);
        toast("邀请码不存在");

        // A saved uid with a token the server does not accept makes the login screen drop the uid
        // on resume and stay open.
        SpUtils.putString(App.getApp(), "uid", "1");
        SpUtils.putString(App.getApp(), "token", "stale");
        Activity login = start(LoginActivity.class, null);
        Wait.until(() -> pref("uid").isEmpty());
        assertFalse(login.isFinishing());
    }

    private static Activity start(Class<? extends Activity> cls, Intent intent) {
        // setup runs create, start, postCreate, resume and makes the screen visible before it is
        // returned.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The screen that from started, set up with the intent it built. */
    private static Activity follow(final Activity from) throws Exception {
        // The next screen may start only after an asynchronous reply, so the test polls before
        // taking its intent.
        Wait.until(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The class is loaded from the intent's component, so the started intent must be explicit.
        return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    /** Waits until child closes, then hands its result to the screen that started it. */
    private static void closes(Activity child, Activity parent) throws Exception {
        Wait.until(child::isFinishing);
        // Passing the child's own intent as the request lets the parent's result lookup match the
        // startActivityForResult call that launched it.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        // Idling runs the parent's result handling and anything it posts before the caller checks
        // the parent.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Idling runs the work the click posted before the next step of the test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks a login button and waits until the screen closes or its failure is noted. */
    private static void attempt(final Activity a, int id) throws Exception {
        // flag_1 marks a noted failure. Removing it first keeps an earlier failure from ending
        // this wait at once.
        prefs().edit().remove("flag_1").commit();
        click(a, id);
        Wait.until(() -> a.isFinishing() || prefs().contains("flag_1"));
    }

    private static Activity phoneLogin(Intent intent, String mobile, String password) throws Exception {
        Activity a = start(NPhoneLoginActivity.class, intent);
        type(a, R.id.et_phone_number, mobile);
        type(a, R.id.et_password, password);
        attempt(a, R.id.tv_login_enter);
        return a;
    }

    /** Types the mobile on the phone number screen and the code it sent on the code screen. */
    private static Activity verify(Activity number, String mobile, String type) throws Exception {
        type(number, R.id.et_phone_number, mobile);
        click(number, R.id.tv_next_step);
        Activity verify = follow(number);
        Bundle extras = verify.getIntent().getExtras();
        for (String key : extras.keySet()) {
            assertNotEquals(key, code(mobile, type), extras.get(key)); // the code reaches the user by SMS only
        }
        type(verify, R.id.view_verification, code(mobile, type));
        return verify;
    }

    private static void toast(final String text) throws Exception {
        // Polls for the exact text and then resets the toasts, so a repeat of the same text must
        // come from a new toast.
        Wait.until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
    }

    private static SharedPreferences prefs() {
        return App.getApp().getSharedPreferences("KEY_USER_INFO", Context.MODE_PRIVATE);
    }

    private static String pref(String key) {
        return SpUtils.getString(App.getApp(), key);
    }

    /** The code the replacement last sent to mobile for type, as the user reads it in the SMS. */
    private static String code(String mobile, String type) throws Exception {
        // The server class is loaded by name. Its static running field holds the live instance,
        // and smsCodes holds the last code for each key.
        Class<?> server = Test.class.getClassLoader().loadClass("stubserver.StubServer");
        Field running = server.getDeclaredField("running");
        Field codes = server.getDeclaredField("smsCodes");
        running.setAccessible(true);
        codes.setAccessible(true);
        Object stub = running.get(null);
        // The map is read while holding the server instance's lock.
        synchronized (stub) {
            // The key has the form 13800000003|login. If no code was sent for that pair, get
            // returns null.
            return (String) ((Map<?, ?>) codes.get(stub)).get(mobile + "|" + type);
        }
    }

    private static Bitmap qr(String text) throws Exception {
        // Encodes a 200 by 200 matrix and copies it pixel by pixel into a bitmap: black where a
        // module is set and white elsewhere.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return bitmap;
    }
}
