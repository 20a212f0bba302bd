package com.quavovex.ncm.datamanager;

import android.app.Application;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quavovex.ncm.comm.MyApplication;
import com.quavovex.ncm.xuangu_discovery.activity.data.Title_Data;
import com.tradergem.open.sdk.ApiManager;
import com.tradergem.open.sdk.ResultStatusResponse;
import com.tradergem.open.sdk.network.NetworkResultListener;
import com.tradergem.open.sdk.parser.Response;
import com.tradergem.open.sdk.request.RequestTask;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.Shadows;

import java.util.List;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** A Gson bean reads the stand-in trader server's robot list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BeanReplyTest {

    private String content;

    @Test
    public void robotListReadsIntoTitleData() throws Exception {
        standin.StandInServer.start();
        ApiManager api = ApiManager.createInstance(null, MyApplication.NEW_APP_ID, MyApplication.NEW_SECURITY, MyApplication.NEW_TOKEN);
        api.requestGetRobotList(new NetworkResultListener() {
            @Override
            public void onNetwork(Response response, RequestTask task) {
                content = ((ResultStatusResponse) response).content;
            }

            @Override
            public void onError(int code, RequestTask task) {
                content = "error " + code;
            }

            @Override
            public boolean checkNetworkState() {
                return true;
            }
        });
        for (int i = 0; content == null && i < 100; i++) {
            Thread.sleep(50);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(content);
        String data = new JSONObject(content).getJSONObject("result").getString("data");
        List<Title_Data> robots = new Gson().fromJson(data, new TypeToken<List<Title_Data>>() {
        }.getType());
        assertFalse(robots.isEmpty());
        for (Title_Data robot : robots) {
            assertTrue(robot.getRobotId() > 0);
            assertFalse(robot.getName().isEmpty());
        }
    }
}
