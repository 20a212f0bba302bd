/*
 * DATABean is a static nested class with no members, so it can be created without a GameItem
 * instance.
 */
package com.quavovex.ncm.game.bean;

/** 只作为类型声明 (GameItem.DATABean). */
public class GameItem {

    public static class DATABean {
    }
}
