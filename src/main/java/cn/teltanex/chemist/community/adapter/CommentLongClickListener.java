/*
 * Long-press handler for a comment row: it darkens the comment text's background and opens a
 * confirm dialog labelled for copying. The confirm button, cancel button and key events each get a
 * listener built from this object, so they can reach its adapter, holder and comment.
 */
package cn.teltanex.chemist.community.adapter;

import android.graphics.Color;
import android.view.View;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.message.entity.PostComment;
import cn.teltanex.chemist.pubblico.view.ConfirmDialog;

class CommentLongClickListener implements View.OnLongClickListener {
    final PostDetailCommentAdapter adapter;
    final CommentViewHolder holder;
    final PostComment comment;

    CommentLongClickListener(PostDetailCommentAdapter adapter, CommentViewHolder holder, PostComment comment) {
        this.adapter = adapter;
        this.holder = holder;
        this.comment = comment;
    }

    @Override
    public boolean onLongClick(View v) {
        holder.content.setBackgroundColor(Color.parseColor("#33000000"));
        ConfirmDialog dialog = new ConfirmDialog(adapter.context, R.style.Confirm_Dialog_Style);
        // Outside taps do not close the dialog, so it closes only through the listeners set below.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setConfirmListener(new CommentCopyClickListener(this));
        dialog.setCancelListener(new DialogCancelListener(this));
        dialog.setOnKeyListener(new DialogBackKeyListener(this));
        dialog.setConfirmText("复制");
        dialog.show();
        // Returning true consumes the long press, so no ordinary click fires after it.
        return true;
    }
}
