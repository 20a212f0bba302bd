/*
 * Serializable, so the whole object can travel in an Intent extra. The public identity fields and
 * private answer fields all start empty. Getters turn a null into "", while setters and direct
 * field writes store whatever they are given, including null.
 */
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

    /**
     * Backs every getter, so a field set to null still reads as "", never null.
     */
    private static String emptyIfNull(String s) {
        return s == null ? "" : s;
    }

    public String getmUserId() {
        return emptyIfNull(mUserId);
    }

    public String getmUserName() {
        return emptyIfNull(mUserName);
    }

    public String getmUserIDNumber() {
        return emptyIfNull(mUserIDNumber);
    }

    public String getmUserAddress() {
        return emptyIfNull(mUserAddress);
    }

    public String getmUserIDDate() {
        return emptyIfNull(mUserIDDate);
    }

    public String getmUserIDFrontUrl() {
        return emptyIfNull(mUserIDFrontUrl);
    }

    public String getmUserIDBackUrl() {
        return emptyIfNull(mUserIDBackUrl);
    }

    public String getmUserIDHandUrl() {
        return emptyIfNull(mUserIDHandUrl);
    }

    public String getmAnswerId() {
        return emptyIfNull(mAnswerId);
    }

    /**
     * Stores the value unchanged; a null stored here is hidden by getmAnswerId, which returns "".
     */
    public void setmAnswerId(String mAnswerId) {
        this.mAnswerId = mAnswerId;
    }

    public String getmAnswerScore() {
        return emptyIfNull(mAnswerScore);
    }

    public void setmAnswerScore(String mAnswerScore) {
        this.mAnswerScore = mAnswerScore;
    }

    public String getmAnswerType() {
        return emptyIfNull(mAnswerType);
    }

    public void setmAnswerType(String mAnswerType) {
        this.mAnswerType = mAnswerType;
    }

    public String getmAnswerInfo() {
        return emptyIfNull(mAnswerInfo);
    }

    /**
     * mAnswerInfo is the only answer field that the user-info request in
     * ComplicanceCertificationActivity does not fill, so it holds whatever was set here, or "".
     */
    public void setmAnswerInfo(String mAnswerInfo) {
        this.mAnswerInfo = mAnswerInfo;
    }

    public String getmAnswerDate() {
        return emptyIfNull(mAnswerDate);
    }

    public void setmAnswerDate(String mAnswerDate) {
        this.mAnswerDate = mAnswerDate;
    }
}
