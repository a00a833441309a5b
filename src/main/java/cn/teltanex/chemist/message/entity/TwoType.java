/*
 * One second-level class, given by its ID and name.
 */
package cn.teltanex.chemist.message.entity;

public class TwoType {

	
	public String classId;
	public String className;

}
