package cn.teltanex.chemist.pubblico.common;

/**
 * 小红点监听器
 */
public interface RedPointListener {
	/** 成功 */
	void onSuccess(String json);
	/** 失败 */
	void onFailure();
}
