package com.quavovex.ncm.xuangu_discovery.activity.data;

import java.io.Serializable;

/**
 * 机器人列表的一项 (requestGetRobotList 的 result.data 元素), 作为 extra "robot1" 传递.
 */
public class Title_Data implements Serializable {

    private int robotId;
    private String name;

    public int getRobotId() {
        return robotId;
    }

    public String getName() {
        return name;
    }
}
