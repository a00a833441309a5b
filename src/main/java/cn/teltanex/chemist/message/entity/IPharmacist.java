/*
 * Holds a pharmacist's profile as received in an IM message and stored as a row of the ipharmacist
 * table, with each text field also exposed to Gson. Setters replace blank input with an empty
 * string while getters return the stored field unchanged, so null can still come back from a field
 * that no setter has touched.
 */
package cn.teltanex.chemist.message.entity;

import cn.teltanex.chemist.pubblico.util.StringUtils;

import com.google.gson.annotations.Expose;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Foreign;
import com.lidroid.xutils.db.annotation.Table;

/**
 * 
 * 类描述 ：接收到的IM的药剂师信息的实体类
 */
@Table(name = "ipharmacist")
public class IPharmacist extends IBaseEntity {

	@Foreign(column = "foreignId", foreign = "id")
	private IMessage message;

	@Expose
	@Column(column = "uid")
	private String uid;

	@Expose
	@Column(column = "avatar")
	private String avatar;

	@Expose
	@Column(column = "name")
	private String name;

	@Expose
	@Column(column = "type")
	private String type;

	/**
	 * The follower count is stored as text, so callers must parse it before any arithmetic.
	 */
	@Expose
	@Column(column = "fans")
	private String fans;

	@Expose
	@Column(column = "services")
	private String services;// 已服务人数

	@Expose
	@Column(column = "rank")
	private String rank;

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		if (StringUtils.isNotBlank(uid)) {
			this.uid = uid;
		} else {
			this.uid = "";
		}
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		if (StringUtils.isNotBlank(avatar)) {
			this.avatar = avatar;
		} else {
			this.avatar = "";
		}
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		if (StringUtils.isNotBlank(name)) {
			this.name = name;
		} else {
			this.name = "";
		}
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		if (StringUtils.isNotBlank(type)) {
			this.type = type;
		} else {
			this.type = "";
		}
	}

	public String getFans() {
		return fans;
	}

	public void setFans(String fans) {
		if (StringUtils.isNotBlank(fans)) {
			this.fans = fans;
		} else {
			this.fans = "";
		}
	}

	public String getServices() {
		return services;
	}

	public void setServices(String services) {
		if (StringUtils.isNotBlank(services)) {
			this.services = services;
		} else {
			this.services = "";
		}
	}

	public String getRank() {
		return rank;
	}

	public void setRank(String rank) {
		if (StringUtils.isNotBlank(rank)) {
			this.rank = rank;
		} else {
			this.rank = "";
		}
	}

	public IMessage getMessage() {
		return message;
	}

	public void setMessage(IMessage message) {
		this.message = message;
	}
}
