/*
 * Checks the complaint screen's two phone icons through Robolectric. Each icon shows an
 * AlertDialog sheet of numbers from the server, and picking a row goes through the CALL_PHONE
 * permission request before an ACTION_DIAL intent with a tel: URI is sent. The complaint numbers
 * arrive as "13900139000;13900139001" and appear as two rows. The tests feed the permission result
 * back by hand with request code 1.
 */
package com.quavovex.ncm.aview.me;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.ListAdapter;

import com.quavovex.ncm.R;
import com.quavovex.ncm.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The stand-in's service number is 13800138000, its complaint numbers 13900139000;13900139001. */
@RunWith(RobolectricTestRunner.class)
public class ComPlaintActivityTest {

    /**
     * The same array is both the expected permission request and the argument of the simulated
     * callback.
     */
    private static final String[] CALL = {Manifest.permission.CALL_PHONE};
    private ComPlaintActivity activity;

    @Before
    public void open() {
        TestSupport.server();
        activity = TestSupport.launch(new Intent(RuntimeEnvironment.getApplication(), ComPlaintActivity.class));
        // Each poll clicks the icon and opens a new sheet, so set-up finishes only once the first
        // complaint row has text.
        TestSupport.waitFor("the numbers", () -> !sheet(R.id.tel_ima).getItem(0).toString().isEmpty());
    }

    /** Taps a phone icon and returns the rows of the sheet it shows. */
    private ListAdapter sheet(int icon) {
        activity.findViewById(icon).performClick();
        // Reads the newest alert dialog, so it must follow the click straight away.
        return ShadowAlertDialog.getLatestAlertDialog().getListView().getAdapter();
    }

    private void pick(int row) {
        AlertDialog sheet = ShadowAlertDialog.getLatestAlertDialog();
        // With a null view and position and id both set to row, this fires the sheet's item
        // listener for that row.
        sheet.getListView().performItemClick(null, row, row);
    }

    private String dialled() {
        Intent dial = TestSupport.nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        return dial.getData().toString();
    }

    @Test
    public void eachPhoneOffersItsNumbersAndDialsTheOnePicked() {
        ListAdapter service = sheet(R.id.tel_ima2);
        assertEquals(1, service.getCount());
        assertEquals("13800138000", service.getItem(0).toString()); // exactly 11 digits
        pick(0);
        // The first pick asks for permission. The test then grants it in the shadow application
        // and calls the result handler with GRANTED.
        assertArrayEquals(CALL, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CALL);
        activity.onRequestPermissionsResult(1, CALL, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("tel:13800138000", dialled());

        ListAdapter complaints = sheet(R.id.tel_ima);
        assertEquals("13900139000", complaints.getItem(0).toString());
        // Permission was granted above, so picking row 1 dials 13900139001 with no further
        // callback.
        pick(1);
        assertEquals("tel:13900139001", dialled());
    }

    @Test
    public void refusedPermissionSaysSo() {
        sheet(R.id.tel_ima);
        pick(0);
        activity.onRequestPermissionsResult(1, CALL, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("您拒绝了权限的申请,无法使用！", ShadowToast.getTextOfLatestToast());
        // Drains every started activity and requires that none of them is a dial intent.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            assertNotEquals(Intent.ACTION_DIAL, i.getAction());
        }
    }
}
