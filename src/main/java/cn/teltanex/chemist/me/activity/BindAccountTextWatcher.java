/*
 * Keeps the binding screen's two buttons in step with its inputs after each edit. It reads every
 * field from the activity rather than from the Editable it receives, so the result is the same
 * whichever field changed. The get-code button is enabled, tinted and given its enabled background
 * only when the phone text is exactly 11 characters. The bind button is enabled only when all four
 * fields are non-empty.
 */
package cn.teltanex.chemist.me.activity;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.pubblico.util.StringUtils;

class BindAccountTextWatcher implements TextWatcher {
    final BindAccountActivity activity;

    BindAccountTextWatcher(BindAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {

        // The length must be exactly 11: phone text of 10 or 12 characters disables the button.
        if (activity.phoneEdit.getText().toString().length() == 11){
            activity.getCodeButton.setEnabled(true);
            activity.getCodeButton.setTextColor(Color.parseColor("#a7d445"));
            activity.getCodeButton.setBackgroundResource(R.drawable.code_button_enabled);
        }else{
            activity.getCodeButton.setEnabled(false);
            activity.getCodeButton.setTextColor(Color.parseColor("#cccccc"));
            activity.getCodeButton.setBackgroundResource(R.drawable.disable_button);
        }


        // Any single empty field disables binding, for example a filled form whose confirmation
        // was cleared.
        if(StringUtils.isNullOrEmpty(activity.phoneEdit.getText().toString()) || StringUtils.isNullOrEmpty(activity.verifyCodeEdit.getText()
                .toString())
                || StringUtils.isNullOrEmpty(activity.passwordEdit.getText().toString()) || StringUtils.isNullOrEmpty(activity
                .confirmPasswordEdit.getText().toString())) {
            activity.bindButton.setEnabled(false);
            activity.bindButton.setBackgroundResource(R.drawable.disable_button);
        } else {
            activity.bindButton.setEnabled(true);
            activity.bindButton.setBackgroundResource(R.drawable.common_button);
        }
    }
}
