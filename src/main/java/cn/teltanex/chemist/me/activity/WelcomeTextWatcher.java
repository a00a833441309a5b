package cn.teltanex.chemist.me.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the greeting to be saved in step with the input, with the fixed opening the server
 * expects.
 */
class WelcomeTextWatcher implements TextWatcher {
    final WelcomeWordsActivity activity;

    WelcomeTextWatcher(WelcomeWordsActivity activity) {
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
        activity.welcomeText = "感谢您的关注，" + s.toString();
    }
}
