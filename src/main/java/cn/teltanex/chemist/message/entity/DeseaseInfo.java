/*
 * One disease, with its id and its name, both as strings.
 */
package cn.teltanex.chemist.message.entity;

public class DeseaseInfo {
	public String diseaseId;
	public String diseaseName;
}
