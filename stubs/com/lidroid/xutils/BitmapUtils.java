// Stands in for xUtils 2's BitmapUtils: hands image loads on to universal-image-loader (initialised by the app) and reports to a BitmapLoadCallBack.
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.imageaware.NonViewAware;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class BitmapUtils {

	private final BitmapDisplayConfig config = new BitmapDisplayConfig();

	/**
	 * The context is ignored in this stub, whereas the real xUtils BitmapUtils uses it to find its
	 * disk cache directory.
	 */
	public BitmapUtils(Context context) {
	}

	/** The callback, not the loader, puts the bitmap into the container. */
	public <T extends View> void display(final T container, final String uri, final BitmapLoadCallBack<T> callBack) {
		DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
				.displayer((bitmap, imageAware, loadedFrom) -> callBack.onLoadCompleted(container, uri, bitmap, config,
						loadedFrom == LoadedFrom.MEMORY_CACHE ? BitmapLoadFrom.MEMORY_CACHE
								: loadedFrom == LoadedFrom.DISC_CACHE ? BitmapLoadFrom.DISK_CACHE : BitmapLoadFrom.URI))
				.build();
		ImageSize size = new ImageSize(container.getWidth(), container.getHeight());
		ImageLoader.getInstance().displayImage(uri, new NonViewAware(uri, size, ViewScaleType.CROP), options,
				new SimpleImageLoadingListener() {
					@Override
					public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
						callBack.onLoadFailed(container, uri, null);
					}
				});
	}
}
