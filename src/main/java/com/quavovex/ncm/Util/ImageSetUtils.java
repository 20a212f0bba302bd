/*
 * Starts the album picker, the camera and the crop screen for results, each under a base request
 * code plus idx, so a result handler can tell several image slots apart. Camera and crop output go
 * to files in the external cache folder, and their File objects stay in public fields for that
 * handler. Cropping a camera photo reads camImgFile, so gotoCam must run first on the same
 * instance.
 */
package com.quavovex.ncm.Util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * 选图：相册（请求码 573+idx）、拍照（232+idx）、裁剪（319+idx）。
 */
public class ImageSetUtils {

    /**
     * Codes stay distinct only while idx is below 87, since camera 232 + 87 equals crop 319; for
     * idx 2 they are 575, 234 and 321.
     */
    public static final int REQUEST_ALBUM = 573;
    public static final int REQUEST_CAMERA = 232;
    public static final int REQUEST_CROP = 319;

    public File camImgFile;
    public File cropImgFile;

    public void gotoAlbum(Activity activity, int idx) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_ALBUM + idx);
    }

    public void gotoCam(Activity activity, int idx) {
        camImgFile = new File(activity.getExternalCacheDir(), "cam_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(camImgFile));
        activity.startActivityForResult(intent, REQUEST_CAMERA + idx);
    }

    /** 裁剪拍照得到的 camImgFile 或相册返回的图片，结果写入 cropImgFile */
    public void cropImg(Activity activity, boolean fromCamera, boolean scale, Intent data, String name, int idx) {
        // Without fromCamera, data must be the non-null result intent of the album request.
        Uri source = fromCamera ? Uri.fromFile(camImgFile) : data.getData();
        // The same name and idx reuse one file, e.g. name "avatar" with idx 1 always crops into
        // avatar_1.jpg.
        cropImgFile = new File(activity.getExternalCacheDir(), name + "_" + idx + ".jpg");
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("scale", scale);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cropImgFile));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        activity.startActivityForResult(intent, REQUEST_CROP + idx);
    }

    /** 通知相册扫描新图片 */
    public void refreshAlbum(Activity activity, String path) {
        MediaScannerConnection.scanFile(activity, new String[]{path}, null, null);
    }
}
