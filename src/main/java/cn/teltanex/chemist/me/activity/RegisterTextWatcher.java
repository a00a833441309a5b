/*
 * Keeps the register screen's two buttons in step with the form after each edit. The get-code
 * button is enabled and restyled only for an 11-character phone. The register button is enabled
 * only when the phone, code, password and confirmation fields are all non-empty. The changed text
 * s is ignored, and all four fields are read again on each call.
 */
package cn.teltanex.chemist.me.activity;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.pubblico.util.StringUtils;

class RegisterTextWatcher implements TextWatcher {
    final RegisterActivity registerActivity;

    RegisterTextWatcher(RegisterActivity registerActivity) {
        this.registerActivity = registerActivity;
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable s) {
        // Only the length is tested: 10 characters disable the button and any 11 characters enable
        // it. Format checks happen on submit in RegisterSubmitClickListener.
        if (this.registerActivity.phoneEdit.getText().toString().length() == 11) {
            this.registerActivity.getCodeButton.setEnabled(true);
            this.registerActivity.getCodeButton.setTextColor(Color.parseColor("#a7d445"));
            this.registerActivity.getCodeButton.setBackgroundResource(R.drawable.bg_border_5);
        } else {
            this.registerActivity.getCodeButton.setEnabled(false);
            this.registerActivity.getCodeButton.setTextColor(Color.parseColor("#cccccc"));
            this.registerActivity.getCodeButton.setBackgroundResource(R.drawable.bg_green_light);
        }
        // If any one field is null or empty, the register button is disabled with the light
        // background and the method returns before the enabling lines below.
        if (StringUtils.isNullOrEmpty(this.registerActivity.phoneEdit.getText().toString()) || StringUtils.isNullOrEmpty(this.registerActivity.codeEdit.getText().toString()) || StringUtils.isNullOrEmpty(this.registerActivity.passwordEdit.getText().toString()) || StringUtils.isNullOrEmpty(this.registerActivity.confirmPasswordEdit.getText().toString())) {
            this.registerActivity.registerButton.setEnabled(false);
            this.registerActivity.registerButton.setBackgroundResource(R.drawable.bg_green_light);
            return;
        }
        this.registerActivity.registerButton.setEnabled(true);
        this.registerActivity.registerButton.setBackgroundResource(R.drawable.bg_green3);
    }
}
