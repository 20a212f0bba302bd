/*
 * Checks OrderActivity against the twelve orders of 13800000001. The first page shows ten rows,
 * pulling up loads the remaining two, and pulling down reloads the first page. Row buttons pay,
 * open the contract, request a refund or cancel. open() stores the phone number and Level_Version
 * 301 before launching and waits for ten rows, so each test starts on the loaded first page. row()
 * asks the adapter for a fresh view on each call, so clicks go through the listeners the adapter
 * binds for that position.
 */
package com.quavovex.ncm.home.activity;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.quavovex.ncm.R;
import com.quavovex.ncm.TestSupport;
import com.quavovex.ncm.Util.MPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import q.rorbin.qrefreshlayout.QRefreshLayout;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The orders of 13800000001 (12 orders, newest first). */
@RunWith(RobolectricTestRunner.class)
public class OrderActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private OrderActivity activity;
    private ListView list;

    @Before
    public void open() {
        TestSupport.server();
        // This value is later passed to the payment screen as the banben extra.
        MPreferences.getInstance(app).setString("tel", "13800000001");
        MPreferences.getInstance(app).setString("Level_Version", "301");
        activity = TestSupport.launch(new Intent(app, OrderActivity.class));
        list = activity.findViewById(R.id.order_list);
        rows(10);
    }

    private void rows(int n) {
        // Polls until the adapter holds exactly n rows, since pages load asynchronously.
        TestSupport.waitFor(n + " rows", () -> list.getAdapter() != null && list.getAdapter().getCount() == n);
    }

    private View row(int position) {
        // A null convertView makes the adapter inflate and bind a new row, whatever is currently
        // on screen.
        return list.getAdapter().getView(position, null, list);
    }

    private String label(int position) {
        return ((TextView) row(position).findViewById(R.id.item_order_type)).getText().toString();
    }

    private String contractOf(int position) {
        row(position).findViewById(R.id.hetong_tv).performClick();
        Intent page = TestSupport.nextStarted();
        assertEquals(".aview.ZiXun_Consult.HeGuiActivity", page.getComponent().getShortClassName());
        return page.getStringExtra("glxw_url");
    }

    @Test
    public void listsOrdersAndActsOnThem() {
        // Loading the orders also stores the user's id as upload_user_id.
        assertEquals("1001", MPreferences.getInstance(app).getString("upload_user_id", ""));
        assertEquals("待付款", label(0));
        assertEquals("已退款", label(3));
        assertEquals(View.VISIBLE, row(4).findViewById(R.id.item_tuikuan).getVisibility());

        row(0).findViewById(R.id.all_ll).performClick();
        assertEquals("请联系您的专属客服经理，购买相关版本！", ShadowToast.getTextOfLatestToast());
        // Row 5's contract id must come from row 5 itself, not from a row tapped earlier.
        assertTrue(contractOf(5).endsWith("/html/contract/202408200007")); // the tapped row, not the last one tapped

        row(4).findViewById(R.id.item_tuikuan).performClick(); // in refund: the server says it is under review
        TestSupport.waitFor("the refund alert", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("退款正在审核中", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        activity.findViewById(R.id.save_tv).performClick();
        Intent pay = TestSupport.nextStarted();
        assertEquals(".aview.New_ServicePayActivity", pay.getComponent().getShortClassName());
        assertEquals("301", pay.getStringExtra("banben"));
    }

    @Test
    public void loadMoreAddsRowsUpToTheLastPage() {
        QRefreshLayout refresh = activity.findViewById(R.id.refreshlayout);
        // A negative distance drags upward to load the next page; the positive 100 later pulls
        // down to refresh.
        TestSupport.pull(refresh, list, -100);
        rows(12);
        assertEquals("待付款", label(0));
        TestSupport.pull(refresh, list, -100);
        // The page after the twelfth order is empty, so the end toast appears and the count stays
        // at 12.
        TestSupport.waitFor("the end toast", () -> "服务器暂未此数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(12, list.getAdapter().getCount());
        row(11).findViewById(R.id.all_ll).performClick(); // no crash past the last page
        assertTrue(contractOf(11).endsWith("/html/contract/202401010001"));
        TestSupport.pull(refresh, list, 100);
        // A refresh replaces the list with the first ten rows again.
        rows(10);
    }

    @Test
    public void cancelAsksThenCancelsAndReloads() {
        assertEquals("未处理", label(1));
        row(1).findViewById(R.id.item_quxiao_dd).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您确定要取消订单吗？", shadowOf(confirm).getMessage().toString());
        // Confirming sends the cancel, and the list reloads until row 1 reads cancelled.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor("the cancelled order", () -> "已取消".equals(label(1)));
        assertEquals("订单取消成功", ShadowToast.getTextOfLatestToast());
    }
}
