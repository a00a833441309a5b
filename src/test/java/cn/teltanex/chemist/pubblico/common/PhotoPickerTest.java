package cn.teltanex.chemist.pubblico.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.pubblico.util.PreferenceUtil;

@Config(application = Application.class)
@RunWith(RobolectricTestRunner.class)
public class PhotoPickerTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final PhotoPicker picker = new PhotoPicker(activity);
    private final List<String> got = new ArrayList<>();

    private ShadowActivity.IntentForResult choose(int button) {
        PreferenceUtil.init(activity);
        picker.show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(button).performClick();
        assertTrue("the dialog closes after a choice", !dialog.isShowing());
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    @Test
    public void aTakenPhotoReachesTheScreenOnlyWhenTheCameraSucceeds() throws Exception {
        ShadowActivity.IntentForResult started = choose(R.id.btn_take_photo);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started.intent.getAction());
        File photo = new File(((Uri) started.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());

        picker.handleResult(started.requestCode, Activity.RESULT_OK, null, (FileCallback) f -> got.add(f.getPath()));
        assertEquals("no file was written, so nothing is delivered", 0, got.size());
        assertTrue(photo.createNewFile());
        picker.handleResult(started.requestCode, Activity.RESULT_CANCELED, null, (FileCallback) f -> got.add(f.getPath()));
        picker.onActivityResult(started.requestCode, Activity.RESULT_OK, null, f -> got.add(f.getPath()));
        assertEquals(List.of(photo.getPath()), got);
    }

    @Test
    public void albumPathsReachEachCallbackFormWithoutTheFileScheme() {
        ShadowActivity.IntentForResult started = choose(R.id.btn_pick_photo);
        assertEquals("cn.teltanex.chemist.pubblico.activity.PicSelectActivity", started.intent.getComponent().getClassName());
        assertEquals(1, started.intent.getIntExtra(PhotoPicker.EXTRA_MAX, 0));
        Intent result = new Intent().putStringArrayListExtra(PhotoPicker.EXTRA_PATHS,
                new ArrayList<>(List.of("file:///sdcard/a.jpg", "/sdcard/b.jpg")));

        picker.handleResult(started.requestCode, Activity.RESULT_OK, result, (StringListCallback) got::addAll);
        picker.handleResult(started.requestCode, Activity.RESULT_OK, result, (PhotoListener) got::add);
        picker.handleActivityResult(started.requestCode, Activity.RESULT_OK, result, f -> got.add(f.getPath()));
        picker.handleResult(1000, Activity.RESULT_OK, result, (StringListCallback) got::addAll);
        picker.handleResult(started.requestCode, Activity.RESULT_OK, null, (StringListCallback) got::addAll);
        assertEquals(List.of("/sdcard/a.jpg", "/sdcard/b.jpg", "/sdcard/a.jpg", "/sdcard/b.jpg",
                "/sdcard/a.jpg", "/sdcard/b.jpg"), got);
    }
}
