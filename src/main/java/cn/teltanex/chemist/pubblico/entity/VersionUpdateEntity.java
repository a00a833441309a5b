package cn.teltanex.chemist.pubblico.entity;

import java.io.Serializable;

/**
 * 版本更新实体类
 */
public class VersionUpdateEntity implements Serializable{
	public int versionCode;// 版本号
	public String versionNumber; // 版本号
	public String downloadUrl;// 下载路径
	public String updateContent; //更新内容
	public String isMust; //是否强制更新 ‘2’ 强制可取消 ‘3’ 强制不可取消    其他值 不是必须更新
}
