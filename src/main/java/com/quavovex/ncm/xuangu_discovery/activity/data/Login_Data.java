package com.quavovex.ncm.xuangu_discovery.activity.data;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录应答的 result: 用户资料 (nickName 和 tel 为 jiami 编码) 和已购产品.
 */
public class Login_Data {

    private String nickName;
    private String tel;
    private String usergender;
    private String signature;
    private String thirdId;
    private List<UserProductOutsBean> userProductOuts = new ArrayList<>();

    public String getNickName() {
        return nickName;
    }

    public String getTel() {
        return tel;
    }

    public String getUsergender() {
        return usergender;
    }

    public String getSignature() {
        return signature;
    }

    public String getThirdId() {
        return thirdId;
    }

    public List<UserProductOutsBean> getUserProductOuts() {
        return userProductOuts;
    }

    /** 用户的一个产品 */
    public static class UserProductOutsBean {
        private int userId;
        private String prdId;
        private String prdName;
        private String status;
        private String startTime;
        private String endTime;

        public int getUserId() {
            return userId;
        }

        public String getPrdId() {
            return prdId;
        }

        public String getPrdName() {
            return prdName;
        }

        public String getStatus() {
            return status;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }
    }
}
