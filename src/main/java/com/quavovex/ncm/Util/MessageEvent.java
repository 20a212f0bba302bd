package com.quavovex.ncm.Util;

/** EventBus 消息事件 */
public class MessageEvent {
}
