/*
 * Holds one row of a store list: distance, id, name, six tag slots, coupon flag, picture, comment
 * count and rank. It also carries a public storeLabel and four pharmacist fields. All values are
 * strings, so numeric ones such as distance or rank must be parsed by the caller. The long
 * constructor fills the thirteen store fields, and the rest stay null until their setters run.
 * toString prints only those thirteen fields, so the label and pharmacist fields never appear in
 * its output.
 */
package cn.teltanex.chemist.me.entity;

public class StoreListItem {
	/**
	 * Kept as text as received; no unit or format is enforced here.
	 */
	private String distance;
	private String storeId;
	private String storeName;
	private String tag1;
	private String tag2;
	private String tag3;
	private String tag4;
	private String tag5;
	private String tag6;
	private String isCoupon;
	private String storePic;
	private String commentNum;
	private String rank;
	/**
	 * Public with no accessor, so it is read and written directly; no constructor sets it.
	 */
	public String storeLabel;
	/**
	 * Filled by the nearby-store lookup of the store pharmacist form: the clerk's last name, avatar,
	 * name and departments.
	 */
	private String userId;
	/**
	 * Like userId, this field and the next two have setters but no getters, so nothing in this
	 * class reads them back.
	 */
	private String headPic;
	private String chemistName;
	private String major;

	/**
	 * Leaves every field null so setters can fill the object one value at a time.
	 */
	public StoreListItem() {

	}

	public StoreListItem(String distance, String storeId, String storeName,
			String tag1, String tag2, String tag3, String tag4, String tag5,
			String tag6, String isCoupon, String storePic, String commentNum,
			String rank) {
		super();
		this.distance = distance;
		this.storeId = storeId;
		this.storeName = storeName;
		this.tag1 = tag1;
		this.tag2 = tag2;
		this.tag3 = tag3;
		this.tag4 = tag4;
		this.tag5 = tag5;
		this.tag6 = tag6;
		this.isCoupon = isCoupon;
		this.storePic = storePic;
		this.commentNum = commentNum;
		this.rank = rank;
	}

	public String getDistance() {
		return distance;
	}

	public String getStoreId() {
		return storeId;
	}

	public String getStoreName() {
		return storeName;
	}

	public String getTag1() {
		return tag1;
	}

	public String getTag2() {
		return tag2;
	}

	public String getTag3() {
		return tag3;
	}

	public String getTag4() {
		return tag4;
	}

	public String getTag5() {
		return tag5;
	}

	public String getTag6() {
		return tag6;
	}

	public String getIsCoupon() {
		return isCoupon;
	}

	public String getStorePic() {
		return storePic;
	}

	public String getCommentNum() {
		return commentNum;
	}

	public String getRank() {
		return rank;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}

	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}

	public void setTag1(String tag1) {
		this.tag1 = tag1;
	}

	public void setTag2(String tag2) {
		this.tag2 = tag2;
	}

	public void setTag3(String tag3) {
		this.tag3 = tag3;
	}

	public void setTag4(String tag4) {
		this.tag4 = tag4;
	}

	public void setTag5(String tag5) {
		this.tag5 = tag5;
	}

	public void setTag6(String tag6) {
		this.tag6 = tag6;
	}

	public void setIsCoupon(String isCoupon) {
		this.isCoupon = isCoupon;
	}

	public void setStorePic(String storePic) {
		this.storePic = storePic;
	}

	public void setCommentNum(String commentNum) {
		this.commentNum = commentNum;
	}

	public void setRank(String rank) {
		this.rank = rank;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setHeadPic(String headPic) {
		this.headPic = headPic;
	}

	public void setChemistName(String chemistName) {
		this.chemistName = chemistName;
	}

	public void setMajor(String major) {
		this.major = major;
	}

	/**
	 * Joins the thirteen store fields after a fixed prefix, with " : " between them and none after
	 * rank. A null field prints as the text null. For example, an object with only distance "0.5"
	 * set yields the prefix, then 0.5 : null : null and so on, ending in null.
	 */
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("药店列表：");
		sb.append(distance).append(" : ");
		sb.append(storeId).append(" : ");
		sb.append(storeName).append(" : ");
		sb.append(tag1).append(" : ");
		sb.append(tag2).append(" : ");
		sb.append(tag3).append(" : ");
		sb.append(tag4).append(" : ");
		sb.append(tag5).append(" : ");
		sb.append(tag6).append(" : ");
		sb.append(isCoupon).append(" : ");
		sb.append(storePic).append(" : ");
		sb.append(commentNum).append(" : ");
		sb.append(rank);
		return sb.toString();
	}
}
