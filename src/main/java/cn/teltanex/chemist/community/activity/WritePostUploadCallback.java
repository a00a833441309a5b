/*
 * Handles the upload of one picture for WritePostActivity: onStart shows a loading dialog, and
 * each answer closes it. On status "0", the smallUrl under data.imgUrl goes into imagePaths and
 * the grid redraws. Other statuses, unreadable JSON and network errors only toast.
 */
package cn.teltanex.chemist.community.activity;

import cn.teltanex.chemist.pubblico.util.JsonUtils;
import cn.teltanex.chemist.pubblico.util.LoadingDialog;
import cn.teltanex.chemist.pubblico.util.ToastUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An uploaded picture of the new post: its address (data.imgUrl.smallUrl) goes in before the
 * blank add cell.
 */
class WritePostUploadCallback extends RequestCallBack<String> {
	final WritePostActivity activity;

	WritePostUploadCallback(WritePostActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		LoadingDialog.show(activity, "上传中...");
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		LoadingDialog.dismiss();
		String result = responseInfo.result;
		if (JsonUtils.getStatus(result).equals("0")) {
			try {
				String imageUrl = JsonUtils.getData(new JSONObject(result)).getJSONObject("imgUrl").optString("smallUrl", "");
				// Inserting at size - 1 keeps the blank add cell last; for example, [a, ""]
				// becomes [a, b, ""]. imagePaths must already hold that cell.
				activity.imagePaths.add(activity.imagePaths.size() - 1, imageUrl);
				activity.imageAdapter.notifyDataSetChanged();
			} catch (JSONException e) {
				ToastUtils.show("上传失败");
			}
		} else {
			ToastUtils.show("上传失败");
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		LoadingDialog.dismiss();
		ToastUtils.show("网络错误，上传失败");
	}
}
