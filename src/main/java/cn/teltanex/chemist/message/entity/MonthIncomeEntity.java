/*
 * Groups a monthly income report into five sections: this month's service summary, day and night
 * breakdowns that share the DayDetail type, invalid-session figures and income amounts. Every
 * value is a String with plain getters and setters and no blank handling, so the caller must parse
 * any number, and a missing value reads as null. The four section classes are inner classes, not
 * static ones, so code outside this class needs an existing MonthIncomeEntity to create one, as in
 * report.new ThisMonth().
 */
package cn.teltanex.chemist.message.entity;

public class MonthIncomeEntity {
	private ThisMonth thisMonth;
	private DayDetail dayDetail;
	/**
	 * Reuses DayDetail for the night figures, so day and night carry the same fields, and any
	 * change to DayDetail changes both.
	 */
	private DayDetail nightDetail;
	private InvalidDetail invalidDetail;
	private MonthDetail monthDetail;

	public ThisMonth getThisMonth() {
		return thisMonth;
	}

	public void setThisMonth(ThisMonth thisMonth) {
		this.thisMonth = thisMonth;
	}

	public DayDetail getDayDetail() {
		return dayDetail;
	}

	public void setDayDetail(DayDetail dayDetail) {
		this.dayDetail = dayDetail;
	}

	/**
	 * Returns whatever was last set, or null if the night section was never filled.
	 */
	public DayDetail getNightDetail() {
		return nightDetail;
	}

	public void setNightDetail(DayDetail nightDetail) {
		this.nightDetail = nightDetail;
	}

	public InvalidDetail getInvalidDetail() {
		return invalidDetail;
	}

	public void setInvalidDetail(InvalidDetail invalidDetail) {
		this.invalidDetail = invalidDetail;
	}

	public MonthDetail getMonthDetail() {
		return monthDetail;
	}

	public void setMonthDetail(MonthDetail monthDetail) {
		this.monthDetail = monthDetail;
	}

	// 本月服务情况
	public class ThisMonth {
		/**
		 * Summary fields for the month; all are text, so an allMoney of "12.50", for example, must
		 * be parsed before it can be added to anything.
		 */
		private String allMoney;
		private String serviceNum;
		private String imNum;
		private String pleased;
		private String avgTime;
		private String effectNum;

		public String getAllMoney() {
			return allMoney;
		}

		public void setAllMoney(String allMoney) {
			this.allMoney = allMoney;
		}

		public String getServiceNum() {
			return serviceNum;
		}

		public void setServiceNum(String serviceNum) {
			this.serviceNum = serviceNum;
		}

		public String getImNum() {
			return imNum;
		}

		public void setImNum(String imNum) {
			this.imNum = imNum;
		}

		public String getPleased() {
			return pleased;
		}

		public void setPleased(String pleased) {
			this.pleased = pleased;
		}

		public String getAvgTime() {
			return avgTime;
		}

		public void setAvgTime(String avgTime) {
			this.avgTime = avgTime;
		}

		public String getEffectNum() {
			return effectNum;
		}

		public void setEffectNum(String effectNum) {
			this.effectNum = effectNum;
		}

	}

	// 白天夜晚模块
	public class DayDetail {
		/**
		 * Holds effectNum plus six rank fields, zeroRank through fiveRank, all as text; nothing
		 * here ties these fields to one another.
		 */
		private String effectNum;
		private String oneRank;
		private String twoRank;
		private String threeRank;
		private String fourRank;
		private String fiveRank;
		private String zeroRank;

		public String getEffectNum() {
			return effectNum;
		}

		public void setEffectNum(String effectNum) {
			this.effectNum = effectNum;
		}

		public String getOneRank() {
			return oneRank;
		}

		public void setOneRank(String oneRank) {
			this.oneRank = oneRank;
		}

		public String getTwoRank() {
			return twoRank;
		}

		public void setTwoRank(String twoRank) {
			this.twoRank = twoRank;
		}

		public String getThreeRank() {
			return threeRank;
		}

		public void setThreeRank(String threeRank) {
			this.threeRank = threeRank;
		}

		public String getFourRank() {
			return fourRank;
		}

		public void setFourRank(String fourRank) {
			this.fourRank = fourRank;
		}

		public String getFiveRank() {
			return fiveRank;
		}

		public void setFiveRank(String fiveRank) {
			this.fiveRank = fiveRank;
		}

		public String getZeroRank() {
			return zeroRank;
		}

		public void setZeroRank(String zeroRank) {
			this.zeroRank = zeroRank;
		}

	}

	// 无效会话模块
	public class InvalidDetail {
		/**
		 * Invalid-session figures, all stored as text with no checks; wordNum and wordCount are
		 * separate fields and are set independently.
		 */
		private String invalidNum;
		private String notSetTag;
		private String oneChat;
		private String wordNum;
		private String wordCount;

		public String getInvalidNum() {
			return invalidNum;
		}

		public void setInvalidNum(String invalidNum) {
			this.invalidNum = invalidNum;
		}

		public String getNotSetTag() {
			return notSetTag;
		}

		public void setNotSetTag(String notSetTag) {
			this.notSetTag = notSetTag;
		}

		public String getOneChat() {
			return oneChat;
		}

		public void setOneChat(String oneChat) {
			this.oneChat = oneChat;
		}

		public String getWordCount() {
			return wordCount;
		}

		public void setWordCount(String wordCount) {
			this.wordCount = wordCount;
		}

		public String getWordNum() {
			return wordNum;
		}

		public void setWordNum(String wordNum) {
			this.wordNum = wordNum;
		}
	}

	// 本月收入模块
	public class MonthDetail {
		/**
		 * Income amounts and grades for the month, all as text; nothing here derives enterMoney or
		 * any total from the other fields, so each value must be set on its own.
		 */
		private String effectMoney;
		private String fansMoney;
		private String activeMoney;
		private String winMoney;
		/**
		 * The grades are text alongside the money fields, so activeGrade and winGrade do not have
		 * to be numeric.
		 */
		private String activeGrade;
		private String winGrade;
		private String enterMoney;

		public String getEffectMoney() {
			return effectMoney;
		}

		public void setEffectMoney(String effectMoney) {
			this.effectMoney = effectMoney;
		}

		public String getFansMoney() {
			return fansMoney;
		}

		public void setFansMoney(String fansMoney) {
			this.fansMoney = fansMoney;
		}

		public String getActiveMoney() {
			return activeMoney;
		}

		public void setActiveMoney(String activeMoney) {
			this.activeMoney = activeMoney;
		}

		public String getWinMoney() {
			return winMoney;
		}

		public void setWinMoney(String winMoney) {
			this.winMoney = winMoney;
		}

		public String getActiveGrade() {
			return activeGrade;
		}

		public void setActiveGrade(String activeGrade) {
			this.activeGrade = activeGrade;
		}

		public String getWinGrade() {
			return winGrade;
		}

		public void setWinGrade(String winGrade) {
			this.winGrade = winGrade;
		}

		public String getEnterMoney() {
			return enterMoney;
		}

		public void setEnterMoney(String enterMoney) {
			this.enterMoney = enterMoney;
		}

	}

}
