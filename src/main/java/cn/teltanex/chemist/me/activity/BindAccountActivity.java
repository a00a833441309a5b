/*
 * Screen for binding or changing the account's phone. onCreate reads the mode and current number,
 * wires one BindAccountTextWatcher to all four inputs, and picks the submit listener by mode. The
 * get-code button goes to BindPhoneClickListener2, and onBindRequired opens a confirmation whose
 * listeners carry on. The fields hold the views and values shared with those helper classes, and
 * countDownTimer throttles the code button until onDestroy cancels it.
 */
package cn.teltanex.chemist.me.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.Button;
import android.widget.EditText;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.pubblico.activity.BaseActivity;
import cn.teltanex.chemist.pubblico.view.ConfirmDialog;

/**
 * 绑定或更换手机. Extra "type" 0 binds a phone to the account, 1 changes the bound phone whose
 * number comes in extra "number". The result is RESULT_OK once the server has bound the phone.
 */
public class BindAccountActivity extends BaseActivity {

    Activity thisActivity;
    EditText phoneEdit, verifyCodeEdit, passwordEdit, confirmPasswordEdit;
    Button getCodeButton, bindButton;
    String phone, verifyCode, password, confirmPassword, newPhone, currentPhone;
    /**
     * Sixty seconds in one-second ticks, started elsewhere rather than here. A tick at 42,500 ms
     * left shows 42秒 because of integer division.
     */
    CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Disabling on every tick keeps the button off for the whole countdown, and onFinish
            // turns it back on.
            getCodeButton.setEnabled(false);
            getCodeButton.setText(millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            getCodeButton.setText("获取验证码");
            getCodeButton.setEnabled(true);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_account);
        thisActivity = this;
        // A missing extra gives 0, the bind mode; any value other than 1 is also treated as bind,
        // both for the title and for the submit listener.
        int type = getIntent().getIntExtra("type", 0);
        currentPhone = getIntent().getStringExtra("number");
        setHeaderTitle(type == 1 ? "更换手机" : "绑定手机");
        showBackButton();
        phoneEdit = (EditText) findViewById(R.id.bind_phone_input);
        verifyCodeEdit = (EditText) findViewById(R.id.bind_code_input);
        passwordEdit = (EditText) findViewById(R.id.bind_password_input);
        confirmPasswordEdit = (EditText) findViewById(R.id.bind_confirm_input);
        getCodeButton = (Button) findViewById(R.id.bind_get_code);
        bindButton = (Button) findViewById(R.id.bind_submit);
        BindAccountTextWatcher watcher = new BindAccountTextWatcher(this);
        phoneEdit.addTextChangedListener(watcher);
        verifyCodeEdit.addTextChangedListener(watcher);
        passwordEdit.addTextChangedListener(watcher);
        confirmPasswordEdit.addTextChangedListener(watcher);
        getCodeButton.setOnClickListener(new BindPhoneClickListener2(this));
        if (type == 1) {
            bindButton.setOnClickListener(new BindAccountClickListener2(this));
        } else {
            bindButton.setOnClickListener(new BindAccountSubmitListener(this));
        }
    }

    /**
     * The number needs the user's consent before it is bound: the code is sent only from the
     * dialog's confirm button.
     */
    void onBindRequired() {
        // The number to bind is copied from newPhone, which must already hold the entered number
        // when this is called.
        phone = newPhone;
        ConfirmDialog dialog = new ConfirmDialog(thisActivity);
        dialog.setMessage("是否确定绑定该手机号？");
        dialog.setConfirmListener(new BindAccountConfirmListener(this));
        dialog.setCancelListener(new BindAccountDismissListener(this));
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick and onFinish from touching the button after the screen is gone.
        countDownTimer.cancel();
        super.onDestroy();
    }
}
