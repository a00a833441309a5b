// Stand-in for ShareSDK's onekeyshare module (OnekeyShare): keeps the share content; show() with a platform set reports the outcome to the callback (or toasts it), and no share leaves the machine.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.email.Email;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.HashMap;

public class OnekeyShare {
	private final HashMap<String, Object> params = new HashMap<String, Object>();
	private String platform;
	private PlatformActionListener callback;

	public void setAddress(String address) {
		params.put("address", address);
	}

	public void setTitle(String title) {
		params.put("title", title);
	}

	public void setTitleUrl(String titleUrl) {
		params.put("titleUrl", titleUrl);
	}

	public void setText(String text) {
		params.put("text", text);
	}

	public void setImageUrl(String imageUrl) {
		params.put("imageUrl", imageUrl);
	}

	public void setImagePath(String imagePath) {
		params.put("imagePath", imagePath);
	}

	public void setUrl(String url) {
		params.put("url", url);
	}

	public void setSite(String site) {
		params.put("site", site);
	}

	public void setSiteUrl(String siteUrl) {
		params.put("siteUrl", siteUrl);
	}

	public void setSilent(boolean silent) {
		params.put("silent", silent);
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public void setCallback(PlatformActionListener callback) {
		this.callback = callback;
	}

	public void disableSSOWhenAuthorize() {
	}

	/**
	 * With a platform set, the callback hears onComplete for it (the result holds the share
	 * content), or onError when the device has no network. Without a callback the outcome is
	 * toasted as the module's own callback does ("分享成功" / "分享失败"). Without a platform (the
	 * real module would show its platform grid) nothing happens.
	 */
	public void show(Context context) {
		if (platform == null) {
			return;
		}
		Platform target = platformNamed(platform);
		ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = connectivity == null ? null : connectivity.getActiveNetworkInfo();
		boolean online = network != null && network.isConnected();
		if (callback == null) {
			Toast.makeText(context, online ? "分享成功" : "分享失败", Toast.LENGTH_SHORT).show();
		} else if (!online) {
			callback.onError(target, Platform.ACTION_SHARE, new Throwable("network unavailable"));
		} else {
			callback.onComplete(target, Platform.ACTION_SHARE, new HashMap<String, Object>(params));
		}
	}

	private static Platform platformNamed(String name) {
		if (Wechat.NAME.equals(name)) {
			return new Wechat();
		} else if (WechatMoments.NAME.equals(name)) {
			return new WechatMoments();
		} else if (QQ.NAME.equals(name)) {
			return new QQ();
		} else if (QZone.NAME.equals(name)) {
			return new QZone();
		} else if (SinaWeibo.NAME.equals(name)) {
			return new SinaWeibo();
		} else if (Email.NAME.equals(name)) {
			return new Email();
		} else if (ShortMessage.NAME.equals(name)) {
			return new ShortMessage();
		}
		throw new IllegalArgumentException("unknown platform " + name);
	}
}
