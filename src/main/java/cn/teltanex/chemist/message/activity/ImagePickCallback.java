/*
 * Receives the paths chosen in the picker. Only when exactly one path is returned does it compress
 * that image into a new JPEG under the image directory, named by the current time string, and then
 * send the written file as an image message.
 */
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

    public void onListReady(ArrayList<String> paths) {
        if (paths.size() == 1) {
            String path = StorageUtils.getImageDir() + File.separator + DateUtils.getTimeString() + ".jpg";
            BitmapUtils.compressAndSaveImage(paths.get(0).replace("file://", ""), path, 1080);
            File file = new File(path);
            // If compression wrote no file, nothing is sent.
            if (file.exists()) {
                this.activity.sendImageMessage(file);
            }
        }
    }
}
