/*
 * Enables the send-code button of CommonUserBecomeEmployeeActivity only while the phone field
 * holds exactly 11 characters, switching its text colour and background between the enabled and
 * disabled looks. Only afterTextChanged does any work.
 */
package cn.teltanex.chemist.me.activity;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

import cn.teltanex.chemist.R;

/**
 * 普通用户入驻 — 手机号输入监听
 */
class PhoneInputWatcher implements TextWatcher {

    private final CommonUserBecomeEmployeeActivity activity;

    PhoneInputWatcher(CommonUserBecomeEmployeeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The check counts characters, not digits, and reads the field itself rather than the
        // passed editable; both 10 and 12 characters disable the button.
        if (activity.phoneInput.getText().toString().length() == 11) {
            activity.sendCodeButton.setEnabled(true);
            activity.sendCodeButton.setTextColor(Color.parseColor("#a7d445"));
            activity.sendCodeButton.setBackgroundResource(R.drawable.code_button_enabled);
        } else {
            activity.sendCodeButton.setEnabled(false);
            activity.sendCodeButton.setTextColor(Color.parseColor("#cccccc"));
            activity.sendCodeButton.setBackgroundResource(R.drawable.disable_button);
        }
    }
}
