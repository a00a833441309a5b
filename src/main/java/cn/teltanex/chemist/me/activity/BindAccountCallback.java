/*
 * Interprets the reply to the account-binding GET sent by BindAccountClickListener2. The errno
 * string in the reply picks the outcome. For "0" it records the binding in two preferences,
 * returns RESULT_OK to the caller and closes BindAccountActivity. The other listed codes show a
 * retry or verification-code toast and leave the screen open.
 */
package cn.teltanex.chemist.me.activity;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import cn.teltanex.chemist.pubblico.util.JsonUtils;
import cn.teltanex.chemist.pubblico.util.LoadingDialog;
import cn.teltanex.chemist.pubblico.util.PreferenceUtil;
import cn.teltanex.chemist.pubblico.util.ToastUtils;

class BindAccountCallback extends RequestCallBack<String> {
    final BindAccountActivity activity;

    BindAccountCallback(BindAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        String errno = JsonUtils.getErrno(responseInfo.result);
        // Dismissing before the switch means every errno closes the loading dialog, including
        // codes no case lists. Unlisted codes then show nothing.
        LoadingDialog.dismiss();
        switch (errno) {
            case "0":
                // Both flags are written before finish(), so they are already stored when the
                // caller receives the result.
                PreferenceUtil.putString("pref_user_isbd", "1");
                PreferenceUtil.putString("pref_user_ispw", "1");
                ToastUtils.show("绑定成功");
                activity.setResult(activity.RESULT_OK);
                activity.finish();
                break;
            case "1":
                LoadingDialog.dismiss();
                ToastUtils.show("请求失败请重试");
                break;
            case "6":
                LoadingDialog.dismiss();
                ToastUtils.show("请求失败请重试");
                break;
            case "18":
                ToastUtils.show("验证码已失效");
                break;
            case "14":
                LoadingDialog.dismiss();
                ToastUtils.show("验证码已过期，请重试");
                break;
            case "15":
                LoadingDialog.dismiss();
                ToastUtils.show("验证码错误，请重试");
                break;
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {
        LoadingDialog.dismiss();
        ToastUtils.show("请求失败请重试");
    }
}
