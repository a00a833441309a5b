/*
 * Fetches red-dot notification flags from the server and keeps them in preferences, one key per
 * tab. requestMarks sends a signed GET whose RedPointRequestCallback replaces redList with the
 * parsed response and calls saveMarks. The isXMarked readers, getFanNum and clearMark then work
 * only on the stored preference values, not on redList.
 */
package cn.teltanex.chemist.pubblico.common;

import cn.teltanex.chemist.pubblico.entity.NewRedListEntity;
import cn.teltanex.chemist.pubblico.entity.NewRedPointEntity;
import cn.teltanex.chemist.pubblico.util.FileUploader;
import cn.teltanex.chemist.pubblico.util.PreferenceUtil;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.util.LogUtils;

/**
 * 小红点管理器
 */
public class RedPointManager {
	/**
	 * 动态小红点本地存储键
	 */
	private final String actionKey = "mark_action";
	/**
	 * 帖子小红点本地存储键
	 */
	private final String postKey = "mark_post";
	/**
	 * 粉丝小红点本地存储键
	 */
	private final String fanKey = "mark_fan";
	/**
	 * 新粉丝数本地存储键
	 */
	private final String fanNumKey = "mark_fan_num";

	/**
	 * 小红点状态
	 */
	NewRedListEntity redList;
	/**
	 * 单例实例
	 */
	private static RedPointManager instance;

	/**
	 * 构造函数私有化，不允许外部调用该实例
	 * <p>只能内部通过静态方法创建</p>
	 */
	private RedPointManager() {
	}

	/**
	 * 静态方法获取单例
	 */
	public static RedPointManager getInstance() {
		if (instance == null) {
			instance = new RedPointManager();
			// redList starts as an empty entity so it is non-null before any response arrives.
			instance.redList = new NewRedListEntity();
		}
		return instance;
	}

	/**
	 * 通过网络获取小红点标记
	 */
	public void requestMarks(String md5Json, final RedPointListener listener) {
		HttpUtils sHttpUtils = FileUploader.getHttpUtils();
		// The URL is signed with the given md5Json through ApiUrls.signUrl and sent as a GET on
		// the shared HttpUtils from FileUploader.
		String url = ApiUrls.signUrl(ApiUrls.getMarkRedUrl, md5Json);
		LogUtils.w("RedCircle==" + url);
		sHttpUtils.send(HttpMethod.GET, url, new RedPointRequestCallback(this, listener));
	}

	/**
	 * 解析并存储获取的小红点标记
	 */
	final void saveMarks() {
		// Type 1 maps to the action key, 2 to post, and 3 to fan plus its count; any other type is
		// ignored, and a tab missing from the list keeps its previous stored value.
		for (NewRedPointEntity mark : redList.getMarkList()) {
			if ("1".equals(mark.getType())) {
				PreferenceUtil.put(actionKey, mark.getShow());
			} else if ("2".equals(mark.getType())) {
				PreferenceUtil.put(postKey, mark.getShow());
			} else if ("3".equals(mark.getType())) {
				PreferenceUtil.put(fanKey, mark.getShow());
				PreferenceUtil.put(fanNumKey, mark.getNum());
			}
		}

	}

	/**
	 * 清除小红点标记
	 * @param markType 用户查看的tab标记
	 */
	public void clearMark(String markType) {
		if ("1".equals(markType)) {
			PreferenceUtil.put(actionKey, "0");
		} else if ("2".equals(markType)) {
			PreferenceUtil.put(postKey, "0");
		} else if ("3".equals(markType)) {
			PreferenceUtil.put(fanKey, "0");
			PreferenceUtil.put(fanNumKey, "0");

		}
	}

	/**
	 * 动态小红点是否标记显示
	 */
	public boolean isActionMarked() {
		// Only the exact string "1" counts as marked; an unset key defaults to "0".
		return "1".equals(PreferenceUtil.getString(actionKey, "0"));
	}

	/**
	 * 帖子小红点是否标记显示
	 */
	public boolean isPostMarked() {
		return "1".equals(PreferenceUtil.getString(postKey, "0"));
	}

	/**
	 * 粉丝小红点是否标记显示
	 */
	public boolean isFanMarked() {
		return "1".equals(PreferenceUtil.getString(fanKey, "0"));
	}

	/**
	 * 获取新的粉丝数量
	 */
	public String getFanNum() {
		return PreferenceUtil.getString(fanNumKey, "0");
	}
}
