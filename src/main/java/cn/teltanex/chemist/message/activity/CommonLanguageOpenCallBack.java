/*
 * Opens the phrase list once the phrases arrive: a success code parses the reply and starts
 * EditCommonLanguageListActivity with the word list, and any other outcome only toasts. The
 * loading dialog shown by the chat menu click is closed on every path.
 */
package cn.teltanex.chemist.message.activity;

import android.content.Intent;

import cn.teltanex.chemist.message.entity.FatherEntity;
import cn.teltanex.chemist.pubblico.util.JsonUtils;
import cn.teltanex.chemist.pubblico.util.LoadingDialog;
import cn.teltanex.chemist.pubblico.util.ToastUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;

/**
 * Callback for the phrases loaded from the chat menu: opens the phrase list with them under "list".
 */
class CommonLanguageOpenCallBack extends RequestCallBack<String> {

    final ChatActivityCommon activity;

    CommonLanguageOpenCallBack(ChatActivityCommon activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // Closed before branching, so neither outcome leaves the dialog on screen.
        LoadingDialog.dismiss();
        String json = responseInfo.result;
        if (JsonUtils.isSuccess(json)) {
            FatherEntity entity = JsonUtils.parse(json, FatherEntity.class);
            Intent intent = new Intent(activity.context28, EditCommonLanguageListActivity.class);
            // Copied into a new ArrayList so putExtra takes it as a Serializable; the phrase list
            // reads it under "list".
            intent.putExtra("list", new ArrayList<>(entity.getWordList()));
            activity.startActivity(intent);
        } else {
            ToastUtils.show("数据出错，暂无常用语");
        }
    }

    @Override
    public void onFailure(HttpException e, String msg) {
        // A network failure only toasts, so the user stays in the chat.
        LoadingDialog.dismiss();
        ToastUtils.show("网络出错，暂无常用语");
    }
}
