/*
 * One category: its class name and its list of TwoType entries.
 */
package cn.teltanex.chemist.message.entity;

import java.util.List;

public class ClassifyList {
	public String className;
	public List<TwoType> twoType;
}
