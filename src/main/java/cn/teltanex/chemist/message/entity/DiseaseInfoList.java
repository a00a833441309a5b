/*
 * Holds a list of DeseaseInfo entries in one public field.
 */
package cn.teltanex.chemist.message.entity;

import java.util.List;

public class DiseaseInfoList {
	public List<DeseaseInfo> diseaseList;
}
