package cn.teltanex.chemist.me.activity;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.message.common.BitmapUtil;
import cn.teltanex.chemist.pubblico.common.FileCallback;

import java.io.File;

class ClerkPhotoCallback implements FileCallback {
    final ClerkBecomeEmployeeActivity activity;

    ClerkPhotoCallback(ClerkBecomeEmployeeActivity activity) {
        this.activity = activity;
    }

    @Override // cn.teltanex.chemist.pubblico.common.FileCallback
    public void onFileReady(File file) {
        // Source 1 passes the file untouched; 2 and 3 first stamp the license or tax watermark
        // into the same file; other values do nothing.
        if (this.activity.photoSource == 1) {
            this.activity.handleResultPhoto(file);
        } else if (this.activity.photoSource == 2) {
            // Saving before handleResultPhoto lets the handler read the watermarked file.
            BitmapUtil.saveBitmap(BitmapUtil.addWatermark(this.activity.activityContext, file, R.drawable.watermark_license), file);
            this.activity.handleResultPhoto(file, 2);
        } else if (this.activity.photoSource == 3) {
            BitmapUtil.saveBitmap(BitmapUtil.addWatermark(this.activity.activityContext, file, R.drawable.watermark_tax), file);
            this.activity.handleResultPhoto(file, 3);
        }
    }
}
