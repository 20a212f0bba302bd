/*
 * Tests the login screen WXEntryActivity. open builds the screen and waits until the function
 * config is stored; the helpers then type into fields, tap views and wait for toasts. The tests
 * cover the form's input checks and the switch between code and password modes. They also cover an
 * SMS code login and a password login, both verified by assertLoggedIn, plus the guest entry, the
 * forgot-password link and the update dialog. assertLoggedIn checks the intent that starts the
 * main screen and the preferences the login writes.
 */
package com.quavovex.ncm.wxapi;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quavovex.ncm.R;
import com.quavovex.ncm.TestSupport;
import com.quavovex.ncm.Util.MPreferences;
import com.quavovex.ncm.Util.SharedPreferencesTool;
import com.quavovex.ncm.aview.socketnet.SocketService;
import com.quavovex.ncm.comm.MainTab_twoActivity;
import com.quavovex.ncm.comm.MyApplication;
import com.quavovex.ncm.me.activity.Regist_v2Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The login screen against the stand-in server (user 13800000001 / 123456, paid products expired). */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    private static final String PHONE = "13800000001";

    private final Application app = RuntimeEnvironment.getApplication();
    private final MPreferences prefs = MPreferences.getInstance(app);
    /**
     * Reassigned by each call to open, so the helpers always act on the latest screen.
     */
    private WXEntryActivity login;

    @Before
    public void setUp() {
        // Every test needs the server running before open sends the screen's token and config
        // requests.
        TestSupport.server();
    }

    /** Opens the screen and waits until its token and function config have arrived. */
    private void open() {
        login = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        // readID_result stays empty until the config reply has been stored, so a non-empty value
        // means the screen is ready for taps.
        TestSupport.waitFor("the function config", () -> !new SharedPreferencesTool(app).readID_result().isEmpty());
    }

    private void type(int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }

    private void tap(int id) {
        login.findViewById(id).performClick();
    }

    private void toast(String text) {
        // showedToast matches any toast shown so far in the test, not only the latest one.
        TestSupport.waitFor("the toast " + text, () -> ShadowToast.showedToast(text));
    }

    private void assertLoggedIn() {
        Intent main = TestSupport.nextStarted();
        assertEquals(MainTab_twoActivity.class.getName(), main.getComponent().getClassName());
        // Together these flags clear the task, so going back from the main screen cannot return to
        // the login screen.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, main.getFlags());
        assertTrue(login.isFinishing());
        assertEquals("301", prefs.getString("Level_Version", ""));
        assertEquals("2024-12-31", prefs.getString("enddate", ""));
        assertEquals("0", prefs.getString("stutas", "")); // expired
        assertEquals("精选版", prefs.getString("PrdNam", ""));
        assertEquals("张三", prefs.getString("nick_name", ""));
        assertEquals(1001, prefs.getInt("user_ID", 0));
        assertEquals("3", prefs.getString("UserType", ""));
        assertEquals(PHONE, prefs.getString("tel", ""));
        // The raw login reply is kept under result. Its product list is checked only by key name.
        assertTrue(prefs.getString("result", "").contains("userProductOuts"));
    }

    @Test
    public void formChecksAndTheModeLink() {
        open();
        tap(R.id.tv_login);
        // Each tap hits the first unmet check in turn: login with no phone, a code request with no
        // phone, a seven-digit number, then login with a phone but no code.
        toast("请输入用户手机号码");
        tap(R.id.tv_auth);
        toast("手机号码不能为空");
        type(R.id.et_user, "1380000");
        tap(R.id.tv_auth);
        toast("您好！您输入的手机号不是正确的格式，请您重新输入。");
        type(R.id.et_user, PHONE);
        tap(R.id.tv_login);
        toast("请输入验证码");
        // regist_tv toggles the mode. Password mode shows re_pwd and hides le_auth, and a second
        // tap brings the code field back with the label offering password login again.
        tap(R.id.regist_tv);
        assertEquals(View.VISIBLE, login.findViewById(R.id.re_pwd).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.le_auth).getVisibility());
        tap(R.id.tv_login);
        toast("密码不能为空");
        tap(R.id.regist_tv);
        assertEquals(View.VISIBLE, login.findViewById(R.id.le_auth).getVisibility());
        assertEquals("密码登录", ((TextView) login.findViewById(R.id.regist_tv)).getText().toString());
    }

    @Test
    public void codeLogin() {
        open();
        type(R.id.et_user, PHONE);
        tap(R.id.tv_auth);
        // The issued code is read from the server's smsCodes map rather than from a message.
        TestSupport.waitFor("the SMS code", () -> standin.StandInServer.smsCodes.containsKey(PHONE));
        TextView getCode = login.findViewById(R.id.tv_auth);
        assertFalse(getCode.isClickable());
        // During the countdown the button cannot be clicked. It starts at 60 seconds, and 59 is
        // also accepted in case a tick has already passed.
        assertTrue(getCode.getText().toString().matches("(60|59)s"));
        type(R.id.et_auth_code, "wrong");
        tap(R.id.tv_login);
        toast("验证码错误或已过期");
        // The valid code is the first element of the array stored for this phone.
        type(R.id.et_auth_code, standin.StandInServer.smsCodes.get(PHONE)[0]);
        tap(R.id.tv_login);
        assertLoggedIn();
        // the quote session the main screen starts logs in with what the code login stored (no password)
        SocketService session = Robolectric.setupService(SocketService.class);
        // The service is started by hand with the app's ip and port, the port passed as a string
        // extra.
        session.onStartCommand(new Intent(app, SocketService.class).putExtra("ip", MyApplication.ip).putExtra("port", MyApplication.port + ""), 0, 1);
        toast("重连成功");
        // user_version becomes 2 once the quote session has logged in with the stored details.
        assertEquals(2, prefs.getInt("user_version", 0));
        session.onDestroy();
    }

    @Test
    public void passwordLogin() {
        open();
        tap(R.id.regist_tv);
        type(R.id.et_user, PHONE);
        type(R.id.et_pwd, "654321");
        tap(R.id.tv_login);
        // A wrong password is tried first and must leave the screen open with its toast.
        toast("密码错误，请重新输入");
        type(R.id.et_pwd, "123456");
        tap(R.id.tv_login);
        assertLoggedIn();
        assertEquals("123456", prefs.getString("prefer_pwd", "")); // the quote session logs in with it
        // PREFS_NAME is the MPreferences file, so this looks for a tool_psw key in the same store
        // that prefer_pwd was read from.
        assertFalse(app.getSharedPreferences(MPreferences.PREFS_NAME, 0).contains("tool_psw")); // no second copy
        open(); // again, as "switch account" opens it: the phone is filled in, the password is not
        assertEquals(PHONE, ((EditText) login.findViewById(R.id.et_user)).getText().toString());
        assertEquals("", ((EditText) login.findViewById(R.id.et_pwd)).getText().toString());
    }

    @Test
    public void guestForgotPasswordAndUpdate() {
        open();
        tap(R.id.forget_pwd_tv);
        // The forgot-password link starts the registration screen.
        assertEquals(Regist_v2Activity.class.getName(), TestSupport.nextStarted().getComponent().getClassName());
        // ib_fk enters as a guest. The main screen starts with a cleared task, and user type 1 and
        // level 300 are stored.
        tap(R.id.ib_fk);
        Intent main = TestSupport.nextStarted();
        assertEquals(MainTab_twoActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, main.getFlags());
        assertEquals("1", prefs.getString("UserType", ""));
        assertEquals("300", prefs.getString("Level_Version", ""));

        // With the update flag saved, a newly built login screen shows a dialog at start. Its
        // button dismisses the dialog and finishes the screen.
        new SharedPreferencesTool(app).saveUPDATE("true");
        WXEntryActivity update = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.age_but).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(update.isFinishing());
    }
}
