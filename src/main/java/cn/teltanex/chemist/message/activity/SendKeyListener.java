/*
 * Sends the typed text when Enter (key code 66) goes down (action 0), clearing the field only if
 * the network is available. It returns true to consume that event; other keys return false and
 * pass through.
 */
package cn.teltanex.chemist.message.activity;

import android.view.KeyEvent;
import android.view.View;

import cn.teltanex.chemist.pubblico.util.NetworkUtils;

class SendKeyListener implements View.OnKeyListener {
    final ChatActivityCommon activity;

    SendKeyListener(ChatActivityCommon activity) {
        this.activity = activity;
    }

    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Enter key pressed down sends the typed text
        if ((keyCode == 66) & (event.getAction() == 0)) {
            this.activity.sendTextMessage(this.activity.inputEditText.getText().toString());
            if (NetworkUtils.isAvailable(this.activity.context)) {
                this.activity.inputEditText.setText("");
            }
            return true;
        }
        return false;
    }
}
