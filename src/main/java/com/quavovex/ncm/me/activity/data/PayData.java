package com.quavovex.ncm.me.activity.data;

/** 只作为字段类型声明, 代码未读取其内容. */
public class PayData {
}
