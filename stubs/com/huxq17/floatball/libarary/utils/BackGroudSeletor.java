// Stand-in for the FloatBall library: a picture from the assets, "image/<name>.png".
package com.huxq17.floatball.libarary.utils;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

public class BackGroudSeletor {

    /** null when the asset is missing. */
    public static Drawable getdrawble(String name, Context context) {
        try (InputStream in = context.getAssets().open("image/" + name + ".png")) {
            return new BitmapDrawable(context.getResources(), BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            Log.e("BackGroudSeletor", "no asset image/" + name + ".png", e);
            return null;
        }
    }
}
