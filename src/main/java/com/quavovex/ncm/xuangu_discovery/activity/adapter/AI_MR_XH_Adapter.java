/*
 * Adapter that renders robot buy-signal rows from a GetSymbolsAI_Data list using mr_xh_list_item.
 * Preferences for login type, level and status are captured when the adapter is built. getView
 * re-parses the purchased-version JSON for each row to decide between real and masked name and
 * code, preferring a matching holding from mReports. It also colours the price by comparing it
 * with the previous close. Clicks show a login prompt, the F10 detail page or a purchase dialog.
 */
package com.quavovex.ncm.xuangu_discovery.activity.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quavovex.ncm.R;
import com.quavovex.ncm.Util.MPreferences;
import com.quavovex.ncm.Util.SharedPreferencesTool;
import com.quavovex.ncm.aview.F10.WebVideo_F10_XQ_Activity;
import com.quavovex.ncm.comm.MyApplication;
import com.quavovex.ncm.datamanager.socket.ResHomeData;
import com.quavovex.ncm.news.Util.ShuJuUtil;
import com.quavovex.ncm.xuangu_discovery.activity.data.GetSymbolsAI_Data;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 机器人的买入信号的适配器
 */
public class AI_MR_XH_Adapter extends BaseAdapter {
    /**
     * Captured once at construction; "1" or "2" makes every row click show only the login prompt.
     */
    private String UserType = MPreferences.getInstance(MyApplication.getInstance()).getString("UserType", "");
    private List<GetSymbolsAI_Data> datas;
    /**
     * Taken as a plain Context; it is used for inflating views, creating intents and starting the
     * detail activity.
     */
    public Context mContext;
    private ShuJuUtil mShuJuUtil;
    String LEVEL_VERSION = MPreferences.getInstance(MyApplication.getInstance()).getString("Level_Version", "");
    /**
     * The constructor swaps this empty default for the caller's holdings list, which is read
     * directly on each getView.
     */
    private List<ResHomeData> mReports = new ArrayList<ResHomeData>();
    private SharedPreferencesTool mSharedPreferencesTool;

    public AI_MR_XH_Adapter(Context activity, List<GetSymbolsAI_Data> dataList,List<ResHomeData> mReports) {
        this.datas = dataList;
        this.mContext = activity;
        mShuJuUtil = new ShuJuUtil();
        this.mReports=mReports;
        mSharedPreferencesTool = new SharedPreferencesTool(activity);

    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        // Always null; data is read from datas by position instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The prdIds value survives between rows, so it is not cleared when a parse throws or no funId
     * 102 entry is present.
     */
    private String vson = "";
    /**
     * Read once; "1" enables both the unmasked row text (when vson also has the level) and the F10
     * click.
     */
    String mStatus = MPreferences.getInstance(MyApplication.getInstance()).getString("stutas", "");

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A new row is inflated and its TextViews cached in the tag; a recycled row reuses them.
        // That is why the text and colour below are set on every call.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.mr_xh_list_item, null);
            viewHolder.tv_buy_name1 = (TextView) convertView.findViewById(R.id.tv_buy_name1);
            viewHolder.tv_buy_stock1 = (TextView) convertView.findViewById(R.id.tv_buy_stock1);
            viewHolder.tv_time4 = (TextView) convertView.findViewById(R.id.tv_time4);
            viewHolder.tv_time5 = (TextView) convertView.findViewById(R.id.tv_time5);
            viewHolder.tv_time6 = (TextView) convertView.findViewById(R.id.tv_time6);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        //读取已购买的版本列表（funId 为 102 的条目）

        try {
            // The stored string is parsed as a JSON array on every row, and prdIds is taken from
            // the last element whose funId is "102". Any exception, including a string that is not
            // a JSON array, is printed and ignored.
            String String_ID = mSharedPreferencesTool.readID_result();//字符串
            Log.e("TAG", "获取机器人版本列表数据==========================================" + String_ID);
            JSONArray String_ID1 = new JSONArray(String_ID);//字符串变成数组，提取需要的数据
            for (int i = 0; i < String_ID1.length(); i++) {
                JSONObject oj = (JSONObject) String_ID1.get(i);
                if (oj.optString("funId").equals("102")) {
                    Log.e("TAG", "获取机器人版本列表数据 funId==========================================" + oj.optString("funId"));
                    vson= oj.optString("prdIds");//获取持有哪几个版本的集合
                    Log.e("TAG", "获取机器人版本列表数据 vson==========================================" + vson);

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mStatus .equals("1")) {
            // A plain substring test: a LEVEL_VERSION of "1" also passes against prdIds "3,12".
            if (vson.contains(LEVEL_VERSION)){
                //持有权限
                String stock_CodeSZ = mShuJuUtil.getDoubleTo_JieQu_Sh_Sz(datas.get(position).getSymbol());
                boolean isBuy=false;
                // Each holding's code goes through getDoubleTo_Dell_A_B and is compared with the
                // row symbol normalized by getDoubleTo_JieQu_Sh_Sz. Empty codes are skipped, and
                // without a break the last match wins.
                for (int i = 0; i < mReports.size(); i++) {
                    String stock_Code = mShuJuUtil.getDoubleTo_Dell_A_B(mReports.get(i).itemCode);
                    if (stock_Code.length()>0){
                        if (stock_CodeSZ.equals(stock_Code)){//持有
                            viewHolder.tv_buy_name1.setText(mReports.get(i).itemName);
                            viewHolder.tv_buy_stock1.setText(stock_Code);
                            isBuy=true;
                        }
                    }
                }
                //未持有
                if (!isBuy){
                    // With no holding matched, the signal's own name is shown, and
                    // getDoubleTo_JieQu_open fills the code view.
                    viewHolder.tv_buy_name1.setText("" + datas.get(position).getStockName() + "");
                    mShuJuUtil.getDoubleTo_JieQu_open(datas.get(position).getSymbol(), viewHolder.tv_buy_stock1);

                }

            }else {

                // Masked output, also used when mStatus is not "1": asterisks for the name, and
                // the code view passed to getDoubleTo_JieQu.
                viewHolder.tv_buy_name1.setText("******");
                mShuJuUtil.getDoubleTo_JieQu(datas.get(position).getSymbol(), viewHolder.tv_buy_stock1);


            }
        } else {

            viewHolder.tv_buy_name1.setText("******");
            mShuJuUtil.getDoubleTo_JieQu(datas.get(position).getSymbol(), viewHolder.tv_buy_stock1);


        }
        Log.e("TAG", " UserType ---------------------> " + UserType);
        Log.e("TAG", " UserType ---------------------> " + UserType);
        Log.e("TAG", " UserType ---------------------> " + UserType);
        viewHolder.tv_time4.setText(mShuJuUtil.getDouble(datas.get(position).getNominal()));
        viewHolder.tv_time6.setText(ShuJuUtil.stampToTime_str(datas.get(position).getDate()));
        // Both values are parsed from getDouble's text with Double.valueOf, which throws on
        // non-numeric text; nothing in this method catches that.
        double lastprice = Double.valueOf(new ShuJuUtil().getDouble(datas.get(position).getNominal()));//最新价
        double LastPr = Double.valueOf(new ShuJuUtil().getDouble(datas.get(position).getPrvClose()));//昨收
        // All three branches set a colour so that a recycled view does not keep the previous row's
        // colour. For example, 10.50 against 10.20 gives a positive difference and red, 10.00
        // against 10.20 gives green, and equal values give black.
        if (lastprice - LastPr > 0) viewHolder.tv_time4.setTextColor(Color.parseColor("#f43431"));
        else if (lastprice - LastPr < 0)
            viewHolder.tv_time4.setTextColor(Color.parseColor("#01FF85"));
        else viewHolder.tv_time4.setTextColor(Color.parseColor("#000000"));
        Log.e("TAG", "买入卖出 UserType==========================================" + UserType);
        Log.e("TAG", "买入卖出 UserType==========================================" + UserType);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Login type is checked first. Otherwise mStatus "1" opens the F10 page with the
                // normalized code, and any other status opens the purchase dialog for
                // LEVEL_VERSION, without consulting vson.
                if (UserType.equals("1") || UserType.equals("2")) {
                    mShuJuUtil.getTK(mContext, "请登录手机号访问!");
                } else {

                    if (mStatus.equals("1")) {
                        Intent intent = new Intent(mContext, WebVideo_F10_XQ_Activity.class);
                        intent.putExtra("str_code", mShuJuUtil.getDoubleTo_JieQu_Sh_Sz(datas.get(position).getSymbol()));
                        mContext.startActivity(intent);
                        Log.e("TAG", "传递给F10看股票详情==========================" + mShuJuUtil.getDoubleTo_JieQu_Sh_Sz(datas.get(position).getSymbol()));

                    } else {
                        //购买弹窗

                        mShuJuUtil.getGQ(mContext,LEVEL_VERSION);
                    }
                }


            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView tv_buy_name1, tv_buy_stock1, tv_time4, tv_time5, tv_time6;
    }

}
