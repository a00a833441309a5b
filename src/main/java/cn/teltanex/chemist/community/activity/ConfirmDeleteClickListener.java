/*
 * Confirms a comment deletion chosen from a comment's menu. It signs the delete URL with the
 * comment id from the menu's event and the current post's feed id, then sends it with a
 * DeleteCommentCallback.
 */
package cn.teltanex.chemist.community.activity;

import android.content.DialogInterface;

import cn.teltanex.chemist.pubblico.common.ApiUrls;
import cn.teltanex.chemist.pubblico.view.ConfirmDialog;

class ConfirmDeleteClickListener implements DialogInterface.OnClickListener {

    final DeleteMenuClickListener parent;
    final ConfirmDialog dialog;

    ConfirmDeleteClickListener(DeleteMenuClickListener parent, ConfirmDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The activity's deleting flag is cleared before sending, so repeated taps send at most
        // one request until something sets the flag again.
        if (parent.activity.deleting) {
            parent.activity.deleting = false;
            String url = ApiUrls.signUrl(ApiUrls.deleteCommentUrl, parent.event.getCommentId(),
                    parent.activity.entity.getFeedDetail().getFeedId());
            parent.activity.request(url, new DeleteCommentCallback(this));
        }
    }
}
