/*
 * Only afterTextChanged acts. It reads the whole field after each edit and sets the activity's
 * circleReplyButton, and does nothing while that field is null.
 */
package cn.teltanex.chemist.pubblico.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the report/comment input: its send control is enabled only while there is text.
 */
  class InputTextWatcher implements TextWatcher {

      final CommonWebActivity activity;

      InputTextWatcher(CommonWebActivity activity) {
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
          if (activity.circleReplyButton != null) {
              // trim() makes whitespace-only input count as empty: "  " leaves the button
              // disabled, " a " enables it.
              activity.circleReplyButton.setEnabled(s.toString().trim().length() > 0);
          }
      }
  }
