/*
 * Holds one alternative name in a single public field.
 */
package cn.teltanex.chemist.message.entity;

/*
 *其他名称的实体类
 * */
public class OtherName {
	public String otherName;
}
