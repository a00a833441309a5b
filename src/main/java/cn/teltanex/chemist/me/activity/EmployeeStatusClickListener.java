/*
 * Shows a loading dialog and sends a signed GET for the employee's information-process status,
 * keyed by the activity's userId; EmployeeStatusCallback handles the reply.
 */
package cn.teltanex.chemist.me.activity;

import android.view.View;

import cn.teltanex.chemist.pubblico.common.ApiUrls;
import cn.teltanex.chemist.pubblico.util.LoadingDialog;

import com.lidroid.xutils.util.LogUtils;

class EmployeeStatusClickListener implements View.OnClickListener {

    final MyAccountActivity owner;

    EmployeeStatusClickListener(MyAccountActivity myAccountActivity) {
        owner = myAccountActivity;
    }

    @Override
    public void onClick(View v) {
        // Shown before the request; the callback dismisses it on both success and failure.
        LoadingDialog.show(owner.activity);
        String url = ApiUrls.signUrl(ApiUrls.chemistInformationProcessUrl, owner.userId);
        LogUtils.w("url===" + url);
        owner.sendGetRequest(url, new EmployeeStatusCallback(this));
    }

}
