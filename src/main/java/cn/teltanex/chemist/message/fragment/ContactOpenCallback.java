/*
 * Opens the chat screen for a message-list contact when ContactLoader calls back through
 * ActionCallback.onLoaded. MessageItemClickListener builds this callback with itself and the
 * tapped list position. Every lookup goes through that listener's fragment.userList at position -
 * 1. A contact whose getIsweixin() is 1 goes to ChatActivityWeixin, and the rest are split by
 * getUsertype() between ChatActivityCommon and ChatActivityEmployee. Each branch records a click
 * event keyed by the contact's cid before it starts the activity.
 */
package cn.teltanex.chemist.message.fragment;

import android.content.Intent;

import cn.teltanex.chemist.message.activity.ChatActivityCommon;
import cn.teltanex.chemist.message.activity.ChatActivityEmployee;
import cn.teltanex.chemist.message.activity.ChatActivityWeixin;
import cn.teltanex.chemist.message.entity.IUser;
import cn.teltanex.chemist.pubblico.util.ActionCallback;
import cn.teltanex.chemist.pubblico.util.PageTracker;

import com.lidroid.xutils.util.LogUtils;

class ContactOpenCallback implements ActionCallback {
    /**
     * Gives access to the owning MessageFragment, whose userList and context every step reads.
     */
    final MessageItemClickListener listener;
    /**
     * Raw position from the clicked list, which is one ahead of userList: a tap at position 3
     * reads userList.get(2).
     */
    final int position;

    ContactOpenCallback(final MessageItemClickListener messageItemClickListener, int position) {
        this.listener = messageItemClickListener;
        this.position = position;
    }

    @Override
    public void onLoaded() {
        // The weixin branch sends only cid and cName; unlike the other two branches it adds no
        // cStoreName extra.
        if (1 == listener.fragment.userList
                .get(position - 1)
                .getIsweixin()) {
            LogUtils.w("微信========");
            PageTracker.onEvent(listener.fragment.context,
                    "消息列表点击量", listener.fragment.userList
                            .get(position - 1).getCid());

            Intent intent = new Intent(listener.fragment.context,
                    ChatActivityWeixin.class);
            intent.putExtra("cid",
                    listener.fragment.userList.get(position - 1)
                            .getCid());
            intent.putExtra(
                    "cName",
                    listener.fragment.userList.get(position - 1)
                            .getUsername());

            listener.fragment.startActivity(intent);
        } else {
            // The click event is recorded here, ahead of the usertype split, so both non-weixin
            // screens log it exactly once.
            PageTracker.onEvent(
                    listener.fragment.context, "消息列表点击量",
                    listener.fragment.userList
                            .get(position - 1).getCid());
            // Null, "0", "1", "3" and "4" open ChatActivityCommon; any other usertype, such as "2"
            // or "5", opens ChatActivityEmployee. Both screens receive the same three extras.
            if (listener.fragment.userList.get(position - 1)
                    .getUsertype() == null
                    || "0".equals(listener.fragment.userList.get(position - 1)
                    .getUsertype())
                    || "1".equals(listener.fragment.userList.get(position - 1)
                    .getUsertype())
                    || "3".equals(listener.fragment.userList.get(position - 1)
                    .getUsertype())
                    || "4".equals(listener.fragment.userList.get(position - 1)
                    .getUsertype())) {
                Intent intent = new Intent(listener.fragment.context,
                        ChatActivityCommon.class);
                intent.putExtra(
                        "cid",
                        listener.fragment.userList.get(position - 1)
                                .getCid());
                intent.putExtra(
                        "cName",
                        listener.fragment.userList.get(position - 1)
                                .getUsername());
                intent.putExtra(
                        "cStoreName",
                        listener.fragment.userList.get(position - 1)
                                .getStorename());
                listener.fragment.startActivity(intent);
            } else {
                Intent intent = new Intent(listener.fragment.context,
                        ChatActivityEmployee.class);
                intent.putExtra(
                        "cid",
                        listener.fragment.userList.get(position - 1)
                                .getCid());
                intent.putExtra(
                        "cName",
                        listener.fragment.userList.get(position - 1)
                                .getUsername());
                intent.putExtra(
                        "cStoreName",
                        listener.fragment.userList.get(position - 1)
                                .getStorename());
                listener.fragment.startActivity(intent);
            }
        }
    }
}
