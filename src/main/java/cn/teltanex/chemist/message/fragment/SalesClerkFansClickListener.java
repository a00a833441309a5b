/*
 * Click handler that opens SalseClerkFansActivity through the fragment's context field.
 */
package cn.teltanex.chemist.message.fragment;

import android.content.Intent;
import android.view.View;

import cn.teltanex.chemist.message.activity.SalseClerkFansActivity;

class SalesClerkFansClickListener implements View.OnClickListener {
    final MessageFragment fragment;

    SalesClerkFansClickListener(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Unlike the other MessageFragment listeners, no tracking event is logged, and the launch
        // goes through fragment.context rather than the fragment.
        Intent intent = new Intent(fragment.context,
                SalseClerkFansActivity.class);
         fragment.context.startActivity(intent);
    }
}
