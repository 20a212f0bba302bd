/*
 * Walks IdcardPhotoTwoActivity through three ID photos and a submit, checking the server's
 * recognition result and refusals through toasts and the filled fields. photo() taps a box, picks
 * album or camera from the alert list, and answers each activity started for a result by writing a
 * small PNG where that activity would. It then feeds RESULT_OK back, so the screen's crop step
 * runs on a real file. open() reaches the screen through TestSupport.complianceStep and pumps so
 * the token arrives before any photo is taken. User 1001 gets recognised fields, 1003 has its
 * front photo refused, and 1002's submit with only a front photo fails.
 */
package com.quavovex.ncm.home.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.quavovex.ncm.R;
import com.quavovex.ncm.TestSupport;
import com.quavovex.ncm.Util.MPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The stand-in "recognises" user 1001's photos from its stored ID; 1003 has none. */
@RunWith(RobolectricTestRunner.class)
public class IdcardPhotoTwoActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Signed in as tel, opens ID verification from the compliance screen once it has the user, and lets its token arrive. */
    private IdcardPhotoTwoActivity open(String tel, String userId) {
        IdcardPhotoTwoActivity id = TestSupport.complianceStep(tel, userId, R.id.ll_idcard);
        TestSupport.pump(1000);
        return id;
    }

    /** Writes a small PNG where the album, camera or crop app would, and returns the intent it answers. */
    private static Intent answer(ShadowActivity activity, String action, File image) throws IOException {
        // Drains the started-for-result intents until one matches the action; any unmatched ones
        // before it are dropped.
        for (ShadowActivity.IntentForResult r; (r = activity.getNextStartedActivityForResult()) != null; ) {
            if (action.equals(r.intent.getAction())) {
                Uri out = r.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
                // The album case writes to the file it is given; camera and crop carry their
                // destination in EXTRA_OUTPUT, so the PNG goes to that path.
                ImageIO.write(new BufferedImage(64, 40, BufferedImage.TYPE_INT_RGB), "png", image != null ? image : new File(out.getPath()));
                return r.intent;
            }
        }
        throw new AssertionError("nothing started for " + action);
    }

    /** Taps a photo box, picks from the album or the camera, then crops. */
    private static void photo(Activity activity, int box, boolean camera) throws IOException {
        activity.findViewById(box).performClick();
        // In the chooser list, item 0 is the album and item 1 is the camera.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, camera ? 1 : 0, 0);
        ShadowActivity shadow = shadowOf(activity);
        if (camera) { // the camera waits for its permission, then opens
            // Until the permission is granted, no capture intent may have started.
            for (ShadowActivity.IntentForResult r; (r = shadow.getNextStartedActivityForResult()) != null; ) {
                assertNotEquals(MediaStore.ACTION_IMAGE_CAPTURE, r.intent.getAction());
            }
            ShadowActivity.PermissionsRequest asked = shadow.getLastRequestedPermission();
            assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
            // The grant reuses the request's own code and permission array so the screen's
            // callback matches it, and only then does the capture intent appear.
            activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
            shadow.receiveResult(answer(shadow, MediaStore.ACTION_IMAGE_CAPTURE, null), Activity.RESULT_OK, null);
        } else {
            File picked = new File(activity.getCacheDir(), "album.png");
            // The picked file's Uri goes back as the result data, the way an album answers.
            shadow.receiveResult(answer(shadow, Intent.ACTION_PICK, picked), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        }
        // Both paths end in a crop request, whose output is written the same way.
        shadow.receiveResult(answer(shadow, "com.android.camera.action.CROP", null), Activity.RESULT_OK, null);
    }

    private static void toast(String text) {
        // Only the latest toast is compared, so a later toast can hide an earlier one from this
        // check.
        TestSupport.waitFor(text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void photosAreRecognisedAndTheProfileIsSubmitted() throws IOException {
        IdcardPhotoTwoActivity id = open("13800000001", "1001");
        // Opening the screen first asks for storage write and then read, in that order.
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                shadowOf(id).getLastRequestedPermission().requestedPermissions);
        photo(id, R.id.ivIdCardFront, false);
        toast("身份证正面照上传成功");
        assertEquals("张三", ((TextView) id.findViewById(R.id.etName)).getText().toString());
        // The ID number is shown as returned, with its middle digits masked.
        assertEquals("1101**********1234", ((TextView) id.findViewById(R.id.etIdCard)).getText().toString());
        assertEquals("北京市东城区东华门街道1号", ((TextView) id.findViewById(R.id.etAddress)).getText().toString());
        photo(id, R.id.ivIdCardBack, true);
        toast("身份证反面照上传成功");
        photo(id, R.id.ivIdCardHand, false);
        toast("身份证手持照上传成功");

        // With all three uploads done, submit is enabled.
        assertTrue(id.findViewById(R.id.submit).isEnabled());
        id.findViewById(R.id.submit).performClick();
        toast("身份信息上传成功");
        assertTrue(MPreferences.getInstance(app).getBoolean("is_upload_id_card", false));
        assertTrue(id.isFinishing());

        // The second open signs in again through the compliance screen.
        id = open("13800000001", "1001"); // reopened: the stored photos and name are shown
        assertEquals(View.VISIBLE, id.findViewById(R.id.linearLayoutShowFront).getVisibility());
        assertEquals("张三", ((TextView) id.findViewById(R.id.etName)).getText().toString());
    }

    @Test
    public void aRefusedUploadAndAFailedSubmitSaySo() throws IOException {
        // User 1003 has no stored ID, so the front upload is refused, and the success toast must
        // never have appeared.
        photo(open("13800000003", "1003"), R.id.ivIdCardFront, false);
        toast("请上传身份证正面");
        assertFalse(ShadowToast.showedToast("身份证正面照上传成功"));

        IdcardPhotoTwoActivity id = open("13800000002", "1002");
        photo(id, R.id.ivIdCardFront, false);
        toast("身份证正面照上传成功");
        id.findViewById(R.id.submit).performClick(); // no back or hand-held photo: the server refuses
        toast("身份信息上传失败，请重试");
        // A failed submit leaves is_upload_id_card false and the screen open for another try.
        assertFalse(MPreferences.getInstance(app).getBoolean("is_upload_id_card", false));
        assertFalse(id.isFinishing());
    }
}
