/*
 * Handles taps on the message list. One fixed cid opens ChatActivityZY straight away and records a
 * separate event with an empty label. Every other contact is first passed to
 * ContactLoader.loadContact with the current user id, and ContactOpenCallback picks the chat
 * screen once loading calls it back.
 */
package cn.teltanex.chemist.message.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.teltanex.chemist.message.activity.ChatActivityZY;
import cn.teltanex.chemist.message.entity.IUser;
import cn.teltanex.chemist.pubblico.util.ContactLoader;
import cn.teltanex.chemist.pubblico.util.PageTracker;

import com.lidroid.xutils.util.LogUtils;

class MessageItemClickListener implements AdapterView.OnItemClickListener {
    final MessageFragment fragment;

    MessageItemClickListener(final MessageFragment messageFragment) {
        this.fragment = messageFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id){
        LogUtils.w("list===position=：" + position + "==id=:" + id);
        // The list position is one ahead of userList, so position 1 reads userList.get(0);
        // getCid() must be non-null for equals to run.
        if (fragment.userList.get(position - 1).getCid().equals("1026756")) {
            PageTracker.onEvent(
                    fragment.context, "掌药团队点击量", "");
            LogUtils.w("掌药小秘书========");
            Intent intent = new Intent(fragment.context,
                    ChatActivityZY.class);
            intent.putExtra("cid",
                    fragment.userList.get(position - 1)
                            .getCid());
            intent.putExtra("cName",
                    fragment.userList.get(position - 1)
                            .getUsername());

            fragment.startActivity(intent);
        } else {
            if (fragment.userList.get(position - 1).getCid()
                    .equals("101492342")) {
            }
            // The callback keeps this listener and the raw position, so it repeats the same
            // minus-one lookup later.
            ContactLoader.getInstance().loadContact(fragment.context,
                    fragment.userList.get(position - 1)
                            .getCid(),
                    fragment.getUserId(),
                    new ContactOpenCallback( this, position)
            );
        }
    }
}
