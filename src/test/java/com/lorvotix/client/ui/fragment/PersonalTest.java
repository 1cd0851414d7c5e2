/*
 * Robolectric tests for the personal tab of MainActivity, run against a freshly seeded backend.
 * They edit the nickname, pick a picture, pass it through CropperActivity and upload it as the
 * avatar, carry a photo request across a recreated activity, and check which entries demand a
 * login. Started screens are read from the shadow activity's started-intent queue through
 * Tabs.started, and results are fed back with receiveResult, so no real picker, camera or cropper
 * is shown.
 */
package com.lorvotix.client.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.lorvotix.client.R;
import com.lorvotix.client.TestBackend;
import com.lorvotix.client.ui.AttentionActivity;
import com.lorvotix.client.ui.CropperActivity;
import com.lorvotix.client.ui.HelpActivity;
import com.lorvotix.client.ui.LoginAndRegistActivity;
import com.lorvotix.client.ui.MainActivity;
import com.lorvotix.client.ui.MessageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** The personal tab: the user's info, the nickname, the avatar, and the entries (login first where asked). */
@RunWith(RobolectricTestRunner.class)
public class PersonalTest {

    private static PersonageFragment personal(MainActivity main) {
        // A non-empty user name is the sign that the user info request has come back and been
        // shown.
        PersonageFragment personal = Tabs.open(main, 3, PersonageFragment.class);
        TestBackend.waitFor(() -> personal.UserName.getText().length() > 0);
        return personal;
    }

    private static String avatar() {
        // Reads the stored avatar path for uid 1001 straight from the backend, so changes can be
        // seen without the UI.
        return Tabs.data("POST", "/v1/user/user/user-info", "uid", "1001").getAsJsonObject("data").get("avatar").getAsString();
    }

    @Test
    public void theNicknameIsEditedAndShown() {
        MainActivity main = Tabs.main("1001");
        PersonageFragment personal = personal(main);
        // The nickname and the points line come from the seeded user 1001.
        assertEquals("球迷小王", personal.UserName.getText().toString());
        assertEquals("积分：5000", personal.UserPoint.getText().toString());

        // Editing is a three-step flow: modify shows the input, and confirm sends the name; only
        // after the reply is the label updated, shown again, and the input hidden.
        personal.mModifyName.performClick();
        personal.mInputName.setText("新名字");
        personal.mConfirmModifyName.performClick();
        TestBackend.waitFor(() -> personal.UserName.getText().toString().equals("新名字"));
        assertEquals(View.VISIBLE, personal.UserName.getVisibility());
        assertEquals(View.GONE, personal.mInputName.getVisibility());
        assertEquals("新名字", Tabs.data("POST", "/v1/user/user/user-info", "uid", "1001")
                .getAsJsonObject("data").get("nickname").getAsString());
    }

    @Test
    public void theAvatarIsCroppedAndUploaded() throws IOException {
        MainActivity main = Tabs.main("1001");
        PersonageFragment personal = personal(main);
        String before = avatar();
        // A 300 by 200 PNG in the cache directory stands in for the picture chosen in the album.
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            android.graphics.Bitmap.createBitmap(300, 200, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        personal.cardLogo.performClick();
        assertTrue(personal.dialog.isShowing());
        personal.dialog.findViewById(R.id.photo_album).performClick();
        // The album entry starts a picker for a result; answering that intent with the file's URI
        // continues the flow as a real pick would.
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        Intent crop = Tabs.started(main, CropperActivity.class);
        // For this 300 by 200 picture the width handed to the cropper is 200, the picture's
        // shorter side.
        assertEquals(200, crop.getIntExtra("key_image_width", 0));
        CropperActivity cropper = Robolectric.buildActivity(CropperActivity.class, crop).setup().get();
        cropper.findViewById(R.id.main_cropper_confirm).performClick();
        Intent result = shadowOf(cropper).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        // The cropped file named in the result is read back from disk and decodes to a width of
        // 200.
        assertEquals(200, android.graphics.BitmapFactory.decodeStream(
                new java.io.FileInputStream(result.getStringExtra("key_image_path"))).getWidth());

        // Returning the cropper's result to the main activity starts the upload, and the wait ends
        // when the backend's stored avatar path changes.
        shadowOf(main).receiveResult(crop, Activity.RESULT_OK, result);
        TestBackend.waitFor(() -> !avatar().equals(before));
        assertTrue(avatar().startsWith("upload/avatar_1001"));
    }

    @Test
    public void aPhotoTakenWhileTheScreenIsRecreatedIsCropped() {
        TestBackend.fresh();
        TestBackend.loginAs("1001");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The output URI is taken from the camera intent before recreation, so it can be compared
        // with what the restored fragment sends to the cropper.
        personal(controller.get()).takePhoto();
        Uri photo = shadowOf(controller.get()).getNextStartedActivityForResult().intent
                .getParcelableExtra(MediaStore.EXTRA_OUTPUT);

        controller.recreate();
        MainActivity main = controller.get();
        main.getFragmentManager().popBackStackImmediate();
        // The result carries no data, so the cropper can only get the photo URI if the fragment
        // kept it across recreation; request code 10000 is the one the fragment handles for the
        // camera.
        Tabs.shown(main, PersonageFragment.class).onActivityResult(10000, Activity.RESULT_OK, null);
        assertEquals(photo.toString(), Tabs.started(main, CropperActivity.class).getStringExtra("key_image_uri"));
    }

    @Test
    public void theEntriesAskForALoginFirst() {
        // With nobody logged in, the login block is visible; messages lead to login, while help
        // opens directly.
        MainActivity main = Tabs.main("");
        PersonageFragment personal = Tabs.open(main, 3, PersonageFragment.class);
        assertEquals(View.VISIBLE, personal.LoginRegistRl.getVisibility());
        personal.messageRl.performClick();
        Tabs.started(main, LoginAndRegistActivity.class);
        personal.helpRl.performClick();
        Tabs.started(main, HelpActivity.class);

        // The login takes effect on the same screen without a reload, which shows that each click
        // checks the login state at the moment it happens.
        TestBackend.loginAs("1001");
        personal.attentionRl.performClick();
        Tabs.started(main, AttentionActivity.class);
        personal.messageRl.performClick();
        Tabs.started(main, MessageActivity.class);
    }
}
