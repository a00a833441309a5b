/*
 * Dialog button handler that deletes one conversation shown in MessageFragment. It takes the user
 * at position - 1 in userList and removes that cid/uid conversation from MessageStore. It then
 * refreshes the message list, clears the SharedPreferences file named by the user's cid, refreshes
 * the main activity's message dot and dismisses the dialog.
 */
package cn.teltanex.chemist.message.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import cn.teltanex.chemist.message.entity.IUser;
import cn.teltanex.chemist.message.chat.MessageStore;
import cn.teltanex.chemist.pubblico.activity.MainActivity;
import cn.teltanex.chemist.pubblico.common.YDApplication;

import com.lidroid.xutils.util.LogUtils;

class LogoutDialogClickListener implements android.content.DialogInterface.OnClickListener
{
    final long id;

    final int position;

    final MessageFragment fragment;

    LogoutDialogClickListener(MessageFragment messageFragment, int itemPosition, long itemId)
    {
        super();
        fragment = messageFragment;
        position = itemPosition;
        id = itemId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        LogUtils.w("list===position=：" + position + "==id=:" + id);
        // The list position runs one ahead of userList, so position 1 maps to userList index 0.
        IUser user = fragment.userList.get(position - 1);
        
        String uid = user.getUid();
        String cid = user.getCid();
        MessageStore.getInstance().removeConversation(cid, uid);
       
        // The conversation is removed from MessageStore before the refresh, so the refreshed list
        // no longer shows it.
        fragment.refreshMessageList();
        SharedPreferences.Editor editor = fragment.context.getSharedPreferences(user.getCid(),
                Context.MODE_PRIVATE).edit();
        // The whole preferences file named after the cid is emptied, and commit writes the change
        // synchronously.
        editor.clear(); // 如果只是删除某个键值对， 调用remove并提交
        editor.commit();
        ((MainActivity) YDApplication.getInstance().mainActivity).refreshMessageDot();
        dialog.dismiss();
    }
}
