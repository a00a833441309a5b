/*
 * Measures the app's cache on a background thread and shows two formatted sizes on
 * CleanCacheActivity: what is older than seven days and what is stored in total. Both sums cover
 * the image, file, video, voice and web cache directories, plus the database file when
 * MessageStore reports matching messages. CleanCacheTask starts a new instance after each clean so
 * the labels refresh.
 */
package cn.teltanex.chemist.me.activity;

import android.os.AsyncTask;

import cn.teltanex.chemist.message.chat.MessageStore;
import cn.teltanex.chemist.pubblico.util.FileSizeUtil;
import cn.teltanex.chemist.pubblico.util.StorageUtils;

import com.lidroid.xutils.util.LogUtils;

class CacheSizeLoadTask extends AsyncTask<String, Integer, String[]> {
    final CleanCacheActivity activity;

    CacheSizeLoadTask(CleanCacheActivity activity) {
        this.activity = activity;
    }

    @Override // android.os.AsyncTask
    protected String[] doInBackground(String... params) {
        return computeCacheSizes(params);
    }

    @Override // android.os.AsyncTask
    protected void onPostExecute(String[] result) {
        showCacheSizes(result);
    }

    @Override // android.os.AsyncTask
    protected void onPreExecute() {
        super.onPreExecute();
    }

    protected String[] computeCacheSizes(String... params) {
        // Index 0 holds the older-than-seven-days size and index 1 the total; showCacheSizes
        // depends on this order.
        String[] result = new String[2];
        // 604800000 ms = seven days
        long size7 = FileSizeUtil.getSizeModifiedBefore(StorageUtils.getImageCacheDir(), System.currentTimeMillis() - 604800000) + FileSizeUtil.getSizeModifiedBefore(StorageUtils.getFileCacheDir(), System.currentTimeMillis() - 604800000) + FileSizeUtil.getSizeModifiedBefore(StorageUtils.getVideoCacheDir(), System.currentTimeMillis() - 604800000) + FileSizeUtil.getSizeModifiedBefore(StorageUtils.getVoiceCacheDir(), System.currentTimeMillis() - 604800000) + FileSizeUtil.getSizeModifiedBefore(StorageUtils.getWebCacheDir(), System.currentTimeMillis() - 604800000);
        // The whole database file is counted once any message has expired, not just the expired
        // part.
        if (MessageStore.getInstance().hasExpiredMessages()) {
            LogUtils.w("7dbsize" + FileSizeUtil.getSize(StorageUtils.getDatabaseFile()));
            size7 += FileSizeUtil.getSize(StorageUtils.getDatabaseFile());
        }
        long size = FileSizeUtil.getSize(StorageUtils.getImageCacheDir()) + FileSizeUtil.getSize(StorageUtils.getFileCacheDir()) + FileSizeUtil.getSize(StorageUtils.getVideoCacheDir()) + FileSizeUtil.getSize(StorageUtils.getVoiceCacheDir()) + FileSizeUtil.getSize(StorageUtils.getWebCacheDir());
        // The same rule applies to the total: the database counts in full only when there are
        // messages at all.
        if (MessageStore.getInstance().hasMessages()) {
            LogUtils.w("dbsize" + FileSizeUtil.getSize(StorageUtils.getDatabaseFile()));
            size += FileSizeUtil.getSize(StorageUtils.getDatabaseFile());
        }
        LogUtils.w("seven " + size7 + "all" + size);
        result[0] = FileSizeUtil.formatSize(size7);
        result[1] = FileSizeUtil.formatSize(size);
        return result;
    }

    protected void showCacheSizes(String[] result) {
        super.onPostExecute(result);
        // The total goes to cacheSizeText and the seven-day figure to cacheSizeSevenText; this
        // runs on the UI thread via onPostExecute.
        this.activity.cacheSizeText.setText(result[1]);
        this.activity.cacheSizeSevenText.setText(result[0]);
    }
}
