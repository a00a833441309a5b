/*
 * Starts RegisterActivity for a result. The result comes back to LoginActivity under request code
 * 4.
 */
package cn.teltanex.chemist.me.activity;

import android.content.Intent;
import android.view.View;

class RegisterClickListener implements View.OnClickListener {

    final LoginActivity activity;

    RegisterClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.context, RegisterActivity.class);
        activity.startActivityForResult(intent, 4);
    }
}
