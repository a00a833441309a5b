package cn.teltanex.chemist.pubblico.activity;

import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.Random;

import cn.teltanex.chemist.pubblico.common.BitmapUtils;
import cn.teltanex.chemist.pubblico.common.StringListCallback;
import cn.teltanex.chemist.pubblico.util.DateUtils;
import cn.teltanex.chemist.pubblico.util.FileUploader;
import cn.teltanex.chemist.pubblico.util.LoadingDialog;
import cn.teltanex.chemist.pubblico.util.StorageUtils;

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
              String compImgPaht = BitmapUtils.compressAndSaveImage(imgPaths.get(i).replace("file://", ""), StorageUtils.getImageDirectory() + DateUtils.getTimestamp() + new Random().nextInt() + ".jpg", 1080).getPath();
              FileUploader.upload(compImgPaht, activity.shareHelper.uploadUrl, new ImageUploadCallBack(this, imgUrls, imgPaths));
          }
      }
  }
