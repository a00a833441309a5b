/*
 * Binding screen for an Alipay account. initViews reads the status extra, shows the saved real
 * name and prepares a tip ConfirmDialog. It then either leaves the account field editable behind a
 * confirm button, or locks it and loads the bound account. BoundAlipayClickListener gets the
 * status to decide what the button does, and hasInvalidChar tests an account string against the
 * allowed characters.
 */
package cn.teltanex.chemist.me.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.pubblico.activity.BaseActivity;
import cn.teltanex.chemist.pubblico.common.ApiUrls;
import cn.teltanex.chemist.pubblico.util.PreferenceUtil;
import cn.teltanex.chemist.pubblico.view.ConfirmDialog;

/**
 * 绑定支付宝页面. The extra "alipay_num" is "未绑定" for the binding form; any other value shows
 * the bound account (masked) and the button only closes the screen.
 */
public class BoundAlipayActivity extends BaseActivity {

    Activity thisActivity;
    EditText accountEdit;
    ConfirmDialog tipDialog;
    TextView tipDialogText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bound_alipay);
        initViews();
    }

    private void initViews() {
        thisActivity = this;
        setHeaderTitle("绑定支付宝");
        showBackButton();
        String accountStatus = getIntent().getStringExtra("alipay_num");
        TextView nameText = (TextView) findViewById(R.id.me_tv_alipay_name);
        accountEdit = (EditText) findViewById(R.id.me_et_alipay_account);
        Button submitButton = (Button) findViewById(R.id.me_btn_bound_alipay);
        // The dialog uses a custom layout; its body text view is kept so the message can be set
        // later.
        tipDialog = new ConfirmDialog(context, R.layout.freeze_money_dialog_layout);
        tipDialogText = (TextView) tipDialog.findViewById(R.id.confirmDialog_body);
        tipDialog.setConfirmListener(new BoundAlipayDismissListener(this));
        tipDialog.setConfirmText("我知道了");
        nameText.setText(PreferenceUtil.getString("pref_user_realname"));
        // Comparing from the literal side keeps a missing extra (null) from throwing; null then
        // counts as bound.
        if ("未绑定".equals(accountStatus)) {
            submitButton.setText("确认绑定");
        } else {
            accountEdit.setEnabled(false);
            submitButton.setText("返回");
            // Only the bound case asks the server for the account.
            loadData();
        }
        submitButton.setOnClickListener(new BoundAlipayClickListener(this, accountStatus));
    }

    /**
     * 请求已绑定的支付宝账号
     */
    final void loadData() {
        showContentLayout();
        // BoundAlipayAccountCallback receives this activity to fill the views from the reply.
        sendGetRequest(ApiUrls.signUrl(ApiUrls.accountDetailUrl, userId, "2"), new BoundAlipayAccountCallback(this));
    }

    /**
     * An account is made of letters, digits and the characters of an e-mail address.
     */
    boolean hasInvalidChar(String str) {
        return !str.matches("[0-9A-Za-z@._\\-]*");
    }
}
