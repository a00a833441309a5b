/*
 * Saves the typed welcome words only when they are at least 10 characters long; for example, 9
 * characters shows the too-short toast. welcomeText gets the fixed prefix plus the input before
 * the checks run, so it changes even when a check fails.
 */
package cn.teltanex.chemist.me.activity;

import android.view.View;

import cn.teltanex.chemist.pubblico.util.ToastUtils;

class WelcomeWordsSaveListener implements View.OnClickListener {
    final WelcomeWordsActivity activity;

    WelcomeWordsSaveListener(WelcomeWordsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String typed = activity.welcomeInput.getText().toString();
        activity.welcomeText = "感谢您的关注，" + typed;
        if (typed.isEmpty()) {
            ToastUtils.show("请输入欢迎语");
        } else if (typed.length() < 10) {
            ToastUtils.show("欢迎语不能少于10个字");
        } else {
            activity.submitWelcomeWords();
        }
    }
}
