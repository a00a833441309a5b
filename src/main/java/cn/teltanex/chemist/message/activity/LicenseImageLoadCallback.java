/*
 * Finishes a license image load started by LicenseImageClickListener. Either outcome hides the
 * progress bar and shows the image view again, and only a completed load sets the bitmap.
 */
package cn.teltanex.chemist.message.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;

class LicenseImageLoadCallback extends BitmapLoadCallBack {
    final LicenseImageClickListener listener;

    LicenseImageLoadCallback(LicenseImageClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onLoadCompleted(
        View container,
        String uri,
        Bitmap bitmap,
        BitmapDisplayConfig config,
        BitmapLoadFrom from
    ) {
        listener.activity.progressBar.setVisibility(View.GONE);
        listener.activity.storeIcon.setVisibility(View.VISIBLE);
        // Sets the delivered bitmap on the view explicitly when the load completes.
        listener.activity.storeIcon.setImageBitmap(bitmap);
    }

    @Override
    public void onLoadFailed(View container, String uri, Drawable drawable) {
        // On failure no image is set, so the view keeps whatever drawable it held before.
        listener.activity.progressBar.setVisibility(View.GONE);
        listener.activity.storeIcon.setVisibility(View.VISIBLE);
    }
}
