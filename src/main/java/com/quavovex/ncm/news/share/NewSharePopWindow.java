package com.quavovex.ncm.news.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quavovex.ncm.R;
import com.quavovex.ncm.comm.MyApplication;
import com.quavovex.ncm.me.auth.AuthListenerQQ;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

/**
 * 底部弹出的分享栏：QQ、微信、朋友圈、微博
 */
public class NewSharePopWindow extends PopupWindow implements View.OnClickListener {
    private static final String TAG = "NewSharePopWindow";
    private static final String[] ITEMS = {"QQ", "微信", "朋友圈", "微博"};

    private final Activity mActivity;
    private final View mParent;
    private final ShareListener mShareListener;

    public interface ShareListener {
        void shareQQ();

        void shareWX();

        void sharePYQ();

        void shareWeiBo();
    }

    public NewSharePopWindow(Activity activity, View parent, ShareListener listener) {
        super(new LinearLayout(activity), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mActivity = activity;
        mParent = parent;
        mShareListener = listener;
        LinearLayout content = (LinearLayout) getContentView();
        for (int i = 0; i < ITEMS.length; i++) {
            TextView item = new TextView(activity);
            item.setText(ITEMS[i]);
            item.setGravity(Gravity.CENTER);
            item.setPadding(0, 40, 0, 40);
            item.setTag(i);
            item.setOnClickListener(this);
            content.addView(item, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    public void show() {
        showAtLocation(mParent, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        switch ((Integer) v.getTag()) {
            case 0:
                mShareListener.shareQQ();
                break;
            case 1:
                mShareListener.shareWX();
                break;
            case 2:
                mShareListener.sharePYQ();
                break;
            default:
                mShareListener.shareWeiBo();
                break;
        }
    }

    public void shareQQ(String url, String title, String img, String summary) {
        Bundle params = new Bundle();
        params.putString("targetUrl", url);
        params.putString("title", title);
        params.putString("imageUrl", img);
        params.putString("summary", summary);
        Tencent.createInstance(mActivity.getString(R.string.qq_appid), mActivity).shareToQQ(mActivity, params, new AuthListenerQQ());
    }

    /** scene：SendMessageToWX.Req.WXSceneSession 微信好友，WXSceneTimeline 朋友圈 */
    public void shareWX(int scene, String url, String title, String img, String summary) {
        WXWebpageObject page = new WXWebpageObject();
        page.webpageUrl = url;
        final WXMediaMessage message = new WXMediaMessage(page);
        message.title = title;
        message.description = summary;
        final SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        req.scene = scene;
        if (img == null || img.isEmpty()) {
            sendWX(req);
            return;
        }
        // 图片取到后作缩略图再发出；取不到时不带图发出
        MyApplication.getInstance().getRequestQueue().add(new ImageRequest(img, new Response.Listener<Bitmap>() {
            @Override
            public void onResponse(Bitmap bitmap) {
                message.setThumbImage(bitmap);
                sendWX(req);
            }
        }, 150, 150, ImageView.ScaleType.CENTER_INSIDE, Bitmap.Config.RGB_565, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                sendWX(req);
            }
        }));
    }

    private void sendWX(SendMessageToWX.Req req) {
        IWXAPI api = MyApplication.getInstance().mWXAPI;
        if (api == null) {
            api = WXAPIFactory.createWXAPI(mActivity, mActivity.getString(R.string.weixin_appid));
        }
        if (!api.sendReq(req)) {
            Log.e(TAG, "微信分享未发出");
        }
    }
}
