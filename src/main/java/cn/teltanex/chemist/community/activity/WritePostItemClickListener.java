package cn.teltanex.chemist.community.activity;

import android.view.View;
import android.widget.AdapterView;

import cn.teltanex.chemist.pubblico.util.PhoneUtils;

import java.util.ArrayList;

/**
 * Image grid of the new post: the blank cell adds a picture, a picture opens the viewer.
 */
class WritePostItemClickListener implements AdapterView.OnItemClickListener {
	final WritePostActivity activity;

	WritePostItemClickListener(WritePostActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if ("".equals(activity.imagePaths.get(position))) {
			activity.imagePicker.show();
		} else {
			// The blank add cell stays last, so position also indexes the pictures alone.
			ArrayList<String> images = new ArrayList<String>(activity.imagePaths);
			images.remove("");
			PhoneUtils.showImages(activity, position, images);
		}
	}
}
