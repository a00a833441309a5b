/*
 * Shows the account's scan count on MyAccountActivity: a successful reply with a non-empty ScanNum
 * sets the account text to a count message. Other replies and network failures leave the text
 * unchanged.
 */
package cn.teltanex.chemist.me.activity;

import android.text.TextUtils;

import cn.teltanex.chemist.me.entity.ScanNumData;
import cn.teltanex.chemist.pubblico.util.JsonUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class ScanNumCallback extends RequestCallBack<String> {
    final MyAccountActivity owner;

    ScanNumCallback(MyAccountActivity myAccountActivity) {
        owner = myAccountActivity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        String result = response.result;
        if (JsonUtils.isSuccess(result)) {
            ScanNumData entity = JsonUtils.parseObject(result, ScanNumData.class);
            // TextUtils.isEmpty treats null and empty alike, so a missing count keeps the previous
            // text; for example, ScanNum "12" shows 12 between the label and the suffix.
            if (entity != null && !TextUtils.isEmpty(entity.ScanNum)) {
                owner.accountText.setText("共扫描：" + entity.ScanNum + "次");
            }
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
    }
}
