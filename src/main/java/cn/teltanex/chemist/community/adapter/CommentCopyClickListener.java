package cn.teltanex.chemist.community.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;

/**
 * Copy button of the comment dialog: puts the comment text on the clipboard, closes the dialog and
 * clears the highlight.
 */
class CommentCopyClickListener implements DialogInterface.OnClickListener {
    final CommentLongClickListener owner;

    CommentCopyClickListener(CommentLongClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ClipboardManager cmb = (ClipboardManager) owner.adapter.context.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText("Label", owner.comment.getContent()));
        dialog.dismiss();
        // Undoes the long-press highlight set in CommentLongClickListener.
        owner.holder.content.setBackgroundColor(Color.parseColor("#ffffff"));
    }
}
