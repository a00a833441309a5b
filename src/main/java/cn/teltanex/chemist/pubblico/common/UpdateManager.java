/*
 * Checks the server for a newer app version and handles downloading and installing the update
 * package. One shared instance holds the current Activity and the force flag. checkUpdate first
 * discards a stored package that is not newer than the installed version, then sends a signed
 * version query with app id "19" and the version code to VersionCheckCallback2.
 * checkUpdateSilently skips the cleanup and uses VersionCheckCallback. The preference keys
 * update_download_filepath and update_download_versioncode are shared by the cleanup, the download
 * and the install step.
 */
package cn.teltanex.chemist.pubblico.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.pubblico.util.AppUtils;
import cn.teltanex.chemist.pubblico.util.FileUploader;
import cn.teltanex.chemist.pubblico.util.PreferenceUtil;
import cn.teltanex.chemist.pubblico.util.StorageUtils;
import cn.teltanex.chemist.pubblico.util.ToastUtils;
import cn.teltanex.chemist.pubblico.entity.VersionUpdateEntity;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;

import java.io.File;

public class UpdateManager {
	Boolean forceUpdate;
	/** 本app的版本信息 **/
	VersionUpdateEntity updateEntity;
	HttpHandler downloadHandler;
	/**
	 * The shared HttpUtils from FileUploader carries the version query.
	 */
	private HttpUtils httpUtils = FileUploader.getHttpUtils();
	Activity activity;
	private static UpdateManager instance;

	private UpdateManager(Activity activity, Boolean forceUpdate) {
		this.activity = activity;
		this.forceUpdate = forceUpdate;
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Overwrites activity and forceUpdate on every call, even when the instance already exists, so
	 * dialogs and installs use the most recent caller's Activity.
	 */
	public static UpdateManager getInstance(Activity activity,
			Boolean forceUpdate) {
		if (instance == null)
			instance = new UpdateManager(activity, forceUpdate);
		instance.activity = activity;
		instance.forceUpdate = forceUpdate;
		return instance;
	}
	 private void clearOldDownload(){ 
		
	       LogUtils.e("=更=新=相=关=想要删除"); 
			// 获取下载的更新包信息 
			int downvcode=PreferenceUtil.getInt("update_download_versioncode"); 
			// 获取当前App的版本信息 
			int curvcode=AppUtils.getVersionCode(activity);
			LogUtils.e("==="+AppUtils.getVersionCode(activity)); 
			// Example: stored package 25 with installed 24 keeps the file. Stored 24 with
			// installed 24 removes the records.
			if(downvcode>curvcode){ 
				// 已下载的更新包比当前版本新,保留
			}else{ 
				// 删除
				PreferenceUtil.remove("downId"); 
				PreferenceUtil.remove("update_isshowtips"); 
				// 获取已下载的文件路径 
				String downfilepath=PreferenceUtil.getString("update_download_filepath"); 
				File file = new File(downfilepath);
				LogUtils.e("=更=新=相=关=确定删除");
				// downId and update_isshowtips are removed in every case. The path and version
				// keys are removed only when the file is actually found and deleted.
				if(file.exists() && file.isFile()){ 
	
					file.delete(); 
					PreferenceUtil.remove("update_download_filepath"); 
					PreferenceUtil.remove("update_download_versioncode"); 
				} 
	 
			} 
	   
	        } 

	public void checkUpdate() {
		clearOldDownload();
		LogUtils.e("=更=新=相=关=1111");
		String url = ApiUrls
				.signUrl(ApiUrls.versionUpdateUrl, "19",
						String.valueOf(AppUtils.getVersionCode(activity)));
		LogUtils.e("=更=新=相=关="+url);
		httpUtils.send(HttpRequest.HttpMethod.GET, url,
				new VersionCheckCallback2(this));
	}

	/**
	 * FLAG_ACTIVITY_NEW_TASK is set on the install intent.
	 */
	private void installApk(Uri data) {
		LogUtils.e("=更=新=相=关=install");
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.setDataAndType(data, "application/vnd.android.package-archive");
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		LogUtils.e("=更=新=相=关=install");
		activity.startActivity(intent);
	}

	void showUpdateDialog(VersionUpdateEntity vu) {

		// isMust为"2"或"3"时不弹提示框,直接安装已下载的包
		if ("2".equals(vu.isMust)
				|| "3".equals(vu.isMust)) {
			String downfilepath = PreferenceUtil
					.getString("update_download_filepath");
			if (TextUtils.isEmpty(downfilepath)) {
				ToastUtils.show("当前有最新版本，开始下载。。。");
			} else {
				installApk(Uri.fromFile(new File(downfilepath)));
			}
		} else {
			final AlertDialog dialog = new AlertDialog.Builder(activity)
					.create();
			View dialogview = LayoutInflater.from(activity).inflate(
					R.layout.update_version_dialog_layout, null);
			dialog.show();
			// Called after show() so that the custom layout replaces the dialog's default content.
			dialog.getWindow().setContentView(dialogview);

			TextView tv_update_info = (TextView) dialogview
					.findViewById(R.id.tv_update_info);
			// The view with id cancel_bt gets the confirm listener, and update_cancel_btn gets the
			// dismiss listener.
			Button btn_ok = (Button) dialogview
					.findViewById(R.id.cancel_bt);
			Button btn_cancel = (Button) dialogview
					.findViewById(R.id.update_cancel_btn);

			tv_update_info.setText(vu.updateContent);
			btn_ok.setOnClickListener(new UpdateConfirmClickListener(this, vu, dialog));
			btn_cancel.setOnClickListener(new DialogDismissClickListener(this, dialog));
		}
	}

	final void downloadApk(final VersionUpdateEntity vu) {
		// With no SD card path, only a toast is shown and no download starts.
		if (StorageUtils.getSdCardPath() == null) {
			ToastUtils.show("SD卡不存在");
		} else {
			final AlertDialog dialog = new AlertDialog.Builder(activity)
					.create();
			View dialogview = LayoutInflater.from(activity).inflate(
					R.layout.update_version_progress_dialog_layout, null);
			ProgressBar progressBar = (ProgressBar) dialogview
					.findViewById(R.id.update_progressBar);
			TextView tv_progressBar = (TextView) dialogview
					.findViewById(R.id.tv_progressBar);

			Button btn_cancel = (Button) dialogview
					.findViewById(R.id.cancel_bt);
			dialog.show();
			dialog.getWindow().setContentView(dialogview);
			dialog.setCanceledOnTouchOutside(false);// 在对话框外点击不会触发关闭对话框事件
			dialog.setCancelable(false);// 点击返回键不会关闭对话框

			btn_cancel.setOnClickListener(new DialogCancelClickListener(this, dialog));

			// "…/app-release.apk" keeps its name. "…/get?id=5" becomes "get?id=5.apk". A URL with
			// no '/' uses the whole string as the name.
			String filename = vu.downloadUrl.substring(vu.downloadUrl
					.lastIndexOf('/') + 1);
			filename = filename.contains(".apk") ? filename : filename + ".apk";
			String filepath = StorageUtils.getSdCardPath() + File.separator + filename;

			File file = new File(filepath);
			// Removes any earlier file with the same name and its preference records before
			// downloading, so those records never point at a half-written package.
			if (file.exists() && file.isFile()) {

				file.delete();
				PreferenceUtil.remove("update_download_filepath");
				PreferenceUtil.remove("update_download_versioncode");
			}

			// The handler is stored in downloadHandler, so the running request stays reachable
			// through this manager.
			downloadHandler = FileUploader.getHttpUtils().download(vu.downloadUrl,
					filepath, true, true, new ApkDownloadCallback(this, dialog, tv_progressBar, progressBar));

		}
	}

	public void checkUpdateSilently() {
		String url = ApiUrls
				.signUrl(ApiUrls.versionUpdateUrl, "19",
						String.valueOf(AppUtils.getVersionCode(activity)));
		LogUtils.e("=更=新=相=关="+url);
		httpUtils.send(HttpRequest.HttpMethod.GET, url,
				new VersionCheckCallback(this));
	}

}
