package com.quavovex.ncm.datamanager.socket;

import android.app.Application;

import com.quavovex.ncm.datamanager.BaseStockReportInfo;
import com.quavovex.ncm.home.utils.DesUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** TCPDataService against the stand-in quote server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TCPDataServiceTest {

    // a user of stubs/standin/data.json
    private static final String PHONE = "13800000001";
    private static final String PWD = "123456";

    @BeforeClass
    public static void startServer() throws Exception {
        standin.StandInServer.start();
    }

    // the name as SocketService sends it
    private static String name(String phone) {
        return DesUtil.encrypt(phone, Charset.forName("gb2312"), "CHANGEME");
    }

    @Test
    public void loginChecksPassword() {
        TCPDataService service = TCPDataService.getInstance();
        assertEquals(-3, service.login(name(PHONE), "wrong", 1, 311).mResult);

        LoginInfo ok = service.login(name(PHONE), PWD, 1, 311);
        assertEquals(0, ok.mResult);
        assertEquals(2, ok.mUserVersion);

        assertEquals(-2, service.login(name("13999999999"), PWD, 1, 311).mResult);
    }

    @Test
    public void namesForTheCodesAsked() {
        ResHomeStockReportInfo res = TCPDataService.getInstance()
                .Home_GetBaseStockName(new ArrayList<>(Arrays.asList("600000", "399001")));
        assertEquals(2, res.mList.size());
        for (ResHomeData d : res.mList) {
            assertTrue(d.itemCode, d.itemCode.equals("B600000") || d.itemCode.equals("A399001"));
            assertFalse(d.itemName.isEmpty());
        }
    }

    @Test
    public void quotesMapFilled() {
        ResMultiStockReportInfo res = TCPDataService.getInstance()
                .getBaseStockReportInfo(new ArrayList<>(Arrays.asList("B600000")));
        assertEquals(0, res.mResult);
        BaseStockReportInfo q = res.mMap.get("B600000");
        assertEquals("B600000", q.mCode);
        assertTrue(q.mNowPrice > 0 && q.mPreClose > 0);
    }
}
