package cn.teltanex.chemist.pubblico.common;

import android.app.Activity;
import android.content.Intent;

/**
 * The web page's picture picker: a PhotoPicker that also holds the upload URL the page sets.
 */
public class ActivityResultHelper extends PhotoPicker {
	public String uploadUrl = ApiUrls.uploadPicUrl;

	public ActivityResultHelper(Activity activity) {
		super(activity);
	}

	public void handleActivityResult(int requestCode, int resultCode, Intent data, StringListCallback callback) {
		handleResult(requestCode, resultCode, data, callback);
	}
}
