/*
 * Turns the notification response into banner state on MessageFragment. The loading dialog is
 * dismissed on both outcomes. A parsed non-blank info text is shown on consultTab with emptyView
 * made visible, and a blank info hides emptyView.
 */
package cn.teltanex.chemist.message.fragment;

import android.view.View;

import cn.teltanex.chemist.message.entity.GetNotificationEntity;
import cn.teltanex.chemist.pubblico.util.JsonUtils;
import cn.teltanex.chemist.pubblico.util.LoadingDialog;
import cn.teltanex.chemist.pubblico.util.StringUtils;
import cn.teltanex.chemist.pubblico.util.ToastUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * Handles the notification request for MessageFragment. The parsed entity is stored in
 * fragment.notificationEntity, and NotificationClickListener reads it from there on each tap.
 */
class NotificationRequestCallback extends RequestCallBack<String> {
    NotificationRequestCallback(final MessageFragment messageFragment) {
        this.fragment = messageFragment;
    }

    final MessageFragment fragment;

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        LoadingDialog.dismiss();
        String result = responseInfo.result;
        // A response that fails isSuccess leaves notificationEntity, the banner text and emptyView
        // unchanged.
        if (JsonUtils.isSuccess(result)) {
            fragment.notificationEntity = JsonUtils.fromJson(result, GetNotificationEntity.class);
            if (StringUtils.isNotBlank(fragment.notificationEntity.info)) {
                fragment.emptyView.setVisibility(View.VISIBLE);
                fragment.consultTab.setText(fragment.notificationEntity.info);
                // A new click listener replaces any earlier one, and it reads the entity stored
                // just above.
                fragment.consultTab.setOnClickListener(new NotificationClickListener( this));
            } else {
                fragment.emptyView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        LoadingDialog.dismiss();
        // A failed request only shows a toast; the banner keeps whatever state it had.
        ToastUtils.show("网络错误，请检查网络连接");
    }
}
