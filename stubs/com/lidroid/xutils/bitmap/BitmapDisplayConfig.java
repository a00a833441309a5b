// Stands in for xUtils 2's BitmapDisplayConfig: the display settings handed to BitmapLoadCallBack; none are read.
package com.lidroid.xutils.bitmap;

public class BitmapDisplayConfig {
}
