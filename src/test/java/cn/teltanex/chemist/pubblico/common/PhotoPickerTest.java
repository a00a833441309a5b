/*
 * Checks that PhotoPicker's camera choice closes its dialog, starts an image-capture intent with
 * an output file, and delivers that file only when the result is OK and the file exists.
 * handleResult and onActivityResult both get the same request code. An OK result before the file
 * exists delivers nothing, and so does a cancelled result after it is created, so got ends up
 * holding the one path.
 */
package cn.teltanex.chemist.pubblico.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import cn.teltanex.chemist.R;

@RunWith(RobolectricTestRunner.class)
public class PhotoPickerTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * The picker is built on the test activity, so the shadow of that activity records its
     * startActivityForResult calls.
     */
    private final PhotoPicker picker = new PhotoPicker(activity);
    private final List<String> got = new ArrayList<>();

    @Test
    public void aTakenPhotoReachesTheScreenOnlyWhenTheCameraSucceeds() throws Exception {
        picker.show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_take_photo).performClick();
        assertTrue("the dialog closes after a choice", !dialog.isShowing());
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started.intent.getAction());
        // The output Uri is a file Uri, so its path names the file the camera would fill.
        File photo = new File(((Uri) started.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());

        // The cast fixes the lambda's target type as FileCallback for this handleResult call.
        picker.handleResult(started.requestCode, Activity.RESULT_OK, null, (FileCallback) f -> got.add(f.getPath()));
        assertEquals("no file was written, so nothing is delivered", 0, got.size());
        assertTrue(photo.createNewFile());
        picker.handleResult(started.requestCode, Activity.RESULT_CANCELED, null, (FileCallback) f -> got.add(f.getPath()));
        // This is the only call with an OK result after the file exists, and it is the one that
        // delivers the path.
        picker.onActivityResult(started.requestCode, Activity.RESULT_OK, null, f -> got.add(f.getPath()));
        assertEquals(List.of(photo.getPath()), got);
    }
}
