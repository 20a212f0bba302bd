package com.quavovex.ncm.wxapi;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/**
 * 用户图片（头像、身份证照片）的本地存储：每个键对应应用私有目录下的一个文件。
 */
public class UserDataPersistence {

    /** 取出该键保存的图片，没有时返回 null */
    public Bitmap getBitmapByKey(Context context, String key) {
        File file = new File(context.getFilesDir(), key + ".png");
        return file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
    }
}
