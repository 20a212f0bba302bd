package com.quavovex.ncm.comm;

import android.widget.PopupWindow;

/** 服务器列表弹窗 */
public class ServerListPopWindow extends PopupWindow {
}
