package cn.teltanex.chemist.message.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the send button while the input holds text, and the picture/menu button while it is empty.
 */
class InputTextWatcher implements TextWatcher {
    final ChatActivityCommon activity;

    InputTextWatcher(ChatActivityCommon activity) {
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
        boolean empty = s.toString().trim().length() == 0;
        activity.moreButton.setVisibility(empty ? View.GONE : View.VISIBLE);
        activity.sendPicButton.setVisibility(empty ? View.VISIBLE : View.GONE);
    }
}
