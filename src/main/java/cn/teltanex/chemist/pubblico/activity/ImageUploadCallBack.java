/*
 * Handles the reply for one uploaded image in a batch. A success reply is parsed into
 * AlbumImageUrlData, and its imgUrl is added to a list shared by every callback of the batch. When
 * that list reaches the number of selected paths, the whole list goes to the page and the loading
 * dialog closes. Any failure closes the dialog and shows a retry toast, leaving the list short so
 * the batch is not handed over.
 */
package cn.teltanex.chemist.pubblico.activity;

import cn.teltanex.chemist.me.entity.AlbumImageUrlData;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import cn.teltanex.chemist.pubblico.util.JsonUtils;
import cn.teltanex.chemist.pubblico.util.LoadingDialog;
import cn.teltanex.chemist.pubblico.util.ToastUtils;

  class ImageUploadCallBack extends RequestCallBack {

      /**
       * The listener that started the batch; only its activity is used, to deliver the finished
       * list.
       */
      final ImageUploadListener owner;
      /**
       * Shared across the batch and filled in the order replies arrive, which need not match the
       * order of imgPaths; for example, with 3 paths, the third successful reply makes the size 3
       * and triggers delivery.
       */
      final List imgUrls;
      final ArrayList imgPaths;

      ImageUploadCallBack(ImageUploadListener owner, List imgUrls, ArrayList imgPaths) {
          this.owner = owner;
          this.imgUrls = imgUrls;
          this.imgPaths = imgPaths;
      }

      @Override
      public void onSuccess(ResponseInfo info) {
          // Uses toString rather than a cast, so any result type becomes text before parsing.
          String json = info.result.toString();
          if (JsonUtils.isSuccess(json)) {
              AlbumImageUrlData data = JsonUtils.parseJson(json, AlbumImageUrlData.class);
              if (data != null) {
                  LogUtils.e("===="+data.imgUrl.bigUrl);
                  LogUtils.e("===="+data.imgUrl.smallUrl);
                  imgUrls.add(data.imgUrl);
                  LogUtils.e("==" + imgUrls.size() + "=" + imgPaths.size());

                  // 所有图片都上传完成后再交给页面
                  if (imgUrls.size() == imgPaths.size()) {
                      owner.activity.sendImagesToPage(imgUrls);
                      LoadingDialog.dismiss();
                  }
              } else {
                  LoadingDialog.dismiss();
                  ToastUtils.show("上传失败，请重试");
              }
          } else {
              LoadingDialog.dismiss();
              ToastUtils.show("上传失败，请重试");
          }
      }

      @Override
      public void onFailure(HttpException error, String msg) {
          LoadingDialog.dismiss();
          ToastUtils.show("上传失败，请检查网络重试");
      }
  }
