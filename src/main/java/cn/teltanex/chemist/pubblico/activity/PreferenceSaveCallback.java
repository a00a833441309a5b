/*
 * HTTP callback that stores two preference strings and commits them when the response's extracted
 * JSON code is "0". Any other code, or a failed request, leaves preferences unchanged.
 */
package cn.teltanex.chemist.pubblico.activity;

import android.content.SharedPreferences;

import cn.teltanex.chemist.pubblico.util.JsonUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class PreferenceSaveCallback extends RequestCallBack<String> {
    PreferenceSaveCallback(MainActivity activity, SharedPreferences.Editor editor) {
        this.activity = activity;
        this.editor = editor;
    }

    final MainActivity activity;
    final SharedPreferences.Editor editor;

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        if (JsonUtils.extractCode(responseInfo.result).equals("0")) {
            editor.putString("pref_dispatch_end", "false");
            editor.putString("pref_close_query_state", "open");
            // commit writes the two values together and synchronously before returning.
            editor.commit();
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
    }
}
