package cn.teltanex.chemist.pubblico.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.pubblico.view.ConfirmDialog;

/**
 * Delete control: after a confirm, the image on the current page leaves the list and the screen
 * closes with RESULT_OK, extra "position" (its index, as a string, which the caller removes) and
 * "image_urls_delete" (the list that remains).
 */
class DeleteClickListener implements View.OnClickListener, DialogInterface.OnClickListener {
    final DeleteImagePagerActivity activity;

    DeleteClickListener(DeleteImagePagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.imageUrls == null || activity.imageUrls.isEmpty()) {
            return;
        }
        activity.loadingDialog = new ConfirmDialog(activity);
        activity.loadingDialog.setMessage("确定要删除这张图片吗？");
        activity.loadingDialog.setPositiveText("删除");
        activity.loadingDialog.setPositiveListener(this);
        activity.loadingDialog.setNegativeListener(this);
        activity.loadingDialog.show();
    }

    /** The confirm's buttons: delete (the dialog passes the button's view id), or only close. */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (which != R.id.dialog_btn_second) {
            return;
        }
        int position = activity.viewPager.getCurrentItem();
        activity.imageUrls.remove(position);
        Intent data = new Intent();
        data.putExtra("position", String.valueOf(position));
        data.putStringArrayListExtra("image_urls_delete", activity.imageUrls);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }

}
