/*
 * Clears cache in the background while a loading dialog shows. It then dismisses the dialog and
 * starts CacheSizeLoadTask so the sizes on CleanCacheActivity refresh.
 */
package cn.teltanex.chemist.me.activity;

import android.os.AsyncTask;

import cn.teltanex.chemist.pubblico.util.LoadingDialog;
import cn.teltanex.chemist.pubblico.util.StorageUtils;

class CleanCacheTask extends AsyncTask {
    final CleanCacheActivity activity;

    CleanCacheTask(CleanCacheActivity activity) {
        this.activity = activity;
    }

    @Override // android.os.AsyncTask
    protected Object doInBackground(Object[] params) {
        // The cast works because both click listeners pass a String[] as the varargs array.
        return clearCache((String[]) params);
    }

    @Override // android.os.AsyncTask
    protected void onPostExecute(Object result) {
        onCacheCleared((Boolean) result);
    }

    protected Boolean clearCache(String... params) {
        // "seven" clears only old cache, "all" clears everything, and any other value clears
        // nothing. The result is always true, and onPostExecute casts it to Boolean.
        String clearType = params[0];
        if (clearType.equals("seven")) {
            StorageUtils.clearSevenDaysCache();
            return true;
        } else if (!clearType.equals("all")) {
            return true;
        } else {
            StorageUtils.clearAllCache();
            return true;
        }
    }

    @Override // android.os.AsyncTask
    protected void onPreExecute() {
        super.onPreExecute();
        LoadingDialog.show(this.activity.context7);
    }

    protected void onCacheCleared(Boolean result) {
        super.onPostExecute(result);
        LoadingDialog.dismiss();
        new CacheSizeLoadTask(this.activity).execute(new String[0]);
    }
}
