/*
 * Verifies that DiagnoseStockDetailAdapter picks a row layout from each indicator's type and fills
 * that layout's text views. Three IndicatorsBean items are parsed with Gson and added through
 * addAll. Each position is then created with createViewHolder for its own view type, bound, and
 * its TextViews compared with the expected strings.
 */
package com.quavovex.ncm.home.adapter;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.quavovex.ncm.R;
import com.quavovex.ncm.home.been.DiagnoseStockInfo.DataBean.IndicatorsBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DiagnoseStockDetailAdapterTest {

    @Test
    public void eachTypeGetsItsRow() {
        // Gson's fromJson reads leniently, which accepts the unquoted keys and single quotes. The
        // third item carries only a name, which matches the single-text layout checked for it
        // below.
        IndicatorsBean[] items = new Gson().fromJson("[{type:3,ind_name:'综合评分',ind_evaluation:'良好',ind_value:'82'},"
                + "{type:1,ind_name:'市盈率',ind_evaluation:'低于行业',ind_value:'6.5'},{type:4,ind_name:'仅供参考'}]", IndicatorsBean[].class);
        DiagnoseStockDetailAdapter adapter = new DiagnoseStockDetailAdapter(RuntimeEnvironment.getApplication());
        adapter.addAll(Arrays.asList(items));
        RecyclerView parent = new RecyclerView(RuntimeEnvironment.getApplication());
        String[][] shown = {{"综合评分", "良好", "82"}, {"市盈率", "低于行业", "6.5"}, {"仅供参考"}};
        for (int i = 0; i < 3; i++) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(parent, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            // Types 3 and 1 use the three-field layout for name, evaluation and value. The type-4
            // row at index 2 has only bottom_tv. Ids line up with the entries of shown by
            // position.
            int[] ids = i == 2 ? new int[]{R.id.bottom_tv} : new int[]{R.id.tv_search, R.id.tv_search_code, R.id.diagnose_score_tv};
            for (int k = 0; k < ids.length; k++) {
                assertEquals(shown[i][k], ((TextView) row.itemView.findViewById(ids[k])).getText().toString());
            }
        }
    }
}
