/*
 * Holds an employee's profile: name, avatar, license and ID photos, sections, signature, skill,
 * store, position, gender, birthday, workplace, license type, company, hospital and job type. Each
 * field has only a getter, with no setter or constructor, so callers can read the values but not
 * change them.
 */
package cn.teltanex.chemist.message.entity;

public class EmployeeInfoEntity {
	/**
	 * The class never assigns its fields, so every getter returns null until a reflective reader
	 * such as Gson fills them. All values are Strings, dates and IDs included, so callers parse
	 * birthday or storeId themselves.
	 */
	private String realname;
	private String avatar;
	private String chemistLicense;
	private String idPhoto;
	private String sections;
	private String sectionsId;
	private String otherSections;
	private String signature;
	private String skill;
	private String storeId;
	private String position;
	private String gender;
	private String birthday;
	private String workPlace;
	private String licenseType;
	private String workCompany;
	private String hospital;
	private String jobType;

	public String getRealname() {
		return realname;
	}

	public String getAvatar() {
		return avatar;
	}

	public String getChemistLicense() {
		return chemistLicense;
	}

	public String getIdPhoto() {
		return idPhoto;
	}

	public String getSections() {
		return sections;
	}

	public String getSectionsId() {
		return sectionsId;
	}

	public String getOtherSections() {
		return otherSections;
	}

	public String getSignature() {
		return signature;
	}

	public String getSkill() {
		return skill;
	}

	public String getStoreId() {
		return storeId;
	}

	public String getPosition() {
		return position;
	}

	public String getGender() {
		return gender;
	}

	public String getBirthday() {
		return birthday;
	}

	public String getWorkPlace() {
		return workPlace;
	}

	public String getLicenseType() {
		return licenseType;
	}

	public String getWorkCompany() {
		return workCompany;
	}

	public String getHospital() {
		return hospital;
	}

	public String getJobType() {
		return jobType;
	}
}
