/*
 * Confirm-button handler for the comment copy dialog: it puts the comment text on the system
 * clipboard as plain text, closes the dialog and resets the comment view's background to white.
 */
package cn.teltanex.chemist.community.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.widget.TextView;

public class CommentCopyClickListener implements DialogInterface.OnClickListener {
    final Context context;
    final String text;
    final TextView content;

    /**
     * Takes the adapter's context, the comment's content and the holder's content view from the
     * long-click listener that opened the dialog.
     */
    CommentCopyClickListener(CommentLongClickListener owner) {
        this(owner.adapter.context, owner.comment.getContent(), owner.holder.content);
    }

    /** Copies text; content is the long-pressed view whose highlight is cleared. */
    public CommentCopyClickListener(Context context, String text, TextView content) {
        this.context = context;
        this.text = text;
        this.content = content;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText("Label", text));
        dialog.dismiss();
        // Undoes the translucent dark highlight that the long-press handler set before showing the
        // dialog.
        content.setBackgroundColor(Color.parseColor("#ffffff"));
    }
}
