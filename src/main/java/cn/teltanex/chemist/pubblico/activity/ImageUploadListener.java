/*
 * Takes the local image paths picked by the user, compresses each into a new file and starts one
 * upload per file, with all uploads sharing a single result list. The loading dialog opened here
 * is closed either by the per-image callbacks or by a compression failure.
 */
package cn.teltanex.chemist.pubblico.activity;

import com.lidroid.xutils.util.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;

import cn.teltanex.chemist.pubblico.common.BitmapUtils;
import cn.teltanex.chemist.pubblico.common.StringListCallback;
import cn.teltanex.chemist.pubblico.util.DateUtils;
import cn.teltanex.chemist.pubblico.util.FileUploader;
import cn.teltanex.chemist.pubblico.util.LoadingDialog;
import cn.teltanex.chemist.pubblico.util.StorageUtils;
import cn.teltanex.chemist.pubblico.util.ToastUtils;

  class ImageUploadListener implements StringListCallback {

      final CommonWebActivity activity;

      ImageUploadListener(CommonWebActivity activity) {
          this.activity = activity;
      }

      @Override
      public void onListReady(ArrayList<String> imgPaths) {

          final ArrayList imgUrls = new ArrayList();
          LoadingDialog.show(activity.activity, "上传中...", false);
          for (int i = 0; i < imgPaths.size(); i++) {
              LogUtils.e("haha=="+imgPaths.get(i).replace("file://", ""));
              File compImg = BitmapUtils.compressAndSaveImage(imgPaths.get(i).replace("file://", ""), StorageUtils.getImageDirectory() + DateUtils.getTimestamp() + new Random().nextInt() + ".jpg", 1080);
              // A failed compression stops the loop, but uploads already started for earlier
              // images keep running.
              if (compImg == null) {
                  LoadingDialog.dismiss();
                  ToastUtils.show("上传失败，请重试");
                  return;
              }
              FileUploader.upload(compImg.getPath(), activity.shareHelper.uploadUrl, new ImageUploadCallBack(this, imgUrls, imgPaths));
          }
      }
  }
