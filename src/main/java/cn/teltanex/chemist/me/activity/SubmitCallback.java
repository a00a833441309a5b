/*
 * Handles the response to submitting the edited profile. On code "0" it either returns result 1001
 * to the caller or opens UpdateEmployeeInfoStatusActivity with request code 1005, depending on
 * fromPage. Codes 6, 14, 15 and 18 toast the server's message, 8 and 9 toast fixed texts, and
 * other codes are ignored.
 */
package cn.teltanex.chemist.me.activity;

import android.content.Intent;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import cn.teltanex.chemist.pubblico.util.JsonUtils;
import cn.teltanex.chemist.pubblico.util.LoadingDialog;
import cn.teltanex.chemist.pubblico.util.ToastUtils;

class SubmitCallback extends RequestCallBack<String> {

	final UpdateEmployeeInfoActivity activity;

	SubmitCallback(UpdateEmployeeInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		LoadingDialog.dismiss();
		String result = responseInfo.result;
		// The message is read once up front and shown only for the codes that pass the server text
		// through.
		String msg = JsonUtils.getMessage(result);

		switch (JsonUtils.getCode(result)) {
		case "0":
			// A fromPage of "2" makes success return result 1001 to the caller instead of
			// opening the status screen.
			if (activity.fromPage != null && activity.fromPage.equals("2")) {
				Intent mIntent = new Intent();
				activity.setResult(1001, mIntent);
				activity.finish();
				// Leaving the switch here stops the status screen from starting after finish.
				break;
			}

			// The status screen gets status "0" and from "ggg", and its result comes back to this
			// activity under request code 1005.
			Intent intent = new Intent(activity.activity,
					UpdateEmployeeInfoStatusActivity.class);
			intent.putExtra("status", "0");
			intent.putExtra("from", "ggg");
			activity.startActivityForResult(intent, 1005);
			break;
		case "6":
			ToastUtils.show(msg);
			break;
		case "8":
			ToastUtils.show("你已提交过申请，我们会尽快审核，请耐心等待");
			break;
		case "9":
			ToastUtils.show("所属药店不能为空！");
			break;
		case "14":
			ToastUtils.show(msg);
			break;
		case "15":
			ToastUtils.show(msg);
			break;
		case "18":
			ToastUtils.show(msg);
			break;
		default:
			break;
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		// Network failure closes the dialog and toasts, leaving the activity open with its edits
		// intact.
		LoadingDialog.dismiss();
		ToastUtils.show("提交失败，请检查网络连接");
	}

}
