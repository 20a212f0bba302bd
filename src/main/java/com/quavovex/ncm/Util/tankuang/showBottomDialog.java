package com.quavovex.ncm.Util.tankuang;

/** 底部弹窗 */
public class showBottomDialog {
}
