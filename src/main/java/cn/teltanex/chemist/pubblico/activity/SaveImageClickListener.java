/*
 * Saves the picture on the current pager page to the device's public storage. For http URLs, the
 * image loader's disk cache file is inserted into the media store. If that yields no URI, the
 * cached file is decoded and written under DCIM/Camera. Other URLs are loaded through the activity
 * and written there directly. A media scan broadcast and a success toast follow, or a failure
 * toast when no URI results.
 */
package cn.teltanex.chemist.pubblico.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import cn.teltanex.chemist.pubblico.util.ToastUtils;

import com.lidroid.xutils.util.LogUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;

class SaveImageClickListener implements View.OnClickListener {
    SaveImageClickListener(ShowImagePagerActivity activity, ArrayList list) {
        this.activity = activity;
        this.urls = list;
    }

    final ShowImagePagerActivity activity;
    final ArrayList urls;

    @Override
    public void onClick(View v) {
        Uri imgUri = null;
        // currentIndex is kept up to date by the page listener, so this is the URL of the page on
        // screen.
        String url = (String) urls.get(activity.currentIndex);
        // The name is the current time in milliseconds plus .jpg, so saves made in different
        // milliseconds get different names.
        String imageName = System.currentTimeMillis() + ".jpg";
        LogUtils.w("imageName==:" + imageName);
        // Any URL starting with http, which includes https, is read from the image loader's disk
        // cache file for that URL.
        if (url.startsWith("http")) {
            String imagePath = ImageLoader.getInstance()
                    .getDiskCache().get(url).getPath();
            LogUtils.w("imagePath==:" + imagePath);
            String pathUri = null;
            try {
                // insertImage returns the new content URI as a string, or null when it fails.
                // Either caught exception also leaves pathUri null, so the fallback below runs.
                pathUri = MediaStore.Images.Media.insertImage(
                        activity.getContentResolver(), imagePath, imageName, null);
                LogUtils.w("pathUri==:" + pathUri);

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (pathUri != null) {
                imgUri = activity.toUri(pathUri);
            } else {
                // Fallback: the cached file is decoded and written through saveBitmap under the
                // public DCIM/Camera folder. The URI is kept only if the file exists afterwards.
                Bitmap bm = BitmapFactory.decodeFile(imagePath);
                File file = new File(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DCIM), "Camera/"
                                + imageName);
                activity.saveBitmap(bm, file);
                imgUri = file.exists() ? Uri.fromFile(file) : null;
            }

        } else {
            // Non-http URLs are loaded with the activity's loadBitmap and saved to the same place.
            Bitmap bm = activity.loadBitmap(url);
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera/"
                    + imageName);
            activity.saveBitmap(bm, file);
            imgUri = file.exists() ? Uri.fromFile(file) : null;

        }
        // imgUri stays null when the picture could not be written.
        if (imgUri != null) {
            LogUtils.w("imgUri==:" + imgUri);
            // Asks the media scanner to index the saved URI so the picture appears in gallery
            // apps.
            Intent intent = new Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, imgUri);
            activity.sendBroadcast(intent);
            ToastUtils.show("保存成功");
        } else {
            ToastUtils.show("保存失败");
        }
    }
}
