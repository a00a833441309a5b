/*
 * Tracks a foreground APK download and then installs it. While bytes arrive, it writes the
 * whole-number percentage into a text view and a progress bar. On failure it shows a toast and
 * closes the progress dialog. On success it closes the dialog and passes the downloaded file to
 * the system package installer, using the activity held by the update manager.
 */
package cn.teltanex.chemist.pubblico.common;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.teltanex.chemist.pubblico.util.ToastUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

import java.io.File;

class ApkDownloadCallback extends RequestCallBack<File> {
    final UpdateManager updateManager;
    final AlertDialog progressDialog;
    final TextView progressText;
    final ProgressBar progressBar;

    ApkDownloadCallback(UpdateManager manager, AlertDialog dialog, TextView textView,
                ProgressBar bar) {
        updateManager = manager;
        progressDialog = dialog;
        progressText = textView;
        progressBar = bar;
    }

    public void onSuccess(ResponseInfo<File> responseInfo) {
        progressDialog.dismiss();
        // 跳转到系统的安装页面，安装下载好的apk文件
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory("android.intent.category.DEFAULT");
        // The result of the request is the downloaded File. Uri.fromFile turns it into a file URI,
        // and the APK MIME type makes the package installer the activity that matches.
        intent.setDataAndType(Uri.fromFile(responseInfo.result),
                "application/vnd.android.package-archive");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        LogUtils.e("=更=新=相=关=install");
        updateManager.activity.startActivity(intent);
    }

    public void onFailure(HttpException error, String s) {
        ToastUtils.show("下载失败");
        progressDialog.dismiss();
    }

    public void onLoading(long total, long current, boolean isUploading) {
        // The update is skipped when the size is unknown (a total of 0 or less), which also avoids
        // dividing by zero. Multiplying by 100L before dividing keeps precision: 512 of 2048 bytes
        // gives 51200 / 2048 = 25.
        if (total > 0) {
            progressText.setText((new StringBuilder()).append((int) ((100L * current) / total)).toString());
            progressBar.setProgress((int) ((100L * current) / total));
        }
        super.onLoading(total, current, isUploading);
    }
}
