/*
 * Exercises SocketService under Robolectric by driving each service through onStartCommand, either
 * directly or through the main screen's bind-and-start, and then waiting on the toasts and
 * preferences the session writes. setUp stores Level_Version 300 with no user name or type, so the
 * default session logs in as a guest. tearDown destroys that service so its connection does not
 * carry into the next test. The third test listens on a local ServerSocket named in server_list to
 * read what sendOrder writes. It then starts separate services against a closed port and an
 * unresolvable host and checks that each stops itself.
 */
package com.quavovex.ncm.aview.socketnet;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.quavovex.ncm.TestSupport;
import com.quavovex.ncm.Util.MPreferences;
import com.quavovex.ncm.comm.MainTab_twoActivity;
import com.quavovex.ncm.comm.MyApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/** The quote-server session, as the main screen binds and starts it. */
@RunWith(RobolectricTestRunner.class)
public class SocketServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final MPreferences prefs = MPreferences.getInstance(app);
    private SocketService service;

    @Before
    public void setUp() {
        TestSupport.server();
        // a guest with no stored user name or user type
        prefs.setString("Level_Version", "300");
        // setupService only creates the service; no connection is opened until a test delivers a
        // start intent.
        service = Robolectric.setupService(SocketService.class);
    }

    @After
    public void tearDown() {
        // This covers only the service built in setUp; the extra services in the third test are
        // destroyed there.
        service.onDestroy();
    }

    /** Opens the main screen; the system binds it to the service and delivers the start intent. */
    private void openMain() {
        // Registering this binder before building the activity makes the activity's bindService
        // connect to this same instance, which assertSame checks below.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, SocketService.class), service.onBind(null));
        MainTab_twoActivity main = Robolectric.buildActivity(MainTab_twoActivity.class).setup().get();
        // Gives the bind callback time to arrive before main.socketService is read.
        TestSupport.pump(100);
        assertSame(service, main.socketService);
        // The main screen only queues a startService intent, which Robolectric does not run, so
        // the test hands that intent to onStartCommand itself.
        service.onStartCommand(shadowOf(app).getNextStartedService(), 0, 1);
    }

    private static void toast(String text) {
        // Polls because toasts appear only after the socket work finishes off the test thread.
        TestSupport.waitFor("the toast " + text, () -> ShadowToast.showedToast(text));
    }

    @Test
    public void mainScreenStartsTheSessionWhichLogsInAsGuest() {
        openMain();
        toast("socket已连接");
        toast("重连成功");
        assertEquals("访客", prefs.getString("nick_name", ""));
        // The guest login raises Level_Version from the 300 stored in setUp to 600.
        assertEquals("600", prefs.getString("Level_Version", ""));
    }

    @Test
    public void storedUserLogsInAndRefusedLoginsShowTheirToasts() {
        prefs.setString("UserType", "3");
        prefs.setString("prefer_username", "13800000001");
        prefs.setString("prefer_pwd", "123456");
        // Starts without the main screen, passing the app's default address; the port travels as a
        // string extra.
        service.onStartCommand(new Intent(app, SocketService.class).putExtra("ip", MyApplication.ip).putExtra("port", MyApplication.port + ""), 0, 1);
        toast("重连成功");
        assertEquals("300", prefs.getString("Level_Version", "")); // the paid products expired
        assertEquals("20991231", prefs.getString("enddate", ""));
        assertEquals(2, prefs.getInt("user_version", 0));
        String[][] refused = {{"13900000000", "123456", "账号未注册"}, {"13800000001", "654321", "密码错误，请重新输入"},
                {"13800000003", "123456", "该账号已被注销"}};
        // No new start command is sent between pairs, so each toast depends on the running session
        // reading the changed stored credentials again.
        for (String[] r : refused) {
            prefs.setString("prefer_username", r[0]);
            prefs.setString("prefer_pwd", r[1]);
            toast(r[2]);
        }
    }

    @Test
    public void chosenServerGetsTheOrdersAndARefusedOrUnknownServerStopsTheService() throws Exception {
        // Port 0 picks a free port, and a backlog of 1 is enough for the single connection
        // expected.
        try (ServerSocket chosen = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            // Entries have the form host:port:name, and accept below proves the session connects
            // to the listed one.
            prefs.setStringSet("server_list", Collections.singleton("127.0.0.1:" + chosen.getLocalPort() + ":测试"));
            openMain();
            // Bounds the accept call, so a service that never connects fails after 5 s instead of
            // hanging.
            chosen.setSoTimeout(5000);
            try (Socket s = chosen.accept()) {
                toast("socket已连接");
                service.sendOrder("买入600000");
                s.setSoTimeout(5000);
                InputStream in = s.getInputStream();
                byte[] buf = new byte[64];
                int n = in.read(buf);
                // The order arrives as GBK bytes: two CJK characters at 2 bytes each plus six
                // digits make 10 bytes, well inside the 64-byte buffer.
                assertEquals("买入600000", new String(buf, 0, n, "GBK"));
            }
        }
        // Binding and then closing a ServerSocket yields a port with nothing listening, so the
        // next connect to it is refused.
        int closed;
        try (ServerSocket s = new ServerSocket(0)) {
            closed = s.getLocalPort();
        }
        SocketService refused = Robolectric.setupService(SocketService.class);
        refused.onStartCommand(new Intent(app, SocketService.class).putExtra("ip", "127.0.0.1").putExtra("port", closed + ""), 0, 1);
        TestSupport.waitFor("the service to stop", () -> shadowOf(refused).isStoppedBySelf());
        toast("连接异常或被拒绝，请检查");
        refused.onDestroy();
        SocketService unknown = Robolectric.setupService(SocketService.class);
        // The .invalid top-level domain never resolves, so this takes the unknown-host path;
        // unlike the refused case, no toast is checked.
        unknown.onStartCommand(new Intent(app, SocketService.class).putExtra("ip", "nosuch.invalid").putExtra("port", closed + ""), 0, 1);
        TestSupport.waitFor("the service to stop", () -> shadowOf(unknown).isStoppedBySelf());
        unknown.onDestroy();
    }
}
