package cn.teltanex.chemist.pubblico.activity;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import cn.teltanex.chemist.R;

import com.lidroid.xutils.util.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 图片浏览（可保存）
 */
public class ShowImagePagerActivity extends FragmentActivity {
	/**
	 * Starts at the launch extra "image_index", or 0; a saved position in onCreate replaces it.
	 */
	int currentIndex;
	private ArrayList<String> imageUrls;

	ViewPager viewPager;
	TextView indexText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_detail_pager);
		currentIndex = getIntent().getIntExtra("image_index", 0);
		imageUrls = getIntent().getStringArrayListExtra("image_urls");

		viewPager = (ViewPager) findViewById(R.id.pager);
		indexText = (TextView) findViewById(R.id.index_text);
		findViewById(R.id.save_image).setOnClickListener(new SaveImageClickListener(this, imageUrls));

		ShowImagePagerAdapter pagerAdapter = new ShowImagePagerAdapter(
				this, getSupportFragmentManager(), imageUrls);
		viewPager.setAdapter(pagerAdapter);
		indexText.setText(getString(R.string.image_index, 1, viewPager.getAdapter().getCount()));
		viewPager.setOnPageChangeListener(new PageChangeListener2(this));

		if (savedInstanceState != null) {
			currentIndex = savedInstanceState.getInt("state_position");
		}
		viewPager.setCurrentItem(currentIndex);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("state_position", viewPager.getCurrentItem());
	}

	/**
	 * The file Uri of a gallery entry ("content://…" as insertImage returns it), so the media
	 * scanner gets a file; the content Uri itself when the entry has no file path.
	 */
	Uri toUri(String contentUri) {
		Uri uri = Uri.parse(contentUri);
		Cursor cursor = getContentResolver().query(uri,
				new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		if (cursor != null) {
			try {
				if (cursor.moveToFirst() && cursor.getString(0) != null) {
					return Uri.fromFile(new File(cursor.getString(0)));
				}
			} finally {
				cursor.close();
			}
		}
		return uri;
	}

	/** A local picture ("file://" or a plain path). */
	Bitmap loadBitmap(String url) {
		return BitmapFactory.decodeFile(url.replace("file://", ""));
	}

	/** Writes the picture as a JPEG, creating the folder first; a picture that did not decode writes nothing. */
	void saveBitmap(Bitmap bitmap, File file) {
		if (bitmap == null) {
			LogUtils.e("save image failed: no picture for " + file);
			return;
		}
		file.getParentFile().mkdirs();
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
		} catch (IOException e) {
			LogUtils.e("save image failed: " + e.getMessage());
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					LogUtils.e(e.getMessage());
				}
			}
		}
	}

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(0, R.anim.fade_out_super_fast);
	}
}
