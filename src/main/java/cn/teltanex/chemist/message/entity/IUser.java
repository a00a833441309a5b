/*
 * Represents an IM user saved locally in the iuser table and exchanged as JSON through Gson. Each
 * String field is guarded twice: setters store an empty string for blank input, and getters again
 * return an empty string when the stored field is blank. As a result the String getters never
 * return null, even when Gson or the database filled a field directly. The last message is found
 * by lookup rather than stored in a column, and the draft and red count live only in memory.
 */
package cn.teltanex.chemist.message.entity;

import cn.teltanex.chemist.pubblico.util.StringUtils;

import com.google.gson.annotations.Expose;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Finder;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.annotation.Transient;

/**
 * 
 * 类描述 ：IM用户本地实体类
 */
@Table(name = "iuser")
public class IUser extends IBaseEntity {

	@Expose
	@Column(column = "cid")// 用户在IM上的user id
	private String cid;

	@Expose
	@Column(column = "uid")
	// 用户在服务器的id
	private String uid;

	@Expose
	@Column(column = "username")
	private String username;

	@Expose
	@Column(column = "avatar")
	private String avatar;

	@Expose
	@Column(column = "usertype")
	private String usertype;

	@Expose
	@Column(column = "service")
	private String service;

	@Expose
	@Column(column = "fans")
	private String fans;

	@Expose
	@Column(column = "phone")
	private String phone;

	@Expose
	@Column(column = "rank")
	private String rank;

	@Expose
	@Column(column = "storeid")
	private String storeid;

	@Expose
	@Column(column = "storename")
	private String storename;

	@Expose
	@Column(column = "signature")
	private String signature;

	@Expose
	@Column(column = "lat")
	private String lat;

	@Expose
	@Column(column = "lng")
	private String lng;

	/**
	 * A plain int flag with no blank handling; an unset value reads as 0, Java's default for an
	 * int field.
	 */
	@Expose
	@Column(column = "isweixin")
	private int isweixin;

	@Expose
	@Column(column = "lasttime")
	private String lasttime;

	@Expose
	@Finder(valueColumn = "id", targetColumn = "foreignId")
	private IMessage lastmessage;

	@Transient
	private IDraft draft;

	/**
	 * A count held only in memory for the same reasons as draft; it starts at 0 on every new
	 * instance.
	 */
	@Transient
	private int redNum;

	public int getRedNum() {
		return redNum;
	}

	public void setRedNum(int redNum) {
		this.redNum = redNum;
	}

	public IDraft getDraft() {
		return draft;
	}

	public void setDraft(IDraft draft) {
		this.draft = draft;
	}

	/**
	 * Returns an empty string in place of a blank stored value, which covers a cid left null
	 * because setCid was never called; every String getter below follows the same pattern.
	 */
	public String getCid() {
		return StringUtils.isNotBlank(cid) ? cid : "";
	}

	public void setCid(String cid) {
		if (StringUtils.isNotBlank(cid)) {
			this.cid = cid;
		} else {
			this.cid = "";
		}
	}

	public String getUid() {
		return StringUtils.isNotBlank(uid) ? uid : "";
	}

	public void setUid(String uid) {
		if (StringUtils.isNotBlank(uid)) {
			this.uid = uid;
		} else {
			this.uid = "";
		}
	}

	public String getUsername() {
		return StringUtils.isNotBlank(username) ? username : "";
	}

	public void setUsername(String username) {
		if (StringUtils.isNotBlank(username)) {
			this.username = username;
		} else {
			this.username = "";
		}
	}

	public String getAvatar() {
		return StringUtils.isNotBlank(avatar) ? avatar : "";
	}

	public void setAvatar(String avatar) {
		if (StringUtils.isNotBlank(avatar)) {
			this.avatar = avatar;
		} else {
			this.avatar = "";
		}
	}

	public String getUsertype() {
		return StringUtils.isNotBlank(usertype) ? usertype : "";
	}

	public void setUsertype(String usertype) {
		if (StringUtils.isNotBlank(usertype)) {
			this.usertype = usertype;
		} else {
			this.usertype = "";
		}
	}

	public String getService() {
		return StringUtils.isNotBlank(service) ? service : "";
	}

	public void setService(String service) {
		if (StringUtils.isNotBlank(service)) {
			this.service = service;
		} else {
			this.service = "";
		}
	}

	public String getFans() {
		return StringUtils.isNotBlank(fans) ? fans : "";
	}

	public void setFans(String fans) {
		if (StringUtils.isNotBlank(fans)) {
			this.fans = fans;
		} else {
			this.fans = "";
		}
	}

	public String getPhone() {
		return StringUtils.isNotBlank(phone) ? phone : "";
	}

	public void setPhone(String phone) {
		if (StringUtils.isNotBlank(phone)) {
			this.phone = phone;
		} else {
			this.phone = "";
		}
	}

	public String getRank() {
		return StringUtils.isNotBlank(rank) ? rank : "";
	}

	public void setRank(String rank) {
		if (StringUtils.isNotBlank(rank)) {
			this.rank = rank;
		} else {
			this.rank = "";
		}
	}

	public String getStoreid() {
		return StringUtils.isNotBlank(storeid) ? storeid : "";
	}

	public void setStoreid(String storeid) {
		if (StringUtils.isNotBlank(storeid)) {
			this.storeid = storeid;
		} else {
			this.storeid = "";
		}
	}

	public String getStorename() {
		return StringUtils.isNotBlank(storename) ? storename : "";
	}

	public void setStorename(String storename) {
		if (StringUtils.isNotBlank(storename)) {
			this.storename = storename;
		} else {
			this.storename = "";
		}
	}

	public String getSignature() {
		return StringUtils.isNotBlank(signature) ? signature : "";
	}

	public void setSignature(String signature) {
		if (StringUtils.isNotBlank(signature)) {
			this.signature = signature;
		} else {
			this.signature = "";
		}
	}

	public String getLat() {
		return StringUtils.isNotBlank(lat) ? lat : "";
	}

	public void setLat(String lat) {
		if (StringUtils.isNotBlank(lat)) {
			this.lat = lat;
		} else {
			this.lat = "";
		}
	}

	public String getLng() {
		return StringUtils.isNotBlank(lng) ? lng : "";
	}

	public void setLng(String lng) {
		if (StringUtils.isNotBlank(lng)) {
			this.lng = lng;
		} else {
			this.lng = "";
		}
	}

	/**
	 * Unlike the String accessors, the isweixin getter and setter pass the value through
	 * unchanged, so any int, negatives included, is kept.
	 */
	public int getIsweixin() {
		return isweixin;
	}

	public void setIsweixin(int isweixin) {
		this.isweixin = isweixin;
	}

	public String getLasttime() {
		return StringUtils.isNotBlank(lasttime) ? lasttime : "";
	}

	public void setLasttime(String lasttime) {
		if (StringUtils.isNotBlank(lasttime)) {
			this.lasttime = lasttime;
		} else {
			this.lasttime = "";
		}
	}

	public IMessage getLastmessage() {
		return lastmessage;
	}

	public void setLastmessage(IMessage lastmessage) {
		this.lastmessage = lastmessage;
	}

}
