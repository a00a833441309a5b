/*
 * Runs the whole pick flow. PhotoPicker, shown on a bare activity, starts PicSelectActivity from
 * its pick-photo button. That activity reads three pictures in two albums from PhoneMedia, opens
 * the Camera album with the newest picture first, switches albums from a dialog and returns the
 * single tapped picture. handleResult then hands that path back to the picker's callback.
 */
package cn.teltanex.chemist.pubblico.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import apiserver.TestServer;
import cn.teltanex.chemist.R;
import cn.teltanex.chemist.pubblico.common.PhotoPicker;
import cn.teltanex.chemist.pubblico.common.StringListCallback;
import cn.teltanex.chemist.pubblico.entity.PhotoInfo;

@RunWith(RobolectricTestRunner.class)
public class PicSelectActivityTest {

    @Test
    public void picksPicturesAcrossTheAlbumsOfThePhoneForTheScreenThatAsked() {
        PhoneMedia.install();
        // The modified times 100, 200 and 300 make new.jpg the newest and old.jpg the oldest.
        PhoneMedia.addPicture("/sdcard/DCIM/Camera/old.jpg", "Camera", 100);
        PhoneMedia.addPicture("/sdcard/Pictures/Screenshots/s.jpg", "Screenshots", 200);
        PhoneMedia.addPicture("/sdcard/DCIM/Camera/new.jpg", "Camera", 300);
        // A bare Activity hosts the picker, so the only screen involved is the one that asked.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        PhotoPicker picker = new PhotoPicker(screen);
        picker.show();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pick_photo).performClick();
        ShadowActivity.IntentForResult album = shadowOf(screen).getNextStartedActivityForResult();

        // The intent the picker started is used to build the select screen here, since Robolectric
        // does not open started activities.
        PicSelectActivity select = Robolectric.buildActivity(PicSelectActivity.class, album.intent).setup().get();
        GridView grid = select.findViewById(R.id.pic_select_grid);
        TextView albumName = select.findViewById(R.id.pic_select_album);
        // The grid fills after the media query, so the test waits. Camera is shown first with its
        // 2 pictures, newest (time 300) first.
        TestServer.await(() -> grid.getAdapter().getCount() == 2);
        assertEquals("Camera", albumName.getText().toString());
        assertEquals("/sdcard/DCIM/Camera/new.jpg", ((PhotoInfo) grid.getAdapter().getItem(0)).getPath_absolute());

        albumName.performClick();
        Dialog albums = ShadowDialog.getLatestDialog();
        ((ListView) albums.findViewById(R.id.photofolder_list)).performItemClick(null, 1, 1);
        assertFalse(albums.isShowing());
        assertEquals("Screenshots", albumName.getText().toString());
        assertEquals(1, grid.getAdapter().getCount());
        grid.performItemClick(null, 0, 0);
        // The picker allows one picture here, so a single tap finishes the select screen with its
        // result.
        assertTrue("one picture allowed: a tap returns it", select.isFinishing());

        List<String> got = new ArrayList<>();
        ShadowActivity result = shadowOf(select);
        // The picker gets back its own request code with the select screen's result, and the
        // callback collects the chosen path.
        picker.handleResult(album.requestCode, result.getResultCode(), result.getResultIntent(), (StringListCallback) got::addAll);
        assertEquals(List.of("/sdcard/Pictures/Screenshots/s.jpg"), got);
    }
}
