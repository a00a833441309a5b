/*
 * Handles the bind button of the ID card screen. When the status passed in is the unbound one, the
 * typed ID number and the uploaded photo are checked, and the first failed check is reported in
 * the tip dialog. If all checks pass, a confirmation dialog hands the ID code to
 * BindConfirmListener. With any other status the click just closes the screen.
 */
package cn.teltanex.chemist.me.activity;

import android.view.View;

import cn.teltanex.chemist.pubblico.util.StringUtils;
import cn.teltanex.chemist.pubblico.view.ConfirmDialog;

class IdCardClickListener implements View.OnClickListener {
    final BoundIdCardActivity activity;
    final String status;

    IdCardClickListener(BoundIdCardActivity a, String s) {
        activity = a;
        status = s;
    }

    @Override
    public void onClick(View v) {
        if (StringUtils.isNotBlank(status) && status.equals("未绑定")) {
            String idCode = activity.idNumberInput.getText().toString();
            if (!StringUtils.isNotBlank(idCode)) {
                activity.tipDialogText.setText("请检查您的身份证号码是否填写完整");
                activity.tipDialog.show();
            } else if (idCode.length() != 15 && idCode.length() != 18) {
                activity.tipDialogText.setText("请检查您的身份证号码是否填写正确");
                activity.tipDialog.show();
            } else if (!activity.isValidIdNumber(idCode)) {
                activity.tipDialogText.setText("请检查您的身份证号码是否填写正确");
                activity.tipDialog.show();
            } else if (!StringUtils.isNotBlank(activity.idUrl)) {
                activity.tipDialogText.setText("请检查您的身份证照片是否上传");
                activity.tipDialog.show();
            } else {
                ConfirmDialog dialog = new ConfirmDialog(activity.activity);
                dialog.setPositiveButton(new BindConfirmListener(this, idCode));
                dialog.setNegativeButton(new CancelDialogListener(this));
                dialog.setMessage("请确认您输入的信息正确！绑定后不可再次更改，如有问题需修改请及时联系客服小秘书。");
                dialog.show();
            }
        } else {
            activity.finish();
        }
    }
}
