package cn.teltanex.chemist.message.activity;

import android.app.Activity;
import android.content.Intent;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import cn.teltanex.chemist.pubblico.util.JsonUtils;
import cn.teltanex.chemist.pubblico.util.LoadingDialog;
import cn.teltanex.chemist.pubblico.util.ToastUtils;

/**
 * Callback for save operations in EditCommonLanguageActivity
 * that returns the saved id, title and content as the activity result.
 */
class CommonLanguageResultCallBack extends RequestCallBack<String> {

    final EditCommonLanguageActivity activity;
    /**
     * The title and content are captured when the request is made, so the result reports what was
     * sent even if the fields change meanwhile.
     */
    final String title;
    final String content;

    /**
     * Creates a new CommonLanguageResultCallBack.
     *
     * @param activity the parent EditCommonLanguageActivity
     * @param title the saved title
     * @param content the saved content
     */
    CommonLanguageResultCallBack(EditCommonLanguageActivity activity, String title, String content) {
        this.activity = activity;
        this.title = title;
        this.content = content;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        LoadingDialog.dismiss();
        if (JsonUtils.isSuccess(responseInfo.result)) {
            ToastUtils.show("保存成功");
            Intent intent = new Intent();
            // The result carries commentId plus the captured title and content, under the keys
            // lag_id, lag_title and lag_content.
            intent.putExtra("lag_id", activity.commentId);
            intent.putExtra("lag_title", title);
            intent.putExtra("lag_content", content);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } else {
            // A server rejection keeps the screen open and sets no result.
            ToastUtils.show(JsonUtils.getMessage(responseInfo.result));
        }
    }

    @Override
    public void onFailure(HttpException e, String msg) {
        LoadingDialog.dismiss();
        ToastUtils.show("网络错误，保存失败");
    }
}
