/*
 * Keeps the reset-by-phone form's two buttons in step with what has been typed. After each text
 * change it re-reads the fragment's phone, code, password and confirm fields, then sets the
 * enabled state, color and background of the code and submit buttons. The fragment owns the views;
 * this watcher only reads and styles them.
 */
package cn.teltanex.chemist.me.fragment;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.pubblico.util.StringUtils;

class ResetInputWatcher implements TextWatcher {
	final ResetByPhoneFragment fragment;

	ResetInputWatcher(ResetByPhoneFragment fragment) {
		this.fragment = fragment;
	}

	public void afterTextChanged(Editable s) {
		// Only an exact length of 11 characters unlocks the code button; 10 or 12 characters
		// disable it.
		if (this.fragment.phoneField.getText().toString().length() == 11) {
			this.fragment.codeButton.setEnabled(true);
			this.fragment.codeButton.setTextColor(Color.parseColor("#a7d445"));
			this.fragment.codeButton.setBackgroundResource(R.drawable.code_button_enabled);
		} else {
			this.fragment.codeButton.setEnabled(false);
			this.fragment.codeButton.setTextColor(Color.parseColor("#cccccc"));
			this.fragment.codeButton.setBackgroundResource(R.drawable.disable_button);
		}
		// Submit needs all four fields non-empty; it does not compare the password with the
		// confirm field.
		if ((!StringUtils.isNullOrEmpty(this.fragment.phoneField.getText().toString()))
				&& (!StringUtils.isNullOrEmpty(this.fragment.codeField.getText().toString()))
				&& (!StringUtils.isNullOrEmpty(this.fragment.passwordField.getText().toString()))
				&& (!StringUtils.isNullOrEmpty(this.fragment.confirmField.getText().toString()))) {
			this.fragment.submitButton.setEnabled(true);
			this.fragment.submitButton.setBackgroundResource(R.drawable.common_button);
			return;
		}
		this.fragment.submitButton.setEnabled(false);
		this.fragment.submitButton.setBackgroundResource(R.drawable.disable_button);
	}

	public void beforeTextChanged(CharSequence s, int start,
			int count, int after) {
	}

	public void onTextChanged(CharSequence s, int start,
			int before, int count) {
	}
}
