/*
 * Positive button of the ID binding confirmation: it dismisses the dialog and posts the binding
 * request for the entered ID code and the uploaded photo URL.
 */
package cn.teltanex.chemist.me.activity;

import android.content.DialogInterface;

import cn.teltanex.chemist.pubblico.common.ApiUrls;
import cn.teltanex.chemist.pubblico.util.LoadingDialog;

import com.lidroid.xutils.http.RequestParams;

class BindConfirmListener implements DialogInterface.OnClickListener {
    final IdCardClickListener parent;
    final String idCode;

    BindConfirmListener(IdCardClickListener p, String s) {
        parent = p;
        idCode = s;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        RequestParams params = new RequestParams();
        params.addBodyParameter("uid", parent.activity.userId);
        // type is sent as the fixed value 3 with every binding request made here.
        params.addBodyParameter("type", "3");
        params.addBodyParameter("idCode", idCode);
        params.addBodyParameter("url", parent.activity.idUrl);
        // The loading dialog shown here is dismissed by BindResponseCallback on both success and
        // failure, so it never stays up after the request ends.
        LoadingDialog.show(parent.activity.context, "申请提交中", true);
        parent.activity.sendPostRequest(ApiUrls.bindAccountUrl, params, new BindResponseCallback(
                this));
    }
}
