/*
 * Runs when the Alipay screen's button is pressed. If the status passed in at construction is the
 * not-bound label, the typed account is checked. Once the account passes, a ConfirmDialog asks the
 * user to confirm before BoundAlipayConfirmListener sends the binding. Any other status simply
 * closes the activity.
 */
package cn.teltanex.chemist.me.activity;

import android.view.View;

import com.lidroid.xutils.util.LogUtils;

import cn.teltanex.chemist.pubblico.util.StringUtils;
import cn.teltanex.chemist.pubblico.view.ConfirmDialog;

class BoundAlipayClickListener implements View.OnClickListener {
    final BoundAlipayActivity activity;
    final String accountStatus;

    BoundAlipayClickListener(BoundAlipayActivity activity, String accountStatus) {
        this.activity = activity;
        this.accountStatus = accountStatus;
    }

    @Override
    public void onClick(View v) {
        if (StringUtils.isNotBlank(accountStatus) && accountStatus.equals("未绑定")) {
            final String account = activity.accountEdit.getText().toString();
            // The checks run in order and stop at the first failure: blank, then shorter than 7
            // characters, then any character that hasInvalidChar rejects.
            if (!StringUtils.isNotBlank(account)) {
                activity.tipDialogText.setText("请检查您的支付宝账号是否填写完整");
                activity.tipDialog.show();
            } else if (account.length() < 7) {
                activity.tipDialogText.setText("请检查您的支付宝账号是否填写正确");
                activity.tipDialog.show();
            } else {
                for (int i = 0; i < account.length(); i++) {
                    // Each one-character substring is tested on its own. A single rejected
                    // character is enough to show the tip and return without opening the
                    // confirmation.
                    String str = account.substring(i, i + 1);
                    LogUtils.w("str===:" + str);
                    if (activity.hasInvalidChar(str)) {
                        activity.tipDialogText.setText("请检查您的支付宝账号是否填写正确");
                        activity.tipDialog.show();
                        return;
                    }
                }
                ConfirmDialog dialog = new ConfirmDialog(activity.thisActivity);
                dialog.setConfirmListener(new BoundAlipayConfirmListener(this, account));
                dialog.setCancelListener(new BoundAlipayCancelListener(this));
                dialog.setMessage("请确认您输入的信息正确！绑定后不可再次更改，如有问题需修改请及时联系在线客服。");
                dialog.show();
            }
        } else {
            activity.finish();
        }
    }
}
