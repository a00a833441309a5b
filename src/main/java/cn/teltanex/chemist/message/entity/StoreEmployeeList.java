/*
 * Describes one store employee: contact, license, counts, ratings, location, online state and
 * similar details in public String fields. Private lists of inquiries, tags and comments and the
 * nested StarRank and StarChemist objects are read through getters. Public fields can be read and
 * written directly, while the private ones have getters only. Counts, ratings and lat/lng are
 * Strings and must be parsed before use.
 */
package cn.teltanex.chemist.message.entity;

import java.util.List;

public class StoreEmployeeList {
	public String uid;
	public String userName;
	public String avatar;
	public String cellPhone;
	public String chemistLicense;
	public String commentNum;
	public String fansNum;
	public String goodRank;
	public String isFav;
	public String isStar;
	public String lat;
	public String lng;
	public String onLine;
	public String sectionsList;
	public String serviceNum;
	public String signature;
	public String skill;
	public String source;
	public String storeId;
	public String storeName;
	public String subscriberType;
	public String userRank;
	public String userType;
	public List<YdComment> commentList;
	private List<InqueryListEntity> inqueryList;
	private List<EmployeeTag> tagList;
	private StarRank starRank;
	private StarChemist isStarChemist;

	public List<InqueryListEntity> getInqueryList() {
		return inqueryList;
	}

	public List<EmployeeTag> getTagList() {
		return tagList;
	}

	public StarRank getStarRank() {
		return starRank;
	}

	public StarChemist getIsStarChemist() {
		return isStarChemist;
	}

	/**
	 * userName is public as well; this getter reads the same field.
	 */
	public String getUserName() {
		return userName;
	}

	public static class StarRank {
		private String profession_star;
		private String attitude_star;
		private String responseSpeed_star;

		public String getProfession_star() {
			return profession_star;
		}

		public String getAttitude_star() {
			return attitude_star;
		}

		public String getResponseSpeed_star() {
			return responseSpeed_star;
		}
	}

	/**
	 * Separate from IncomeEntity.StarChemist: this one keeps level_type and level_name behind
	 * getters, not a public levelName.
	 */
	public static class StarChemist {
		private String level_type;
		private String level_name;

		public String getLevel_type() {
			return level_type;
		}

		public String getLevel_name() {
			return level_name;
		}
	}
}
