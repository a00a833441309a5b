/*
 * Builds the camera and album intents for the host activity and turns their results back into
 * plain file paths. maxCount and cameraFile are kept between starting an activity and reading its
 * result, so the same instance must get the result. resultPaths does all the filtering. The
 * handleResult overloads, onActivityResult and handleActivityResult only differ in the callback
 * shape the paths are delivered through.
 */
package cn.teltanex.chemist.pubblico.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.pubblico.util.StorageUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * Take-or-pick dialog: the camera writes a new file in the app image folder, the album is
 * PicSelectActivity (EXTRA_MAX pictures at most, returns EXTRA_PATHS). Screens pass every
 * activity result here; the picked paths go to whichever callback the screen uses.
 */
public class PhotoPicker {
	/**
	 * Screens forward every result here, and resultPaths ignores any request code other than these
	 * two.
	 */
	public static final int REQUEST_CAMERA = 2101;
	public static final int REQUEST_ALBUM = 2102;
	public static final String EXTRA_MAX = "max_count";
	public static final String EXTRA_PATHS = "paths";

	final Activity activity;
	/**
	 * Remembered from the last pick call, so the dialog's album button reuses it; it is 1 before
	 * any pick.
	 */
	int maxCount = 1;
	/**
	 * Set when the camera starts and read back when REQUEST_CAMERA returns, because the camera's
	 * result intent is not used for the path.
	 */
	File cameraFile;

	public PhotoPicker(Activity activity) {
		this.activity = activity;
	}

	public void show() {
		Dialog dialog = new Dialog(activity, R.style.dialog_theme);
		dialog.setContentView(R.layout.pubblico_take_photo);
		dialog.setCanceledOnTouchOutside(true);
		// Each button gets a listener holding this picker and the dialog.
		dialog.findViewById(R.id.btn_take_photo).setOnClickListener(new ConfirmClickListener(this, dialog));
		dialog.findViewById(R.id.btn_pick_photo).setOnClickListener(new CancelClickListener(this, dialog));
		dialog.show();
	}

	public void showPicker() {
		show();
	}

	/** Opens the album for up to maxCount pictures, with selected (may be null) already chosen. */
	public void pick(int maxCount, ArrayList<String> selected) {
		this.maxCount = maxCount;
		// The album screen is named by a class-name string and only resolved when the intent
		// starts.
		Intent intent = new Intent().setClassName(activity, "cn.teltanex.chemist.pubblico.activity.PicSelectActivity");
		intent.putExtra(EXTRA_MAX, maxCount);
		// A null selected list puts a null extra, so the album opens with nothing pre-chosen.
		intent.putStringArrayListExtra(EXTRA_PATHS, selected);
		activity.startActivityForResult(intent, REQUEST_ALBUM);
	}

	/** 拍照 */
	void handleConfirm() {
		cameraFile = new File(StorageUtils.getImageDirectory(), System.currentTimeMillis() + ".jpg");
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
		activity.startActivityForResult(intent, REQUEST_CAMERA);
	}

	/** 从相册选择 */
	void handleCancel() {
		// Uses the maxCount of the last pick, or 1.
		pick(maxCount, null);
	}

	/** The plain paths this result carries: none unless it is an OK result of the camera or album. */
	ArrayList<String> resultPaths(int requestCode, int resultCode, Intent data) {
		ArrayList<String> paths = new ArrayList<String>();
		// A cancelled or failed result gives an empty list, so callbacks see nothing.
		if (resultCode != Activity.RESULT_OK) {
			return paths;
		}
		// The file must exist, since the camera can return OK without writing it.
		if (requestCode == REQUEST_CAMERA && cameraFile != null && cameraFile.exists()) {
			paths.add(cameraFile.getAbsolutePath());
		} else if (requestCode == REQUEST_ALBUM && data != null) {
			ArrayList<String> picked = data.getStringArrayListExtra(EXTRA_PATHS);
			for (int i = 0; picked != null && i < picked.size(); i++) {
				paths.add(picked.get(i).replace("file://", ""));
			}
		}
		return paths;
	}

	public void handleResult(int requestCode, int resultCode, Intent data, StringListCallback callback) {
		ArrayList<String> paths = resultPaths(requestCode, resultCode, data);
		// The list callback is only called with at least one path, while the other overloads call
		// once per path, so zero times on an empty result.
		if (!paths.isEmpty()) {
			callback.onListReady(paths);
		}
	}

	public void handleResult(int requestCode, int resultCode, Intent data, FileCallback callback) {
		for (String path : resultPaths(requestCode, resultCode, data)) {
			callback.onFileReady(new File(path));
		}
	}

	public void handleResult(int requestCode, int resultCode, Intent data, PhotoListener listener) {
		for (String path : resultPaths(requestCode, resultCode, data)) {
			listener.onPhotoSelected(path);
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data, FileCallback callback) {
		handleResult(requestCode, resultCode, data, callback);
	}

	public void handleActivityResult(int requestCode, int resultCode, Intent data, OnPicturePickedListener listener) {
		for (String path : resultPaths(requestCode, resultCode, data)) {
			listener.onBitmapPicked(new File(path));
		}
	}

	public interface OnPicturePickedListener {
		void onBitmapPicked(File file);
	}
}
