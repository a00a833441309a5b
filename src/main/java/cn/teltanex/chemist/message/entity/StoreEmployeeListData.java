/*
 * Container for a list of store employee entries, reachable both as a public field and through the
 * getter and setter.
 */
package cn.teltanex.chemist.message.entity;

import java.util.List;

public class StoreEmployeeListData {
	public List<StoreEmployeeList> storeEmployeeList;

	public List<StoreEmployeeList> getStoreEmployeeList() {
		return storeEmployeeList;
	}

	public void setStoreEmployeeList(List<StoreEmployeeList> storeEmployeeList) {
		this.storeEmployeeList = storeEmployeeList;
	}
}
