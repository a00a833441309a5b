/*
 * Keeps the reset-by-phone form's two buttons in step with the text in the activity's fields,
 * changing both whether each button is enabled and how it looks. Each edit re-evaluates the whole
 * form from the activity's phone, code, password and confirm fields, whichever field changed. Only
 * afterTextChanged does work; the other two callbacks are empty.
 */
package cn.teltanex.chemist.me.activity;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.pubblico.util.StringUtils;

class ResetByPhoneTextWatcher implements TextWatcher {
    /**
     * The activity's package-level fields are read and its buttons changed directly on every edit.
     */
    final ResetByPhoneActivity activity;

    ResetByPhoneTextWatcher(final ResetByPhoneActivity activity) {
        super();
        this.activity = activity;
    }

    // The code button needs an 11-digit number; the submit button needs every field filled.
    @Override
    public void afterTextChanged(Editable editable) {
        // Only an exact length of 11 passes, with no trimming or digit check. For example, 10
        // characters leave the code button disabled and grey, the 11th enables it, and a 12th
        // disables it again.
        if(this.activity.phoneEdit.getText().toString().length() == 11) {
            this.activity.verifyButton.setEnabled(true);
            this.activity.verifyButton.setTextColor(Color.parseColor("#a7d445"));
            this.activity.verifyButton.setBackgroundResource(R.drawable.code_button_enabled);
        }
        else {
            this.activity.verifyButton.setEnabled(false);
            this.activity.verifyButton.setTextColor(Color.parseColor("#cccccc"));
            this.activity.verifyButton.setBackgroundResource(R.drawable.disable_button);
        }

        // Fields are checked in the order phone, code, password, confirm. The first empty one
        // disables submit and returns. Content is not compared, so two different passwords still
        // enable submit.
        if(!StringUtils.isNullOrEmpty(this.activity.phoneEdit.getText().toString())) {
            if(!StringUtils.isNullOrEmpty(this.activity.codeEdit.getText().toString())) {
                if(!StringUtils.isNullOrEmpty(this.activity.passwordEdit.getText().toString())) {
                    if(!StringUtils.isNullOrEmpty(this.activity.confirmEdit.getText().toString())) {
                        this.activity.submitButton.setEnabled(true);
                        this.activity.submitButton.setBackgroundResource(R.drawable.common_button);
                        return;
                    }

                    this.activity.submitButton.setEnabled(false);
                    this.activity.submitButton.setBackgroundResource(R.drawable.disable_button);
                    return;
                }

                this.activity.submitButton.setEnabled(false);
                this.activity.submitButton.setBackgroundResource(R.drawable.disable_button);
                return;
            }

            this.activity.submitButton.setEnabled(false);
            this.activity.submitButton.setBackgroundResource(R.drawable.disable_button);
            return;
        }

        this.activity.submitButton.setEnabled(false);
        this.activity.submitButton.setBackgroundResource(R.drawable.disable_button);
    }

    /**
     * Nothing is needed before or during a change; the button state comes from the final text in
     * afterTextChanged.
     */
    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }
}
