package cn.teltanex.chemist.message.activity;

import java.io.File;
import java.util.ArrayList;

import cn.teltanex.chemist.pubblico.common.BitmapUtils;
import cn.teltanex.chemist.pubblico.common.StringListCallback;
import cn.teltanex.chemist.pubblico.util.DateUtils;
import cn.teltanex.chemist.pubblico.util.StorageUtils;

class ImagePickCallback implements StringListCallback {
    final ChatActivityCommon activity;

    ImagePickCallback(ChatActivityCommon activity) {
        this.activity = activity;
    }

    public void onListReady(ArrayList<String> paramArrayList) {
        // Acts only on exactly one picked image; an empty or multiple selection is ignored.
        if (paramArrayList.size() == 1) {
            String path = StorageUtils.getImageDir() + File.separator + DateUtils.getTimeString() + ".jpg";
            BitmapUtils.compressAndSaveImage(paramArrayList.get(0).replace("file://", ""), path, 1080);
            File localFile = new File(path);
            // Sends only when the compressed copy was actually written.
            if (localFile.exists()) {
                this.activity.sendImageMessage(localFile);
            }
        }
    }
}
