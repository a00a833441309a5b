package cn.teltanex.chemist.pubblico.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

/**
 * Shows web images in ImageViews through universal-image-loader (set up by YDApplication), cached
 * in memory and on disk. Resource ids 0 mean no placeholder.
 */
public class ImageLoader2 {

	private static final ImageLoader2 INSTANCE = new ImageLoader2();

	public static ImageLoader2 getInstance(Context context) {
		return INSTANCE;
	}

	/** The cached file of the image at url, or null when it is not on disk. */
	public File getBitmapFileFromDiskCache(String url) {
		return ImageLoader.getInstance().getDiskCache().get(url);
	}

	/** Shows the image at url in view (an ImageView), with loadingRes while it loads and failRes when there is none. */
	public static void displayImage(Context context, View view, String url, int loadingRes, int failRes) {
		ImageLoader.getInstance().displayImage(url, (ImageView) view, options().showImageOnLoading(loadingRes)
				.showImageForEmptyUri(failRes).showImageOnFail(failRes).build());
	}

	private static DisplayImageOptions.Builder options() {
		return new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true);
	}

	public static void displayImage(Context context, View view, String url) {
		displayImage(context, view, url, 0, 0);
	}

	public static void display(Context context, View view, String url, int loadingRes, int failRes) {
		displayImage(context, view, url, loadingRes, failRes);
	}

	public static void display(Context context, View view, String url) {
		displayImage(context, view, url);
	}

	public static void load(Context context, View view, String url, int loadingRes, int failRes) {
		displayImage(context, view, url, loadingRes, failRes);
	}

	public static void load(Context context, View view, String url) {
		displayImage(context, view, url);
	}

	public static void loadImage(Context context, View view, String url, int loadingRes, int failRes) {
		displayImage(context, view, url, loadingRes, failRes);
	}

	public static void loadImage(Context context, View view, String url) {
		displayImage(context, view, url);
	}

	public static void loadViewImage(Context context, View view, String url) {
		displayImage(context, view, url);
	}

	public static void displayListImage(Context context, View view, String url) {
		displayImage(context, view, url);
	}

	public static void displayGridImage(Context context, View view, String url) {
		displayImage(context, view, url);
	}

	public static void displayImageWithPlaceholder(Context context, View view, String url, int loadingRes, int failRes) {
		displayImage(context, view, url, loadingRes, failRes);
	}

	public static void displayImageWithDefault(Context context, View view, String url, int loadingRes, int failRes) {
		displayImage(context, view, url, loadingRes, failRes);
	}

	public static void loadImageWithDefault(Context context, View view, String url, int loadingRes, int failRes) {
		displayImage(context, view, url, loadingRes, failRes);
	}

	/** Loads the image and hands the bitmap to callBack, which shows it. */
	public static <T extends View> void loadImage(Context context, T view, String url, BitmapLoadCallBack<T> callBack) {
		new BitmapUtils(context).display(view, url, callBack);
	}

	/** Sizes view to width x height, then shows the image in it, with defaultImage meanwhile and on failure. */
	public static void displaySizedImageWithDefault(Context context, View view, String url, int width, int height, Drawable defaultImage) {
		ViewGroup.LayoutParams params = view.getLayoutParams();
		if (params == null) {
			view.setLayoutParams(new ViewGroup.LayoutParams(width, height));
		} else {
			params.width = width;
			params.height = height;
		}
		ImageLoader.getInstance().displayImage(url, (ImageView) view, options().showImageOnLoading(defaultImage)
				.showImageForEmptyUri(defaultImage).showImageOnFail(defaultImage).build());
	}

	public static void displaySizedImage(Context context, View view, String url, int width, int height) {
		displaySizedImageWithDefault(context, view, url, width, height, null);
	}

	/** The screen width: an image designed designWidth x designHeight fills it across. */
	public static int getScaledWidth(Context context, int designWidth, int designHeight) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	/** The height that keeps the designWidth x designHeight ratio at the screen width. */
	public static int getScaledHeight(Context context, int designWidth, int designHeight) {
		return getScaledWidth(context, designWidth, designHeight) * designHeight / designWidth;
	}
}
