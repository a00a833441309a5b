/*
 * Groups a heading with a list of SymptomInfo entries in public fields.
 */
package cn.teltanex.chemist.message.entity;

import java.util.List;

/*
 * 其他症状列表的实体类
 * */
public class OtherSymptomInfo{
	public String head;
	public List<SymptomInfo> symptomList;	
	
	
}
