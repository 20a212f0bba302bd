/*
 * Shows a preview of at most three ZiXunTwoData posts in a ListView. Each row holds the
 * counselor's nickname, post time, tags, like, comment and follower counts, the title and an
 * avatar from getHtmlUrl2. Tapping the avatar opens Teacher_WebVideo_Activity with the post's
 * author id and a third-party id read from preferences. Rows come straight from the caller's list
 * by position, so only its first three entries are shown.
 */
package com.quavovex.ncm.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavovex.ncm.R;
import com.quavovex.ncm.Util.MPreferences;
import com.quavovex.ncm.Util.SharedPreferencesTool;
import com.quavovex.ncm.Util.UrlTools;
import com.quavovex.ncm.aview.F10.Teacher_WebVideo_Activity;
import com.quavovex.ncm.aview.data.ZiXunTwoData;
import com.quavovex.ncm.comm.MyApplication;
import com.quavovex.ncm.home.widget.avatar.PortraitView;
import com.quavovex.ncm.news.Util.ShuJuUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class Fragment_Home_Lm_Nr_Adapter extends BaseAdapter {

    /**
     * Set by a field initializer before the constructor body runs and read only once, so avatar
     * taps pass the value stored when the adapter was built.
     */
    String THIRDID=MPreferences.getInstance(MyApplication.getInstance()).getString("thirdId","");
    Uri imageUri;
    private String UserType;
    private ShuJuUtil mShuJuUtil;
    private Context mContext;
    private List<ZiXunTwoData> datas;
    private SharedPreferencesTool sharedPreferencesTool;


    public Fragment_Home_Lm_Nr_Adapter(Context activity, List<ZiXunTwoData> news) {
        this.UserType = MPreferences.getInstance(MyApplication.getInstance()).getString("UserType", "");
        // The caller's list is kept by reference; the caller changes it and calls
        // notifyDataSetChanged to refresh the preview.
        this.datas = news;
        this.mContext = activity;
        this.mShuJuUtil = new ShuJuUtil();
    }

    /**
     * For example, 5 posts give 3 rows and 2 posts give 2, so getView positions stay within 0 to 2
     * and inside datas.
     */
    @Override
    public int getCount() {
        // show at most three items
        if (datas.size()>3){
            return 3;
        }else{
            return datas.size();
        }

    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position; row data is read from datas by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // Inflation and findViewById run only for new rows; recycled rows reuse the holder from
        // the tag and have every bound field set again.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.fragment_hone_lmnr_item, null);
            holder.title_tv = (TextView) view.findViewById(R.id.title_tv);
            holder.time_tv = (TextView) view.findViewById(R.id.time_tv);
            holder.content_tv = (TextView) view.findViewById(R.id.content_tv);
            holder.dianzan_tv = (TextView) view.findViewById(R.id.dianzan_tv);
            holder.pinglun_tv = (TextView) view.findViewById(R.id.pinglun_tv);
            holder.fensishu_tv = (TextView) view.findViewById(R.id.fensishu_tv);
            holder.title_gd_tv = (TextView) view.findViewById(R.id.title_gd_tv);

            holder.tiaozhuan_ll = (LinearLayout) view.findViewById(R.id.tiaozhuan_ll);

            holder.hand_img = (PortraitView) view.findViewById(R.id.hand_img);
            holder.counet_img = (SimpleDraweeView) view.findViewById(R.id.counet_img);


            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // getCounselors() must be non-null for every shown item, because the nickname and follows
        // are read from it without a check.
        holder.title_tv.setText(mShuJuUtil.getStr_null(datas.get(position).getCounselors().getNickName()));
        holder.time_tv.setText(mShuJuUtil.getStr_null(datas.get(position).getCreateTime()));
        holder.content_tv.setText(mShuJuUtil.getStr_null(datas.get(position).getTags()));

        // A null or empty HtmlUrl2 clears the avatar, so a recycled row drops its earlier one.
        if (datas.get(position).getHtmlUrl2() != null && !datas.get(position).getHtmlUrl2().equals("")) {
            if (datas.get(position).getHtmlUrl2().startsWith("http://") || datas.get(position).getHtmlUrl2().startsWith("https://")) {
                // imageUri is shared across getView calls; it only holds the parsed address until
                // setup uses it.
                imageUri = Uri.parse(datas.get(position).getHtmlUrl2());

                holder.hand_img.setup(mShuJuUtil.getStr_null("" + imageUri));
            } else {
                // relative path: prefix with the server base address
                imageUri = Uri.parse(UrlTools.URL_v3 + datas.get(position).getHtmlUrl2());
                holder.hand_img.setup(mShuJuUtil.getStr_null("" + imageUri));

            }
        } else {
            holder.hand_img.setup(null);
        }

        holder.dianzan_tv.setText(datas.get(position).getLikeNum());
        holder.pinglun_tv.setText(datas.get(position).getCommentNum());
        holder.fensishu_tv.setText(datas.get(position).getCounselors().getFollows());
        holder.title_gd_tv.setText(datas.get(position).getTitle());

        // Rebinding replaces the earlier listener, so a recycled row opens the author of its
        // current item; the item is looked up when tapped, not when bound.
        holder.hand_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, Teacher_WebVideo_Activity.class);
                intent.putExtra("authorId", datas.get(position).getAuthorId());
                // Passes the value taken at construction, not a fresh read of the preference.
                intent.putExtra("THIRDID", THIRDID);
                mContext.startActivity(intent);
            }
        });
        return view;
    }

    class ViewHolder {
        public TextView title_tv;
        public TextView time_tv;
        public TextView content_tv;
        public TextView dianzan_tv;
        public TextView pinglun_tv;
        public TextView fensishu_tv;
        public TextView title_gd_tv;
        public LinearLayout tiaozhuan_ll;
        public PortraitView hand_img;
        public SimpleDraweeView counet_img;
    }

}
