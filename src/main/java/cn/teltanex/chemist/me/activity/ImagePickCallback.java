/*
 * Routes a picked image file for CommonUserBecomeEmployeeActivity by the activity's
 * pickTargetValue. A value of 1 uploads the file unchanged. Values 2 and 3 first compress the
 * image with a certificate or ID-card mark drawable, save it back over the same file, and then
 * upload it with that type. Any other value does nothing.
 */
package cn.teltanex.chemist.me.activity;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.message.common.BitmapUtil;
import cn.teltanex.chemist.pubblico.common.FileCallback;

import java.io.File;

/**
 * 普通用户入驻 — 图片选择回调
 */
class ImagePickCallback implements FileCallback {

    private final CommonUserBecomeEmployeeActivity activity;

    ImagePickCallback(CommonUserBecomeEmployeeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFileReady(File file) {
        if (activity.pickTargetValue == 1) {
            activity.uploadImage(file);
        } else if (activity.pickTargetValue == 2) {
            BitmapUtil.saveImage(BitmapUtil.compressImage(activity.context, file, R.drawable.ic_mark_certificate), file);
            activity.uploadImageOfType(file, 2);
        } else if (activity.pickTargetValue == 3) {
            BitmapUtil.saveImage(BitmapUtil.compressImage(activity.context, file, R.drawable.ic_mark_id_card), file);
            activity.uploadImageOfType(file, 3);
        }
    }
}
