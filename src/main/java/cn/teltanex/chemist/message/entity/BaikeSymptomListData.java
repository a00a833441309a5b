/*
 * Three public lists, of common symptoms, other symptoms and store employees, each null until
 * assigned.
 */
package cn.teltanex.chemist.message.entity;

import java.util.List;

public class BaikeSymptomListData {
	public List<SymptomInfo> commonSymptomList;
	public List<OtherSymptomInfo> otherSymptomList;
	public List<StoreEmployeeList> storeEmployeeList;
}
