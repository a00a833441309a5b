/*
 * Fetches the income rules page address and opens IncomeRulesActivity with it. On a success reply
 * the JSON is parsed into GetUrlEntity, whose nested getUrl().getUrl() holds the address. That
 * address is logged and passed as the "url" extra, with "from" set to "udb". Other replies show a
 * data error toast, and a network failure shows a network error toast.
 */
package cn.teltanex.chemist.me.activity;

import android.content.Intent;

import cn.teltanex.chemist.me.entity.GetUrlEntity;
import cn.teltanex.chemist.pubblico.util.JsonUtils;
import cn.teltanex.chemist.pubblico.util.LoadingDialog;
import cn.teltanex.chemist.pubblico.util.ToastUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

/**
 * 收益规则
 */
class IncomeRulesUrlCallBack extends RequestCallBack<String> {
	final CommonUserBecomeEmployeeActivity activity;
	IncomeRulesUrlCallBack(CommonUserBecomeEmployeeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		LoadingDialog.dismiss();
		if(JsonUtils.isSuccess(responseInfo.result)){
			GetUrlEntity data = JsonUtils.parse(responseInfo.result, GetUrlEntity.class);
			LogUtils.e("ru_zhu_url==="+data.getUrl().getUrl());
			Intent intent = new Intent(activity.context, IncomeRulesActivity.class);
			intent.putExtra("from", "udb");
			intent.putExtra("url", data.getUrl().getUrl());
			// Started with startActivity rather than for a result, so nothing is returned to
			// CommonUserBecomeEmployeeActivity.
			activity.startActivity(intent);
		}else {
			ToastUtils.show("数据出错");
		}
	}
	
	@Override
	public void onFailure(HttpException error, String msg) {
		LoadingDialog.dismiss();
		ToastUtils.show("网络出错，请检查网络连接！");
	}
}
