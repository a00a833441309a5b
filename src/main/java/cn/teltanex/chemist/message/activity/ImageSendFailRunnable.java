/*
 * Posted by ImageSendCallback to the UI thread after a failed image send; it refreshes the adapter
 * and selects position messages.size() to move to the list's end.
 */
package cn.teltanex.chemist.message.activity;

import android.widget.ListView;

class ImageSendFailRunnable implements Runnable {
    final ImageSendCallback owner;

    ImageSendFailRunnable(ImageSendCallback owner) {
        this.owner = owner;
    }

    public void run() {
        this.owner.owner.activity.messageAdapter.notifyDataSetChanged();
        this.owner.owner.activity.listView.getRefreshableView().setSelection(this.owner.owner.activity.messages.size());
    }
}
