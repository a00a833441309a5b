/*
 * Lets the user pick pictures from an album grid and hands back their paths. onCreate reads the
 * limit and any preset paths and wires the back, album-name and done controls and the grid. It
 * then starts LoadAlbumsTask with this activity. The grid draws whatever list photos holds, which
 * showAlbum replaces, and the album dialog lists albumList. The selected list alone drives the
 * check marks, the done label's count and the result.
 */
package cn.teltanex.chemist.pubblico.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.pubblico.common.PhotoPicker;
import cn.teltanex.chemist.pubblico.entity.AlbumInfo;
import cn.teltanex.chemist.pubblico.entity.PhotoInfo;
import cn.teltanex.chemist.pubblico.util.ImageLoader2;
import cn.teltanex.chemist.pubblico.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片选择: the pictures of one album (the albums come from LoadAlbumsTask), up to
 * PhotoPicker.EXTRA_MAX of them chosen; returns RESULT_OK with their plain paths in
 * PhotoPicker.EXTRA_PATHS. With one picture allowed, a tap returns it at once.
 */
public class PicSelectActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {
	ContentResolver contentResolver;
	/**
	 * Listed by AlbumAdapter; it starts empty, so the album dialog shows no rows until albums are
	 * added.
	 */
	List<AlbumInfo> albumList = new ArrayList<AlbumInfo>();
	/**
	 * The latest album dialog, kept so onDestroy can dismiss it and avoid leaking its window.
	 */
	Dialog dialog;

	private int maxCount;
	private final ArrayList<String> selected = new ArrayList<String>();
	private List<PhotoInfo> photos = new ArrayList<PhotoInfo>();
	private TextView albumNameView;
	private TextView doneView;
	private PhotoAdapter photoAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pic_select);
		contentResolver = getContentResolver();
		// A missing, zero or negative limit becomes 1: EXTRA_MAX 0 gives maxCount 1, while 9 stays
		// 9. A limit of 1 switches taps to pick-and-return.
		maxCount = Math.max(1, getIntent().getIntExtra(PhotoPicker.EXTRA_MAX, 1));
		ArrayList<String> preset = getIntent().getStringArrayListExtra(PhotoPicker.EXTRA_PATHS);
		for (int i = 0; preset != null && i < preset.size(); i++) {
			selected.add(preset.get(i).replace("file://", ""));
		}

		findViewById(R.id.pic_select_back).setOnClickListener(this);
		albumNameView = (TextView) findViewById(R.id.pic_select_album);
		albumNameView.setOnClickListener(this);
		doneView = (TextView) findViewById(R.id.pic_select_done);
		doneView.setOnClickListener(this);
		GridView photoGrid = (GridView) findViewById(R.id.pic_select_grid);
		photoAdapter = new PhotoAdapter();
		photoGrid.setAdapter(photoAdapter);
		photoGrid.setOnItemClickListener(this);
		// Shows the preset count at once, e.g. 2 presets with limit 9 give 完成(2/9).
		updateDoneText();

		new LoadAlbumsTask(this).execute();
	}

	/** Shows these pictures under the album's name. */
	void showAlbum(List<PhotoInfo> list, String albumName) {
		photos = list;
		albumNameView.setText(albumName == null ? "相册" : albumName);
		photoAdapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.pic_select_back:
			finish();
			break;
		case R.id.pic_select_album:
			showAlbumDialog();
			break;
		case R.id.pic_select_done:
			returnSelected();
			break;
		}
	}

	/** A tap chooses the picture or unchooses it; no more than maxCount are chosen. */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String path = photos.get(position).getPath_absolute();
		// The branch order matters: a chosen picture is always unchosen, even at the limit, and
		// only new picks reach the single-pick or limit checks. With limit 3 and 3 chosen, tapping
		// a chosen one drops the count to 2, while tapping another shows the toast.
		if (selected.contains(path)) {
			selected.remove(path);
		} else if (maxCount == 1) {
			// Single-pick mode replaces any preset and returns at once, so the label and grid are
			// not refreshed.
			selected.clear();
			selected.add(path);
			returnSelected();
			return;
		} else if (selected.size() >= maxCount) {
			ToastUtils.show("最多选择" + maxCount + "张图片");
			return;
		} else {
			selected.add(path);
		}
		// The label count and the grid's check marks both come from selected, so each change
		// refreshes both.
		updateDoneText();
		photoAdapter.notifyDataSetChanged();
	}

	private void updateDoneText() {
		doneView.setText("完成(" + selected.size() + "/" + maxCount + ")");
	}

	private void returnSelected() {
		Intent data = new Intent();
		// Passes a copy, not the activity's own list; an empty selection still returns RESULT_OK
		// with an empty list.
		data.putStringArrayListExtra(PhotoPicker.EXTRA_PATHS, new ArrayList<String>(selected));
		setResult(RESULT_OK, data);
		finish();
	}

	/**
	 * Builds a fresh dialog and AlbumAdapter on each tap, listing albumList as it is at that
	 * moment.
	 */
	private void showAlbumDialog() {
		dialog = new Dialog(this, R.style.dialog_theme);
		dialog.setContentView(R.layout.view_photofolder);
		ListView albumListView = (ListView) dialog.findViewById(R.id.photofolder_list);
		albumListView.setAdapter(new AlbumAdapter());
		albumListView.setOnItemClickListener(new AlbumItemClickListener(this));
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

	@Override
	protected void onDestroy() {
		if (dialog != null) {
			dialog.dismiss();
		}
		super.onDestroy();
	}

	/** The album's pictures, each with its chosen mark. */
	class PhotoAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return photos.size();
		}

		@Override
		public Object getItem(int position) {
			return photos.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses a recycled cell when given; its picture and check mark are both reset below,
			// so nothing from the old row carries over.
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.item_pic_select, parent, false);
			}
			String path = photos.get(position).getPath_absolute();
			ImageLoader2.displayImage(PicSelectActivity.this, convertView.findViewById(R.id.pic_select_image), "file://" + path);
			((CheckBox) convertView.findViewById(R.id.pic_select_check)).setChecked(selected.contains(path));
			return convertView;
		}
	}

	/** The albums, each with its cover, name and picture count. */
	class AlbumAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return albumList.size();
		}

		@Override
		public Object getItem(int position) {
			return albumList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.item_photofolder, parent, false);
			}
			AlbumInfo album = albumList.get(position);
			ImageLoader2.displayImage(PicSelectActivity.this, convertView.findViewById(R.id.photofolder_cover), "file://" + album.getPath_absolute());
			((TextView) convertView.findViewById(R.id.photofolder_name)).setText(album.getName_album());
			((TextView) convertView.findViewById(R.id.photofolder_count)).setText(album.getList().size() + "张");
			return convertView;
		}
	}
}
