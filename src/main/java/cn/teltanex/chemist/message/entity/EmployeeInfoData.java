/*
 * Wraps a single StoreEmployeeList in one public field.
 */
package cn.teltanex.chemist.message.entity;

public class EmployeeInfoData {

    public StoreEmployeeList employeeInfo;
}
