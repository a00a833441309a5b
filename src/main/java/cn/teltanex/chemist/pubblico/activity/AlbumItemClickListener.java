/*
 * Handles a tap in the album chooser list. The tapped position indexes activity.albumList, that
 * album's photo list and name are passed to showAlbum, and then the chooser dialog is dismissed.
 */
package cn.teltanex.chemist.pubblico.activity;

import android.view.View;
import android.widget.AdapterView;

class AlbumItemClickListener implements AdapterView.OnItemClickListener {
    final PicSelectActivity activity;

    AlbumItemClickListener(PicSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        activity.showAlbum(activity.albumList.get(position).getList(), activity.albumList.get(position)
                .getName_album());
        activity.dialog.dismiss();
    }

}
