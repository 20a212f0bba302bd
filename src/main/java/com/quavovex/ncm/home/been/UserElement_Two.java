package com.quavovex.ncm.home.been;

import java.io.Serializable;

/**
 * 当前用户的身份资料和风险评测结果, 作为 extra "answerEl" 传递. 取值方法从不返回 null.
 */
public class UserElement_Two implements Serializable {

    public String mUserId = "";
    public String mUserName = "";
    public String mUserIDNumber = "";
    public String mUserAddress = "";
    public String mUserIDDate = "";
    public String mUserIDFrontUrl = "";
    public String mUserIDBackUrl = "";
    public String mUserIDHandUrl = "";

    private String mAnswerId = "";
    private String mAnswerScore = "";
    private String mAnswerType = "";
    private String mAnswerInfo = "";
    private String mAnswerDate = "";

    private static String nn(String s) {
        return s == null ? "" : s;
    }

    public String getmUserId() {
        return nn(mUserId);
    }

    public String getmUserName() {
        return nn(mUserName);
    }

    public String getmUserIDNumber() {
        return nn(mUserIDNumber);
    }

    public String getmUserAddress() {
        return nn(mUserAddress);
    }

    public String getmUserIDDate() {
        return nn(mUserIDDate);
    }

    public String getmUserIDFrontUrl() {
        return nn(mUserIDFrontUrl);
    }

    public String getmUserIDBackUrl() {
        return nn(mUserIDBackUrl);
    }

    public String getmUserIDHandUrl() {
        return nn(mUserIDHandUrl);
    }

    public String getmAnswerId() {
        return nn(mAnswerId);
    }

    public void setmAnswerId(String mAnswerId) {
        this.mAnswerId = mAnswerId;
    }

    public String getmAnswerScore() {
        return nn(mAnswerScore);
    }

    public void setmAnswerScore(String mAnswerScore) {
        this.mAnswerScore = mAnswerScore;
    }

    public String getmAnswerType() {
        return nn(mAnswerType);
    }

    public void setmAnswerType(String mAnswerType) {
        this.mAnswerType = mAnswerType;
    }

    public String getmAnswerInfo() {
        return nn(mAnswerInfo);
    }

    public void setmAnswerInfo(String mAnswerInfo) {
        this.mAnswerInfo = mAnswerInfo;
    }

    public String getmAnswerDate() {
        return nn(mAnswerDate);
    }

    public void setmAnswerDate(String mAnswerDate) {
        this.mAnswerDate = mAnswerDate;
    }
}
