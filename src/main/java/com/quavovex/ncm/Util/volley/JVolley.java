/*
 * Lazily creates one shared instance holding a Volley request queue. The queue comes from
 * MyApplication when its instance exists and is otherwise built from the application context. The
 * image loader is made on first request and caches bitmaps in memory, keyed by the string that
 * ImageLoader passes.
 */
package com.quavovex.ncm.Util.volley;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.quavovex.ncm.comm.MyApplication;

/**
 * Volley 单例：使用 MyApplication 的请求队列（没有时自建一个），附带图片加载器。
 */
public class JVolley {

    private static JVolley sInstance;
    private final RequestQueue mRequestQueue;
    private ImageLoader mImageLoader;

    private JVolley(Context context) {
        MyApplication app = MyApplication.getInstance();
        mRequestQueue = app != null ? app.getRequestQueue() : Volley.newRequestQueue(context.getApplicationContext());
    }

    /**
     * synchronized makes concurrent first calls share one instance; only the first caller's
     * context is used.
     */
    public static synchronized JVolley getVolley(Context context) {
        if (sInstance == null) {
            sInstance = new JVolley(context);
        }
        return sInstance;
    }

    public void addToRequestQueue(Request<?> request) {
        mRequestQueue.add(request);
    }

    public synchronized ImageLoader getImageLoader() {
        if (mImageLoader == null) {
            mImageLoader = new ImageLoader(mRequestQueue, new ImageLoader.ImageCache() {
                // LruCache counts entries by default, so this holds 20 bitmaps whatever their
                // size.
                private final LruCache<String, Bitmap> mCache = new LruCache<>(20);

                @Override
                public Bitmap getBitmap(String url) {
                    return mCache.get(url);
                }

                @Override
                public void putBitmap(String url, Bitmap bitmap) {
                    mCache.put(url, bitmap);
                }
            });
        }
        return mImageLoader;
    }
}
