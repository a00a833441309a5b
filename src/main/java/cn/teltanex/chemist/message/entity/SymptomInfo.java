/*
 * One symptom record with descriptive fields, two level/key/value groups, a self-diagnosis object
 * and an employee count. Only ID and name have setters; every other field is public and set
 * directly.
 */
package cn.teltanex.chemist.message.entity;

public class SymptomInfo {

	public String symptomId;
	public void setSymptomId(String symptomId) {
		this.symptomId = symptomId;
	}
	public void setSymptomName(String symptomName) {
		this.symptomName = symptomName;
	}
	public String symptomName;
	public String url;
	public String symptomIntro;
	public String isWeiHu;
	public String IsFav;
	public String content;
	public String isAutognosis;
	public String level1;
	public String key1;
	public String value1;
	public String level2;
	public String key2;
	public String value2;
	public String moreDoctorUrl;
	public AutognosisInfo autognosisInfo;
	public String employeeNum;
}
