/*
 * Looks up a cached image file named by the MD5 hex of its url in the app cache folder. On a hit
 * it decodes the file at once. On a miss it starts a background download into that file and
 * returns null, so a later call finds it.
 */
package com.quavovex.ncm.Util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * 图片本地缓存：有缓存文件就直接解码，没有就在后台下载保存，下次使用。
 */
public class SaveBitmapToLocal {

    public static SaveBitmapToLocal newInstance() {
        return new SaveBitmapToLocal();
    }

    public Bitmap getImageBitmap(Context context, final String url) {
        if (url == null || url.isEmpty()) {
            return null;
        }
        final File file = new File(context.getCacheDir(), MD5Util.parseStrToMd5L32(url));
        if (file.exists()) {
            // decodeFile returns null when the file cannot be decoded as an image.
            return BitmapFactory.decodeFile(file.getPath());
        }
        new Thread(() -> {
            // Writing to a .tmp file and then renaming it keeps a half-written download from
            // passing the exists check.
            File tmp = new File(file.getPath() + ".tmp");
            try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(tmp)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
            } catch (Exception e) {
                Log.e("SaveBitmapToLocal", "下载图片失败 " + url, e);
                tmp.delete();
                return;
            }
            tmp.renameTo(file);
        }).start();
        return null;
    }
}
