/*
 * All six fields start as empty strings and are public, so any caller can change them directly.
 */
package com.quavovex.ncm.home.been;

/**
 * 签约用户资料 (手机号, 姓名, 身份证号和三张证件照 id).
 */
public class UserElement {

    public String mUserPhone = "";
    public String mUserName = "";
    public String mUserIDNumber = "";
    public String mUserIDFrontUrl = "";
    public String mUserIDBackUrl = "";
    public String mUserIDHandUrl = "";
}
