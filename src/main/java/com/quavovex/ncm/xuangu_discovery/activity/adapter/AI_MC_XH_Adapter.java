/*
 * Adapter that fills one mc_xh_list_item row per GetSymbolsAI_Data entry in a list of robot sell
 * signals. Login type, status and level are read from MPreferences once, when the adapter is
 * built. On each row, getView re-reads the purchased-version JSON and decides whether to show the
 * real name and code or a masked one. It then sets the price and time and attaches a click
 * listener. That listener sends the user to a login prompt, the F10 detail page or a purchase
 * dialog.
 */
package com.quavovex.ncm.xuangu_discovery.activity.adapter;

import android.app.Activity;
import android.content.Intent;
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
import com.quavovex.ncm.wxapi.WXEntryActivity;
import com.quavovex.ncm.xuangu_discovery.activity.data.GetSymbolsAI_Data;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 机器人的买出信号的适配器
 */
public class AI_MC_XH_Adapter extends BaseAdapter {

    /**
     * Row source: getCount returns its size, and both getView and the click listener index it by
     * position.
     */
    private List<GetSymbolsAI_Data> datas;
    private Activity mContext;
    private ShuJuUtil mShuJuUtil;
    /**
     * LEVEL_VERSION, UserType and mStatus are read once during construction, so preference changes
     * made afterwards only take effect in a newly built adapter.
     */
    private String LEVEL_VERSION = MPreferences.getInstance(MyApplication.getInstance()).getString("Level_Version", "");
    private String UserType = MPreferences.getInstance(MyApplication.getInstance()).getString("UserType", "");
    /**
     * Holdings that are matched against each row's symbol; the constructor replaces this empty
     * default with the caller's list reference.
     */
    private List<ResHomeData> mReports = new ArrayList<ResHomeData>();
    /**
     * prdIds text from the funId 102 entry; because it is a field, a failed parse or a missing
     * entry leaves the value from an earlier row in place.
     */
    private String vson = "";
    private String mStatus = MPreferences.getInstance(MyApplication.getInstance()).getString("stutas", "");
    private ShuJuUtil shuJuUtil;
    private SharedPreferencesTool mSharedPreferencesTool;

    public AI_MC_XH_Adapter(Activity activity, List<GetSymbolsAI_Data> dataList, List<ResHomeData> mReports) {
        this.datas = dataList;
        this.mContext = activity;
        this.mReports = mReports;
        mShuJuUtil = new ShuJuUtil();
        shuJuUtil = new ShuJuUtil();
        mSharedPreferencesTool = new SharedPreferencesTool(activity);


    }


    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        // No item object is exposed; the rest of the adapter reads datas by position instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Only new views are inflated and given a ViewHolder tag; a recycled view reuses its tag,
        // so each text shown below is set again to replace the previous row's content.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.mc_xh_list_item, null);
            viewHolder.tv_buy_name1 = (TextView) convertView.findViewById(R.id.tv_buy_name1);
            viewHolder.tv_buy_stock1 = (TextView) convertView.findViewById(R.id.tv_buy_stock1);
            viewHolder.tv_time4 = (TextView) convertView.findViewById(R.id.tv_time4);
            viewHolder.tv_time5 = (TextView) convertView.findViewById(R.id.tv_time5);
            viewHolder.tv_time6 = (TextView) convertView.findViewById(R.id.tv_time6);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Runs for every row: the stored JSON array is parsed, and prdIds is kept from the last
        // entry whose funId is "102"; any exception is printed and the row continues with the old
        // vson.
        try {
            //读取已购买的版本列表（funId 为 102 的条目）

            String String_ID= mSharedPreferencesTool.readID_result();//字符串
            Log.e("TAG", "获取机器人版本列表数据==========================================" + String_ID);
            JSONArray String_ID1 = new JSONArray(String_ID);//字符串变成数组，提取需要的数据
            for (int i = 0; i < String_ID1.length(); i++) {
                JSONObject oj = (JSONObject) String_ID1.get(i);
                if (oj.optString("funId").equals("102")) {
                    vson= oj.optString("prdIds");//获取持有哪几个版本的集合
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mStatus .equals("1")) {

            // This is a plain substring test, so a LEVEL_VERSION of "1" also matches prdIds
            // "3,12".
            if (vson.contains(LEVEL_VERSION)){
                //持有权限
                String stock_CodeSZ = mShuJuUtil.getDoubleTo_JieQu_Sh_Sz(datas.get(position).getSymbol());
                boolean isBuy=false;
                // The loop has no break, so if several holdings match, the last one's name and
                // code stay on screen; codes that normalize to an empty string are skipped.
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
                    viewHolder.tv_buy_name1.setText("" + datas.get(position).getStockName() + "");
                    mShuJuUtil.getDoubleTo_JieQu_open(datas.get(position).getSymbol(), viewHolder.tv_buy_stock1);

                }

            }else {

                // When the level is missing, and also in the else branch below when mStatus is not
                // "1", the name is masked and the code view is passed to getDoubleTo_JieQu.
                viewHolder.tv_buy_name1.setText("******");
                mShuJuUtil.getDoubleTo_JieQu(datas.get(position).getSymbol(), viewHolder.tv_buy_stock1);


            }
        } else {

            viewHolder.tv_buy_name1.setText("******");
            mShuJuUtil.getDoubleTo_JieQu(datas.get(position).getSymbol(), viewHolder.tv_buy_stock1);


        }

        // Price and time are set on every path, after the name and code branches.
        viewHolder.tv_time4.setText(mShuJuUtil.getDouble(datas.get(position).getNominal()));
        viewHolder.tv_time6.setText(ShuJuUtil.stampToTime_str(datas.get(position).getDate()));
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // UserType "1" or "2" only gets the login prompt. For other users, mStatus "1"
                // opens the F10 page with the normalized code; otherwise the purchase dialog for
                // LEVEL_VERSION is shown. Unlike the row text, this check ignores vson.
                if (UserType.equals("1")||UserType.equals("2")) {
                mShuJuUtil.getTK(mContext,"请登录手机号访问!");
            }
            else {

                if (mStatus .equals("1")) {
                Intent intent = new Intent(mContext, WebVideo_F10_XQ_Activity.class);
                intent.putExtra("str_code",mShuJuUtil.getDoubleTo_JieQu_Sh_Sz(datas.get(position).getSymbol()));
                mContext.startActivity(intent);
                Log.e("TAG", "传递给F10看股票详情==========================" + mShuJuUtil.getDoubleTo_JieQu_Sh_Sz(datas.get(position).getSymbol()));
            }
            else {
                //购买弹窗

                mShuJuUtil.getGQ(mContext,LEVEL_VERSION);
            }
            }
                }
        });


        return convertView;
    }

    /**
     * Starts WXEntryActivity with an intent that carries no extras; neither argument is read.
     */
    private void getZC(String ST_ID, String Web) {
        Intent intent = new Intent(mContext, WXEntryActivity.class);
        mContext.startActivity(intent);

    }


    class ViewHolder {
        TextView tv_buy_name1, tv_buy_stock1, tv_time4, tv_time5, tv_time6;
    }

}
