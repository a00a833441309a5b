/*
 * Tests two pager activities. ShowImagePagerActivity shows server pictures and saves the one shown
 * into DCIM/Camera. DeleteImagePagerActivity removes the shown path after a confirm and returns
 * the rest. The pictures are real small JPEGs made by jpeg, and served uploads them through the
 * app's FileUploader to the test server. The image loader is set up again before each test.
 */
package cn.teltanex.chemist.pubblico.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import apiserver.TestServer;
import cn.teltanex.chemist.R;
import cn.teltanex.chemist.me.entity.AlbumImageUrlData;
import cn.teltanex.chemist.pubblico.common.ApiUrls;
import cn.teltanex.chemist.pubblico.util.FileUploader;
import cn.teltanex.chemist.pubblico.util.JsonUtils;
import cn.teltanex.chemist.pubblico.util.StorageUtils;

@RunWith(RobolectricTestRunner.class)
public class ImagePagersTest {

    @BeforeClass
    public static void server() {
        // Only the running server is needed here; its store is not read.
        TestServer.start();
    }

    /**
     * Universal-image-loader is one per JVM: it keeps the folders of the first test's (since
     * deleted) app. Set it up for this test's app as YDApplication does; and as on a phone, a file
     * that is no picture does not decode.
     */
    @Before
    public void phone() {
        // Universal-image-loader ignores init on an instance that is already set up, so the old
        // setup must be destroyed first.
        ImageLoader.getInstance().destroy();
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(RuntimeEnvironment.getApplication())
                .diskCache(new UnlimitedDiskCache(new File(StorageUtils.getImageCacheDir()))).build());
        // With invalid data refused, decoding a file that is no picture gives no bitmap, as on a
        // device.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
    }

    /**
     * Writes a blank 40x30 ARGB bitmap as a JPEG at quality 90 to <cache dir>/<name>.jpg,
     * replacing any file of that name. CommonWebActivityTest also uses it to pick files.
     */
    static File jpeg(String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** A picture the server keeps, as a post's pictures are: uploaded through the app's uploader. */
    private static String served(String name) throws IOException {
        // The list carries the callback's answer out of the listener: the big URL on success, or
        // the error text on failure.
        List<String> url = new ArrayList<>();
        FileUploader.upload(jpeg(name), ApiUrls.uploadPicUrl, new FileUploader.FileUploadListener() {
            @Override
            public void onSuccess(String result) {
                // The server's JSON reply is parsed as AlbumImageUrlData, and its big URL is the
                // one a post would show.
                url.add(JsonUtils.parseJson(result, AlbumImageUrlData.class).imgUrl.bigUrl);
            }

            @Override
            public void onFailure(String error) {
                url.add(error);
            }
        });
        // Blocks until either callback has run. A failure returns the error text, so a later check
        // fails instead of hanging.
        TestServer.await(() -> !url.isEmpty());
        return url.get(0);
    }

    @Test
    public void theViewerCountsItsImagesAndSavesTheShownOneToTheGallery() throws IOException {
        // The second URL names a file the server does not have, so that image never loads.
        ArrayList<String> urls = new ArrayList<>(List.of(served("a"), System.getProperty("chemist.server") + "/uploads/gone.jpg"));
        // image_index 1 opens at the second of two images, so the counter reads (1 + 1)/2 = "2/2".
        ShowImagePagerActivity activity = Robolectric.buildActivity(ShowImagePagerActivity.class,
                new Intent().putExtra("image_index", 1).putStringArrayListExtra("image_urls", urls)).setup().get();
        assertEquals("2/2", activity.indexText.getText().toString());
        activity.findViewById(R.id.save_image).performClick();
        // The save result arrives through the main looper, so it is run before the toast is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("an image that never loaded", "保存失败", ShadowToast.getTextOfLatestToast());
        // Changing page updates the counter to "1/2".
        activity.viewPager.setCurrentItem(0);
        assertEquals("1/2", activity.indexText.getText().toString());

        // Saving reads what the loader cached, so the test waits until the first image's
        // disk-cache file exists.
        TestServer.await(() -> ImageLoader.getInstance().getDiskCache().get(urls.get(0)).exists());
        activity.findViewById(R.id.save_image).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // Exactly one non-empty file lands in DCIM/Camera; the earlier failed save left none.
        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
        // The saved file is announced with a media-scanner broadcast for its file URI, so the
        // gallery can list it.
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(saved[0]), scan.getData());
    }

    @Test
    public void theDeletePagerRemovesTheShownImageOnlyAfterTheConfirm() {
        // The paths need not exist: this pager only drops entries from the list.
        ArrayList<String> paths = new ArrayList<>(List.of("/sdcard/1.jpg", "/sdcard/2.jpg", "/sdcard/3.jpg"));
        DeleteImagePagerActivity activity = Robolectric.buildActivity(DeleteImagePagerActivity.class,
                new Intent().putExtra("image_index_delete", 1).putStringArrayListExtra("image_urls_delete", paths)).setup().get();
        assertEquals("2/3", activity.indexText.getText().toString());

        activity.findViewById(R.id.delete_layout).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The first dialog button closes the confirm and keeps both the image and the activity.
        confirm.findViewById(R.id.dialog_btn_first).performClick();
        assertFalse(confirm.isShowing());
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.delete_layout).performClick();
        // The second button confirms. The activity then finishes with RESULT_OK.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_second).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        // The returned list lacks the removed "/sdcard/2.jpg", and position holds its index, 1, as
        // a string.
        assertEquals(List.of("/sdcard/1.jpg", "/sdcard/3.jpg"), result.getStringArrayListExtra("image_urls_delete"));
        assertEquals("1", result.getStringExtra("position"));
    }
}
