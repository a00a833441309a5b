/*
 * Fetches a link for ClerkBecomeEmployeeActivity and opens it in IncomeRulesActivity. The loading
 * dialog is dismissed first on both success and failure. On a successful result, the URL is read
 * from the parsed GetUrlEntity and passed as the "url" extra, with "from" set to "udb". Otherwise
 * a data-error toast appears and nothing opens.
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
 * 店员入驻 — 获取链接地址并打开规则页
 */
class RegisterUrlCallback extends RequestCallBack<String> {

    private final ClerkBecomeEmployeeActivity activity;

    RegisterUrlCallback(ClerkBecomeEmployeeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        LoadingDialog.dismiss();
        if (JsonUtils.isSuccessful(responseInfo.result)) {
            GetUrlEntity entity = JsonUtils.parseEntity(responseInfo.result, GetUrlEntity.class);
            // The nested getUrl().getUrl() value is read twice, once for the log and once for the
            // intent extra.
            LogUtils.e("ru_zhu_url===" + entity.getUrl().getUrl());
            Intent intent = new Intent(activity, IncomeRulesActivity.class);
            intent.putExtra("from", "udb");
            intent.putExtra("url", entity.getUrl().getUrl());
            activity.startActivity(intent);
        } else {
            ToastUtils.show("数据出错");
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        LoadingDialog.dismiss();
        ToastUtils.show("网络出错，请检查网络连接！");
    }
}
