/*
 * Sends each request as one JSON line over a fresh socket and parses the one-line JSON reply. Each
 * public request method builds a request, passes it to call, and copies fields out with opt
 * getters, so absent keys get defaults; any exception is logged and turned into a failed or empty
 * result. call keeps its socket in mSockets for the socket's whole life, which lets exit close
 * sockets still blocked in another thread.
 */
package com.quavovex.ncm.datamanager.socket;

import android.util.Log;

import com.quavovex.ncm.comm.MyApplication;
import com.quavovex.ncm.datamanager.BaseStockReportInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * 行情服务器客户端. 每次调用新建一个短连接到 MyApplication.ip:port, 发送一行 JSON 请求, 读一行 JSON 应答.
 * 调用会阻塞, 须在子线程中执行; 失败时返回空结果, 从不返回 null.
 */
public class TCPDataService {

    private static final String TAG = "TCPDataService";
    /**
     * Used both as the connect timeout and as the read timeout, in milliseconds: up to 5 s to
     * connect, then up to 5 s for each wait on incoming data.
     */
    private static final int TIMEOUT = 5000;

    private static TCPDataService sInstance;

    // 正在进行中的连接, exit() 时关闭
    private final Set<Socket> mSockets = Collections.synchronizedSet(new HashSet<Socket>());

    private TCPDataService() {
    }

    /**
     * Lazily creates the single shared instance; synchronized so two threads calling at once
     * cannot build two.
     */
    public static synchronized TCPDataService getInstance() {
        if (sInstance == null) {
            sInstance = new TCPDataService();
        }
        return sInstance;
    }

    private JSONObject call(JSONObject request) throws Exception {
        Socket socket = new Socket();
        // Added before connect, so exit can also close a socket that is still connecting; closing
        // it makes connect or readLine throw.
        mSockets.add(socket);
        try {
            socket.connect(new InetSocketAddress(MyApplication.ip, MyApplication.port), TIMEOUT);
            socket.setSoTimeout(TIMEOUT);
            OutputStream out = socket.getOutputStream();
            out.write((request.toString() + "\n").getBytes(StandardCharsets.UTF_8));
            out.flush();
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
            // Reads up to the first newline, so the whole reply must fit on one line. A null means
            // the server closed the connection without sending a line.
            String line = in.readLine();
            if (line == null) {
                throw new IOException("no reply");
            }
            return new JSONObject(line);
        } finally {
            // Runs on success and on every exception, so the set never keeps a finished socket.
            // Closing a socket that exit already closed has no further effect.
            mSockets.remove(socket);
            socket.close();
        }
    }

    /** 登录. name 为空时按游客登录; 连接失败时 mResult 为 -1. */
    public LoginInfo login(String name, String pwd, int userType, int version) {
        LoginInfo info = new LoginInfo();
        try {
            JSONObject request = new JSONObject();
            request.put("cmd", "login");
            request.put("name", name == null ? "" : name);
            request.put("pwd", pwd == null ? "" : pwd);
            request.put("type", userType);
            request.put("version", version);
            JSONObject res = call(request);
            // A reply without result counts as -1, the same code as a connection failure.
            info.mResult = res.optInt("result", -1);
            info.mUserVersion = res.optInt("userVersion");
            info.mUserName = res.optString("userName");
            info.mthirdId = res.optString("thirdId");
            info.mLevelVersion = res.optString("levelVersion");
            info.mUserAgent = res.optString("userAgent");
            info.mEndDate = res.optString("endDate");
            info.mNowDate = res.optString("nowDate");
            info.mUserType = res.optString("userType");
            info.AccessKey = res.optString("accessKey");
            info.ApisecretKey = res.optString("apisecretKey");
        } catch (Exception e) {
            Log.e(TAG, "login: " + e);
            info.mResult = -1;
        }
        return info;
    }

    /** 按 6 位代码查股票名称; 只返回服务器认识的代码. */
    public ResHomeStockReportInfo Home_GetBaseStockName(ArrayList<String> codes) {
        ResHomeStockReportInfo info = new ResHomeStockReportInfo();
        try {
            JSONObject request = new JSONObject();
            request.put("cmd", "names");
            request.put("codes", new JSONArray(codes));
            // A missing list leaves mList empty. If a later element is not an object, the entries
            // already added stay in the result.
            JSONArray list = call(request).optJSONArray("list");
            for (int i = 0; list != null && i < list.length(); i++) {
                JSONObject item = list.getJSONObject(i);
                ResHomeData data = new ResHomeData();
                data.itemCode = item.optString("itemCode");
                data.itemName = item.optString("itemName");
                info.mList.add(data);
            }
        } catch (Exception e) {
            Log.e(TAG, "Home_GetBaseStockName: " + e);
        }
        return info;
    }

    /** 按行情代码 (如 "B600000") 取报价. */
    public ResMultiStockReportInfo getBaseStockReportInfo(ArrayList<String> codes) {
        ResMultiStockReportInfo info = new ResMultiStockReportInfo();
        try {
            JSONObject request = new JSONObject();
            request.put("cmd", "quotes");
            request.put("codes", new JSONArray(codes));
            JSONObject res = call(request);
            // Set before the map is parsed. If parsing then throws, the catch below overwrites it
            // with -1 but keeps any quotes already put in mMap.
            info.mResult = res.optInt("result", -1);
            info.mMsg = res.optString("msg");
            JSONObject map = res.optJSONObject("map");
            if (map != null) {
                Iterator<String> keys = map.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    JSONObject q = map.getJSONObject(key);
                    BaseStockReportInfo report = new BaseStockReportInfo();
                    // The inner code falls back to the map key. Missing prices and a missing
                    // volume read as 0, so a 0 can mean the field was absent.
                    report.mCode = q.optString("code", key);
                    report.mName = q.optString("name");
                    report.mNowPrice = q.optDouble("now", 0);
                    report.mPreClose = q.optDouble("preClose", 0);
                    report.mOpen = q.optDouble("open", 0);
                    report.mHigh = q.optDouble("high", 0);
                    report.mLow = q.optDouble("low", 0);
                    report.mVolume = q.optLong("volume");
                    info.mMap.put(key, report);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "getBaseStockReportInfo: " + e);
            info.mResult = -1;
            // String.valueOf turns a null exception message into the text null rather than a null
            // field.
            info.mMsg = String.valueOf(e.getMessage());
        }
        return info;
    }

    /** 关闭正在进行的连接. */
    public void exit() {
        // Iterating a synchronized set needs its lock held. The lock also makes a call's finally
        // block wait at mSockets.remove until the loop ends, so the set is never changed
        // mid-iteration.
        synchronized (mSockets) {
            for (Socket socket : mSockets) {
                try {
                    socket.close();
                } catch (IOException e) {
                    Log.e(TAG, "exit: " + e);
                }
            }
            mSockets.clear();
        }
    }
}
