/*
 * Wraps a UserInfo, an avatar URL that Gson reads from the JSON key imgUrl, and an ImageData.
 */
package cn.teltanex.chemist.me.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserInfoData implements Serializable {

	public UserInfo userInfo;
	@SerializedName(value = "imgUrl")
	public String avatarUrl;
	public ImageData data;
}
