/*
 * Handles the version-check response. On code "0" it stores the parsed entity on the shared
 * UpdateManager and branches on isMust, broadcasting at once for "2" or "3". For other values it
 * installs an existing download, shows a Wi-Fi/mobile dialog, or, when forceUpdate is set, only
 * broadcasts a tip. The dialog listeners read updateEntity back through this callback, so it is
 * set before the dialog shows. The preferences "downId" and "update_isshowtips" carry download
 * state from one check to the next.
 */
package cn.teltanex.chemist.pubblico.common;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;

import cn.teltanex.chemist.me.dialog.ConfirmDialog;
import cn.teltanex.chemist.pubblico.util.JsonUtils;
import cn.teltanex.chemist.pubblico.util.PreferenceUtil;
import cn.teltanex.chemist.pubblico.util.ToastUtils;
import cn.teltanex.chemist.pubblico.entity.VersionUpdateEntity;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

class VersionCheckCallback2 extends RequestCallBack<String> {
	final UpdateManager updateManager;

	VersionCheckCallback2(UpdateManager updateManager) {
		this.updateManager = updateManager;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		String json = responseInfo.result;
		LogUtils.e("=更=新=相=关="+ JsonUtils.getResultCode(json));
		// Codes other than "0", "7" and "1" are ignored.
		switch(JsonUtils.getResultCode(json)){

		case "0":
			updateManager.updateEntity = JsonUtils.parse(json, VersionUpdateEntity.class, "versionInfo");
			// The version code is saved on every "0" response, whatever isMust says.
			PreferenceUtil.put("update_download_versioncode",updateManager.updateEntity.versionCode);
			LogUtils.e("=更=新=相=关="+updateManager.updateEntity.isMust);
			LogUtils.e("=更=新=相=关="+updateManager.updateEntity.versionCode);
			LogUtils.e("=更=新=相=关="+updateManager.updateEntity.downloadUrl);
			// The "2" and "3" branches send identical broadcasts, so any difference between them
			// lies in isMust inside the entity.
			if (updateManager.updateEntity.isMust.equals("2") ) {
				LogUtils.e("=更=新=相=关=must");
				Intent intent = new Intent();
				intent.setAction("cn.teltanex.chemist.UPDATE_BROADCAST");
				intent.setPackage(updateManager.activity.getPackageName());
				intent.putExtra("entity", updateManager.updateEntity);
				LogUtils.e("===="+updateManager.updateEntity);
				updateManager.activity.sendBroadcast(intent);
			}
			else if (updateManager.updateEntity.isMust.equals("3") ){
				//强制更新 不可以取消
				LogUtils.e("=更=新=相=关=must 不可以取消");
				Intent intent = new Intent();
				intent.setAction("cn.teltanex.chemist.UPDATE_BROADCAST");
				intent.setPackage(updateManager.activity.getPackageName());
				intent.putExtra("entity", updateManager.updateEntity);
				LogUtils.e("===="+updateManager.updateEntity);
				updateManager.activity.sendBroadcast(intent);
			}
			else {
				LogUtils.e("=更=新=相=关=非强制"+updateManager.forceUpdate);
				if (!updateManager.forceUpdate){
					LogUtils.e("=更=新=相=关=非第一次");
					DownloadManager downloadManager = (DownloadManager) updateManager.activity.getSystemService(Context.DOWNLOAD_SERVICE);
					// State "2" together with a downId that still resolves means the package is
					// already downloaded, so it is installed directly and no dialog appears.
					if (PreferenceUtil.get("update_isshowtips").equals("2") &&downloadManager.getUriForDownloadedFile(PreferenceUtil.getLong("downId")) != null) {
						//已经下载完成 直接安装
						Intent intent = new Intent();
						intent.setAction(Intent.ACTION_VIEW);
						intent.addCategory(Intent.CATEGORY_DEFAULT);
						intent.setDataAndType(downloadManager.getUriForDownloadedFile(PreferenceUtil.getLong("downId")), "application/vnd.android.package-archive");
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						LogUtils.e("=更=新=相=关=install");
						updateManager.activity.startActivity(intent);
						return;
					}
					// Sets state "2" if DownloadManager still resolves the stored id; otherwise it
					// drops the stale id and resets the state to "1".
					if (downloadManager.getUriForDownloadedFile(PreferenceUtil.getLong("downId")) != null) {
						PreferenceUtil.put("update_isshowtips", "2");
					}
					else{
						PreferenceUtil.remove("downId");
						PreferenceUtil.put("update_isshowtips", "1");
					}
					final ConfirmDialog dialog=new ConfirmDialog(updateManager.activity);
					dialog.setMessage(updateManager.updateEntity.updateContent);
					// The second button means Wi-Fi and the first means mobile data.
					dialog.setSecondListener(new WifiUpdateClickListener(this));
					dialog.setFirstListener(new MobileUpdateClickListener(this));
					dialog.show();
				}
				else {
					LogUtils.e("====="+PreferenceUtil.getLong("downId"));
					DownloadManager downloadManager = (DownloadManager) updateManager.activity.getSystemService(Context.DOWNLOAD_SERVICE);
					// On this path an existing download sets state "1", not "2" as in the other
					// branch.
					if (downloadManager.getUriForDownloadedFile(PreferenceUtil.getLong("downId")) != null) {
						PreferenceUtil.put("update_isshowtips", "1");
					}

					//第一次进入这个Activity
					LogUtils.e("=更=新=相=关=第一次");
					Intent intent = new Intent();
					intent.setAction("cn.teltanex.chemist.UPDATE_TIP_BROADCAST");
					intent.setPackage(updateManager.activity.getPackageName());
					updateManager.activity.sendBroadcast(intent);
					// The non-short-circuit | tests both sides. For example, a stored id of 0
					// gives "1", while id 42 with state "2" stays "2".
					if (PreferenceUtil.getLong("downId") ==0 | !PreferenceUtil.get("update_isshowtips").equals("2")) {
						PreferenceUtil.put("update_isshowtips","1");
					}
				}
			}
			break;
		case "7":
			//已是最新版本
			PreferenceUtil.put("update_isshowtips","3");
			if (!updateManager.forceUpdate) {
				ToastUtils.show("当前应用已经是最新版本");
			}
			break;
		case "1":
			ToastUtils.show("参数错误");
			break;
		}
	}

	@Override
	public void onFailure(HttpException e, String s) {

	}
}
