/*
 * Carries the login reply that TCPDataService.login copies into public fields. mResult starts at
 * -1, so an object that was never filled reads the same as a connection failure. toString prints
 * every field except AccessKey and ApisecretKey.
 */
package com.quavovex.ncm.datamanager.socket;

/**
 * 行情服务器登录结果. mResult: 0 成功, -2 未注册, -3 密码错误, -8 已注销, -1 连接失败.
 */
public class LoginInfo {

    public int mResult = -1;
    public int mUserVersion; // 1 游客, 2 用户
    public String mUserName;
    public String mthirdId;
    public String mLevelVersion;
    public String mUserAgent;
    public String mEndDate; // yyyyMMdd
    public String mNowDate; // yyyyMMdd
    public String mUserType;
    public String AccessKey; // jiami 编码
    public String ApisecretKey; // jiami 编码

    @Override
    public String toString() {
        return "LoginInfo{mResult=" + mResult + ", mUserVersion=" + mUserVersion + ", mUserName=" + mUserName
                + ", mthirdId=" + mthirdId + ", mLevelVersion=" + mLevelVersion + ", mUserAgent=" + mUserAgent
                + ", mEndDate=" + mEndDate + ", mNowDate=" + mNowDate + ", mUserType=" + mUserType + "}";
    }
}
