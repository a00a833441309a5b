/*
 * Wraps one EmployeeInfo record; the field is null until assigned.
 */
package cn.teltanex.chemist.me.entity;

public class ChatEmployeeInfoData {
	public EmployeeInfo employeeInfo;

}
