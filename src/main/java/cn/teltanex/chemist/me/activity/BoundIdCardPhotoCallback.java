package cn.teltanex.chemist.me.activity;

import android.graphics.Bitmap;

import cn.teltanex.chemist.pubblico.common.FileCallback;

import java.io.File;

class BoundIdCardPhotoCallback implements FileCallback {
    final BoundIdCardActivity activity;

    BoundIdCardPhotoCallback(BoundIdCardActivity activity) {
        this.activity = activity;
    }

    @Override // cn.teltanex.chemist.pubblico.common.FileCallback
    public void onFileReady(File file) {
        Bitmap decodeWatermarkedImage = this.activity.decodeWatermarkedImage(file);
        if (decodeWatermarkedImage == null) {
            return;
        }
        // The watermarked bitmap overwrites the same file before uploadImage, so the upload
        // sends the watermarked image, not the original.
        this.activity.saveBitmap(decodeWatermarkedImage, file);
        this.activity.uploadImage(file);
    }
}
