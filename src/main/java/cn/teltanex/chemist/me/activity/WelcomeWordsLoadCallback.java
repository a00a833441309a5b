/*
 * Fills the welcome-words input from the server's current welcome text. The code from
 * JsonUtils.getCode chooses the branch: "0" parses the JSON, "1" and "6" show toasts, and any
 * other code is ignored. A network failure shows the load-failure toast.
 */
package cn.teltanex.chemist.me.activity;

import android.text.TextUtils;

import cn.teltanex.chemist.pubblico.util.JsonUtils;
import cn.teltanex.chemist.pubblico.util.ToastUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

class WelcomeWordsLoadCallback extends RequestCallBack<String> {
    final WelcomeWordsActivity activity;

    WelcomeWordsLoadCallback(WelcomeWordsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> t) {
        String result = t.result;
        switch (JsonUtils.getCode(result)) {
            case "0":
                //获取当前欢迎语成功
                try {
                    JSONObject jo = new JSONObject(result);
                    JSONObject jb = jo.getJSONObject("employeeInfo");
                    String welcome = jb.getString("welcome");
                    if (!TextUtils.isEmpty(welcome)) {
                        // The fixed thank-you prefix is stripped because WelcomeWordsSaveListener
                        // adds it back on save. replace removes every occurrence, so "感谢您的关注，你好"
                        // shows as "你好".
                        if (welcome.startsWith("感谢您的关注，")) {
                            LogUtils.w("welcomeStr=======开始" + welcome);
                            activity.welcomeInput.setText(welcome.replace("感谢您的关注，", ""));
                        } else {
                            activity.welcomeInput.setText(welcome);
                        }

                    } else {
                        // An empty or null welcome gets a default greeting, so the field is not
                        // left blank.
                        activity.welcomeInput.setText("亲，很高兴收到您的关注，我会竭力为您服务，祝您健康！");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "1":
                //参数错误
                ToastUtils.show("参数错误");
                break;
            case "6":
                ToastUtils.show("获取当前欢迎语失败");
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {
        ToastUtils.show("获取当前欢迎语失败");
    }
}
