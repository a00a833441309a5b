/*
 * Wraps a list of DrugList entries in one public, mutable field.
 */
package cn.teltanex.chemist.message.entity;

import java.util.List;

public class DrugListData {
	public List<DrugList> drugList;
}
