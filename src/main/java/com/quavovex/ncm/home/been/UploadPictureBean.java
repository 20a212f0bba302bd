package com.quavovex.ncm.home.been;

/** 只作为字段类型声明, 代码未读取其内容. */
public class UploadPictureBean {
}
