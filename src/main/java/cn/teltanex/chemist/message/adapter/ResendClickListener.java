/*
 * When the attached view is clicked, passes the message captured at construction back to
 * MessageAdapter.reSend, which ties one resend control to one message.
 */
package cn.teltanex.chemist.message.adapter;

import android.view.View;

import cn.teltanex.chemist.message.entity.IMessage;

class ResendClickListener implements View.OnClickListener {
        final IMessage message;
        final MessageAdapter adapter;

        ResendClickListener(MessageAdapter adapter, IMessage message) {
            this.adapter = adapter;
            this.message = message;
        }

        @Override
        public void onClick(View view) {
            adapter.reSend(message);
        }
    }
