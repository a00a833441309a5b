package cn.teltanex.chemist.message.entity;

/**
 * A department (科室) row; also the row type of the clerk sign-up department grid.
 */
public class DepartmentTag extends SectionsListEntity {
	public String isGood;

	public void setSectionId(String sectionId) {
		this.sectionsId = sectionId;
	}

	public void setSectionName(String sectionName) {
		this.sectionsName = sectionName;
	}
}
