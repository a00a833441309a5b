package cn.teltanex.chemist.message.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Pictures of certificates: a picked photo reduced in size and stamped with a mark, then written back. */
public class BitmapUtil {

	/** The longer side of a reduced photo is at most this many pixels. */
	static final int MAX_SIDE = 1280;

	/**
	 * Decodes file at most MAX_SIDE on its longer side and draws the drawable markRes over its
	 * bottom, scaled to the photo's width. Returns null when the file is not a picture.
	 */
	public static Bitmap compressImage(Context context, File file, int markRes) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(file.getPath(), options);
		int sample = 1;
		while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
			sample *= 2;
		}
		options = new BitmapFactory.Options();
		options.inSampleSize = sample;
		Bitmap photo = BitmapFactory.decodeFile(file.getPath(), options);
		if (photo == null) {
			return null;
		}
		Bitmap image = photo.copy(Bitmap.Config.ARGB_8888, true);
		Bitmap mark = BitmapFactory.decodeResource(context.getResources(), markRes);
		if (mark != null && mark.getWidth() > 0) {
			int markHeight = Math.max(1, mark.getHeight() * image.getWidth() / mark.getWidth());
			mark = Bitmap.createScaledBitmap(mark, image.getWidth(), markHeight, true);
			new Canvas(image).drawBitmap(mark, 0, image.getHeight() - markHeight, null);
		}
		return image;
	}

	/** Writes bitmap into f as a JPEG; a null bitmap leaves f as it is. */
	public static void saveImage(Bitmap bitmap, File f) {
		if (bitmap == null) {
			return;
		}
		try {
			FileOutputStream fos = new FileOutputStream(f);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
			fos.flush();
			fos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
