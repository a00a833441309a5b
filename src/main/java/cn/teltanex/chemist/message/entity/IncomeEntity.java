/*
 * Models an income summary: one IndexInfo of headline figures plus two lists of IncomeInfo rows,
 * one for this month and one for last. The outer class, IndexInfo and IncomeInfo have a getter and
 * setter for each private field, so they can be built in code or filled by a reflective JSON
 * reader. StarChemist has only a public field. Every amount, count and rank is a String, so any
 * sum or comparison needs parsing first, and each list or object stays null until set.
 */
package cn.teltanex.chemist.message.entity;

import java.util.List;

public class IncomeEntity {
	private IndexInfo indexInfo;
	/**
	 * This month's rows; null until set, not an empty list, so check before iterating.
	 */
	private List<IncomeInfo> thisMonthMoney;
	private List<IncomeInfo> lastMonthMoney;

	public IndexInfo getIndexInfo() {
		return indexInfo;
	}

	public void setIndexInfo(IndexInfo indexInfo) {
		this.indexInfo = indexInfo;
	}

	public List<IncomeInfo> getThisMonthMoney() {
		return thisMonthMoney;
	}

	public void setThisMonthMoney(List<IncomeInfo> thisMonthMoney) {
		this.thisMonthMoney = thisMonthMoney;
	}

	public List<IncomeInfo> getLastMonthMoney() {
		return lastMonthMoney;
	}

	public void setLastMonthMoney(List<IncomeInfo> lastMonthMoney) {
		this.lastMonthMoney = lastMonthMoney;
	}

	/**
	 * The headline figures. Its lastMonthMoney is a single String, while the outer class's
	 * lastMonthMoney is a list of rows; the two share a name but not a type.
	 */
	public static class IndexInfo {
		/**
		 * Public, with no getter or setter, so it is read and written directly. Its type is
		 * IncomeEntity.StarChemist, which has one levelName. StoreEmployeeList.StarChemist is a
		 * separate type with level_type and level_name.
		 */
		public StarChemist isStarChemist;
		private String tongzhiurl;
		private String tongzhi;
		private String thisMonth;
		private String lastMonth;
		private String places;
		private String avatar;
		private String yesterdayMoney;
		private String effectNum;
		private String avgRank;
		private String invalidNum;
		private String yili;
		private String monthMoney;
		/**
		 * The yesterday_ fields keep underscores in their names and getters. With Gson's default
		 * naming the field name is the JSON key, so renaming one changes the key it reads.
		 */
		private String yesterday_yili;
		private String yesterday_yxjc;
		private String yesterday_pj;
		private String yesterday_wxjc;
		private String lastMonthMoney;
		private String url;

		public String getTongzhiurl() {
			return tongzhiurl;
		}

		public void setTongzhiurl(String tongzhiurl) {
			this.tongzhiurl = tongzhiurl;
		}

		public String getTongzhi() {
			return tongzhi;
		}

		public void setTongzhi(String tongzhi) {
			this.tongzhi = tongzhi;
		}

		public String getThisMonth() {
			return thisMonth;
		}

		public void setThisMonth(String thisMonth) {
			this.thisMonth = thisMonth;
		}

		public String getLastMonth() {
			return lastMonth;
		}

		public void setLastMonth(String lastMonth) {
			this.lastMonth = lastMonth;
		}

		public String getPlaces() {
			return places;
		}

		public void setPlaces(String places) {
			this.places = places;
		}

		public String getAvatar() {
			return avatar;
		}

		public void setAvatar(String avatar) {
			this.avatar = avatar;
		}

		public String getYesterdayMoney() {
			return yesterdayMoney;
		}

		public void setYesterdayMoney(String yesterdayMoney) {
			this.yesterdayMoney = yesterdayMoney;
		}

		public String getEffectNum() {
			return effectNum;
		}

		public void setEffectNum(String effectNum) {
			this.effectNum = effectNum;
		}

		public String getAvgRank() {
			return avgRank;
		}

		public void setAvgRank(String avgRank) {
			this.avgRank = avgRank;
		}

		public String getInvalidNum() {
			return invalidNum;
		}

		public void setInvalidNum(String invalidNum) {
			this.invalidNum = invalidNum;
		}

		public String getYili() {
			return yili;
		}

		public void setYili(String yili) {
			this.yili = yili;
		}

		public String getMonthMoney() {
			return monthMoney;
		}

		public void setMonthMoney(String monthMoney) {
			this.monthMoney = monthMoney;
		}

		public String getYesterday_yili() {
			return yesterday_yili;
		}

		public void setYesterday_yili(String yesterday_yili) {
			this.yesterday_yili = yesterday_yili;
		}

		public String getYesterday_yxjc() {
			return yesterday_yxjc;
		}

		public void setYesterday_yxjc(String yesterday_yxjc) {
			this.yesterday_yxjc = yesterday_yxjc;
		}

		public String getYesterday_pj() {
			return yesterday_pj;
		}

		public void setYesterday_pj(String yesterday_pj) {
			this.yesterday_pj = yesterday_pj;
		}

		public String getYesterday_wxjc() {
			return yesterday_wxjc;
		}

		public void setYesterday_wxjc(String yesterday_wxjc) {
			this.yesterday_wxjc = yesterday_wxjc;
		}

		public String getLastMonthMoney() {
			return lastMonthMoney;
		}

		public void setLastMonthMoney(String lastMonthMoney) {
			this.lastMonthMoney = lastMonthMoney;
		}

		public String getUrl() {
			return url;
		}

		public void setUrl(String url) {
			this.url = url;
		}
	}

	/**
	 * Holds a level name in a public field, read directly with no getter.
	 */
	public static class StarChemist {
		public String levelName;
	}

	/**
	 * One person's income row: uid, name, avatar, store and money, all Strings; money must be
	 * parsed before summing or sorting.
	 */
	public static class IncomeInfo {
		private String uid;
		private String userName;
		private String avatar;
		private String store;
		private String money;

		public String getUid() {
			return uid;
		}

		public void setUid(String uid) {
			this.uid = uid;
		}

		public String getUserName() {
			return userName;
		}

		public void setUserName(String userName) {
			this.userName = userName;
		}

		public String getAvatar() {
			return avatar;
		}

		public void setAvatar(String avatar) {
			this.avatar = avatar;
		}

		public String getStore() {
			return store;
		}

		public void setStore(String store) {
			this.store = store;
		}

		public String getMoney() {
			return money;
		}

		public void setMoney(String money) {
			this.money = money;
		}
	}
}
