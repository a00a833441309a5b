/*
 * Wrapper around the list of SymptomInfo entries.
 */
package cn.teltanex.chemist.message.entity;

import java.util.List;

public class SymptomListData {

	public List<SymptomInfo> symptomList;
}
